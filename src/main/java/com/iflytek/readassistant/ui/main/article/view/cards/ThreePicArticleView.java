/*
 * Article card with three pictures: it supplies its own layout and a ThreePicHolder, and binds the
 * left, middle and right views into slots 0 to 2. After the base refresh it loads one image from
 * the middle image list into each slot.
 */
package com.iflytek.readassistant.ui.main.article.view.cards;

import android.content.Context;
import android.view.LayoutInflater;

import com.bumptech.glide.Glide;
import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.dependency.model.ImageData;
import com.iflytek.ys.common.glidewrapper.GlideRequestBuilder;
import com.iflytek.ys.common.skin.manager.view.ShadowImageView;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

/**
 * 列表项，带三张图片
 *
 */
public final class ThreePicArticleView extends CommonArticleView {
    public ThreePicArticleView(Context context) {
        super(context);
    }

    @Override
    protected final void inflateLayout() {
        LayoutInflater.from(context).inflate(R.layout.ra_view_template_three_pic, this);
    }

    @Override
    protected final ArticleItemHolder createHolder() {
        return new ThreePicHolder();
    }

    @Override
    protected final void bindHolder(ArticleItemHolder holder) {
        super.bindHolder(holder);

        ThreePicHolder threePicHolder = (ThreePicHolder) holder;
        threePicHolder.picViews[0] = (ShadowImageView) findViewById(R.id.imgview_article_pic_left);
        threePicHolder.picViews[1] = (ShadowImageView) findViewById(R.id.imgview_article_pic_middle);
        threePicHolder.picViews[2] = (ShadowImageView) findViewById(R.id.imgview_article_pic_right);
    }

    @Override
    protected final void refreshCommonData() {
        super.refreshCommonData();

        // Holder
        ThreePicHolder holder = (ThreePicHolder) getTag();
        if (null == holder) {
            Logger.d("ThreePicArticleView", "refreshDataInternal() while holder is null");
            return;
        }

        if (null == holder.picViews) {
            Logger.d("ThreePicArticleView", "refreshDataInternal() picImageView is null");
            return;
        }

        // Each slot is loaded on every refresh; a slot without an image gets a null URL.
        for (int i = 0; i < holder.picViews.length; i++) {
            String imageUrl = null;
            if (null != content && null != content.getFirstArticle()) {
                List<ImageData> imageList = content.getFirstArticle().getMiddleImageList();
                // A null image list, or one shorter than three, throws here and leaves the URL
                // null. For example, with two images slots 0 and 1 get URLs and slot 2 gets null;
                // with no content every slot is null.
                try {
                    imageUrl = imageList.get(i).getImageUrl();
                } catch (Exception e) {
                    imageUrl = null;
                }
            }
            GlideRequestBuilder.with(Glide.with(context)).load(imageUrl)
                    .placeholder(R.drawable.ra_btn_fg_rectangle_default)
                    .error(R.drawable.ra_btn_fg_rectangle_default).into(holder.picViews[i]);
        }
    }
}
