/*
 * Base article card that renders the first article of its CardsInfo: the title, a subscription or
 * source line, the broadcast count, read progress and the play, add-to-list and share buttons. The
 * constructor runs initView, so the holder is tagged before any setter runs; subclasses only
 * supply a layout and, optionally, a larger holder. setDisplayConfig chooses which optional parts
 * appear, and setContent fills text and images and rebinds clicks. updatePlayState and
 * updateAddToListState are separate calls that restyle an already filled card. A null config is
 * treated as every option being off.
 */
package com.iflytek.readassistant.ui.main.article.view.cards;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.business.data.metadata.MetaDataUpdateHelper;
import com.iflytek.readassistant.business.data.metadata.OriginIdUtils;
import com.iflytek.readassistant.dependency.model.ArticleInfo;
import com.iflytek.readassistant.dependency.model.SubscribeInfo;
import com.iflytek.readassistant.ui.main.article.util.ArticleViewUtils;
import com.iflytek.ys.common.glidewrapper.GlideCircleTransform;
import com.iflytek.ys.common.glidewrapper.GlideRequestBuilder;
import com.iflytek.ys.common.skin.manager.SkinAttrBuilder;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.view.ViewUtils;

/**
 * 普通列表项
 *
 */
public class CommonArticleView extends AbstractContentView {

    /**
     * Read on every refresh. Each check tests for null first, so without a config the title is not
     * highlighted and the source, subscribe part and broadcast count stay hidden.
     */
    protected ArticleDisplayConfig displayConfig;

    public CommonArticleView(Context context) {
        super(context);
        // Running initView here means a subclass's inflateLayout, createHolder and bindHolder run
        // before the subclass constructor body. They can therefore rely only on fields set by the
        // base constructor, such as context.
        initView();
    }

    /**
     * 显示配置
     */
    public final void setDisplayConfig(ArticleDisplayConfig config) {
        // Only visibility is changed here. The title highlight and broadcast count follow the new
        // config only when setContent runs again, and a null config returns with the current
        // visibility left as it was.
        this.displayConfig = config;
        if (null == this.displayConfig) {
            return;
        }

        // 必须放到initView()之后
        CommonViewHolder holder = (CommonViewHolder) getTag();
        if (null == holder) {
            Logger.d("CommonContentView", "showViewByConfig()| holder is null");
        } else {
            // 源
            holder.sourceView.setVisibility(config.isShowSource() ? VISIBLE : GONE);
            // 订阅
            holder.subscribePartView.setVisibility(config.isShowSubscribePart() ? VISIBLE : GONE);
        }
    }

    /**
     * 空实现，由子类加载布局
     */
    @Override
    protected void inflateLayout() {

    }

    @Override
    protected ArticleItemHolder createHolder() {
        // Subclasses return a holder subtype so their casts in bindHolder and refreshCommonData
        // succeed.
        return new CommonViewHolder();
    }

    @Override
    protected void bindHolder(ArticleItemHolder holder) {

        // The cast holds as long as createHolder returns CommonViewHolder or one of its subtypes.
        CommonViewHolder commenViewHolder = (CommonViewHolder) holder;

        commenViewHolder.titleView = (TextView) findViewById(R.id.txtview_article_title);
        // Registers the main color under the title's textHighlight skin attribute without calling
        // apply.
        SkinAttrBuilder.with(commenViewHolder.titleView).addAttr("textHighlight", R.color.ra_color_main);

        // 订阅部分
        commenViewHolder.hintPartView = findViewById(R.id.layout_hint_part);
        commenViewHolder.subscribePartView = findViewById(R.id.layout_subscribe_part);
        commenViewHolder.subscribeIconView = (ImageView) findViewById(R.id.imgview_subscribe_icon);
        commenViewHolder.subscribeNameView = (TextView) findViewById(R.id.txtview_subscribe_name);
        commenViewHolder.sourceView = (TextView) findViewById(R.id.txtview_source);

        // 文章属性
        commenViewHolder.broadcastCountView = (TextView) findViewById(R.id.broadcast_count);
        commenViewHolder.readProgressView = (TextView) findViewById(R.id.txtview_read_progress);

        // 收听按钮部分
        commenViewHolder.actionPartView = findViewById(R.id.layout_action_part);
        commenViewHolder.playButton = (ImageView) findViewById(R.id.btn_play);
        commenViewHolder.addToListButton = (ImageView) findViewById(R.id.btn_add_to_list);
        commenViewHolder.shareButton = (ImageView) findViewById(R.id.btn_share);
    }

