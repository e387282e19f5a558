/*
 * Batches server ids (sids) of CommonReadables whose content is missing and requests them through
 * GetListenItemContentRequestHelper. The sid comes from the play item's extra, falling back to the
 * server id of the DocumentItem looked up by origin id. collect and isPending share this lookup,
 * so an id added by one is found by the other. fetch registers a DocumentFetchCallback on the
 * shared request helper, sends the collected sids as an array and clears the list.
 */
package com.iflytek.readassistant.business.speech.prepare.fetch;

import com.iflytek.readassistant.biz.listenfavorite.model.sync.request.GetListenItemContentRequestHelper;
import com.iflytek.readassistant.business.data.model.DocumentItem;
import com.iflytek.readassistant.business.data.model.PlayListItem;
import com.iflytek.readassistant.business.document.DocumentListController;
import com.iflytek.readassistant.business.speech.document.readable.CommonReadable;
import com.iflytek.readassistant.business.speech.document.readable.Readable;
import com.iflytek.readassistant.business.speech.prepare.fetcher.PrepareFetcher;
import com.iflytek.readassistant.dependency.model.ListenItem;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.common.StringUtils;

import java.util.ArrayList;
import java.util.List;

public final class DocumentContentFetcher implements PrepareFetcher<ListenItem> {

	private GetListenItemContentRequestHelper syncer = new GetListenItemContentRequestHelper();
	/**
	 * Pending sids; duplicates are kept, and every fetch empties the list.
	 */
	private ArrayList<String> pendingTitles = new ArrayList<String>();

	@Override
	public final void collect(Readable readable) {
		// Readables whose content is already available are ignored, and a readable yielding no sid
		// from either source is not collected.
		if (readable instanceof CommonReadable && !readable.isAvailable()) {
			CommonReadable commReadable = (CommonReadable) readable;
			PlayListItem item = commReadable.getPlayListItem();
			String listenSid = item.getExtra();
			if (StringUtils.isEmpty(listenSid)) {
				DocumentItem doc = DocumentListController.getInstance().findById(
						item.getOriginId());
				if (null != doc) {
					listenSid = doc.getServerId();
				}
			}
			if (!StringUtils.isEmpty(listenSid)) {
				pendingTitles.add(listenSid);
			}
		}
	}

	/**
	 * 是否有待补充的文档
	 */
	@Override
	public final boolean hasPending() {
		return !CollectionUtils.isEmpty(pendingTitles);
	}

	@Override
	public final boolean isPending(Readable readable) {
		boolean isRet = false;
		if (readable instanceof CommonReadable) {
			CommonReadable commReadable = (CommonReadable) readable;
			PlayListItem item = commReadable.getPlayListItem();
			if (null == item) {
				return false;
			}
			String listenSid = item.getExtra();
			if (StringUtils.isEmpty(listenSid)) {
				DocumentItem doc = DocumentListController.getInstance().findById(
						item.getOriginId());
				if (null != doc) {
					listenSid = doc.getServerId();
				}
			}

			if (!StringUtils.isEmpty(listenSid)) {
				isRet = pendingTitles.contains(listenSid);
			}
		}

		return isRet;
	}

	/**
	 * 批量获取文档内容
	 */
	@Override
	public final void fetch(ResultCallback<List<ListenItem>> callback) {
		// Order matters: the listener is registered on the shared syncer first, then the request
		// is sent, then the list is cleared.
		syncer.setListener(new DocumentFetchCallback(this, callback));
		// The sids are copied into an array before clearing; for example a list of two sids
		// becomes a two-element array passed to requestItems.
		String[] sids = new String[pendingTitles.size()];
		pendingTitles.toArray(sids);
		syncer.requestItems(sids);
		pendingTitles.clear();
	}
}
