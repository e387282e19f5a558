/*
 * Share card view: a vertical column of title, source name and content. The content is capped at
 * three lines unless detail mode lifts the cap. `setShareCardInfo` fills the texts and keeps the
 * card. A tap anywhere on the card calls the click listener with this view, the `layout_root` id
 * and that card. The setup methods return the view so calls can be chained.
 */
package com.iflytek.readassistant.ui.main.settings.usershare;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.base.contentlist.callback.OnComponentClickListener;
import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.business.usershare.model.OfflineEntryModel;
import com.iflytek.readassistant.dependency.model.ArticleInfo;
import com.iflytek.ys.common.skin.manager.SkinAttrBuilder;
import com.iflytek.ys.core.util.ui.DimensionUtils;

/**
 * A share card: the shared article's title, source and opening lines. A tap on the card is
 * reported as layout_root. In detail mode (the card heading the share detail) the whole text
 * shows.
 */
final class UserShareArticleItemView extends LinearLayout implements View.OnClickListener {
    private final TextView titleView;
    private final TextView sourceView;
    private final TextView contentView;
    /**
     * The card last bound, handed back on click; null until `setShareCardInfo` is called or when
     * it is given null.
     */
    private OfflineEntryModel card;
    private OnComponentClickListener<OfflineEntryModel> listener;

    UserShareArticleItemView(Context context) {
        super(context);
        // The view takes the id it reports in clicks, so listeners can compare the two.
        setId(R.id.layout_root);
        setOrientation(VERTICAL);
        int padding = DimensionUtils.dip2px(context, 15);
        setPadding(padding, padding, padding, padding);
        titleView = new TextView(context);
        titleView.setTextSize(16);
        sourceView = new TextView(context);
        sourceView.setTextSize(12);
        contentView = new TextView(context);
        // Three lines in list mode; `setDetailMode` raises the cap.
        contentView.setMaxLines(3);
        addView(titleView);
        addView(sourceView);
        addView(contentView);
        // The whole card is the click target; the child text views set no listeners of their own.
        setOnClickListener(this);
        SkinAttrBuilder.with(this).addAttr("background", R.color.color_white_bg).apply(false);
        SkinAttrBuilder.with(titleView).addAttr("textColor", R.color.ra_color_title).apply(false);
        SkinAttrBuilder.with(sourceView).addAttr("textColor", R.color.ra_color_content_supplement).apply(false);
    }

    /** The card is shown in the host's list; returns this view. */
    View setItemHost(ShareItemHost host) {
        return this;
    }

    UserShareArticleItemView setDetailMode() {
        // `Integer.MAX_VALUE` lifts the line cap, so the full content shows in the detail header.
        contentView.setMaxLines(Integer.MAX_VALUE);
        return this;
    }

    View build() {
        return this;
    }

    void setShareCardInfo(OfflineEntryModel card) {
        this.card = card;
        // A null card or an article-less card empties all three texts instead of keeping old ones.
        ArticleInfo article = card == null ? null : card.getArticleInfo();
        titleView.setText(article == null ? "" : article.getTitle());
        // The source line shows the article's subscription name.
        sourceView.setText(article == null ? "" : article.getSubscribeInfoName());
        contentView.setText(article == null ? "" : article.getContent());
    }

    void setOnComponentClickListener(OnComponentClickListener<OfflineEntryModel> listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // The last argument is always null. The card is passed as stored, so it may be null if
            // no card was bound.
            listener.onComponentClicked(this, R.id.layout_root, card, null);
        }
    }
}
