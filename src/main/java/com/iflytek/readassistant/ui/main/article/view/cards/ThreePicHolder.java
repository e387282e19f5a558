/*
 * Common card holder plus three picture views; the array length fixes how many images
 * ThreePicArticleView loads.
 */
package com.iflytek.readassistant.ui.main.article.view.cards;

import com.iflytek.ys.common.skin.manager.view.ShadowImageView;

public final class ThreePicHolder extends CommonViewHolder {

    /** 文章配图 */
    ShadowImageView[] picViews = new ShadowImageView[3];
}
