/*
 * Loads a theme's article list through the home article list presenter and keeps one theme
 * information card, of type 11, at the top of the list. The card is a static item shared by every
 * instance, so refreshThemeInfoView changes the card in whichever list currently holds it.
 * Classification is turned off for this list.
 */
package com.iflytek.readassistant.ui.column.hot.theme;

import com.iflytek.readassistant.base.contentlist.model.ContentItem;
import com.iflytek.readassistant.dependency.base.model.theme.ReadConfig;
import com.iflytek.readassistant.dependency.model.CardsInfo;
import com.iflytek.readassistant.ui.main.article.HomeArticleListPresenter;
import com.iflytek.readassistant.ui.main.article.model.ArticleSourceType;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐栏目推荐话题文章列表视图加载页面
 */
public final class ThemeDetailArticleListViewPresenter extends
		HomeArticleListPresenter {
	private static final String TAG = "ThemeDetailArticleListViewPresenter";

	/**
	 * 推荐话题栏目信息条目
	 */
	private static ContentItem<CardsInfo> themeInfoItem = new ContentItem<>(
			11, new CardsInfo());

	public final void setCategory(ArticleSourceType articleSourceType) {
		super.setCategory(articleSourceType);
	}

	@Override
	protected final void onDataAdded(List<ContentItem<CardsInfo>> items,
			boolean classifyPagerShown) {
		super.onDataAdded(items, classifyPagerShown);
		// 添加话题信息
		contentList.remove(themeInfoItem);
		// Removing the card first and then inserting it keeps the shared card at index 0 only
		// once, however many times data is added.
		contentList.insert(0, themeInfoItem);
	}

	public static void refreshThemeInfoView(ReadConfig themeInfo) {
		if (null == themeInfo) {
			Logger.warn(TAG, "refreshThemeInfoView() | themeInfo is null");
			return;
		}

		// The card stores a list, so the single theme is wrapped in a one-element list that is
		// handed to the card's data.
		List<ReadConfig> themeInfoList = new ArrayList<>();
		themeInfoList.add(themeInfo);
		if (null != themeInfoItem && null != themeInfoItem.data) {
			themeInfoItem.data.setThemeInfoList(themeInfoList);
		}
	}

	@Override
	protected final boolean isClassifyEnabled() {
		return false;
	}
}
