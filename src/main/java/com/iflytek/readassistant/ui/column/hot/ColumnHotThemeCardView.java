/*
 * Builds a horizontal strip of theme entries from one card and shows the card's title above it.
 * Each non-null theme in the card's list becomes a ColumnHotThemeEntryView of fixed 125×65 dp,
 * added in list order. Rebinding replaces the previous entries.
 */
package com.iflytek.readassistant.ui.column.hot;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.dependency.base.model.theme.ReadConfig;
import com.iflytek.readassistant.dependency.model.CardsInfo;
import com.iflytek.ys.common.skin.manager.impl.SkinManager;
import com.iflytek.ys.core.util.ui.DimensionUtils;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.common.StringUtils;

/**
 * 热门频道主题卡片
 * 内容：标题TextView 主题列表容器   主题列表：头像 标题 文案
 */

public class ColumnHotThemeCardView extends FrameLayout {

    private TextView titleView;
    private LinearLayout cardContainer;

    public ColumnHotThemeCardView(@NonNull Context context) {
        this(context, null, 0);
    }

    public ColumnHotThemeCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.ra_view_column_hot_theme_card, this);
        titleView = (TextView) findViewById(R.id.column_special_card_title_textview);
        cardContainer = (LinearLayout) findViewById(R.id.column_special_card_root);
    }

    public final void bindCards(CardsInfo cardsInfo) {
        // Clearing first lets the view be rebound without piling up entries. On null or empty
        // input the strip ends up empty and the title keeps its old text.
        cardContainer.removeAllViews();
        if (cardsInfo == null || CollectionUtils.isEmpty(cardsInfo.getThemeInfoList())) {
            return;
        }
        int count = cardsInfo.getThemeInfoList().size();
        for (int i = 0; i < count; i++) {
            ReadConfig themeInfo = cardsInfo.getThemeInfoList().get(i);
            if (themeInfo != null) {
                ColumnHotThemeEntryView hotThemeEntryView = new ColumnHotThemeEntryView(getContext());
                hotThemeEntryView.bindData(themeInfo);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DimensionUtils.dip2px(getContext(), 125.0d), DimensionUtils.dip2px(getContext(), 65.0d));
                // Outer edges get 11 dp and inner gaps get 6 dp. With three themes the left/right
                // margins are 11/6, 6/6 and 6/11, and a single theme gets 11/11. The index also
                // counts skipped null themes, so if the last list element is null, the last shown
                // entry keeps a 6 dp right margin.
                layoutParams.leftMargin = DimensionUtils.dip2px(getContext(), i == 0 ? 11 : 6);
                layoutParams.rightMargin = DimensionUtils.dip2px(getContext(), i == count - 1 ? 11 : 6);
                cardContainer.addView(hotThemeEntryView, layoutParams);
            }
        }
        // An empty or null title falls back to the fixed default heading.
        String title = !StringUtils.isEmpty(cardsInfo.getTitle()) ? cardsInfo.getTitle() : "推荐主题";
        titleView.setText(title);
        SkinManager.getInstance().applySkin(this, true);
    }
}
