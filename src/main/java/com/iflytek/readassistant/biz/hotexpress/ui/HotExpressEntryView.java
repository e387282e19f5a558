/*
 * Entry card for the hot-news group. It shows an update-count badge, the titles of the first two
 * articles and a play-all button, and it tracks the group's theme for opening the detail page.
 * Clicks go to EntryClickListener, which reads the package-private badge, theme and listener
 * fields. setPlayState swaps the play-state icon between a static drawable, a paused frame and a
 * running animation, and hides it for state 3.
 */
package com.iflytek.readassistant.biz.hotexpress.ui;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.dependency.base.model.theme.ReadConfig;
import com.iflytek.readassistant.dependency.model.ArticleInfo;
import com.iflytek.readassistant.dependency.model.CardsInfo;
import com.iflytek.ys.common.skin.manager.SkinAttrBuilder;
import com.iflytek.ys.core.util.common.CollectionUtils;

import java.util.List;

public class HotExpressEntryView extends FrameLayout {
    /**
     * This is set before the constructor body runs, so the constructor can register it on the root
     * area and the play button.
     */
    private View.OnClickListener clickListener = new EntryClickListener(this);

    private View rootView;
    /**
     * Package-private so EntryClickListener can hide the badge on click.
     */
    TextView updateCountView;
    private TextView titleOneView;
    private TextView titleTwoView;
    private View playButton;
    private ImageView playStateIcon;

    /**
     * Set by setItem and passed to the listener when the root area is clicked. It stays null until
     * a non-null CardsInfo is bound.
     */
    ReadConfig themeInfo;
    EntryListener listener;

    public HotExpressEntryView(Context context) {
        this(context, null, 0);
    }

    public HotExpressEntryView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater.from(context).inflate(R.layout.ra_view_hot_express_entry, this);
        rootView = findViewById(R.id.hot_express_entry_root_part);
        updateCountView = (TextView) findViewById(R.id.hot_express_entry_update_count);
        titleOneView = (TextView) findViewById(R.id.hot_express_entry_news_title_one);
        titleTwoView = (TextView) findViewById(R.id.hot_express_entry_news_title_two);
        playButton = findViewById(R.id.hot_express_entry_play_btn);
        playStateIcon = (ImageView) findViewById(R.id.btn_play_state);

        rootView.setOnClickListener(clickListener);
        playButton.setOnClickListener(clickListener);
    }

    public final void setListener(EntryListener listener) {
        this.listener = listener;
    }

    public final void setUpdateCount(int updateCount) {
        // A zero or negative count hides the badge instead of showing a zero. For example, 3 shows
        // the text 3, while 0 hides it.
        if (updateCount > 0) {
            updateCountView.setVisibility(View.VISIBLE);
            updateCountView.setText(String.valueOf(updateCount));
        } else {
            updateCountView.setVisibility(View.GONE);
        }
    }

    public final void setItem(CardsInfo items) {
        if (items != null) {
            // A null CardsInfo leaves the theme and both titles as they were.
            themeInfo = items.getFirstThemeInfo();

            ArticleInfo articleInfo = items.getFirstArticle();
            if (articleInfo != null) {
                titleOneView.setText(articleInfo.getTitle());
            }

            List<ArticleInfo> articleInfoList = items.getArticleList();
            // The second title is taken from index 1 only when the list holds at least two
            // articles. Otherwise the second title keeps whatever text it had before.
            if (!CollectionUtils.isEmpty(articleInfoList) && articleInfoList.size() >= 2) {
                articleInfo = articleInfoList.get(1);
                if (articleInfo != null) {
                    titleTwoView.setText(articleInfo.getTitle());
                }
            }
        }
    }

    /**
     * 设置播放状态
     *
     * @param playState 播放状态
     */
    public final void setPlayState(int playState) {
        boolean refresh = false;

        // States other than 1 and 2 fall back to the plain play-article icon.
        int continueResId = R.drawable.ra_btn_fg_list_play_article;
        switch (playState) {
            case 2:
                // 暂停
                continueResId = R.drawable.ra_animation_state_article_item_playing_1;
                break;
            case 1:
                // 播放中
                continueResId = R.drawable.ra_animation_state_article_item_playing;
                refresh = true;
                break;
            default:
                break;
        }

        // 状态 3 时隐藏播放状态图标
        if (playState == 3) {
            playStateIcon.setVisibility(GONE);
        } else {
            playStateIcon.setVisibility(VISIBLE);
            SkinAttrBuilder.with(playStateIcon).addAttr("src", continueResId).apply(false);
            // Only state 1 starts the animation. The cast relies on the applied playing drawable
            // being an AnimationDrawable.
            if (refresh) {
                ((AnimationDrawable) playStateIcon.getDrawable()).start();
            }
        }
    }
}
