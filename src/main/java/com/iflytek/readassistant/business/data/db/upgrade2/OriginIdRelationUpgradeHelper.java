/*
 * Base for version-9 steps that convert one origin id per row of a relation table. The subclass
 * reads the old id. Empty ids and ids that already have a known prefix are left as they are. Other
 * ids go through convertOriginId and are replaced by an UPDATE on the table's origin-id column,
 * and in meta_data as well when needsMetaDataUpdate is true. prepare and cleanup do nothing, so
 * the table is kept.
 */
package com.iflytek.readassistant.business.data.db.upgrade2;

import android.database.Cursor;

import com.iflytek.readassistant.business.data.metadata.IdPrefixUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 对外表有关联关系的更改oldOriginId的辅助类
 */
public abstract class OriginIdRelationUpgradeHelper extends RowUpgradeHelper {

    protected abstract String readOldOriginId(Cursor data);

    /**
     * getTag runs during construction, before subclass fields exist, so it must return a constant.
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
        String oldOriginId = readOldOriginId(data);
        Logger.d(this.tag, "extractData() | oldOriginId = " + oldOriginId);

        if (StringUtils.isEmpty(oldOriginId)) {
            Logger.d(this.tag, "extractData() | originId error");
            return;
        }

        // 已是新格式的originId无需处理
        if (IdPrefixUtils.hasKnownPrefix(oldOriginId)) {
            return;
        }

        String newOriginId = convertOriginId(oldOriginId, data);

        Logger.d(this.tag, "extractData() | newOriginId = " + newOriginId);

        // 更新表中originId字段
        database.execSQL(buildUpdateSql(this.getTableName(), getOriginIdColumn(), oldOriginId, newOriginId));

        if (!needsMetaDataUpdate()) {
            Logger.d(this.tag, "extractData() | is not need update meta data");
            return;
        }

        // 向metaData中更新相应的originId
        try {
            // A meta_data failure is logged and does not undo the table update above.
            database.execSQL(buildUpdateSql("meta_data", "ORIGIN_ID", oldOriginId, newOriginId));
        } catch (Exception e) {
            Logger.e(this.tag, "extractData() | update metaData error happened", e);
        }
    }

    private String buildUpdateSql(String tableName, String originIdColumn, String oldOriginId, String newOriginId) {
        // Table and column names go in verbatim; only the two values are quoted and escaped.
        String sql = "UPDATE " + tableName + " SET " + originIdColumn + " = '" + escapeSql(newOriginId) + "' WHERE " + originIdColumn + " = '" + escapeSql(oldOriginId) + "'";
        Logger.d(this.tag, "getUpdateSQL() | sql = " + sql);

        return sql;
    }

    // 转义SQL字符串值中的单引号
    private static String escapeSql(String value) {
        // Doubling quotes keeps a value such as o'k a single literal: 'o''k'. A null result
        // concatenates as the text null.
        return null == value ? null : value.replace("'", "''");
    }

    /**
     * 将旧的originId转换为新版本的originId
     */
    protected String convertOriginId(String oldOriginId, Cursor data) {
        // The default strips any prefix and then adds the st prefix. Subclasses may override this
        // and use the row.
        return IdPrefixUtils.addStPrefix(IdPrefixUtils.stripPrefix(oldOriginId));
    }

    // 是否需要更新metaData字段
    protected abstract boolean needsMetaDataUpdate();

    // originId字段的列名
    protected String getOriginIdColumn() {
        // Subclasses whose column has another name override this, as DocumentCategoryUpgradeHelper
        // does with ITEM_ID.
        return "ORIGIN_ID";
    }
}
