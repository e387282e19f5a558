/*
 * Tracks which documents are being analyzed, as a shared singleton map from document id to the
 * callbacks waiting for that analysis. A document counts as in progress exactly while its id is a
 * key, so the first addListener starts that state and removeListeners ends it. ChapterAnalyzer
 * checks this state so that it starts one AnalyzeTask per document, and NotifyListenersTask reads
 * the entry and then clears it.
 */
package com.iflytek.readassistant.business.novel.analyze;

import com.iflytek.readassistant.business.text.source.ContentCallback;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 解析中的文档及其监听器
 */
class AnalyzingListenerManager {
    private static volatile AnalyzingListenerManager instance;
    /**
     * 文档分析中回调Map， key：文档id
     */
    private HashMap<String, List<ContentCallback>> listenersByDocId;

    private AnalyzingListenerManager() {
        // Keys are document ids; each list keeps callbacks in the order added, and a callback
        // added twice appears twice.
        listenersByDocId = new HashMap<String, List<ContentCallback>>();
    }

    public static AnalyzingListenerManager getInstance() {
        if (null == instance) {
            synchronized (AnalyzingListenerManager.class) {
                if (null == instance) {
                    instance = new AnalyzingListenerManager();
                }
            }
        }
        return instance;
    }

    /**
     * 添加一个文档分析中的监听器
     *
     * @param docId 文档id
     * @param listener 监听器
     */
    public final void addListener(String docId, ContentCallback listener) {
        Logger.debug("ChapterAnalyzingListenerManager", "addAnalyzingListener()| docId= " + docId + " isAnalyzing= " + listener);
        // The list is made for the first callback of an id, which is also the moment isAnalyzing
        // starts returning true for it.
        List<ContentCallback> listeners = listenersByDocId.get(docId);
        if (null == listeners) {
            listeners = new ArrayList<ContentCallback>();
            listenersByDocId.put(docId, listeners);
        }
        listeners.add(listener);
    }

    /**
     * 移除文档对应的所有监听器
     *
     * @param docId 文档id
     */
    public final void removeListeners(String docId) {
        Logger.debug("ChapterAnalyzingListenerManager", "removeListeners()| docId= " + docId);
        listenersByDocId.remove(docId);
    }

    /**
     * 判断文档是否正在分析中
     *
     * @param docId 文档id
     * @return true， 文档正在分析中； false，不在
     */
    public final boolean isAnalyzing(String docId) {
        boolean isAnalyzing = listenersByDocId.containsKey(docId);
        Logger.debug("ChapterAnalyzingListenerManager", "isAnalyzing()| docId= " + docId + " isAnalyzing= " + isAnalyzing);
        return isAnalyzing;
    }

    /**
     * 获取文档对应的所有监听器
     *
     * @param docId 文档id
     */
    public final List<ContentCallback> getListeners(String docId) {
        Logger.debug("ChapterAnalyzingListenerManager", "getListeners()| docId= " + docId );
        List<ContentCallback> listeners = listenersByDocId.get(docId);
        // A fresh empty list is returned and not stored, so asking about an unknown id does not
        // mark it as analyzing.
        if(listeners == null){
            listeners = new ArrayList<ContentCallback>();
        }
        return listeners;
    }

}
