/*
 * Renders one document row in the article list and forwards taps to an ArticleItemListener. The
 * constructor inflates the layout, keeps its child views in an ItemViewHolder stored as this
 * view's tag, and makes this view the click handler for them. bindData fills in the title, the
 * first category and the progress for a DocumentItem. showPlayState later swaps the play icon,
 * recolors the title and redoes the progress label. showPlayState expects bindData to have set a
 * non-null article first, since it logs that article's title and reads progress by its origin id.
 */
package com.iflytek.readassistant.ui.main.document.articledoc.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.business.data.metadata.MetaDataUpdateHelper;
import com.iflytek.readassistant.business.data.metadata.MetaDataUtils;
import com.iflytek.readassistant.business.data.model.DocumentItem;
import com.iflytek.readassistant.business.data.model.DocumentSet;
import com.iflytek.readassistant.business.document.DocumentListController;
import com.iflytek.readassistant.dependency.model.ArticleInfo;
import com.iflytek.readassistant.ui.main.article.util.ArticleViewUtils;
import com.iflytek.ys.common.skin.manager.SkinAttrBuilder;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.view.ViewUtils;

import java.util.List;

/**
 * 列表页面文章item
 */
public class ArticleDocItemView extends LinearLayout implements View.OnClickListener, View.OnLongClickListener {
    /**
     * Set by bindData, possibly to null, and passed unchanged to the listener on each click.
     */
    private DocumentItem article;
    /**
     * Optional; while it is null, taps do nothing.
     */
    private ArticleItemListener itemListener;
    /**
     * Set by enableOriginText and never cleared, so every later bindData tries the highlighted
     * title.
     */
    private boolean originTextMode;

    public ArticleDocItemView(Context context) {
        this(context, null);
    }

