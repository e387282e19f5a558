package com.iflytek.readassistant.business.protocol;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.base.navigation.ActivityNavigator;
import com.iflytek.readassistant.business.article.ArticleDetailRequestHelper;
import com.iflytek.readassistant.dependency.model.ArticleInfo;
import com.iflytek.readassistant.dependency.model.ArticleSource;
import com.iflytek.readassistant.dependency.model.ColumnInfo;
import com.iflytek.readassistant.ui.browser.BrowserData;
import com.iflytek.readassistant.ui.browser.BrowserFlag;
import com.iflytek.readassistant.ui.column.ColumnHistoryActivity;
import com.iflytek.readassistant.ui.copy.CopyReadDialogActivity;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.Collections;
import java.util.List;

/**
 * Carries out the app's protocols in the main process (MainProcessService): actions of the
 * background monitor and uris sent by web pages to the local server.
 */
public final class ProtocolHandler {
    private static final String TAG = "ProtocolHandler";

    private ProtocolHandler() {
    }

    /** "clipboard": text was copied, the copy-read dialog offers to read it. */
    public static void handleAction(String action, Object data) {
        Logger.debug(TAG, "handleAction() action = " + action);
        if ("clipboard".equals(action)) {
            ActivityNavigator.startActivity(ReadAssistantApp.getAppContext(), CopyReadDialogActivity.class, null);
        }
    }

    /**
     * A uri with a "url" parameter opens that page in the browser, an "article" one the article
     * fetched by its id, a "column" one that column's history; any other brings the app up.
     */
    public static void handleUri(String uri) {
        Logger.debug(TAG, "handleUri() uri = " + uri);
        final Context context = ReadAssistantApp.getAppContext();
        Uri parsed = Uri.parse(uri);
        String url = parsed.getQueryParameter("url");
        if (!TextUtils.isEmpty(url)) {
            ActivityNavigator.startActivity(context, BrowserData.create().setUrl(url));
        } else if ("article".equals(parsed.getAuthority())) {
            new ArticleDetailRequestHelper().requestArticleDetail("2", Collections.singletonList(
                    parsed.getQueryParameter("articleId")), new ResultCallback<List<ArticleInfo>>() {
                @Override
                public void onResult(List<ArticleInfo> articles, long id) {
                    if (!CollectionUtils.isEmpty(articles)) {
                        ActivityNavigator.startActivity(context, BrowserData.fromArticleInfo(articles.get(0),
                                ArticleSource.unknown, BrowserFlag.FLAG_SHOW_WITH_ACTION));
                    }
                }
            });
        } else if ("column".equals(parsed.getAuthority())) {
            ColumnInfo columnInfo = new ColumnInfo();
            columnInfo.setColumnId(parsed.getQueryParameter("columnId"));
            columnInfo.setType(parsed.getQueryParameter("type"));
            Bundle args = new Bundle();
            args.putSerializable("EXTRA_COLUMN_INFO", columnInfo);
            ActivityNavigator.startActivity(context, ColumnHistoryActivity.class, args);
        } else {
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            if (intent != null) {
                ActivityNavigator.startActivity(context, intent);
            }
        }
    }
}
