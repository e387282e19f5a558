/*
 * Builds a vertical shelf cell in code: an 80×106 dp cover, a title of at most two lines and a
 * progress line. setItem fills all three from a NovelItem and loads the cover with Glide, showing
 * the default cover while loading or on failure. setState recolours only the title, through the
 * skin manager.
 */
package com.iflytek.readassistant.ui.main.document.filedoc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.dependency.base.model.novel.ReadProgressInfo;
import com.iflytek.readassistant.dependency.model.NovelItem;
import com.iflytek.ys.common.skin.manager.SkinAttrBuilder;
import com.iflytek.ys.core.util.ui.DimensionUtils;

/**
 * A book of the shelf: cover, title and how far it was listened to; the title takes the main
 * colour while the book plays.
 */
public class FileDocItemView extends LinearLayout {
    private final ImageView coverView;
    private final TextView titleView;
    private final TextView progressView;
    private NovelItem item;

    public FileDocItemView(Context context) {
        this(context, null);
    }

    public FileDocItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setId(R.id.ra_view_file_item_root);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = DimensionUtils.dip2px(context, 8);
        setPadding(padding, padding, padding, padding);
        coverView = new ImageView(context);
        coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Width and height are given in dp and converted, keeping a cover ratio of about 3:4 at
        // any density.
        addView(coverView, new LayoutParams(DimensionUtils.dip2px(context, 80), DimensionUtils.dip2px(context, 106)));
        titleView = new TextView(context);
        titleView.setMaxLines(2);
        titleView.setTextSize(13);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        progressView = new TextView(context);
        progressView.setTextSize(11);
        addView(progressView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        SkinAttrBuilder.with(progressView).addAttr("textColor", R.color.ra_color_content_supplement).apply(false);
    }

    public void setItem(NovelItem item) {
        // The item must be non-null, since its title is read right away.
        this.item = item;
        titleView.setText(item.getTitle());
        Glide.with(getContext()).load(item.getCoverUrl()).placeholder(R.drawable.ra_ic_state_mainpage_novel_default)
                .error(R.drawable.ra_ic_state_mainpage_novel_default).into(coverView);
        ReadProgressInfo progress = item.getBroadcastProgressInfo();
        // A book with no progress info counts as 0, which shows as unread.
        double percent = progress == null ? 0 : progress.getPercent();
        // Percent is a fraction from 0 to 1 and is truncated, not rounded: 0.456 shows 已播45%,
        // 0.999 shows 已播99%, and only 1 or more shows 已播完.
        progressView.setText(percent <= 0 ? "未读" : percent >= 1 ? "已播完" : "已播" + (int) (percent * 100) + "%");
    }

    public NovelItem getItem() {
        return item;
    }

    /** @param state 1 playing, 2 paused, 3 not the current book (DocumentViewHelper) */
    public void setState(int state) {
        // Playing (1) and paused (2) both take the main colour; only 3 restores the normal title
        // colour.
        SkinAttrBuilder.with(titleView).addAttr("textColor", state == 3 ? R.color.ra_color_title : R.color.ra_color_main)
                .apply(false);
    }
}
