/*
 * Maps NovelItem models to NovelListDbInfo rows keyed by novelId, for BaseDbHelper. Scalar fields
 * are copied directly. The chapter list, speaker and broadcast progress are stored as JSON text
 * and parsed back, each in its own try, so one bad value is logged without losing the others. The
 * source-site list and the current site's id share the originData2 column: toDbItem writes it
 * through NovelDataUtils.generateOriginData2, and toDataItem reads a "list" array and a "curr_id"
 * key, then uses NovelListCurrentIdMatcher to pick the current entry.
 */
package com.iflytek.readassistant.business.data.dbhelper;

import android.content.Context;

import com.iflytek.readassistant.business.data.BaseDbHelper;
import com.iflytek.readassistant.business.data.db.NovelListDbInfo;
import com.iflytek.readassistant.business.data.db.NovelListDbInfoDao;
import com.iflytek.readassistant.business.data.metadata.NovelDataUtils;
import com.iflytek.readassistant.dependency.model.NovelItem;
import com.iflytek.readassistant.dependency.model.SpeakerInfo;
import com.iflytek.readassistant.dependency.base.model.novel.ChapterInfo;
import com.iflytek.readassistant.dependency.base.model.novel.NovelCurrentChapter;
import com.iflytek.readassistant.dependency.base.model.novel.NovelSource;
import com.iflytek.readassistant.dependency.base.model.novel.ReadProgressInfo;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.json.JsonUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * 操作网络小说list的table
 */
public final class NovelListDbHelper extends BaseDbHelper<NovelItem, NovelListDbInfo, String> {

    NovelListDbHelper(Context context) {
        super(context);
    }

	@Override
	protected AbstractDao<NovelListDbInfo, String> getDao() {
        // Unlike the other helpers, this getDao also stores the DAO in mDao, which findDbItem then
        // queries.
        mDao = DaoSessionHolder.getDaoSession(mContext).getNovelListDbInfoDao();
        return mDao;
	}

    @Override
    protected void deleteByKey(
            QueryBuilder<NovelListDbInfo> queryBuilder, String key) {
        // Restricts the builder to rows whose NovelId equals key and builds a delete query from
        // it.
        queryBuilder.where(NovelListDbInfoDao.Properties.NovelId.eq(key), new WhereCondition[0]).buildDelete();
    }

    @Override
    protected void deleteByKeys(
            QueryBuilder<NovelListDbInfo> queryBuilder, List<String> keys) {
        // Same as deleteByKey, but for any NovelId contained in keys.
        queryBuilder.where(NovelListDbInfoDao.Properties.NovelId.in(keys), new WhereCondition[0]).buildDelete();
    }

    @Override
    protected NovelItem toDataItem(NovelListDbInfo dbItem) {
        NovelItem novelItem = null;
        if (dbItem != null) {
            novelItem = new NovelItem();
            novelItem.setNovelId(dbItem.getNovelId());
            novelItem.setTitle(dbItem.getTitle());
            novelItem.setAuthor(dbItem.getAuthor());
            novelItem.setDesc(dbItem.getDesc());
            novelItem.setCoverUrl(dbItem.getCoverUrl());
            // The source is stored as its code and mapped back through NovelSource.fromCode.
            novelItem.setSource(NovelSource.fromCode(dbItem.getSource()));
            novelItem.setFilePath(dbItem.getFilePath());
            // An empty chapter list column leaves the list unset; a parse failure is logged and
            // also leaves it unset.
            if (!StringUtils.isEmpty(dbItem.getChapterList())) {
                try {
                    novelItem.setChapterList(JsonUtils.parseList(dbItem.getChapterList(), ChapterInfo.class));
                } catch (Exception e) {
                    Logger.error("NovelListDbHelper", "parseFromDBData()| error happened", e);
                }
            }
            novelItem.setUpdateTime(dbItem.getUpdateTime());
            // Speaker and progress are parsed without an emptiness check; any exception is caught
            // and logged and leaves that field unset.
            try {
                novelItem.setSpeaker(
                        JsonUtils.parseObject(dbItem.getSpeaker(), SpeakerInfo.class));
            } catch (Exception e) {
                Logger.error("NovelListDbHelper", "parseFromDBData()| error happened", e);
            }
            try {
                novelItem.setBroadcastProgressInfo(
                        JsonUtils.parseObject(dbItem.getBroadcastProgressInfo(), ReadProgressInfo.class));
            } catch (Exception e) {
                Logger.error("NovelListDbHelper", "parseFromDBData()| error happened", e);
            }
            novelItem.setOriginData(dbItem.getOriginData());
            String originDataStr = dbItem.getOriginData2();
            // originData2 holds both the current id and the site list. For example, with curr_id
            // "b" and list entries whose ids are "a" and "b", the matcher picks the second entry
            // as the current site.
            String currentId = JsonUtils.optString(originDataStr, "curr_id");
            List<NovelCurrentChapter> novelSourceSiteList = JsonUtils.parseArrayByKey(originDataStr, "list",
                    NovelCurrentChapter.class);
            novelItem.setCurrentSourceSite(
                    CollectionUtils.find(novelSourceSiteList, currentId, new
                            NovelListCurrentIdMatcher(this)));
            // The full list is kept as well, so the current site is one of its entries rather than
            // a separate copy.
            novelItem.setNovelSourceSiteList(novelSourceSiteList);
            novelItem.setOrder(dbItem.getOrder());
        }
        return novelItem;
    }

