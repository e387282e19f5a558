/*
 * Fills in missing content for the broadcast playlist. A content-preparing event on the DOCUMENT
 * bus, which the constructor subscribes to, is handled one main-thread message later. prepare then
 * lets the subclass's fetcher collect every readable in the controller's list, and it starts one
 * batch fetch only if the current readable was among those collected. Each returned item is
 * written into every readable the subclass matches it to. On result or on error, a
 * ContentPreparedEvent carrying the current readable's availability is posted one message later,
 * and only if that readable is still current.
 */
package com.iflytek.readassistant.business.speech.prepare;

import com.iflytek.readassistant.business.eventbus.EventBusManager;
import com.iflytek.readassistant.business.eventbus.EventBusType;
import com.iflytek.readassistant.business.speech.document.DocumentBroadcastControllerImpl;
import com.iflytek.readassistant.business.speech.document.event.ContentPreparedEvent;
import com.iflytek.readassistant.business.speech.document.event.ContentPreparingEvent;
import com.iflytek.readassistant.business.speech.document.readable.Readable;
import com.iflytek.readassistant.business.speech.prepare.fetcher.PrepareFetcher;
import com.iflytek.readassistant.route.EventBaseParam;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.thread.ThreadManager;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

/**
 * 播放列表内容准备：当前文章的内容缺失时（ContentPreparingEvent），批量获取列表中缺失的内容，写回可播放对象，
 * 并以 ContentPreparedEvent 告知当前文章的内容是否已可用。
 */
public abstract class PrepareHelper {
    /**
     * Built by the subclass's createFetcher while this field initializes, before any subclass
     * field initializer or constructor body has run, so createFetcher must not rely on subclass
     * fields.
     */
    private final PrepareFetcher<?> fetcher = createFetcher();

    protected PrepareHelper() {
        EventBusManager.register(this, EventBusType.DOCUMENT);
    }

    protected abstract boolean isReadableMatch(Readable readable, Object item);

    protected abstract void writeContent(Readable readable, Object item);

    protected abstract String getTag();

    protected abstract PrepareFetcher<?> createFetcher();

    /**
     * Every DOCUMENT-bus event reaches this handler as an EventBaseParam; all types except
     * ContentPreparingEvent are ignored.
     */
    public final void onEventMainThread(EventBaseParam event) {
        if (!(event instanceof ContentPreparingEvent)) {
            return;
        }
        // 经主线程消息处理：控制器先完成这次播报（等待内容），下载才开始
        ThreadManager.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                prepare();
            }
        });
    }

    private void prepare() {
        DocumentBroadcastControllerImpl controller = DocumentBroadcastControllerImpl.getInstance();
        Readable current = controller.getCurrentReadable();
        // Nothing is done without a current readable, or while the fetcher already holds it as
        // pending, so repeated preparing events for the same readable start no second batch.
        if (current == null || fetcher.isPending(current)) {
            return;
        }
        for (Readable readable : controller.getReadables()) {
            fetcher.collect(readable);
        }
        // 只有收集了当前文章的 helper 才报告其结果
        if (fetcher.isPending(current)) {
            Logger.d(getTag(), "prepare() fetch content");
            fetch(fetcher, current);
        }
    }

    /**
     * The type parameter binds the fetcher's wildcard type to T, so the callback receives a typed
     * item list.
     */
    private <T> void fetch(PrepareFetcher<T> fetcher, final Readable current) {
        fetcher.fetch(new ResultCallback<List<T>>() {
            @Override
            public void onResult(List<T> items, long id) {
                List<Readable> readables = DocumentBroadcastControllerImpl.getInstance().getReadables();
                // Each item is checked against each readable, so one item can fill several
                // readables; the work grows as items times readables.
                for (T item : items) {
                    for (Readable readable : readables) {
                        if (isReadableMatch(readable, item)) {
                            writeContent(readable, item);
                        }
                    }
                }
                // This is reported even when no item matched the current readable; the event then
                // carries whatever availability it already had.
                notifyPrepared(current);
            }

            @Override
            public void onError(String errorCode, String errorDesc, long id) {
                Logger.d(getTag(), "prepare() error = " + errorCode);
                // An error also ends the wait, so the controller is not left waiting for content
                // that will not come.
                notifyPrepared(current);
            }
        });
    }

    // 经主线程消息发出，结果同步返回时也在控制器进入加载状态之后到达
    private void notifyPrepared(final Readable current) {
        ThreadManager.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                // Reporting is skipped when playback has moved to another readable since the fetch
                // began.
                if (current == DocumentBroadcastControllerImpl.getInstance().getCurrentReadable()) {
                    EventBusManager.getBus(EventBusType.DOCUMENT).post(new ContentPreparedEvent(current.isAvailable()));
                }
            }
        });
    }
}
