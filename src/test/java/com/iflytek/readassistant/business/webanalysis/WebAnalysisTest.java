/*
 * Tests WebAnalysisWrapper against the test server: a known article page becomes an ArticleInfo,
 * which is then uploaded and found among the user's uploads. An empty URL and a page that times
 * out produce error codes instead. One callback appends either the WebAnalysisInfo or the error
 * code string to results, so each test reads results in the order the callbacks arrived.
 */
package com.iflytek.readassistant.business.webanalysis;

import com.iflytek.readassistant.FreshAppRunner;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.iflytek.readassistant.TestApp;
import com.iflytek.readassistant.base.account.UidStore;
import com.iflytek.readassistant.business.reporting.UploadUserArticleRequestHelper;
import com.iflytek.readassistant.dependency.generated.proto.nano.ReqArticle;
import com.iflytek.readassistant.dependency.model.ArticleInfo;
import com.iflytek.readassistant.server.Backend;
import com.iflytek.readassistant.thirdpartylogin.Accounts;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(FreshAppRunner.class)
public class WebAnalysisTest {
    /**
     * Base URL of the test server, read after Accounts.start has pointed the system property at
     * this sandbox's server.
     */
    private String server;
    /** Held as a caller holds it: the wrapper's helper keeps only a weak reference to it. */
    private final WebAnalysisWrapper wrapper = new WebAnalysisWrapper();
    private final List<Object> results = new ArrayList<>();
    private final WebAnalysisCallback callback = new WebAnalysisCallback() {
        @Override
        public void onWebAnalysisResult(WebAnalysisInfo info) {
            results.add(info);
        }

        @Override
        public void onError(String url, String errorCode) {
            results.add(errorCode);
        }
    };

    @Before
    public void setUp() throws Exception {
        Accounts.start();
        // Must follow Accounts.start, which sets this property.
        server = System.getProperty("readassistant.server");
    }


    /** A page the server knows becomes an article; uploading it as the user's article reaches the server. */
    @Test
    public void pageToArticleAndUpload() throws Exception {
        wrapper.requestWebAnalysis(server + "/article/10003.html", callback);
        // Runs the queued request and its callback before results are read.
        TestApp.idle();
        ArticleInfo article = ((WebAnalysisInfo) results.get(0)).getArticleInfo();
        assertEquals("语音合成是怎样把文字读出来的", article.getTitle());
        assertTrue(article.getContent().startsWith("语音合成先把文字切分成词"));

        new UploadUserArticleRequestHelper().uploadUserArticle(article);
        TestApp.idle();
        // The server's record for the current uid; its last upload must be the article just sent.
        Backend.User user = TestApp.startServer().backend().users.get(UidStore.getInstance().getUid());
        ReqArticle uploaded = user.uploads.get(user.uploads.size() - 1);
        assertEquals("语音合成是怎样把文字读出来的", uploaded.title);
    }

    /** No URL is refused; a page only the client could read times out (no script runs here) and is reported. */
    @Test
    public void refusedAndTimedOut() throws Exception {
        wrapper.requestWebAnalysis("", callback);
        // The error for an empty URL arrives before any idle, during the request call itself.
        assertEquals("300006", results.get(0));
        wrapper.requestWebAnalysis(server + "/article/index.html", callback);
        TestApp.idle();
        // Moves the main looper clock 16 seconds ahead, enough for the wrapper to give up, as the
        // error code below shows; the following idle runs whatever that posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        TestApp.idle();
        assertEquals("800002", results.get(1));
        Backend.User user = TestApp.startServer().backend().users.get(UidStore.getInstance().getUid());
        // The timed-out page is reported to the server as the user's latest parse report.
        assertEquals(server + "/article/index.html", user.parseReports.get(user.parseReports.size() - 1).url);
    }
}