    @Override
    protected NovelListDbInfo toDbItem(NovelItem novelItem) {
        NovelListDbInfo dbInfo = null;
        if (novelItem != null) {
            dbInfo = new NovelListDbInfo();
            dbInfo.setNovelId(novelItem.getNovelId());
            dbInfo.setTitle(novelItem.getTitle());
            dbInfo.setAuthor(novelItem.getAuthor());
            dbInfo.setDesc(novelItem.getDesc());
            dbInfo.setCoverUrl(novelItem.getCoverUrl());
            // A null source is stored as null rather than as a code.
            dbInfo.setSource(novelItem.getSource() == null ? null : novelItem.getSource().getCode());
            dbInfo.setFilePath(novelItem.getFilePath());
            // A serialisation failure is logged and leaves that column unset on the new row, while
            // the other fields are still filled.
            try {
                String chapterListStr = JsonUtils.toJson(novelItem.getChapterList());
                dbInfo.setChapterList(chapterListStr);
            } catch (Exception e) {
                Logger.error("NovelListDbHelper", "parseFromDBData()| error happened", e);
            }
            dbInfo.setUpdateTime(novelItem.getUpdateTime());
            try {
                dbInfo.setSpeaker(JsonUtils.toJson(novelItem.getSpeaker()));
            } catch (Exception e) {
                Logger.error("NovelListDbHelper", "parseFromDBData()| error happened", e);
            }
            try {
                dbInfo.setBroadcastProgressInfo(JsonUtils.toJson(novelItem.getBroadcastProgressInfo()));
            } catch (Exception e) {
                Logger.error("NovelListDbHelper", "parseFromDBData()| error happened", e);
            }
            dbInfo.setOriginData(novelItem.getOriginData());
            NovelCurrentChapter currentSourceSite = novelItem.getCurrentSourceSite();
            // When there is no current site, a null current id is passed alongside the list.
            String currentSiteSiteId = currentSourceSite != null ? currentSourceSite.getId() : null;
            dbInfo.setOriginData2(
                    NovelDataUtils.generateOriginData2(currentSiteSiteId, novelItem.getNovelSourceSiteList()));
            dbInfo.setOrder(novelItem.getOrder());

            // 该字段预留
            dbInfo.setExtra("");
        }
        return dbInfo;
    }

    @Override
    public NovelListDbInfo findDbItem(NovelItem item) {
        String novelId = item.getNovelId();
        // Queries through mDao, which getDao fills; unique() returns null when nothing matches and
        // throws if several rows share the novelId.
        return QueryBuilder.internalCreate(mDao)
                .where(NovelListDbInfoDao.Properties.NovelId.eq(novelId), new WhereCondition[0]).unique();
    }

    @Override
    protected boolean isKeyMatch(NovelListDbInfo dbInfo, String key) {
        if (dbInfo == null) {
            return false;
        }

        // Matches on NovelId, the same column the delete and find queries use.
        return StringUtils.isEqual(dbInfo.getNovelId(), key);
    }
}
