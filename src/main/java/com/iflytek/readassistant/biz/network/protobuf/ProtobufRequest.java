/*
 * Builds a protobuf RequestBody from shared device and user fields plus an ArticleRequest, sends
 * it over HTTP and turns the raw reply into a typed result through the subclass's parseResponse.
 * start calls sendRequest, which gzips the body and then crypts it with a key built from a
 * per-request timestamp; onResult reverses this using the same saved timestamp. Both success and
 * failure become a Response handed to ExecutorDelivery, which later calls deliverResult or
 * notifyError on the main thread to reach the ResponseListener. Statistics are recorded by request
 * id at send, response start, result, error and end.
 */
package com.iflytek.readassistant.biz.network.protobuf;

import android.content.Context;

import com.google.protobuf.nano.MessageNano;
import com.iflytek.readassistant.base.account.UidStore;
import com.iflytek.readassistant.biz.network.request.base.RequestLogBuilder;
import com.iflytek.readassistant.business.request.statistics.RequestStatistics;
import com.iflytek.readassistant.business.session.UserSessionAccess;
import com.iflytek.readassistant.dependency.base.model.UserInfo;
import com.iflytek.readassistant.dependency.generated.proto.message.ArticleRequest;
import com.iflytek.readassistant.dependency.generated.proto.common.CommonParam;
import com.iflytek.readassistant.dependency.generated.proto.common.RequestBody;
import com.iflytek.ys.core.http.base.HttpRequest;
import com.iflytek.ys.core.http.base.RequestListener;
import com.iflytek.ys.core.http.impl.DefaultHttpRequest;
import com.iflytek.ys.core.http.listener.HttpResponseListener;
import com.iflytek.ys.core.util.common.LocaleUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.crypto.CryptoUtils;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.system.DeviceInfo;
import com.iflytek.ys.core.util.zip.GzipUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * ProtobufRequest
 */
public abstract class ProtobufRequest<T> implements HttpResponseListener {

    protected final String logTag = "Business_ProtobufRequest";

    private ResponseListener listener;

    /**
     * Receives the decrypted, decompressed reply and is only called with non-empty bytes; an
     * exception thrown here is reported to the listener as error "801703".
     */
    protected abstract T parseResponse(byte[] body);

    private HttpRequest httpRequest;

    private String url;

    private Context context;

    private RequestListener requestListener;

    private ArticleRequest protoParam;

    private RequestStatistics statistics;

    private boolean needGzip;

    /**
     * Holds the yyyyMMddHHmmss string used for the crypt key on send; onResult rebuilds the
     * decryption key from this same value, so it must stay unchanged between send and reply.
     */
    private String timestamp;

    private boolean canceled = false;

    private int priority;

    private ProtobufRequest(Context context, String url, ResponseListener listener) {
        this.context = context;
        this.url = url;
        this.listener = listener;
        requestListener = new RequestListener2(this, context);
        needGzip = true;
        timestamp = "";
        priority = 0;
    }

    public ProtobufRequest(Context context, ArticleRequest param, String url,
            ResponseListener listener) {
        this(context, url, listener);
        protoParam = param;
        statistics = RequestStatistics.getInstance();
    }

    /**
     * Protobuf格式的请求body构造 RequestBody
     * base   ----通用参数 CommonParam
     * param  ----业务参数
     *
     * @return byte[] 请求body的byte数据
     */
    protected byte[] buildRequestBody() {
        CommonParam base = buildCommonParams();
        // 请求内容对象
        RequestBody body = new RequestBody();
        body.base = base;

        // When no ArticleRequest was given, body.param is left unset.
        if (protoParam != null) {
            body.param = protoParam;
        }

        // 记录请求日志
        RequestLogBuilder requestLog = new RequestLogBuilder();
        requestLog.append(body.base);
        requestLog.append(body.param);
        Logger.debug(logTag, "requestLog = " + requestLog.build());

        return MessageNano.toByteArray(body);
    }

    /**
     * 启动请求并返回requestId
     */
    public long start() {
        Logger.debug(logTag, "startRequest");
        // A canceled request sends nothing and returns -1, the same value start returns for a
        // failed send.
        if (canceled) {
            Logger.debug(logTag, "startRequest | it's canceled ---> return");
            return -1;
        } else {
            return sendRequest();
        }
    }

    private long sendRequest() {
        try {
            // The current time in milliseconds and the priority seed the DefaultHttpRequest; the
            // request id is read back from it afterwards.
            long len = System.currentTimeMillis();
            httpRequest = new DefaultHttpRequest(len, priority);
            long requestId = httpRequest.getRequestId();

            httpRequest.setResponseListener(this);

            byte[] body = buildRequestBody();

            SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss", LocaleUtils.getLocale());

            String t = format.format(new Date());

            // With the default empty channel the query becomes "?&c=&t=<timestamp>&v=1.0", where
            // the timestamp is the same t later used for the key.
            String newUrl = url + "?&c=" + getChannel() + "&t=" + t + "&v=1.0";

            // If compression throws, the error is only logged and the uncompressed body is crypted
            // and sent.
            if (body != null && needGzip) {
                try {
                    body = GzipUtils.compress(body);
                } catch (Exception e) {
                    Logger.error(logTag, "startRequest | gZip error!", e);
                }

                timestamp = t;
                // The key is the timestamp followed by the body's length in bytes, so a 120-byte
                // compressed body gives the 14-digit timestamp with "120" appended; compression
                // must run before this line because the length is taken after it.
                byte[] key = (t + body.length).getBytes();
                body = CryptoUtils.crypt(body, key);
            }

            Logger.debug(logTag,
                    "sendRequest | url = " + newUrl + " requestId = " + requestId + " body = " + body.length);
            if (statistics != null) {
                statistics.recordRequest(requestId, getChannel(), body.length);
            }
            httpRequest.send(newUrl, body);
            return requestId;
        } catch (Exception e) {
            Logger.error(logTag, "sendRequest error", e);
            deliverError(-1, "801703");
        }

        return -1;
    }

