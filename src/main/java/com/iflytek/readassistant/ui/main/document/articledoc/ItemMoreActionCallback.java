/*
 * Runs a chosen menu action once the login check lets it proceed. Share goes straight to
 * shareItem. Edit on an article without text first fetches the text, either by server id through
 * ContentFetchCallback or by the metadata article id through ArticleInfoCallback, and those
 * callbacks open the editor when the text arrives. Edit with text, category and delete are handled
 * directly: category opens DocumentCategoryDialog with CategoryChooseCallback, and delete asks for
 * confirmation with ConfirmDeleteDialog. Actions are compared with the helper's fields, so they
 * follow its share-hidden shift.
 */
package com.iflytek.readassistant.ui.main.document.articledoc;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.biz.listenfavorite.model.sync.request.GetListenItemContentRequestHelper;
import com.iflytek.readassistant.business.article.ArticleDetailRequestHelper;
import com.iflytek.readassistant.business.data.metadata.MetaDataUtils;
import com.iflytek.readassistant.business.data.model.DocumentItem;
import com.iflytek.readassistant.business.data.model.DocumentSet;
import com.iflytek.readassistant.business.document.DocumentListController;
import com.iflytek.readassistant.business.session.LoginCheckCallback;
import com.iflytek.readassistant.business.stats.umeng.DefaultUmengEventHelper;
import com.iflytek.readassistant.dependency.model.ArticleInfo;
import com.iflytek.readassistant.ui.document.DocumentCategoryDialog;
import com.iflytek.readassistant.ui.dialog.AlertDialogBuilder;
import com.iflytek.ys.core.util.toast.ToastUtils;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.net.NetworkUtils;

import java.util.Arrays;
import java.util.List;

/**
 * 登录校验成功之后的回调
 * 
 */
final class ItemMoreActionCallback implements LoginCheckCallback {
    final DocumentItemMoreHelper helper;
    /**
     * Action number from onItemClick, compared against the helper's fields rather than fixed
     * constants.
     */
    final int action;
    final View view;
    final DocumentMoreItem item;

    ItemMoreActionCallback(DocumentItemMoreHelper helper, int action,
            View view, DocumentMoreItem item) {
        this.helper = helper;
        this.action = action;
        this.view = view;
        this.item = item;
    }

    @Override
    public final void onProceed() {
        // item comes from the unchecked cast in onItemClick; a null item stops here with only a
        // log line.
        if (item == null) {
            Logger.d("DocumentItemMoreDialogHelper", "onClickItem()| data is null");
            return;
        }
        if (action == helper.shareAction || action == helper.editAction) {
            // 编辑之前检测文章正文，无正文时需先获取
            final DocumentItem article = item.article;
            String articleContent = article.getContent();
            // Share returns here before any content check, so sharing never starts a fetch; only
            // edit continues below.
            if (action == helper.shareAction) {
                // 直接分享
                helper.shareItem(item);
                return;
            }
            // Edit on an article that already has text skips the fetch and falls through to the
            // dispatch below.
            if (TextUtils.isEmpty(articleContent)) {
                // When offline, no loading view is shown and the user only gets a toast.
                if (!NetworkUtils.isNetworkAvailable()) {
                    // 网络不可用时提示
                    Logger.d("DocumentItemMoreDialogHelper",
                            "onClickItemInternal() not network");
                    ToastUtils.showToast(helper.context, "网络未连接");
                    return;
                }
                helper.loadingDialog.showLoading(helper.context
                        .getString(R.string.requesting_sync_article_content));
                // The main server id is preferred, and the extra server id is used only when the
                // main one is empty. For example, an empty serverId with an extra id of "s1"
                // requests "s1", and ContentFetchCallback clears the extra id on success.
                String serverId = article.getServerId();
                if (TextUtils.isEmpty(serverId)) {
                    serverId = article.getExtraServerId();
                }
                if (!TextUtils.isEmpty(serverId)) {
                    helper.syncTask = new GetListenItemContentRequestHelper();
                    helper.syncTask.setListener(new ContentFetchCallback(
                            helper, article, action, item));
                    // The return leaves the loading view showing; ContentFetchCallback hides it on
                    // each of its reply paths.
                    helper.syncTask.requestItems(serverId);
                    return;
                }
                // 无serverId时从文章元数据里获取文章id
                final ArticleInfo articleInfo = MetaDataUtils
                        .extractArticleInfo(article.getMetaData());
                // Fallback when there is no server id: if the metadata holds an article id, it is
                // requested as a one-element list.
                if (articleInfo != null
                        && !TextUtils.isEmpty(articleInfo.getArticleId())) {
                    helper.articleFetcher = new ArticleDetailRequestHelper();
                    helper.articleFetcher.requestArticleDetail("2",
                            Arrays.asList(articleInfo.getArticleId()),
                            new ArticleInfoCallback(helper, article, action,
                                    item));
                    return;
                }
                // Neither kind of id exists, so the loading view that was just shown is hidden
                // again.
                helper.loadingDialog.hideLoading();
                ToastUtils.showToast(helper.context, "获取数据失败，请稍后重试");
                return;
            }
        }
        // Reached for edit with text already present, and for category and delete.
        if (action == helper.shareAction) {
            // 分享
            helper.shareItem(item);
        } else if (action == helper.categoryAction) {
            DocumentItem article = item.article;
            List<DocumentSet> categories = DocumentListController.getInstance()
                    .getCategoriesFor(article.getOriginId());
            // The dialog is preselected with the first current category, or with "category_none"
            // when the article has none.
            String categoryId = CollectionUtils.isEmpty(categories) ? "category_none"
                    : categories.get(0).getId();
            DocumentCategoryDialog categoryDialog = new DocumentCategoryDialog(
                    helper.context, categoryId);
            // The category list read here is passed along so that CategoryChooseCallback can
            // report the old category.
            categoryDialog.setCategoryChooseListener(new CategoryChooseCallback(
                    helper, item, article, categories, categoryDialog));
            categoryDialog.show();
        } else if (action == helper.editAction) {
            // 编辑
            helper.editItem(item);
        } else if (action == helper.deleteAction) {
            // 点击删除项弹出确认对话框确定后开始删除
            final DocumentItem article = item.article;
            // Casts the helper's context to Activity, so the helper must be built with an Activity
            // context for delete to work.
            new AlertDialogBuilder()
                    .setMessage("确定删除所选的内容吗？")
                    .setNegativeButton("取消")
                    .setPositiveButton("确定")
                    .build()
                    .setListener(new ConfirmDeleteDialog(helper, article))
                    .show((Activity) helper.context);
            // Recorded when the confirmation dialog is shown, before the user confirms or cancels.
            DefaultUmengEventHelper.recordEvent("homeArticle_list_more_remove_click");
        }
    }
}
