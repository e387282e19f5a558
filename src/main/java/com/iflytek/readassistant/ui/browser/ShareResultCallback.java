/*
 * Handles a finished share. For earn-reward shares it first records the action with the share
 * result and source. In every case it then tells the page through injectWebViewClientOptionDone,
 * passing JSON of the form {"type":"shareSuccess","data":{"articleId":...}}.
 */
package com.iflytek.readassistant.ui.browser;

import org.json.JSONObject;

import com.iflytek.readassistant.business.subscribe.UserActionManager;
import com.iflytek.readassistant.route.share.ShareCallback;

final class ShareResultCallback implements ShareCallback {
    final ShareAuthCallback parent;
    final boolean recordShare;
    ShareResultCallback(ShareAuthCallback parent, boolean recordShare) {
        this.parent = parent;
        this.recordShare = recordShare;
    }

    @Override
    public final void onShareResult(String p1) {
        if (recordShare) {
            UserActionManager.getInstance();
            UserActionManager.recordShareEarnRewardAction(parent.task.articleId, p1, parent.task.source);
        }

        // A null articleId is dropped by JsonBuilder, which leaves "data" as {}.
        JSONObject jsonData = JsonBuilder.create().put("articleId", parent.task.articleId).toJsonObject();
        String json = JsonBuilder.create().put("type", "shareSuccess").put("data", jsonData).toJsonString();
        parent.task.utils.injectWebViewClientOptionDone(json);
    }
}
