/*
 * Loads a novel's chapter list from the in-memory cache or a gzip file on disk, and fetches
 * further chapters from the server. A request starts after the last locally known chapter order.
 * The returned chapters are converted, appended to the local list, and the whole list is rewritten
 * to the file. Registered listeners are then told about the new chapters or about an error.
 * pendingRequests is shared between the calling thread and the request callback, and allows one
 * outstanding request per novel id.
 */
package com.iflytek.readassistant.business.novel;

import com.iflytek.readassistant.business.data.metadata.NovelDataUtils;
import com.iflytek.readassistant.business.data.model.ListResponseResult;
import com.iflytek.readassistant.business.novel.request.ChapterListRequest;
import com.iflytek.readassistant.business.novel.stream.GzipFileInputStream;
import com.iflytek.readassistant.business.novel.stream.GzipFileOutputStream;
import com.iflytek.readassistant.business.novel.util.ContentUtils;
import com.iflytek.readassistant.dependency.model.BookChapter;
import com.iflytek.readassistant.dependency.model.NovelItem;
import com.iflytek.readassistant.dependency.model.ServerNovelInfo;
import com.iflytek.readassistant.dependency.base.model.novel.ChapterInfo;
import com.iflytek.readassistant.dependency.base.model.novel.NovelCurrentChapter;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * <p> 网络小说章节列表管理类
 *
 */
public class NovelChapterListManager {

    /**
     * Created lazily by getInstance with a double-checked lock on the class object.
     */
    private static NovelChapterListManager instance;

    /**
     * Listeners may be notified from the request callback while others add or remove them. The
     * copy-on-write list lets the notify loops iterate without being disturbed by such changes.
     */
    private List<ChapterListListener> listeners = new CopyOnWriteArrayList<>();

    private NovelChapterListManager() {
    }

    public static NovelChapterListManager getInstance() {
        if (instance == null) {
            synchronized (NovelChapterListManager.class) {
                if (instance == null) {
                    instance = new NovelChapterListManager();
                }
            }
        }

        return instance;
    }

    /**
     * 加载服务端某本小说章节列表
     *
     * @param novelItem 某本小说的信息
     * @return 章节列表，不存在时返回null
     */
    public static List<ChapterInfo> loadChapterList(NovelItem novelItem) {
        // Looks in the weak cache first, then reads the chapter list file. Returns null if the
        // file does not exist or cannot be read. A list read from the file is not put into the
        // cache here.
        if (novelItem == null) {
            return null;
        }

        List<ChapterInfo> fromCache = ChapterListCache.getChapterList(novelItem.getNovelId());
        if (fromCache != null) {
            return fromCache;
        }

        // Without a current source site, the default item is used. This is the same item
        // saveNovelChapter installs, so both resolve the same file path.
        NovelCurrentChapter currentChapter = novelItem.getCurrentSourceSite();
        if (currentChapter == null) {
            currentChapter = NovelDataUtils.createDefaultItem();
        }

        // 小说章节列表文件不存在
        if (!ContentUtils.chapterListFileExists(novelItem, currentChapter)) {
            return null;
        }

        // 读取章节列表文件
        return readNovelChapterFile(novelItem, ContentUtils.getChapterListFilePath(novelItem, currentChapter));
    }

    /**
     * 判断某本小说是否还有更多的章节
     *
     * @param novelItem 小说阅读索引
     * @return 如果有更多章节，则返回<code>true</code>
     */
    public static boolean hasMoreChapters(NovelItem novelItem) {
        if (novelItem == null) {
            return false;
        }

        // The result is false when there is no local list, even if the server reports chapters.
        // For example, 120 local chapters against a server chapter count of 150 gives true, and
        // 150 against 150 gives false.
        List<ChapterInfo> chapters = loadChapterList(novelItem);
        if (CollectionUtils.isEmpty(chapters)) {
            return false;
        }

        ServerNovelInfo serverNovelInfo = NovelDataUtils.extractServerNovelInfo(novelItem);

        return serverNovelInfo != null && chapters.size() < serverNovelInfo.getChapterNum();
    }

