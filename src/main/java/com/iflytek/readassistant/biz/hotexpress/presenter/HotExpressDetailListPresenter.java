/*
 * Keeps the theme detail list arranged as one header, then day labels, then articles. Items carry
 * a type: 0 for articles, 1 for the theme header, and 2 for day labels built from a placeholder
 * ArticleInfo that holds only an update time. After each addition, the labels are rebuilt from
 * scratch and the header is moved back to the top, so repeated loads do not duplicate either one.
 */
package com.iflytek.readassistant.biz.hotexpress.presenter;

import com.iflytek.readassistant.base.contentlist.ContentListPresenter;
import com.iflytek.readassistant.base.contentlist.model.ContentItem;
import com.iflytek.readassistant.dependency.model.ArticleInfo;
import com.iflytek.readassistant.dependency.model.CardsInfo;
import com.iflytek.readassistant.dependency.base.model.theme.ReadConfig;
import com.iflytek.readassistant.ui.column.ColumnListItem;
import com.iflytek.ys.core.util.common.DateUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 热点新闻文章列表
 * 
 */
public final class HotExpressDetailListPresenter extends
	ContentListPresenter<ColumnListItem, CardsInfo> {

	/** 主题头数据 */
	private ContentItem<CardsInfo> themeHeaderItem;
	
	/**
	 * The header's CardsInfo starts empty and is later filled by setThemeInfo; the same object is
	 * reused on every reinsertion.
	 */
	public HotExpressDetailListPresenter() {
		themeHeaderItem = new ContentItem<CardsInfo>(1, 
				new CardsInfo());
	}	
	
	/**
	 * 方法说明：设置主题信息
	 */
	public final void setThemeInfo(ReadConfig themeInfo) {
		if (themeInfo == null) {
			Logger.debug("HotExpressDetailListViewPresenter", "setThemeInfo() | themeInfo is null");
			return;
		}
		List<ReadConfig> readConfigs = new ArrayList<ReadConfig>();
		readConfigs.add(themeInfo);
		// Wraps the single theme in a one-element list because the header data stores a list.
		themeHeaderItem.data.setThemeInfoList(readConfigs);
	}
	
	@Override
	protected final void onDataAdded(
			List<ContentItem<CardsInfo>> contentItems, boolean append) {
		super.onDataAdded(contentItems, append);
		
		if (!isContentEmpty()) {
			if (contentList.getItems() == null) {
				Logger.debug("HotExpressDetailListViewPresenter", "addArticleClassifyItem()| contentDataList is null");
			} else {
				// 移除全部分类标签
				contentList.removeAll(2, new ItemTypeMatcher(this));
				
				List<ContentItem<CardsInfo>> contentDataList = contentList.getItems();
				if (contentDataList == null) {
					Logger.debug("HotExpressDetailListViewPresenter", "addArticleClassifyItem()| contentDataList is null");
				} else {
					int addCount = 0;
					// Example: items 0 and 1 from one day and item 2 from the next get a label at
					// 0 and a second at 2 + 1 = 3, since addCount counts the one label already
					// inserted ahead.
					long lastItemId = Long.MAX_VALUE;
					
					for (int i = 0; i < contentDataList.size(); i++) {
						ContentItem<CardsInfo> item = contentDataList.get(i);
						if (item == null || item.type != 0) {
							continue;
						}
						
						CardsInfo cardsInfo = item.data;
						if (cardsInfo == null) {
							continue;
						}
						
						ArticleInfo articleInfo = cardsInfo.getFirstArticle();
						if (articleInfo == null) {
							continue;
						}
						
						// 按更新时间进行分类标签设置
						long id = articleInfo.getUpdateTime();
						// Each label keeps the update time of the first article of its day, and
						// the following articles are compared against that time.
						if (!DateUtils.isSameDay(lastItemId, id)) { 
							// 对于每一块时间，添加分类标签
							lastItemId = id;
							CardsInfo cardsInfo2 = new CardsInfo();
							ArticleInfo articleInfo2 = new ArticleInfo();
							List<ArticleInfo> articleInfoList = new ArrayList<ArticleInfo>();
							articleInfo2.setUpdateTime(lastItemId);
							articleInfoList.add(articleInfo2);
							cardsInfo2.setArticleList(articleInfoList);
							ContentItem<CardsInfo> item2 = 
									new ContentItem<CardsInfo>(2, cardsInfo2);
							contentList.insert(addCount + i, item2);
							addCount++;
						}
					}
				}
			}
		}
		
		// 去掉旧头条
		contentList.remove(themeHeaderItem);
		// 加上新头条 
		contentList.insert(0, themeHeaderItem);
	}
}
