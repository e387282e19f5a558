/*
 * List adapter for subscribe search results. setData stores the category and items without
 * refreshing, and getView builds a new row for each position from item.type: 4 is a
 * product-suggestion row, 12 is a recommended-link view, and anything else is a subscribe info
 * card. Card data is bound only when it is non-null. clearData empties the list and refreshes, and
 * destroy drops the context and listener.
 */
package com.iflytek.readassistant.ui.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.readassistant.base.contentlist.ContentListAdapter;
import com.iflytek.readassistant.base.contentlist.data.ContentItemList;
import com.iflytek.readassistant.base.contentlist.model.ContentItem;
import com.iflytek.readassistant.base.contentlist.view.ContentListEvent;
import com.iflytek.readassistant.base.contentlist.listener.ContentListListener;
import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.dependency.model.CardsInfo;
import com.iflytek.readassistant.ui.main.explore.hot.SubscribeSourceType;
import com.iflytek.readassistant.ui.main.explore.hot.SubscribeInfoView;
import com.iflytek.readassistant.ui.search.item.RecommendUrlView;
import com.iflytek.ys.common.skin.manager.impl.SkinManager;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 订阅搜索内容列表
 */
public final class SubscribeContentAdapter<CATEGORY> extends ContentListAdapter<CATEGORY, CardsInfo> {

	// 上下文环境
	Context context;

	private ContentListListener<CATEGORY> listener;

	private ContentItemList<ContentItem<CardsInfo>> items;

	private CATEGORY category;

	public SubscribeContentAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so no row is requested before setData.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ContentItem<CardsInfo> item = items.get(position);
		int size = items.size();

		Logger.d("SubscribeContentAdapter", "getView type = " + item.type);
		
		// The recycled view passed in is ignored, so every call inflates or constructs a fresh
		// row.
		View tempView = null;
		// 4:文章搜索中的产品建议
		if (4 == item.type) {
			// Inflated without a parent, and the click opens the product-suggestion screen through
			// this adapter's context.
			tempView = LayoutInflater.from(context).inflate(R.layout.ra_view_list_suggest_item, null);
			tempView.setOnClickListener(new ProductSuggestClickListener(this));
		} else if(12 == item.type){
			//12：搜索推荐的链接
			tempView = new RecommendUrlView(context);
		} else {
			// Used for every type other than 4 and 12.
			tempView = new SubscribeInfoView(context, R.layout.ra_view_search_subscribe_info_item);
			((SubscribeInfoView) tempView).setSourceType(SubscribeSourceType.SEARCH);
		}

		// Binding is chosen by the view's class, so only the matching branch runs. Null data
		// leaves the row unbound but still shown.
		if (tempView instanceof SubscribeInfoView) {
			((SubscribeInfoView) tempView).enableHighlight();
			if(item.data != null) {
				((SubscribeInfoView) tempView).bindData(item.data.getFirstSubscribe(), item.data);
			}
		}

		// The link row receives only the card id and the title from the item.
		if (tempView instanceof RecommendUrlView) {
			if(item.data != null) {
				((RecommendUrlView) tempView).setCardId(item.data.getCardId());
				((RecommendUrlView) tempView).setTitle(item.data.getTitle());
			}
		}
		// Every row is forced visible and re-skinned before it is returned.
		tempView.setVisibility(View.VISIBLE);
		SkinManager.getInstance().applySkin(tempView, true);
		return tempView;
	}

	@Override
	public void setListener(ContentListListener<CATEGORY> listener) {
		this.listener = listener;
	}

	@Override
	public void setListView(ContentListEvent event) {
	}

	@Override
	public void setData(CATEGORY category, ContentItemList<ContentItem<CardsInfo>> items) {
		this.category = category;
		// No refresh happens here, so the caller must notify the list after setData, unlike
		// clearData.
		this.items = items;
	}

	@Override
	public void clearData() {
		items = null;
		category = null;
		notifyDataSetChanged();
	}

	@Override
	public void destroy() {
		Logger.d("SubscribeContentAdapter", "destroy()");
		// After this, a product-suggestion click would pass a null context, because the listener
		// reads the field at click time.
		context = null;
		listener = null;
	}
}