    public final void addListener(ChapterListListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public final void removeListener(ChapterListListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    /**
     * 下载章节目录
     *
     * @param novelItem 小说阅读索引
     */
    public final void requestChapterList(final NovelItem novelItem) {
        if (novelItem == null) {
            Logger.debug(TAG, "requestNovelChapterList()| novelItem= " + novelItem);
            return;
        }
        // Sets the first order to request. With no local chapters the request starts at 1.
        // Otherwise it starts one past the order of the last stored chapter, so a last order of 57
        // requests from 58. This relies on the list being stored in ascending order, which the
        // append-then-rewrite in saveNovelChapter keeps.
        long sort = 1;
        List<ChapterInfo> chapter = loadChapterList(novelItem);
        if (!CollectionUtils.isEmpty(chapter)) {
            sort = 1 + chapter.get(chapter.size() - 1).getOrder();
        }

        Logger.debug(TAG, "downloadChapterFile()| novelItem= " + novelItem + ", sort = " + sort);
        if (novelItem == null) {
            notifyError(novelItem, "300006", "PARAM is null");
            return;
        }

        final ServerNovelInfo serverNovelInfo = NovelDataUtils.extractServerNovelInfo(novelItem);
        if (serverNovelInfo == null) {
            notifyError(novelItem, "300006", "serverNovelInfo is null");
            return;
        }

        // A second request for a novel id that is already in flight returns silently, and
        // listeners hear nothing about that call. The entry is removed in both callback paths, so
        // a later request can proceed.
        synchronized (pendingRequests) {
            if (pendingRequests.get(novelItem.getNovelId()) != null) {
                // 章节列表正在请求中
                return;
            } else {
                pendingRequests.put(novelItem.getNovelId(), novelItem.getNovelId());
            }
        }

        // The server is queried by the server novel id and its book source id. The pending map, by
        // contrast, is keyed by the local novel id.
        new ChapterListRequest().request(serverNovelInfo.getNovelId(), serverNovelInfo.getBookSource().getSourceId(),
                sort,
                new ResultCallback<ListResponseResult<BookChapter>>() {
                    @Override
                    public void onResult(ListResponseResult<BookChapter> result, long sid) {
                        final List<BookChapter> serverChapterList = result == null ? null : result.getDataList();

                        synchronized (pendingRequests) {
                            pendingRequests.remove(novelItem.getNovelId());
                        }

                        if (result == null) {
                            onError("801706", "chapter info is null", sid);
                            return;
                        }

                        // An empty page that still reports more chapters is treated as an error.
                        // An empty page with nothing more reaches listeners as an empty list,
                        // which means the local list is up to date.
                        if (CollectionUtils.isEmpty(serverChapterList) && result.isHasMore()) {
                            onError("801706", "chapter info is null", sid);
                            return;
                        }

                        if (!CollectionUtils.isEmpty(serverChapterList)) {
                            List<ChapterInfo> chapterInfoList = new ArrayList<>();
                            // Null entries are skipped. The server's content URL fills both the
                            // link and content URLs, and its sort value fills both order and sort.
                            for (BookChapter bookChapter : serverChapterList) {
                                if (bookChapter == null) {
                                    continue;
                                }
                                ChapterInfo chapterInfo = new ChapterInfo();
                                chapterInfo.setTitle(bookChapter.getName());
                                chapterInfo.setLinkUrl(bookChapter.getContentUrl());
                                chapterInfo.setOrder(bookChapter.getSort());
                                chapterInfo.setContentUrl(bookChapter.getContentUrl());
                                chapterInfo.setSort(bookChapter.getSort());
                                chapterInfoList.add(chapterInfo);
                            }
                            saveNovelChapter(novelItem, chapterInfoList);
                        } else {
                            notifyChaptersLoaded(novelItem, new ArrayList<ChapterInfo>());
                        }
                    }

                    @Override
                    public void onError(String errorCode, String errorDesc, long sid) {
                        synchronized (pendingRequests) {
                            pendingRequests.remove(novelItem.getNovelId());
                        }
                        // The server's error code is passed through, but its description is
                        // replaced by a fixed text.
                        notifyError(novelItem, errorCode, "query link error");
                    }
                });

    }

    /**
     * 将新章节追加到已有章节列表后写入章节列表文件
     */
    private void saveNovelChapter(NovelItem novelItem, List<ChapterInfo> chapterInfos) {
        // Rewrites the whole file: existing chapters followed by the new ones, not just the new
        // lines.
        if (novelItem == null || CollectionUtils.isEmpty(chapterInfos)) {
            return;
        }

        // The list returned here may be the very object held in ChapterListCache. In that case
        // addAll also extends the cached list in memory.
        List<ChapterInfo> allChapters = loadChapterList(novelItem);
        if (allChapters == null) {
            allChapters = new ArrayList<>();
        }
        allChapters.addAll(chapterInfos);

        // Resets the novel to the default source site with a one-element site list, so later loads
        // read the file written here.
        NovelCurrentChapter currentChapter = NovelDataUtils.createDefaultItem();
        novelItem.setCurrentSourceSite(currentChapter);
        novelItem.setNovelSourceSiteList(Arrays.asList(currentChapter));
        // The file is prepared before its path is taken and opened for writing.
        ContentUtils.prepareChapterListFile(novelItem, currentChapter);
        String filePath = ContentUtils.getChapterListFilePath(novelItem, currentChapter);

        GzipFileOutputStream fos = null;
        try {
            fos = new GzipFileOutputStream(novelItem, filePath);
            for (ChapterInfo chapterInfo : allChapters) {
                if (chapterInfo != null) {
                    // One chapter per CRLF-terminated line, with five fields joined by "@divider@"
                    // in the order readNovelChapterFile expects: order, title, link URL, content
                    // URL, sort. For example, "58@divider@T@divider@u@divider@u@divider@58". The
                    // bytes use the platform default charset, and the reader decodes with the same
                    // default.
                    String str = chapterInfo.getOrder() + "@divider@"
                            + chapterInfo.getTitle() + "@divider@"
                            + chapterInfo.getLinkUrl() + "@divider@"
                            + chapterInfo.getContentUrl() + "@divider@"
                            + chapterInfo.getSort();
                    Logger.debug(TAG, "saveNovelChapter() chapterText = " + str);
                    fos.write(str.getBytes());
                    fos.write("\r\n".getBytes());
                }
            }
            fos.flush();
            // Listeners get only the new chapters, and only after a successful flush; a write
            // failure is reported to them as an error.
            notifyChaptersLoaded(novelItem, chapterInfos);
        } catch (Exception e) {
            if (Logger.isDebugEnabled()) {
                Logger.error(TAG, "saveNovelChapter() exception = " + e);
            }
            // A failed write or flush reaches listeners as an error, and they receive no chapters.
            notifyError(novelItem, "801706", "save chapter list error");
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {
                    if (Logger.isDebugEnabled()) {
                        Logger.error(TAG, "saveNovelChapter() e = " + e);
                    }
                }
            }
        }
    }

    /**
     * Maps a local novel id to itself, serving as a set of ids with a request in flight. Every
     * access synchronizes on this map, because the callback may run on another thread.
     */
    final Map<String, String> pendingRequests = new HashMap<String, String>();

    /**
     * 读取缓存的章节列表
     *
     * @param filePath 文件路径
     */
    private static List<ChapterInfo> readNovelChapterFile(final NovelItem novelItem, String filePath) {
        // Returns null when the file cannot be read. An empty file yields an empty list, which
        // loadChapterList returns as is rather than as null.
        List<String> list = readGzipLines(novelItem, filePath);
        if (list == null) {
            return null;
        }
        List<ChapterInfo> result = new ArrayList<>();
        for (String str : list) {
            if (str != null) {
                String[] array = str.split("@divider@");
                // A line with fewer than five fields after splitting is skipped. Fields beyond the
                // fifth are ignored.
                if (array.length < 5) {
                    Logger.error(TAG, "readNovelChapterFile() | chapter key word error");
                    continue;
                }
                String order = array[0];
                String title = array[1];
                String linkUrl = array[2];
                String contentUrl = array[3];
                String sort = array[4];
                ChapterInfo chapterInfo = new ChapterInfo();
                // Order and sort are read back as longs, matching the numbers written by
                // saveNovelChapter.
                chapterInfo.setOrder(Long.parseLong(order));
                chapterInfo.setTitle(title);
                chapterInfo.setLinkUrl(linkUrl);
                chapterInfo.setContentUrl(contentUrl);
                chapterInfo.setSort(Long.parseLong(sort));
                // the file its downloaded text is written to, by which the prepared text finds it
                chapterInfo.setFilePath(ContentUtils.getParagraphFilePath(novelItem,
                        NovelDataUtils.createDefaultItem(), chapterInfo));
                result.add(chapterInfo);
            }
        }
        return result;
    }

    /**
     * Reads the decompressed file line by line. readLine strips the CRLF written by
     * saveNovelChapter. Any exception returns null instead of a partial list.
     */
    private static List<String> readGzipLines(NovelItem novelItem, String filePath) {
        if (novelItem == null || StringUtils.isEmpty(filePath)) {
            return null;
        }

        List<String> list = new ArrayList<>();
        GzipFileInputStream fis = null;
        try {
            fis = new GzipFileInputStream(novelItem, filePath);
            BufferedReader br = new BufferedReader(new InputStreamReader(fis));
            String str;
            while ((str = br.readLine()) != null) {
                list.add(str);
            }
            // Closing the reader closes the underlying stream as well. The finally block then
            // closes it again, and that second close is guarded.
            br.close();
        } catch (Exception e) {
            if (Logger.isDebugEnabled()) {
                Logger.error(TAG, "unGZipFile() exception = " + e);
            }
            return null;
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (Exception e) {
                    if (Logger.isDebugEnabled()) {
                        Logger.error(TAG, "unGZipFile() e = " + e);
                    }
                }
            }
        }
        return list;
    }

    /**
     * Runs on the calling thread, which may be the request callback's thread. Null entries in the
     * list are skipped.
     */
    final void notifyError(NovelItem novelItem, String errorCode, String errorDesc) {
        for (ChapterListListener l : listeners) {
            if (l != null) l.onError(novelItem, errorCode, errorDesc);
        }
    }

    private void notifyChaptersLoaded(NovelItem novelItem, List<ChapterInfo> chapterInfos) {
        for (ChapterListListener l : listeners) {
            if (l != null)
                l.onChaptersLoaded(novelItem, chapterInfos);
        }
    }

    private static final String TAG = "NovelChapterListManager";
}
