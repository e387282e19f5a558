/*
 * Applies the category the user picks in DocumentCategoryDialog to one article. A null choice, or
 * picking the set the menu was opened from, only shows a toast and leaves the dialog open.
 * Choosing "category_none" removes the article from every category it is currently in; any other
 * choice adds it to that category. After that, the change is recorded with the article's first
 * category from before the dialog opened, and the dialog is dismissed.
 */
package com.iflytek.readassistant.ui.main.document.articledoc;

import com.iflytek.readassistant.business.data.model.DocumentItem;
import com.iflytek.readassistant.business.data.model.DocumentSet;
import com.iflytek.readassistant.business.document.DocumentListController;
import com.iflytek.readassistant.business.reporting.RecommendStatisticsHelper;
import com.iflytek.readassistant.ui.document.DocumentCategoryDialog;
import com.iflytek.readassistant.ui.document.listener.CategoryChooseListener;
import com.iflytek.ys.core.util.toast.ToastUtils;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.common.StringUtils;

import java.util.List;

final class CategoryChooseCallback implements CategoryChooseListener {
    final DocumentItemMoreHelper helper;
    final DocumentMoreItem item;
    final DocumentItem article;
    /**
     * Raw list of the article's categories, read when the category action started and before this
     * choice. Its first element is reported as the old category, or null is reported when the list
     * is empty.
     */
    final List categories;
    /**
     * The dialog that owns this listener. It is dismissed at the end of onCategoryChosen, and the
     * two early returns leave it open.
     */
    final DocumentCategoryDialog categoryDialog;

    CategoryChooseCallback(DocumentItemMoreHelper helper,
            DocumentMoreItem item, DocumentItem article, List categories,
            DocumentCategoryDialog categoryDialog) {
        this.helper = helper;
        this.item = item;
        this.article = article;
        this.categories = categories;
        this.categoryDialog = categoryDialog;
    }

    @Override
    public final void onCategoryChosen(DocumentSet category) {
        // The dialog stays open, so the user can pick again after the toast.
        if (category == null) {
            // 未选择任何有效分类
            ToastUtils.showToast(helper.context, "请选择听单");
            return;
        }
        // Compares the choice with the set the article was listed in when the menu opened, not
        // with all of its current categories. For example, if the menu was opened from set "A",
        // choosing "A" again only shows a toast.
        if (StringUtils.isEqual((CharSequence) item.documentSetId, (CharSequence) category.getId())) {
            // 文章存在
            ToastUtils.showToast(helper.context, "文章已存在");
            return;
        }
        // "Uncategorized" re-reads the article's categories and takes the article out of each. If
        // there is none, nothing changes and no toast is shown, but the event is still recorded.
        if ("category_none".equals(category.getId())) {
            // 选择未分类
            List<DocumentSet> oldCategories = DocumentListController
                    .getInstance().getCategoriesFor(article.getOriginId());
            if (!CollectionUtils.isEmpty(oldCategories)) {
                for (DocumentSet old : oldCategories) {
                    DocumentListController.getInstance().removeItemFromCategory(
                            article.getOriginId(), old);
                }
                ToastUtils.showToast(helper.context, "已分类到“未分类”");
            }
        } else {
            // Adds the article, by its origin id, to the chosen category and names that category
            // in the toast.
            DocumentListController.getInstance().addItemToCategory(
                    article.getOriginId(), category);
            ToastUtils.showToast(helper.context, "已分类到“" + category.getName() + "”");
        }

        // 记录分类变化事件
        RecommendStatisticsHelper.getInstance()
                .recordDocumentItemCategoryChangeEvent(
                        article,
                        CollectionUtils.isEmpty(categories) ? null
                                : (DocumentSet) categories.get(0));

        // Reached after both the add branch and the uncategorized branch, including an
        // uncategorized choice that changed nothing.
        categoryDialog.dismiss();
    }
}
