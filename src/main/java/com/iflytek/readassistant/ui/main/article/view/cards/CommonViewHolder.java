/*
 * Holds the child views of a common article card; the package-private fields are filled and read
 * by the card code in this package, while layoutRoot and dividerLine come from ArticleItemHolder.
 */
package com.iflytek.readassistant.ui.main.article.view.cards;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/** Views of a common article card (CommonArticleView). */
public class CommonViewHolder extends ArticleItemHolder {
    TextView titleView;
    View hintPartView;
    View subscribePartView;
    ImageView subscribeIconView;
    TextView subscribeNameView;
    TextView sourceView;
    TextView broadcastCountView;
    TextView readProgressView;
    View actionPartView;
    ImageView playButton;
    ImageView addToListButton;
    ImageView shareButton;
}
