/*
 * Text-only article card: it supplies the no-picture layout and reuses the base card's holder,
 * binding and refresh unchanged.
 */
package com.iflytek.readassistant.ui.main.article.view.cards;

import android.content.Context;
import android.view.LayoutInflater;

import com.iflytek.readassistant.bookreader.R;

/**
 * 纯文字列表项
 *
 */
public final class NoPicArticleView extends CommonArticleView {
    public NoPicArticleView(Context context) {
        super(context);
    }

    @Override
    protected final void inflateLayout() {
        LayoutInflater.from(context).inflate(R.layout.ra_view_template_no_pic, this);
    }

}