    @Override
    protected void refreshCommonData() {

        // Each early return below logs and leaves the views showing whatever they held before, so
        // a card whose content lacks a first article keeps its old text.
        if (null == content) {
            Logger.d("CommonContentView", "refreshCommonData()| content is null");
            return;
        }

        ArticleInfo articleInfo = content.getFirstArticle();
        if (null == articleInfo) {
            Logger.d("CommonContentView", "refreshCommonData()| article info is null");
            return;
        }

        // 必须放到initView()之后
        CommonViewHolder holder = (CommonViewHolder) getTag();
        if (null == holder) {
            Logger.d("CommonContentView", "refreshCommonData()| holder is null");
            return;
        }

        // 文章标题
        TextView articleTitle = holder.titleView;
        // With highlighting on, the article is first passed through applyMainColor, its highlight
        // title is rendered as HTML, and the plain original title is kept in the origin_text_tag
        // tag. Otherwise that tag is cleared, so a reused card does not keep the previous
        // article's original title.
        if (null != displayConfig && displayConfig.isHighlightTitle()) {
            ArticleViewUtils.applyMainColor(articleInfo);
            String title = articleInfo.getHighlightTitle();
            ArticleViewUtils.setTextOrHide(articleTitle, Html.fromHtml(title));
            articleTitle.setTag(R.id.origin_text_tag, articleInfo.getOriginTitle());
        } else {
            articleTitle.setTag(R.id.origin_text_tag, null);
            ArticleViewUtils.setTextOrHide(articleTitle, articleInfo.getTitle());
        }

        SubscribeInfo subInfo = articleInfo.getSubscribeInfo();
        if (null != subInfo) { // 有订阅信息时显示订阅部分
            // With a subscription, the source line shows the subscription name rather than a URL,
            // and only when the config asks for the source.
            if (null != displayConfig && displayConfig.isShowSource()) {
                String subSource = subInfo.getName();
                ArticleViewUtils.setTextOrHide(holder.sourceView, subSource);
            } else {
                holder.sourceView.setVisibility(GONE);
            }

            if (null != displayConfig && displayConfig.isShowSubscribePart()) {
                holder.subscribePartView.setVisibility(VISIBLE);
                ArticleViewUtils.setTextOrHide(holder.subscribeNameView, subInfo.getName());//显示订阅名称

                // 加载订阅圆图标
                GlideRequestBuilder.with(Glide.with(context)).load(subInfo.getImageUrl())
                        .placeholder(R.drawable.ra_btn_fg_round_default)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .transform(new GlideCircleTransform(getContext()))
                        .error(R.drawable.ra_btn_fg_round_default).into(holder.subscribeIconView);

            } else {
                holder.subscribePartView.setVisibility(GONE);
            }
        } else { // 无订阅信息时显示原始来源
            String source = null;
            if (null != displayConfig && displayConfig.isShowSource()) {

                source = articleInfo.getSourceUrl();
            }
            // 刷新源
            ArticleViewUtils.setTextOrHide(holder.sourceView, source);
            holder.sourceView.setVisibility(GONE);

            // 重置订阅信息
            GlideRequestBuilder.with(Glide.with(context))
                    .load(Integer.valueOf(R.drawable.ra_btn_fg_round_default))
                    .transform(new GlideCircleTransform(getContext()))
                    .error(R.drawable.ra_btn_fg_round_default).into(holder.subscribeIconView);
            holder.subscribePartView.setVisibility(GONE);
        }

        // 单独显示源
        if (null != displayConfig && displayConfig.isForceShowSource()) {
            holder.sourceView.setVisibility(VISIBLE);
            String source;
            source = articleInfo.getSourceUrl();
            ArticleViewUtils.setTextOrHide(holder.sourceView, source);
        }

        // 单击事件
        CommonClickListener clickListener = new CommonClickListener(this, articleInfo);
        holder.subscribePartView.setOnClickListener(clickListener);
        holder.layoutRoot.setOnClickListener(clickListener);
        holder.playButton.setOnClickListener(clickListener);
        holder.addToListButton.setOnClickListener(clickListener);
        holder.shareButton.setOnClickListener(clickListener);

        // 播放数
        if (null != displayConfig && displayConfig.isShowBroadcastCount()) {
            holder.broadcastCountView.setVisibility(VISIBLE);
        } else {
            holder.broadcastCountView.setVisibility(GONE);
        }
    }

