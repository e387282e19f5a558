/*
 * Handles the reply to a listen-item content request by server id, which is made before editing an
 * article that has no text. Like ArticleInfoCallback, it takes the first returned item and saves
 * the text to the metadata helper and to the article. It then hides the loading view and calls
 * editItem or shareItem on DocumentItemMoreHelper. An empty list, empty text, or an exception
 * inside the success path each ends by hiding the loading view and showing the same retry toast.
 */
package com.iflytek.readassistant.ui.main.document.articledoc;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.listenfavorite.model.sync.request.GetListenItemContentListener;
import com.iflytek.readassistant.business.data.metadata.MetaDataUpdateHelper;
import com.iflytek.readassistant.business.data.model.DocumentItem;
import com.iflytek.readassistant.business.document.DocumentListController;
import com.iflytek.readassistant.dependency.model.ListenItem;
import com.iflytek.ys.core.util.toast.ToastUtils;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

/**
 * 获取收听条目正文完成后的回调
 * 
 */
final class ContentFetchCallback implements GetListenItemContentListener {
    final DocumentItemMoreHelper helper;
    final DocumentItem article;
    final int action;
    /**
     * The menu entry this reply belongs to, handed back to editItem or shareItem.
     */
    final DocumentMoreItem item;

    ContentFetchCallback(DocumentItemMoreHelper helper,
            DocumentItem article, int action, DocumentMoreItem item) {
        this.helper = helper;
        this.article = article;
        this.action = action;
        this.item = item;
    }

    @Override
    public final void onError(String errorCode) {
        helper.loadingDialog.hideLoading();
        ToastUtils.showToast(helper.context, "获取数据失败，请稍后重试");
    }

    @Override
    public final void onSuccess(List<ListenItem> items) {
        if (CollectionUtils.isEmpty(items)) {
            helper.loadingDialog.hideLoading();
            ToastUtils.showToast(helper.context, "获取数据失败，请稍后重试");
        } else {
            try {
                // The chained calls are not null-checked. A NullPointerException here, like any
                // other exception in this block, is caught below and reported as a failed fetch.
                String content = items.get(0).getArticleInfo().getContent();
                Logger.d("DocumentItemMoreDialogHelper",
                        "onListenFolderItemContentGet() content = " + content);
                if (TextUtils.isEmpty(content)) {
                    helper.loadingDialog.hideLoading();
                    ToastUtils.showToast(helper.context, "获取数据失败，请稍后重试");
                } else {
                    // 更新数据
                    MetaDataUpdateHelper.getInstance().setContent(
                            article.getOriginId(), content);
                    // article is the same object as item.article, so this text travels with it
                    // into the edit Bundle or the share call.
                    article.getMetaData().setContent(content);
                    // After a successful fetch, the extra server id is cleared and the article is
                    // saved to the document store.
                    if (!TextUtils.isEmpty(article.getExtraServerId())) {
                        // 成功获取之后置空
                        article.setExtraServerId(null);
                        DocumentListController.getInstance().getStore()
                                .updateDocument(article);
                    }

                    helper.loadingDialog.hideLoading();
                    if (action == helper.editAction) {
                        helper.editItem(item);
                    } else {
                        helper.shareItem(item);
                    }
                }
            } catch (Exception e) {
                // Also catches exceptions thrown by editItem or shareItem, since both run inside
                // the try. In that case the loading view is hidden a second time.
                Logger.e("DocumentItemMoreDialogHelper", "onListenFolderItemContentGet()", e);
                helper.loadingDialog.hideLoading();
                ToastUtils.showToast(helper.context, "获取数据失败，请稍后重试");
            }
        }
    }
}
