/*
 * Builds a "contact customer service" row entirely in code, with no layout file. A horizontal
 * LinearLayout holds a title that takes the spare width and a contact text at the right end. The
 * whole row has a skinned list background, and a tap goes to CustomServiceClickListener, which
 * receives this view and the context.
 */
package com.iflytek.readassistant.ui.main.settings;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.bookreader.R;
import com.iflytek.ys.common.skin.manager.SkinAttrBuilder;

/**
 * 自定义选项卡-联系客服
 */
public class CustomServiceSettingView extends AbsSettingItemView {

	public CustomServiceSettingView(Context context) {
		this(context, null);
	}

	public CustomServiceSettingView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected final SettingItemType getItemType() {
		return SettingItemType.CUSTOM_SERVICE;
	}

	@Override
	protected final void initView(final Context context) {

		// The background is set through the skin builder, so the skin system chooses the list-item
		// drawable.
		SkinAttrBuilder.with(this).addAttr("background", R.drawable.ra_item_bg_list).apply(false);
		setOnClickListener(new CustomServiceClickListener(this, context));

		// 创建客服信息整体布局
		LinearLayout phoneContainer = new LinearLayout(context);
		phoneContainer.setOrientation(LinearLayout.HORIZONTAL);
		phoneContainer.setGravity(Gravity.CENTER);

		// 标题
		TextView titleText = new TextView(context);
		titleText.setTextSize(16);
		// Width 0 with weight 1 makes the title take all the width the contact text leaves, which
		// pushes the contact text to the right edge.
		LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(0,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		titleParams.weight = 1;
		phoneContainer.addView(titleText, titleParams);
		titleText.setText("联系客服");
		SkinAttrBuilder.with(titleText).addAttr("textColor", R.color.ra_color_title).apply(false);

		// 客服QQ号
		TextView phoneText = new TextView(context);
		phoneText.setText("QQ：123456789");
		phoneText.setGravity(Gravity.CENTER);
		phoneText.setTextSize(14);
		SkinAttrBuilder.with(phoneText).addAttr("textColor", R.color.ra_color_content_supplement).apply(false);
		LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		phoneContainer.addView(phoneText, contentParams);

		// Left and right margins use the same shared dimension, so the row content is inset
		// equally on both sides. Top and bottom margins stay 0.
		int leftMargin = resources
				.getDimensionPixelSize(R.dimen.common_margin_left_right);
		int topMargin = 0;
		int rightMargin = leftMargin;
		int bottomMargin = 0;

		// MATCH_PARENT in both directions lets the container fill this FrameLayout; its CENTER
		// gravity then centres the texts vertically.
		LayoutParams phoneParams = new FrameLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		phoneParams.setMargins(leftMargin, topMargin, rightMargin, bottomMargin);
		addView(phoneContainer, phoneParams);
	}

}
