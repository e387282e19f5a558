/*
 * Builds a horizontal row with a play button wrapped in a layout and a title that fills the
 * remaining width. Both clickable views share one ColumnArticleItemClickListener built around this
 * view, which can read the package-visible article and listener fields. setArticleInfo only
 * updates the title text; updateState recolours the title and swaps the play icon through
 * SkinAttrBuilder, starting the icon's animation while playing.
 */
package com.iflytek.readassistant.ui.column;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.dependency.model.ArticleInfo;
import com.iflytek.ys.common.skin.manager.SkinAttrBuilder;

/** One article row of a column: play button and title. */
public class ColumnArticleItemView extends LinearLayout {
    private final ImageView playView;
    private final TextView titleView;
    ArticleInfo article;
    ColumnArticleActionListener listener;

    public ColumnArticleItemView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        ColumnArticleItemClickListener clickListener = new ColumnArticleItemClickListener(this);
        LinearLayout playWrapper = new LinearLayout(context);
        // Ids are set on both clickable views, and the shared click listener receives whichever
        // view was tapped.
        playWrapper.setId(R.id.layout_column_article_item_play_wrapper);
        playWrapper.setOnClickListener(clickListener);
        playView = new ImageView(context);
        playView.setImageResource(R.drawable.ra_btn_fg_list_play_article);
        playWrapper.addView(playView);
        titleView = new TextView(context);
        titleView.setId(R.id.txtview_column_article_item_title);
        titleView.setOnClickListener(clickListener);
        addView(playWrapper);
        // Zero width with weight 1 makes the title take all width left after the play button.
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public final void setArticleInfo(ArticleInfo articleInfo) {
        article = articleInfo;
        titleView.setText(articleInfo == null ? null : articleInfo.getTitle());
    }

    public final ArticleInfo getArticleInfo() {
        return article;
    }

    public final void setActionListener(ColumnArticleActionListener actionListener) {
        listener = actionListener;
    }

    /** state 1 playing, 2 paused (current), other not current; read articles get the supplement colour. */
    public final void updateState(int state, boolean isRead) {
        // Traced: state 2 with isRead true gives ra_color_main; state 0 with isRead true gives the
        // supplement colour; state 0 with isRead false gives ra_color_title.
        int titleColor = state == 1 || state == 2 ? R.color.ra_color_main
                : isRead ? R.color.ra_color_content_supplement : R.color.ra_color_title;
        SkinAttrBuilder.with(titleView).addAttr("textColor", titleColor).apply(false);
        // Only state 1 shows the playing animation; every other state shows the plain play icon.
        SkinAttrBuilder.with(playView).addAttr("src", state == 1
                ? R.drawable.ra_animation_state_article_item_playing : R.drawable.ra_btn_fg_list_play_article).apply(false);
        // An AnimationDrawable does not start by itself, so it is started here, and only when the
        // drawable really is one.
        if (state == 1 && playView.getDrawable() instanceof AnimationDrawable) {
            ((AnimationDrawable) playView.getDrawable()).start();
        }
    }
}
