/*
 * Turns a queued add-article sync event into a server request, after rechecking the article's
 * current local state. doValidate reads the local document id from the event JSON and looks the
 * document up through DocumentListController. It returns null if the document is gone or already
 * has a server id. Otherwise it attaches the document's first category, which must already have a
 * server id, and builds one ReqListenItem whose article body depends on where the document came
 * from.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync.validator;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.listenfavorite.entities.sync.ReqArticle;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.ReqListenCategory;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.ReqListenEventInfo;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.ReqListenItem;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.SyncEventItem;
import com.iflytek.readassistant.business.data.metadata.MetaDataUtils;
import com.iflytek.readassistant.business.data.model.DocumentItem;
import com.iflytek.readassistant.business.data.model.DocumentSet;
import com.iflytek.readassistant.business.document.DocumentListController;
import com.iflytek.readassistant.dependency.convert.SourceTypeUtils;
import com.iflytek.readassistant.dependency.model.ArticleInfo;
import com.iflytek.readassistant.dependency.model.ArticleSource;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 添加文章同步验证器
 */
final class AddArticleSyncValidator extends SyncValidator {
    @Override
    public final String getTag() {
        return "AddArticleSyncValidator";
    }

    @Override
    protected final ReqListenEventInfo doValidate(SyncEventItem syncEventItem,
                                                  JSONObject syncDataObj) {
        // optString gives an empty string when "itemId" is absent, so a missing key and an empty
        // id both end here with null.
        String documentId = syncDataObj.optString("itemId");
        if(TextUtils.isEmpty(documentId)){
            return null;
        }

        // 此文章是否已被删除
        DocumentItem docItem = DocumentListController.getInstance().findById(
                documentId);
        if (docItem == null) {
            Logger.d(getTag(), "validate() article is deleted, return");
            return null;
        }

        // 此文章是否已同步
        String listenItemSid = docItem.getServerId();
        // A non-empty server id means the server already holds this article, so no add request is
        // built for it again.
        if (!TextUtils.isEmpty(listenItemSid)) {
            Logger.d(getTag(),
                    "validate() article is synced, return");
            return null;
        }

        List<ReqListenCategory> listenCategories = new ArrayList<ReqListenCategory>();
        List<DocumentSet> docSets = DocumentListController.getInstance()
                .getCategoriesFor(documentId);
        // Only the first category returned for the document is used. If that category has no
        // server id yet, the whole event yields null, because the request refers to the category
        // only by server id.
        if (!CollectionUtils.isEmpty(docSets)) {// 文章有清单的情况
            DocumentSet categoryItem = docSets.get(0);
            if (TextUtils.isEmpty(categoryItem.getServerId())) {
                Logger.d(getTag(),
                        "validate() category sid is empty, return");
                return null;
            }

            ReqListenCategory listenCategory = new ReqListenCategory();
            listenCategory.setServerId(categoryItem.getServerId());
            listenCategories.add(listenCategory);
        }

        // An empty category list is still sent with the request; per the log text, the article
        // then goes under no category.
        if(CollectionUtils.isEmpty(listenCategories)){
            Logger.d(getTag(), "validate() article has no category, add to no category");
        } else{
            Logger.d(getTag(), "validate() article add to category with server id " + listenCategories.get(0).getServerId());
        }

        ReqListenEventInfo listenEventInfo = new ReqListenEventInfo();
        // Event type code "5" marks this request as an article add; the other validators each use
        // their own code.
        listenEventInfo.setEventType("5");
        listenEventInfo.setEventTime(syncEventItem.getEventTime());

        // 构建添加文章请求数据
        List<ReqListenItem> listenItems = new ArrayList<ReqListenItem>();
        ReqListenItem listenItem = new ReqListenItem();
        // The document's origin id goes out as the client id, since the article has no server id
        // at this point.
        listenItem.setClientId(docItem.getOriginId());
        listenItem.setSource(docItem.getSource().getCode());
        listenItem.setOrder(docItem.getOrder());
        listenItem.setUpdateTime(docItem.getUpdateTime());
        ReqArticle reqArticle = new ReqArticle();
        // Server-sourced articles are sent only by the article id read from their metadata. Every
        // other source sends title and content, and url_parse articles also send their content URL
        // as both url and sourceUrl, plus the source name when metadata is present.
        if(SourceTypeUtils.isServerSource(docItem.getSource())){
            ArticleInfo articleInfo = MetaDataUtils.extractArticleInfo(docItem.getMetaData());
            reqArticle.setArticleId(articleInfo.getArticleId());
        } else{
            reqArticle.setTitle(docItem.getTitle());
            reqArticle.setContent(docItem.getContent());
            if(ArticleSource.url_parse == docItem.getSource()){// 网页解析的文章
                reqArticle.setUrl(docItem.getContentUrl());
                reqArticle.setSourceUrl(docItem.getContentUrl());
                ArticleInfo articleInfo = MetaDataUtils.extractArticleInfo(docItem.getMetaData());
                if(articleInfo != null){
                    reqArticle.setSourceName(articleInfo.getSourceName());
                }
            }
        }

        listenItem.setArticle(reqArticle);
        listenItems.add(listenItem);

        listenEventInfo.setItems(listenItems);
        listenEventInfo.setCategories(listenCategories);

        return listenEventInfo;
    }
}
