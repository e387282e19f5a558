/*
 * Keeps the mall list's fixed sections around the book items. After each batch is added,
 * onDataAdded takes out the headers and fillers and puts them back according to the data source.
 * First comes either the hot title with its strip or the plain title with a placeholder, then the
 * classic title, and finally four empty rows when there are no classic books.
 */
package com.iflytek.readassistant.ui.novelmall.presenter;

import com.iflytek.readassistant.base.contentlist.ContentListPresenter;
import com.iflytek.readassistant.base.contentlist.model.ContentItem;
import com.iflytek.readassistant.dependency.model.CardsInfo;
import com.iflytek.ys.core.util.common.CollectionUtils;

import java.util.List;

public final class NovelMallSectionList extends ContentListPresenter<Object, CardsInfo> {
	private ContentItem<CardsInfo> titleSection = new ContentItem<CardsInfo>(TYPE_TITLE, null);
	private ContentItem<CardsInfo> hotBooksSection = new ContentItem<CardsInfo>(TYPE_HOT_TITLE, null);
	private ContentItem<CardsInfo> recommendSection = new ContentItem<CardsInfo>(TYPE_HOT_RECOMMEND, null);
	private ContentItem<CardsInfo> classicSection = new ContentItem<CardsInfo>(TYPE_CLASSIC_TITLE, null);
	
	/** 书籍 placeholder */
	private ContentItem<CardsInfo> placeholderSection = new ContentItem<CardsInfo>(TYPE_RECOMMEND_PLACEHOLDER, null);
    /** 空数据占位 Item 类型 */
    public static final int TYPE_EMPTY_ITEM = 6;
    
    
	private ContentItem<CardsInfo> emptySection = new ContentItem<CardsInfo>(TYPE_EMPTY_ITEM, null);
	
	/** 书籍占位 Item 类型 */
    public static final int TYPE_RECOMMEND_PLACEHOLDER = 4;
    /** 热门推荐书籍 Item 类型 */
    public static final int TYPE_HOT_RECOMMEND = 5;
    /** 热门推荐标题 */
    public static final int TYPE_TITLE = 1;
    /** 经典书籍标题 */
    public static final int TYPE_CLASSIC_TITLE = 2;
    /** 热门推荐标题（带换一换） */
    public static final int TYPE_HOT_TITLE = 3;
    
    /** 类型的数目 */
    public static final int TYPE_COUNT  = 7;

    /**
     * Until this is set, onDataAdded leaves the sections as they are.
     */
    private NovelMallDataSource dataSource;

    public final void setDataSource(NovelMallDataSource newDataSource) {
    	this.dataSource = newDataSource;
    }
    
    @Override
    protected final void onDataAdded(List<ContentItem<CardsInfo>> books, boolean isReverse) {
    	super.onDataAdded(books, isReverse);
    	
    	if (this.dataSource == null) { 
    		return ; 
    	}
    	
    	// Each section object is reused, so removing it first keeps a rebuild from listing it
    	// twice.
    	contentList.remove(titleSection);
    	
    	contentList.remove(hotBooksSection);
    	contentList.remove(recommendSection);
    	
    	contentList.remove(placeholderSection);
    	contentList.remove(classicSection);
    	
    	// The empty rows are appended again below, so entries of TYPE_EMPTY_ITEM are cleared here
    	// through EmptyItemFilter.
    	contentList.removeAll(Integer.valueOf(TYPE_EMPTY_ITEM), new EmptyItemFilter(this));
    	//数据填充部分
    	if (CollectionUtils.isEmpty(this.dataSource.getHotBooks())) {
    		// With no hot books yet, the plain title and the placeholder take the first two slots.
    		contentList.insert(0, this.titleSection);
    		
			contentList.insert(1, this.placeholderSection);// 设置待填充占位
    	} else {
    		contentList.insert(0, this.hotBooksSection);
			
    		contentList.insert(1, this.recommendSection);
    	}
    	
    	// The classic title always sits third, ahead of the book items. For example, with both
    	// lists empty the list reads title, placeholder, classic title and four empty rows.
    	contentList.insert(2, this.classicSection);
    	if (CollectionUtils.isEmpty(this.dataSource.getRecommendBooks())) {  //经典书籍为空时添加空白占位
			final int emptyItemNumber = 4;
    		for (int i = 0; i < emptyItemNumber; i++) {
				contentList.add(this.emptySection);
			}
		}
    }
    

}
