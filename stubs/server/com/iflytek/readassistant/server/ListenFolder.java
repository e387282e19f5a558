/* Stand-in for the app's backend (not available here): one user's synced listen folder (categories, items, event log). */
package com.iflytek.readassistant.server;

import com.google.protobuf.nano.MessageNano;
import com.iflytek.readassistant.dependency.generated.common.entity.ArticleItem;
import com.iflytek.readassistant.dependency.generated.db.entity.ListenItemRecord;
import com.iflytek.readassistant.dependency.generated.db.entity.ListenRelationRecord;
import com.iflytek.readassistant.dependency.generated.proto.message.ArticleRequest;
import com.iflytek.readassistant.dependency.generated.proto.message.GetAllListenItemSyncResponse;
import com.iflytek.readassistant.dependency.generated.proto.message.GetListenItemContentResponse;
import com.iflytek.readassistant.dependency.generated.proto.message.ListenEventResult;
import com.iflytek.readassistant.dependency.generated.proto.message.ReqListenEvent;
import com.iflytek.readassistant.dependency.generated.proto.message.UploadListenEventResponse;
import com.iflytek.readassistant.dependency.generated.proto.message.UploadListenEventVersionResponse;
import com.iflytek.readassistant.dependency.generated.proto.model.ListenCategoryContent;
import com.iflytek.readassistant.dependency.generated.proto.model.ListenItemContent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * Sync commands 8005 (item contents), 8008 (everything), 8010 (upload events, each gets the next
 * version; "1" and "5" get server ids) and 8011 (events after a version). Event codes: 1 add, 2
 * rename, 3 delete, 4 sort categories; 5 add, 6 edit, 7 delete, 8 move, 9 sort items. A client
 * whose version is behind is told to pull first (800030), an unknown version to sync fully (800031).
 */
public final class ListenFolder {
    public final Map<String, ListenCategoryContent> categories = new LinkedHashMap<>();
    public final Map<String, ListenItemRecord> items = new LinkedHashMap<>();
    /** Item sid to category sid. */
    public final Map<String, String> relations = new LinkedHashMap<>();
    public final List<ListenEventResult> log = new ArrayList<>();
    public long version;
    private int nextSid;

    MessageNano answer(String cmd, ArticleRequest r, Function<String, ArticleItem> catalogue) {
        if ("8005".equals(cmd)) {
            GetListenItemContentResponse resp = new GetListenItemContentResponse();
            List<ListenItemContent> out = new ArrayList<>();
            for (String sid : r.folderItemSids) {
                ListenItemRecord item = items.get(sid);
                if (item != null) {
                    ListenItemContent c = new ListenItemContent();
                    c.itemSid = item.itemSid;
                    c.itemCid = item.itemCid;
                    c.source = item.source;
                    c.article = item.article;
                    out.add(c);
                }
            }
            resp.itemContents = out.toArray(new ListenItemContent[0]);
            return Backend.code(resp, Backend.OK);
        } else if ("8008".equals(cmd)) {
            GetAllListenItemSyncResponse resp = new GetAllListenItemSyncResponse();
            resp.listenCategories = categories.values().toArray(new ListenCategoryContent[0]);
            resp.listenItems = items.values().toArray(new ListenItemRecord[0]);
            List<ListenRelationRecord> links = new ArrayList<>();
            for (Map.Entry<String, String> e : relations.entrySet()) {
                ListenRelationRecord link = new ListenRelationRecord();
                link.itemCid = items.get(e.getKey()).itemCid;
                link.categoryCid = categories.get(e.getValue()).categoryCid;
                links.add(link);
            }
            resp.listenRelations = links.toArray(new ListenRelationRecord[0]);
            resp.version = version;
            return Backend.code(resp, Backend.OK);
        }
        boolean upload = "8010".equals(cmd);
        MessageNano resp = upload ? new UploadListenEventVersionResponse() : new UploadListenEventResponse();
        if (r.version < 0 || r.version > version) {
            return Backend.code(resp, "800031");
        } else if (upload && r.version < version) {
            return Backend.code(resp, "800030");
        }
        List<ListenEventResult> results = new ArrayList<>();
        for (ReqListenEvent e : upload ? r.reqEvents : new ReqListenEvent[0]) {
            if (!apply(e, catalogue)) {
                return Backend.code(resp, Backend.BAD_PARAM);
            }
            ListenEventResult result = new ListenEventResult();
            result.action = e.action;
            result.categories = e.categories;
            result.items = e.items;
            result.categorySid = e.categorySid;
            result.time = e.time;
            result.time = e.time;
            result.version = ++version;
            log.add(result);
            results.add(result);
        }
        for (ListenEventResult result : upload ? new ArrayList<ListenEventResult>() : log) {
            if (result.version > r.version) {
                results.add(result);
            }
        }
        if (upload) {
            ((UploadListenEventVersionResponse) resp).results = results.toArray(new ListenEventResult[0]);
        } else {
            ((UploadListenEventResponse) resp).results = results.toArray(new ListenEventResult[0]);
        }
        return Backend.code(resp, Backend.OK);
    }

    /** Applies one uploaded event; false for an unknown event code. */
    private boolean apply(ReqListenEvent e, Function<String, ArticleItem> catalogue) {
        if (!e.action.matches("[1-9]")) {
            return false;
        }
        for (ListenCategoryContent c : e.action.compareTo("4") <= 0 ? e.categories : new ListenCategoryContent[0]) {
            ListenCategoryContent known = categories.get(c.categorySid);
            if ("1".equals(e.action)) {
                c.categorySid = "c" + ++nextSid;
                categories.put(c.categorySid, c);
            } else if ("3".equals(e.action)) {
                categories.remove(c.categorySid);
                relations.values().removeIf(c.categorySid::equals);
            } else if (known != null) {
                known.name = "2".equals(e.action) ? c.name : known.name;
                known.order = "4".equals(e.action) ? c.order : known.order;
                known.updateTime = Math.max(known.updateTime, c.updateTime);
            }
        }
        // "5" and "8" name the target category as their first category
        String target = e.categories.length > 0 ? e.categories[0].categorySid : e.categorySid;
        for (ListenItemRecord item : e.action.compareTo("5") >= 0 ? e.items : new ListenItemRecord[0]) {
            ListenItemRecord known = items.get(item.itemSid);
            if ("5".equals(e.action)) {
                ArticleItem full = item.article == null ? null : catalogue.apply(item.article.articleId);
                item.article = full != null && item.article.content.isEmpty() ? full : item.article;
                item.itemSid = "i" + ++nextSid;
                items.put(item.itemSid, item);
            }
            if ("5".equals(e.action) || "8".equals(e.action) && known != null) {
                if (categories.containsKey(target)) {
                    relations.put(item.itemSid, target);
                } else {
                    relations.remove(item.itemSid);
                }
            } else if ("6".equals(e.action) && known != null && known.article != null && item.article != null) {
                known.article.title = item.article.title;
                known.article.content = item.article.content;
                known.updateTime = item.updateTime;
            } else if ("7".equals(e.action)) {
                items.remove(item.itemSid);
                relations.remove(item.itemSid);
            } else if ("9".equals(e.action) && known != null) {
                known.order = item.order;
            }
        }
        return true;
    }
}
