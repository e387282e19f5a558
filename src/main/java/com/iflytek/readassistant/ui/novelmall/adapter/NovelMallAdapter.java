/*
 * Adapter for the novel mall list that turns each ContentItem into a row according to its type:
 * section titles, a placeholder or the hot-recommendation strip, empty filler rows, and novel rows
 * for every other type. A row is built only when no recycled view is given, and is then filled
 * according to its class. The strip shows the list passed in through setBooks, and novel rows open
 * the detail page on click.
 */
package com.iflytek.readassistant.ui.novelmall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.readassistant.base.contentlist.ContentListAdapter;
import com.iflytek.readassistant.base.contentlist.model.ContentItem;
import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.dependency.model.CardsInfo;
import com.iflytek.readassistant.dependency.model.NovelItem;
import com.iflytek.readassistant.ui.novelmall.presenter.NovelMallSectionList;
import com.iflytek.readassistant.ui.novelmall.view.ListTitleHintView;
import com.iflytek.readassistant.ui.novelmall.view.RecommendBookView;
import com.iflytek.readassistant.ui.search.item.NovelItemView;
import com.iflytek.ys.common.adapter.ItemViewClickListener;
import com.iflytek.ys.common.skin.manager.SkinAttrBuilder;

import java.util.List;

import lombok.Setter;

public final class NovelMallAdapter extends ContentListAdapter<Object, CardsInfo> {
	/**
	 * Books shown by RecommendBookView. It is null until setBooks is called, and every getView for
	 * that row passes the current list.
	 */
	private List<NovelItem> books;
	
	@Setter
	ItemViewClickListener<CardsInfo> clickListener;
	
	public NovelMallAdapter(Context context) {
		super(context);
	}
	
	@Override
	public final int getViewTypeCount() {
		return NovelMallSectionList.TYPE_COUNT;
	}
	
	@Override
	protected final long getContentItemId(int position, ContentItem contentItem) {
		return position;
	}
	
	/**
	 * Returns the item's own type. Android requires it to lie between 0 and getViewTypeCount()
	 * minus one, so any new type must stay below TYPE_COUNT.
	 */
	@Override
	public final int getItemViewType(int position) {
		return dataSource.get(position).type;
	}
	
	@Override
	public final View getView(final int position, View reusableView, ViewGroup parent) {
		final ContentItem contentItem = dataSource.get(position);
		final int viewType = contentItem.type;
		
		// A new row is built only when there is none to recycle. Recycled views come from the same
		// view type, so the class checks below match.
		if (reusableView == null) {
			Context context = parent.getContext();
			
			switch (viewType) {
			case NovelMallSectionList.TYPE_TITLE:
			case NovelMallSectionList.TYPE_CLASSIC_TITLE:
			case NovelMallSectionList.TYPE_HOT_TITLE:
				reusableView = new ListTitleHintView(context);
				break;
			case NovelMallSectionList.TYPE_RECOMMEND_PLACEHOLDER:
				reusableView = LayoutInflater.from(context)
						.inflate(R.layout.ra_view_recommend_book_placeholder, null);
				break;
			case NovelMallSectionList.TYPE_HOT_RECOMMEND:
				reusableView = new RecommendBookView(context);
				break;
			case NovelMallSectionList.TYPE_EMPTY_ITEM:
				reusableView = LayoutInflater.from(context)
						.inflate(R.layout.ra_view_home_column_hot_empty_item, null);
				break;
			// Any type not listed gets a NovelItemView.
			default:
				reusableView = new NovelItemView(context);
				break;
			}
		}


		// TYPE_TITLE and TYPE_HOT_TITLE both show 热门推荐, but only the hot title adds the 换一换
		// action, with a listener bound to this position.
		if (reusableView instanceof ListTitleHintView) {
			ListTitleHintView listTitleView = (ListTitleHintView) reusableView;
			switch (viewType) {
			case NovelMallSectionList.TYPE_TITLE: 
				listTitleView.setTitle("热门推荐");
				break;
			case NovelMallSectionList.TYPE_CLASSIC_TITLE: 
				listTitleView.setTitle("经典书籍");
				break;
			case NovelMallSectionList.TYPE_HOT_TITLE:
				listTitleView.setTitle("热门推荐");
				listTitleView.setActionText("换一换");
				
				listTitleView.setActionClickListener(new RefreshClickListener(this,position,listTitleView));
				break;
			default :
				break;
			}
		}
		
		
		// A new click listener is set on every bind, so a recycled row opens the book it now
		// shows.
		if (reusableView instanceof NovelItemView) {
			NovelItemView view = (NovelItemView)reusableView;
			
			view.setNovelItem(((CardsInfo) contentItem.data).getFirstNovelItem());
			
			view.setOnClickListener(new NovelItemClickListener(this,contentItem));
		
		} else if (reusableView instanceof RecommendBookView) { // 热门推荐
			RecommendBookView recommendBookView = (RecommendBookView) reusableView;
			
			recommendBookView.setBooks(books);
		} 
		
		SkinAttrBuilder.with(reusableView).apply(true);
		return reusableView;
	}
	
	
	public final void setBooks(List<NovelItem> books) {
		this.books = books;
	}

	
	
}
