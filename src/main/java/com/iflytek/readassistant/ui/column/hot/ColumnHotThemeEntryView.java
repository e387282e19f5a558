/*
 * Shows one hot theme as an icon, a title and a one-line description. A tap opens the theme's
 * detail screen through ColumnHotThemeEntryClickListener, which reads the theme stored here. The
 * description depends on the theme type: type "1" shows how long ago the theme was updated, and
 * any other type shows how many people listened.
 */
package com.iflytek.readassistant.ui.column.hot;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.dependency.base.model.theme.ReadConfig;
import com.iflytek.readassistant.ui.main.article.util.ArticleViewUtils;
import com.iflytek.ys.common.glidewrapper.GlideRequestBuilder;
import com.iflytek.ys.core.util.common.DateUtils;
import com.iflytek.ys.core.util.log.Logger;

public class ColumnHotThemeEntryView extends FrameLayout {
    private ImageView iconView;
    private TextView descView;
    private TextView titleView;
    /**
     * Package-visible so the click listener can read it. It stays null until bindData receives a
     * non-null theme.
     */
    ReadConfig themeInfo;

    public ColumnHotThemeEntryView(@NonNull Context context) {
        this(context, null, 0);
    }

    public ColumnHotThemeEntryView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.ra_view_column_hot_theme_entry, this);
        iconView = (ImageView) findViewById(R.id.special_card_item_icon_imageview);
        titleView = (TextView) findViewById(R.id.special_card_item_title_textview);
        descView = (TextView) findViewById(R.id.special_card_item_desc_textview);
        setOnClickListener(new ColumnHotThemeEntryClickListener(this, context));
    }

    public final void bindData(ReadConfig themeInfo) {
        // A null theme leaves both the view and the stored theme as they were.
        if (themeInfo == null) {
            Logger.debug("ColumnHotThemeEntryView", "refreshData() | themeInfo is null");
            return;
        }
        this.themeInfo = themeInfo;
        String desc = "";
        if ("1".equals(themeInfo.getType())) {
            StringBuilder append = new StringBuilder();
            long updateTime = themeInfo.getUpdateTime();
            long distance = System.currentTimeMillis() - updateTime;
            // Picks the coarsest unit that fits the gap. Over a day shows month and day, over an
            // hour shows whole hours, over a minute shows whole minutes, and any smaller positive
            // gap shows "just now". A zero or negative gap, meaning an update time not in the
            // past, also falls back to the date. For example, a gap of 7,500,000 ms gives 2 hours.
            String time = distance > 86400000 ? DateUtils.format(updateTime, "MM月dd日") : distance > 3600000 ? (distance / 3600000) + "小时前" : distance > 60000 ? (distance / 60000) + "分钟前" : distance > 0 ? "刚刚" : DateUtils.format(updateTime, "MM月dd日");
            desc = append.append(time).append("更新").toString();
        } else {
            int listenerCount = themeInfo.getListenerCount();
            desc = ArticleViewUtils.formatCount(listenerCount, "0") + "人听过";
        }
        descView.setText(desc);
        titleView.setText(themeInfo.getTitle());
        GlideRequestBuilder.with(Glide.with(getContext())).load(themeInfo.getImageUrl()).asBitmap().format(DecodeFormat.PREFER_ARGB_8888).placeholder(R.drawable.ra_btn_fg_theme_default).error(R.drawable.ra_btn_fg_theme_default).into(iconView);
    }
}
