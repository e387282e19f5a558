/*
 * Receives the result of the content request that the source button starts for a locally known
 * document without text. Every failure path (error callback, empty list, empty content or any
 * exception) dismisses the activity's loading dialog and shows the same failure toast, leaving the
 * broadcast page open. On success, the first item's content goes into the document's metadata, and
 * a set extra server id is cleared and saved. The content is then stored by origin id, the browser
 * opens and the activity finishes.
 */
package com.iflytek.readassistant.ui.speech.broadcast.broadcast.ui.activity;

import android.text.TextUtils;

import com.iflytek.readassistant.base.navigation.ActivityNavigator;
import com.iflytek.readassistant.biz.listenfavorite.model.sync.request.GetListenItemContentListener;
import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.business.data.metadata.MetaDataUpdateHelper;
import com.iflytek.readassistant.business.data.model.DocumentItem;
import com.iflytek.readassistant.business.document.DocumentListController;
import com.iflytek.readassistant.dependency.model.ListenItem;
import com.iflytek.readassistant.ui.browser.BrowserData;
import com.iflytek.readassistant.ui.browser.BrowserFlag;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.toast.ToastUtils;

import java.util.List;

/**
 * 请求正文页回调
 */
final class ContentFetchCallback implements GetListenItemContentListener {

    private final BroadcastActivity activity;
    /**
     * The document object found in the source-button branch; it is changed here and then used to
     * build the browser data.
     */
    private final DocumentItem article;

    ContentFetchCallback(BroadcastActivity activity, DocumentItem article) {
        this.activity = activity;
        this.article = article;
    }

    @Override
    public final void onError(String errorInfo) {
        activity.dismissLoadingDialog();
        // 提示请求失败
        ToastUtils.showToast(activity, R.string.requesting_sync_article_content_fail);
    }

    @Override
    public final void onSuccess(List<ListenItem> items) {
        // 列表为空则提示失败
        if (CollectionUtils.isEmpty(items)) {
            activity.dismissLoadingDialog();
            ToastUtils.showToast(activity, R.string.requesting_sync_article_content_fail);
            return;
        }
        try {
            // Only the first returned item is read; a missing article info throws and is handled
            // below as a failure.
            String content = items.get(0).getArticleInfo().getContent();
            Logger.debug("NewBroadcastActivity", "onListenFolderItemContentGet() content = " + content);
            // 内容为空则提示失败
            if (TextUtils.isEmpty(content)) {
                activity.dismissLoadingDialog();
                ToastUtils.showToast(activity, R.string.requesting_sync_article_content_fail);
                return;
            }

            // 设置正文
            article.getMetaData().setContent(content);

            // 存在extraServerId时置空并保存该文档
            if (!TextUtils.isEmpty(article.getExtraServerId())) {
                // 置空extraServerId
                article.setExtraServerId(null);
                // The id is cleared on the object before the update, and the same object is still
                // used below to save content and open the browser.
                DocumentListController.getInstance().getStore().updateDocument(article);
            }

            // 保存正文
            MetaDataUpdateHelper.getInstance().setContent(article.getOriginId(), content);
            // 结束加载框
            activity.dismissLoadingDialog();
            // 打开原文页
            ActivityNavigator.startActivity(
                    activity,
                    BrowserData.fromDocumentItem(article,
                            BrowserFlag.FLAG_SHOW_WITH_ACTION));
            // Closes the broadcast page after starting the browser, as the direct source-button
            // path does.
            activity.finish();
        } catch (Exception e) {
            // Any exception in the block, including from the document store update, ends in the
            // failure toast with the dialog dismissed.
            Logger.error("NewBroadcastActivity", "onListenFolderItemContentGet()", e);
            // 提示请求失败
            activity.dismissLoadingDialog();
            ToastUtils.showToast(activity, R.string.requesting_sync_article_content_fail);
        }
    }
}
