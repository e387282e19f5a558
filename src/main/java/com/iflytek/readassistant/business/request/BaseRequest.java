/*
 * Subclasses name the command and may add form fields. sendRequest builds the form and posts it to
 * the fixed service address. It hands the reply or error to a RequestCallback on the main thread,
 * tagged with the request id and the mode it was sent with. parseResult lets a subclass turn reply
 * text into a flat key/value map.
 */
package com.iflytek.readassistant.business.request;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.iflytek.readassistant.base.account.UidStore;
import com.iflytek.ys.core.http.base.HttpRequest;
import com.iflytek.ys.core.http.impl.DefaultHttpRequest;
import com.iflytek.ys.core.http.listener.HttpResponseListener;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.system.DeviceInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Iterator;

/**
 * A plain HTTP request to the app service: posts the request name, mode, client version, uid and
 * the request's own fields as a form and answers the reply text (a flat JSON object, see parseResult) on the main thread.
 */
public abstract class BaseRequest {
    private static final String URL = "http://api.service.example/app/do";
    private static final Charset UTF8 = Charset.forName("UTF-8");

    protected final Context context;
    /**
     * Bound to the main looper, so both callbacks run on the UI thread whatever thread the HTTP
     * layer answers on.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    protected BaseRequest(Context context) {
        this.context = context;
    }

    protected abstract String getRequestName();

    /** Adds the request's own form fields. */
    protected void addParams(Uri.Builder form) {
    }

    /**
     * Returns the request id at once. The same id comes back in onResult or onError, so a caller
     * can match answers to requests. mode is passed back unchanged as the callback's type.
     */
    public final long sendRequest(final int mode, final RequestCallback callback) {
        Uri.Builder builder = new Uri.Builder()
                .appendQueryParameter("cmd", getRequestName())
                .appendQueryParameter("mode", String.valueOf(mode))
                .appendQueryParameter("version", DeviceInfo.getVersionName())
                .appendQueryParameter("uid", UidStore.getInstance().getUid());
        // Subclass fields come after the four common ones. appendQueryParameter appends, so a
        // field with a name already used is added a second time rather than replacing the first.
        addParams(builder);
        // getEncodedQuery gives the percent-encoded body, for example
        // cmd=feedback&mode=0&version=...&uid=...&content=..., which is then sent as UTF-8 bytes.
        String form = builder.build().getEncodedQuery();
        HttpRequest request = new DefaultHttpRequest(System.currentTimeMillis(), 0);
        final long id = request.getRequestId();
        request.setResponseListener(new HttpResponseListener() {
            @Override
            public void onError(final String code, String msg, HttpRequest req) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(code, id, mode);
                    }
                });
            }

            @Override
            public void onResult(byte[] result, HttpRequest req) {
                // A null body becomes null text, so onResult must accept null.
                final String text = result == null ? null : new String(result, UTF8);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(text, id, mode);
                    }
                });
            }

            @Override
            public void onRequestEnd(HttpRequest req) {
            }

            @Override
            public void onResponseStart(HttpRequest req) {
            }
        });
        Logger.debug(getRequestName(), "sendRequest() mode = " + mode);
        // The listener is set before send, so no answer can arrive without one.
        request.send(URL, form.getBytes(UTF8));
        return id;
    }

    /** Reads a flat JSON object reply into a key/value map; null if it is not one. */
    protected final HashMap<String, String> parseResult(String result) {
        try {
            JSONObject json = new JSONObject(result);
            HashMap<String, String> map = new HashMap<>();
            // Only top-level keys are read. optString turns a nested object or array value into
            // its JSON text.
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, json.optString(key));
            }
            return map;
        } catch (JSONException e) {
            // Text that is not a JSON object is logged and answered with null, so callers must
            // check for null.
            Logger.error(getRequestName(), "parseResult() bad reply", e);
            return null;
        }
    }
}
