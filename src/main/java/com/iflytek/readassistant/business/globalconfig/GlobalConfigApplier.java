/*
 * Receives the parsed global config list and pushes each recognised param into its module:
 * settings strings, search hint words, URL matching, recommended URLs, the OCR limit or the search
 * engine. It records the request time first, so even an empty list stops further requests that
 * day. Errors are only logged and leave the time unsaved, so the next daily check asks again.
 * Unknown params, null entries and null params or values are skipped.
 */
package com.iflytek.readassistant.business.globalconfig;

import com.iflytek.readassistant.biz.ocr.OcrManager;
import com.iflytek.readassistant.business.search.SearchHintManager;
import com.iflytek.readassistant.route.ModuleFactory;
import com.iflytek.readassistant.route.search.SearchRoute;
import com.iflytek.readassistant.business.urlmatch.WebUrlMatchHelper;
import com.iflytek.readassistant.ui.search.RecommendUrlHelper;
import com.iflytek.ys.core.settings.SettingsManager;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

/**
 * 把请求到的全局配置项应用到各模块
 */
final class GlobalConfigApplier implements GlobalConfigListener {

    /**
     * Owner of the last-request timestamp; onSuccess calls back into it before anything else.
     */
    final GlobalConfigHelper helper;

    public GlobalConfigApplier(GlobalConfigHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onSuccess(List<GlobalConfigInfo> globalConfigInfoList) {
        //只要向服务器请求过了，就把最后请求的日期记录下来，下次就不再请求了
        helper.saveLastUpdateTime();
        // The timestamp was already saved above, so an empty list still counts as today's request.
        if (CollectionUtils.isEmpty(globalConfigInfoList)) {
            Logger.debug(GlobalConfigHelper.TAG, "onSuccess()| globalConfigInfoList is null");
            return;
        }
        for (GlobalConfigInfo globalConfigInfo : globalConfigInfoList) {
            if (globalConfigInfo == null) {
                continue;
            }
            String param = globalConfigInfo.getParam();
            String value = globalConfigInfo.getValue();
            // Both parts are needed, since every branch keys on param and writes value.
            if (param == null || value == null) {
                continue;
            }
            Logger.debug(GlobalConfigHelper.TAG, "onSuccess()| param = " + param + " value= " + value);
            //运营帐户地址
            if ("operator_explain".equals(param)) {
                // Each settings branch writes under a fixed key in the "FLYSETTING" store,
                // overwriting any earlier value.
                SettingsManager.getSettings("FLYSETTING").putString("GLOBAL_CONFIG_OPERATOR_MANUAL_URL", value);
            }
            //复制链接-运营商服务（运营说明页面）
            else if ("copy_read_explain".equals(param)) {
                SettingsManager.getSettings("FLYSETTING").putString("GLOBAL_CONFIG_COPY_READ_OPERATOR_URL", value);
            }
            //检索框热词
            else if ("hot_search_key_word".equals(param)) {
                SearchHintManager.getInstance().updateHotWords(value);
            }
            // 站点网址匹配模式
            else if ("htys_site_url_pattern".equals(param)) {
                WebUrlMatchHelper.getInstance().setUrlPattern(value);
            }
            // 搜索推荐网址
            else if ("search_recommend_url".equals(param)) {
                RecommendUrlHelper.getInstance().saveRecommendUrls(value);
            }
            // 可识别图片张数配置项
            else if("ocr_limit_count".equals(param)){
               // A non-numeric value makes Integer.parseInt throw; the exception is logged and the
               // OCR limit is left as it was.
               try{
                OcrManager.setLimitCount(Integer.parseInt(value));
               }
               catch (Exception e){
                   Logger.debug(GlobalConfigHelper.TAG, "onSuccess()| exception = " + e);
               }
            }
            //输入新的文档默认公告文字
            else if ("document_input_placeholder_text".equals(param)) {
                SettingsManager.getSettings("FLYSETTING").putString("key_article_edit_default_text", value);
            }
            // 设置非法内容播报禁用频道
            else if ("illegal_broadcast_disabled_channels".equals(param)) {
                SettingsManager.getSettings("FLYSETTING").putString(
                        "com.iflytek.readassistant.bookreader.KEY_ILLEGAL_BROADCAST_DISABLED_CHANNELS", value);
            }
            // 设置网页搜索引擎
            else if ("web_search_engine".equals(param)) {
                // 获取搜索模块,设置搜索引擎
               SearchRoute module = ModuleFactory.getModule(SearchRoute.class);
               // The search module is looked up on each matching entry rather than held in a
               // field.
               module.setSearchWebEngine(value);
            }
            //添加文章页面的引导页url
            else if ("user_guide_url".equals(param)) {
                // Unlike the other settings branches, an empty value here keeps the stored URL
                // instead of overwriting it.
                if (!StringUtils.isEmpty((CharSequence)value)) {
                    SettingsManager.getSettings("FLYSETTING").putString("KEY_ADD_ARTICLE_PAGE_USER_GUIDE_URL", value);
                }
            }
        }
    }

    /**
     * Does not call saveLastUpdateTime, so a failed request is retried on the next
     * checkGlobalConfig.
     */
    @Override
    public void onError(String errorCode, long id) {
        Logger.debug(GlobalConfigHelper.TAG, "onError()| errorCode= " + errorCode
                + " requestId= " + id);
    }
}