    @Override
    public final void onError(String errcode, String errmsg, HttpRequest request) {
        Logger.debug(logTag, "onError | error " + errcode + ", msg = " + errmsg
                + " requestid = " + request.getRequestId());
        // The success code "000000" arriving through onError is replaced with "-1", so the
        // listener never receives the success code as an error.
        if(!"000000".equals(errcode)) {
            occurError(errcode, request.getRequestId(), request.getType(), request);
        } else {
            occurError("-1", request.getRequestId(), request.getType(), request);
        }
    }

    @Override
    public final void onResult(byte[] result, HttpRequest request) {
        T object = null;
        Logger.debug(logTag, "result requestId = " + request.getRequestId());
        // An empty or null reply is reported as "801703" and recorded in statistics like any other
        // error.
        if (result == null || result.length == 0) {
            Logger.debug(logTag, " onResult | result is null");
            occurError("801703", request.getRequestId(), request.getType(), request);
            return;
        }
        try {
            if (needGzip) {
                Logger.debug(logTag, "onResult |  isNeedGZip = true");
                // The decryption key uses the reply's length, not the sent body's, together with
                // the timestamp saved when this request was sent.
                byte[] key = (timestamp + result.length).getBytes();
                byte[] decrypted = CryptoUtils.crypt(result, key);
                result = GzipUtils.decompress(decrypted);
            }

            // An empty decompressed result leaves object null, and the Response is still built as
            // a success.
            if (result != null && result.length != 0) {
                object = parseResponse(result);
            }

            if (statistics != null) {
                statistics.recordResult(request.getRequestId(), result.length);
            }
            // Response.of sets the success code "000000"; delivery is posted to the main thread
            // rather than calling the listener here.
            Response<T> response = Response.of(request.getRequestId(), object);
            ExecutorDelivery.getInstance().deliver(this, response);
        } catch (Exception e) {
            Logger.error(logTag, "onResult | ungiz or encrypt error", e);
            deliverError(request.getRequestId(), "801703");
        }
    }

    @Override
    public final void onRequestEnd(HttpRequest request) {
        Logger.debug(logTag, "onRequestEnd");
        if (statistics != null) {
            statistics.recordRequestEnd(request.getRequestId());
        }
    }

    @Override
    public final void onResponseStart(HttpRequest request) {
        Logger.debug(logTag, "onResponseStart");
        if (statistics != null) {
            statistics.recordResponseStart(request.getRequestId());
        }
    }

    /**
     * The int parameter named url receives the request type and is only used in the log line.
     */
    private void occurError(String errCode, long requestId, int url, HttpRequest request) {
        Logger.debug(logTag, "occurError | errorCode = " + errCode + ", id = " + requestId + ", type = " + url);
        if (statistics != null) {
            statistics.recordError(requestId, errCode);
        }
        deliverError(request.getRequestId(), errCode);
    }

    /**
     * Errors go through the same main-thread delivery as results, so they reach the listener on
     * the same thread and are dropped if the request is canceled by then.
     */
    protected final void deliverError(long requestId, String error) {
        Response<T> response = Response.ofError(requestId, error);
        ExecutorDelivery.getInstance().deliver(this, response);
    }

    /**
     * Defaults to empty; the value fills the "c" query parameter and the channel recorded in
     * statistics.
     */
    protected String getChannel() {
        return "";
    }

    /**
     * Called by ResponseDeliveryRunnable on the main thread; with no listener the result is
     * dropped.
     */
    @SuppressWarnings("unchecked")
    protected final void deliverResult(long requestId, T object) {
        if (listener != null) {
            listener.onResult(requestId, object);
        }
    }


    protected final void notifyError(long requestId, String error) {
        if (listener != null) {
            listener.onError(requestId, error);
        }
    }

    /**
     * 填充通用参数到请求参数对象中
     *
     * @return CommonParam
     */
    public static CommonParam buildCommonParams() {
        //  参数对象
        String uid = UidStore.getInstance().getUid();
        CommonParam base = new CommonParam();
        UserInfo userInfo = UserSessionAccess.getSession().getUserInfo();
        if (userInfo != null) {
            base.userId = userInfo.getUserId();
        }
        base.appid = StringUtils.safe("YOUR_APP_ID");
        base.clientVer = StringUtils.safe(DeviceInfo.getVersionName());
        base.imei = StringUtils.safe(DeviceInfo.getImei());
        base.imsi = StringUtils.safe(DeviceInfo.getImsi());
        base.uid = StringUtils.safe(uid);
        base.ap = StringUtils.safe(DeviceInfo.getAccessPoint().toString());
        base.ua = StringUtils.safe(DeviceInfo.getUserAgent());
        base.androidId = StringUtils.safe(DeviceInfo.getAndroidId());
        base.cpu = StringUtils.safe(DeviceInfo.getCpuInfo());
        base.mac = StringUtils.safe(DeviceInfo.getMac());
        base.cellId = StringUtils.safe(DeviceInfo.getCellId());
        base.osid = StringUtils.safe(DeviceInfo.getOsId());
        base.df = StringUtils.safe("98010000");
        base.density = StringUtils.safe(String.valueOf(DeviceInfo.getDensity()));
        return base;
    }

    public final boolean isCanceled() {
        return canceled;
    }
}
