/*
 * Base for version-9 steps that rewrite a comma-separated origin-id list stored in each row. Each
 * entry that lacks a known prefix is converted with stripPrefix followed by addStPrefix, and the
 * matching meta_data rows are updated. The rebuilt list is then written back to the row's
 * ORIGIN_IDS column, located by the subclass's primary key column and value. prepare and cleanup
 * do nothing, so the table is kept.
 */
package com.iflytek.readassistant.business.data.db.upgrade2;

import android.database.Cursor;

import com.iflytek.readassistant.business.data.metadata.IdPrefixUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 处理数据 originId 字段的辅助类
 */
public abstract class OriginIdUpgradeHelper extends RowUpgradeHelper {
    /**
     * 从 Cursor 的数据中读取以逗号分隔的originId
     */
    protected abstract String readOriginIds(Cursor data);

    /**
     * Computed during construction, so the subclass getTag must return a constant.
     */
    private final String tag = getTag();

    @Override
    public final void prepare() {
        // ignore
    }

    @Override
    public final boolean needsUpgrade(org.greenrobot.greendao.database.Database database, int newVersion) {
        // Compares the final target version rather than the version being visited.
        return 9 <= newVersion;
    }

    @Override
    public final void cleanup(org.greenrobot.greendao.database.Database database) {
        // ignore
    }

    /**
     * 处理每一条数据
     */
    @Override
    protected final void upgradeRow(org.greenrobot.greendao.database.Database database, Cursor data) {
        String primaryKey = readPrimaryKey(data);
        String originIds = readOriginIds(data);
        Logger.d(this.tag, "extractData() | primaryKey = " + primaryKey + ", originIds = " + originIds);

        if (StringUtils.isEmpty(originIds)) {
            return;
        }

        // For example, with "x,,y" where y already has a known prefix: x is converted to its new
        // form X and meta_data is updated, the empty entry is dropped and y is kept, giving "X,y".
        String[] idArray = originIds.split(",");
        StringBuilder newOriginIds = new StringBuilder();
        for (String idItem : idArray) {
            Logger.d(this.tag, "extractData() | oldOriginId = " + idItem);
            if (StringUtils.isEmpty(idItem)) {
                continue;
            }

            // 已是新格式的originId无需处理
            if (IdPrefixUtils.hasKnownPrefix(idItem)) {
                newOriginIds.append(idItem).append(",");
                continue;
            }

            String itemId = IdPrefixUtils.addStPrefix(IdPrefixUtils.stripPrefix(idItem));

            Logger.d(this.tag, "extractData() | newOriginId = " + itemId);

            // 向metaData中更新originId
            try {
                // Sets ORIGIN_ID to the new id where ORIGIN_ID equals the old one. A failure is
                // logged and the new id is still used in the list.
                database.execSQL(buildUpdateSql("meta_data", "ORIGIN_ID", itemId, "ORIGIN_ID", idItem));
            } catch (Exception e) {
                Logger.e(this.tag, "extractData() | update metaData error happened", e);
            }
            newOriginIds.append(itemId).append(",");
        }

        // 去除字符串最后的逗号
        if (newOriginIds.length() > 0) {
            // Drops the trailing comma. The row is then updated by its primary key, so a list of
            // only empty entries, such as ",,", is stored as an empty string.
            newOriginIds.delete(newOriginIds.length() - 1, newOriginIds.length());
        }
        // 更新本表的ORIGIN_IDS字段
        database.execSQL(buildUpdateSql(this.getTableName(),"ORIGIN_IDS", newOriginIds.toString(), this.getPrimaryKeyColumn(), primaryKey));

    }

    private String buildUpdateSql(String tableName, String setColumn, String setValue, String conditionColumn, String conditionValue) {
        // Only the values are quoted, with quotes doubled; table and column names go in verbatim.
        String sql = "UPDATE " + tableName + " SET " + setColumn + " = '" + escapeSql(setValue) + "' WHERE " + conditionColumn + " = '" + escapeSql(conditionValue) + "'";
        Logger.d(this.tag, "getUpdateSQL() | sql = " + sql);

        return sql;
    }

    // 转义SQL字符串值中的单引号
    private static String escapeSql(String value) {
        return null == value ? null : value.replace("'", "''");
    }

    /**
     * The value from the key column named by getPrimaryKeyColumn, used in the WHERE clause of the
     * final update.
     */
    protected abstract String readPrimaryKey(Cursor data);

    protected abstract String getPrimaryKeyColumn();

}
