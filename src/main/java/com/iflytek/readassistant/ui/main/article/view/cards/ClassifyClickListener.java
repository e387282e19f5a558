/*
 * Click handler for ArticleClassifyView that calls the owner's playListener.playAll when the play
 * area is tapped and a listener is set. Taps on any other view id are ignored.
 */
package com.iflytek.readassistant.ui.main.article.view.cards;

import android.view.View;

import com.iflytek.readassistant.bookreader.R;

final class ClassifyClickListener implements View.OnClickListener {

    final ArticleClassifyView owner;

    ClassifyClickListener(ArticleClassifyView view) {
        owner = view;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.article_classify_play_btn_part:
                if (owner.playListener != null) {
                    owner.playListener.playAll();
                }
                break;
            default:
                break;
        }
    }

}
