/*
 * Keeps the user's novel list: a lazily created singleton wraps an ItemCache of NovelItem records,
 * and each add, update or delete goes through it and then posts an EnabledRoute on the NOVEL_LIST
 * event bus. Deletions also post a SourceFilterRoute carrying the removed items and then queue
 * content removal on the work handler, after the events, so the list display is not held up. Reads
 * return items sorted by their order value, largest first, and search returns highlighted copies
 * rather than the listed items. init must be called to load the storage, and its completion is
 * reported through InitFinishListener.
 */
package com.iflytek.readassistant.business.novel;

import android.text.TextUtils;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.business.data.metadata.NovelDataUtils;
import com.iflytek.readassistant.business.data.cache.impl.ItemCache;
import com.iflytek.readassistant.business.eventbus.EventBusManager;
import com.iflytek.readassistant.business.eventbus.EventBusType;
import com.iflytek.readassistant.business.route.EnabledRoute;
import com.iflytek.readassistant.business.route.SourceFilterRoute;
import com.iflytek.readassistant.dependency.model.NovelItem;
import com.iflytek.readassistant.dependency.model.ServerNovelInfo;
import com.iflytek.readassistant.dependency.base.model.novel.NovelCurrentChapter;
import com.iflytek.readassistant.dependency.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.EventExtraBuilder;
import com.iflytek.ys.common.skin.manager.impl.SkinManager;
import com.iflytek.ys.core.thread.ThreadManager;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.common.ColorUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 小说列表管理
 */
public class NovelListController {
    /**
     * Volatile so that the double-checked creation in getInstance publishes a fully built instance
     * to other threads.
     */
    private static volatile NovelListController sInstance;
    /**
     * Created with the application context when the singleton is built; every query and change
     * below goes through it.
     */
    private ItemCache storage =
            new ItemCache(ReadAssistantApp.getAppContext());

    private NovelListController() {
    }

    public static NovelListController getInstance() {
        // The first check without a lock keeps later calls lock-free; the second check inside the
        // lock stops two threads that both saw null from creating two instances.
        if (sInstance == null) {
            synchronized (NovelListController.class) {
                if (sInstance == null) {
                    sInstance = new NovelListController();
                }
            }
        }
        return sInstance;
    }

    /**
     * 初始化
     */
    public final void init() {
        if(storage != null) {
            // The listener calls notifyListChanged(true) when loading ends, so the UI refresh
            // follows the stored list becoming available.
            storage.load(new InitFinishListener(this));
        }
    }

    /**
     * 添加小说到列表，已存在则不处理
     */
    public final void addItem(NovelItem novelItem) {
        if (novelItem == null) {
            Logger.warn("NovelListController", "insertOrUpdatePlayListInfo but info is empty");
            return;
        }

        // The novel id is the uniqueness key: a second add with the same id returns here, leaving
        // the stored item, its order and the statistics untouched.
        NovelItem oldList = storage.queryById(novelItem.getNovelId());
        if (oldList != null) {
            Logger.debug("NovelListController", "insertItem()| has item, not exist");
            return;
        }

        // 埋点统计
        DataStatisticsHelper.recordOpEvent("FT11003",
                EventExtraBuilder.create()
                        .setExtra("d_type", "4")
                        .setExtra("d_source", null)
                        .setExtra("d_article_id", null)
                        .setExtra("d_title", novelItem.getTitle())
                        .setExtra("d_url", null)
                        .getExtraMap());

        // Order is the sort key for getAllItems, which sorts it descending, so stamping the
        // current time in milliseconds puts the newest addition first; an item stamped 2000 sorts
        // before one stamped 1000.
        novelItem.setOrder(System.currentTimeMillis());

        // 更新到数据库
        storage.add(novelItem);

        notifyListChanged(false);
    }

    /**
     * 删除指定小说
     *
     * @param novelId 小说id
     */
    public final void deleteItem(String novelId) {
        if (TextUtils.isEmpty(novelId)) {
            Logger.warn("NovelListController", "deleteItemByKey but novelId is empty");
            return;
        }

        // Looked up before deleting so that an unknown id ends quietly without events, and so the
        // full item is still at hand for the deleted event and the content task.
        NovelItem list = storage.queryById(novelId);
        if (list == null) {
            Logger.debug("NovelListController", "deleteItemByKey()| novel not exists, return");
            return;
        }
        // 删除
        storage.deleteById(novelId);
        // The list-changed event goes first, then the deleted event, then content removal on the
        // work handler, so the list can redraw before any slow content work runs.
        notifyListChanged(false);
        // 删除事件
        postDeletedEvent(list);
        // 放在最后，不影响列表展示
        ThreadManager.getWorkHandler().post(new DeleteItemTask(this, list));
    }

    /**
     * 批量删除小说
     */
    public final void deleteItems(List<NovelItem> list) {
        if (CollectionUtils.isEmpty(list)) {
            Logger.debug("NovelListController", "deleteList()| param is empty");
            return;
        }
        // Unlike deleteItem there is no existence check: every element given goes to storage and
        // into the deleted event, whether or not it was stored.
        storage.deleteAll(list);
        // The varargs postDeletedEvent takes an array, sized exactly to the list.
        NovelItem[] items = new NovelItem[list.size()];
        list.toArray(items);

        // 回调
        notifyListChanged(false);
        postDeletedEvent(items);
        // 放在最后，不影响列表展示
        ArrayList<NovelItem> itemList = new ArrayList<NovelItem>(list);
        ThreadManager.getWorkHandler().post(new DeleteListTask(this, itemList));
    }

