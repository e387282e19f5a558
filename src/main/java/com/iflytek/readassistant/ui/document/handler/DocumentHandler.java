/*
 * Singleton that turns MetaData or an existing DocumentItem into a playable document and starts
 * playback. The repository builds or merges the DocumentItem. playDocument then routes by
 * PlayMode: playBackground builds a one-item readable list via DocumentUtil.parseFrom and
 * broadcasts it. For foreground mode, openBroadcastActivity then opens the player screen.
 * saveArticleDocument also starts an asynchronous full-content fetch when stored content is empty.
 * It bypasses the routing when the item is not saved. Callers learn the outcome through
 * DocumentItemCallback, which receives null on failure.
 */
package com.iflytek.readassistant.ui.document.handler;

import android.app.Activity;
import android.content.Intent;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.base.app.activity.ActivityStack;
import com.iflytek.readassistant.base.navigation.ActivityNavigator;
import com.iflytek.readassistant.business.article.ArticleDetailRequestHelper;
import com.iflytek.readassistant.business.text.source.ContentProcessor;
import com.iflytek.readassistant.business.data.metadata.DataUtils;
import com.iflytek.readassistant.business.data.metadata.MetaDataUpdateHelper;
import com.iflytek.readassistant.business.data.metadata.MetaDataUtils;
import com.iflytek.readassistant.business.data.model.DocumentItem;
import com.iflytek.readassistant.business.data.model.MetaData;
import com.iflytek.readassistant.business.data.model.PlayListItem;
import com.iflytek.readassistant.business.document.DocumentListController;
import com.iflytek.readassistant.business.document.DocumentOperationHelper;
import com.iflytek.readassistant.business.reporting.UploadUserArticleRequestHelper;
import com.iflytek.readassistant.business.speech.document.DocumentBroadcastControllerImpl;
import com.iflytek.readassistant.business.speech.document.readable.CommonReadable;
import com.iflytek.readassistant.business.speech.document.readable.Readable;
import com.iflytek.readassistant.dependency.model.ArticleInfo;
import com.iflytek.readassistant.dependency.model.ArticleSource;
import com.iflytek.readassistant.ui.offline.OfflineManager;
import com.iflytek.readassistant.ui.speech.broadcast.broadcast.ui.activity.BroadcastActivity;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.toast.ToastUtils;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.net.NetworkUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * 单个文档展示逻辑处理类
 *
 */
public class DocumentHandler {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance. Without it another thread could see a half-built object.
     */
    private static volatile DocumentHandler instance = null;
    /**
     * The only source of DocumentItems here. loadData builds them for new content and mergeData
     * for edits.
     */
    private ContentProcessor repository;

    private DocumentHandler() {
        repository = DocumentOperationHelper.getInstance();
    }

    public static DocumentHandler getInstance() {
        if (instance == null) {
            synchronized (DocumentHandler.class) {
                if (instance == null) {
                    instance = new DocumentHandler();
                }
            }
        }
        return instance;
    }

    /**
     * 执行回调
     */
    private static void notifyCallback(DocumentItemCallback callback, DocumentItem documentItem) {
        if (callback != null) {
            callback.onDocumentReady(documentItem);
        }
    }

