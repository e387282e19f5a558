/*
 * Models a listen folder: its ids, name, cover image URL and list of items. It can be built from a
 * generated proto message through fromGenerated, or read from and written to JSON through
 * parseJson and toJson, which store the items under "item_list" and let each item handle its own
 * JSON. The two ways of building differ when items are absent: fromGenerated always sets a list,
 * possibly empty, while parseJson may leave it null.
 */
package com.iflytek.readassistant.dependency.model;

import com.iflytek.readassistant.dependency.convert.ModelConverter;
import com.iflytek.readassistant.dependency.generated.proto.model.ListenFolderContent;
import com.iflytek.readassistant.dependency.generated.proto.model.ListenItemContent;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.json.JsonSerializable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
  * 听单类
  */
public final class ListenFolder implements JsonSerializable, Serializable {
    /**
     * 听单sid
     */
    private String mFolderSid;
    /**
     * 听单cid
     */
    private String mFolderCid;
    /**
     * 名称
     */
    private String mName;
    /**
     * 听单封面
     */
    private String mImgUrl;
    /**
     * 听单中包含的项目
     */
    private List<ListenFolderItem> mItems;

    public ListenFolder() {
    }
    
    /**
     * Returns null for a null message. Null entries in the item array are skipped. Each remaining
     * item gets its sid, cid and source copied and its article converted through
     * ModelConverter.convertItem, so three entries of which one is null give a folder with two
     * items.
     */
    public static ListenFolder fromGenerated(ListenFolderContent folder) {
        if (folder == null) {
            return null;
        }

        ListenFolder listenFolder = new ListenFolder();
        listenFolder.mFolderSid = folder.folderSid;
        listenFolder.mFolderCid = folder.folderCid;
        listenFolder.mName = folder.name;
        listenFolder.mImgUrl = folder.imgUrl;

        List<ListenFolderItem> items = new ArrayList<ListenFolderItem>();
        ListenItemContent[] itemArray = folder.items;
        if (itemArray != null) {
            for (ListenItemContent itemContent : itemArray) {
                if (itemContent != null) {
                    ListenFolderItem folderItem = new ListenFolderItem();
                    folderItem.setItemSid(itemContent.itemSid);
                    folderItem.setItemCid(itemContent.itemCid);
                    folderItem.setSource(itemContent.source);
                    folderItem.setArticleInfo(ModelConverter.convertItem(itemContent.article));
                    items.add(folderItem);
                }
            }
        }
        listenFolder.mItems = items;

        return listenFolder;
    }

    /**
     * A null object is ignored. Missing string keys become empty strings. mItems is replaced only
     * when "item_list" is an array, so a folder without that key keeps its previous list, which is
     * null on a new instance. A non-object element yields null from optJSONObject, is still passed
     * to the item's parseJson, and the item is added.
     */
    @Override
    public final void parseJson(JSONObject jObj) {
        if (jObj != null) {
            mFolderSid = jObj.optString("folder_sid");
            mFolderCid = jObj.optString("folder_cid");
            mName = jObj.optString("name");
            mImgUrl = jObj.optString("img_url");
            
            JSONArray itemArray = jObj.optJSONArray("item_list");
            if (itemArray != null) {
                List<ListenFolderItem> items = new ArrayList<ListenFolderItem>();
                for (int i = 0; i < itemArray.length(); i++) {
                    JSONObject itemObj = itemArray.optJSONObject(i);
                    ListenFolderItem item = new ListenFolderItem();
                    item.parseJson(itemObj);
                    items.add(item);
                }
                
                mItems = items;
            }
        }
    }

    /**
     * item_list is written only when there is at least one item. A folder from fromGenerated with
     * an empty list therefore serializes without the key and parses back with a null item list.
     */
    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject jObj = new JSONObject();
        jObj.put("folder_sid", mFolderSid);
        jObj.put("folder_cid", mFolderCid);
        jObj.put("name", mName);
        jObj.put("img_url", mImgUrl);
        
        if (!CollectionUtils.isEmpty(mItems)) {
            JSONArray itemArray = new JSONArray();
            for (int i = 0; i < mItems.size(); i++) {
                itemArray.put(mItems.get(i).toJson());
            }
            
            jObj.put("item_list", itemArray);
        }
        
        return jObj;
    }

    @Override
    public final String toJsonString() throws JSONException {
        JSONObject jObj = toJson();
        return jObj == null ? null : jObj.toString();
    }

    @Override
    public final String toString() {
        return "ListenFolder{" +
                "mFolderSid='" + mFolderSid + '\'' +
                ", mFolderCid='" + mFolderCid + '\'' +
                ", mName='" + mName + '\'' +
                ", mImgUrl='" + mImgUrl + '\'' +
                ", mItems=" + mItems +
                '}';
    }
}
