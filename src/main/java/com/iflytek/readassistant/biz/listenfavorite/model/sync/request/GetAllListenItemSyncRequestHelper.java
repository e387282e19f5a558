/*
 * Starts a full listen-folder sync. sendRequest builds an ArticleRequest whose templates array
 * mirrors the image templates from ArticleMenuItems.buildOptions. It then starts a
 * GetAllListenItemSyncRequest whose response goes to a new AllListenItemSyncCallback wrapping the
 * current listener. setListener must therefore come before sendRequest: the listener is captured
 * when the request is sent, and a later setListener does not reach requests already started.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync.request;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.dependency.model.ImageTemplate;
import com.iflytek.readassistant.dependency.generated.proto.message.ArticleRequest;
import com.iflytek.readassistant.dependency.generated.proto.message.ArticleTemplate;
import com.iflytek.readassistant.ui.main.article.util.ArticleMenuItems;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 请求"取出所有听友夹记录"数据接口
 *
 */
public final class GetAllListenItemSyncRequestHelper {
    private static final String TAG = "GetAllListenItemSyncRequestHelper";

    /**
     * May be null; the callback then still runs but has nobody to notify.
     */
    private AllListenItemSyncListener listener;

    public final void setListener(AllListenItemSyncListener listener) {
        this.listener = listener;
    }


    /**
     * 发起请求
     */
    public final void sendRequest() {
        Logger.d(TAG, "sendRequest()");

        // 读稿模版
        List<ImageTemplate> imageTemplateList = ArticleMenuItems.buildOptions();

        // 新建请求对象
        ArticleRequest requestMsg = new ArticleRequest();
        List<ArticleTemplate> templateList = new ArrayList<>();
        ArticleTemplate articleTemplate;

        // 装填对象
        for (ImageTemplate imageTemplate : imageTemplateList) {
            // Each entry gets a fresh ArticleTemplate copying id, height and width; with no
            // templates the request carries an empty array, not null.
            articleTemplate = new ArticleTemplate();

            articleTemplate.template = imageTemplate.getTemplateId();
            articleTemplate.height = imageTemplate.getTemplateHeight();
            articleTemplate.width = imageTemplate.getTemplateWidth();

            templateList.add(articleTemplate);
        }

        requestMsg.templates = templateList.toArray(new ArticleTemplate[templateList.size()]);

        // 新建请求
        GetAllListenItemSyncRequest allListenItemsRequest = new GetAllListenItemSyncRequest(
                ReadAssistantApp.getAppContext(), requestMsg, new AllListenItemSyncCallback(listener));

        allListenItemsRequest.start();
    }
}
