/*
 * Displays one history entry from an inflated layout: the title, a progress line, and play and
 * add-to-list buttons, with the subscription, source and broadcast-count parts hidden. The
 * constructor stores the child views in a ReadHistoryViewHolder kept as the view's tag, and every
 * update method reads them back from there. setDocument binds the text and click forwarding,
 * showPlayState redraws the title colour, play icon and progress for a play state code, and
 * setAddToListSelected reflects list membership. Clicks reach contentListener through
 * ItemClickListener.
 */
package com.iflytek.readassistant.ui.history;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.readassistant.base.contentlist.callback.OnComponentClickListener;
import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.business.data.model.PlayListItem;
import com.iflytek.readassistant.business.speech.document.manager.DocumentManager;
import com.iflytek.ys.common.skin.manager.SkinAttrBuilder;
import com.iflytek.ys.core.util.view.ViewUtils;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 最近播放列表项
 * 
 */
public class ReadHistoryItemView extends FrameLayout {
    
    private Context context;
    
    /**
     * The currently bound document; updateProgressText reads it and setAddToListSelected checks
     * it, so setDocument must run before either.
     */
    private PlayListItem document;
    
    /**
     * Package-visible so ItemClickListener can reach it; clicks are dropped while it is null.
     */
    OnComponentClickListener<PlayListItem> contentListener;
    
    public ReadHistoryItemView(Context context) {
        this(context, null);
    }
    
    public ReadHistoryItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    /**
     * Every constructor ends here, so each instance builds its holder exactly once; the adapter
     * then reuses the view and only rebinds it.
     */
    public ReadHistoryItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    
        LayoutInflater.from(getContext()).inflate(R.layout.ra_view_template_no_pic, this);
    
        ReadHistoryViewHolder holder = new ReadHistoryViewHolder();
    
        //1.标题
        holder.titleView = (TextView)findViewById(R.id.txtview_article_title);
        // Registers a highlight text colour for the title with the skin system.
        SkinAttrBuilder.with(holder.titleView).addAttr("textHighlight", R.color.ra_color_main);
    
        //2.副信息
        holder.hintPart = findViewById(R.id.layout_hint_part);
        
        //2.1订阅
        holder.subscribePart = findViewById(R.id.layout_subscribe_part);
        holder.subscribeIcon = (ImageView)findViewById(R.id.imgview_subscribe_icon);
        holder.subscribeName = (TextView)findViewById(R.id.txtview_subscribe_name);
        
        //2.2来源
        holder.sourceView = (TextView)findViewById(R.id.txtview_source);
        
        //2.3广播次数
        holder.broadcastCountView = (TextView)findViewById(R.id.broadcast_count);
        //2.4阅读进度
        holder.readProgressView = (TextView)findViewById(R.id.txtview_read_progress);
        
        //3.动作区域
        holder.actionPart = findViewById(R.id.layout_action_part);
        
        holder.playButton = (ImageView)findViewById(R.id.btn_play);
        holder.addToListButton = (ImageView)findViewById(R.id.btn_add_to_list);
    
        //隐藏订阅、来源、广播次数，底部显示阅读进度
        holder.subscribePart.setVisibility(GONE);
        holder.sourceView.setVisibility(GONE);
        // These stay hidden for the view's whole lifetime, since no method here makes them visible
        // again.
        holder.broadcastCountView.setVisibility(View.GONE);
    
