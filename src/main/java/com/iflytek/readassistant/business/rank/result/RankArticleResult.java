package com.iflytek.readassistant.business.rank.result;

import com.iflytek.readassistant.dependency.model.CardsInfo;
import com.iflytek.readassistant.dependency.model.ColumnInfo;

import java.util.List;

/** The rank list: its column, when it was updated and its articles (one card each, in rank order). */
public final class RankArticleResult {
    private final ColumnInfo columnInfo;
    private final long updateTime;
    private final List<CardsInfo> cardsList;

    public RankArticleResult(ColumnInfo columnInfo, long updateTime, List<CardsInfo> cardsList) {
        this.columnInfo = columnInfo;
        this.updateTime = updateTime;
        this.cardsList = cardsList;
    }

    public ColumnInfo getColumnInfo() {
        return columnInfo;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public List<CardsInfo> getCardsList() {
        return cardsList;
    }
}
