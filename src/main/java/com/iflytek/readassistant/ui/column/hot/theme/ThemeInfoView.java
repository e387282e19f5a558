/*
 * Header for a theme detail screen showing the theme's cover image, title, description and play
 * count with a listen suffix. bindData fills these from one theme and can be called again to
 * rebind.
 */
package com.iflytek.readassistant.ui.column.hot.theme;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.dependency.base.model.theme.ReadConfig;
import com.iflytek.readassistant.ui.main.article.util.ArticleViewUtils;
import com.iflytek.ys.common.glidewrapper.GlideRequestBuilder;

public class ThemeInfoView extends FrameLayout {
    private ImageView imageView;
    private View infoLayout;
    private TextView countView;
    private TextView descView;
    private TextView titleView;
    private ReadConfig themeInfo;

    public ThemeInfoView(Context context) {
        this(context, null);
    }

    public ThemeInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThemeInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is inflated into this view, so the lookups below find its children.
        LayoutInflater.from(context).inflate(R.layout.ra_view_theme_info_view, this);
        this.infoLayout = findViewById(R.id.layout_theme_info);
        this.imageView = (ImageView) findViewById(R.id.theme_img);
        this.titleView = (TextView) findViewById(R.id.txtview_theme_title);
        this.descView = (TextView) findViewById(R.id.txtview_theme_desc);
        this.countView = (TextView) findViewById(R.id.txtview_theme_count);
    }

    public final void bindData(ReadConfig themeInfo) {
        // A null theme leaves whatever was shown before.
        if (themeInfo != null) {
            this.themeInfo = themeInfo;
            this.titleView.setText(themeInfo.getTitle());
            this.descView.setText(themeInfo.getDescription());
            // The count is formatted by ArticleViewUtils.formatCount with "0" as its second
            // argument, then given the listen-count suffix.
            this.countView.setText(ArticleViewUtils.formatCount(themeInfo.getPlayCount(), "0") + "次收听");
            // The cover loads asynchronously as an ARGB_8888 bitmap. The default theme drawable
            // shows while it loads and stays if loading fails.
            GlideRequestBuilder.with(Glide.with(getContext())).load(themeInfo.getCoverUrl()).asBitmap().format(DecodeFormat.PREFER_ARGB_8888).placeholder(R.drawable.ra_btn_fg_theme_default).error(R.drawable.ra_btn_fg_theme_default).into(this.imageView);
        }
    }
}
