/*
 * Models one feed card: a card id, its type and layout template, a title, several optional payload
 * lists (articles, subscriptions, novel items, listen folders, folder items and themes) and a
 * column object. parseJson and toJson translate the card to and from JSON with snake_case keys and
 * hand each list element and the column to that element's own parseJson or toJson. Only part of
 * the state travels through JSON: the id, category, isid, trace id, page number, sort number and
 * search type are set only through setters. equals and hashCode identify a card by its first
 * article, or by its first subscription when it has no articles.
 */
package com.iflytek.readassistant.dependency.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.iflytek.readassistant.dependency.base.model.type.LabelMapper;
import com.iflytek.readassistant.dependency.base.model.theme.ReadConfig;
import com.iflytek.readassistant.dependency.base.model.cards.StyleMapper;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.json.JsonSerializable;

/**
 * 卡片类
 *
 */
public final class CardsInfo implements JsonSerializable, Serializable {
    /**
     * Defaults to -1 until setId is called. parseJson does not read it and toJson does not write
     * it.
     */
    private long mId = -1;
    /**
     * 卡片id
     */
    private String mCardId;
    /**
     * 分类
     */
    private String mCategory;
    /**
     * 卡片类型
     */
    private LabelMapper mCardsType = LabelMapper.article;
    /**
     * 卡片模板
     */
    private StyleMapper mCardsTemplate = StyleMapper.vertical;
    /**
     * 标题
     */
    private String mTitle;
    /**
     * 文章列表
     */
    private List<ArticleInfo> mArticleList;
    /**
     * 订阅列表
     */
    private List<SubscribeInfo> mSubscribeList;
    /**
     * Filled from and written to the "novel_item_list" key. getFirstNovelItem returns its first
     * element, or null.
     */
    private List<NovelItem> mNovelItemList;
    /**
     * 专题对象
     */
    private ColumnInfo mColumnInfo;
    /**
     * 卡片更新时间
     */
    private long mUpdateTime;
    /**
     * 听单列表
     */
    private List<ListenFolder> mListenFolderList;
    /**
     * 听单项列表
     */
    private List<ListenFolderItem> mListenFolderItemList;
    /**
     * 主题信息列表
     */
    private List<ReadConfig> mThemeInfoList;
    /** isid */
    private String mIsid;
    /** traceId */
    private String mTraceId;
    /** 页数 */
    private int mPageNum;
    /** 排序 */
    private int mSortNum;
    /**
     * Like the other setter-only fields, it appears in toString but is not carried through JSON.
     */
    private String mSearchType;
    
    public final long getId() {
        return mId;
    }
    public final void setId(long id) {
        this.mId = id;
    }
    
    /**
     * Returns null for both a null list and an empty one, so equals and hashCode treat a card
     * without articles the same way in either case.
     */
    public final ArticleInfo getFirstArticle() {
        return CollectionUtils.isEmpty(mArticleList) ? null : mArticleList.get(0);
    }
    
    public final SubscribeInfo getFirstSubscribe() {
        return CollectionUtils.isEmpty(mSubscribeList) ? null : mSubscribeList.get(0);
    }

    public final NovelItem getFirstNovelItem() {
        return CollectionUtils.isEmpty(mNovelItemList) ? null : mNovelItemList.get(0);
    }

    public final ReadConfig getFirstThemeInfo() {
        return CollectionUtils.isEmpty(mThemeInfoList) ? null : mThemeInfoList.get(0);
    }
    
    public final String getCardId() {
        return mCardId;
    }
    public final void setCardId(String cardId) {
        this.mCardId = cardId;
    }
    public final String getCategory() {
        return mCategory;
    }
    public final void setCategory(String category) {
        this.mCategory = category;
    }
    public final LabelMapper getCardsType() {
        return mCardsType;
    }
    public final void setCardsType(LabelMapper cardsType) {
        this.mCardsType = cardsType;
    }
    public final StyleMapper getCardsTemplate() {
        return mCardsTemplate;
    }
    public final void setCardsTemplate(StyleMapper cardsTemplate) {
        this.mCardsTemplate = cardsTemplate;
    }
    public final String getTitle() {
        return mTitle;
    }
    public final void setTitle(String title) {
        this.mTitle = title;
    }
    public final List<ArticleInfo> getArticleList() {
        return mArticleList;
    }
    public final void setArticleList(List<ArticleInfo> articleList) {
        this.mArticleList = articleList;
    }
    public final List<SubscribeInfo> getSubscribeList() {
        return mSubscribeList;
    }
    public final void setSubscribeList(List<SubscribeInfo> subscribeList) {
        this.mSubscribeList = subscribeList;
    }

