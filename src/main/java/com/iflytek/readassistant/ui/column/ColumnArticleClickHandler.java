/*
 * Handles play and detail taps on a column card's articles, using the owning ColumnView's card
 * data, context and playing flag. After a null check, both paths record two statistics events and
 * pick the event code by whether the view is playing. A play tap toggles pause when the article is
 * already the current broadcast document, and otherwise starts playback through ColumnView. A
 * detail tap loads the card's play list into the shared PlayListManager and then opens the browser
 * page for the article.
 */
package com.iflytek.readassistant.ui.column;

import com.iflytek.readassistant.base.navigation.ActivityNavigator;
import com.iflytek.readassistant.biz.article.helper.ArticleUrlHelper;
import com.iflytek.readassistant.business.data.metadata.ItemConverter;
import com.iflytek.readassistant.business.reporting.RecommendStatisticsHelper;
import com.iflytek.readassistant.business.speech.document.DocumentBroadcastControllerImpl;
import com.iflytek.readassistant.business.stats.umeng.DefaultUmengEventHelper;
import com.iflytek.readassistant.dependency.model.ArticleInfo;
import com.iflytek.readassistant.dependency.model.ArticleSource;
import com.iflytek.readassistant.dependency.model.ColumnInfo;
import com.iflytek.readassistant.dependency.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.EventExtraBuilder;
import com.iflytek.readassistant.ui.browser.BrowserData;
import com.iflytek.readassistant.ui.browser.BrowserFlag;
import com.iflytek.readassistant.ui.browser.PlayListManager;
import com.iflytek.readassistant.ui.document.handler.DocumentUtil;
import com.iflytek.readassistant.ui.document.handler.PlayListResult;
import com.iflytek.readassistant.ui.main.article.util.ArticleViewUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.toast.ToastUtils;

final class ColumnArticleClickHandler implements ColumnArticleActionListener {
	/**
	 * Owning card view; every tap reads its cardsInfo, context and playing fields.
	 */
	final ColumnView columnView;
	
	ColumnArticleClickHandler(ColumnView columnView) {
		this.columnView = columnView;
	}
	
	@Override
	public void onPlayClick(final ArticleInfo article) {
		// A missing card is handled like a missing article: a toast is shown and nothing is
		// recorded.
		if (null == article || columnView.cardsInfo == null) {
			ToastUtils.showToast(columnView.context, "文章为空");
			return;
		}
		//向友盟统计
		DefaultUmengEventHelper.recordEvent("homeColumnArticle_play_click_" + 
				(columnView.cardsInfo.getColumnInfo() != null ? columnView.cardsInfo.getColumnInfo().getColumnId() : ""));
        // 统计
		ColumnInfo columnInfo = columnView.cardsInfo.getColumnInfo();
        // The event code follows columnView.playing, so the same tap is counted under a different
        // code while the card is playing; a null column info records an empty section.
        DataStatisticsHelper.recordOpEvent(columnView.playing ?
        		"FT03007" : "FT03004",
				EventExtraBuilder.create().setExtra("d_section", columnInfo != null ? columnInfo.getTitle() : ""));
        // Tapping the article that is already the current document toggles play and pause instead
        // of restarting it.
        if (DocumentUtil.isCurrentArticleInfo(article)) {
            DocumentBroadcastControllerImpl.getInstance().togglePlayPause();
        } else {
            // Passes false with the tapped article, where the card's play-all button passes true.
            ColumnView.playArticles(columnView, false, article);
        }
	}

	@Override
	public void onDetailClick(final ArticleInfo article) {
		// A null article shows a toast and returns before any statistics are recorded.
		if (null == article) {
			ToastUtils.showToast(columnView.context, "文章为空");
			return;
		}
		//向友盟统计
		DefaultUmengEventHelper.recordEvent("homeColumnArticle_detail_click_" + 
				(columnView.cardsInfo.getColumnInfo() != null ? columnView.cardsInfo.getColumnInfo().getColumnId() : ""));
        // 统计
        ColumnInfo columnInfo = columnView.cardsInfo.getColumnInfo();
        DataStatisticsHelper.recordOpEvent(columnView.playing ?
        		"FT03008" : "FT03005",
				EventExtraBuilder.create().setExtra("d_section", columnInfo != null ? columnInfo.getTitle() : ""));
        // 统计每篇文章的点击事件
        RecommendStatisticsHelper.getInstance().recordArticleClickEvent(article);
        // The article click is recorded before this URL check, so an article without a content URL
        // is still counted but never opened.
        if (StringUtils.isEmpty(article.getContentUrl())) {
            ToastUtils.showToast(columnView.context, "文章详情地址为空");
            return;
        }
        // The play list built from the card and the tapped article's index in it go into the
        // PlayListManager singleton before the browser starts; setDocuments is called before
        // setIndex.
        PlayListResult result = columnView.buildPlayListResult(article);
        PlayListManager playListManager = PlayListManager.getInstance();
        playListManager.setDocuments(result.documents);
        playListManager.setIndex(result.index);
        
        //启动浏览器
        ArticleSource source = ColumnView.resolveSource(article);
        // The browser page hides its title, takes its URL from ArticleUrlHelper rather than the
        // raw content URL, and shows the add-to-document item only when ItemConverter reports the
        // article as enabled.
        ActivityNavigator.startActivity(columnView.context, BrowserData.create()
                .setId(article.getArticleId())
                .hideTitle()
                .setTitle(article.getTitle())
                .setUrl(ArticleUrlHelper.getUrl(article))
                .setImageUrl(ArticleViewUtils.getFirstTagName(article))
                .setSource(source)
                .setSourcePage(article.getSourcePage())
                .setResultFrom(article.getResultFrom())
                //显示添加至文档菜单项
                .setAddToDocFlag(ItemConverter.isItemEnabled(article) ?
                        BrowserFlag.FLAG_SHOW_WITH_ACTION : BrowserFlag.FLAG_NOT_SHOW)
                //显示大图内容页
                .setLargeImageDataList(article.getLargeImageList()));
	}
}
