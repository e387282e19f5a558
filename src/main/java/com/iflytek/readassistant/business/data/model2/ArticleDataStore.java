/*
 * Static helpers that build prefixed key strings from an id and stamp an id onto articles as their
 * source page. An empty id cuts every method short: the key builders return null and the stamping
 * methods do nothing.
 */
package com.iflytek.readassistant.business.data.model2;

import com.iflytek.readassistant.dependency.model.ArticleInfo;
import com.iflytek.readassistant.dependency.model.CardsInfo;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.common.StringUtils;

import java.util.List;

public final class ArticleDataStore {


    public static String getChannel(String id) {
        // For example, id "42" gives "news_42", while a null or empty id gives null.
        return StringUtils.isEmpty(id) ? null : "news_" + id;
    }

    public static String resolveSourceKey(String id) {
        return StringUtils.isEmpty(id) ? null : "column_" + id;
    }

    public static String resolveThemeId(String id) {
        return StringUtils.isEmpty(id) ? null : "theme_" + id;
    }

    /**
     * Calls setSourcePage with id on each non-null article of the card. A null card or an empty
     * article list leaves everything unchanged.
     */
    public static void saveCard(CardsInfo card, String id) {
        if (StringUtils.isEmpty(id)) return;
        if (card == null) {
            return;
        }
        List<ArticleInfo> cardlist = card.getArticleList();
        if (CollectionUtils.isEmpty(cardlist)) {
            return;
        }
        for (com.iflytek.readassistant.dependency.model.ArticleInfo it : cardlist) {
            if (it != null) {
                it.setSourcePage(id);
            }
        }
    }

    /**
     * Applies saveCard to each card in order; null cards are skipped inside saveCard.
     */
    public static void save(List<CardsInfo> cards, String id) {
        if (StringUtils.isEmpty(id)) return;
        if (CollectionUtils.isEmpty(cards)) {
            return;
        }
        for (com.iflytek.readassistant.dependency.model.CardsInfo card : cards) {
            saveCard(card, id);
        }
    }
}