        // The holder must be in the tag before setDocument or showPlayState runs.
        setTag(holder);
    }
    
    public final void setContentListener(OnComponentClickListener<PlayListItem> listener) {
        contentListener = listener;
    }

    /**
     * A null document is stored but leaves the shown texts and listeners untouched, so a recycled
     * row keeps its previous content.
     */
    public final void setDocument(PlayListItem document) {
        this.document = document;

        // 更新文档
        if(null != document) {
            ReadHistoryViewHolder holder = (ReadHistoryViewHolder) getTag();

            if (holder == null) {
                Logger.d("ReadHistoryItemView", "refreshData()| ho holder found");
            } else {

                // 显示内容标题
                ViewUtils.setText(holder.titleView, this.document.getTitle(), View.GONE);

                // Starts with state 3 (not the current document); showPlayState later redraws the
                // progress with the real state.
                updateProgressText(holder, 3);

                // 更新状态
                setAddToListSelected(DocumentManager.getInstance().isInList(this.document));

                // A single listener serves the row and both buttons; the clicked view's id tells
                // ComponentClickListener which action was meant.
                ItemClickListener listener = new ItemClickListener(this, this.document);
                setOnClickListener(listener);
                holder.playButton.setOnClickListener(listener);
                holder.addToListButton.setOnClickListener(listener);
            }
        }
    }
    
    /**
     * playState uses the showPlayState codes. At 0, the text is "已播0%" only for the current
     * document and empty otherwise. Exactly 1.0 shows "已播完". Any other value shows a percentage.
     */
    private void updateProgressText(final ReadHistoryViewHolder holder , int playState){
        // 显示阅读进度
        double readProgress = document.getBroadcastPercent();

        final String progressText;
        final int colorId;
        // These are exact double comparisons, so only a stored 0.0 or 1.0 gets the special texts.
        // For example, 0.999 gives round(99.9) = 100 and shows "已播100%" rather than the finished
        // text.
        if (0.0 == readProgress) {
            // 状态3表示不是当前播放的文档
            boolean isCurrentItem = 3 != playState;
            progressText = isCurrentItem ? "已播0%" : "";
            // The main colour marks the current document or reading in progress; the supplement
            // colour marks finished documents or untouched non-current ones.
            colorId= isCurrentItem ? R.color.ra_color_main : R.color.ra_color_content_supplement;
        } else if (1.0 == readProgress) {
            progressText = "已播完";
            colorId = R.color.ra_color_content_supplement;
        } else {
            // For example, 0.42 gives round(42.0) = 42, so the text reads "已播42%".
            int progressInt = (int) Math.round(readProgress * 100);
            progressText = "已播" + progressInt + "%";
            colorId = R.color.ra_color_main;
        }

        ViewUtils.setText(holder.readProgressView, progressText, View.GONE);
    
        SkinAttrBuilder.with(holder.readProgressView)
                .addAttr("textColor", colorId)
                .apply(false);
    
    }
    
    /**
     * Changes only the button's selected flag, and only when a document is bound and the holder
     * exists. setDocument calls it on bind and AddToListTaskCallback after a click.
     */
    public final void setAddToListSelected(boolean addToList) {
        // 更新状态
        if (document != null) {
            ReadHistoryViewHolder holder = (ReadHistoryViewHolder) getTag();
        
            if (holder == null) {
                Logger.d("ReadHistoryItemView", "refreshAddListBtnState()| holder is null " + this);
            } else {
                holder.addToListButton.setSelected(addToList);
            }
        }
    }
    
    /**
     * 显示播放状态
     * 
     * @param playState 1 正在播放，2 当前文档未在播放，3 不是当前文档
     */
    public final void showPlayState(int playState) {
        // Code 1 selects the animated icon in the main colour, and 2 the plain play icon in the
        // main colour. Any other value, including 3, falls to the default title colour with the
        // plain play icon.
        ReadHistoryViewHolder holder = (ReadHistoryViewHolder) getTag();
        
        if (holder == null) {
            Logger.d("ReadHistoryItemView", "refreshData()| ho holder found");
        } else {
            Logger.d("ReadHistoryItemView",
                    "showPlayState()| document= " + document.getTitle() + " state= " + playState);
            TextView titleView = holder.titleView;
            ImageView playView = holder.playButton;

            int colorId;
            int iconId;
            boolean hasAnimation = false;
            switch (playState) {
                case 1:
                        // 正在播放，显示动画
                        colorId = R.color.ra_color_main;
                        iconId = R.drawable.ra_animation_state_article_item_playing;
                        hasAnimation = true;
                    break;
                case 2:
                        // 当前文档，但未在播放
                        colorId = R.color.ra_color_main;
                        iconId = R.drawable.ra_btn_fg_list_play_article;
                    break;
                default:
                    // 不是当前播放的文档
                    colorId = R.color.ra_color_title;
                    iconId = R.drawable.ra_btn_fg_list_play_article;
                    break;
            }

            updateProgressText(holder, playState);
    
            SkinAttrBuilder.with(titleView)
                    .addAttr("textColor", colorId)
                    .apply(false);
            
            SkinAttrBuilder.with(playView)
                    .addAttr("src", iconId)
                    .apply(false);
    
            // The animation can start only after the src attribute has put the animation drawable
            // on the play button. The cast holds because only code 1 sets hasAnimation, and that
            // code selects the animation drawable.
            if (hasAnimation) {
                ((AnimationDrawable) playView.getDrawable()).start();
            }

            updateProgressText(holder, playState);
        }
    }
}
