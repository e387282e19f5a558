/*
 * Builds the "other settings" screen in code: a title bar, a 1-pixel divider, and a scrolling
 * vertical list of rows. The list of row types is fixed when the activity is constructed. onCreate
 * builds the view tree, asks SettingItemFactory for one row per type, and spaces the rows
 * according to each row's top margin. The skin is then applied to the whole tree.
 */
package com.iflytek.readassistant.ui.main.settings;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.business.session.UserSessionAccess;
import com.iflytek.readassistant.ui.common.BaseActivity;
import com.iflytek.readassistant.ui.common.PageTitleView;
import com.iflytek.ys.common.skin.manager.SkinAttrBuilder;
import com.iflytek.ys.common.skin.manager.impl.SkinManager;
import com.iflytek.ys.core.util.ui.DimensionUtils;

import java.util.ArrayList;

/**
 * 其他设置页面
 */
public class OtherSetActivity extends BaseActivity{
	private LinearLayout rootLayout;
	private PageTitleView titleView;
	private ScrollView scrollView;
	private LinearLayout itemContainer;
	
	private ArrayList<SettingItemType> itemTypes;
	/**
	 * Holds the most recently added row while the list is built, so the row before a gap, and the
	 * final row, can have their dividers hidden.
	 */
	private AbsSettingItemView lastItemView;

	{
		// This instance initializer runs when the activity object is constructed, before onCreate.
		// The phone-binding check therefore reflects the session at that moment and is not re-read
		// later.
		itemTypes = new ArrayList<SettingItemType>();
		itemTypes.add(SettingItemType.NIGHT_MODE);
		itemTypes.add(SettingItemType.OFFLINE_MODE);
		itemTypes.add(SettingItemType.COUNT_DOWN);
		itemTypes.add(SettingItemType.HEADSET_CONTROL);
		// The bind-phone row is added only when no phone is bound. For example, with a bound phone
		// the list has 5 types instead of 6.
		if(!UserSessionAccess.getSession().isPhoneBound()) {
			itemTypes.add(SettingItemType.BIND_PHONE);
		}
		itemTypes.add(SettingItemType.ABOUT);
		lastItemView = null;
	}

	@Override
	protected final boolean hasTitleBar() {
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		rootLayout = new LinearLayout(this);
		rootLayout.setOrientation(LinearLayout.VERTICAL);
		SkinAttrBuilder.with(rootLayout).addAttr("background", R.color.ra_color_gray_background).apply(false);

		// 标题栏区域
		titleView = new PageTitleView(this);
		titleView.setHorizontalPadding(DimensionUtils.dip2px(this, 15), DimensionUtils.dip2px(this, 15))
		  .setTitleTextSize(17.0F)
		  .setTitle(R.string.set_name);
		LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, DimensionUtils.dip2px(this, 50));
		rootLayout.addView(titleView, titleParams);

		// 标题栏下边的条纹
		View dividerView = new View(this);
		SkinAttrBuilder.with(dividerView).addAttr("background", R.color.ra_color_divider_dark).apply(false);
		LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 1);
		rootLayout.addView(dividerView, dividerParams);

		// 列表内容
		scrollView = new ScrollView(this);
		itemContainer = new LinearLayout(this);
		itemContainer.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		scrollView.addView(itemContainer, contentParams);
		// The scroll view is added with the LinearLayout default parameters.
		rootLayout.addView(scrollView);

		setContentView(rootLayout);
		// Runs after setContentView and after itemContainer exists, because it adds rows into that
		// container.
		addSettingItems(this);

		// Called last so that the rows just added are inside rootLayout when it is passed to the
		// skin manager.
		SkinManager.getInstance().applySkin(rootLayout, true);
	}
	
	private void addSettingItems(Context context) {
		itemContainer.removeAllViews();

		for (int i = 0; i < itemTypes.size(); i++) {
			AbsSettingItemView itemView = SettingItemFactory.create(context,
					itemTypes.get(i));
			// The factory returns null for types it has no row for, and those types are skipped
			// without leaving a gap.
			if (itemView == null)
				continue;

			LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			int topMargin = itemView.getTopMargin();
			// A row with a positive top margin starts a new group. The previous row's divider is
			// hidden so no line sits directly above the gap. For example, ABOUT asks for 10 dp, so
			// the row before it loses its divider.
			if (topMargin > 0) {
				itemParams.topMargin = topMargin;//距离上方
				if (lastItemView != null) {
					lastItemView.hideDivider();
				}
			}
			itemContainer.addView(itemView, itemParams);

			lastItemView = itemView;
		}

		// The last row never shows a bottom divider. If no row was added, nothing is hidden.
		if (lastItemView != null) {
			lastItemView.hideDivider();
		}
	}

	
}
