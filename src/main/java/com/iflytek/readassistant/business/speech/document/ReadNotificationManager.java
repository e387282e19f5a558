/*
 * Builds the ongoing media-control notification for document playback from the state of
 * DocumentPlayer. Each buildNotification call picks a dark or light layout, then fills in the
 * title, the play or pause icon, and the speaker image and name. It also scales the text to the
 * font setting and wires clicks to an activity and three ReadService actions. One
 * NotificationCompat builder is reused across calls, so the settings made in the constructor stay
 * in place. Online speaker portraits are taken from bitmapCache by speaker id; when one is
 * missing, a Glide load is started with a SpeakerBitmapTarget that holds this manager.
 */
package com.iflytek.readassistant.business.speech.document;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.base.glidewrapper.ImageRequestWrapper;
import com.iflytek.readassistant.base.notification.NotificationStyleHelper;
import com.iflytek.readassistant.base.utils.FontSizeUtils;
import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.dependency.model.SpeakerInfo;
import com.iflytek.readassistant.business.speaker.SpeakerManager;
import com.iflytek.readassistant.ui.offline.OfflineManager;
import com.iflytek.readassistant.ui.speech.broadcast.BroadcastJumpActivity;

import java.util.HashMap;

public final class ReadNotificationManager {

    private static final String LOG_TAG = "ReadNotificationManager";

    private Context context;

    private DocumentPlayer player;

    private NotificationCompat.Builder builder;

    private final String slogan;

    /**
     * Keyed by speaker id; on a miss, buildNotification shows a placeholder and starts a load.
     */
    HashMap<String, Bitmap> bitmapCache;

    private ReadNotificationManager() {
        context = ReadAssistantApp.getAppContext();
        player = DocumentPlayer.getInstance();
        builder = new NotificationCompat.Builder(context);
        bitmapCache = new HashMap<String, Bitmap>();
        builder.setOngoing(true);// 设置ongoing属性为true，使其成为常驻Notification
        builder.setSmallIcon(R.drawable.ra_ic_state_notification_small_icon);

        Resources resources = context.getResources();
        // The slogan is read once and is shown whenever the player has no title.
        slogan = resources.getString(R.string.fastlisten_slogan);
    }

