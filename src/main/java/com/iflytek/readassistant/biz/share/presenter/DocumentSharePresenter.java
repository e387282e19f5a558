/*
 * Shares a document item. prepareContent, run from initialize, turns the item into an article
 * right away. The exception is a non-server item with empty content, which is first fetched by
 * server id through GetListenItemContentRequestHelper; shareFetchedDocumentItem is the
 * package-level entry through which the fetch callback finishes the conversion. shareDocumentItem
 * only stores the article through setArticle, and the upload starts when the user picks a target.
 */
package com.iflytek.readassistant.biz.share.presenter;

import com.iflytek.readassistant.biz.listenfavorite.model.sync.request.GetListenItemContentRequestHelper;
import com.iflytek.readassistant.biz.share.data.ShareData;
import com.iflytek.readassistant.business.data.metadata.MetaDataUtils;
import com.iflytek.readassistant.business.data.model.DocumentItem;
import com.iflytek.readassistant.dependency.convert.SourceTypeUtils;
import com.iflytek.readassistant.dependency.model.ArticleInfo;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.net.NetworkUtils;

/**
 * <pre>
 * 分享文档条目
 * </pre>
 */
public final class DocumentSharePresenter extends BaseArticleSharePresenter {
	/**
	 * Holds the callback of the latest fetch; each prepareContent call that fetches replaces it.
	 */
	private ListenFolderContentCallback fetchCallback;

	// 供同包回调类在获取到内容后分享文档
	static void shareFetchedDocumentItem(DocumentSharePresenter presenter, DocumentItem documentItem) {
		presenter.shareDocumentItem(documentItem);
	}

	@Override
	public final void prepareContent(ShareData shareData) {
		if (shareData == null) {
			Logger.d("DocumentSharePresenter", "prepareContent() shareData is null");
			return;
		}
		Object data = shareData.getDocumentItem();
		if (!(data instanceof DocumentItem)) {
			Logger.d("DocumentSharePresenter", "prepareContent() data is not documentItem");
			return;
		}
		DocumentItem documentItem = (DocumentItem) data;

		// 非服务端来源且内容为空时，需要从服务器端获取内容
		String content = documentItem.getContent();
		// A fetch is needed only when both conditions hold: the source is not a server source and
		// the content is empty. A server item with empty content goes straight to
		// shareDocumentItem.
		if (!SourceTypeUtils.isServerSource(documentItem.getSource()) && StringUtils.isEmpty((CharSequence) content)) {
			// 通过serverId获取内容
			String serverId = documentItem.getServerId();
			// The primary server id is used first and the extra server id is the fallback; with
			// neither, an error is shown and the dialog closes.
			if (StringUtils.isEmpty((CharSequence) serverId)) {
				serverId = documentItem.getExtraServerId();
			}
			if (StringUtils.isEmpty((CharSequence) serverId)) {
				Logger.d("DocumentSharePresenter", "prepareContent() serverId is null");
				showError("未获取到内容");
				dismissDialog();
				return;
			}

			if (!NetworkUtils.isNetworkAvailable()) {
				Logger.d("DocumentSharePresenter", "prepareContent() not network");
				showError("网络未连接");
				dismissDialog();
				return;
			}

			// Loading stays shown while the content request runs.
			showLoading();

			fetchCallback = new ListenFolderContentCallback(this, documentItem);
			//从服务器获取内容
			GetListenItemContentRequestHelper fetchHelper = new GetListenItemContentRequestHelper();
			fetchHelper.setListener(fetchCallback);
			fetchHelper.requestItems(serverId);
		} else {
			shareDocumentItem(documentItem);
		}
	}

	private void shareDocumentItem(DocumentItem documentItem) {
		if (documentItem == null) {
			Logger.d("DocumentSharePresenter", "shareDocumentItem()"
					+ "| documentItem is null");
			return;
		}

		// Metadata supplies the article when it can be extracted. Otherwise a minimal article is
		// built from the item's title, with the content URL stored as the source name. In both
		// cases the item's own content is set on it.
		ArticleInfo articleInfo = MetaDataUtils
				.extractArticleInfo(documentItem.getMetaData());
		if (articleInfo == null) {
			articleInfo = new ArticleInfo();
			articleInfo.setTitle(documentItem.getTitle());
			articleInfo.setSourceName(documentItem.getContentUrl());
		}
		articleInfo.setContent(documentItem.getContent());

		setArticle(articleInfo, documentItem.getSource());
	}

	@Override
	protected final String getLogTag() {
		return "DocumentSharePresenter";
	}
}
