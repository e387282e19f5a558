/*
 * Downloads the content of a batch of novel chapters through DownloadManager and listens for
 * download events on the NOVEL_CONTENT bus. Each finished file is converted into a paragraph file
 * whose path is set on the matching item. Once every item in the batch has finished, the callback
 * receives the whole batch. One batch runs at a time: requesting, chapters, callback and
 * completedCount describe the current batch and are reset when it starts.
 */
package com.iflytek.readassistant.business.novel;

import com.iflytek.readassistant.base.download.DownloadManager;
import com.iflytek.readassistant.base.download.model.DownloadState;
import com.iflytek.readassistant.base.download.model.DownloadTask;
import com.iflytek.readassistant.base.download.model.event.DownloadEvent;
import com.iflytek.readassistant.business.data.metadata.NovelDataUtils;
import com.iflytek.readassistant.business.eventbus.EventBusManager;
import com.iflytek.readassistant.business.eventbus.EventBusType;
import com.iflytek.readassistant.business.novel.content.NovelChapterItem;
import com.iflytek.readassistant.business.novel.util.ContentUtils;
import com.iflytek.readassistant.dependency.model.NovelItem;
import com.iflytek.readassistant.dependency.base.model.novel.ChapterInfo;
import com.iflytek.readassistant.dependency.base.model.novel.NovelCurrentChapter;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.file.FileUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 网络小说段模式内容下载辅助类
 *
 */
public final class NovelContentDownloader {

    /**
     * 正在下载内容
     */
    private boolean requesting = false;

    /**
     * 下载回调
     */
    private ResultCallback<List<NovelChapterItem>> callback;

    /**
     * 下载的正文列表，和下载回调收到的列表为同一对象
     */
    private ArrayList<NovelChapterItem> chapters = new ArrayList<>();

    // 已经下载完成的数量
    private int completedCount;

    /**
     * An empty list fails at once with 300006. A call while a batch is running fails with 100002
     * and leaves the running batch untouched.
     */
    public final void downloadContent(List<NovelChapterItem> itemList, ResultCallback<List<NovelChapterItem>> callback) {
        Logger.debug(TAG, "downloadContent()| init");
        if (CollectionUtils.isEmpty(itemList)) {
            callback.onError("300006",
                    "param is null",
                    0);
            return;
        }

        if (requesting) {
            Logger.debug(TAG, "parseContent()| is requesting return");
            callback.onError("100002",
                    "",
                    0);
            return;
        }

        requesting = true;
        completedCount = 0;
        this.callback = callback;
        // The batch is a copy of the caller's list holding the same items. This copy is what the
        // callback later receives.
        chapters = new ArrayList<>(itemList);
        for (NovelChapterItem item : chapters) {
            Logger.debug(TAG, "parseContent()| parse item for: " + item);
            String url;
            String chapterTitle;
            // An item whose chapter info cannot be read counts as finished at once, so the batch
            // can still reach its total.
            try {
                url = item.getChapterInfo().getContentUrl();
                chapterTitle = item.getChapterInfo().getTitle();
            } catch (Exception e) {
                onItemFinished();
                continue;
            }
            Logger.debug(TAG, "handleQueryUrlResult()| begin download chapter: " + url);

            // Called once per item, but registerSafe registers the downloader only once.
            // Registration comes before the first addTask, so early events are not missed.
            EventBusManager.registerSafe(this, EventBusType.NOVEL_CONTENT);
            Logger.debug(TAG, "sendResult()| EventBusManager registerSafe");

            DownloadTask task = DownloadTask.create()
                    .setUrl(url)
                    .setTitle("\u5c0f\u8bf4\u7ae0\u8282\u5185\u5bb9\u6587\u4ef6_" + chapterTitle)
                    .setIgnoreFileCheck(0)
                    .setPriority(3);

            DownloadManager.getInstance().addTask(task);
        }
    }

    /**
     * 是否正在请求正文内容
     */
    public final boolean isRequesting() {
        return requesting;
    }

