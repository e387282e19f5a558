/*
 * Builds a standard tappable settings row from a shared layout: an optional icon, a title, a tip
 * text, an arrow and a bottom divider. Subclasses supply only the icon resource, the title, the
 * item type and the click action. initView pulls these in through the abstract hooks while the
 * base constructor runs. A tap anywhere on the row calls onItemClick.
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
import com.iflytek.ys.core.util.common.StringUtils;

/**
 * 通用设置视图
 */
public abstract class CommonSettingView extends AbsSettingItemView {

	protected LinearLayout rootLayout;
	protected ImageView iconView;
	protected TextView titleView;
	protected TextView hintView;
	protected TextView tipView;
	protected ImageView arrowView;
	protected View dividerView;

	public CommonSettingView(Context context) {
		this(context, null);
	}

	public CommonSettingView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected final void initView(Context context) {
		// Passing this as the root attaches the inflated layout directly to this FrameLayout, so
		// the findViewById calls below search that layout.
		LayoutInflater.from(context).inflate(R.layout.ra_view_common_setting_item, this);

		rootLayout = (LinearLayout) findViewById(R.id.ra_setting_item_root);
		iconView = (ImageView) findViewById(R.id.ra_setting_item_icon);
		titleView = (TextView) findViewById(R.id.ra_setting_item_title);
		hintView = (TextView) findViewById(R.id.ra_setting_item_hint);
		tipView = (TextView) findViewById(R.id.ra_setting_item_tip);
		arrowView = (ImageView) findViewById(R.id.ra_setting_item_arrow_enter);
		dividerView = findViewById(R.id.ra_setting_item_divider);

		int iconId = getIconRes();
		// A resource id of 0 or below means "no icon". The view is set to GONE so the title moves
		// into the freed space. For example, the agreement rows return 0 and get no icon.
		if (iconId <= 0) {
			iconView.setVisibility(View.GONE);
		} else {
			// The icon is set through the skin builder instead of setImageResource, so the skin
			// system controls which drawable is shown.
			SkinAttrBuilder.with(iconView).addAttr("src", iconId).apply(false);
		}
		titleView.setText(getTitle());
		SkinAttrBuilder.with(titleView).addAttr("textColor", R.color.ra_color_title).apply(false);
		SkinAttrBuilder.with(tipView).addAttr("textColor", R.color.ra_color_content_supplement).apply(false);
		// Stored here because the type comes from a hook that subclasses implement with a
		// constant.
		itemType = getItemType();

		// The listener is on the whole row, so the arrow and text have no separate click handling.
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onItemClick();
			}
		});
	}

	@Override
	public final void hideDivider() {
		// Called by the containing list, for example before a row that has a top margin and on the
		// last row.
		dividerView.setVisibility(View.GONE);
	}

	public final void setHint(String hint) {
		tipView.setText(hint);
		// An empty or null hint makes the tip INVISIBLE rather than GONE, so it keeps its place in
		// the layout. Any other text makes it visible.
		tipView.setVisibility(StringUtils.isEmpty((CharSequence) hint) ? View.INVISIBLE : View.VISIBLE);
	}
	
	/**
	 * 选项icon
	 */
	protected abstract int getIconRes();
	
	/**
	 * 选项标题
	 */
	protected abstract String getTitle();
	
	/**
	 * 选项点击事件
	 */
	protected abstract void onItemClick();
	
}
