/*
 * Keeps the currently selected document category in a lazily created, process-wide singleton. The
 * value is loaded from the FLYSETTING store, with "category_all" as the fallback. After
 * construction, changes go through setSelectedCategory: it checks the id, updates memory, posts a
 * CategorySaveTask to the work handler for persistence and posts a DocumentRefreshEvent on the
 * DOCUMENT bus. onEventMainThread resets the choice to "category_all" when a document change
 * leaves the category unresolved or when the session turns non-anonymous.
 */
package com.iflytek.readassistant.ui.main.document.documentlist;

import android.text.TextUtils;

import com.iflytek.readassistant.business.data.metadata.DataUtils;
import com.iflytek.readassistant.business.document.DocumentListController;
import com.iflytek.readassistant.business.document.event.DocumentChangeEvent;
import com.iflytek.readassistant.business.eventbus.EventBusManager;
import com.iflytek.readassistant.business.eventbus.EventBusType;
import com.iflytek.readassistant.business.session.EventUserStateChange;
import com.iflytek.readassistant.business.session.UserSessionAccess;
import com.iflytek.readassistant.route.EventBaseParam;
import com.iflytek.ys.core.settings.SettingsManager;
import com.iflytek.ys.core.thread.ThreadManager;

/**
 * 分类选择类，说明：
 * 内存维护一份当前选择的分类，
 * 选择变化时保存到本地持久存储
 */
public class CategorySelector {

    /**
     * Volatile so the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile CategorySelector instance;

    private CategorySelector() {
        // The stored value is read only once, here; every later read comes from the in-memory
        // field.
        selectedCategory = SettingsManager.getSettings("FLYSETTING").getString("com.iflytek.readassistant.bookreader.KEY_USER_SELECTED_CATEGORY", "category_all");
    }

    public static CategorySelector getInstance() {
        if (instance == null) {
            synchronized (CategorySelector.class) {
                if (instance == null) {
                    instance = new CategorySelector();
                }
            }
        }
        return instance;
    }

    /** 当前选择的分类 */
    private String selectedCategory;

    public void onEventMainThread(EventBaseParam event) {

        if (event instanceof DocumentChangeEvent) {
            // A null from resolveCategory is taken to mean the selected category no longer exists.
            if (DataUtils.resolveCategory(selectedCategory) == null) {
                // 当前选择的分组已不存在，将文集分组重新设置回默认分组
                setSelectedCategory("category_all");
            }
        } else if (event instanceof EventUserStateChange) {
            // Only a switch to a logged-in session resets the choice; becoming anonymous keeps the
            // current selection.
            boolean isLogined = !UserSessionAccess.getSession().isAnonymous();
            if (isLogined) {
                // 用户状态变化，将文集分组重新设置回默认分组
                setSelectedCategory("category_all");
            }
        }
    }

    /**
     * 设置选择的文集分组
     * 
     * @param categoryId 分组id
     */
    public final void setSelectedCategory(String categoryId) {
        // Null, empty and unchanged ids return before any save or event. For example, resetting to
        // category_all while already on category_all posts no refresh.
        if (TextUtils.isEmpty(categoryId) || categoryId.equals(this.selectedCategory)) {
            // 无效或与当前选择一致的分组，不进行更新
            return;
        }
        // The equality check above ran before this replacement. Take an unknown id while
        // category_all is already selected: it becomes category_all here and is still saved and
        // followed by a refresh event.
        if (!"category_all".equals(categoryId) 
        		&& !"category_none".equals(categoryId) 
        		&& DocumentListController.getInstance()
                .findCategory(categoryId) == null) {
            // 既不是预制分组，也不是属于自定义分组，直接选择"全部"这个分组
            categoryId = "category_all";
        }
        // The field changes synchronously, so getSelectedCategory sees the new value at once,
        // while the disk write happens later on the work thread.
        this.selectedCategory = categoryId;
        // 将当前选择的分组保存到本地持久存储
        ThreadManager.getWorkHandler().post(new CategorySaveTask(this, categoryId));
        // 通知界面刷新
        EventBusManager.getBus(EventBusType.DOCUMENT).post(new DocumentRefreshEvent());
    }

    /**
     * 获取当前选择的分类
     */
    public final String getSelectedCategory() {
        return selectedCategory;
    }
}
