/*
 * Stores article cards (CardsInfo) as SubCardListDbInfo rows keyed by a Long id, through the same
 * BaseDbHelper hooks as the other table helpers. The card's articles are not stored in the row.
 * Each article becomes a MetaData record in the shared metadata table, and the row keeps only
 * their origin ids joined by commas. On read those ids are split, the metadata is queried back and
 * turned into ArticleInfo again. The subscribe list is stored as JSON under "subscribe_list".
 * findDbItem always returns null, so cards cannot be looked up by item here.
 */
package com.iflytek.readassistant.business.data.dbhelper;

import android.content.Context;

import com.iflytek.readassistant.business.data.BaseDbHelper;
import com.iflytek.readassistant.business.data.db.SubCardListDbInfo;
import com.iflytek.readassistant.business.data.db.SubCardListDbInfoDao;
import com.iflytek.readassistant.business.data.metadata.MetaDataUtils;
import com.iflytek.readassistant.business.data.model.MetaData;
import com.iflytek.readassistant.dependency.base.model.type.LabelMapper;
import com.iflytek.readassistant.dependency.base.model.cards.StyleMapper;
import com.iflytek.readassistant.dependency.model.ArticleInfo;
import com.iflytek.readassistant.dependency.model.CardsInfo;
import com.iflytek.readassistant.dependency.model.SubscribeInfo;
import com.iflytek.readassistant.dependency.model.TtsSource;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.json.JsonUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 文章卡片的数据库工具类
 */
public final class SubArticleDbHelper extends BaseDbHelper {
    /**
     * Shared metadata helper from DbHelperFactory, the same instance the playlist helper uses.
     */
    private MetaDataDbHelper helper;

    SubArticleDbHelper(Context context) {
        super(context);
        helper = DbHelperFactory.getDataHelper(context);
    }

    @Override
    protected final AbstractDao<SubCardListDbInfo, Long> getDao() {
        return DaoSessionHolder.getDaoSession(mContext)
                .getSubCardListDbInfoDao();
    }

    @Override
    protected final void deleteByKey(QueryBuilder queryBuilder, Object key) {
        // 添加查询条件：id=key
        Long id = (Long) key;
        queryBuilder.where(SubCardListDbInfoDao.Properties.Id.eq(id))
                .buildDelete();
    }

    @Override
    protected final void deleteByKeys(QueryBuilder queryBuilder, List allKeys) {
        // 多个key查询
        queryBuilder.where(SubCardListDbInfoDao.Properties.Id.in(allKeys))
                .buildDelete();
    }

    @Override
    protected final boolean isKeyMatch(Object data, Object key) {
        SubCardListDbInfo cacheData = (SubCardListDbInfo) data;
        Long cacheId = (Long) key;
        // A null row or a null key never matches; otherwise the ids are compared with Long.equals.
        if (cacheData == null || cacheId == null) {
            return false;
        } else {
            return cacheId.equals(cacheData.getId());
        }
    }

    @Override
    protected final SubCardListDbInfo toDbItem(Object data) {
        CardsInfo cardsInfo = (CardsInfo) data;
        return buildDbEntity(cardsInfo);
    }

    @Override
    protected final CardsInfo toDataItem(Object dbEntity) {
        SubCardListDbInfo cacheData = (SubCardListDbInfo) dbEntity;
        return buildDataItem(cacheData);
    }

