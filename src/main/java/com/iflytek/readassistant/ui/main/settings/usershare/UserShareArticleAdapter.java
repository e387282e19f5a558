/*
 * Feeds the list of the user's shared articles. Each row is a UserShareArticleItemView bound to
 * one OfflineEntryModel and wired to an ArticleClickListener. Opening an article always ends in
 * startBrowserActivity, reached directly from a click or after a refetch answered to
 * ShareArticleResultCallback. It replaces the play list with that one article and starts the
 * browser screen. The constructor creates both helpers, and the listener given to setListener is
 * read by both.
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

import java.util.ArrayList;
import java.util.List;

public final class UserShareArticleAdapter extends ContentListAdapter<Object, OfflineEntryModel> implements ShareItemHost {
	/**
	 * A single instance is shared by every row.
	 */
	private OnComponentClickListener<OfflineEntryModel> componentListener;
	/**
	 * Optional: every use checks it for null, so loading and failure feedback are simply skipped
	 * while it is unset.
	 */
	ShareLoadingListener listener;
	/**
	 * Used to build rows, show toasts and start the browser screen.
	 */
	Context context;
	/**
	 * Receives refetched article answers; the click listener passes it to ShareInfosRequester.
	 */
	ResultCallback<MixedContent> resultCallback;

	@Override
	protected final long getContentItemId(int position, ContentItem<OfflineEntryModel> item) {
		// A null item or null item data gives -1; otherwise the id is the model's hash code.
		if (item == null)
			return -1L;
		OfflineEntryModel model = item.data;
		if (model == null)
			return -1L;
		else
			return (long) model.hashCode();
	}

	@Override
	public final int getItemViewType(int position) {
		return dataSource.get(position).type;
	}

	@Override
	public final int getViewTypeCount() {
		return 1;
	}

	@Override
	public final View getView(int position, View view, ViewGroup viewgroup) {
		ContentItem item = dataSource.get(position);
		if (item == null)
			return null;
		// A new row is built only when no recycled view is supplied. Recycled rows are rebound
		// below with this position's card and the shared click listener.
		if (view == null)
			view = (new UserShareArticleItemView(context)).setItemHost(this);
		if (view instanceof UserShareArticleItemView) {
			((UserShareArticleItemView) view).setShareCardInfo((OfflineEntryModel) item.data);
			((UserShareArticleItemView) view).setOnComponentClickListener(componentListener);
		}
		// The skin is applied on every bind, so recycled rows are restyled too.
		SkinManager.getInstance().applySkin(view, true);
		return view;
	}

	public final void setListener(ShareLoadingListener loadingListener) {
		listener = loadingListener;
	}

	/**
	 * Package-private so the click listener and the result callback can open an article. A null
	 * article info is logged and nothing opens.
	 */
	void startBrowserActivity(ArticleInfo articleinfo, String sourceType) {
		if (articleinfo == null) {
			Logger.debug("UserShareArticleAdapter", "startBrowserActivity()| articleInfo is null");
			return;
		}
		// These defaults also cover null and unknown source types. For example, "5" keeps
		// SERVER_TTS with subscribe, "1" becomes URL_PARSE with url_parse, and "3" becomes
		// USER_EDIT with user_edit.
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
		// The metadata is built with the chosen TTS source, and its origin id keys the play list
		// item.
		MetaData metadata = MetaDataUtils.generateMetaData(articleinfo, ttssource);
		PlayListItem playlistitem = new PlayListItem();
		playlistitem.setOriginId(metadata.getOriginId());
		playlistitem.setMetaData(metadata);
		playlistitem.setUpdateTime(System.currentTimeMillis());
		playlistitem.setSource(articlesource);
		CommonReadable commonreadable = new CommonReadable(playlistitem);
		List<Readable> arraylist = new ArrayList<>();
		arraylist.add(commonreadable);
		// The play list is replaced by this single readable, which is also made current, so it
		// holds only the opened article.
		PlayListManager playlistmanager = PlayListManager.getInstance();
		playlistmanager.setDocuments(arraylist);
		playlistmanager.setCurrent(commonreadable);
		// The add-to-documents action is shown only when ItemConverter accepts the article info
		// extracted back from the generated metadata; otherwise the flag hides it.
		BrowserData browserdata = BrowserData.create().setId(articleinfo.getArticleId()).setTitle(articleinfo.getTitle())
				.setAddToDocFlag(
						ItemConverter.isItemEnabled(MetaDataUtils.extractArticleInfo(metadata)) ? BrowserFlag.FLAG_SHOW_WITH_ACTION
								: BrowserFlag.FLAG_NOT_SHOW)
				.hideTitle().setContent(articleinfo.getContent())
				.setUrl(ArticleUrlHelper.getUrl(articleinfo))
				.setImageUrl(ArticleViewUtils.getFirstTagName(articleinfo))
				.setSubscribeName(articleinfo.getSubscribeInfoName())
				.setSourceName(articleinfo.getSourceUrl()).setSource(articlesource)
				.setLargeImageDataList(articleinfo.getLargeImageList());
		ActivityNavigator.startActivity(context, browserdata);
	}

	/**
	 * Both helpers are created here with this adapter, so they exist before any row binds them.
	 */
	public UserShareArticleAdapter(Context context) {
		super(context);
		componentListener = new ArticleClickListener(this);
		resultCallback = new ShareArticleResultCallback(this);
		this.context = context;
	}
}
