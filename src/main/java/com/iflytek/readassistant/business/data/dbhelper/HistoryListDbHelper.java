/*
 * Maps PlayListItem models to HistoryListDbInfo rows keyed by originId, for BaseDbHelper. As in
 * the document helper, the item's MetaData is kept in the separate metadata table through
 * metaDataHelper: it is inserted on write when missing and queried by originId on read. The set id
 * and the item's extra string are packed as JSON into the extra column under key_set_id and
 * key_item_sid, and parseFromDbData unpacks them.
 */
package com.iflytek.readassistant.business.data.dbhelper;

import android.content.Context;

import com.iflytek.readassistant.business.data.BaseDbHelper;
import com.iflytek.readassistant.business.data.db.HistoryListDbInfo;
import com.iflytek.readassistant.business.data.db.HistoryListDbInfoDao;
import com.iflytek.readassistant.business.data.model.MetaData;
import com.iflytek.readassistant.business.data.model.PlayListItem;
import com.iflytek.readassistant.dependency.model.ArticleSource;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.json.JsonUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * 操作播放列表
 */
public final class HistoryListDbHelper extends BaseDbHelper<PlayListItem, HistoryListDbInfo, String> {

    /**
     * Helper for the metadata table, set in the constructor and used by both conversions.
     */
    protected MetaDataDbHelper metaDataHelper;

    HistoryListDbHelper(Context context) {
        super(context);
        metaDataHelper = DbHelperFactory.getDataHelper(context);
    }

    @Override
    protected AbstractDao<HistoryListDbInfo, String> getDao() {
        // Resolves the DAO from the shared session created on first use.
        return DaoSessionHolder.getDaoSession(mContext).getHistoryListDbInfoDao();
    }

    @Override
    protected void deleteByKey(
            QueryBuilder<HistoryListDbInfo> queryBuilder, String key) {
        // Restricts the builder to rows whose OriginId equals key and builds a delete query from
        // it.
        queryBuilder.where(HistoryListDbInfoDao.Properties.OriginId.eq(key), new WhereCondition[0]).buildDelete();
    }

    @Override
    protected void deleteByKeys(
            QueryBuilder<HistoryListDbInfo> queryBuilder, List<String> keys) {
        // Same as deleteByKey, but for any OriginId contained in keys.
        queryBuilder.where(HistoryListDbInfoDao.Properties.OriginId.in(keys), new WhereCondition[0]).buildDelete();
    }

    @Override
    protected PlayListItem toDataItem(HistoryListDbInfo item) {
        return parseFromDbData(item);
    }

    @Override
    protected HistoryListDbInfo toDbItem(PlayListItem dbItem) {
        // Despite its name, the parameter is the model being converted, not a row.
        HistoryListDbInfo dbInfo = null;
        if (dbItem != null) {
            dbInfo = new HistoryListDbInfo();
            dbInfo.setOriginId(dbItem.getOriginId());

            // 文章类别
            dbInfo.setSource(null != dbItem.getSource() ? dbItem.getSource().getCode() : null);

            dbInfo.setUpdateTime(dbItem.getUpdateTime());

            // The JSON is always written, even when both values are null. put with null drops the
            // key, so setId "s1" with a null extra stores {"key_set_id":"s1"}.
            JSONObject obj = new JSONObject();
            try {
                obj.put("key_set_id", dbItem.getSetId());
                obj.put("key_item_sid", dbItem.getExtra());
            } catch (JSONException e) {
                // On a JSONException the error is logged, and any key already put is still stored
                // in the column.
                Logger.error("PlayHistoryListDbHelper", "transferToDbData()| error happened", e);
            }
            dbInfo.setExtra(obj.toString());

            // 文件元数据
            MetaData metaData = dbItem.getMetaData();
            // Metadata is inserted only when absent and never updated, so this conversion can
            // write to the metadata table.
            if (metaData != null) {
                if (!metaDataHelper.isExist(metaData.getOriginId())) {
                    metaDataHelper.insert(metaData);
                }
            }
        }
        return dbInfo;
    }

    @Override
    public HistoryListDbInfo findDbItem(PlayListItem item) {
        HistoryListDbInfo dbInfo = null;
        if (item != null) {
            String originId = item.getOriginId();
            // Looks up by originId alone; unique() returns null when nothing matches and throws if
            // several rows share the id.
            dbInfo = QueryBuilder.internalCreate(mDao)
                    .where(HistoryListDbInfoDao.Properties.OriginId.eq(originId), new WhereCondition[0]).unique();
        }
        return dbInfo;
    }

    @Override
    protected boolean isKeyMatch(HistoryListDbInfo dbInfo, String key) {
        if (dbInfo == null) {
            return false;
        }

        // Matches on OriginId, the same column the delete and find queries use.
        return StringUtils.isEqual(dbInfo.getOriginId(), key);
    }

    /**
     * 将数据库中的信息转化为{@code PlayListItem}
     *
     * @param dbItem 数据库对象
     */
    private PlayListItem parseFromDbData(HistoryListDbInfo dbItem) {
        PlayListItem playListItem = null;
        if (dbItem != null) {
            playListItem = new PlayListItem();
            String originId = dbItem.getOriginId();
            playListItem.setOriginId(originId);
            // 设置文件文件生成的文档元数据
            MetaData metaData = metaDataHelper.query(originId);
            playListItem.setMetaData(metaData);

            // 设置文章类别
            playListItem.setSource(ArticleSource.fromCode(dbItem.getSource()));
            playListItem.setUpdateTime(dbItem.getUpdateTime());

            // 解析extra中的文档集id和条目sid
            String extra = dbItem.getExtra();
            // With an empty extra, setId and the extra string stay unset; each key is read from
            // the raw JSON text by JsonUtils.optString.
            if (!StringUtils.isEmpty(extra)) {
                playListItem.setSetId(JsonUtils.optString(extra, "key_set_id"));
                playListItem.setExtra(JsonUtils.optString(extra, "key_item_sid"));
            }
        }
        return playListItem;
    }
}
