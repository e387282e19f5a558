/*
 * Builds a settings row that has an on/off switch, from a shared layout: an icon, a title, a
 * switch image and a bottom divider. Subclasses supply the title, the item type and two actions. A
 * tap on the switch image calls onSwitchClick, and a tap elsewhere on the row calls onItemClick.
 * The switch shows whatever was last passed to setChecked, which also keeps the switchOn field in
 * step.
 */
package com.iflytek.readassistant.ui.main.settings;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.bookreader.R;
import com.iflytek.ys.common.skin.manager.SkinAttrBuilder;

/**
 * 通用开关设置视图
 */
public abstract class CommonSwitchSettingView extends AbsSettingItemView {

	protected LinearLayout rootLayout;
	protected ImageView iconView;
	protected TextView titleView;
	protected ImageView switchButton;
	protected View dividerView;

	/**
	 * Mirrors the state last passed to setChecked. No click changes it directly.
	 */
	protected boolean switchOn;

	public CommonSwitchSettingView(Context context) {
		this(context, null);
	}

	public CommonSwitchSettingView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected final void initView(Context context) {
		LayoutInflater.from(context).inflate(R.layout.ra_view_common_switch_setting_item, this);

		rootLayout = (LinearLayout) findViewById(R.id.ra_setting_item_root);
		iconView = (ImageView) findViewById(R.id.ra_setting_item_icon);
		titleView = (TextView) findViewById(R.id.ra_setting_item_title);
		switchButton = (ImageView) findViewById(R.id.ra_setting_item_switch_btn);
		dividerView = findViewById(R.id.ra_setting_item_divider);

		// Every subclass gets this same icon resource, because there is no icon hook here.
		SkinAttrBuilder.with(iconView).addAttr("src", R.drawable.ra_ic_state_setting_icon_night_mode).apply(false);
		titleView.setText(getTitle());
		SkinAttrBuilder.with(titleView).addAttr("textColor", R.color.ra_color_title).apply(false);
		itemType = getItemType();

		switchButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The subclass changes its setting and shows the new state with setChecked.
				onSwitchClick();
			}
		});

		// The switch image has its own listener, so a tap on it goes only to onSwitchClick and not
		// to this row listener.
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onItemClick();
			}
		});
	}

	public final void setChecked(boolean switchOn) {
		this.switchOn = switchOn;
		// The selected state of the image is what shows the switch as on or off.
		switchButton.setSelected(switchOn);
	}

	public final void setSwitchEnabled(boolean enabled) {
		// Only the switch image is enabled or disabled; the row click keeps calling onItemClick.
		switchButton.setEnabled(enabled);
	}

	@Override
	public final void hideDivider() {
		dividerView.setVisibility(View.GONE);
	}

	/**
	 * 选项标题
	 */
	protected abstract String getTitle();

	/**
	 * 开关选项点击事件
	 */
	protected abstract void onSwitchClick();

	/**
	 * 选项点击事件
	 */
	protected abstract void onItemClick();

}
