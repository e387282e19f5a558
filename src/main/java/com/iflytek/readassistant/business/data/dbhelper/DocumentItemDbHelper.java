/*
 * Maps DocumentItem models to DocumentItemDbInfo rows keyed by originId, for the generic
 * BaseDbHelper. Metadata lives in a separate table: toDbItem inserts the item's MetaData through
 * metaDataHelper when no row with its originId exists, and toDataItem reads it back by the same
 * originId. serverId and extraServerId have no columns of their own and travel as a JSON object in
 * the extra column. Deletes, lookups and key matching all use the OriginId column.
 */
package com.iflytek.readassistant.business.data.dbhelper;

import android.content.Context;

import com.iflytek.readassistant.business.data.BaseDbHelper;
import com.iflytek.readassistant.business.data.db.DocumentItemDbInfo;
import com.iflytek.readassistant.business.data.db.DocumentItemDbInfoDao;
import com.iflytek.readassistant.business.data.model.DocumentItem;
import com.iflytek.readassistant.business.data.model.MetaData;
import com.iflytek.readassistant.dependency.model.ArticleSource;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

import org.json.JSONObject;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * 操作文件table
 */
public final class DocumentItemDbHelper extends BaseDbHelper<DocumentItem, DocumentItemDbInfo, String> {

    /**
     * Helper for the metadata table, set in the constructor; both conversions call it, so
     * converting before construction finishes would fail.
     */
    protected MetaDataDbHelper metaDataHelper;

    DocumentItemDbHelper(Context context) {
        super(context);
        metaDataHelper = DbHelperFactory.getDataHelper(context);
    }

    @Override
    protected AbstractDao<DocumentItemDbInfo, String> getDao() {
        // Resolves the DAO from the shared session; the first such call anywhere opens the
        // database and runs the upgrade.
        return DaoSessionHolder.getDaoSession(mContext).getDocumentItemDbInfoDao();
    }

    @Override
    protected DocumentItem toDataItem(DocumentItemDbInfo dbItem) {
        DocumentItem documentItem = null;
        if (dbItem != null) {
            documentItem = new DocumentItem();
            String originId = dbItem.getOriginId();
            documentItem.setOriginId(originId);
            // Each converted row costs one extra query on the metadata table, keyed by the same
            // originId.
            MetaData metaData = metaDataHelper.query(originId);
            documentItem.setMetaData(metaData);

            // The source is stored as its code and mapped back through ArticleSource.fromCode.
            documentItem.setSource(ArticleSource.fromCode(dbItem.getSource()));
            documentItem.setOrder(dbItem.getOrder());
            documentItem.setUpdateTime(dbItem.getUpdateTime());
            String extra = dbItem.getExtra();
            // With an empty extra, serverId and extraServerId stay unset. A malformed extra is
            // logged and also leaves them unset, but the rest of the item is still returned.
            if (!StringUtils.isEmpty(extra)) {
                try {
                    // 解析extra中的服务id和额外服务id
                    JSONObject extraObj = new JSONObject(extra);
                    Logger.debug("DocumentItemDbHelper", "parseExtra() extraObj = " + extraObj
                            + ", documentItem = " + documentItem);
                    // optString yields "" for a missing key. For example, a row written with
                    // serverId "s1" and a null extraServerId reads back as "s1" and "".
                    String serverId = extraObj.optString("serverId");
                    String extraServerId = extraObj.optString("extraServerId");
                    Logger.debug("DocumentItemDbHelper", "parseExtra() serverId =" + serverId
                            + ", extraServerId = " + extraServerId);
                    documentItem.setServerId(serverId);
                    documentItem.setExtraServerId(extraServerId);
                } catch (Exception e) {
                    Logger.error("DocumentItemDbHelper", "parseFromDBData()", e);
                }
            }
        }
        return documentItem;
    }

    @Override
    protected DocumentItemDbInfo toDbItem(DocumentItem item) {
        DocumentItemDbInfo dbInfo = null;
        if (item != null) {
            dbInfo = new DocumentItemDbInfo();
            dbInfo.setOriginId(item.getOriginId());

            // 文章类别
            dbInfo.setSource(null != item.getSource() ? item.getSource().getCode() : null);

            dbInfo.setOrder(item.getOrder());
            dbInfo.setUpdateTime(item.getUpdateTime());

            // 服务id和额外服务id使用key-value方式存在extra中
            String serverId = item.getServerId();
            String extraServerId = item.getExtraServerId();
            // The JSON is written even when both ids are null. JSONObject.put with a null value
            // drops the key, so serverId "s1" with a null extraServerId gives {"serverId":"s1"}.
            try {
                JSONObject extraObj = new JSONObject();
                extraObj.put("serverId", serverId);
                extraObj.put("extraServerId", extraServerId);
                dbInfo.setExtra(extraObj.toString());
            } catch (Exception e) {
                Logger.error("DocumentItemDbHelper", "fillExtra()", e);
            }

            // 文件元数据
            MetaData metaData = item.getMetaData();
            // Metadata is inserted only when absent and never updated, so converting an item can
            // write to the metadata table as a side effect.
            if (metaData != null) {
                if (!metaDataHelper.isExist(metaData.getOriginId())) {
                    metaDataHelper.insert(metaData);
                }
            }
        }
        return dbInfo;
    }

    @Override
    protected void deleteByKey(
            QueryBuilder<DocumentItemDbInfo> queryBuilder, String key) {
        // Restricts the builder to rows whose OriginId equals key and builds a delete query from
        // it.
        queryBuilder.where(DocumentItemDbInfoDao.Properties.OriginId.eq(key), new WhereCondition[0]).buildDelete();
    }

    @Override
    protected void deleteByKeys(
            QueryBuilder<DocumentItemDbInfo> queryBuilder, List<String> keys) {
        // Same as deleteByKey, but for any OriginId contained in keys.
        queryBuilder.where(DocumentItemDbInfoDao.Properties.OriginId.in(keys), new WhereCondition[0]).buildDelete();
    }

    @Override
    public DocumentItemDbInfo findDbItem(DocumentItem item) {
        DocumentItemDbInfo dbInfo = null;
        if (item != null) {
            String originId = item.getOriginId();
            // Looks up by originId alone; unique() returns null when nothing matches and throws if
            // more than one row does.
            dbInfo = QueryBuilder.internalCreate(mDao)
                    .where(DocumentItemDbInfoDao.Properties.OriginId.eq(originId), new WhereCondition[0]).unique();
        }
        return dbInfo;
    }

    @Override
    protected boolean isKeyMatch(DocumentItemDbInfo dbItem, String key) {
        if (dbItem == null) {
            return false;
        }
        // Matches on OriginId, the same column the delete and find queries use.
        return StringUtils.isEqual(dbItem.getOriginId(), key);
    }
}
