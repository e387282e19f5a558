package com.iflytek.readassistant.business.column.history.request;

import com.iflytek.readassistant.business.column.ColumnRequestSender;
import com.iflytek.readassistant.business.subscribe.SubArticleResponseCallback;
import com.iflytek.readassistant.dependency.generated.proto.message.ArticleRequest;
import com.iflytek.readassistant.dependency.generated.proto.message.SubArticleResponse;
import com.iflytek.readassistant.dependency.model.ListenDetail;
import com.iflytek.ys.core.callback.ResultCallback;

/**
 * Past issues of a column (cmd 1034), 10 a page, older than lastTime (0: the newest page). The
 * result has the column as folder.
 */
public final class ColumnHistoryRequester {

    public void requestHistory(String columnId, long lastTime, ResultCallback<ListenDetail> callback) {
        ArticleRequest request = new ArticleRequest();
        request.channelId = Long.parseLong(columnId);
        request.action = lastTime == 0 ? "1" : "2";
        request.time = lastTime;
        request.count = 10;
        ColumnRequestSender.send("1034", request, SubArticleResponse.class, new SubArticleResponseCallback(callback));
    }
}
