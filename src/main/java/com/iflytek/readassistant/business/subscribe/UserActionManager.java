/*
 * Builds user-action reports for clicks, playback, favorites, subscriptions, searches, shares, and
 * clicks on themes, books and columns, and sends each one through UserActionUploader.sendRequest.
 * Every record method logs its arguments, wraps them as UserActionEntry objects made by
 * createEntry, puts them into one UserAction with a fixed or caller-given action name, and sends a
 * list of such actions. Only the two subscription methods pass on a ResultCallback; the others
 * pass null. Entries are built even when a value is null, and the uploader later leaves out any
 * entry whose value is empty, so a report can carry fewer keys than were recorded.
 */
package com.iflytek.readassistant.business.subscribe;

import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 用户行为请求辅助类
 * 上报用户的行为
 * 
 */
public class UserActionManager {

    // 上传用户行为请求辅助类
    private UserActionUploader uploader = new UserActionUploader();

    private static UserActionManager instance = null;

    private UserActionManager() { }

    /**
     * <strong>Description: 获取对象</strong>
     */
    public static final UserActionManager getInstance() {
        // Lazily creates the single manager under a class lock, checking once before taking the
        // lock and once after taking it.
        if (instance == null) {
            synchronized (UserActionManager.class) {
                if (instance == null) {
                    instance = new UserActionManager();
                }
            }
        }
        return instance;
    }

    /**
     * 记录点击操作
     *
     * @param articleId 文章id
     * @param type      文章类型
     * @param source    文章来源
     */
    public static void recordClickAction(String articleId, String type, String source) {
        Logger.debug("UserActionManager", "recordClickAction()| articleId = "
            + articleId + ", type = " + type + ", source = " + source);

        // The entries are added in the order articleId, source, type, and the uploader keeps that
        // order. For example, recordClickAction("42", "news", null) sends a click action with only
        // articleId=42 and type=news, because the uploader drops the null source.
        List<UserActionEntry> entryList = new ArrayList<>();
        entryList.add(createEntry("articleId", articleId));
        entryList.add(createEntry("source", source));
        entryList.add(createEntry("type", type));

        List<UserAction> actionList = new ArrayList<>();
        UserAction action = new UserAction();
        action.setAction("click");
        action.setEntries(entryList);
        actionList.add(action);

        // The callback is null, so the caller learns nothing about how the upload went.
        UserActionUploader.sendRequest(actionList, null);
    }

    /**
     * 记录播放操作
     *
     * @param articleId    文章id
     * @param type         文章类型
     * @param speakerId    发音人
     * @param vcn          发音人
     * @param startTimeStr 开始播放时间
     * @param endTimeStr   结束播放时间
     */
    public static void recordBroadcastAction(String articleId, String type,
                                              String speakerId, String vcn, String startTimeStr, String endTimeStr) {
        Logger.debug("UserActionManager", "recordBroadcastAction()| articleId = "
                + articleId + ", type = " + type + ", speakerId = " + speakerId + ", vcn = " + vcn
                + ", startTime = " + startTimeStr + ", endTime = " + endTimeStr);

        // The start and end times are sent as the caller's strings, without parsing, under the
        // keys starttime and endtime, and speakerId and vcn go out as two separate keys.
        List<UserActionEntry> entryList = new ArrayList<>();
        entryList.add(createEntry("articleId", articleId));
        entryList.add(createEntry("type", type));
        entryList.add(createEntry("speakerId", speakerId));
        entryList.add(createEntry("vcn", vcn));
        entryList.add(createEntry("starttime", startTimeStr));
        entryList.add(createEntry("endtime", endTimeStr));

        List<UserAction> actionList = new ArrayList<>();
        UserAction action = new UserAction();
        action.setAction("broadcast");
        action.setEntries(entryList);
        actionList.add(action);

        UserActionUploader.sendRequest(actionList, null);
    }

    /**
     * 记录收藏/取消收藏操作
     *
     * @param actionType 收藏或取消收藏操作
     * @param articleId  文章id
     * @param type       文章类型
     * @param source     文章来源
     */
    public static void recordFavoriteAction(String actionType, String articleId, String type, String source) {
        Logger.debug("UserActionManager", "recordFavoriteAction()| action = " + actionType
                + ", articleId = " + articleId + ", type = " + type + ", source = " + source);

        // The action name is the caller's actionType, so this one method records both favoriting
        // and unfavoriting; the name is copied as given, with no check.
        List<UserActionEntry> entryList = new ArrayList<>();
        entryList.add(createEntry("articleId", articleId));
        entryList.add(createEntry("type", type));
        entryList.add(createEntry("source", source));

        List<UserAction> actionList = new ArrayList<>();
        UserAction action = new UserAction();
        action.setAction(actionType);
        action.setEntries(entryList);
        actionList.add(action);

        UserActionUploader.sendRequest(actionList, null);
    }

