/*
 * Supplies the document-specific hooks of PrepareHelper, where fetched data arrives as ListenItem
 * objects keyed by a server id (sid). A CommonReadable matches a ListenItem when the item's sid
 * equals the play item's extra field. Failing that, it matches when the sid equals the server id
 * of the DocumentItem found by the play item's origin id, the same two-step lookup
 * DocumentContentFetcher uses when collecting. writeContent stores non-empty fetched content on
 * the play item's metadata and through MetaDataUpdateHelper, and createFetcher returns a
 * DocumentContentFetcher.
 */
package com.iflytek.readassistant.business.speech.prepare;

import com.iflytek.readassistant.business.data.metadata.MetaDataUpdateHelper;
import com.iflytek.readassistant.business.data.model.DocumentItem;
import com.iflytek.readassistant.business.data.model.PlayListItem;
import com.iflytek.readassistant.business.document.DocumentListController;
import com.iflytek.readassistant.business.speech.document.readable.CommonReadable;
import com.iflytek.readassistant.business.speech.document.readable.Readable;
import com.iflytek.readassistant.business.speech.prepare.PrepareHelper;
import com.iflytek.readassistant.business.speech.prepare.fetch.DocumentContentFetcher;
import com.iflytek.readassistant.business.speech.prepare.fetcher.PrepareFetcher;
import com.iflytek.readassistant.dependency.model.ArticleInfo;
import com.iflytek.readassistant.dependency.model.ListenItem;
import com.iflytek.ys.core.util.common.StringUtils;

public final class DocumentContentPrepareHelper extends PrepareHelper {

	@Override
	protected final boolean isReadableMatch(Readable readable, Object paramItem) {
		boolean isRet = false;
		ListenItem listenItem = (ListenItem) paramItem;
		if (readable instanceof CommonReadable && null != listenItem) {
			String sidParam = listenItem.getItemSid();
			CommonReadable commReadable = (CommonReadable) readable;
			PlayListItem playItem = commReadable.getPlayListItem();
			String listenSid = playItem.getExtra();
			if (StringUtils.isEqual(sidParam, listenSid)) {
				isRet = true;
			} else {
				// Fallback: the document list can still hold the matching server id when the play
				// item's extra is empty or holds a different value.
				DocumentItem docItem = DocumentListController.getInstance().findById(
						playItem.getOriginId());
				if (null != docItem) {
					String sidInDoc = docItem.getServerId();
					if (StringUtils.isEqual(sidParam, sidInDoc)) {
						isRet = true;
					}
				}
			}
		}

		return isRet;
	}

	@Override
	protected final void writeContent(Readable readable, Object paramItem) {
		ListenItem listenItem = (ListenItem) paramItem;
		if (readable instanceof CommonReadable && null != listenItem) {
			ArticleInfo articleInfo = listenItem.getArticleInfo();
			// Missing or empty content is skipped, so a readable's metadata is never overwritten
			// with nothing.
			if (null != articleInfo && !StringUtils.isEmpty(articleInfo.getContent())) {
				String content = articleInfo.getContent();
				CommonReadable commReadable = (CommonReadable) readable;
				PlayListItem playItem = commReadable.getPlayListItem();
				playItem.getMetaData().setContent(content);

				// Unlike the article helper, persistence here is keyed by the listen item's cid
				// rather than by the play item's origin id.
				String cid = listenItem.getItemCid();
				MetaDataUpdateHelper.getInstance().setContent(cid, content);
			}
		}
	}

	@Override
	protected final String getTag() {
		return "DocumentContentPrepareHelper";
	}

	@Override
	protected final PrepareFetcher<ListenItem> createFetcher() {
		return new DocumentContentFetcher();
	}
}
