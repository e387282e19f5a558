/*
 * Handles clicks on the parts of an article card in an ArticleContentAdapter list.
 * onComponentClicked accepts only an ArticleInfo identifier on a CommonArticleView, then branches
 * on the clicked view id. The card root opens the article in the browser after loading the
 * adapter's readable list into PlayListManager. The subscribe area opens SubscribeDetailActivity,
 * the play button hands off to the adapter's play handler, the share button shares through
 * ShareRoute, and add-to-list defers to DocumentListToggleCallback behind a login check. Each
 * branch first records statistics events chosen by the owner adapter's category, and reads the
 * adapter's context and source type.
 */
package com.iflytek.readassistant.ui.main.article.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.iflytek.readassistant.base.app.activity.ActivityStack;
import com.iflytek.readassistant.base.contentlist.callback.OnComponentClickListener;
import com.iflytek.readassistant.base.navigation.ActivityNavigator;
import com.iflytek.readassistant.biz.explore.impl.ChannelManagerFactory;
import com.iflytek.readassistant.biz.explore.model.Channel;
import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.business.data.metadata.DataUtils;
import com.iflytek.readassistant.business.data.metadata.MetaDataUtils;
import com.iflytek.readassistant.business.data.model.MetaData;
import com.iflytek.readassistant.business.data.model.PlayListItem;
import com.iflytek.readassistant.business.reporting.RecommendStatisticsHelper;
import com.iflytek.readassistant.business.session.LoginHelper;
import com.iflytek.readassistant.business.speech.document.readable.CommonReadable;
import com.iflytek.readassistant.business.stats.umeng.DefaultUmengEventHelper;
import com.iflytek.readassistant.dependency.model.ArticleInfo;
import com.iflytek.readassistant.dependency.model.ArticleSource;
import com.iflytek.readassistant.dependency.model.CardsInfo;
import com.iflytek.readassistant.dependency.model.TtsSource;
import com.iflytek.readassistant.dependency.base.model.theme.ReadConfig;
import com.iflytek.readassistant.dependency.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.EventExtraBuilder;
import com.iflytek.readassistant.route.ModuleFactory;
import com.iflytek.readassistant.route.share.ShareRoute;
import com.iflytek.readassistant.route.share.config.ShareMode;
import com.iflytek.readassistant.ui.browser.BrowserData;
import com.iflytek.readassistant.ui.browser.BrowserFlag;
import com.iflytek.readassistant.ui.browser.PlayListManager;
import com.iflytek.readassistant.ui.main.article.model.ArticleSourceType;
import com.iflytek.readassistant.ui.main.article.view.cards.CommonArticleView;
import com.iflytek.readassistant.ui.main.document.documentlist.DocumentSortSetting;
import com.iflytek.readassistant.ui.main.explore.detail.SubscribeDetailActivity;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

/**
 * Bound to the adapter whose category, context and source type decide which events are recorded
 * and how pages are opened, plus the position given by its creator.
 */
final class ArticleContentClickListener implements OnComponentClickListener {
	final ArticleContentAdapter owner;
	/**
	 * 位置
	 */
	int position;
	
