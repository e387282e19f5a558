/*
 * Shows one hot-news article as a row: its title, a rounded play-length label and a play icon.
 * Root and play-area clicks go through ArticleItemClickListener, which reads the item and listener
 * fields kept here. updatePlayState switches the icon between a static play drawable and a running
 * animation, and picks the title color. The update-time label is inflated but always hidden.
 */
package com.iflytek.readassistant.biz.hotexpress.ui;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.dependency.model.ArticleInfo;
import com.iflytek.ys.common.skin.manager.SkinAttrBuilder;

import java.math.BigDecimal;

public class HotExpressArticleItemView extends LinearLayout {

    /**
     * The field is set before the constructor body runs, so it already exists when the constructor
     * registers it on the two clickable views.
     */
    private OnClickListener clickListener = new ArticleItemClickListener(this);

    private View rootView;
    private View playWrapper;
    private ImageView playIcon;
    private TextView titleView;
    private TextView updateTimeView;
    private TextView playTimeView;

    /**
     * Package-private so ArticleItemClickListener can read the current item and listener when a
     * click arrives.
     */
    ArticleInfo item;
    ArticleItemListener listener;

    public HotExpressArticleItemView(Context context) {
        this(context, null);
    }

    public HotExpressArticleItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HotExpressArticleItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater.from(context).inflate(R.layout.ra_view_hot_express_article_item, this);

        rootView = findViewById(R.id.layout_hot_express_item_root);
        playWrapper = findViewById(R.id.layout_hot_express_item_play_wrapper);
        playIcon = (ImageView) findViewById(R.id.imgview_hot_express_item_play);
        titleView = (TextView) findViewById(R.id.txtview_hot_express_item_title);
        updateTimeView = (TextView) findViewById(R.id.txtview_hot_express_item_update_time);
        playTimeView = (TextView) findViewById(R.id.txtview_hot_express_item_play_time);

        playWrapper.setOnClickListener(clickListener);
        rootView.setOnClickListener(clickListener);

        // The update-time label is hidden at construction, and no code shown here makes it visible
        // again.
        updateTimeView.setVisibility(GONE);
    }

    /**
     * A null item is ignored, so the row keeps its previous item, title and play length.
     */
    public final void setItem(ArticleInfo item) {
        if (item != null) {
            this.item = item;

            titleView.setText(item.getTitle());
            playTimeView.setText("时长约" + composeTime(item.getDuration()));
        }
    }

    public final void setListener(ArticleItemListener listener) {
        this.listener = listener;
    }

    /**
     * 设置播放状态
     *
     * @param playState 播放状态
     * @param isTarget  非播放、暂停状态下，true 时标题使用补充色
     */
    public final void updatePlayState(final int playState, final boolean isTarget) {
        // Set only for state 1. In that case the icon drawable is an animation that must be
        // started by hand after it is applied.
        boolean refresh = false;
        // States 1 and 2 keep the main color. Every other state uses the supplement color when
        // isTarget is true and the title color otherwise.
        int colorId = R.color.ra_color_main;

        int continueResId = R.drawable.ra_btn_state_list_play;
        switch (playState) {
            case 2:
                // 暂停
                break;
            case 1:
                // 播放中
                continueResId = R.drawable.ra_animation_state_list_item_playing;
                refresh = true;
                break;
            default:
                colorId = isTarget ? R.color.ra_color_content_supplement : R.color.ra_color_title;
                break;
        }

        SkinAttrBuilder.with(playIcon).addAttr("src", continueResId).apply(false);

        // The cast requires that the playing state-list drawable resolve to an AnimationDrawable
        // once it is applied.
        if (refresh) {
            ((AnimationDrawable) playIcon.getDrawable()).start();
        }

        SkinAttrBuilder.with(titleView).addAttr("textColor", colorId).apply(false);
    }

    public final ArticleInfo getItem() {
        return item;
    }

    /**
     * Formats a length that is treated as whole seconds, with zero-padded two-digit fields. For
     * example, 45 gives 45秒, 125 gives 02分05秒 and 3725 gives 01时02分05秒. Values of zero or less,
     * and values of 99 hours or more, fall through to the default 00秒.
     */
    private String composeTime(long time) {
        String duration = "00秒";

        // The long passes through BigDecimal and a string and comes back as an int. A value
        // outside the int range makes Integer.valueOf throw.
        int seconds = Integer.valueOf(new BigDecimal(time).setScale(0, BigDecimal.ROUND_HALF_UP).toString());
        if (seconds > 0 && seconds < 60) {
            duration = seconds + "秒";
        } else if (seconds >= 60 && seconds < 3600) {
            duration = (seconds / 60 >= 10 ? seconds / 60 : ("0" + seconds / 60)) + "分" + (seconds % 60 >= 10 ? seconds % 60 : ("0" + seconds % 60)) + "秒";
        } else if (seconds >= 3600 && seconds < 3600 * 99) {
            duration = (seconds / 3600 >= 10 ? seconds / 3600 : ("0" + seconds / 3600)) + "时" + (seconds % 3600 / 60 >= 10 ? seconds % 3600 / 60 : ("0" + seconds % 3600 / 60)) + "分" + (seconds % 60 >= 10 ? seconds % 60 : ("0" + seconds % 60)) + "秒";
        }


        return duration;
    }
}
