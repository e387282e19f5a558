/*
 * Static helpers that connect document items to the broadcast controller. parseFrom converts an
 * item list plus a selected item into a PlayListResult of Readables and the selected index, and
 * getDocumentType maps an item's ArticleSource to a DocumentSource. The isCurrent* methods compare
 * candidates with the controller's current readable, mostly by origin id through isCurrentArticle.
 * getPlayState derives a play-state code and, as a side effect, saves the current progress.
 */
package com.iflytek.readassistant.ui.document.handler;

import com.iflytek.readassistant.business.data.metadata.ItemConverter;
import com.iflytek.readassistant.business.data.metadata.MetaDataUpdateHelper;
import com.iflytek.readassistant.business.data.metadata.OriginIdUtils;
import com.iflytek.readassistant.business.data.model.DocumentItem;
import com.iflytek.readassistant.business.data.model.MetaData;
import com.iflytek.readassistant.business.data.model.PlayListItem;
import com.iflytek.readassistant.business.speech.document.DocumentBroadcastControllerImpl;
import com.iflytek.readassistant.business.speech.document.DocumentSource;
import com.iflytek.readassistant.business.speech.document.readable.CommonReadable;
import com.iflytek.readassistant.business.speech.document.readable.Readable;
import com.iflytek.readassistant.business.speech.document.readable.ReadableConvertHelper;
import com.iflytek.readassistant.dependency.model.ArticleInfo;
import com.iflytek.readassistant.dependency.model.ArticleSource;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 文档工具类
 *
 */
public final class DocumentUtil {

    /**
     * 解析获取当前顺序和播报列表
     * @param categoryId   所在听单id
     * @param itemList     数据项列表
     * @param selectedItem  选中项
     */
    public static PlayListResult parseFrom(String categoryId, List<DocumentItem> itemList, DocumentItem selectedItem) {
        // A null selection returns null, so callers must check the result before using
        // documents.
        if(selectedItem == null) {
            Logger.d("DocumentUtil", "parseFrom()| param is null");
            return null;
        }

        // Example: list [A, B, C] with B selected gives index 1 and readables for all three. A
        // null or empty list with B selected gives [B] and index 0.
        PlayListResult retValue = new PlayListResult();

        // 若无列表则加上选中项进行读取
        List<DocumentItem> actualItemList = itemList;
        if (CollectionUtils.isEmpty(itemList)) {
            actualItemList = CollectionUtils.asList(new DocumentItem[]{selectedItem});
        }

        retValue.index = actualItemList.indexOf(selectedItem);
        // When the selection is not in the list, only the selection is converted and index stays
        // −1. DocumentHandler.playBackground clamps it with Math.max.
        if (retValue.index < 0) {
            actualItemList = CollectionUtils.asList(new DocumentItem[]{selectedItem});
        }

        List<Readable> readList = null;
        // Always true at this point, because both fallbacks produce one-element lists. documents
        // is therefore always a list, possibly empty.
        if (actualItemList != null && !actualItemList.isEmpty()) {
            readList = new ArrayList<>();
            int size = actualItemList.size();
            for (int i = 0; i < size; i++) {
                Readable readable = ReadableConvertHelper.parseArticleItem(categoryId, actualItemList.get(i));
                // Items that convert to null are skipped, so documents can be shorter than the
                // item list, and index counts positions in the item list.
                if (readable != null) {
                    readList.add(readable);
                }
            }
        }
        retValue.documents = readList;
        return retValue;
    }

    /**
     * 根据文档信息获取其对应的文档来源
     */
    public static DocumentSource getDocumentType(DocumentItem documentItem) {
        // ARTICLE_DOC is returned for a null item, a null source, and any source not listed below.
        DocumentSource docType = DocumentSource.ARTICLE_DOC;
        if (documentItem == null) {
            return docType;
        }
        ArticleSource source = documentItem.getSource();
        if (source != null) {
            switch (source) {
                // Both URL-parsed and copied text are read as COPY_READ.
                case url_parse:
                case copy_read:
                    docType = DocumentSource.COPY_READ;
                    break;
                case subscribe:
                    docType = DocumentSource.FEED_ARTICLE;
                    break;
                case user_edit:
                    docType = DocumentSource.AUDITION;
                    break;
                default:
                    break;
            }
        }
        return docType;
    }

    /**
     * 指定文档是否为当前播放文档
     */
    public static boolean isCurrentArticle(String documentItemId) {
        // 当前无播放内容
        Readable currentReadable = DocumentBroadcastControllerImpl.getInstance().getCurrentReadable();
        if (currentReadable == null) {
            return false;
        }

        boolean retValue = false;
        // Only CommonReadable carries a play-list item to compare. Any other current readable
        // counts as not current.
        if (currentReadable instanceof CommonReadable) {
            com.iflytek.readassistant.business.data.model.PlayListItem
                    playListItem = ((CommonReadable) currentReadable).getPlayListItem();
            MetaData metaData = playListItem.getMetaData();
            // Matched by origin id, so the id passed in must be an origin id, as in
            // isCurrentPlayItem and getPlayState.
            retValue = metaData != null && StringUtils.isEqual(documentItemId, metaData.getOriginId());
        }
        return retValue;
    }

    /**
     * 指定readable是否是当前正在播放听单
     */
    public static boolean isCurrentReadable(Readable readable) {
        boolean isCurrent = false;
        if (readable != null) {
            Readable currentReadable = DocumentBroadcastControllerImpl.getInstance().getCurrentReadable();
            if (currentReadable != null) {
                // True when it is the same object or equals the current readable.
                isCurrent = (currentReadable == readable) || readable.equals(currentReadable);
            }
        }

        return isCurrent;
    }

    /**
     * 指定listItem是否为当前播放听单
     */
    public static boolean isCurrentPlayItem(PlayListItem listItem) {
        return listItem != null && isCurrentArticle(listItem.getOriginId());
    }

    /**
     * 指定ArticleInfo是否为当前播放听单
     */
    public static boolean isCurrentArticleInfo(ArticleInfo articleInfo) {
        boolean retValue = false;
        if (articleInfo != null) {
            // Which origin id the article plays under depends on ItemConverter.isItemEnabled: the
            // server TTS id when enabled, the server audio id otherwise.
            String originId = ItemConverter.isItemEnabled(articleInfo)
                    ? OriginIdUtils.buildServerTtsId(articleInfo)
                    : OriginIdUtils.buildServerAudioId(articleInfo);
            retValue = isCurrentArticle(originId);
        }
        return retValue;
    }

    /**
     * 获取指定文档的播放状态
     * @return 1表示播放中，2表示暂停中，3表示非播放中
     */
    public static int getPlayState(String docId) {
        // Codes: 1 playing, 2 paused, 3 not current. Any document other than the current one
        // returns 3 without touching the controller's state.
        int status = 3; //非播放中

        // Reaching the body means the current readable was non-null a moment ago. It is fetched
        // again without a null check, and its read percent is stored as the document's progress on
        // every call.
        if (DocumentUtil.isCurrentArticle(docId)) {
            Readable readable = DocumentBroadcastControllerImpl.getInstance().getCurrentReadable();
            double progress = readable.getReadPercent();

            // 更新文档的播放进度
            MetaDataUpdateHelper.getInstance().setProgress(docId, progress);

            // A current but non-playing document reports 2 (paused).
            if (!DocumentBroadcastControllerImpl.getInstance().isPlaying()) {
                status = 2; //暂停中
            } else {
                status = 1; //播放中
            }
        }
        return status;
    }

}
