/*
 * Backs the subscribe-guide list. Each subscribe info becomes a row with a circular avatar, a name
 * and a selected state, and one fixed "add more" row follows them. Rows are recycled per view
 * type, and each bind attaches a new click listener. Row taps report through the SelectionListener
 * given to setCallback.
 */
package com.iflytek.readassistant.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.dependency.model.SubscribeInfo;
import com.iflytek.ys.common.glidewrapper.GlideCircleTransform;
import com.iflytek.ys.common.glidewrapper.GlideRequestBuilder;
import com.iflytek.ys.common.skin.manager.impl.SkinManager;

import java.util.List;

public final class SubscribeAdapter extends BaseAdapter {

	private Context context;
	private List<SubscribeInfo> subscribeInfos;

	public SubscribeAdapter(Context context) {
		this.context = context;
	}

	/**
	 * This is package-visible so that SubscribeItemClickListener can call it. It may stay null,
	 * and then a tap only toggles the row.
	 */
	SelectionListener callback;

	public void setCallback(SelectionListener callback) {
		this.callback = callback;
	}

	public void setSubscribeInfos(List<SubscribeInfo> subscribeInfos) {
		// The list is kept by reference, so row taps change the selected flag on the caller's own
		// elements.
		this.subscribeInfos = subscribeInfos;
	}

	public List<SubscribeInfo> getSubscribeInfos() {
		return subscribeInfos;
	}

	@Override
	public int getCount() {
		// 最后一项为“添加更多”入口
		int count = subscribeInfos == null ? 0 : subscribeInfos.size();
		// The extra slot is the add-more row. Three infos give a count of 4, and a null or empty
		// list gives 1.
		return count + 1;
	}

	@Override
	public Object getItem(int index) {
		return index == getCount() - 1 ? null : subscribeInfos.get(index);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		// Type 1 marks the add-more row and type 0 the subscribe rows, matching the two declared
		// types, so a recycled view always has the same layout.
		return position == getCount() - 1 ? 1 : 0;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public View getView(int index, View contentView, ViewGroup parent) {
		if (index == getCount() - 1) {
			if (contentView == null) {
				contentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ra_view_subscribe_guide_add_more_item, parent, false);
			}
			contentView.setOnClickListener(new AddMoreClickListener(this, parent));
		} else {
			final SubscribeInfo subscribeInfo = subscribeInfos.get(index);
			final ItemViewHolder holder;
			if (contentView == null) {
				contentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ra_view_subscribe_guide_item, parent, false);
				holder = new ItemViewHolder(this);
				holder.avatarView = (ImageView) contentView.findViewById(R.id.subscribe_guide_item_imageview);
				holder.nameView = (TextView) contentView.findViewById(R.id.subscribe_guide_item_name_textview);
				holder.selectedView = contentView.findViewById(R.id.subscribe_guide_root);
				contentView.setTag(holder);
			} else {
				// The cast holds because the separate view types keep add-more views, which carry
				// no tag, out of this branch.
				holder = (ItemViewHolder) contentView.getTag();
			}
			if (subscribeInfo != null) {
				holder.nameView.setText(subscribeInfo.getName());
				GlideRequestBuilder.with(Glide.with(context)).load(subscribeInfo.getImageUrl()).centerCrop().placeholder(R.drawable.ra_ic_state_portrait_choice_nor).error(R.drawable.ra_ic_state_portrait_choice_nor).transform(new BitmapTransformation[]{new GlideCircleTransform(context)}).into(holder.avatarView);
				// The selection is redrawn from the model on each bind, since a recycled row may
				// still show another item's state.
				holder.selectedView.setSelected(subscribeInfo.isSelected());

				contentView.setOnClickListener(new SubscribeItemClickListener(this, holder, subscribeInfo));
			}
		}
		SkinManager.getInstance().applySkin(contentView, true);
		return contentView;
	}

}
