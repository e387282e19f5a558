/*
 * Common card holder plus the single article picture view, filled by OnePicArticleView.bindHolder.
 */
package com.iflytek.readassistant.ui.main.article.view.cards;

import com.iflytek.ys.common.skin.manager.view.ShadowImageView;

public final class OnePicHolder extends CommonViewHolder {

    /** 文章配图 */
    ShadowImageView picView;
}
