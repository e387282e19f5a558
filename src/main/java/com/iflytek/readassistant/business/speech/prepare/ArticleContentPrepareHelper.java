/*
 * Plugs article-specific behaviour into the PrepareHelper base: matching a readable to fetched
 * article data, writing fetched content back, and supplying a fetcher. isReadableMatch pairs a
 * CommonReadable with an ArticleInfo when the article id stored in the play item's metadata equals
 * the fetched one. writeContent then copies the content onto the in-memory metadata and, through
 * MetaDataUpdateHelper, stores it under the play item's origin id. createFetcher returns an
 * ArticleContentFetcher, which collects and requests the same article ids.
 */
package com.iflytek.readassistant.business.speech.prepare;

import com.iflytek.readassistant.business.data.metadata.MetaDataUpdateHelper;
import com.iflytek.readassistant.business.data.metadata.MetaDataUtils;
import com.iflytek.readassistant.business.data.model.PlayListItem;
import com.iflytek.readassistant.business.speech.document.readable.CommonReadable;
import com.iflytek.readassistant.business.speech.document.readable.Readable;
import com.iflytek.readassistant.business.speech.prepare.PrepareHelper;
import com.iflytek.readassistant.business.speech.prepare.fetch.ArticleContentFetcher;
import com.iflytek.readassistant.business.speech.prepare.fetcher.PrepareFetcher;
import com.iflytek.readassistant.dependency.model.ArticleInfo;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logger;

public final class ArticleContentPrepareHelper extends PrepareHelper {

	@Override
	protected final boolean isReadableMatch(Readable readable, Object paramItem) {
		boolean isRet = false;

		ArticleInfo articleInfo = (ArticleInfo) paramItem;
		if (null == articleInfo) {
			Logger.d("ArticleContentPrepareHelper", "isReadableMatch()| article info is null");
		} else if (readable instanceof CommonReadable) {
			CommonReadable commReadable = (CommonReadable) readable;
			PlayListItem playItem = commReadable.getPlayListItem();
			ArticleInfo articleInfo2 = MetaDataUtils.extractArticleInfo(playItem.getMetaData());
			// A readable whose metadata has no article id, or an empty one, never matches, so two
			// items both lacking ids are not paired.
			if (null != articleInfo2 && !StringUtils.isEmpty(articleInfo2.getArticleId())) {
				isRet = StringUtils.isEqual(articleInfo.getArticleId(), articleInfo2.getArticleId());
			}
		}

		return isRet;
	}

	@Override
	protected final void writeContent(Readable readable, Object paramItem) {
		ArticleInfo articleInfo = (ArticleInfo) paramItem;

		if (readable instanceof CommonReadable) {
			CommonReadable commReadable = (CommonReadable) readable;
			PlayListItem playItem = commReadable.getPlayListItem();
			// Expects paramItem to be a non-null ArticleInfo and the play item to carry metadata,
			// as after a successful isReadableMatch; neither is checked here.
			playItem.getMetaData().setContent(articleInfo.getContent());

			// The content is also persisted, keyed by the play item's origin id, so the in-memory
			// copy above is not the only one.
			String orgId = playItem.getOriginId();
			MetaDataUpdateHelper.getInstance().setContent(orgId, articleInfo.getContent());
		}
	}

	@Override
	protected final String getTag() {
		return "ArticleContentPrepareHelper";
	}

	@Override
	protected final PrepareFetcher<ArticleInfo> createFetcher() {
		return new ArticleContentFetcher();
	}

}
