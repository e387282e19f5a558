/*
 * Callback for fetching the article behind a share card. Both paths first end the loading state on
 * the adapter's listener, when one is set. A reply with at least one secondary item opens the
 * first item's article through the adapter. An empty reply or an error reports a load failure
 * instead.
 */
package com.iflytek.readassistant.ui.main.settings.usershare;

import com.iflytek.readassistant.business.data.model.MixedContent;
import com.iflytek.readassistant.business.usershare.model.OfflineEntryModel;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.util.common.CollectionUtils;

/**
 * The article fetched for the card of the share detail: opens the first one returned, or tells
 * the screen the load failed.
 */
final class DetailArticleResultCallback implements ResultCallback<MixedContent> {
    final UserShareArticleDetailAdapter adapter;

    DetailArticleResultCallback(UserShareArticleDetailAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onResult(MixedContent content, long requestId) {
        // Loading ends before either outcome, so the loading display is cleared whether the
        // article opens or fails.
        if (adapter.listener != null) {
            adapter.listener.onLoadingEnd();
        }
        // Null content and a null or empty secondary list all count as failure. Otherwise only the
        // first card is used and any others are ignored.
        OfflineEntryModel card = content == null || CollectionUtils.isEmpty(content.getSecondaryItems()) ? null
                : content.getSecondaryItems().get(0);
        if (card == null) {
            if (adapter.listener != null) {
                adapter.listener.onLoadFailed("获取内容失败");
            }
        } else {
            // Opens the browser with the card's article and the card's own source type.
            adapter.startBrowserActivity(card.getArticleInfo(), card.getSourceType());
        }
    }

    @Override
    public void onError(String errorCode, String errorDesc, long requestId) {
        // Without a listener the error is dropped silently; with one, loading ends and the same
        // failure text as an empty reply is shown.
        if (adapter.listener != null) {
            adapter.listener.onLoadingEnd();
            adapter.listener.onLoadFailed("获取内容失败");
        }
    }
}
