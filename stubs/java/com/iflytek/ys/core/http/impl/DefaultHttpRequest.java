/* Stand-in for the maker's core library HTTP request (com.iflytek.ys.core.http), not available here. */
package com.iflytek.ys.core.http.impl;

import com.iflytek.ys.core.util.net.NetworkUtils;
import com.iflytek.ys.core.http.base.HttpRequest;
import com.iflytek.ys.core.http.listener.HttpResponseListener;
import com.iflytek.ys.core.thread.TaskExecutor;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * HttpURLConnection on a pool thread: POST when there is a body, else GET. When the system property
 * "readassistant.server" is set (e.g. http://127.0.0.1:8080), it replaces the scheme, host and port
 * of every URL sent, so the app talks to a server on this machine.
 */
public class DefaultHttpRequest implements HttpRequest {
    private final long requestId;
    private int type = TYPE_GET;
    private HttpResponseListener listener;

    /** Requests run in a shared pool, so the priority does not reorder them. */
    public DefaultHttpRequest(long requestId, int priority) {
        this.requestId = requestId;
    }

    @Override
    public long getRequestId() {
        return requestId;
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public void setResponseListener(HttpResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void send(final String url, final byte[] body) {
        type = body == null ? TYPE_GET : TYPE_POST;
        TaskExecutor.executor.execute(() -> {
            // A device without a network gets no answer, as a real connection would.
            if (!NetworkUtils.isNetworkAvailable()) {
                if (listener != null) {
                    listener.onError("-1", "network unavailable", this);
                }
                return;
            }
            exchange(url, body);
        });
    }

    private void exchange(String url, byte[] body) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(redirect(url)).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            if (body != null) {
                conn.setDoOutput(true);
                conn.setRequestMethod("POST");
                conn.setFixedLengthStreamingMode(body.length);
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(body);
                }
            }
            int code = conn.getResponseCode();
            if (listener != null) {
                listener.onResponseStart(this);
            }
            if (code != HttpURLConnection.HTTP_OK) {
                if (listener != null) {
                    listener.onError(String.valueOf(code), conn.getResponseMessage(), this);
                }
                return;
            }
            byte[] result;
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                byte[] chunk = new byte[8192];
                for (int n; (n = in.read(chunk)) != -1; ) {
                    buf.write(chunk, 0, n);
                }
                result = buf.toByteArray();
            }
            if (listener != null) {
                listener.onResult(result, this);
            }
        } catch (IOException e) {
            if (listener != null) {
                listener.onError("-1", String.valueOf(e), this);
            }
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
            if (listener != null) {
                listener.onRequestEnd(this);
            }
        }
    }

    private static String redirect(String url) throws IOException {
        String server = System.getProperty("readassistant.server");
        if (server == null || server.isEmpty()) {
            return url;
        }
        return server.replaceAll("/+$", "") + new URL(url).getFile();
    }
}
