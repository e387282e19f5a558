/*
 * Home list card with quick links to the user's subscriptions and to subscription management. It
 * inflates its layout and hands both buttons one shared SubscribeEntryClickListener, which picks
 * the action by the tapped view's id.
 */
package com.iflytek.readassistant.ui.main.article.view.cards;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.iflytek.readassistant.bookreader.R;

/**
 * 首页文章列表中，快捷操作方式：订阅入口以及管理部分
 *
 */
public final class SubscribeEntryView extends FrameLayout {

    private View userEntry;

    private View moreEntry;

    private View.OnClickListener clickListener = new SubscribeEntryClickListener(this);

    public SubscribeEntryView(@NonNull Context context) {
        super(context);

        LayoutInflater.from(context).inflate(R.layout.ra_view_list_subscribe_entry, this);
        userEntry = findViewById(R.id.btn_sub_entry_user);
        moreEntry = findViewById(R.id.btn_sub_entry_more);

        userEntry.setOnClickListener(clickListener);
        moreEntry.setOnClickListener(clickListener);

    }


}
