/*
 * Handles the reply to an article-detail request that is made before editing an article that has
 * no text. It takes the first ArticleInfo in the returned list and stores its text both through
 * MetaDataUpdateHelper and on the article's own metadata. It then hides the loading view and calls
 * back into DocumentItemMoreHelper to edit or share. Each failure path here hides the loading view
 * that ItemMoreActionCallback showed and shows the same retry toast.
 */
package com.iflytek.readassistant.ui.main.document.articledoc;

import android.text.TextUtils;

import com.iflytek.readassistant.business.data.metadata.MetaDataUpdateHelper;
import com.iflytek.readassistant.business.data.model.DocumentItem;
import com.iflytek.readassistant.business.document.DocumentListController;
import com.iflytek.readassistant.dependency.model.ArticleInfo;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.util.toast.ToastUtils;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

/**
 * 获取文章正文之后的回调
 * 
 */
final class ArticleInfoCallback implements ResultCallback {
    /**
     * Shared helper that supplies the loading view, the context and the action numbers compared in
     * onResult.
     */
    final DocumentItemMoreHelper helper;
    final DocumentItem article;
    /**
     * Action number the user picked; it is compared with helper.editAction to choose between
     * editing and sharing.
     */
    final int action;
    final DocumentMoreItem item;

    ArticleInfoCallback(DocumentItemMoreHelper helper,
            DocumentItem article, int action, DocumentMoreItem item) {
        this.helper = helper;
        this.article = article;
        this.action = action;
        this.item = item;
    }

    @Override
    public final void onResult(Object dataList, long requestId) {
        // Unchecked cast, because the request is expected to deliver a list of ArticleInfo. Only
        // the first element is used, even if more come back.
        List<ArticleInfo> articleInfoList = (List<ArticleInfo>) dataList;
        Logger.d("DocumentItemMoreDialogHelper",
                "onResult()| articleInfoList= " + articleInfoList);
        if (CollectionUtils.isEmpty(articleInfoList)) {
            helper.loadingDialog.hideLoading();
            ToastUtils.showToast(helper.context, "获取数据失败，请稍后重试");
        } else {
            ArticleInfo articleInfo = articleInfoList.get(0);
            final String content = articleInfo.getContent();
            // A reply that has an article but empty text counts as a failure, just like an empty
            // list.
            if (TextUtils.isEmpty(content)) {
                helper.loadingDialog.hideLoading();
                ToastUtils.showToast(helper.context, "获取数据失败，请稍后重试");
            } else {
                // 更新数据
                MetaDataUpdateHelper.getInstance().setContent(
                        article.getOriginId(), content);
                // The article object is updated as well, so editItem or shareItem below receive it
                // with its text already set.
                article.getMetaData().setContent(content);
                // After success, the extra server id is cleared and the article is saved to
                // the document store.
                if (!TextUtils.isEmpty(article.getExtraServerId())) {
                    // 成功获取之后置空
                    article.setExtraServerId(null);
                    DocumentListController.getInstance().getStore()
                            .updateDocument(article);
                }
                helper.loadingDialog.hideLoading();
                // Any action other than edit falls through to share. ItemMoreActionCallback only
                // starts this request for edit, because share returns before any fetch.
                if (action == helper.editAction) {
                    helper.editItem(item);
                } else {
                    helper.shareItem(item);
                }
            }
        }
    }

    /**
     * Request failure; the error code and description are only logged.
     */
    @Override
    public final void onError(String errorCode, String errorDesc, long requestId) {
        Logger.d("DocumentItemMoreDialogHelper", "onError()| errorCode= " + errorCode
                + " errorDesc= " + errorDesc);
        helper.loadingDialog.hideLoading();
        ToastUtils.showToast(helper.context, "获取数据失败，请稍后重试");
    }
}
