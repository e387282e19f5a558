/*
 * Gives protocol tests a shared backend address, a started app, and ways to wait for asynchronous
 * replies. Before each test the server's URL is published as the readassistant.server system
 * property and the work already queued on the loopers is run. Requests report back through a
 * Reply, which implements many listener interfaces and routes every success into onResult and
 * every failure into the three-argument onError. Events collects objects posted on a bus. Both
 * wait through waitFor, which keeps running the main looper until a done flag is set or a matching
 * event appears.
 */
package com.iflytek.readassistant.biz.network;

import com.iflytek.readassistant.FreshAppRunner;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.iflytek.readassistant.TestApp;
import com.iflytek.readassistant.biz.listenfavorite.model.sync.request.AllListenItemSyncListener;
import com.iflytek.readassistant.business.eventbus.EventBusManager;
import com.iflytek.readassistant.business.subscribe.CategoryListListener;
import com.iflytek.readassistant.business.subscribe.SubCategoryInfo;
import com.iflytek.readassistant.business.subscribe.SubCategoryListener;
import com.iflytek.readassistant.business.subscribe.SubscribeLoadListener;
import com.iflytek.readassistant.business.subscribe.UserSubscribeListener;
import com.iflytek.readassistant.business.webanalysis.WebAnalysisCallback;
import com.iflytek.readassistant.business.webanalysis.WebAnalysisInfo;
import com.iflytek.readassistant.dependency.model.ListenCategory;
import com.iflytek.readassistant.dependency.model.ListenItem;
import com.iflytek.readassistant.dependency.model.ListenRelation;
import com.iflytek.readassistant.dependency.model.SubscribeInfo;
import com.iflytek.readassistant.route.EventBaseParam;
import com.iflytek.readassistant.server.BackendServer;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.thread.ThreadType;

import org.junit.Before;
import org.junit.runner.RunWith;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Shared by the protocol tests: the replacement server, a fresh start of the application for each
 * test, callbacks that keep what they got, and waiting for the server's replies.
 */
@RunWith(FreshAppRunner.class)
public abstract class ProtocolTestBase {
    /**
     * Created when this class is initialised and shared by every test of a subclass; tests reach
     * its address only through the system property set in started.
     */
    protected static final BackendServer SERVER = TestApp.startServer();

    /** Each test's sandbox has its own server: the app talks to this one. */
    @Before
    public void started() {
        // Published before any queued work is run, so code that reads the property while the
        // loopers drain sees this server.
        System.setProperty("readassistant.server", SERVER.url());
        // Advances the main looper's clock by three seconds, running delayed messages due within
        // that span, then drains whatever is already queued on the app-load thread.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        shadowOf(ThreadType.APP_LOAD_THREAD.getLooper()).idle();
    }

    /** Waits until the condition holds, letting the main looper run. */
    public static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds, each moving the main looper's clock by 50 ms and sleeping 20 ms of
        // real time so other threads can progress: about 10 s of real waiting and 25 s of looper
        // time before giving up.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        // Checked once more after the loop, so a condition that became true in the final round
        // still passes; otherwise the test fails with "timed out".
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** A callback that keeps what it got. */
    @SuppressWarnings("unchecked")
    public static class Reply<T> implements ResultCallback<T>, CategoryListListener, SubCategoryListener,
            SubscribeLoadListener, UserSubscribeListener, AllListenItemSyncListener,
            WebAnalysisCallback {
        /**
         * Set by every success path and never reset, so one Reply serves one request and a later
         * call overwrites it.
         */
        public T result;
        /**
         * Filled only by the listen-item sync callback.
         */
        public long version;
        String error;
        /**
         * Set by both the success and the failure paths; await and awaitError poll it.
         */
        boolean done;

        @Override
        public void onResult(T result, long requestId) {
            this.result = result;
            done = true;
        }

        @Override
        public void onError(String errorCode, String errorDesc, long requestId) {
            error = errorCode;
            done = true;
        }

        /**
         * The cast is unchecked and erased, so a value of the wrong type is stored without
         * complaint and fails only where a caller uses result as T's concrete type.
         */
        private void got(Object value) {
            onResult((T) value, 0);
        }

        @Override
        public void onSuccess(List<SubCategoryInfo> categories) {
            got(categories);
        }

        @Override
        public void onSuccess(List<SubscribeInfo> list, boolean hasMore, long requestId) {
            got(list);
        }

        @Override
        public void onSuccess(List<SubscribeInfo> list, boolean hasMore) {
            got(list);
        }

        @Override
        public void onSubscribeSuccess(SubscribeInfo subscribeInfo) {
            got(subscribeInfo);
        }

        @Override
        public void onSuccess(List<ListenCategory> categories, List<ListenItem> items, List<ListenRelation> relations, long version) {
            // Stored before got sets done, so the version is already in place when a waiter
            // returns.
            this.version = version;
            got(categories);
        }

        @Override
        public void onWebAnalysisResult(WebAnalysisInfo info) {
            got(info);
        }

        @Override
        public void onError(String errorCode, long requestId) {
            onError(errorCode, null, requestId);
        }

        @Override
        public void onSubscribeError(String errorCode) {
            onError(errorCode, null, 0);
        }

        @Override
        public void onError(String errorCode) {
            onError(errorCode, null, 0);
        }

        @Override
        public void onError(String url, String errorCode) {
            // The url goes into the description slot, which the three-argument onError drops; only
            // errorCode is kept.
            onError(errorCode, url, 0);
        }

        /**
         * Fails the test if an error arrived, naming its code in the message; otherwise returns
         * the stored result, which may be null.
         */
        public T await() throws InterruptedException {
            waitFor(() -> done);
            assertNull("error " + error, error);
            return result;
        }

        public String awaitError() throws InterruptedException {
            waitFor(() -> done);
            assertNotNull(error);
            return error;
        }
    }

    /** Keeps the events posted on a bus. */
    public static final class Events {
        /**
         * Events in arrival order; await removes what it returns and leaves the rest for later
         * calls.
         */
        final List<EventBaseParam> got = new ArrayList<>();

        /**
         * Registers the new collector with EventBusManager under the given bus id; nothing here
         * unregisters it.
         */
        public static Events on(int bus) {
            Events events = new Events();
            EventBusManager.register(events, bus);
            return events;
        }

        public void onEventMainThread(EventBaseParam event) {
            got.add(event);
        }

        public <E> E await(Class<E> type) throws InterruptedException {
            return await(type, e -> true);
        }

        /**
         * Example: with two matching events queued, two calls return the first and then the
         * second, while non-matching events stay in the list.
         */
        public <E> E await(Class<E> type, java.util.function.Predicate<E> which) throws InterruptedException {
            java.util.function.Predicate<EventBaseParam> match = e -> type.isInstance(e) && which.test(type.cast(e));
            waitFor(() -> got.stream().anyMatch(match));
            // The match is run again because waitFor only reported that one exists; removing the
            // found event keeps a second await from returning it again.
            EventBaseParam found = got.stream().filter(match).findFirst().get();
            got.remove(found);
            return type.cast(found);
        }
    }
}
