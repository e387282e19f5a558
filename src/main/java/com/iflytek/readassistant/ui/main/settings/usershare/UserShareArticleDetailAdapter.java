/*
 * Feeds the share detail screen. Type 1 items become the share card row, type 2 items become
 * divider rows, and items of any other type become detail rows bound to OfflineItemModel data. The
 * card row shows the card passed to setShareCard rather than its item data. Clicks on it go
 * through DetailClickListener, which opens the article with startBrowserActivity here, either
 * directly or after a refetch answered to the detail result callback.
 */
package com.iflytek.readassistant.ui.main.settings.usershare;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.readassistant.base.contentlist.ContentListAdapter;
import com.iflytek.readassistant.base.contentlist.callback.OnComponentClickListener;
import com.iflytek.readassistant.base.contentlist.model.ContentItem;
import com.iflytek.readassistant.base.navigation.ActivityNavigator;
import com.iflytek.readassistant.biz.article.helper.ArticleUrlHelper;
import com.iflytek.readassistant.business.data.metadata.ItemConverter;
import com.iflytek.readassistant.business.data.metadata.MetaDataUtils;
import com.iflytek.readassistant.business.data.model.MetaData;
import com.iflytek.readassistant.business.data.model.MixedContent;
import com.iflytek.readassistant.business.data.model.PlayListItem;
import com.iflytek.readassistant.business.speech.document.readable.CommonReadable;
import com.iflytek.readassistant.business.speech.document.readable.Readable;
import com.iflytek.readassistant.business.usershare.model.OfflineEntryModel;
import com.iflytek.readassistant.business.usershare.model.OfflineItemModel;
import com.iflytek.readassistant.dependency.model.ArticleInfo;
import com.iflytek.readassistant.dependency.model.ArticleSource;
import com.iflytek.readassistant.dependency.model.TtsSource;
import com.iflytek.readassistant.ui.browser.BrowserData;
import com.iflytek.readassistant.ui.browser.BrowserFlag;
import com.iflytek.readassistant.ui.browser.PlayListManager;
import com.iflytek.readassistant.ui.main.article.util.ArticleViewUtils;
import com.iflytek.ys.common.skin.manager.impl.SkinManager;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.ui.DimensionUtils;

import java.util.ArrayList;
import java.util.List;

public final class UserShareArticleDetailAdapter extends ContentListAdapter<Object, OfflineItemModel> {
	/**
	 * Shown by every card row. A card row bound before setShareCard is called receives null.
	 */
	private OfflineEntryModel shareCard;
	/**
	 * One click listener is shared by every card row.
	 */
	private OnComponentClickListener<OfflineEntryModel> componentListener;
	/**
	 * Optional: each use is guarded by a null check, so loading and failure feedback are skipped
	 * while it is unset.
	 */
	ShareLoadingListener listener;
	Context context;
	/**
	 * Handed by the click listener to ShareInfosRequester for refetched articles.
	 */
	ResultCallback<MixedContent> resultCallback;

	@Override
	protected final long getContentItemId(int position, ContentItem<OfflineItemModel> item) {
		// A null item or null data gives -1; otherwise the id is the OfflineItemModel's hash code.
		if (item == null)
			return -1L;
		OfflineItemModel offlineitemmodel = item.data;
		if (offlineitemmodel == null)
			return -1L;
		else
			return (long) offlineitemmodel.hashCode();
	}

	@Override
	public final int getItemViewType(int position) {
		return dataSource.get(position).type;
	}

	@Override
	public final int getViewTypeCount() {
		// Matches the three row kinds built in getView: card, divider and detail.
		return 3;
	}

