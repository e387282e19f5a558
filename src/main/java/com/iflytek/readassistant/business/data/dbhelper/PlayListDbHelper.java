/*
 * Stores playlist entries as PlayListDbInfo rows through greenDAO, keyed by the entry's origin id
 * string, by overriding the conversion and key hooks of BaseDbHelper. Article metadata is not kept
 * in this table: on write it goes into the shared metadata table if no row with that origin id
 * exists yet, and on read it is fetched again by the row id. The set id and the item extra travel
 * in a small JSON string in the extra column. The source is stored as its code and turned back
 * into an ArticleSource when read.
 */
package com.iflytek.readassistant.business.data.dbhelper;

import android.content.Context;

import com.iflytek.readassistant.business.data.BaseDbHelper;
import com.iflytek.readassistant.business.data.db.PlayListDbInfo;
import com.iflytek.readassistant.business.data.db.PlayListDbInfoDao;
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

public final class PlayListDbHelper extends BaseDbHelper {
    /**
     * Shared metadata helper from DbHelperFactory, used to save metadata on write and reattach it
     * on read.
     */
    protected MetaDataDbHelper helper;

    PlayListDbHelper(Context context) {
        super(context);
        helper = DbHelperFactory.getDataHelper(context);
    }

    @Override
    protected final AbstractDao<PlayListDbInfo, String> getDao() {
        // The DAO comes from the session held for mContext, the context kept by the base class.
        return DaoSessionHolder.getDaoSession(mContext)
                .getPlayListDbInfoDao();
    }

    @Override
    public final PlayListDbInfo findDbItem(Object key) {
        final PlayListDbInfo entity;
        // The key is a whole PlayListItem, not an id string; any other type fails the cast with a
        // ClassCastException.
        PlayListItem cardsInfo = (PlayListItem) key;
        if (null == cardsInfo) {
            entity = null;
        } else {
            String id = cardsInfo.getOriginId();
            // greenDAO's unique() returns null when no row matches and throws when more than one
            // does.
            entity = (PlayListDbInfo) QueryBuilder.internalCreate(mDao)
                    .where(PlayListDbInfoDao.Properties.Id.eq(id))
                    .unique();
        }
        return entity;
    }

    @Override
    protected final void deleteByKey(QueryBuilder queryBuilder, Object key) {
        // 添加查询条件：id=key
        String id = (String) key;
        queryBuilder.where(PlayListDbInfoDao.Properties.Id.eq(id))
                .buildDelete();
    }

    @Override
    protected final void deleteByKeys(QueryBuilder queryBuilder, List allKeys) {
        // 多个key查询
        queryBuilder.where(PlayListDbInfoDao.Properties.Id.in(allKeys))
                .buildDelete();
    }

    @Override
    protected final boolean isKeyMatch(Object data, Object key) {
        PlayListDbInfo cacheData = (PlayListDbInfo) data;
        // Here the key is the id string itself, unlike findDbItem; a null row never matches.
        String cacheId = (String) key;
        if (cacheData == null) {
            return false;
        } else {
            return StringUtils.isEqual(cacheData.getId(), cacheId);
        }
    }

    @Override
    protected final PlayListDbInfo toDbItem(Object data) {
        PlayListItem cardsInfo = (PlayListItem) data;
        return buildDbEntity(cardsInfo);
    }

    @Override
    protected final PlayListItem toDataItem(Object dbEntity) {
        PlayListDbInfo cacheData = (PlayListDbInfo) dbEntity;
        return buildDataItem(cacheData);
    }

    private PlayListDbInfo buildDbEntity(PlayListItem item) {
        PlayListDbInfo dbInfo = null;
        if (item != null) {
            dbInfo = new PlayListDbInfo();
            dbInfo.setId(item.getOriginId());
            // Rows for items without a source store a null source code.
            dbInfo.setSource((item.getSource() != null) ? item.getSource().getCode() : null);
            dbInfo.setUpdateTime(item.getUpdateTime());

            // Both values go under fixed keys, and buildDataItem reads them back under the same
            // keys.
            JSONObject extraJson = new JSONObject();
            try {
                extraJson.put("key_set_id",item.getSetId());
                extraJson.put("key_item_sid",item.getExtra());
            } catch (JSONException e) {
                Logger.error("PlayListDbHelper","transferToDbData()| error happened",e);
            }
            dbInfo.setExtra(extraJson.toString());

            MetaData metaData = item.getMetaData();
            // Converting an item writes its metadata as a side effect; metadata whose origin id
            // already exists is not updated.
            if(metaData!=null){
                if(!helper.isExist(metaData.getOriginId()))
                    helper.insert(metaData);
            }
        }
        return dbInfo;
    }

    private PlayListItem buildDataItem(PlayListDbInfo dbInfo) {
        PlayListItem item = null;
        if (dbInfo != null) {
            item = new PlayListItem();

            String id = dbInfo.getId();
            item.setOriginId(id);

            // Metadata is looked up by the row id; this only finds it when the item's origin id
            // equals its metadata's origin id, as with items built by DataUtils.createItemEntry.
            item.setMetaData(helper.query(id));

            item.setSource(ArticleSource.fromCode(dbInfo.getSource()));
            item.setUpdateTime(dbInfo.getUpdateTime());
            String extraJson = dbInfo.getExtra();
            // With an empty extra column, the set id and the item extra stay unset.
            if(!StringUtils.isEmpty(extraJson)){
                item.setSetId(JsonUtils.optString(extraJson,"key_set_id"));
                item.setExtra(JsonUtils.optString(extraJson,"key_item_sid"));
            }
        }

        return item;
    }
}
