/* Stand-in for the maker's core library protobuf request builder (com.iflytek.ys.core.http), not available here. */
package com.iflytek.ys.core.http.request;

import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.http.base.HttpRequest;
import com.iflytek.ys.core.http.impl.DefaultHttpRequest;
import com.iflytek.ys.core.http.listener.HttpResponseListener;
import com.iflytek.ys.core.thread.ThreadManager;
import com.iflytek.ys.core.util.crypto.CryptoUtils;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.zip.GzipUtils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Sends one protobuf command as ProtobufRequest does: POST to url?&c=cmd&t=time&v=version with the
 * body RequestBody{base = params (field 1), param = body (field 2)}, gzipped and/or crypted with the
 * key time + length when asked; the reply is decoded the same way into a T, which the callback gets
 * on the main thread (a reply whose base.code is not 000000 reaches it as that error code).
 */
public final class RequestBuilder<T extends MessageNano> implements HttpResponseListener {
    private final Class<T> responseClass;
    private String cmd = "";
    private String version = "";
    private boolean gzip;
    private boolean encrypt;
    private String tag = "RequestBuilder";
    private ResultCallback<? super T> callback;
    private String url;
    private MessageNano body;
    private MessageNano params;
    private String time;

    private RequestBuilder(Class<T> responseClass) {
        this.responseClass = responseClass;
    }

    /** The app passes its request config, whose defaults are what this builder does. */
    public static <T extends MessageNano> RequestBuilder<T> create(Class<T> responseClass, Object config) {
        return new RequestBuilder<>(responseClass);
    }

    public RequestBuilder<T> setCmd(String cmd) {
        this.cmd = cmd;
        return this;
    }

    public RequestBuilder<T> setVersion(String version) {
        this.version = version;
        return this;
    }

    public RequestBuilder<T> enableGzip() {
        gzip = true;
        return this;
    }

    public RequestBuilder<T> enableEncrypt() {
        encrypt = true;
        return this;
    }

    public RequestBuilder<T> setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public RequestBuilder<T> setCallback(ResultCallback<? super T> callback) {
        this.callback = callback;
        return this;
    }

    public RequestBuilder<T> setUrl(String url) {
        this.url = url;
        return this;
    }

    public RequestBuilder<T> setBody(MessageNano body) {
        this.body = body;
        return this;
    }

    public RequestBuilder<T> setParams(MessageNano params) {
        this.params = params;
        return this;
    }

    public void send() {
        HttpRequest request = new DefaultHttpRequest(System.currentTimeMillis(), 0);
        request.setResponseListener(this);
        time = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
        String fullUrl = url + "?&c=" + cmd + "&t=" + time + "&v=" + version;
        byte[] data = envelope();
        if (gzip) {
            data = GzipUtils.compress(data);
        }
        if (encrypt) {
            data = CryptoUtils.crypt(data, (time + data.length).getBytes());
        }
        Logger.debug(tag, "send url = " + fullUrl + " id = " + request.getRequestId());
        request.send(fullUrl, data);
    }

    private byte[] envelope() {
        int size = CodedOutputByteBufferNano.computeMessageSize(2, body);
        if (params != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, params);
        }
        byte[] data = new byte[size];
        CodedOutputByteBufferNano out = CodedOutputByteBufferNano.newInstance(data);
        try {
            if (params != null) {
                out.writeMessage(1, params);
            }
            out.writeMessage(2, body);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return data;
    }

    @Override
    public void onResponseStart(HttpRequest request) {
    }

    @Override
    public void onResult(byte[] result, HttpRequest request) {
        byte[] data = result;
        if (encrypt) {
            data = CryptoUtils.crypt(data, (time + data.length).getBytes());
        }
        if (gzip) {
            data = GzipUtils.decompress(data);
        }
        final long id = request.getRequestId();
        try {
            if (data == null) {
                throw new IOException("reply is not gzip");
            }
            final T response = MessageNano.mergeFrom(responseClass.newInstance(), data);
            String code = baseCode(response);
            if (code != null && !"000000".equals(code)) {
                onError(code, "", request);
                return;
            }
            ThreadManager.getMainHandler().post(() -> {
                if (callback != null) {
                    callback.onResult(response, id);
                }
            });
        } catch (Exception e) {
            Logger.error(tag, "parse reply", e);
            onError("801703", String.valueOf(e), request);
        }
    }

    /** The reply's base.code; null for a reply without a base. */
    private static String baseCode(MessageNano response) throws IllegalAccessException {
        try {
            Object base = response.getClass().getField("base").get(response);
            return base == null ? null : (String) base.getClass().getField("code").get(base);
        } catch (NoSuchFieldException e) {
            return null;
        }
    }

    @Override
    public void onError(final String errorCode, final String errorMsg, HttpRequest request) {
        final long id = request.getRequestId();
        Logger.debug(tag, "error " + errorCode + " " + errorMsg + " id = " + id);
        ThreadManager.getMainHandler().post(() -> {
            if (callback != null) {
                callback.onError(errorCode, errorMsg, id);
            }
        });
    }

    @Override
    public void onRequestEnd(HttpRequest request) {
    }
}
