/*
 * Maps each sync event name to the single validator instance that handles it. The map is filled
 * once in the static initializer and only read afterwards, so every lookup for a name returns the
 * same shared instance.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync.validator;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 同步数据验证器注册器
 */
public final class SyncValidatorRegistry {
    /**
     * The keys are the event names the sync code passes in; nine validators are registered.
     */
    private static Map<String, SyncValidator> validatorMap = new HashMap<String, SyncValidator>();
    static {
        validatorMap.put("add_category", new AddCategorySyncValidator());
        validatorMap.put("modify_category", new ModifyCategorySyncValidator());
        validatorMap.put("delete_categories", new DeleteCategoriesSyncValidator());
        validatorMap.put("sort_categories", new SortCategoriesSyncValidator());

        validatorMap.put("add_article", new AddArticleSyncValidator());
        validatorMap.put("modify_article_content", new ModifyArticleContentSyncValidator());
        validatorMap.put("delete_articles", new DeleteArticlesSyncValidator());
        validatorMap.put("modify_articles_category", new ModifyArticlesCategorySyncValidator());
        validatorMap.put("sort_articles", new SortArticlesSyncValidator());
    }

    public static SyncValidator getValidator(String eventName){
        // Returns null for a null or empty name, and HashMap.get also gives null for any name that
        // was not registered.
        return TextUtils.isEmpty(eventName)? null : validatorMap.get(eventName);
    }
}