	@Override
	public final View getView(int position, View view, ViewGroup viewgroup) {
		ContentItem contentitem = (ContentItem) dataSource.get(position);
		if (contentitem == null)
			return null;
		// Views are built by item type only when none is recycled. For example, type 2 gives a
		// divider, while type 5 gives a detail row whose left and right padding is 15 dp converted
		// to pixels, keeping the top and bottom padding.
		if (view == null) {
			if (contentitem.type == 1)
				view = (new UserShareArticleItemView(context)).setDetailMode().build();
			else if (contentitem.type == 2)
				view = new ShareDividerView(context);
			else {
				view = new ShareDetailItemView(context);
				int padding = DimensionUtils.dip2px(context, 15D);
				view.setPadding(padding, view.getPaddingTop(), padding, view.getPaddingBottom());
			}
		}
		// Binding is chosen by the view's class rather than the item type, so the card row ignores
		// its item data and shows shareCard.
		if (view instanceof UserShareArticleItemView) {
			((UserShareArticleItemView) view).setShareCardInfo(shareCard);
			((UserShareArticleItemView) view).setOnComponentClickListener(componentListener);
		} else if (view instanceof ShareDetailItemView)
			((ShareDetailItemView) view).setItemInfo((OfflineItemModel) contentitem.data);
		else if (view instanceof ShareDividerView) {
			ShareDividerView sharedividerview = (ShareDividerView) view;
			// Only the divider at position 1 shows its line; a divider at any other position hides
			// it, and a recycled divider is reset each time.
			if (position == 1)
				sharedividerview.setDividerVisible(true);
			else
				sharedividerview.setDividerVisible(false);
		}
		// The skin is applied on every bind, so recycled views are restyled too.
		SkinManager.getInstance().applySkin(view, true);
		return view;
	}

	public final void setListener(ShareLoadingListener detailListener) {
		listener = detailListener;
	}

	/**
	 * Reached from DetailClickListener for source types "2" and "4". A null article info is logged
	 * and nothing opens.
	 */
	void startBrowserActivity(ArticleInfo articleinfo, String sourceType) {
		if (articleinfo == null) {
			Logger.debug("UserShareArticleDetailAdapter", "startBrowserActivity()| articleInfo is null");
			return;
		}
		// Null or unknown source types keep these defaults. For example, "4" gives SERVER_AUDIO
		// with column, and "7" stays SERVER_TTS with subscribe.
		TtsSource ttssource = TtsSource.SERVER_TTS;
		ArticleSource articlesource = ArticleSource.subscribe;
		if ("1".equals(sourceType)) {
			ttssource = TtsSource.URL_PARSE;
			articlesource = ArticleSource.url_parse;
		} else if ("2".equals(sourceType)) {
			ttssource = TtsSource.SERVER_TTS;
			articlesource = ArticleSource.subscribe;
		} else if ("3".equals(sourceType)) {
			ttssource = TtsSource.USER_EDIT;
			articlesource = ArticleSource.user_edit;
		} else if ("4".equals(sourceType)) {
			ttssource = TtsSource.SERVER_AUDIO;
			articlesource = ArticleSource.column;
		}
		MetaData metadata = MetaDataUtils.generateMetaData(articleinfo, ttssource);
		PlayListItem playlistitem = new PlayListItem();
		playlistitem.setOriginId(metadata.getOriginId());
		playlistitem.setMetaData(metadata);
		playlistitem.setUpdateTime(System.currentTimeMillis());
		playlistitem.setSource(articlesource);
		CommonReadable commonreadable = new CommonReadable(playlistitem);
		List<Readable> arraylist = new ArrayList<>();
		arraylist.add(commonreadable);
		// The play list is replaced by this one readable, which is also set as current.
		PlayListManager playlistmanager = PlayListManager.getInstance();
		playlistmanager.setDocuments(arraylist);
		playlistmanager.setCurrent(commonreadable);
		// The add-to-documents action shows only when ItemConverter accepts the article info taken
		// back out of the metadata.
		BrowserData browserdata = BrowserData.create().setId(articleinfo.getArticleId()).setTitle(articleinfo.getTitle())
				.setAddToDocFlag(
						ItemConverter.isItemEnabled(MetaDataUtils.extractArticleInfo(metadata)) ? BrowserFlag.FLAG_SHOW_WITH_ACTION
								: BrowserFlag.FLAG_NOT_SHOW)
				.hideTitle().setContent(articleinfo.getContent()).setUrl(
						ArticleUrlHelper.getUrl(articleinfo))
				.setImageUrl(ArticleViewUtils.getFirstTagName(articleinfo))
				.setSubscribeName(articleinfo.getSubscribeInfoName())
				.setSourceName(articleinfo.getSourceUrl()).setSource(articlesource)
				.setLargeImageDataList(articleinfo.getLargeImageList());
		ActivityNavigator.startActivity(context, browserdata);
	}

	/**
	 * Set this before the list binds its card row, since getView reads the field on every bind.
	 */
	public final void setShareCard(OfflineEntryModel shareCard) {
		this.shareCard = shareCard;
	}

	/**
	 * Both helpers receive this adapter so they can read its context, listener and callback.
	 */
	public UserShareArticleDetailAdapter(Context context) {
		super(context);
		componentListener = new DetailClickListener(this);
		resultCallback = new DetailArticleResultCallback(this);
		this.context = context;
	}
}