    /**
     * Under greenrobot EventBus naming, this handler receives events on a background thread.
     * Events for URLs outside the current batch are dropped, so other downloads on the same bus do
     * not advance the count.
     */
    public final void onEventBackgroundThread(DownloadEvent event) {
        DownloadState status = event.getState();
        DownloadTask task = event.getTask();
        String errorCode = event.getErrorCode();

        Logger.debug(TAG, "onEventMainThread()| downloadStatus = " + status + "errorCode = " + errorCode);
        if (status == null || task == null) {
            Logger.debug(TAG, "onEventMainThread()| event not legal");
            return;
        }

        String downloadUrl = task.getUrl();
        if (!containsUrl(downloadUrl)) {
            Logger.debug(TAG, "onEventMainThread()| downloadUrl not exist");
            return;
        }

        // Stopped and removed downloads count as finished without content. A successful download
        // is converted before it is counted.
        switch (status) {
            case stopped:
            case removed:
                onItemFinished();
                break;

            case success:
                saveChapterContent(downloadUrl, task.getFilePath());
                onItemFinished();
                break;

            case error:
                // 错误码907按下载成功处理
                if ("907".equals(errorCode)) {
                    saveChapterContent(downloadUrl, task.getFilePath());
                    onItemFinished();
                    break;
                }

                // For 901 the task is restarted and not counted, so the batch waits for a later
                // event for that URL. Any other error code counts the item as finished without
                // content.
                if ("901".equals(errorCode)) {
                    DownloadManager.getInstance().startTask(task.getUrl());
                } else {
                    onItemFinished();
                }
                break;

            // Any other state leaves the count unchanged.
            default:
                break;
        }
    }

    /**
     * Synchronized because it is reached from both the downloadContent loop and the background
     * event thread. For a batch of 3 items, the third finish brings the count to 3. The count is
     * then reset, requesting is cleared, the callback receives the batch, and the downloader
     * leaves the bus.
     */
    private synchronized void onItemFinished() {
        completedCount++;
        if (completedCount == chapters.size()) {
            Logger.debug(TAG, "sendResult()| onResult");
            completedCount = 0;
            requesting = false;
            if (callback != null) {
                callback.onResult(chapters, 0);
            }
            Logger.debug(TAG, "sendResult()| EventBusManager unregisterSafe");
            EventBusManager.unregisterSafe(this, EventBusType.NOVEL_CONTENT);
        }
    }

    /**
     * 将保存全文下载的段落内容
     *
     * @param downloadUrl 下载地址
     * @param filePath    文件地址
     */
    private void saveChapterContent(String downloadUrl, String filePath) {
        // The novel, the chapter info and the item are each found by the first batch entry whose
        // content URL equals the download URL.
        NovelItem novelItem = null;
        if (!StringUtils.isEmpty(downloadUrl) && !CollectionUtils.isEmpty(chapters)) {
            for (NovelChapterItem item : chapters) {
                if (item != null) {
                    ChapterInfo chapterInfo = item.getChapterInfo();
                    if (chapterInfo != null && downloadUrl.equals(chapterInfo.getContentUrl())) {
                        novelItem = item.getNovelItem();
                        break;
                    }
                }
            }
        }
        // The default source site is also used by NovelChapterListManager when it sets each
        // chapter's file path, so both compute the same paragraph file path.
        NovelCurrentChapter currentChapter = NovelDataUtils.createDefaultItem();

        ChapterInfo chapterInfo = null;
        if (!StringUtils.isEmpty(downloadUrl) && !CollectionUtils.isEmpty(chapters)) {
            for (NovelChapterItem item : chapters) {
                if (item != null) {
                    ChapterInfo item1 = item.getChapterInfo();
                    if (item1 != null && downloadUrl.equals(item1.getContentUrl())) {
                        chapterInfo = item1;
                        break;
                    }
                }
            }
        }
        boolean flag = ContentUtils.convertChapterContent(novelItem, chapterInfo, filePath);
        // The paragraph path is set only when conversion reports success.
        if (flag) {
            String modeParagraphFile = ContentUtils.getParagraphFilePath(novelItem, currentChapter, chapterInfo);
            NovelChapterItem selectedItem = null;
            if (!StringUtils.isEmpty(downloadUrl) && !CollectionUtils.isEmpty(chapters)) {
                for (NovelChapterItem item : chapters) {
                    if (item != null) {
                        ChapterInfo chapterInfo2 = item.getChapterInfo();
                        if (chapterInfo2 != null && downloadUrl.equals(chapterInfo2.getContentUrl())) {
                            selectedItem = item;
                            break;
                        }
                    }
                }
            }

            selectedItem.setParagraphFilePath(modeParagraphFile);
        }

        // The downloaded file is deleted whether or not conversion succeeded.
        FileUtils.deleteFile(filePath);
    }

    /**
     * Matches against each item's content URL. An empty URL or an empty batch gives false.
     */
    private boolean containsUrl(String downloadUrl) {
        if (StringUtils.isEmpty(downloadUrl)) {
            return false;
        }

        if (CollectionUtils.isEmpty(chapters)) {
            return false;
        }

        for (NovelChapterItem item : chapters) {
            if (item != null) {
                ChapterInfo chapterInfo = item.getChapterInfo();
                if (chapterInfo != null && downloadUrl.equals(chapterInfo.getContentUrl())) {
                    return true;
                }
            }
        }

        return false;
    }

    private static final String TAG = "NovelContentDownload";
}
