/*
 * Builds the row for one related article by inflating its layout into this frame and filling in
 * the title, picture, source site and listen count from the article. With a null article the
 * inflated views keep their layout defaults. The picture loads through Glide, with the same
 * default drawable as both placeholder and error image.
 */
package com.iflytek.readassistant.ui.article.related;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.dependency.model.ArticleInfo;
import com.iflytek.readassistant.ui.main.article.util.ArticleViewUtils;
import com.iflytek.ys.common.glidewrapper.GlideRequestBuilder;
import com.iflytek.ys.common.skin.manager.view.ShadowImageView;

/**
 * 相关阅读单项控件
 */
final class RelatedArticleItemView
        extends FrameLayout {

    private TextView titleView;
    private ShadowImageView picView;
    private TextView sourceView;
    private TextView broadcastCountView;
    final RelatedArticleView parentView;

    public RelatedArticleItemView(RelatedArticleView view, Context context, ArticleInfo articleInfo) {
        super(context);
        this.parentView = view;
        // Inflating with this as root attaches the layout to this FrameLayout and returns this
        // view, so the lookups below search this view's children.
        View contentView = LayoutInflater.from(context).inflate(R.layout.ra_view_related_article_item, this);
        this.titleView = (TextView) contentView.findViewById(R.id.related_article_item_txtview_article_title);
        this.picView = (ShadowImageView) contentView.findViewById(R.id.related_article_item_imgview_article_pic);
        this.sourceView = (TextView) contentView.findViewById(R.id.related_article_item_txtview_source);
        this.broadcastCountView = (TextView) contentView.findViewById(R.id.related_article_item_broadcast_count);
        if (articleInfo != null) {

            this.titleView.setText(articleInfo.getTitle());
            // A template of "0" hides the picture; any other value, including null, shows it.
            this.picView.setVisibility("0".equals(articleInfo.getTemplate()) ? View.GONE : View.VISIBLE);
            String picUrl = ArticleViewUtils
                    .getFirstTagName(articleInfo);
            // 显示图片
            GlideRequestBuilder.with(Glide
                    .with(getContext()))
                    .load(picUrl)
                    .placeholder(R.drawable.ra_btn_fg_rectangle_default)
                    .error(R.drawable.ra_btn_fg_rectangle_default)
                    .into(picView);

            // 显示来源站点信息
            ArticleViewUtils.showSource(sourceView,
                    articleInfo.getSourceUrl());

            int broadcastCount = articleInfo.getBroadcastCount();
            // A zero or negative count hides the label. A positive count is formatted by
            // ArticleViewUtils.formatCount with "0" as its second argument and gets the 人听过
            // suffix.
            if (broadcastCount > 0) {
                String volume = ArticleViewUtils
                        .formatCount(broadcastCount, "0");
                broadcastCountView.setText(volume + "人听过");
            } else {
                broadcastCountView.setVisibility(View.GONE);
            }
        }
    }
}
