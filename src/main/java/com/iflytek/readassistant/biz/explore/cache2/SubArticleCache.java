/*
 * Stores subscription cards (CardsInfo) in the news cards table, keyed by a Long id. A card's
 * articles are not stored in its own row. On write they are turned into MetaArticleInfo entries,
 * any not yet present are inserted into the shared meta article cache, and the card keeps only a
 * comma-joined string of their origin ids. On read those ids are resolved back through the meta
 * cache to rebuild the article list. Theme settings travel as a JSON object under "theme_list".
 * Because cards depend on the meta cache, an article missing from it quietly drops out of its
 * card.
 */
package com.iflytek.readassistant.biz.explore.cache2;

import android.content.Context;

import com.iflytek.readassistant.biz.explore.news.MetaArticleInfoUtils;
import com.iflytek.readassistant.business.data.BaseDbHelper;
import com.iflytek.readassistant.dependency.model.ArticleInfo;
import com.iflytek.readassistant.dependency.model.CardsInfo;
import com.iflytek.readassistant.dependency.model.MetaArticleInfo;
import com.iflytek.readassistant.dependency.model.TtsSource;
import com.iflytek.readassistant.dependency.base.model.type.LabelMapper;
import com.iflytek.readassistant.dependency.base.model.theme.ReadConfig;
import com.iflytek.readassistant.dependency.base.model.cards.StyleMapper;
import com.iflytek.readassistant.dependency.generated.db.server.NewsCardsDbEntity;
import com.iflytek.readassistant.dependency.generated.db.server.NewsCardsDbInfoDao;
import com.iflytek.readassistant.dependency.generated.db.server.ServerDaoManager;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.json.JsonUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.greenrobot.greendao.query.WhereCondition;
import org.json.JSONObject;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 订阅文章数据库操作类
 */
public final class SubArticleCache extends BaseDbHelper {
    /**
     * 一级文章数据库操作类
     */
    private MetaArticleCache metaCache;

    /**
     * 构造
     */
    SubArticleCache(Context context) {
        // The meta cache comes from CacheProvider. When this constructor runs inside
        // getSubArticleCache's synchronized block, the same class lock is entered again, which
        // Java allows.
        super(context);
        this.metaCache = CacheProvider.getMetaArticleCache(context);
    }

    /**
     * 获取对应的dao操作类
     */
    @Override
    protected final AbstractDao<NewsCardsDbEntity, Long> getDao() {
        // Cards are keyed by a Long id, unlike the String origin ids of the meta cache.
        return ServerDaoManager.getInstance(this.mContext).getNewsCardsDao();
    }

    /**
     * 根据数据Id删除列表
     */
    @Override
    protected final void deleteByKeys(QueryBuilder dao, List list) {
        dao.where(NewsCardsDbInfoDao.Properties.Id.in(list), new WhereCondition[0]).buildDelete();
    }

    /**
     * 数据是否为指定Id的数据
     */
    @Override
    protected final boolean isKeyMatch(Object obj, Object id) {
        // A null entity or null id never matches. Otherwise the Long id is compared by value with
        // equals, so two different boxed objects with the same number still match.
        if (obj == null || id == null)
            return false;
        else
            return ((Long) id).equals(((NewsCardsDbEntity) obj).getId());
    }

    /**
     * 根据数据Id删除数据
     */
    @Override
    protected final void deleteByKey(QueryBuilder dao, Object id) {
        dao.where(NewsCardsDbInfoDao.Properties.Id.eq((Long) id), new WhereCondition[0]).buildDelete();
    }

    /**
     * 获取指定数据
     */
    @Override
    public final Object findDbItem(Object obj) {
        NewsCardsDbEntity entity = null;
        if (obj != null) {
            // Only the card's numeric id is used for the lookup, and unique() gives null when no
            // row has that id.
            long id = ((CardsInfo) obj).getId();
            entity = (NewsCardsDbEntity) QueryBuilder.internalCreate(this.mDao).where(NewsCardsDbInfoDao.Properties.Id.eq(id), new WhereCondition[0]).unique();
        }
        return entity;
    }

    /**
     * 将model转成db数据实例
     */
    @Override
    protected final Object toDbItem(Object obj) {
        return toDbData((CardsInfo) obj);
    }

    /**
     * 将数据库实例转成model实例
     *
     * @param obj db数据实例
     */
    @Override
    protected final Object toDataItem(Object obj) {
        return toModel((NewsCardsDbEntity) obj);
    }

