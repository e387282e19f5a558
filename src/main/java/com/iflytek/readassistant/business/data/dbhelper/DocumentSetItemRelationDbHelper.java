/*
 * Maps DocumentSetItemRelation models, each linking a document set id to an item id, to
 * DocumentSetItemRelationDbInfo rows keyed by a string id. The overridden hooks delegate to
 * private static converters and to queryDbItem. toDbItem gives a relation without an id a random
 * UUID and writes it back into the passed model, so the caller holds the same id that is stored.
 * extraServerId is kept as JSON in the extra column and is written only when non-empty.
 */
package com.iflytek.readassistant.business.data.dbhelper;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.readassistant.business.data.BaseDbHelper;
import com.iflytek.readassistant.business.data.db.DocumentSetItemRelationDbInfo;
import com.iflytek.readassistant.business.data.db.DocumentSetItemRelationDbInfoDao;
import com.iflytek.readassistant.business.data.model.DocumentSetItemRelation;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;
import java.util.UUID;

import org.json.JSONObject;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * 文档集-文档关系数据库操作类
 */
public final class DocumentSetItemRelationDbHelper extends
        BaseDbHelper<DocumentSetItemRelation, DocumentSetItemRelationDbInfo, String> {

    DocumentSetItemRelationDbHelper(Context context) {
        super(context);
    }

    @Override
    protected AbstractDao<DocumentSetItemRelationDbInfo, String> getDao() {
        // Resolves the DAO from the shared session created on first use.
        return DaoSessionHolder.getDaoSession(mContext).getDocumentSetItemRelationDbInfoDao();
    }

    @Override
    protected void deleteByKey(
            QueryBuilder<DocumentSetItemRelationDbInfo> qb, String key) {
        // Uses the same Id-equals condition that queryDbItem also applies.
        deleteByRelationId(qb, key);
    }

    @Override
    protected void deleteByKeys(
            QueryBuilder<DocumentSetItemRelationDbInfo> builder, List<String> keys) {
        // Restricts the builder to rows whose Id is contained in keys and builds a delete query
        // from it.
        builder.where(
                DocumentSetItemRelationDbInfoDao.Properties.Id.in(keys), new WhereCondition[0]).buildDelete();
    }

    @Override
    public DocumentSetItemRelationDbInfo findDbItem(DocumentSetItemRelation item) {
        // Returns null when the relation or the DAO is null, or when the query fails.
        return queryDbItem(item);
    }

    @Override
    protected boolean isKeyMatch(DocumentSetItemRelationDbInfo dbItem, String key) {
        // A null row or a null key never matches; otherwise the key must equal the row id exactly.
        return dbItem != null && key != null && key.equals(dbItem.getId());
    }

    @Override
    protected DocumentSetItemRelationDbInfo toDbItem(DocumentSetItemRelation item) {
        return transferToDbData(item);
    }

    @Override
    protected DocumentSetItemRelation toDataItem(DocumentSetItemRelationDbInfo dbItem) {
        return parseFromDBData(dbItem);
    }

    private static void deleteByRelationId(
            QueryBuilder<DocumentSetItemRelationDbInfo> builder, String relationId) {
        // Adds an Id-equals-relationId condition to the builder and builds a delete query from it.
        builder.where(DocumentSetItemRelationDbInfoDao.Properties.Id.eq(relationId), new WhereCondition[0]).buildDelete();
    }

    /**
     * 将数据库对象转化为文档集-文档关联对象
     *
     * @param dbItem 数据库对象
     * @return 文档集-文档关联对象
     */
    private static DocumentSetItemRelation parseFromDBData(DocumentSetItemRelationDbInfo dbItem) {
        DocumentSetItemRelation relation = null;
        if (dbItem != null) {
            relation = new DocumentSetItemRelation();
            relation.setId(dbItem.getId());
            // 关联关系所属文档集标识
            relation.setSetId(dbItem.getSetId());
            // 关联关系中文章标识
            relation.setItemId(dbItem.getItemId());

            relation.setServerId(dbItem.getServerId());
            relation.setOrder(dbItem.getOrder());

            String extra = dbItem.getExtra();
            // With an empty extra, extraServerId stays unset. A malformed extra is logged and the
            // relation is still returned without that value.
            if (!TextUtils.isEmpty(extra)) {
                try {
                    JSONObject extraObj = new JSONObject(extra);
                    Logger.debug("DocumentSetItemRelationDbHelper", "parseExtra() extraObj = " + extraObj
                            + ", setItemRelation = " + relation);
                    // optString yields "" when the key is missing.
                    String extraServerId = extraObj.optString("extraServerId");
                    Logger.debug("DocumentSetItemRelationDbHelper", "parseExtra() extraServerId = " + extraServerId);
                    relation.setExtraServerId(extraServerId);
                } catch (Exception e) {
                    Logger.error("DocumentSetItemRelationDbHelper", "parseFromDBData()", e);
                }
            }
        }
        return relation;
    }

    /**
     * 将文档集-文档关联对象转化为数据库对象
     *
     * @param relation 文档集-文档关联对象
     * @return 数据库对象
     */
    private static DocumentSetItemRelationDbInfo transferToDbData(DocumentSetItemRelation relation) {
        DocumentSetItemRelationDbInfo dbInfo = null;
        if (null != relation) {
            dbInfo = new DocumentSetItemRelationDbInfo();
            // 如果对象没有设置id，那么会默认生成一个UUID
            if (relation.getId() == null) {
                relation.setId(UUID.randomUUID().toString());
            }
            dbInfo.setId(relation.getId());
            dbInfo.setSetId(relation.getSetId());
            dbInfo.setItemId(relation.getItemId());

            dbInfo.setServerId(relation.getServerId());
            dbInfo.setOrder(relation.getOrder());

            String extraServerId = relation.getExtraServerId();
            // With a null or empty extraServerId, the extra column is left unset instead of
            // holding an empty JSON object, and reading the row back leaves extraServerId unset
            // too.
            if (!TextUtils.isEmpty(extraServerId)) {
                try {
                    // 额外服务id使用key-value方式存在extra中
                    JSONObject extraObj = new JSONObject();
                    extraObj.put("extraServerId", extraServerId);
                    dbInfo.setExtra(extraObj.toString());
                } catch (Exception e) {
                    Logger.error("DocumentSetItemRelationDbHelper", "transferToDbData()", e);
                }
            }
        }
        return dbInfo;
    }

    /**
     * 查询 文档集-文档关联关系
     */
    private DocumentSetItemRelationDbInfo queryDbItem(final DocumentSetItemRelation relation) {
        DocumentSetItemRelationDbInfo dbInfo = null;
        // Without a relation or a DAO, no query runs and null is returned.
        if (relation != null && mDao != null) {
            try {
                // The builder is raw, so the result of unique() needs the cast below.
                QueryBuilder builder = QueryBuilder.internalCreate(mDao);
                deleteByRelationId(builder, relation.getId());
                dbInfo = (DocumentSetItemRelationDbInfo) builder.unique();
            } catch (Exception e) {
                // Any exception, including unique() finding more than one row, is logged and
                // turned into a null result.
                Logger.warn("DocumentSetItemRelationDbHelper", "queryDbItem()| error happened", e);
                dbInfo = null;
            }
        }
        return dbInfo;
    }
}