    public final List<NovelItem> getNovelItemList() {
        return mNovelItemList;
    }

    public final void setNovelItemList(List<NovelItem> novelItemList) {
        this.mNovelItemList = novelItemList;
    }
    
    public final ColumnInfo getColumnInfo() {
        return mColumnInfo;
    }
    
    public final void setColumnInfo(ColumnInfo mColumnInfo) {
        this.mColumnInfo = mColumnInfo;
    }

    /**
     * 获取列表最后一篇文章的排序时间
     *
     * @return 返回0表示列表为空
     */
    public final long getLastArticleTime() {
        // Reads getSort of the last element, not getUpdateTime, so the result depends on the
        // list's current order. With sort values 50, 40, 30 it returns 30.
        return CollectionUtils.isEmpty(mArticleList) ? 0 : mArticleList.get(mArticleList.size() - 1).getSort();
    }
    
    /**
     * 获取列表中最早时间
     *
     * @return Long.MAX_VALUE表示列表为空
     */
    public final long getMinArticleTime() {
        // Scans every article and keeps the smallest getUpdateTime. For update times 30, 10, 20
        // the running value goes MAX_VALUE, 30, 10, 10, and the method returns 10.
        long result = Long.MAX_VALUE;
        if (!CollectionUtils.isEmpty(mArticleList)) {
            for (ArticleInfo article : mArticleList) {
                long itemTime = article.getUpdateTime();
                if (result > itemTime) {
                    result = itemTime;
                }
            }
        }
        
        return result;
    }
    
    public final long getUpdateTime() {
        return mUpdateTime;
    }
    
    public final void setUpdateTime(long updateTime) {
        this.mUpdateTime = updateTime;
    }
    
    /**
     * The folder list set here is written by toJson under "listen_folder_list" and is otherwise
     * read only by toString.
     */
    public final void setListenFolderList(List<ListenFolder> folderList) {
        this.mListenFolderList = folderList;
    }
    
    public final List<ListenFolderItem> getListenFolderItemList() {
        return mListenFolderItemList;
    }
    
    public final void setListenFolderItemList(List<ListenFolderItem> folderItemList) {
        this.mListenFolderItemList = folderItemList;
    }

    public final String getIsid() {
        return mIsid;
    }

    public final void setIsid(String mIsid) {
        this.mIsid = mIsid;
    }

    public final void setTraceId(String mTraceId) {
        this.mTraceId = mTraceId;
    }

    public final int getPageNum() {
        return mPageNum;
    }

    public final void setPageNum(int mPageNum) {
        this.mPageNum = mPageNum;
    }

    public final int getSortNum() {
        return mSortNum;
    }

    public final void setSortNum(int mSortNum) {
        this.mSortNum = mSortNum;
    }

    /**
     * @return 搜索结果的类别
     */
    public final String getSearchType() {
        return mSearchType;
    }

    /**
     * 设置搜索结果的类别
     */
    public final void setSearchType(String mSearchType) {
        this.mSearchType = mSearchType;
    }

    public final List<ReadConfig> getThemeInfoList() {
        return mThemeInfoList;
    }

    public final void setThemeInfoList(List<ReadConfig> themeInfoList) {
        this.mThemeInfoList = themeInfoList;
    }

