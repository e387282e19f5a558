/*
 * Stores and reads the base URLs used for recommended searches, all kept in the "FLYSETTING"
 * settings. saveRecommendUrls parses a JSON array of type/url entries and maps the type codes "1",
 * "3" and "5" to the article, subscribe and novel keys. Each getter returns the stored value, or a
 * built-in default base ending in a query parameter. Every public operation is static, so the
 * singleton instance holds no state.
 */
package com.iflytek.readassistant.ui.search;

import com.iflytek.ys.core.settings.SettingsManager;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.common.StringUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 用于保存推荐的链接
 */
public class RecommendUrlHelper {

    private static RecommendUrlHelper instance;

    private RecommendUrlHelper() {
    }

    public static RecommendUrlHelper getInstance() {
        // Lazy creation. The second check inside the lock stops two threads that both saw null
        // from each creating an instance.
        if (instance == null) {//判空
            synchronized (RecommendUrlHelper.class) {//锁住
                if (instance == null) {
                    instance = new RecommendUrlHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 保存推荐链接
     */
    public static void saveRecommendUrls(String urlData) {
        // Null or empty input writes nothing, so the previously saved URLs stay in effect.
        if (!StringUtils.isEmpty(urlData)) {
            JSONArray jsonArray;
            try {
                jsonArray = new JSONArray(urlData);
                int length = jsonArray.length();
                // Example: [{"type":"1","url":"a"},{"type":"5","url":"n"}] stores "a" under the
                // article key and "n" under the novel key, and leaves the subscribe key unchanged.
                for (int i = 0; i < length; i++) {
                    // An element that is not an object throws out of the loop into the catch.
                    // Entries before it stay saved, and the ones after it are dropped.
                    JSONObject tempJsonObject = jsonArray.getJSONObject(i);

                    String type = tempJsonObject.optString("type");
                    String url = tempJsonObject.optString("url");
                    // optString gives an empty string for a missing key, so an entry that lacks
                    // either field is skipped instead of failing the whole array.
                    if (StringUtils.isEmpty(type) || StringUtils.isEmpty(url)) {
                        Logger.d("SearchRecommendUrlHelp", "saveRecommendUrl() | type is null");
                        continue;
                    }

                    if ("1".equals(type)) {
                        saveUrl("com.iflytek.readassistant.bookreader.KEY_SEARCH_RECOMMEND_URL_ARTICLE", url);
                    } else if ("3".equals(type)) {
                        saveUrl("com.iflytek.readassistant.bookreader.KEY_SEARCH_RECOMMEND_URL_SUB", url);
                    } else if ("5".equals(type)) {
                        saveUrl("com.iflytek.readassistant.bookreader.KEY_SEARCH_RECOMMEND_URL_NOVEL", url);
                    } else {
                        Logger.d("SearchRecommendUrlHelp", "saveRecommendUrl() | type not exist");
                    }
                }
            } catch (Exception e) {
                Logger.e("SearchRecommendUrlHelp", "setRecommendUrl()", e);
            }

        }
    }

    /**
     * Returns the URL saved for type "1", or the default base when none was ever saved. The same
     * pattern applies to the subscribe (type "3") and novel (type "5") getters below.
     */
    public static String getArticleUrl() {
        return SettingsManager.getSettings("FLYSETTING")
                .getString("com.iflytek.readassistant.bookreader.KEY_SEARCH_RECOMMEND_URL_ARTICLE", "https://www.baidu.com/s?wd=");
    }


    public static String getSubUrl() {
        return SettingsManager.getSettings("FLYSETTING")
                .getString("com.iflytek.readassistant.bookreader.KEY_SEARCH_RECOMMEND_URL_SUB", "http://weixin.sogou.com/weixinwap?type=1&query=");

    }

    public static String getNovelUrl() {
        return SettingsManager.getSettings("FLYSETTING")
                .getString("com.iflytek.readassistant.bookreader.KEY_SEARCH_RECOMMEND_URL_NOVEL", "https://www.baidu.com/s?wd=");
    }


    /**
     * Repeats the empty checks so that an empty value never overwrites a stored URL.
     */
    private static void saveUrl(String key, String value) {
        if (!StringUtils.isEmpty(key) && !StringUtils.isEmpty(value)) {
            SettingsManager.getSettings("FLYSETTING").putString(key, value);
        }
    }

}
