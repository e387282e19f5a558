/*
 * Displays one day-listen article row: picture, title, source, duration and play progress.
 * bindArticle fills the fixed fields and keeps the article. updatePlayState recolors the row
 * through skin attributes and writes the progress label. The adapter calls both on every bind, and
 * its refreshState calls updatePlayState again for visible rows. Taps on the whole row and on the
 * play area go to one DayListenArticleClickListener built with this view. The listener and article
 * fields are package-visible for it.
 */
package com.iflytek.readassistant.ui.column.daylisten.detail;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.business.data.metadata.ItemConverter;
import com.iflytek.readassistant.business.data.metadata.MetaDataUpdateHelper;
import com.iflytek.readassistant.business.data.metadata.OriginIdUtils;
import com.iflytek.readassistant.dependency.model.ArticleInfo;
import com.iflytek.readassistant.ui.main.article.util.ArticleViewUtils;
import com.iflytek.ys.common.glidewrapper.GlideRequestBuilder;
import com.iflytek.ys.common.skin.manager.SkinAttrBuilder;
import com.iflytek.ys.core.util.view.ViewUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.math.BigDecimal;

/**
 * [每日听单]文章
 */

public class DayListenArticleView extends LinearLayout {

    private LinearLayout itemRoot;

    private FrameLayout playPart;
    private ImageView picView;
    private ImageView picPlayView;

    private TextView titleView;
    private TextView timeView, sourceView, progressView;
    private ImageView timeIconView;

    /**
     * Set by the adapter through setListener on every bind.
     */
    DayListenArticleActionListener listener;
    ArticleInfo article;

    /**
     * Created during field initialisation, before the constructor body, so it already exists when
     * the constructor registers it.
     */
    private OnClickListener clickListener = new DayListenArticleClickListener(this);

    public DayListenArticleView(Context context) {
        this(context, null);
    }

    public DayListenArticleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DayListenArticleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // The layout is inflated into this LinearLayout itself, so the findViewById calls below
        // search its new children.
        LayoutInflater.from(context).inflate(R.layout.ra_view_day_listen_article, this);

        itemRoot = (LinearLayout) findViewById(R.id.day_listen_article_item_root);
        playPart = (FrameLayout) findViewById(R.id.day_listen_article_item_play_part);

        picView = (ImageView) findViewById(R.id.day_listen_article_item_pic);
        picPlayView = (ImageView) findViewById(R.id.day_listen_article_item_pic_play);

        titleView = (TextView) findViewById(R.id.day_listen_article_item_title_textview);
        timeView = (TextView) findViewById(R.id.day_listen_article_item_time_textview);
        timeIconView = (ImageView) findViewById(R.id.day_listen_article_item_time_imageview);
        sourceView = (TextView) findViewById(R.id.day_listen_article_item_source_textview);
        progressView = (TextView) findViewById(R.id.day_listen_article_item_read_progress);

