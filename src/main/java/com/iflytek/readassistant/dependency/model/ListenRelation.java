/*
 * Links an article cid to a category cid. fromRecord maps a ListenRelationRecord field for field,
 * and afterwards only the item cid can be changed through a setter.
 */
package com.iflytek.readassistant.dependency.model;

import java.io.Serializable;

import com.iflytek.readassistant.dependency.generated.db.entity.ListenRelationRecord;

/**
 * 分类与内容的关系
 *
 */
public final class ListenRelation implements Serializable {

    private String itemCid; // 文章id
    private String categoryCid; // 分类cid

    public final String getItemCid() {
        return itemCid;
    }

    public final void setItemCid(String itemCid) {
      this.itemCid = itemCid;
    }

    public static ListenRelation fromRecord(ListenRelationRecord record) {
      // Returns null when the record is null, so a caller converting a list of records has to
      // check each result.
      ListenRelation relation = null;
        if (record != null) {
          relation = new ListenRelation();
            relation.categoryCid = record.categoryCid;
            relation.itemCid = record.itemCid;
        }
        return relation;
    }

    public final String getCategoryCid() {
      return categoryCid;
    }

    @Override
    public final String toString() {
        return "ListenRelation{" +
                "mItemCid='" + itemCid + '\'' +
                ", mCategoryCid='" + categoryCid + '\'' +
                '}';
    }

}