	public ArticleContentClickListener(ArticleContentAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public final void onComponentClicked(View view, int viewId, Object data, Object identifier) {
		// The data must be a CardsInfo or null, because this cast runs before the identifier and
		// view checks; any other type throws ClassCastException even when the click would
		// otherwise be ignored.
		CardsInfo cards = (CardsInfo) data;
		if (!(identifier instanceof ArticleInfo)) {
			Logger.warn("ArticleContentAdapter", "onComponentClicked()| identifier not correct " + identifier);
		} else if (!(view instanceof CommonArticleView)) {
			Logger.warn("ArticleContentAdapter", "onComponentClicked()| not article view, do nothing");
		} else {
			// channelId stays null when no channel is current, and is only sent as the
			// d_channel_id extra for the two home categories.
			Channel channel = ChannelManagerFactory.getInstance().getCurrentChannel();
			String channelId;
			if (channel != null) {
				channelId = channel.getId();
			} else {
				channelId = null;
			}
			CommonArticleView articleView = ((CommonArticleView) view);
			
			ArticleInfo info = ((ArticleInfo) identifier);
			// Built once per click with server TTS as its source, and used both for the play-list
			// entry in the root branch and by the add-to-list callback.
			MetaData metaData = MetaDataUtils.generateMetaData(info, TtsSource.SERVER_TTS);
			switch (viewId) {
			case R.id.layout_root:{
				// With no content URL, only a toast is shown, and no event is recorded or page
				// opened.
				if (StringUtils.isEmpty(info.getContentUrl())) {
					this.owner.showToast("文章详情地址为空");
				} else {
					DefaultUmengEventHelper.recordEvent("homeWXArticle_detail_click");
					RecommendStatisticsHelper.getInstance().recordArticleClickEvent(info);
					// home_subscribe and home_news share one event carrying the channel id;
					// theme_detail records only when the card has at least one theme and uses the
					// first; other categories record nothing beyond the Umeng event.
					if (this.owner.category == ArticleSourceType.home_subscribe || this.owner.category == ArticleSourceType.home_news) {
						DataStatisticsHelper.recordOpEvent("FT03033",
								EventExtraBuilder.create().setExtra("d_channel_id", channelId));
					} else if (this.owner.category == ArticleSourceType.subscribe_detail) {
						DataStatisticsHelper.recordOpEvent("FT07008");
					} else if (this.owner.category == ArticleSourceType.search) {
						ArticleContentAdapter.recordViewDetailEvent(cards);
					} else if (this.owner.category == ArticleSourceType.theme_detail) {
						List<ReadConfig> themes = cards.getThemeInfoList();
						if (!CollectionUtils.isEmpty(themes)) {
							ReadConfig item = themes.get(0);
							DataStatisticsHelper.recordOpEvent("FT16004",
									EventExtraBuilder.create().setExtra("d_theme_card_title", item.getTitle())
											.setExtra("d_theme_id", item.getId()));
						}
					}
					// The play list (the list's articles) and its current entry, this article, are set before
					// the browser is launched.
					PlayListManager playListManager = PlayListManager.getInstance();
					// The adapter's readable list replaces the play list's documents, so this must
					// run before setCurrent below.
					playListManager.setDocuments(ArticleContentAdapter.getReadableList(this.owner, 0, false, 0L));
					ArticleSource sourceType = this.owner.getSourceType();
					// The current entry is this article's metadata paired with the same source
					// type that is passed to the browser data.
					PlayListItem playListItem = DataUtils.createItemEntry(metaData, sourceType);
					playListManager.setCurrent(new CommonReadable(playListItem));
					ActivityNavigator.startActivity(this.owner.context, BrowserData.fromArticleInfo(info, sourceType, BrowserFlag.FLAG_SHOW_WITH_ACTION));
				}
				break;
			}
			// The subscription info goes to SubscribeDetailActivity as a serializable extra under
			// EXTRA_SUBSCRIBE_INFO; only home_subscribe records the extra op event.
			case R.id.layout_subscribe_part: {
				DefaultUmengEventHelper.recordEvent("homeWXArticle_subscribe_click");
				if (this.owner.category == ArticleSourceType.home_subscribe) {
					DataStatisticsHelper.recordOpEvent("FT02015");
				}
				Bundle bundle = new Bundle();
				bundle.putSerializable("EXTRA_SUBSCRIBE_INFO", info.getSubscribeInfo());
				ActivityNavigator.startActivity(this.owner.context, SubscribeDetailActivity.class, bundle);
				break;
			}
			case R.id.btn_play: {
				DefaultUmengEventHelper.recordEvent("homeWXArticle_play_click");
				// Both home categories record one event with the channel id, the other categories
				// record their own event, and playback then starts whatever the category.
				if (this.owner.category != ArticleSourceType.home_subscribe && this.owner.category != ArticleSourceType.home_news) {
					if (this.owner.category == ArticleSourceType.subscribe_detail) {
						DataStatisticsHelper.recordOpEvent("FT07007");
					} else if (this.owner.category == ArticleSourceType.search) {
						ArticleContentAdapter.recordPlayClickEvent(cards);
					} else if (this.owner.category == ArticleSourceType.theme_detail) {
						List<ReadConfig> themes = cards.getThemeInfoList();
						if (!CollectionUtils.isEmpty(themes)) {
							ReadConfig item = themes.get(0);
							DataStatisticsHelper.recordOpEvent("FT16003",
									EventExtraBuilder.create().setExtra("d_theme_card_title", item.getTitle())
											.setExtra("d_theme_id", item.getId()));
						}
					}
				} else {
					DataStatisticsHelper.recordOpEvent("FT03034", EventExtraBuilder.create().setExtra("d_channel_id", channelId));
				}
				ArticleContentAdapter.handlePlayArticle(this.owner, articleView, info);
				break;
			}
			case R.id.btn_share: {
				DefaultUmengEventHelper.recordEvent("homeWXArticle_share_click");
				// As the condition is written, only subscribe_detail records this event, since
				// matching subscribe_detail already excludes both home categories.
				if (this.owner.category != ArticleSourceType.home_subscribe && this.owner.category != ArticleSourceType.home_news
						&& this.owner.category == ArticleSourceType.subscribe_detail) {
					DataStatisticsHelper.recordOpEvent("FT07006");
				}
				// Sharing needs a live Activity; if the stack has none, nothing is shared, though
				// the Umeng event above is already recorded.
				Activity activity = ActivityStack.getInstance().getTopActivity();
				if (activity != null) {
					ArticleSource sourceType = this.owner.getSourceType();
					ModuleFactory.getModule(ShareRoute.class).shareArticle(activity, info, sourceType, ShareMode.MODE_ONE, null, null);
				}
				break;
			}
			case R.id.btn_add_to_list:
				DefaultUmengEventHelper.recordEvent("homeWXArticle_adddocument_click");
				String sortType;
				// The sort flag is "1" when document sorting is enabled and "0" otherwise, and is
				// sent as d_sort_type in every category's event except search.
				if (DocumentSortSetting.isSortEnabled()) {
					sortType = "1";
				} else {
					sortType = "0";
				}
				if (this.owner.category == ArticleSourceType.home_subscribe || this.owner.category == ArticleSourceType.home_news) {
					DataStatisticsHelper.recordOpEvent("FT03035",
							EventExtraBuilder.create().setExtra("d_channel_id", channelId).setExtra("d_sort_type", sortType));
				} else if (this.owner.category == ArticleSourceType.subscribe_detail) {
					DataStatisticsHelper
							.recordOpEvent("FT07005", EventExtraBuilder.create().setExtra("d_sort_type", sortType));
				} else if (this.owner.category == ArticleSourceType.search) {
					// For search, the event type follows the card's current state: a card that
					// already has a document item records a removal, and any other card records an
					// addition, matching what the callback will do.
					if (ArticleContentAdapter.getDocumentItem(cards) != null) {
						ArticleContentAdapter.recordRemoveFromListEvent(cards);
					} else {
						ArticleContentAdapter.recordAddToListEvent(cards);
					}
				} else if (this.owner.category == ArticleSourceType.theme_detail) {
					List<ReadConfig> themes = cards.getThemeInfoList();
					if (!CollectionUtils.isEmpty(themes)) {
						ReadConfig readConfig = themes.get(0);
						DataStatisticsHelper.recordOpEvent("FT16005",
								EventExtraBuilder.create().setExtra("d_theme_card_title", readConfig.getTitle())
										.setExtra("d_theme_id", readConfig.getId()).setExtra("d_sort_type", sortType));
					}
				}
				// The add or remove itself only happens in the callback's onProceed, once
				// LoginHelper lets the action proceed.
				LoginHelper.checkLogin(new DocumentListToggleCallback(this, cards, articleView, metaData));
				break;
			// Any other view id is ignored after the channel and metadata lookups.
			default:
				break;
			}
		}
	}
}
