/*
 * Builds the rows of the ranking list from ContentItem entries and picks the view by item type:
 * type 1 is the column info header, type 2 is the guide row with the update time and play all, and
 * any other type is an article row. Article rows show their play state and read state. The
 * ItemStateRefreshPresenter calls back into refreshState, which updates only the visible article
 * rows in place. The article and play all handlers read dataSource and context from this adapter,
 * and destroy clears the context and detaches the state helper.
 */
package com.iflytek.readassistant.ui.column.rankarticle;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.readassistant.base.contentlist.model.ContentItem;
import com.iflytek.readassistant.base.contentlist.ContentListAdapter;
import com.iflytek.readassistant.business.data.metadata.ItemConverter;
import com.iflytek.readassistant.business.data.metadata.MetaDataUpdateHelper;
import com.iflytek.readassistant.dependency.model.CardsInfo;
import com.iflytek.readassistant.ui.column.ColumnArticleActionListener;
import com.iflytek.readassistant.ui.column.ColumnArticleItemView;
import com.iflytek.readassistant.ui.column.ColumnInfoView;
import com.iflytek.readassistant.ui.column.ColumnListItem;
import com.iflytek.readassistant.ui.document.handler.DocumentUtil;
import com.iflytek.readassistant.ui.main.article.ItemStateRefreshPresenter;
import com.iflytek.readassistant.ui.main.article.ItemStateView;
import com.iflytek.ys.common.skin.manager.impl.SkinManager;

/**
 * 排行榜文章列表adapter
 */
public final class RankArticleAdapter extends ContentListAdapter<ColumnListItem, CardsInfo> implements ItemStateView {

	// 上下文（构造函数中需要）
	Context context;
	// 文章操作监听（播放、详情等）
	private ColumnArticleActionListener articleListener = new RankArticleItemListener(
			this);
	// 听全部响应
	private RankArticlePlayAllListener playAllListener = new RankArticlePlayAllHandler(
			this);
	// 文章播放状态刷新帮助类
	private ItemStateRefreshPresenter contentStateHelper;

	/**
	 * The state helper is attached to this adapter, so it calls back through the ItemStateView
	 * methods below.
	 */
	public RankArticleAdapter(Context context) {
		super(context);
		this.context = context;
		this.contentStateHelper = new ItemStateRefreshPresenter();
		this.contentStateHelper.attachView(this);
	}

	@Override
	protected final long getContentItemId(int position, ContentItem<CardsInfo> contentListItem) {
		// Ids come from the data's hashCode, so items with equal data share an id. A null item or
		// null data gives -1.
		return contentListItem == null ? -1 : ((contentListItem.data == null) ? -1
				: contentListItem.data.hashCode());
	}

	@Override
	public final int getItemViewType(int position) {
		// The list framework uses this value to choose which recycled view to offer, and it
		// expects the value to lie between 0 and getViewTypeCount() minus 1.
		return dataSource.get(position).type;
	}

	@Override
	public final int getViewTypeCount() {
		// Three kinds of row: column header, guide row and article row.
		return 3;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ContentItem<CardsInfo> contentListItem = dataSource.get(position);
		if (contentListItem == null) {
			return null;
		}
		View returnView;
		// A recycled view is reused as it is. The instanceof checks below bind it by its real
		// class, not by the item type.
		if (convertView == null) {
			// 1：栏目信息，2：文章列表引导区
			if (1 == contentListItem.type) {
				returnView = new ColumnInfoView(context);
			} else if (2 == contentListItem.type) {
				returnView = new RankArticleGuideView(context);
			} else {
				returnView = new ColumnArticleItemView(context);
			}
		} else {
			returnView = convertView;
		}

		if (returnView instanceof ColumnInfoView) { // 如果是栏目信息
			ColumnInfoView columnInfoView = (ColumnInfoView) returnView;
			// Header rows take their column info from the item's CardsInfo, which
			// RankArticleListPresenter updates.
			columnInfoView.setColumnInfo(contentListItem.data.getColumnInfo());
		} else if (returnView instanceof RankArticleGuideView) { // 如果是文章列表引导区
			RankArticleGuideView guideView = (RankArticleGuideView) returnView;
			// 排行榜更新时间
			guideView.setUpdateDate(contentListItem.data.getUpdateTime());
			// 听全部响应
			guideView.setPlayAllListener(playAllListener);
		} else if (returnView instanceof ColumnArticleItemView) {
			ColumnArticleItemView columnArticleItemView = (ColumnArticleItemView) returnView;
			// 设置文章信息
			columnArticleItemView.setArticleInfo(contentListItem.data
					.getFirstArticle());
			// 设置文章操作点击响应
			columnArticleItemView.setActionListener(articleListener);
			// 设置播放状态
			String itemKey = ItemConverter.getItemKey(contentListItem.data
					.getFirstArticle());
			// The play state comes from DocumentUtil by item key and the read flag comes from
			// MetaDataUpdateHelper, so a newly bound row shows the current state at once.
			columnArticleItemView.updateState(
					DocumentUtil.getPlayState(itemKey),
					MetaDataUpdateHelper.getInstance().isRead(itemKey));
		}
		// 换肤相关
		SkinManager.getInstance().applySkin(returnView, true);
		return returnView;
	}

	/**
	 * The display callbacks of ItemStateView are left empty. Only refreshState does work in this
	 * adapter.
	 */
	@Override
	public final void showContent() {
	}

	@Override
	public final void showToast(String message) {
	}

	@Override
	public final void showError(String message) {
	}

	@Override
	public final void destroy() {
		super.destroy();
		// The context is dropped so the adapter no longer holds the activity. The detached helper
		// stops calling back.
		context = null;
		if (null != contentStateHelper) {
			contentStateHelper.onDetach();
			contentStateHelper = null;
		}
	}

	@Override
	public final void refreshState() {
		if (listView != null) {
			final int firstVisibleViewIndex = listView
					.getFirstVisiblePosition();
			final int lastVisibleViewIndex = listView
					.getLastVisiblePosition();
			// Walks only the rows on screen. The child index is the position minus the first
			// visible position, so positions 5 to 9 map to children 0 to 4. Rows that are not
			// articles are skipped, and each article row reads its state again using the item key
			// of the article it shows.
			for (int i = firstVisibleViewIndex; i <= lastVisibleViewIndex; i++) {
				View v = listView.getChildAt(i - firstVisibleViewIndex);
				if (v instanceof ColumnArticleItemView) {
					ColumnArticleItemView itemView = (ColumnArticleItemView) v;
					String itemKey = ItemConverter.getItemKey(itemView
							.getArticleInfo());
					itemView.updateState(
							DocumentUtil.getPlayState(itemKey),
							MetaDataUpdateHelper.getInstance().isRead(itemKey));
				}
			}
		}
	}
}
