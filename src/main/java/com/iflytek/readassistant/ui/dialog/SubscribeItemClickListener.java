/*
 * Toggles one subscribe row's selection in both the view and the model, then notifies the
 * adapter's callback if one is set.
 */
package com.iflytek.readassistant.ui.dialog;

import android.view.View;

import com.iflytek.readassistant.dependency.model.SubscribeInfo;

final class SubscribeItemClickListener implements View.OnClickListener {
	final SubscribeAdapter adapter;
	final ItemViewHolder holder;
	final SubscribeInfo subscribeInfo;

	SubscribeItemClickListener(SubscribeAdapter adapter, ItemViewHolder holder, SubscribeInfo subscribeInfo) {
		this.adapter = adapter;
		this.holder = holder;
		this.subscribeInfo = subscribeInfo;
	}

	@Override
	public void onClick(View view) {
		// The view is updated first, while isSelected still holds the old value. Swapping these
		// two lines would leave the view showing the old state.
		holder.selectedView.setSelected(!subscribeInfo.isSelected());
		subscribeInfo.setSelected(!subscribeInfo.isSelected());
		if (adapter.callback != null) {
			adapter.callback.onSelectionChanged();
		}
	}
}
