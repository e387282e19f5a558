/*
 * Receives a speaker's avatar bitmap that Glide loads for the notification helper. It stores the
 * bitmap in the helper's bitmapCache under the speaker id. It then posts a
 * NotificationRefreshEvent on the READ bus, so a later build() finds the cached image and shows it
 * instead of the default portrait.
 */
package com.iflytek.readassistant.business.speech.document;

import android.graphics.Bitmap;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.iflytek.readassistant.business.eventbus.EventBusManager;
import com.iflytek.readassistant.business.eventbus.EventBusType;
import com.iflytek.readassistant.business.speech.document.event.NotificationRefreshEvent;
import com.iflytek.readassistant.dependency.model.SpeakerInfo;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 发音人头像加载回调
 */
final class SpeakerBitmapTarget extends SimpleTarget {

    final SpeakerInfo speaker;

    final SpeechNotificationHelper notificationHelper;

    SpeakerBitmapTarget(SpeechNotificationHelper helper, SpeakerInfo speakerInfo) {
        notificationHelper = helper;
        speaker = speakerInfo;
    }

    @Override
    public final void onResourceReady(Object resource, GlideAnimation animation) {
        // The cast holds because build() requests this target's image with asBitmap().
        Bitmap bmp = (Bitmap) resource;
        Logger.debug("ReadNotificationManager", "onResourceReady() resource = " + bmp);
        // 将加载的图拿出来放进map，然后发送事件重新创建Notification
        notificationHelper.bitmapCache.put(speaker.getSpeakerId(), bmp);
        Logger.debug("ReadNotificationManager", "onResourceReady() online speaker, bitmap load success, refresh notification");
        // No rebuild happens here; the event only asks for one, and build() then reads the bitmap
        // cached just above.
        EventBusManager.getBus(EventBusType.READ).post(new NotificationRefreshEvent());
    }
}