    /**
     * 生成通知
     */
    public final Notification buildNotification() {

        // 根据皮肤选择布局
        int layoutResId;
        // This single check picks both the layout and the button drawables, so icons always match
        // the layout's style.
        boolean isDarkSkin = NotificationStyleHelper.isDarkStyle(context);
        if (isDarkSkin) {
            layoutResId = R.layout.ra_view_notification_dark;
        } else {
            layoutResId = R.layout.ra_view_notification_white;
        }
        RemoteViews contentView = new RemoteViews(context.getPackageName(),
                layoutResId);

        // 显示文章title，若无，显示slogan
        String title = player.getTitle();
        // Only a null title falls back to the slogan; an empty title is shown as it is.
        contentView.setTextViewText(R.id.media_title,
                (title == null) ? slogan : title);

        // The pause icon is shown unless the player is paused and not playing. For example, not
        // playing and not paused still shows pause.
        if (player.isPlaying() || !player.isPaused()) {
            contentView.setImageViewResource(R.id.play_or_pause_btn,
                    isDarkSkin ? R.drawable.ra_btn_bg_notification_pause_for_dark
                            : R.drawable.ra_btn_bg_notification_pause_for_white);
        } else {
            contentView.setImageViewResource(R.id.play_or_pause_btn,
                    isDarkSkin ? R.drawable.ra_btn_bg_notification_play_for_dark
                            : R.drawable.ra_btn_bg_notification_play_for_white);
        }

        // 需要考虑语音没有设置的情况，此处取一个缓存的默认语音
        Logger.d(LOG_TAG, "generateContentViews() refresh notification");
        // The speaker comes from the recent-speaker cache, which falls back to the default
        // speaker. It is null only when that lookup yields null, and then the speaker views are
        // left as the layout defines them.
        SpeakerInfo speakerInfo = RecentSpeakerManager.getInstance()
                .getRecentSpeaker();
        Logger.d(LOG_TAG, "generateContentViews() speakerInfo = " + speakerInfo);

        if (null != speakerInfo) {
            // A document with its own audio URL always shows the fixed real-person icon and label,
            // whatever speaker is cached.
            if (null != player.getCurrentDocument() && !TextUtils.isEmpty(player.getCurrentDocument()
                    .getAudioUrl())) {
                // 真人
                contentView.setImageViewResource(R.id.speaker_img,
                        R.drawable.ra_ic_state_default_speaker_zhenren);
                contentView.setTextViewText(R.id.speaker_name, "真人");
                Logger.d(LOG_TAG, "generateContentViews() human speaker");
            } else if (OfflineManager.isOfflineMode()) {
                // 离线发音人
                SpeakerInfo offlineSpeaker = RecentSpeakerManager.getInstance()
                        .getRecentSpeaker();
                contentView.setImageViewResource(R.id.speaker_img,
                        offlineSpeaker.getImageResId());
                contentView.setTextViewText(R.id.speaker_name,
                        offlineSpeaker.getName());
                Logger.d(LOG_TAG, "generateContentViews() offline speaker");
            } else {// 本地发音人
                // -1024 表示本地发音人
                if (SpeakerManager.getInstance()
                            .getImageInfo(speakerInfo)
                            .getResId() == -1024) {
                    // Local speakers use their bundled image resource, so nothing is downloaded.
                    contentView.setImageViewResource(R.id.speaker_img,
                            speakerInfo.getImageResId());
                    Logger.d(LOG_TAG, "generateContentViews() local speaker, id = "
                            + speakerInfo.getId());
                } else {// 在线发音人
                    Bitmap tempBitmap = bitmapCache
                            .get(speakerInfo.getId());
                    // On a cache miss this build shows the placeholder icon. The portrait is then
                    // fetched asynchronously with all disk caching enabled.
                    if (null == tempBitmap) {
                        Logger.d(LOG_TAG,
                                "generateContentViews() online speaker, bitmap not load, load it");
                        contentView.setImageViewResource(R.id.speaker_img,
                                R.drawable.ra_ic_state_portrait_choice_nor);// 使用默认图标占位

                        ImageRequestWrapper.wrap(Glide.with(context))
                                .load(speakerInfo.getImageUrl())
                                .asBitmap()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(new SpeakerBitmapTarget(
                                        this,
                                        speakerInfo));
                    } else {
                        Logger.d(LOG_TAG,
                                "generateContentViews() online speaker, bitmap loaded");
                        contentView.setImageViewBitmap(R.id.speaker_img,
                                tempBitmap);
                    }
                }
                // The name is set the same way for local and online speakers.
                contentView.setTextViewText(R.id.speaker_name,
                        speakerInfo.getName());
            }
        } else {
            Logger.d(LOG_TAG, "generateContentViews() current speaker is null");
        }

        // 根据全局字体设置设置字体显示的缩放
        float scaleValue = NotificationStyleHelper
                .getFontScale(context);
        // The text size is derived from the font scale and truncated to int. The speaker name is 2
        // smaller, for example 16 for the title and 14 for the name.
        int id = (int) FontSizeUtils
                .getTextSize(context,
                        scaleValue);
        contentView.setFloat(R.id.media_title,"setTextSize",id);
        contentView.setFloat(R.id.speaker_name,"setTextSize",id-2);

        // 点击通知跳转
        Intent intent = new Intent(context, BroadcastJumpActivity.class);
        // All PendingIntents use request code 0 with FLAG_UPDATE_CURRENT. The service intents
        // differ only by action, which is enough to keep them distinct.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);

        contentView.setOnClickPendingIntent(R.id.notification_root,
                pendingIntent);

        // Play/pause, next and finish are all delivered to ReadService, which tells them apart by
        // action string.
        Intent playOrPauseBut = new Intent(context, ReadService.class);
        playOrPauseBut.setAction("com.iflytek.fastlisten.business.speech.media.ACTION_PLAY_OR_PAUSE");
        pendingIntent = PendingIntent.getService(context, 0,
                playOrPauseBut, PendingIntent.FLAG_UPDATE_CURRENT);
        contentView.setOnClickPendingIntent(R.id.play_or_pause_btn,
                pendingIntent);

        Intent playNextBut = new Intent(context, ReadService.class);
        playNextBut.setAction("com.iflytek.fastlisten.business.speech.media.ACTION_PLAY_NEXT");
        pendingIntent = PendingIntent.getService(context, 0,
                playNextBut, PendingIntent.FLAG_UPDATE_CURRENT);
        contentView.setOnClickPendingIntent(R.id.play_next_btn, pendingIntent);

        Intent finishBut = new Intent(context, ReadService.class);
        finishBut.setAction("com.iflytek.fastlisten.business.speech.media.ACTION_FINISH");
        pendingIntent = PendingIntent.getService(context, 0,
                finishBut, PendingIntent.FLAG_UPDATE_CURRENT);
        contentView.setOnClickPendingIntent(R.id.finish_btn, pendingIntent);

        builder.setContent(contentView);
        // Maximum priority asks the system to rank this notification high and show it expanded.
        builder.setPriority(NotificationCompat.PRIORITY_MAX);
        // The content view is replaced on every build, while the ongoing flag and small icon come
        // from the constructor.
        Notification notification = builder.build();

        return notification;
    }

}