    /**
     * 记录收藏/取消收藏操作
     *
     * @param actionType   收藏或取消收藏操作
     * @param extraMapList 附加信息列表，其中String为key，String为value，包括文章id、文章类型、文章来源
     */
    public static void recordFavoriteList(String actionType, List<HashMap<String, String>> extraMapList) {
        Logger.debug("UserActionManager", "recordFavoriteAction()| action = " + actionType
                + ", extraMapList = " + extraMapList);

        // A null or empty list sends nothing and reports nothing, because the uploader is never
        // called.
        if (!CollectionUtils.isEmpty(extraMapList)) {
            List<UserAction> actionList = new ArrayList<>();

            // Each non-null map becomes its own UserAction with the same actionType, so three maps
            // give one request with three actions; a key missing from a map gives a null value,
            // which the uploader drops.
            for (HashMap<String, String> map : extraMapList) {
                if (map == null) {
                    continue;
                }
                String articleId = map.get("articleId");
                String type = map.get("type");
                String source = map.get("source");

                List<UserActionEntry> entryList = new ArrayList<>();
                entryList.add(createEntry("articleId", articleId));
                entryList.add(createEntry("type", type));
                entryList.add(createEntry("source", source));
                UserAction action = new UserAction();
                action.setAction(actionType);
                action.setEntries(entryList);
                actionList.add(action);
            }
            // If every map was null, the list is empty at this point and the uploader takes its
            // empty-list branch without sending anything.
            UserActionUploader.sendRequest(actionList, null);
        }
    }

    /**
     * 记录订阅/取消订阅操作
     *
     * @param actionType 订阅或取消订阅操作
     * @param subId  订阅id
     */
    public static void recordSubscribeAction(String actionType, String subId, ResultCallback<Object> callback) {
        Logger.debug("UserActionManager", "recordSubscribeAction()| action= " + actionType
                + " subId= " + subId);
        // Only subId is recorded; an empty subId still creates an entry here, but the uploader
        // drops it, so the action is then sent with no entries.
        List<UserActionEntry> entryList = new ArrayList<>();
        entryList.add(createEntry("subId", subId));


        List<UserAction> actionList = new ArrayList<>();
        UserAction action = new UserAction();
        action.setAction(actionType);
        action.setEntries(entryList);
        actionList.add(action);

        // The caller's callback is passed on to UserActionUploadCallback, so the caller does hear
        // how this upload went.
        UserActionUploader.sendRequest(actionList, callback);
    }

    /**
     * 批量记录订阅/取消订阅操作
     *
     * @param actionType 订阅或取消订阅操作
     * @param subIdList  订阅id列表
     */
    public static void recordSubscribeListAction(String actionType, List<String> subIdList, ResultCallback<Object> callback) {
        Logger.debug("UserActionManager", "recordSubscribeAction()| action= " + actionType
                + " subIdList= " + subIdList);

        List<UserAction> actionList = new ArrayList<>();
        // Null or empty ids are skipped, so ["a", "", "b"] gives two actions; if every id is
        // skipped, the empty list makes the uploader report 300006 to the callback without
        // sending.
        for (String subId : subIdList) {
            if (StringUtils.isEmpty(subId)) {
                continue;
            }

            List<UserActionEntry> entryList = new ArrayList<>();
            entryList.add(createEntry("subId", subId));
            UserAction action = new UserAction();
            action.setAction(actionType);
            action.setEntries(entryList);
            actionList.add(action);
        }

        UserActionUploader.sendRequest(actionList, callback);
    }

    /**
     * 记录搜索操作
     *
     * @param searchArticleId 搜索词
     * @param searchType      搜索类型
     * @param searchResult    搜索结果
     */
    public static void recordSearchAction(String searchArticleId, String searchType, String searchResult) {
        Logger.debug("UserActionManager", "recordSearchAction()| searchwords = "
                + searchArticleId + ", stype = " + searchType + ", sresult = " + searchResult);

        List<UserActionEntry> entryList = new ArrayList<>();
        // The three values go under the keys searchwords, stype and sresult, the same names the
        // log line uses.
        entryList.add(createEntry("searchwords", searchArticleId));
        entryList.add(createEntry("stype", searchType));
        entryList.add(createEntry("sresult", searchResult));

        List<UserAction> actionList = new ArrayList<>();
        UserAction action = new UserAction();
        action.setAction("search");
        action.setEntries(entryList);
        actionList.add(action);

        UserActionUploader.sendRequest(actionList, null);
    }

