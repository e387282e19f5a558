/*
 * Extracts an article from a web page. It loads the script's URL in a WebView with images turned
 * off, runs the script's JavaScript when the page finishes, and receives the script's JSON through
 * the UrlResolveUtils JavaScript interface. The listener, timeout and cleanup objects share this
 * instance's package-private fields: the title listener stores the page title, the page listener
 * injects the code, and the error listener and a 15-second timeout task report failure. The
 * timeout and resultHandled flags let each of these skip reporting once another has reported.
 * Status 1 marks a parsed article, 2 a load error or timeout, and 3 an invalid script or an
 * unusable result.
 */
package com.iflytek.readassistant.business.webanalysis;

import com.iflytek.ys.core.thread.ThreadManager;
import android.content.Context;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.net.URLDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.dependency.convert.ReaderUtils;
import com.iflytek.readassistant.ui.browser.BaseJsInterface;
import com.iflytek.ys.common.browser.WebViewEx;
import com.iflytek.ys.common.browser.WebViewBuilder;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 基于webview + js的链接解析器
 */
public final class ClientUrlResolver {

    /**
     * Set to null by ResolveCleanupTask once release has run.
     */
    WebViewEx webView;

    /**
     * Stored by resolve; ResolvePageListener reads its code when a page finishes.
     */
    Script script;

    /**
     * Stored by resolve and read by the JS handler and ResolveErrorListener; ResolveTimeoutTask
     * keeps its own copy.
     */
    ResolveCallback callback;

    /**
     * 解析超时标志
     */
    volatile boolean timeout;

    /**
     * 解析结果处理标志
     */
    volatile boolean resultHandled;

    /**
     * 当前加载的页面标题
     */
    String title;

    /**
     * 构造函数
     */
    public ClientUrlResolver() {
        // Uses the application context, so a resolver can be built without an Activity.
        final Context context = ReadAssistantApp.getAppContext();
        webView = new WebViewEx(context);
        new WebViewBuilder()
                .setTitleListener(new ResolveTitleListener(this))
                .setPageListener(new ResolvePageListener(this))
                .setErrorView(new ResolveErrorListener(this))
                .bind(webView);
        // Image loading is switched off; only the page text and the page title feed the result.
        webView.getSettings().setLoadsImagesAutomatically(false);
        // 注入js接口
        webView.addJavascriptInterface(new ResolveResultReceiverJsInterface(context, webView) {
            @Override
            @JavascriptInterface
            public void handleResolveResult(String originalJsonParam) {
                String jsonParam = null;
                // A result that arrives after the timeout task ran is dropped, and so is a second
                // result. resultHandled is set before parsing, so a result that fails to parse
                // still counts as the delivered outcome.
                if (timeout) {
                    Logger.debug("ClientUrlResolver", "handleResolveResult() timeout, ignore resolve result");
                    return;
                }
                if (resultHandled) {
                    Logger.debug("ClientUrlResolver", "handleResolveResult() result handle yet");
                    return;
                }
                resultHandled = true;
                // Each top-level string value is URL-decoded as UTF-8, while numbers and nested
                // objects are copied unchanged; for example {"title":"a%20b","n":3} becomes
                // {"title":"a b","n":3}. Invalid JSON, or an empty object whose names() is null,
                // leaves jsonParam null.
                try {
                    // 对字符串类型的字段做url解码
                    JSONObject fixedUpJson = new JSONObject();
                    JSONObject json = new JSONObject(originalJsonParam);
                    JSONArray names = json.names();
                    for (int i = 0, len = names.length(); i < len; i++) {
                        String key = names.optString(i);
                        Object value = json.opt(key);
                        if (value instanceof String) {
                            value = URLDecoder.decode((String) value, "utf8");
                        }
                        fixedUpJson.put(key, value);
                    }
                    jsonParam = fixedUpJson.toString();
                } catch (Exception e) {
                    Logger.error("ClientUrlResolver", "handleResolveResult()", e);
                }

                Logger.debug("ClientUrlResolver", "handleResolveResult() jsonParam = " + jsonParam);

                try {
                    // A null jsonParam makes this constructor throw, which leads to the status 3
                    // branch.
                    JSONObject jsonObject = new JSONObject(jsonParam);
                    String parsedTitle = jsonObject.optString("title");
                    String content = jsonObject.optString("content");
                    String subName = jsonObject.optString("subName");

                    // The page title from ResolveTitleListener counts as a source, so a result is
                    // still built when the script returned neither a title nor content.
                    if (TextUtils.isEmpty(parsedTitle) && TextUtils.isEmpty(content)
                            && TextUtils.isEmpty(title)) {
                        // 若所有网页信息均为空，触发异常
                        Logger.debug("ClientUrlResolver", "handleResolveResult() all field is empty");
                        throw new IllegalArgumentException("all field is empty");
                    }

                    // 若标题为空，尝试寻找替代值
                    if (TextUtils.isEmpty(parsedTitle)) {
                        if (TextUtils.isEmpty(title)) {
                            parsedTitle = ReaderUtils.extractTitle(content);
                        } else {
                            parsedTitle = title;
                        }
                    }

                    // Empty content is replaced by the chosen title; for example, title "News"
                    // with empty content gives content "News".
                    if (TextUtils.isEmpty(content)) {
                        content = parsedTitle;
                    }

                    ResolveResult resolveResult = new ResolveResult();
                    resolveResult.setStatus(1);
                    resolveResult.setTitle(parsedTitle);
                    resolveResult.setContent(content);
                    resolveResult.setSubName(subName);
                    resolveResult.setOriginalParam(jsonParam);

                    if (callback != null) {
                        callback.onResult(resolveResult);
                    }
                } catch (Exception e) {
                    // Any exception, including the all-empty case, reports status 3 together with
                    // whatever decoded JSON was built, which may be null.
                    Logger.error("ClientUrlResolver", "handleResolveResult()", e);
                    if (callback != null) {
                        ResolveResult resolveResult = new ResolveResult();
                        resolveResult.setStatus(3);
                        resolveResult.setOriginalParam(jsonParam);
                        callback.onResult(resolveResult);
                    }
                }
            }
        }, "UrlResolveUtils");
    }

