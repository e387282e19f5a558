/*
 * Turns a protobuf article response into the list of articles handed to the request callback. The
 * superclass receives the callback at construction and calls parse with the decoded response.
 * parse converts the raw articles through ModelConverter, then keeps only the entries that are
 * non-null and have non-empty content.
 */
package com.iflytek.readassistant.business.article;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.network.protobuf.request.ProtobufResponseParser;
import com.iflytek.readassistant.dependency.convert.ModelConverter;
import com.iflytek.readassistant.dependency.model.ArticleInfo;
import com.iflytek.readassistant.dependency.generated.proto.message.ArticleResponse;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class ArticleDetailParser extends ProtobufResponseParser {
    public ArticleDetailParser(ResultCallback callback) {
        super(callback);
    }

    @Override
    protected final Object parse(Object response) {
        ArticleResponse articleResponse = (ArticleResponse) response;
        List<ArticleInfo> items = ModelConverter.convertChapters(articleResponse.articles);
        ArrayList<ArticleInfo> resultList;
        // A null conversion result is passed on as null, so the callback can see null rather than
        // an empty list.
        if(items == null) {
            resultList = null;
        } else {
            resultList = new ArrayList<ArticleInfo>();
            Iterator<ArticleInfo> iterator = items.iterator();

            while(iterator.hasNext()) {
                ArticleInfo article = iterator.next();
                //[1]检查article有效性
                boolean isLegalArticle = true;
                // Articles with no content are dropped. For example, three converted articles
                // where one has empty content give a two-element list. If every article is empty,
                // the result is an empty list, not null.
                if (null == article) {
                    isLegalArticle = false;
                } else if (TextUtils.isEmpty(article.getContent())) {
                    Logger.debug("GetArticleDetailRequestHelper", "isLegal()| title and content is empty");
                    isLegalArticle = false;
                }

                if(isLegalArticle) {
                    resultList.add(article);
                }
            }
        }

        return resultList;
    }
}
