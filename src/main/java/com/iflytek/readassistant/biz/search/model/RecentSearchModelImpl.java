/*
 * Keeps at most six recent search keywords in memory, newest first, and mirrors them as a JSON
 * array in the FLYSETTING settings store under a key chosen by search type. The constructor loads
 * what was stored. add and clear change the list and rewrite the whole stored array each time, and
 * getList hands out a copy.
 */
package com.iflytek.readassistant.biz.search.model;

import com.iflytek.readassistant.business.search.SearchType;
import com.iflytek.readassistant.ui.search.recent.SearchKeyword;
import com.iflytek.ys.core.settings.SettingsManager;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 最近搜索关键字Model实现
 */
final class RecentSearchModelImpl implements RecentSearchModel{
    /**
     * 缓存大小
     */
    private static int maxSize = 6;

    /**
     * 设置key
     */
    private String settingsKey;

    private int type = SearchType.APP;

    /**
     * 关键字列表
     */
    private ArrayList<SearchKeyword> keywords = new ArrayList<>();

    public RecentSearchModelImpl(int type){
        super();
        this.type = type;
        // WEB gets its own key; every other type, APP included, shares the default key.
        settingsKey = type == SearchType.WEB ?
                "settings_search_web_key_words" : "settings_search_key_words";

        // Stored entries are loaded without trimming them to the size cap, and a null result
        // leaves the list empty.
        List<SearchKeyword> cacheList = loadCache();
        if (cacheList != null) {
            keywords.addAll(cacheList);
        }
    }

    /**
     * 从SettingsDB加载缓存
     *
     * @return 关键字列表
     */
    private List<SearchKeyword> loadCache() {
        Logger.d("RecentSearchKeywordsModelImpl", "loadCache()");
        List<SearchKeyword> keywordList = null;

        String settings = SettingsManager.getSettings("FLYSETTING")
                .getString(settingsKey);

        if (StringUtils.isEmpty((CharSequence) settings)) {
            Logger.d("RecentSearchKeywordsModelImpl",
                    "loadCache()| settings is null, not load cache");
        } else {
            keywordList = new ArrayList<>();
            // If an element fails to parse, the catch keeps the entries read before it, so a bad
            // element at index 3 leaves three entries.
            try {
                JSONArray jsonArray = new JSONArray(settings);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObj = jsonArray.optJSONObject(i);
                    SearchKeyword keyword = new SearchKeyword();
                    keyword.parseJson(jsonObj);
                    keywordList.add(keyword);
                }
            } catch (Exception e) {
                Logger.e("RecentSearchKeywordsModelImpl",
                        "loadCache()| error happened", e);
            }
        }

        return keywordList;
    }

    /**
     * 保存列表到SettingsDB
     *
     * @param keywords 关键字列表
     */
    private void saveCache(List<SearchKeyword> keywords) {
        try {
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < keywords.size(); i++) {
                jsonArray.put(keywords.get(i)
                        .toJson());
            }
            SettingsManager.getSettings("FLYSETTING")
                    .putString(settingsKey, jsonArray.toString());
        } catch (Exception e) {
            Logger.e("RecentSearchKeywordsModelImpl",
                    "saveListToCache()| error happened", e);
        }
    }

    @Override
    public final void add(SearchKeyword keyword) {
        if (keyword != null) {
            // Matching uses SearchKeyword.equals; removing a match first means re-adding it moves
            // it to the front instead of duplicating it.
            if (keywords.contains(keyword)) {
                keywords.remove(keyword);
            }
            // Example: six entries plus a new keyword drops the oldest at index 5 and inserts the
            // new one at 0, still six. Re-adding an existing keyword first shrinks the list to
            // five, so nothing is dropped.
            if (keywords.size() >= maxSize) {
                keywords.remove(keywords.size() - 1);
            }
            keywords.add(0, keyword);
            // A save failure is only logged, so memory and storage can then differ.
            saveCache(keywords);
        }
    }

    @Override
    public final void clear() {
        keywords.clear();
        saveCache(keywords);
    }

    @Override
    public final List<SearchKeyword> getList() {
        // This is a shallow copy: the caller may change the list, but its SearchKeyword objects
        // are the same instances.
        return new ArrayList<>(keywords);
    }

    /**
     * 获取关键词列表类型
     *
     * @return 类型
     */
    @Override
    public final int getType() {
        return type;
    }
}