    /**
     * 更新状态
     *
     * @param state
     */
    public final void updatePlayState(int state, boolean isRead) {
        // State 1 shows the animated playing icon with a main-color title, and state 2 the static
        // play icon with a main-color title. Any other state shows the static icon with a title
        // color chosen by isRead. Read progress and the listener count are refreshed on the way.
        // The method returns early, changing nothing, when content, its first article or the
        // holder is null.
        if (null == content) {
            Logger.d("CommonContentView", "updateItemPlayState()| content is null");
            return;
        }
        ArticleInfo articleInfo = content.getFirstArticle();
        if (null == articleInfo) {
            Logger.d("CommonContentView", "updateItemPlayState()| article info is null");
            return;
        }

        // 必须放到initView()之后
        CommonViewHolder holder = (CommonViewHolder) getTag();
        if (null == holder) {
            Logger.d("CommonContentView", "holder is null " + this);
            return;
        }

        int playIconRes;
        boolean needToPlayAnim = false;
        int titleColorRes;
        TextView titleView = holder.titleView;
        ImageView playButton = holder.playButton;
        switch (state) {
            case 1:
                playIconRes = R.drawable.ra_animation_state_article_item_playing;
                needToPlayAnim = true;
                titleColorRes = R.color.ra_color_main;
                break;
            case 2:
                playIconRes = R.drawable.ra_btn_fg_list_play_article;
                titleColorRes = R.color.ra_color_main;
                break;
            default:
                playIconRes = R.drawable.ra_btn_fg_list_play_article;
                titleColorRes = isRead ? R.color.ra_color_content_supplement : R.color.ra_color_title;
                break;
        }

        if (content != null) {
            ArticleInfo item = content.getFirstArticle();
            if (item != null) {
                // The id built here keys both the stored read progress and the read flag for this
                // article.
                String articleUrl = OriginIdUtils.buildServerTtsId(item);

                // 播放进度
                TextView readProgressView = holder.readProgressView;
                double readProgress = MetaDataUpdateHelper.getInstance().getProgress(articleUrl);
                String progressText;
                int progressColorRes;
                // Progress is compared exactly. Only 0.0 gives 已播0%, or empty text in state 3, and
                // only 1.0 gives 已播完; every other value shows a rounded percent.
                if (0.0 == readProgress) {
                    if (3 != state) {
                        progressText = "已播0%";
                        progressColorRes = R.color.ra_color_main;
                    } else {
                        progressText = "";
                        progressColorRes = R.color.ra_color_content_supplement;
                    }
                } else if (1.0 == readProgress) {
                    progressText = "已播完";
                    progressColorRes = R.color.ra_color_content_supplement;
                } else {
                    // Values round to the nearest percent, for example 0.251 gives round(25.1)
                    // = 25 and shows 已播25%.
                    progressText = "已播" + (int) Math.round(readProgress * 100.0) + "%";
                    progressColorRes = R.color.ra_color_main;
                }
                ViewUtils.setText(readProgressView, progressText, 8);
                SkinAttrBuilder.with(readProgressView).addAttr("textColor", progressColorRes).apply(false);

                boolean isArticleRead = MetaDataUpdateHelper.getInstance().isRead(articleUrl);
                int broadcastNum = item.getBroadcastCount();
                // A read article counts one extra listener, e.g. a stored count of 12 shows as 13.
                // An unread article with count 0 hides the count view, and this method never makes
                // it visible again; that is left to refreshCommonData.
                if (isArticleRead) {
                    broadcastNum = broadcastNum + 1;
                }
                if (broadcastNum > 0) {
                    String numShow = ArticleViewUtils.formatCount(broadcastNum, "0");
                    holder.broadcastCountView.setText(numShow + "人听过");
                } else {
                    holder.broadcastCountView.setVisibility(GONE);
                }
            }
        }

        SkinAttrBuilder.with(titleView).addAttr("textColor", titleColorRes).apply(false);

        // The icon must be set before the animation block, which reads the new drawable back from
        // the button.
        SkinAttrBuilder.with(playButton).addAttr("src", playIconRes).apply(false);

        // 播放动画
        if (needToPlayAnim) {
            // The cast relies on the playing-state resource being an AnimationDrawable.
            AnimationDrawable drawable = (AnimationDrawable) playButton.getDrawable();
            drawable.start();
        }
    }

    /**
     * Marks the add-to-list button selected or not, then reapplies the skin on this whole card.
     * With no content it returns before touching the holder.
     */
    public final void updateAddToListState(boolean selected) {
        if (null == content) {
            return;
        }

        // 必须放到initView()之后
        CommonViewHolder holder = (CommonViewHolder) getTag();
        if (null == holder) {
            Logger.d("CommonContentView", "refreshAddListBtnState()| holder is null " + this);
            return;
        }

        holder.addToListButton.setSelected(selected);
        SkinAttrBuilder.with(this).apply(true);
    }

}
