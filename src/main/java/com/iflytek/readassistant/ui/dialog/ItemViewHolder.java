/*
 * Caches the three views of one subscribe row so that a recycled row can be bound again without
 * looking them up.
 */
package com.iflytek.readassistant.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class ItemViewHolder {
	final SubscribeAdapter adapter;

	ItemViewHolder(SubscribeAdapter adapter) {
		this.adapter = adapter;
	}

	ImageView avatarView;
	TextView nameView;
	View selectedView;
}
