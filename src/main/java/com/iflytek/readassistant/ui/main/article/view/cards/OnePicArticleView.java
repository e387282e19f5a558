/*
 * Article card with one picture: it supplies its own layout and an OnePicHolder, binds the picture
 * view after the base fields, and loads the picture after the base refresh has filled the text.
 * The base refresh may return early, so this override repeats the holder and content checks
 * itself.
 */
package com.iflytek.readassistant.ui.main.article.view.cards;

import android.content.Context;
import android.view.LayoutInflater;

import com.bumptech.glide.Glide;
import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.ui.main.article.util.ArticleViewUtils;
import com.iflytek.ys.common.glidewrapper.GlideRequestBuilder;
import com.iflytek.ys.common.skin.manager.view.ShadowImageView;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 列表项，带一张图片
 *
 */
public final class OnePicArticleView extends CommonArticleView {
    public OnePicArticleView(Context context) {
        super(context);
    }

    @Override
    protected final void inflateLayout() {
        LayoutInflater.from(context).inflate(R.layout.ra_view_template_one_pic, this);
    }

    @Override
    protected final ArticleItemHolder createHolder() {
        // Must return OnePicHolder, because bindHolder and refreshCommonData below cast the tag
        // to it.
        return new OnePicHolder();
    }

    @Override
    protected final void bindHolder(ArticleItemHolder holder) {
        // The base binding fills the shared fields first; the picture view is then added to the
        // same holder.
        super.bindHolder(holder);

        OnePicHolder onePicHolder = (OnePicHolder) holder;

        onePicHolder.picView = (ShadowImageView) findViewById(R.id.imgview_article_pic);
    }

    @Override
    protected final void refreshCommonData() {
        super.refreshCommonData();

        // Holder
        OnePicHolder holder = (OnePicHolder) getTag();
        if (null == holder) {
            Logger.d("OnePicArticleView", "refreshDataInternal() while holder is null");
            return;
        }

        if (null == content || null == content.getFirstArticle()) {
            Logger.d("OnePicArticleView", "refreshDataInternal() content is null");
            return;
        }

        // The picture view may be absent from the layout. When present, it loads the URL from
        // getFirstTagName, with the default rectangle drawable as placeholder and on error.
        if (null != holder.picView) {
            String imageUrl = ArticleViewUtils.getFirstTagName(content.getFirstArticle());
            GlideRequestBuilder.with(Glide.with(context)).load(imageUrl)
                    .placeholder(R.drawable.ra_btn_fg_rectangle_default)
                    .error(R.drawable.ra_btn_fg_rectangle_default).into(holder.picView);
        }
    }
}