    private SubCardListDbInfo buildDbEntity(CardsInfo cardsInfo) {
        SubCardListDbInfo subCardListDbInfo = null;
        if(cardsInfo!=null){
            subCardListDbInfo = new SubCardListDbInfo();

            long id = cardsInfo.getId();
            // -1 marks a card with no database id yet; in that case the entity id stays at its
            // default and is not set.
            if(-1 != id)
                subCardListDbInfo.setId(id);

            subCardListDbInfo.setCardId(cardsInfo.getCardId());
            LabelMapper cardsType = cardsInfo.getCardsType();
            if (cardsType != null) {
                subCardListDbInfo.setCardsType(cardsType.getCode());
            }
            StyleMapper style = cardsInfo.getCardsTemplate();
            if (style != null) {
                subCardListDbInfo.setCardsTemplate(style.getCode());
            }
            subCardListDbInfo.setTitle(cardsInfo.getTitle());

            List<ArticleInfo> articleInfoList = cardsInfo.getArticleList();
            List<MetaData> metaList=null;
            // Every article is converted with the server-TTS source, whatever its own origin.
            TtsSource ttsSource = TtsSource.SERVER_TTS;
            if(!CollectionUtils.isEmpty(articleInfoList)){
                metaList = new ArrayList<>();
                for(ArticleInfo articleInfo:articleInfoList){
                    MetaData metaData = MetaDataUtils.generateMetaData(articleInfo,ttsSource);
                    // Articles that generateMetaData cannot convert are dropped, so the card may
                    // keep fewer ids than it had articles.
                    if(metaData != null)
                        metaList.add(metaData);
                }
            }

            if(!CollectionUtils.isEmpty(metaList)){
                // The metadata is saved before the ids are joined, so each stored id has a
                // metadata row to resolve against when read.
                saveNewItems(metaList);

                StringBuilder strBuilder = new StringBuilder();
                for (MetaData metaData:metaList) {
                    strBuilder.append(metaData.getOriginId()).append(",");
                }
                // Removes the trailing comma; metaList is non-empty here, so the builder holds at
                // least "x,". For example, "a,b," becomes "a,b".
                strBuilder.delete(strBuilder.length()-1,strBuilder.length());
                subCardListDbInfo.setArticleIds(strBuilder.toString());
            }

            subCardListDbInfo.setUpdateTime(cardsInfo.getUpdateTime());
            JSONObject jsonObj = new JSONObject();
            try {
                // A failure here is only logged, and the JSON object, possibly still empty, is
                // stored anyway.
                JsonUtils.putJson(jsonObj,"subscribe_list",cardsInfo.getSubscribeList());
            } catch (Exception e) {
                Logger.error("SubArticleDbHelper","transferData()| error happened",e);
            }
            subCardListDbInfo.setSubscribeJson(jsonObj.toString());
        }
        return subCardListDbInfo;
    }

    private CardsInfo buildDataItem(SubCardListDbInfo subCardListDbInfo) {

        CardsInfo cardsInfo = null;
        if(subCardListDbInfo!=null){
            cardsInfo = new CardsInfo();

            cardsInfo.setId(subCardListDbInfo.getId());
            cardsInfo.setTitle(subCardListDbInfo.getTitle());
            cardsInfo.setUpdateTime(subCardListDbInfo.getUpdateTime());
            cardsInfo.setCardsType(LabelMapper.fromCode(subCardListDbInfo.getCardsType()));
            cardsInfo.setCardsTemplate(StyleMapper.fromCode(subCardListDbInfo.getCardsTemplate()));
            cardsInfo.setCardId(subCardListDbInfo.getCardId());

            String articleIds = subCardListDbInfo.getArticleIds();

            List<ArticleInfo> list = null;
            if(!StringUtils.isEmpty(articleIds)){

                // Ids are recovered by splitting on commas, so a list round-trips intact only if
                // no origin id contains a comma.
                String[] sids = articleIds.split(",");
                List<MetaData> metaList = helper.query(Arrays.asList(sids));

                if(!CollectionUtils.isEmpty(metaList)){
                    list = new ArrayList<>();
                    for (MetaData metaData: metaList) {
                        ArticleInfo item = MetaDataUtils.extractArticleInfo(metaData);
                        if(item!=null)
                            list.add(item);
                    }
                }
                // When no metadata is found the article list is set to null; when the ids column
                // is empty the list is never set at all.
                cardsInfo.setArticleList(list);
            }

            try {
                // A missing or malformed JSON string throws here; the exception is logged and the
                // subscribe list stays unset.
                JSONObject json = new JSONObject(subCardListDbInfo.getSubscribeJson());
                cardsInfo.setSubscribeList(JsonUtils.optList(json,"subscribe_list", SubscribeInfo.class));
            } catch (Exception e) {
                Logger.error("SubArticleDbHelper","transferData()| error happened",e);
            }
        }
        return cardsInfo;
    }

    /**
     * Inserts only the items whose origin id is not yet in the metadata table. Existence is
     * checked against the table before anything is inserted.
     */
    private void saveNewItems(List<MetaData> list){
        if(!CollectionUtils.isEmpty(list)){
            ArrayList<MetaData> models = new ArrayList<>();
            for (MetaData item: list) {
                if(!helper.isExist(item.getOriginId())){
                    models.add(item);
                }
            }
            helper.insertAll(models);
        }
    }

    @Override
    public final Object findDbItem(Object key) {
        // Always null, whatever the key.
        return null;
    }
}
