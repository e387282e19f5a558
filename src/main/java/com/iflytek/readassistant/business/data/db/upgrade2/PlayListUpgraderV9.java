/*
 * Rewrites origin ids in the "play_list" table according to each row's source code in column 1,
 * while the OriginIdRelationUpgradeHelper base drives the table walk. Audio-column items get "sa_"
 * in front of the id with its prefix stripped, and every other source gets the st prefix through
 * IdPrefixUtils.
 */
package com.iflytek.readassistant.business.data.db.upgrade2;

import android.database.Cursor;

import com.iflytek.readassistant.business.data.metadata.IdPrefixUtils;
import com.iflytek.readassistant.dependency.model.ArticleSource;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 播放列表的列表项表结构升级
 */
public final class PlayListUpgraderV9 extends OriginIdRelationUpgradeHelper {

    @Override
    protected final String getTag() {
        return "PlayListUpgradeHelperV9";
    }

    @Override
    protected final String getTableName() {
        return "play_list";
    }

    @Override
    protected final String readOldOriginId(Cursor cursor) {
        // The old origin id is read from column 0; convertOriginId also receives the cursor so it
        // can read the source code in column 1.
        return cursor.getString(0);
    }

    @Override
    protected final String convertOriginId(String oldOriginId, Cursor cursor) {
        String sourceType = cursor.getString(1);
        String newOriginId;
        if (ArticleSource.column.getCode().equals(sourceType)) {
            Logger.debug(getTag(), "extractData() | audio article");
            String realOriginId = IdPrefixUtils.stripPrefix(oldOriginId);
            // For example, if stripping leaves an empty id, the result is null rather than a bare
            // "sa_".
            newOriginId = StringUtils.isEmpty(realOriginId) ? null
                    : "sa_" + realOriginId;
        } else {
            // 其他类型的列表项，均视为TTS合成
            Logger.debug(getTag(), "extractData() | tts article");
            newOriginId = IdPrefixUtils.addStPrefix(IdPrefixUtils.stripPrefix(oldOriginId));
        }
        return newOriginId;
    }

    @Override
    protected final boolean needsMetaDataUpdate() {
        return true;
    }
}
