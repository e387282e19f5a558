/*
 * Builds uri strings whose scheme comes from the ra_uri_scheme string resource and whose authority
 * is the action. buildUrl, buildArticle and buildColumn each fix the parameter names that
 * handleUri reads back: url, articleId, columnId and type. buildWebInfo makes the JSON string that
 * callers can pass to buildUrl as webInfo.
 */
package com.iflytek.readassistant.business.protocol;

import android.net.Uri;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.dependency.model.ColumnInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the app's protocol uris (ra_uri_scheme://action?params) that push notices carry and
 * ProtocolHandler.handleUri carries out when the notice is clicked.
 */
public final class ProtocolBuilder {
    private ProtocolBuilder() {
    }

    public static String buildUrl(String title, String url, String webInfo, String from, String extra) {
        return build("browser", "url", url, "title", title, "web", webInfo, "from", from, "extra", extra);
    }

    public static String buildWebInfo(boolean hideTitle, String shareUrl, String shareTitle, String shareSubTitle, String shareImage) {
        JSONObject json = new JSONObject();
        try {
            // JSONObject.put with a null value removes the key, so share fields passed as null are
            // left out of the JSON.
            json.put("hideTitle", hideTitle).put("shareUrl", shareUrl).put("shareTitle", shareTitle)
                    .put("shareSubTitle", shareSubTitle).put("shareImage", shareImage);
        } catch (JSONException e) {
            // On JSONException the result is null instead of a partial JSON string.
            return null;
        }
        return json.toString();
    }

    public static String buildArticle(String articleId, String from, String extra) {
        return build("article", "articleId", articleId, "from", from, "extra", extra);
    }

    public static String buildColumn(ColumnInfo columnInfo, String from, String extra) {
        // columnInfo must not be null; the column id and type become query parameters only when
        // they are non-null.
        return build("column", "columnId", columnInfo.getColumnId(), "type", columnInfo.getType(),
                "from", from, "extra", extra);
    }

    /** Parameters come as key, value pairs; a null value is left out. */
    private static String build(String action, String... params) {
        Uri.Builder builder = new Uri.Builder()
                .scheme(ReadAssistantApp.getAppContext().getString(R.string.ra_uri_scheme)).authority(action);
        // params must have an even length, key followed by value; an odd count would read past the
        // end of the array.
        for (int i = 0; i < params.length; i += 2) {
            if (params[i + 1] != null) {
                // appendQueryParameter encodes the value, so build("article", "articleId", "42",
                // "from", null) yields only "articleId=42" as its query.
                builder.appendQueryParameter(params[i], params[i + 1]);
            }
        }
        return builder.build().toString();
    }
}
