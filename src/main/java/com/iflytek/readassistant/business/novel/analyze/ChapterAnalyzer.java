/*
 * Provides the chapter list and chapter text of one novel, choosing by the novel's source how
 * chapters are found. Public-domain online books use cached chapters or else request them through
 * NovelChapterListManager with an AnalyzeResultListener, and online books are not analyzed. Other,
 * local books use chapters saved on the item or else run one AnalyzeTask per document, whose
 * callbacks are queued in AnalyzingListenerManager and called by NotifyListenersTask. Chapter text
 * comes from the chapter itself or else from the extractor chosen in the constructor.
 */
package com.iflytek.readassistant.business.novel.analyze;

import com.iflytek.readassistant.business.novel.NovelChapterListManager;
import com.iflytek.readassistant.business.novel.NovelListController;
import com.iflytek.readassistant.business.text.extract.BookDataContentExtractor;
import com.iflytek.readassistant.business.text.extract.FileContentExtractor;
import com.iflytek.readassistant.business.text.source.ContentCallback;
import com.iflytek.readassistant.business.text.source.ContentExtractor;
import com.iflytek.readassistant.dependency.model.NovelItem;
import com.iflytek.readassistant.dependency.base.model.novel.ChapterInfo;
import com.iflytek.readassistant.dependency.base.model.novel.NovelSource;
import com.iflytek.ys.core.thread.TaskExecutor;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.file.FileUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 文档分析器，从文档中提取其包含的章节
 */
public final class ChapterAnalyzer {
    // 文档信息
    final NovelItem docInfo;
    // 文档id
    final String docId;

    // 文档正文提取器
    ContentExtractor source;
    // 章节列表
    private final ArrayList<ChapterInfo> chapters = new ArrayList<ChapterInfo>();

    /**
     * A shared singleton, so separate analyzers for the same document id see one in-progress entry
     * and one callback queue.
     */
    AnalyzingListenerManager listenerManager;

    /**
     * 创建一个文档分析器
     *
     * @param docInfo 文档参数
     */
    public ChapterAnalyzer(NovelItem docInfo) {
        if (docInfo == null) {
            throw new RuntimeException("document info is null");
        }

        this.docInfo = docInfo;
        this.docId = docInfo.getNovelId();

        listenerManager = AnalyzingListenerManager.getInstance();

        // A file-system book gets an extractor only when its path is non-empty and the file
        // exists; otherwise source stays null, and analyze, finding no saved chapters, calls
        // onUpdate without starting a task. Every other source uses BookDataContentExtractor.
        if (NovelSource.file_system == docInfo.getSource()) {
            if(!StringUtils.isEmpty(docInfo.getFilePath())){
                String filePath = docInfo.getFilePath();
                if(FileUtils.exists(filePath)) {
                    source = FileContentExtractor.create(filePath);
                }
            }
        } else {
            source = new BookDataContentExtractor(docInfo);
        }
    }

    public static ChapterAnalyzer create(NovelItem docInfo) {
        return new ChapterAnalyzer(docInfo);
    }


    /**
     * 分析章节内容（得到章节列表）
     *
     * @param callback 分析回调
     */
    public final void analyze(final ContentCallback callback) {
        if (NovelSource.online_public == docInfo.getSource()) {
            // 在线公版书籍分析流程 优先从文件中去章节
            loadChapters(docInfo);
            if (!CollectionUtils.isEmpty(chapters)) {
                callback.onUpdate();
            } else {
                // 文件不存在再从网络获取
                // 重置进度
                docInfo.setBroadcastProgressInfo(null);
                NovelListController.getInstance().updateItem(docInfo);
                callback.onStart();
                //加入到需要下载的中任务中，然后如果一旦一个 下载完毕后就需要更新UI。
                NovelChapterListManager controller = NovelChapterListManager.getInstance();
                AnalyzeResultListener analyzingListener = new AnalyzeResultListener(this, callback, controller);
                // The listener is registered before the request is made, so it is already in place
                // whenever the answer arrives.
                controller.addListener(analyzingListener);
                controller.requestChapterList(docInfo);
            }
        } else if (NovelSource.online == docInfo.getSource()) {
            // 在线书籍不做分析
            callback.onStop();
        } else {
            // 本地书籍分析流程 解析章节
            loadChapters(docInfo);
            if (!CollectionUtils.isEmpty(chapters)) {
                callback.onUpdate();
            } else {
                // 本地书籍还是要自己对本地书籍进行分章节
                if (!listenerManager.isAnalyzing(docId)) {
                    if (source == null) {
                        // Without an extractor there is nothing to analyze, so the callback gets
                        // onUpdate at once and is not queued.
                        callback.onUpdate();
                        return;
                    }
                    TaskExecutor.executor.execute(new AnalyzeTask(this));
                }
                // The callback is queued after execute, so isAnalyzing turns true only from here;
                // the task's notification runs later on the main handler and reads the queue then.
                listenerManager.addListener(docId, callback);
            }
        }
    }


    /**
     * 获取章节列表
     */
    public final List<ChapterInfo> getChapters() {
        // Returns the internal list itself, so callers see later replacements made by
        // loadChapters.
        return chapters;
    }

    /**
     * 获取章节数目
     */
    public final int getChapterCount() {
        return chapters.size();
    }


    /**
     * 获取章节阅读内容
     *
     * @param chapterInfo 章节信息
     */
    public final String getChapterText(ChapterInfo chapterInfo) {
        String chapterText = null;
        if (chapterInfo != null) {
            // Content already held by the chapter wins, and the extractor is read only when that
            // content is empty. Null comes back when neither source of text is available.
            String content = chapterInfo.getContent();
            if (!StringUtils.isEmpty(content)) {
                chapterText = content;
            } else if (source != null) {
                chapterText = source.readContent(chapterInfo);
            }
        }
        return chapterText;
    }


    /**
     * Replaces the cached chapters only when the new list is non-empty, so a null or empty result
     * keeps the previous chapters. It returns whether a replacement happened, and online books
     * always give false.
     */
    final boolean loadChapters(NovelItem docInfo) {
        boolean initChapters = false;
        List<ChapterInfo> chapterInfos = null;
        if (NovelSource.online_public == docInfo.getSource()) {
            chapterInfos = NovelChapterListManager.getInstance().
                    loadChapterList(docInfo);
        } else if (NovelSource.online == docInfo.getSource()) {
            // 暂不做处理
            return initChapters;
        } else {
            chapterInfos = docInfo.getChapterList();
        }

        if (!CollectionUtils.isEmpty(chapterInfos)) {
            chapters.clear();
            chapters.addAll(chapterInfos);
            initChapters = true;
        }
        return initChapters;
    }
}
