/*
 * Static divider card for the home article list: it only inflates its layout into itself and has
 * no data, state or click handling.
 */
package com.iflytek.readassistant.ui.main.article.view.cards;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.iflytek.readassistant.bookreader.R;

/**
 * 首页文章列表中的频道更新分隔视图
 *
 */
public final class ChannelUpdateDividerView extends FrameLayout {

    public ChannelUpdateDividerView(@NonNull Context context) {
        super(context);

        LayoutInflater.from(context).inflate(R.layout.ra_view_channel_update_divider, this);
    }
}