    /**
     * 保存数据项并执行播放操作
     * @param metaData          传入的对象
     * @param playImmediately   播放时是否播放当前项
     */
    public final void saveArticleDocument(MetaData metaData, PlayMode playMode, ArticleSource source,
            boolean playImmediately, boolean needSave, boolean executeCallback, DocumentItemCallback callback) {
        // metaData must be non-null, since its origin id is read below. The content fetch starts
        // before the null check on documentItem, so it runs even when building the item failed.
        Logger.d("DocumentHandler", "saveArticleDocument()| metaData= " + metaData + " playMode= " + playMode
                + " playImmediately= " + playImmediately);
        // s1 生成DocumentInfo
        DocumentItem documentItem = repository.loadData(metaData, source, needSave);

        // 如存在articleId且content为空，则后台请求获取content
        if (StringUtils.isEmpty((CharSequence)MetaDataUpdateHelper.getInstance().getContent(metaData.getOriginId()))) {
            // The fetch is only possible when the metadata carries a non-empty article id.
            // Otherwise the empty content is left as is.
            ArticleInfo articleInfo = MetaDataUtils.extractArticleInfo(metaData);
            String articleId = (articleInfo != null) ? articleInfo.getArticleId() : null;
            if (!StringUtils.isEmpty((CharSequence)articleId)) {
                // Asynchronous: the content arrives later through ArticleQueryCallback, after
                // playback below may already have started.
                new ArticleDetailRequestHelper().requestArticleDetail("2",
                        Arrays.asList(new String[]{articleId}), new ArticleQueryCallback(DocumentHandler.this,
                                articleId, metaData));
            }
        }

        // s2 保存失败则通知调用者直接退出
        if (documentItem == null) {
            // On failure the callback gets null. DocumentItemCallback documents that its argument
            // can be null.
            Logger.d("DocumentHandler", "saveArticleDocument()| created document info is null");
            notifyCallback(callback, null);
        } else {
            // s3 不保存直接播放
            if (!needSave) {
                // Unsaved items play only when the network is up or offline mode is on. Otherwise
                // a toast is shown and nothing plays. The callback is never notified anywhere in
                // this unsaved branch.
                if (!NetworkUtils.isNetworkAvailable() && !OfflineManager.isOfflineMode()) {
                    Logger.d("DocumentHandler", "playDocumentNotSave()| offline mode and network not available");
                    ToastUtils.show(ReadAssistantApp.getAppContext(), "网络未连接，无法在线朗读");
                } else if (documentItem == null) {
                    Logger.d("DocumentHandler", "playDocumentNotSave()| documentItem is null");
                } else {
                    // 上传用户原始文章内容
                    MetaData data = documentItem.getMetaData();
                    if (data != null) {
                        // The uploaded copy uses the metadata's origin id as its article id, with
                        // title, content and content URL taken from the item's metadata.
                        ArticleInfo uploadArticle = new ArticleInfo();
                        uploadArticle.setArticleId(data.getOriginId());
                        uploadArticle.setTitle(data.getTitle());
                        uploadArticle.setContent(data.getContent());
                        uploadArticle.setContentUrl(data.getContentUrl());
                        new UploadUserArticleRequestHelper().uploadUserArticle(uploadArticle);
                    }
                    // 直接播放
                    com.iflytek.readassistant.business.data.model.PlayListItem item
                            = DataUtils.createItemEntry(documentItem.getMetaData(), documentItem.getSource());
                    // The unsaved item is played as a single-entry list from index 0. It skips
                    // DocumentUtil.parseFrom and the uncategorized list used by playBackground.
                    Readable readable = new CommonReadable(item);
                    List<Readable> readableList = new ArrayList<>();
                    readableList.add(readable);
                    // Only foreground mode opens the player. Here executeCallback picks the launch
                    // style.
                    DocumentBroadcastControllerImpl.getInstance().broadcast(readableList, 0,
                            DocumentUtil.getDocumentType(documentItem));
                    // s4 是否弹出播放界面
                    if (PlayMode.playForeground == playMode) {
                        openBroadcastActivity(executeCallback);
                    }
                }
            } else {
                // s3 播放文档
                playDocument(documentItem, playMode, playImmediately, executeCallback);

                // s4 文档保存成功则通知调用者
                notifyCallback(callback, documentItem);
            }
        }

    }