        // The row and the play area share one listener.
        itemRoot.setOnClickListener(clickListener);
        playPart.setOnClickListener(clickListener);
    }

    public final void bindArticle(ArticleInfo article) {
        // A null article returns at once, leaving the previous binding, including the stored
        // article, in place.
        if (article == null)
            return;

        this.article = article;

        if (article != null) {
            titleView.setText(article.getTitle());

            sourceView.setText(article.getSourceName());

            // getDuration is formatted by SecondsToTime; for example, 125 becomes 02:05.
            timeView.setText(SecondsToTime(article.getDuration()));
            // The first tag name is loaded as the picture's image source. The default rectangle is
            // shown both while loading and on failure.
            String pic = ArticleViewUtils.getFirstTagName(article);
            GlideRequestBuilder.with(Glide.with(getContext())).load(pic)
                    .placeholder(R.drawable.ra_btn_fg_rectangle_default)
                    .error(R.drawable.ra_btn_fg_rectangle_default).into(picView);
        }
    }

    public final ArticleInfo getArticle() {
        return article;
    }

    public final void setListener(DayListenArticleActionListener listener) {
        this.listener = listener;
    }

    /**
     * State 1 gives the highlighted look with the animated playing icon, state 2 the highlighted
     * look with a static icon, and any other value the defaults below.
     */
    public final void updatePlayState(int state) {
        if (article == null) {
            Logger.d("DayListenArticleView", "showPlayState()| article info is null");
            return;
        }
        // These defaults apply to every state the switch does not list.
        int title_color_id = R.color.color_white_text;
        int time_color_id = R.color.translucent_white_c0;
        int source_color_id = R.color.translucent_white_c0;
        int pic_play_id = R.drawable.ra_btn_fg_list_playing_article;
        int background_id = R.drawable.ra_bg_day_listen_article_item;
        int time_icon_id = R.drawable.ra_ic_day_listen_article_time_nor;
        int progress_color_id = R.color.translucent_white_c0;
        boolean animation = false;
        switch (state) {
            case 1:
                title_color_id = R.color.ra_color_main;
                pic_play_id = R.drawable.ra_animation_state_transparent_list_item_playing;
                time_icon_id = R.drawable.ra_ic_day_listen_article_time_press;
                time_color_id = R.color.ra_color_content_supplement;
                source_color_id = R.color.ra_color_content_supplement;
                background_id = R.drawable.ra_bg_day_listen_article_item_press;
                progress_color_id = R.color.ra_color_content_supplement;
                animation = true;
                break;
            case 2:
                title_color_id = R.color.ra_color_main;
                pic_play_id = R.drawable.ra_btn_fg_list_playing_article;
                time_icon_id = R.drawable.ra_ic_day_listen_article_time_press;
                time_color_id = R.color.ra_color_content_supplement;
                source_color_id = R.color.ra_color_content_supplement;
                background_id = R.drawable.ra_bg_day_listen_article_item_press;
                progress_color_id = R.color.ra_color_content_supplement;
                break;
        }

        // Every attribute is set on each call, so a reused row that was highlighted returns to the
        // default look.
        SkinAttrBuilder.with(picPlayView).addAttr("src", pic_play_id).apply(false);
        SkinAttrBuilder.with(titleView).addAttr("textColor", title_color_id).apply(false);
        SkinAttrBuilder.with(timeIconView).addAttr("src", time_icon_id).apply(false);
        SkinAttrBuilder.with(timeView).addAttr("textColor", time_color_id).apply(false);
        SkinAttrBuilder.with(sourceView).addAttr("textColor", source_color_id).apply(false);
        SkinAttrBuilder.with(progressView).addAttr("textColor", progress_color_id).apply(false);
        SkinAttrBuilder.with(itemRoot).addAttr("background", background_id).apply(false);

        if (animation) {
            // Only in state 1 is the icon source the animation drawable, which is cast and started
            // here.
            AnimationDrawable ad = (AnimationDrawable) (picPlayView.getDrawable());
            ad.start();
        }

        if (article != null){
            String originId;
            // Uses the same isItemEnabled test the adapter uses to choose between server TTS and
            // server audio.
            if(ItemConverter.isItemEnabled(article)){
                originId = OriginIdUtils.buildServerTtsId(article);
            }else{
                originId = OriginIdUtils.buildServerAudioId(article);
            }
            // The progress is a fraction where 0.0 means not started and 1.0 means finished.
            double percent = MetaDataUpdateHelper.getInstance().getProgress(originId);
            String playProgress;
            // The comparisons are exact. 0.0 gives the zero label except in state 3, which gives
            // an empty label. 1.0 gives the finished label. Anything else is rounded to a whole
            // percent; for example, 0.456 shows 46.
            if(0.0 == percent){
                if(3 != state){
                    playProgress = "已播0%";
                }else{
                    playProgress = "";
                }

            }else if(1.0 == percent){
                playProgress = "已播完";// 已播完。
            }else{
                // 已播xx%
                int p = (int)Math.round(percent*100);
                playProgress = "已播"+p+"%";
            }
            ViewUtils.setText(progressView, playProgress, View.GONE);
        }
    }

    /**
     * The long passes through BigDecimal and Integer.valueOf unchanged, but a value beyond int
     * range throws NumberFormatException. Ranges: 0 or less gives 00:00, 1–59 gives 00:SS, and
     * 60–3599 gives MM:SS. 3600–356399 gives HH:MM:SS, so 3725 becomes 01:02:05. 356400 and above
     * falls back to 00:00.
     */
    private String SecondsToTime(long v) {
        int timeSeconds = Integer.valueOf(new BigDecimal(v)
                .setScale(0, BigDecimal.ROUND_HALF_UP).toString());
        String time = "00:00";
        if (timeSeconds > 0 && timeSeconds < 60) {
            time = "00:" + (timeSeconds >= 10 ? timeSeconds : "0" + timeSeconds);
        } else if (timeSeconds >= 60 && timeSeconds < 60 * 60) {
            int minute = timeSeconds / 60;
            int second = timeSeconds % 60;
            time = (minute >= 10 ? minute : "0" + minute) + ":"
                    + (second >= 10 ? second : "0" + second);
        } else if (timeSeconds >= 60 * 60 && timeSeconds < 99 * 60 * 60) {
            int hour = timeSeconds / (3600);
            int minute = timeSeconds % 3600 / 60;
            int second = timeSeconds % 60;
            time = (hour >= 10 ? hour : "0" + hour) + ":"
                    + (minute >= 10 ? minute : "0" + minute) + ":"
                    + (second >= 10 ? second : "0" + second);
        }
        return time;
    }

}