    /**
     * 将db数据实例转成model实例
     */
    private CardsInfo toModel(NewsCardsDbEntity dbData) {
        if (null == dbData) {
            return null;
        }
        CardsInfo cardsInfo = new CardsInfo();

        cardsInfo.setId(dbData.getId());
        cardsInfo.setCardId(dbData.getCardId());
        cardsInfo.setCategory(dbData.getCategory());
        cardsInfo.setCardsType(LabelMapper.fromCode(dbData.getCardsType()));
        cardsInfo.setCardsTemplate(StyleMapper.fromCode(dbData.getCardsTemplate()));
        cardsInfo.setTitle(dbData.getTitle());
        cardsInfo.setUpdateTime(dbData.getUpdateTime());

        // Article ids are one comma-joined string of origin ids. For example, "a1,b2" splits into
        // ["a1","b2"], which are resolved through the meta cache. If the meta cache returns
        // nothing, the card gets a null list rather than an empty one. Entries whose
        // MetaArticleInfo or nested ArticleInfo is null are dropped.
        String articleIds = dbData.getArticleIds();
        if (!StringUtils.isEmpty(articleIds)) {
            String[] splitIds = articleIds.split(",");
            List<MetaArticleInfo> metaInfoList = this.metaCache.query(Arrays.asList(splitIds));
            List<ArticleInfo> articleList = null;
            if (!CollectionUtils.isEmpty((Collection) metaInfoList)) {
                articleList = new ArrayList<ArticleInfo>();
                ArticleInfo articleInfo;
                for (MetaArticleInfo metaArticleInfo : metaInfoList) {
                    articleInfo = null;
                    if (null != metaArticleInfo) {
                        articleInfo = metaArticleInfo.getArticleInfo();
                    }
                    if (null != articleInfo) {
                        articleList.add(articleInfo);
                    }
                }
            }
            cardsInfo.setArticleList(articleList);
        }

        // Reads the list under "theme_list", the same key toDbData writes. A parse failure is
        // logged and leaves the theme list unset, so the card still loads without themes.
        String themesJson = dbData.getThemeListJson();
        if (!StringUtils.isEmpty(themesJson)) {
            try {
                JSONObject jsonObject = new JSONObject(themesJson);
                List<ReadConfig> themesList = JsonUtils.optList(
                        jsonObject, "theme_list", ReadConfig.class);
                cardsInfo.setThemeInfoList(themesList);
            } catch (Exception e) {
                Logger.error("SubArticleDbHelper", "parseFromDBData()| error happened", e);
            }
        }
        return cardsInfo;
    }

    /**
     * 将model实例转成db数据实例
     *
     * @param modeData model实例
     */
    private NewsCardsDbEntity toDbData(CardsInfo modeData) {
        NewsCardsDbEntity dbData = null;
        if (modeData != null) {
            dbData = new NewsCardsDbEntity();
            long id = modeData.getId();
            // A value of -1 marks a card without an id. The entity id is then left unset instead
            // of being written as -1.
            if (-1 != id)
                dbData.setId(Long.valueOf(id));
            dbData.setCardId(modeData.getCardId());
            dbData.setCategory(modeData.getCategory());
            // Each mapper's code is written only when the mapper is present, so a missing type or
            // template leaves its column unset.
            LabelMapper cardsType = modeData.getCardsType();
            if (cardsType != null) {
                dbData.setCardsType(cardsType.getCode());
            }
            StyleMapper cardsTemplate = modeData.getCardsTemplate();
            if (cardsTemplate != null) {
                dbData.setCardsTemplate(cardsTemplate.getCode());
            }
            dbData.setTitle(modeData.getTitle());

            List<ArticleInfo> articleList = modeData.getArticleList();
            List<MetaArticleInfo> metaInfoList = null;
            // Every article of the card becomes a meta article with server TTS as its source.
            // Articles for which generateMetaArticleInfo returns null are skipped, so their ids
            // never appear in the joined string.
            TtsSource ttsSource = TtsSource.SERVER_TTS;

            if (!CollectionUtils.isEmpty((Collection) articleList)) {
                metaInfoList = new ArrayList<MetaArticleInfo>();

                MetaArticleInfo metaInfo;
                for (ArticleInfo articleInfo : articleList) {
                    metaInfo = MetaArticleInfoUtils.generateMetaArticleInfo(articleInfo, ttsSource);
                    if (metaInfo != null) {
                        metaInfoList.add(metaInfo);
                    }
                }
            }
            // The articles are written to the meta cache before the card row is built, because
            // toModel can only rebuild the card's article list from rows it finds there.
            if (!CollectionUtils.isEmpty((Collection) metaInfoList)) {
                // 订阅文稿中的所有一级文章存入一级文章cache中
                saveNewArticles(metaInfoList);
                StringBuilder builder = new StringBuilder();
                for (MetaArticleInfo metaInfo : metaInfoList) {
                    builder.append(metaInfo.getOriginId()).append(",");
                }
                // Drops the trailing comma. The list is non-empty here, so the builder holds at
                // least one id followed by a comma. For example, ids a and b build "a,b," and end
                // up as "a,b".
                builder.delete(builder.length() - 1, builder.length());

                dbData.setArticleIds(builder.toString());
            }
            dbData.setUpdateTime(Long.valueOf(modeData.getUpdateTime()));

            // Wraps the themes in an object under "theme_list" so that toModel can read them back.
            // A serialisation failure is logged and leaves the column unset, but the rest of the
            // entity is still returned.
            try {
                JSONObject jsonObject = new JSONObject();
                JsonUtils.putJson(jsonObject, "theme_list", modeData.getThemeInfoList());
                dbData.setThemeListJson(jsonObject.toString());
            } catch (Exception e) {
                Logger.error("SubArticleDbHelper", "transferToDbData()| error happened", e);
            }
        }
        return dbData;
    }

    /**
     * 将新的一级文章列表添加入数据库
     *
     * @param metaInfoList 新的一级文章列表
     */
    private void saveNewArticles(List<MetaArticleInfo> metaInfoList) {
        if (CollectionUtils.isEmpty((Collection) metaInfoList)) {
            return;
        }

        // Keeps only articles that findDbItem cannot find by origin id, so rows already in the
        // meta cache are left as they are and not inserted again.
        List<MetaArticleInfo> newDataList = new ArrayList<MetaArticleInfo>();

        for (MetaArticleInfo metaInfo : metaInfoList) {
            if (this.metaCache.findDbItem(metaInfo) == null) {
                newDataList.add(metaInfo);
            }
        }

        this.metaCache.insertAll(newDataList);
    }
}
