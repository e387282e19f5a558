/*
 * Adds the "about" row to a settings list, built on CommonSettingView with a fixed icon, title and
 * item type. Tapping it opens AboutActivity. Its 10 dp top margin sets it apart from the row
 * above.
 */
package com.iflytek.readassistant.ui.main.settings;

import android.content.Context;

import com.iflytek.readassistant.base.navigation.ActivityNavigator;
import com.iflytek.readassistant.bookreader.R;
import com.iflytek.ys.core.util.ui.DimensionUtils;

/**
 * 自定义选项卡-关于
 */
public final class AboutSettingView extends CommonSettingView {

	public AboutSettingView(Context context) {
		super(context);
	}


	@Override
	protected final int getIconRes() {
		return R.drawable.ra_ic_state_personal_list_about;
	}


	@Override
	protected final String getTitle() {
		return "关于";
	}


	@Override
	protected final SettingItemType getItemType() {
		return SettingItemType.ABOUT;
	}


	@Override
	protected final void onItemClick() {
		// Passes no extras, so AboutActivity gets everything it shows from its own lookups.
		ActivityNavigator.startActivity(context, AboutActivity.class, null);
	}


	@Override
	public final int getTopMargin() {
		// A positive value makes a list such as OtherSetActivity add this gap above the row and
		// hide the divider of the row before it.
		return DimensionUtils.dip2px(context, 10);
	}
}
