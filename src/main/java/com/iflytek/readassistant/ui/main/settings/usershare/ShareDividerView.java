/*
 * A vertical row inflated from the share-detail divider layout, with a skinned white background;
 * the detail adapter builds it for type 2 items and toggles its inner divider.
 */
package com.iflytek.readassistant.ui.main.settings.usershare;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.iflytek.readassistant.bookreader.R;
import com.iflytek.ys.common.skin.manager.SkinAttrBuilder;

public final class ShareDividerView extends LinearLayout {

	public final void setDividerVisible(boolean visible) {
		// GONE rather than INVISIBLE, so a hidden divider takes up no space.
		findViewById(R.id.divider).setVisibility(visible ? VISIBLE : GONE);
	}

	public ShareDividerView(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.ra_view_share_detail_divider, this);
		setOrientation(VERTICAL);
		SkinAttrBuilder.with(this).addAttr("background", R.color.color_white_bg).apply(false);
	}
}