    /**
     * Each list, and the column, is replaced only when its key holds an array (or an object). When
     * a key is missing, the field keeps its previous value, so parsing into a reused instance can
     * leave old lists in place. A list element that is not a JSON object comes back from
     * optJSONObject as null, is still handed to the element's parseJson, and the resulting object
     * is added.
     */
    @Override
    public final void parseJson(JSONObject jObj) throws JSONException {
        if (jObj != null) {
            mCardId = jObj.optString("card_id");
            // Type and template are decoded by the mapper's fromCode from whatever optString
            // returns, which is an empty string when the key is absent.
            mCardsType = LabelMapper.fromCode(jObj.optString("type"));
            mCardsTemplate = StyleMapper.fromCode(jObj.optString("template"));
            mTitle = jObj.optString("title");
            JSONArray articleArray = jObj.optJSONArray("article_list");
            // The field is assigned only after the whole array has been read, so an exception
            // thrown by an element's parseJson leaves the previous list in place.
            if (articleArray != null) {
                List<ArticleInfo> articles = new ArrayList<ArticleInfo>();
                for (int i = 0; i < articleArray.length(); i++) {
                    JSONObject articleJObj = articleArray.optJSONObject(i);
                    ArticleInfo article = new ArticleInfo();
                    article.parseJson(articleJObj);
                    articles.add(article);
                }
                mArticleList = articles;
            }
            JSONArray subsArray = jObj.optJSONArray("subscribe_list");
            if (subsArray != null) {
                List<SubscribeInfo> subsList = new ArrayList<SubscribeInfo>();
                for (int i = 0; i < subsArray.length(); i++) {
                    JSONObject subsJObj = subsArray.optJSONObject(i);
                    SubscribeInfo subscribe = new SubscribeInfo();
                    subscribe.parseJson(subsJObj);
                    subsList.add(subscribe);
                }
                mSubscribeList = subsList;
            }

            JSONArray novelItemArray = jObj.optJSONArray("novel_item_list");
            if (novelItemArray != null) {
                List<NovelItem> novelItemList = new ArrayList<NovelItem>();
                for (int i = 0; i < novelItemArray.length(); i++) {
                    JSONObject novelItemObj = novelItemArray.optJSONObject(i);
                    NovelItem novelItem = new NovelItem();
                    novelItem.parseJson(novelItemObj);
                    novelItemList.add(novelItem);
                }

                mNovelItemList = novelItemList;
            }

            // A column_info value that is not an object is treated as missing and leaves
            // mColumnInfo unchanged.
            JSONObject columnInfo = jObj.optJSONObject("column_info");
            if (columnInfo != null) {
                ColumnInfo column = new ColumnInfo();
                column.parseJson(columnInfo);
                mColumnInfo = column;
            }

            // optLong yields 0 when the key is missing or cannot be read as a number.
            mUpdateTime = jObj.optLong("update_time");

            JSONArray folderListArray = jObj.optJSONArray("listen_folder_list");
            if (folderListArray != null) {
                List<ListenFolder> folderList = new ArrayList<ListenFolder>();
                for (int i = 0; i < folderListArray.length(); i++) {
                    JSONObject folderJObj = folderListArray.optJSONObject(i);
                    ListenFolder folder = new ListenFolder();
                    folder.parseJson(folderJObj);
                    folderList.add(folder);
                }
                mListenFolderList = folderList;
            }
            
            JSONArray folderItemListArray = jObj.optJSONArray("listen_folder_item_list");
            if (folderItemListArray != null) {
                List<ListenFolderItem> folderItemList = new ArrayList<ListenFolderItem>();
                for (int i = 0; i < folderItemListArray.length(); i++) {
                    JSONObject folderItemJObj = folderItemListArray.optJSONObject(i);
                    ListenFolderItem folderItem = new ListenFolderItem();
                    folderItem.parseJson(folderItemJObj);
                    folderItemList.add(folderItem);
                }
                mListenFolderItemList = folderItemList;
            }

            JSONArray themeInfoArray = jObj.optJSONArray("theme_info_list");
            if (themeInfoArray != null) {
                List<ReadConfig> themeInfoList = new ArrayList<ReadConfig>();
                for (int i = 0; i < themeInfoArray.length(); i++) {
                    JSONObject themeInfoObj = themeInfoArray.optJSONObject(i);
                    ReadConfig readConfig = new ReadConfig();
                    readConfig.parseJson(themeInfoObj);
                    themeInfoList.add(readConfig);
                }
                mThemeInfoList = themeInfoList;
            }
        }
    }
    
    /**
     * Type and template are written as their codes only when they are non-null. Each list is
     * written only when it holds at least one element, so an empty list produces no key and parses
     * back as null. update_time is always written, even when 0, and org.json drops null strings.
     */
    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject jObj = new JSONObject();
        jObj.put("card_id", this.mCardId);
        jObj.put("title", this.mTitle);
        if (mCardsTemplate != null) {
            jObj.put("template", this.mCardsTemplate.getCode());
        }
        if (mCardsType != null) {
            jObj.put("type", this.mCardsType.getCode());
        }
        if (!CollectionUtils.isEmpty(mArticleList)) {
            JSONArray articleArray = new JSONArray();
            for (int i = 0; i < mArticleList.size(); i++) {
                JSONObject articleJObj = mArticleList.get(i).toJson();
                articleArray.put(articleJObj);
            }
            
            jObj.put("article_list", articleArray);
        }
        if (!CollectionUtils.isEmpty(mSubscribeList)) {
            JSONArray subscribeArray = new JSONArray();
            for (int i = 0; i < mSubscribeList.size(); i++) {
                JSONObject subscribeJObj = mSubscribeList.get(i).toJson();
                subscribeArray.put(subscribeJObj);
            }
            
            jObj.put("subscribe_list", subscribeArray);
        }

