/*
 * Defines the steps a PrepareHelper fetcher follows. It collects readables that lack content,
 * answers whether a readable is pending, and then fetches all collected ones in one batch that
 * reports through a single callback.
 */
package com.iflytek.readassistant.business.speech.prepare.fetcher;

import com.iflytek.readassistant.business.speech.document.readable.Readable;
import com.iflytek.ys.core.callback.ResultCallback;

import java.util.List;

/**
 * 收集内容缺失的可播放对象，并批量获取其内容
 *
 * @param <T> 获取到的内容条目
 */
public interface PrepareFetcher<T> {
    /** 需要且能够获取内容时记下该对象 */
    void collect(Readable readable);

    boolean hasPending();

    boolean isPending(Readable readable);

    /** 批量获取记下的对象的内容 */
    void fetch(ResultCallback<List<T>> callback);
}