    public ArticleDocItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArticleDocItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.ra_view_article_item, this);
        // The holder lives in this view's own tag. bindData and showPlayState read it back from
        // there, so any other tag on this view makes both return early.
        ItemViewHolder holder = new ItemViewHolder();
        holder.rootView = findViewById(R.id.fl_view_article_item_root);
        holder.textContent = (LinearLayout) findViewById(R.id.fl_layout_article_item_text_content);
        holder.titleView = (TextView) findViewById(R.id.fl_text_view_article_item_title);
        holder.categoryView = (TextView) findViewById(R.id.fl_text_view_article_item_category);
        holder.readPercentView = (TextView) findViewById(R.id.fl_text_view_article_item_read_percent);
        holder.articleContent = (LinearLayout) findViewById(R.id.fl_layout_article_item_article_content);
        holder.picWrapper = (FrameLayout) findViewById(R.id.fl_layout_article_item_article_pic_wrapper);
        holder.picView = (ImageView) findViewById(R.id.fl_img_view_article_item_article_pic);
        holder.actionsLayout = (LinearLayout) findViewById(R.id.fl_layout_article_item_article_actions);
        holder.actionView = (ImageView) findViewById(R.id.fl_img_view_article_item_action);
        holder.dividerLine = findViewById(R.id.fl_article_item_divider_line);
        // Three click targets share this handler. onClick forwards the tapped view's id, so the
        // listener can tell the picture wrapper, the row and the actions area apart. Only the row
        // gets a long-click handler.
        holder.picWrapper.setOnClickListener(this);
        holder.rootView.setOnClickListener(this);
        holder.actionsLayout.setOnClickListener(this);
        holder.rootView.setOnLongClickListener(this);
        // 染色
        SkinAttrBuilder.with(holder.titleView).addAttr("textHighlight", R.color.ra_color_main);
        setTag(holder);
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        if (null != itemListener){
            itemListener.onItemClick(v.getId(), this.article);
        }
    }


    /**
     * 长按事件
     */
    @Override
    public boolean onLongClick(View v) {
        // Returning true consumes the long press only when a listener took it; with no listener,
        // false leaves default long-click handling in place.
        if (null != itemListener) {
            itemListener.onItemLongClick(v.getId(), this.article);
            return true;
        }
        return false;
    }

    /* 绑定数据，并更新显示*/
    public final void bindData(DocumentItem article){
        this.article = article;
        if (null != article) {
            ItemViewHolder holder = (ItemViewHolder)getTag();
            if (null == holder) {
                Logger.d("ArticleItemView", "refreshData()| ho holder found");
                return;
            }
            //文档标题
            TextView titleView = holder.titleView;
            ArticleInfo articleInfo = MetaDataUtils.extractArticleInfo(this.article.getMetaData());
            // Highlighting needs both origin mode and non-null article info; otherwise the plain
            // title is shown.
            if(originTextMode && articleInfo != null){
                ArticleViewUtils.applyMainColor(articleInfo);
                ArticleViewUtils.setTextOrHide(titleView, Html.fromHtml(articleInfo.getHighlightTitle()));

                // 设置高亮前的原始数据，供取消播放的时候使用
                titleView.setTag(R.id.origin_text_tag,articleInfo.getOriginTitle());
            }else{
                // Clearing the tag keeps an original title stored by an earlier highlighted bind
                // from lingering on this row.
                titleView.setTag(R.id.origin_text_tag,null);
                ViewUtils.setText(holder.titleView, article.getTitle(), GONE);
            }

            // Only the first category is shown; an empty list falls back to '未分类'.
            List<DocumentSet> categories = DocumentListController.getInstance().getCategoriesFor(this.article.getOriginId());
            //文档所属标签类
            if(CollectionUtils.isEmpty(categories)) {
                holder.categoryView.setText("未分类");
            }else{
                holder.categoryView.setText(categories.get(0).getName());
            }
            //文章已读百分比
            updatePlayPercent(holder,3);
        }
    }

    /**
     * 更新播放进度百分比
     *
     * @param viewHolder
     */
    private void updatePlayPercent(ItemViewHolder viewHolder,int playState) {
        // Progress comes from the stored value for the article's origin id. At exactly 0.0, state
        // 3, which bindData passes, gives an empty label in the supplement color, and any other
        // state gives '已播0%'. Exactly 1.0 gives '已播完'. Anything else is rounded, e.g. 0.456
        // becomes round(45.6) = 46, which shows '已播46%'.
        String percentStr = "";
        int colorRes = R.color.ra_color_main;

        double progress = MetaDataUpdateHelper.getInstance().getProgress(article.getOriginId());
        // These are exact comparisons, so 0.004 still rounds to '已播0%' and 0.996 rounds to
        // '已播100%', not '已播完'.
        if (progress == 0.0) {
            // 未播放
            if(3 != playState){
                percentStr = "已播0%";
            } else {
                colorRes = R.color.ra_color_content_supplement;
            }
        } else if (progress == 1.0) {
            // 已播放完成
            percentStr = "已播完";
            colorRes = R.color.ra_color_content_supplement;
        } else {
            // 正在播放
            int percent = (int) Math.round(100 * progress);
            percentStr = "已播" + percent + "%";
        }
        ViewUtils.setText(viewHolder.readPercentView, percentStr, GONE);
        SkinAttrBuilder.with(viewHolder.readPercentView)
                .addAttr("textColor", colorRes)
                .apply(false);
    }

    /**
     * 更新播放状态
     *
     * @param state
     */
    public final void showPlayState(int state, boolean articleRead) {
        // State 1 shows the animated playing icon and state 2 the play icon, both with the main
        // title color. Any other value shows the play icon and uses the supplement color for the
        // title only when articleRead is true, otherwise the default title color. The same state
        // then reaches updatePlayPercent, so only state 3 blanks a zero progress label.
        ItemViewHolder holder = (ItemViewHolder) getTag();
        if (null == holder) {
            Logger.d("ArticleItemView", "refreshData()| ho holder found");
            return;
        }

        Logger.d("ArticleItemView", "showPlayState()| document= " + this.article.getTitle() + " state= "
                + state);

        int playIconResId = R.drawable.ra_btn_state_list_play;
        int titleTextColor = R.color.ra_color_title;
        boolean animationStart = false;

        switch (state) {
            case 1:
                // 播放中
                animationStart = true;
                playIconResId = R.drawable.ra_animation_state_list_item_playing;
                titleTextColor = R.color.ra_color_main;
                break;
            case 2:
                playIconResId = R.drawable.ra_btn_state_list_play;
                titleTextColor = R.color.ra_color_main;
                break;
            default:
                // 判断是否已读
                if(articleRead){
                    playIconResId = R.drawable.ra_btn_state_list_play;
                    titleTextColor = R.color.ra_color_content_supplement;
                }else{
                    playIconResId = R.drawable.ra_btn_state_list_play;
                }
                break;
        }
        SkinAttrBuilder.with(holder.picView)
                .addAttr("src", playIconResId)
                .apply(false);

        // The drawable is read after the src attribute has been applied above, and the cast
        // expects it to be an AnimationDrawable at that point.
        if (animationStart) {
            ((AnimationDrawable) holder.picView.getDrawable()).start();
        }

        SkinAttrBuilder.with(holder.titleView)
                .addAttr("textColor", titleTextColor)
                .apply(false);

        updatePlayPercent(holder,state);
    }

    /**
     * Null until bindData runs, or after bindData is given null.
     */
    public final DocumentItem getArticle(){
        return this.article;
    }


    /**
     * Takes effect on the next bindData; a title already shown is not redrawn.
     */
    public final void enableOriginText(){
        this.originTextMode = true;
    }

    /**
     * Passing null turns off both click and long-click forwarding.
     */
    public final void setItemListener(ArticleItemListener listener){
        this.itemListener = listener;
    }
}
