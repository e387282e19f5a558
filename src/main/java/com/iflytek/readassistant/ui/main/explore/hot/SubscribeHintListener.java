/*
 * Receives the result of the lookup started by SubscribeHintView.refreshData. When the looked-up
 * source is not yet subscribed, it fills and shows the hint: statistics, title, circular cover and
 * the three click handlers. Results that arrive after release() or for a stale name are dropped. A
 * subscribed result or an error changes nothing on the view.
 */
package com.iflytek.readassistant.ui.main.explore.hot;

import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.business.stats.umeng.DefaultUmengEventHelper;
import com.iflytek.readassistant.business.subscribe.UserSubscribeListener;
import com.iflytek.readassistant.dependency.model.SubscribeInfo;
import com.iflytek.readassistant.dependency.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.EventExtraBuilder;
import com.iflytek.ys.common.glidewrapper.GlideCircleTransform;
import com.iflytek.ys.common.glidewrapper.GlideRequestBuilder;
import com.iflytek.ys.core.util.log.Logger;

final class SubscribeHintListener implements UserSubscribeListener {
    final SubscribeHintView hintView;

    SubscribeHintListener(SubscribeHintView subscribeHintView) {
        this.hintView = subscribeHintView;
    }

    @Override
    public final void onSubscribeSuccess(SubscribeInfo subscribeInfo) {
        Logger.debug("SubscribeHintView", "onSuccess()| subscribeInfo = " + subscribeInfo);

        // Dropped after release(), or when its name is not the name last given to refreshData,
        // for example after reset() or a newer call.
        if (this.hintView.closed || !subscribeInfo.getName().equals(this.hintView.subscribeName)) {
            return;
        }

        // 如果尚未订阅
        if (!subscribeInfo.isSubscribed()) {
            DefaultUmengEventHelper.recordEvent("broadcast_subscribe_guide_show");

            // d_scene is 1 when the hint's entry type equals SubscribeSourceType.BROADCAST and 0
            // otherwise; for example, setEntryType(SubscribeSourceType.BROADCAST) gives d_scene 1.
            String eventScene =
                    SubscribeSourceType.BROADCAST == hintView.entryType ? "1" : "0";
            DataStatisticsHelper.recordOpEvent("FT02008",
                    EventExtraBuilder.create().setExtra("d_scene", eventScene));

            // Stored on the view so that onEventMainThread can match later subscription events by
            // id. The button starts unselected because this branch runs only for unsubscribed
            // info.
            hintView.subscribeInfo = subscribeInfo;
            hintView.setVisibility(View.VISIBLE);
            hintView.nameText.setText(subscribeInfo.getPlainTitle());
            hintView.subscribeButton.setSelected(false);

            // 封面
            GlideRequestBuilder.with(Glide.with(this.hintView.getContext()))
                    .load(subscribeInfo.getImageUrl())
                    .placeholder(R.drawable.ra_ic_state_portrait_choice_nor)
                    .error(R.drawable.ra_ic_state_portrait_choice_nor)
                    .transform(new BitmapTransformation[]{new GlideCircleTransform(this.hintView.getContext())})
                    .into(this.hintView.infoImage);

            // Each success replaces all three listeners, so clicks act on the SubscribeInfo from
            // the most recent success.
            hintView.closeButton.setOnClickListener(new CloseClickListener(this, subscribeInfo));
            hintView.subscribeButton.setOnClickListener(
                    new SubscribeClickListener(this, subscribeInfo));
            hintView.hintArea.setOnClickListener(new DetailClickListener(this, subscribeInfo));
        }
    }

    @Override
    public final void onSubscribeError(String errorCode) {
        // Errors are only logged, and the hint keeps its current visibility and content.
        Logger.debug("SubscribeHintView", "onError()| errorCode = " + errorCode);
    }
}