    /**
     * 解析方法
     * @param script 用于解析的脚本
     * @param callback 解析结果回调
     */
    public final void resolve(Script script, ResolveCallback callback) {
        Logger.debug("ClientUrlResolver", "resolve() script = " + script);
        // An invalid script is answered at once, on the caller's thread: nothing is stored, no
        // timeout is scheduled and nothing loads. Here the callback is used without a null check,
        // so it must be non-null.
        if (script == null || TextUtils.isEmpty(script.getUrl())
                || TextUtils.isEmpty(script.getCode())) {
            Logger.debug("ClientUrlResolver", "resolve() script is invalid");
            // 若脚本内容无效，立即触发解析失败回调
            ResolveResult resolveResult = new ResolveResult();
            resolveResult.setStatus(3);
            callback.onResult(resolveResult);

            return;
        }

        // Script and callback are stored before the load starts, because the page listener and the
        // JS handler read them.
        this.script = script;
        this.callback = callback;

        // 15秒后触发解析超时判断
        ThreadManager.getMainHandler().postDelayed(new ResolveTimeoutTask(this,
                callback), 15 * 1000);
        // The 15 * 1000 = 15000 ms timeout posted above fires even if the page never finishes.
        // timeout and resultHandled are never reset, so a second resolve on the same instance
        // delivers nothing once the first was handled or timed out.
        webView.loadUrl(script.getUrl());
    }

    /**
     * 清理webview相关资源
     */
    public final void release() {
        // Cleanup runs through the WebView's own queue. If release is called twice before it runs,
        // the second task finds webView null and does nothing.
        if (webView != null) {
            webView.post(new ResolveCleanupTask(this));
        }
    }

    /**
     * 解析结果接收js接口抽象类
     */
    public abstract static class ResolveResultReceiverJsInterface extends BaseJsInterface {
        /**
         * Subclasses supply handleResolveResult. The instance is registered under the name
         * UrlResolveUtils, which is the name the page script calls.
         */
        public ResolveResultReceiverJsInterface(Context context, WebView cplWebView) {
            super(context, cplWebView);
        }

        /**
         * 处理网页中js代码解析的结果
         * @param jsonResult json形式的结果
         */
        public abstract void handleResolveResult(final String jsonResult);
    }
}