    /**
     * 更新数据库中的小说信息
     */
    public final void updateItem(NovelItem novelItem) {
        if (novelItem == null) {
            Logger.warn("NovelListController", "updateItem item is empty");
            return;
        }

        // 更新到数据库
        if(storage != null) {
            // The item is written as given, and a list-changed event is posted even when storage
            // is null.
            storage.update(novelItem);
        }

        notifyListChanged(false);
    }


    public final NovelItem getItem(String listId) {
        return storage.queryById(listId);
    }

    public final List<NovelItem> getAllItems() {
        // Sorts the list from the storage in place with UpdateTimeComparator, largest order first;
        // a null result is returned as is.
        List<NovelItem> retList = storage.queryAll();
        if (retList != null) {
            Collections.sort(retList, new UpdateTimeComparator(this));
        }
        return retList;
    }

    public final List<NovelItem> searchItems(String queryString) {
        // The result stays null when the query is null, blank after trimming, or the list is
        // empty; otherwise a list, possibly empty, is returned, so callers must tell these cases
        // apart.
        List<NovelItem> searchResult = null;
        if (queryString != null) {
            queryString = queryString.trim();
        }
        if (!StringUtils.isEmpty(queryString)) {
            List<NovelItem> allList = getAllItems();
            if (!CollectionUtils.isEmpty(allList)) {
                searchResult = new ArrayList<>();

                // 创建高亮字符串
                String hlMainString = "<font color=\"" + ColorUtils.toHexString(
                        SkinManager.getInstance().getResources().getColor(R.color.ra_color_main))
                        + "\">" + queryString + "</font>";
                // Besides the font-tag form built just above in the skin's main color, a <hl> pair
                // is made; the font form goes to the HighLight setters and the <hl> form to the
                // Origin setters.
                String hlString = "<hl>" + queryString + "</hl>";

                // 匹配及高亮
                for (NovelItem item : allList) {
                    String title = item.getTitle();
                    ServerNovelInfo novelInfo = NovelDataUtils.extractServerNovelInfo(item);

                    String author = novelInfo != null ? novelInfo.getAuthor() : null;
                    boolean isMatch = false;

                    if (!StringUtils.isEmpty(title)) {
                        // Matching is a literal, case-sensitive substring test; the author is
                        // tried only when the title did not match. A query " sea " is trimmed to
                        // "sea", so the title "Sea of sea" matches on its lowercase word only.
                        isMatch = title.contains(queryString);
                    }
                    if (!isMatch && !StringUtils.isEmpty(author)) {
                        isMatch = author.contains(queryString);
                    }
                    if (isMatch) {
                        // 复制一份，与之前的item分离，通过高亮字符串赋值
                        NovelItem hlItem = item.copy();
                        // The setters below act on the copy, not on the item from getAllItems.
                        if (!StringUtils.isEmpty(title)) {
                            // String.replace marks every occurrence, so with query "sea" the title
                            // "Sea of sea" becomes "Sea of " followed by the marked "sea".
                            hlItem.setHighLightTitle(title.replace(queryString, hlMainString));
                            hlItem.setOriginTitle(title.replace(queryString, hlString));
                        }
                        if (!StringUtils.isEmpty(author)) {
                            hlItem.setHighLightAuthor(author.replace(queryString, hlMainString));
                            hlItem.setOriginAuthor(author.replace(queryString, hlString));
                        }
                        searchResult.add(hlItem);
                    }
                }
            }
        }
        return searchResult;
    }

    /**
     * Acts only when the item has a current source site. It marks that site and every entry in the
     * source site list with the same id, then saves through updateItem, which also posts a
     * list-changed event. A null item or site does nothing beyond the debug log.
     */
    public static void markUpdated(NovelItem novelItem) {
        Logger.debug("NovelListController", "setUpdate() novelItem = " + novelItem + ", hasUpdate = " + false);
        if (novelItem != null) {
            NovelCurrentChapter currentSourceSite = novelItem.getCurrentSourceSite();
            if (currentSourceSite != null) {
                currentSourceSite.markUpdated();
                // 更新源网站列表中对应的信息

                List<NovelCurrentChapter> novelSourceSiteList = novelItem.getNovelSourceSiteList();
                if (!CollectionUtils.isEmpty(novelSourceSiteList)) {
                    for (NovelCurrentChapter site : novelSourceSiteList) {
                        if (StringUtils.isEqual(site.getId(), currentSourceSite.getId())) {
                            site.markUpdated();
                        }
                    }
                }
                // 保存
                NovelListController.getInstance().updateItem(novelItem);
            }
        }
    }

    /**
     * False for a null item or an item with no current source site; otherwise the current site's
     * own flag decides.
     */
    public static boolean hasUpdate(NovelItem novelItem){
        boolean result = false;
        if (novelItem != null) {
            NovelCurrentChapter currentSourceSite = novelItem.getCurrentSourceSite();
            if (currentSourceSite != null) {
                result = currentSourceSite.hasUpdate();
            }
        }
        return result;
    }

    /**
     * 通知列表有变动
     */
    public static void notifyListChanged(boolean needUpdateUi) {
        // needUpdateUi travels as the route's enabled flag; in this code initialization completion
        // passes true and every list change passes false.
        EnabledRoute route = new EnabledRoute();
        route.setEnabled(needUpdateUi);
        EventBusManager
                .getBus(EventBusType.NOVEL_LIST).post(route);
    }

    /**
     * 删除事件
     */
    private static void postDeletedEvent(NovelItem... items) {
        // Posted on the same NOVEL_LIST bus as the list-changed event, with all removed items in
        // one route.
        SourceFilterRoute route = new SourceFilterRoute(items);
        EventBusManager
                .getBus(EventBusType.NOVEL_LIST).post(route);
    }

}
