package com.iflytek.readassistant.business.content.request;

import com.iflytek.readassistant.business.column.ColumnRequestSender;
import com.iflytek.readassistant.business.subscribe.SubArticleResponseCallback;
import com.iflytek.readassistant.dependency.generated.proto.message.ArticleRequest;
import com.iflytek.readassistant.dependency.generated.proto.message.SubArticleResponse;
import com.iflytek.readassistant.dependency.model.ImageTemplate;
import com.iflytek.readassistant.dependency.model.ListenDetail;
import com.iflytek.ys.core.callback.ResultCallback;

import java.util.List;

/**
 * The articles of a hot theme (cmd 1037), 10 a page. The first page has lastCursor 0; later pages
 * continue after lastCursor (sort) and minTime (earliest update time so far).
 */
public final class ArticleDataRequester {

    public void requestArticles(String themeId, long lastCursor, long minTime, List<ImageTemplate> templates,
            ResultCallback<ListenDetail> callback) {
        ArticleRequest request = new ArticleRequest();
        request.subId = themeId;
        request.action = lastCursor == 0 ? "1" : "2";
        request.sort = lastCursor;
        request.time = lastCursor == 0 ? 0 : minTime;
        request.count = 10;
        request.templates = ColumnRequestSender.toTemplates(templates);
        ColumnRequestSender.send("1037", request, SubArticleResponse.class, new SubArticleResponseCallback(callback));
    }
}
