/*
 * Stores meta-article rows through the meta article DAO, and every lookup, match and delete
 * condition here uses the OriginId column. BaseDbHelper drives the operations and calls back into
 * getDao, the key hooks and the two converters. toDbItem flattens a MetaArticleInfo and its nested
 * ArticleInfo into one ArticleDbEntity, turning nested objects into JSON strings. toDataItem hands
 * the entity to MetaArticleInfoUtils for the reverse mapping. SubArticleCache uses this cache to
 * look up and insert the articles that subscription cards refer to.
 */
package com.iflytek.readassistant.biz.explore.cache2;

import android.content.Context;

import com.iflytek.readassistant.biz.explore.news.MetaArticleInfoUtils;
import com.iflytek.readassistant.business.data.BaseDbHelper;
import com.iflytek.readassistant.dependency.model.ArticleInfo;
import com.iflytek.readassistant.dependency.model.MetaArticleInfo;
import com.iflytek.readassistant.dependency.base.model.article.ArticleStatusHelper;
import com.iflytek.readassistant.dependency.generated.db.server.ArticleDbEntity;
import com.iflytek.readassistant.dependency.generated.db.server.MetaArticleDbInfoDao;
import com.iflytek.readassistant.dependency.generated.db.server.ServerDaoManager;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.json.JsonUtils;

import java.util.List;

import org.greenrobot.greendao.query.WhereCondition;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * meta_article数据库操作类
 */
public final class MetaArticleCache extends BaseDbHelper {
/**
 * 构造
 */
    public MetaArticleCache(Context context) {
        super(context);
    }

    /**
     * 获取对应的dao操作类
     */
    @Override
    protected final AbstractDao<ArticleDbEntity, String> getDao() {
        // The DAO is resolved from the context held by BaseDbHelper. Its String key type lines up
        // with the String ids that deleteByKey and isKeyMatch cast to.
        return ServerDaoManager.getInstance(this.mContext).getMetaArticleDao();
    }

    /**
     * 根据数据Id删除数据
     */
    @Override
    protected final void deleteByKey(QueryBuilder dao, Object id) {
        dao.where(MetaArticleDbInfoDao.Properties.OriginId.eq((String) id), new WhereCondition[0]).buildDelete();
    }

    /**
     * 根据数据Id删除列表
     */
    @Override
    protected final void deleteByKeys(QueryBuilder dao, List list) {
        dao.where(MetaArticleDbInfoDao.Properties.OriginId.in(list), new WhereCondition[0]).buildDelete();
    }

    /**
     * 获取指定数据
     */
    @Override
    public final Object findDbItem(Object obj) {
        // Looks up a row by the model's origin id alone, and unique() yields null when no row
        // matches. SubArticleCache.saveNewArticles relies on that null to tell which articles are
        // new. The argument must be a MetaArticleInfo, not a db entity.
        return QueryBuilder.internalCreate(this.mDao).where(MetaArticleDbInfoDao.Properties.OriginId.eq(((MetaArticleInfo) obj).getOriginId()), new WhereCondition[0]).unique();
    }

    /**
     * 数据是否为指定Id的数据
     */
    @Override
    protected final boolean isKeyMatch(Object obj, Object id) {
        // A null entity never matches. Otherwise the entity's origin id string is compared with
        // the given id.
        if (obj == null)
            return false;
        else
            return StringUtils.isEqual(((ArticleDbEntity) obj).getOriginId(), (String) id);
    }

    /**
     * 将model转成db数据实例
     *
     * @param obj model实例
     */
    @Override
    protected final Object toDbItem(Object obj) {
        MetaArticleInfo metaArticleInfo = (MetaArticleInfo) obj;
        ArticleDbEntity info = null;
        // A null model gives a null entity. Origin id and extra are copied even when the nested
        // ArticleInfo is missing, which leaves a row with only those two fields set.
        if (metaArticleInfo != null) {
            info = new ArticleDbEntity();
            info.setOriginId(metaArticleInfo.getOriginId());
            info.setExtra(metaArticleInfo.getExtra());
            ArticleInfo articleInfo = metaArticleInfo.getArticleInfo();

            if (articleInfo != null) {
                info.setArticleId(articleInfo.getArticleId());
                info.setTitle(articleInfo.getTitle());
                info.setContentUrl(articleInfo.getContentUrl());
                // Nested objects are stored as JSON text columns.
                // MetaArticleInfoUtils.parseFromDBData is the reverse direction used in
                // convertToModel.
                info.setAuthorInfo(JsonUtils.toJsonString(articleInfo.getAuthorInfo()));
                info.setUpdateTime(Long.valueOf(articleInfo.getUpdateTime()));
                info.setMiddleImageList(JsonUtils.toJsonString(articleInfo.getMiddleImageList()));
                info.setShareUrl(articleInfo.getShareUrl());
                // A null type leaves the type column unset instead of writing a code.
                ArticleStatusHelper type = articleInfo.getType();
                if (type != null) {
                    info.setType(type.getCode());
                }
                info.setTemplate(articleInfo.getTemplate());
                info.setStatus(Integer.valueOf(articleInfo.getStatus()));
                info.setContent(articleInfo.getContent());
                info.setSourceName(articleInfo.getSourceName());
                info.setSubscribeInfo(JsonUtils.toJsonString(articleInfo.getSubscribeInfo()));
                info.setMediaInfo(JsonUtils.toJsonString(articleInfo.getMediaInfo()));
                info.setSourceUrl(articleInfo.getSourceUrl());
                info.setLargeImageList(JsonUtils.toJsonString(articleInfo.getLargeImageList()));
                info.setSynthetic(Boolean.valueOf(articleInfo.isSynthetic()));
                info.setDuration(Long.valueOf(articleInfo.getDuration()));
                info.setBroadcastCount(Integer.valueOf(articleInfo.getBroadcastCount()));
                info.setSort(Long.valueOf(articleInfo.getSort()));
            }
        }
        return info;
    }

    /**
     * 将数据库实例转成model实例
     *
     * @param obj db数据实例
     */
    @Override
    protected final Object toDataItem(Object obj) {
        // The reverse mapping lives in MetaArticleInfoUtils, so any column added in toDbItem also
        // has to be read back there for it to reach the model.
        return MetaArticleInfoUtils.parseFromDBData((ArticleDbEntity) obj);
    }

}
