/*
 * Header of a column or theme page with a cover picture, a title and a description. setColumnInfo
 * and setThemeInfo each read their model's fields and hand them to show, and a null model leaves
 * the header unchanged. show sets the texts, hides an empty description and loads the cover with
 * Glide, and release clears that load when the page closes.
 */
package com.iflytek.readassistant.ui.column;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.dependency.base.model.theme.ReadConfig;
import com.iflytek.readassistant.dependency.model.ColumnInfo;

/** Header of a column or theme page: cover, title and description. */
public class ColumnInfoView extends LinearLayout {
    private final ImageView coverView;
    private final TextView titleView;
    private final TextView descView;

    public ColumnInfoView(Context context) {
        this(context, null);
    }

    public ColumnInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        coverView = new ImageView(context);
        coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // With adjustViewBounds set and a wrap-content height, the cover's height can follow the
        // picture's proportions.
        coverView.setAdjustViewBounds(true);
        titleView = new TextView(context);
        titleView.setTextSize(18);
        descView = new TextView(context);
        addView(coverView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(titleView);
        addView(descView);
    }

    public final void setColumnInfo(ColumnInfo info) {
        if (info == null) {
            return;
        }
        // The large picture is used when its url is non-null; only a null url falls back to the
        // small one, so an empty string is still used.
        show(info.getTitle(), info.getDesc(), info.getLargeImgUrl() != null ? info.getLargeImgUrl() : info.getImgUrl());
    }

    public final void setThemeInfo(ReadConfig themeInfo) {
        if (themeInfo == null) {
            return;
        }
        show(themeInfo.getTitle(), themeInfo.getDescription(), themeInfo.getCoverUrl());
    }

    private void show(String title, String desc, String imageUrl) {
        titleView.setText(title);
        descView.setText(desc);
        // A null or empty description hides its view so it leaves no blank line.
        descView.setVisibility(desc == null || desc.isEmpty() ? View.GONE : View.VISIBLE);
        Glide.with(getContext()).load(imageUrl).placeholder(R.drawable.ra_btn_fg_theme_default)
                .error(R.drawable.ra_btn_fg_theme_default).into(coverView);
    }

    /** Stops the cover load (page closing). */
    public final void release() {
        // Clears Glide's request on the cover so a load still running does not write into the view
        // after the page closes.
        Glide.clear(coverView);
    }
}
