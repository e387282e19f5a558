/*
 * Static helpers around the document list, most of them going through the DocumentListController
 * singleton. They build new document and playlist entries from metadata, stamped with the current
 * time. They sort categories and articles by descending order value. They also handle two pseudo
 * category ids, "category_all" and "category_none", that no stored category has, which callers can
 * pick like real categories. A persisted flag decides which add-to-list toast is shown.
 */
package com.iflytek.readassistant.business.data.metadata;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.business.data.model.DocumentItem;
import com.iflytek.readassistant.business.data.model.DocumentSet;
import com.iflytek.readassistant.business.data.model.MetaData;
import com.iflytek.readassistant.business.data.model.PlayListItem;
import com.iflytek.readassistant.business.document.DocumentListController;
import com.iflytek.readassistant.dependency.model.ArticleInfo;
import com.iflytek.readassistant.dependency.model.ArticleSource;
import com.iflytek.readassistant.dependency.model.TtsSource;
import com.iflytek.ys.core.settings.SettingsManager;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.toast.ToastUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public final class DataUtils {
    /**
     * Returns null if the metadata or the source is null. Order and update time get the same
     * current time in milliseconds, so under ItemComparator the newest record sorts first. The
     * record starts with no server ids.
     */
    public static DocumentItem createArticleRecord(MetaData metaData, ArticleSource source) {
        final DocumentItem entry;
        if (metaData == null || source == null) {
            entry = null;
        } else {
            DocumentItem documentItem = new DocumentItem();
            long currentTime = System.currentTimeMillis();
            documentItem.setOriginId(metaData.getOriginId());
            documentItem.setMetaData(metaData);
            documentItem.setSource(source);
            documentItem.setOrder(currentTime);
            documentItem.setUpdateTime(currentTime);
            documentItem.setServerId(null);
            documentItem.setExtraServerId(null);
            entry = documentItem;
        }
        return entry;
    }

    /**
     * Unlike createArticleRecord, no order is set here; only the origin id, metadata, source and
     * update time are filled in.
     */
    public static PlayListItem createItemEntry(MetaData metaData, ArticleSource source) {
        final PlayListItem entry;
        if (metaData == null || source == null) {
            entry = null;
        } else {
            PlayListItem item = new PlayListItem();
            long currentTime = System.currentTimeMillis();
            item.setOriginId(metaData.getOriginId());
            item.setMetaData(metaData);
            item.setSource(source);
            item.setUpdateTime(currentTime);
            entry = item;
        }
        return entry;
    }

    /**
     * 按照分类播报顺序进行排序
     */
    public static List<DocumentSet> sortCategories(List<DocumentSet> categories) {
        // Sorts in place and returns the same list; a null or empty list comes back unchanged.
        if (!CollectionUtils.isEmpty((Collection) categories)) {
            Collections.sort(categories, new CategoryComparator());
        }
        return categories;
    }

    /**
     * 按照待播报条目顺序进行排序
     */
    public static List<DocumentItem> sortArticles(List<DocumentItem> articles) {
        if (!CollectionUtils.isEmpty((Collection) articles)) {
            Collections.sort(articles, new ItemComparator());
        }
        return articles;
    }

    public static List<DocumentItem> getArticlesByCategory(String category) {
        // The two pseudo ids map to controller queries; any other value is treated as a real
        // category id.
        if ("category_all".equals(category)) {
            return DocumentListController.getInstance().getAllItems();
        } else if ("category_none".equals(category)) {
            return DocumentListController.getInstance().getUncategorizedItems();
        } else {
            return DocumentListController.getInstance().getItemsByCategoryId(category);
        }
    }

    /**
     * Both entries are inserted at index 0, so with allCategoryRequired the list starts
     * "category_all", then "category_none", then the controller's categories in their own order.
     */
    public static List<DocumentSet> getCategoriesWithDefaults(boolean allCategoryRequired) {
        List<DocumentSet> categories = DocumentListController.getInstance().getAllCategories();
        if (categories == null) {
            categories = new ArrayList<DocumentSet>();
        }
        DocumentSet uncategorizedCategory = new DocumentSet();
        uncategorizedCategory.setId("category_none");
        uncategorizedCategory.setName("\u672a\u5206\u7c7b");
        categories.add(0, uncategorizedCategory);
        if (allCategoryRequired) {
            DocumentSet allCategory = new DocumentSet();
            allCategory.setId("category_all");
            allCategory.setName("\u5168\u90e8\u6587\u7ae0");
            categories.add(0, allCategory);
        }
        return categories;
    }

    /**
     * Empty input gives null, and each pseudo id gives a freshly built DocumentSet on every call;
     * only real ids reach the controller.
     */
    public static DocumentSet resolveCategory(String categoryId) {
        final DocumentSet category;
        if (StringUtils.isEmpty((CharSequence) categoryId)) {
            category = null;
        } else if (categoryId.equals("category_none")) {
            category = new DocumentSet();
            category.setId("category_none");
            category.setName("\u672a\u5206\u7c7b");
        } else if (categoryId.equals("category_all")) {
            category = new DocumentSet();
            category.setId("category_all");
            category.setName("\u5168\u90e8\u6587\u7ae0");
        } else {
            category = DocumentListController.getInstance().findCategory(categoryId);
        }
        return category;
    }

    public static DocumentItem findArticleByUrl(String articleUrl) {
        ArticleInfo item = new ArticleInfo();
        item.setContentUrl(articleUrl);
        // The id is built from the URL alone with the URL-parse source, so only articles whose ids
        // were built the same way are found.
        String articleId = OriginIdUtils.buildOriginId(item, TtsSource.URL_PARSE);
        return DocumentListController.getInstance().findById(articleId);
    }

    /**
     * 是否首次添加到播放列表。
     */
    public static void showAddToListToast(Context context) {
        // The flag defaults to true, so the first call shows the first-time toast and clears the
        // flag; every later call shows the regular toast.
        boolean addToList = SettingsManager.getSettings("FLYSETTING")
                .getBoolean("com.iflytek.readassistant.bookreader.KEY_FIRST_ADD_TO_LIST", true);
        if (addToList) {
            ToastUtils.showToast(context, R.string.already_add_to_list_first);
            SettingsManager.getSettings("FLYSETTING").putBoolean("com.iflytek.readassistant.bookreader.KEY_FIRST_ADD_TO_LIST", false);
        } else {
            ToastUtils.showToast(context, R.string.already_add_to_list);
        }
    }

    /**
     * 根据id查找分类
     */
    public static DocumentSet findCategoryById(String categoryId) {
        if (TextUtils.isEmpty(categoryId)) {
            return null;
        }
        List<DocumentSet> categories = DocumentListController.getInstance().getAllCategories();
        if (CollectionUtils.isEmpty((Collection) categories)) {
            return null;
        }
        for (DocumentSet category : categories) {
            if (category == null) {
                continue;
            }
            // Matches against the category's server id, not its local id.
            if (categoryId.equals(category.getServerId())) {
                return category;
            }
        }
        return null;
    }

    /**
     * 根据id查找文章
     */
    public static DocumentItem findArticleById(String originId) {
        if (TextUtils.isEmpty(originId)) {
            return null;
        }
        List<DocumentItem> items = DocumentListController.getInstance().getAllItems();
        if (CollectionUtils.isEmpty((Collection) items)) {
            return null;
        }
        for (DocumentItem item : items) {
            if (item == null) {
                continue;
            }
            // The argument is compared with each item's server id, not its origin id.
            if (originId.equals(item.getServerId())) {
                return item;
            }
        }
        return null;
    }
}