    /**
     * 记录分享
     *
     * @param articleId 文章id
     * @param type      类型
     * @param source    来源
     */
    public static void recordShareAction(String articleId, String type, String source) {

       // 以分享操作上报
        Logger.debug("UserActionManager", "recordShareAction()| articleId = "
                + articleId + ", type = " + type + ", source = " + source);

        List<UserActionEntry> entryList = new ArrayList<>();
        entryList.add(createEntry("articleId", articleId));
        entryList.add(createEntry("type", type));
        entryList.add(createEntry("source", source));

        List<UserAction> actionList = new ArrayList<>();
        UserAction action = new UserAction();
        // This uses the same three keys as a click, but the action name is share.
        action.setAction("share");
        action.setEntries(entryList);
        actionList.add(action);

        UserActionUploader.sendRequest(actionList, null);
    }

    /**
     * 记录通过分享获取奖励
     */
    public static void recordShareEarnRewardAction(String articleId, String shareId, String activityStr) {

        // 以分享操作上报
        Logger.debug("UserActionManager", "recordShareEarnRewardAction() "
                + "articleId = " + articleId + ", shareId = " + shareId + ", activityStr = "+activityStr);

        List<UserActionEntry> entryList = new ArrayList<>();
        entryList.add(createEntry("articleId", articleId));
        entryList.add(createEntry("shareId", shareId));
        entryList.add(createEntry("activityStr", activityStr));

        List<UserAction> actionList = new ArrayList<>();
        UserAction action = new UserAction();
        // The action name is activityshare, with the keys articleId, shareId and activityStr, so
        // these reports stay separate from plain shares.
        action.setAction("activityshare");
        action.setEntries(entryList);
        actionList.add(action);

        UserActionUploader.sendRequest(actionList, null);
    }

    /**
     * 记录点击主题
     *
     * @param themeId 主题id
     */
    public static void recordClickThemeAction(String themeId) {
        Logger.debug("UserActionManager", "recordClickThemeAction()| themeId = " + themeId);

        List<UserActionEntry> entryList = new ArrayList<>();
        entryList.add(createEntry("themeId", themeId));

        List<UserAction> actionList = new ArrayList<>();
        UserAction action = new UserAction();
        // The only key is themeId, sent under the action name clicktheme.
        action.setAction("clicktheme");
        action.setEntries(entryList);
        actionList.add(action);

        UserActionUploader.sendRequest(actionList, null);
    }

    /**
     * 记录点击小说
     *
     * @param novelId 小说id
     */
    public static void recordClickNovelAction(String novelId) {
        Logger.debug("UserActionManager", "recordClickNovelAction()| novelId = " + novelId);

        List<UserActionEntry> entryList = new ArrayList<>();
        // The novel id is sent under the key bookId with the action name clickbook.
        entryList.add(createEntry("bookId", novelId));

        List<UserAction> actionList = new ArrayList<>();
        UserAction action = new UserAction();
        action.setAction("clickbook");
        action.setEntries(entryList);
        actionList.add(action);

        UserActionUploader.sendRequest(actionList, null);
    }

    /**
     * 记录收藏图书
     *
     * @param novelId 小说id
     */
    public static void recordFavoriteBook(String novelId) {
        Logger.debug("UserActionManager", "recordFavoriteBook()| novelId = " + novelId);

        List<UserActionEntry> entryList = new ArrayList<>();
        // This uses the same bookId key as recordClickNovelAction, but the action name is
        // favoritebook.
        entryList.add(createEntry("bookId", novelId));

        List<UserAction> actionList = new ArrayList<>();
        UserAction action = new UserAction();
        action.setAction("favoritebook");
        action.setEntries(entryList);
        actionList.add(action);

        UserActionUploader.sendRequest(actionList, null);
    }

    /**
     * 记录点击专栏
     *
     * @param columnId 专栏id
     */
    public static void recordClickColumnAction(String columnId) {
        Logger.debug("UserActionManager", "recordClickColumnAction()| columnId = " + columnId);

        List<UserActionEntry> entryList = new ArrayList<>();
        entryList.add(createEntry("columnId", columnId));

        List<UserAction> actionList = new ArrayList<>();
        UserAction action = new UserAction();
        // The only key is columnId, sent under the action name clickcolumn.
        action.setAction("clickcolumn");
        action.setEntries(entryList);
        actionList.add(action);

        UserActionUploader.sendRequest(actionList, null);
    }

    /**
     * 创建用户行为实体
     *
     * @param key 键
     * @param value 值
     * @return 实体对象，键为空时返回null
     */
    private static UserActionEntry createEntry(String key, String value) {
        // An empty key gives null instead of an entry, and the uploader skips null entries; every
        // call in this class passes a non-empty literal key, so only the value can be empty.
        if (StringUtils.isEmpty(key)) {
            return null;
        }
        UserActionEntry entry = new UserActionEntry();
        entry.setKey(key);
        entry.setValue(value);
        return entry;
    }
}
