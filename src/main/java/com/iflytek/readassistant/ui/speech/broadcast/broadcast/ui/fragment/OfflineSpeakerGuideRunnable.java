/*
 * Places and inflates the offline speaker guide so it points at the change-speaker button, then
 * marks the guide as shown. It is posted from onContentInflated, so it runs after layout, when the
 * button's position and size are known.
 */
package com.iflytek.readassistant.ui.speech.broadcast.broadcast.ui.fragment;

import android.view.View;
import android.view.ViewGroup;

import com.iflytek.readassistant.ui.speech.broadcast.GuideSettings;
import com.iflytek.ys.common.skin.manager.SkinAttrBuilder;
import com.iflytek.ys.core.util.ui.DimensionUtils;

final class OfflineSpeakerGuideRunnable implements Runnable {

    private final BroadcastInfoFragment fragment;
    private final View view;

    OfflineSpeakerGuideRunnable(BroadcastInfoFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void run() {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) fragment.offlineSpeakerGuideStub.getLayoutParams();
        int[] changeSpeakerBtnLocation = new int[2];
        int[] viewLocation = new int[2];
        fragment.changeSpeakerBtn.getLocationInWindow(changeSpeakerBtnLocation);
        view.getLocationInWindow(viewLocation);
        // Coordinates are relative to the fragment's root view. For example, a button at window x
        // 300 in a root at x 0 with width 80 gives centerX 340; at 2 px per dp the 12 dp offset is
        // 24 px, so leftMargin becomes 316.
        int centerX = changeSpeakerBtnLocation[0] - viewLocation[0] + fragment.changeSpeakerBtn.getWidth() / 2;

        // 引导图相对换发音人按钮的偏移
        int imageLeftMargin = DimensionUtils.dip2px(fragment.getContext(), 12d);
        int imageTopMargin = DimensionUtils.dip2px(fragment.getContext(), 15d);

        layoutParams.leftMargin = centerX - imageLeftMargin;
        // Puts the guide above the button. For example, a button top of 900 in a root at 100, a
        // height of 60 and 30 px for 15 dp give a top margin of 710.
        layoutParams.topMargin = changeSpeakerBtnLocation[1] - viewLocation[1]
            - fragment.changeSpeakerBtn.getHeight() - imageTopMargin;

        // The margins are set on the stub before inflate because the inflated view takes over the
        // stub's layout params; the reference is kept so InfoTouchListener can hide it.
        fragment.offlineSpeakerGuideView = fragment.offlineSpeakerGuideStub.inflate();
        SkinAttrBuilder.with(fragment.offlineSpeakerGuideView)
                .apply(true);

        // 标记该引导页已展示
        GuideSettings.setBroadcastPageGuideShown();
    }
}