    /**
     * 修改数据项并执行播放操作
     */
    public final DocumentItem modifyDocument(DocumentItem documentItem, MetaData metaData, ArticleSource source,
            PlayMode playMode, DocumentItemCallback callback) {
        Logger.d("DocumentHandler", "modifyDocument()| documentItem= " + documentItem + " metaData= " + metaData
                + " playMode= " + playMode);
        // s1 生成DocumentInfo
        DocumentItem newDocument = repository.mergeData(documentItem, metaData, source);

        // A null merge result is returned to the caller as well as passed to the callback.
        if (newDocument == null) {
            // s2 保存失败则通知调用者直接退出
            Logger.d("DocumentHandler", "modifyDocument()| document info is null");
            notifyCallback(callback, null);
        } else {
            // s3 重新播放
            playDocument(newDocument, playMode, true, false);

            // s4 文档更新成功则通知调用者
            notifyCallback(callback, newDocument);
        }
        // The caller gets the merged item directly, or null, in addition to the callback. Playback
        // is always started immediately, with executeCallback false, so a foreground play uses the
        // action-based intent.
        return newDocument;
    }

    /**
     * 播放逻辑处理
     */
    private static void playDocument(DocumentItem documentItem, PlayMode playMode, boolean needPlayImmediately,
            boolean executeCallback) {
        Logger.d("DocumentHandler", "playDocument()| documentItem= " + documentItem + " playMode= "
                + playMode + " playImmediately= " + needPlayImmediately);
        // Without a mode nothing plays, and the callers still notify their callback.
        if (documentItem == null || playMode == null) {
            return;
        }

        // Values other than the two handled cases fall to default and neither play nor open the
        // player.
        switch (playMode) {
            case playForeground:

                // The player screen opens only if playBackground did not fail. When no immediate
                // play is requested it returns true, so the screen opens over whatever is already
                // playing.
                if (playBackground(documentItem, needPlayImmediately)) {
                    openBroadcastActivity(executeCallback);
                }
                break;
            case playBackground:
                playBackground(documentItem, needPlayImmediately);
                break;
            default:
                break;
        }
    }


    /**
     * 跳转至播放界面
     */
    private static void openBroadcastActivity(boolean executeCallback) {
        // Requires a top activity. A null one throws on the next dereference.
        Activity topActivity = ActivityStack.getInstance().getTopActivity();
        // With executeCallback false the screen is reached by an implicit intent action limited to
        // this app's package. With true it is launched by its class.
        if (!executeCallback) {
            Intent broadcastIntent = new Intent("com.iflytek.readassistant.bookreader.ENTER_BROADCAST_ACTIVITY");
            broadcastIntent.setPackage(topActivity.getPackageName());
            ActivityNavigator.startActivity(topActivity, broadcastIntent);
        } else {
            ActivityNavigator.startActivity(topActivity, new Intent(topActivity, BroadcastActivity.class));
        }
    }

    /**
     * 后台播放逻辑
     */
    private static boolean playBackground(DocumentItem documentItem, boolean isNeedPlay) {

        // When false, nothing is played and the method still reports success.
        if (isNeedPlay) {
            // A null category id and the uncategorized items form the play list. When the item is
            // not among them, parseFrom falls back to a list holding just this item.
            PlayListResult playListResult = DocumentUtil.parseFrom(null,
                    DocumentListController.getInstance().getUncategorizedItems(), documentItem);
            if (playListResult == null || CollectionUtils.isEmpty((Collection) playListResult.documents)) {
                Logger.d("DocumentHandler", "playBackground()| item is null");
                ToastUtils.show(ReadAssistantApp.getAppContext(), "获取播报内容失败");
                return false;
            }

            // The network check comes after building the list, so a missing list takes priority
            // over the offline toast.
            if (!NetworkUtils.isNetworkAvailable() && !OfflineManager.isOfflineMode()) {
                Logger.d("DocumentHandler", "playBackground()| offline mode and network not available");
                ToastUtils.show(ReadAssistantApp.getAppContext(), "网络未连接，无法在线朗读");
                return false;
            }

            // Only the chosen readable is broadcast (index -1: the list holds the selection alone).
            Readable selectedFeedArticle = playListResult.documents.get(Math.max(playListResult.index, 0));
            List<Readable> readableList = new ArrayList<>();
            readableList.add(selectedFeedArticle);

            DocumentBroadcastControllerImpl.getInstance().broadcast(readableList, 0, DocumentUtil.getDocumentType(documentItem));
        }

        // Returns false only after showing a toast, and true otherwise.
        return true;
    }

}
