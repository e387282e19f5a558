package com.iflytek.readassistant.business.usershare;

import com.iflytek.readassistant.business.article.ArticleDetailRequestHelper;
import com.iflytek.readassistant.business.data.model.MixedContent;
import com.iflytek.readassistant.business.usershare.model.OfflineEntryModel;
import com.iflytek.readassistant.dependency.model.ArticleInfo;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.util.common.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Share cards of the user's shared articles. The cards of given articles are built from their
 * full articles (article detail, cmd 1007); no service lists the user's shares,
 * so a list request without ids is answered with an error.
 */
public final class ShareInfosRequester {

    /**
     * @param articleIds the shared articles; null or empty asks for the user's share list
     * @param userList   whether the user's share list is asked for
     * @param sourceType source type of the given articles
     */
    public void requestShareInfos(List<String> articleIds, boolean userList, final String sourceType,
                                  final ResultCallback<MixedContent> callback) {
        if (userList || CollectionUtils.isEmpty(articleIds)) {
            callback.onError("800002", "no share list service", -1L);
            return;
        }
        new ArticleDetailRequestHelper().requestArticleDetail("2", articleIds, new ResultCallback<List<ArticleInfo>>() {
            @Override
            public void onResult(List<ArticleInfo> articles, long id) {
                List<OfflineEntryModel> cards = new ArrayList<OfflineEntryModel>();
                if (articles != null) {
                    for (ArticleInfo article : articles) {
                        OfflineEntryModel card = new OfflineEntryModel();
                        card.setSourceType(sourceType);
                        card.setArticleInfo(article);
                        cards.add(card);
                    }
                }
                MixedContent content = new MixedContent();
                content.setSecondaryItems(cards);
                callback.onResult(content, id);
            }

            @Override
            public void onError(String errorCode, String errorDesc, long id) {
                callback.onError(errorCode, errorDesc, id);
            }
        });
    }
}