        if (!CollectionUtils.isEmpty(mNovelItemList)) {
            JSONArray novelItemArray = new JSONArray();
            for (int i = 0; i < mNovelItemList.size(); i++) {
                JSONObject novelItemJObj = mNovelItemList.get(i).toJson();
                novelItemArray.put(novelItemJObj);
            }

            jObj.put("novel_item_list", novelItemArray);
        }

        if (mColumnInfo != null) {
            jObj.put("column_info", mColumnInfo.toJson());
        }
        
        jObj.put("update_time", mUpdateTime);
        
        // 内部包括的listen_folder_list
        if (!CollectionUtils.isEmpty(mListenFolderList)) {
            JSONArray folderArray = new JSONArray();
            for (int i = 0; i < mListenFolderList.size(); i++) {
                JSONObject folderJObj = mListenFolderList.get(i).toJson();
                folderArray.put(folderJObj);
            }
            
            jObj.put("listen_folder_list", folderArray);
        }
        
        if (!CollectionUtils.isEmpty(mListenFolderItemList)) {
            JSONArray folderItemArray = new JSONArray();
            for (int i = 0; i < mListenFolderItemList.size(); i++) {
                JSONObject folderItemJObj = mListenFolderItemList.get(i).toJson();
                folderItemArray.put(folderItemJObj);
            }
            
            jObj.put("listen_folder_item_list", folderItemArray);
        }

        if (!CollectionUtils.isEmpty(mThemeInfoList)) {
            JSONArray themeInfoArray = new JSONArray();
            for (int i = 0; i < mThemeInfoList.size(); i++) {
                JSONObject themeInfoJObj = mThemeInfoList.get(i).toJson();
                themeInfoArray.put(themeInfoJObj);
            }

            jObj.put("theme_info_list", themeInfoArray);
        }

        return jObj;
    }
    
    /**
     * toJson always builds a new object here, so this returns that object's compact string form.
     */
    @Override
    public final String toJsonString() throws JSONException {
        JSONObject jObj = toJson();
        return jObj == null ? null : jObj.toString();
    }

    @Override
    public final String toString() {
        return "CardsInfo{" +
                "mId=" + mId +
                ", mCardId='" + mCardId + '\'' +
                ", mCategory='" + mCategory + '\'' +
                ", mCardsType=" + mCardsType +
                ", mCardsTemplate=" + mCardsTemplate +
                ", mTitle='" + mTitle + '\'' +
                ", mArticleList=" + mArticleList +
                ", mSubscribeList=" + mSubscribeList +
                ", mNovelItemList=" + mNovelItemList +
                ", mColumnInfo=" + mColumnInfo +
                ", mUpdateTime=" + mUpdateTime +
                ", mListenFolderList=" + mListenFolderList +
                ", mListenFolderItemList=" + mListenFolderItemList +
                ", mThemeInfoList=" + mThemeInfoList +
                ", mIsid='" + mIsid + '\'' +
                ", mTraceId='" + mTraceId + '\'' +
                ", mPageNum=" + mPageNum +
                ", mSortNum=" + mSortNum +
                ", mSearchType='" + mSearchType + '\'' +
                '}';
    }
    
    /**
     * Two cards are equal when their first articles are equal. Their first subscriptions are
     * compared only when neither card has any article. For example, cards with equal first
     * articles but different subscriptions are equal, while a card with one article never equals a
     * card with none.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        
        CardsInfo cardsInfo = (CardsInfo) o;
        
        ArticleInfo article1 = cardsInfo.getFirstArticle();
        ArticleInfo article0 = getFirstArticle();
        SubscribeInfo subs1 = cardsInfo.getFirstSubscribe();
        SubscribeInfo subs0 = getFirstSubscribe();
        
        if (article0 == null && article1 == null) { // 两者都没有文章时，比较首个订阅
            // && binds tighter than ||. The result is true when neither card has a subscription,
            // and otherwise only when this card's first subscription equals the other card's. If
            // this side is null and the other is not, the result is false.
            return subs0 == null && subs1 == null || subs0 != null && subs0.equals(subs1);
        } else {
            // Reached when at least one side has an article. If this side has none, the result is
            // false.
            return article0 != null && article0.equals(article1);
        }
    }
    
    @Override
    public final int hashCode() {
        // Combines the first article hash and, only when there is no article, the first
        // subscription hash with a factor of 31, with null counting as 0. Example: article hash 5
        // gives 31 * 5 + 0 = 155.
        ArticleInfo article1 = getFirstArticle();
        SubscribeInfo subs1 = getFirstSubscribe();
        int hashCode = 0;
        hashCode = 31 * hashCode + (article1 != null ? article1.hashCode() : 0);
        hashCode = 31 * hashCode + (article1 == null && subs1 != null ? subs1.hashCode() : 0);
        return hashCode;
    }
}
