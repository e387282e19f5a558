/*
 * Read-only model of a listening category built from a generated proto message. fromGenerated
 * copies the message's ids, name, update time and order, and the getters expose them because the
 * class has no setters.
 */
package com.iflytek.readassistant.dependency.model;

import java.io.Serializable;

import com.iflytek.readassistant.dependency.generated.proto.model.ListenCategoryContent;

/**
  * 收听分类
  */
public final class ListenCategory implements Serializable {
    /**
     * 分类sid
     */
    private String mCategorySid;
    /**
     * 分类cid
     */
    private String mCategoryCid;
    /**
     * 名称
     */
    private String mName;
    /**
     * 更新时间
     */
    private long mUpdateTime;

    /** 排序 */
    private long mOrder = -1;

    /**
     * Instances made here keep null strings, an update time of 0 and an order of -1, since nothing
     * else in the class can assign the fields.
     */
    public ListenCategory() {
    }
    
    /**
     * Returns null for a null message. Otherwise every field, including order, is copied, so the
     * -1 default survives only in objects made by the public constructor.
     */
    public static ListenCategory fromGenerated(ListenCategoryContent category) {
        if (category == null) {
            return null;
        }

        ListenCategory dailySubscribe = new ListenCategory();
        dailySubscribe.mCategorySid = category.categorySid;
        dailySubscribe.mCategoryCid = category.categoryCid;
        dailySubscribe.mName = category.name;
        dailySubscribe.mUpdateTime = category.updateTime;
        dailySubscribe.mOrder = category.order;

        return dailySubscribe;
    }
    
    public final String getCategorySid() {
        return mCategorySid;
    }

    public final String getCategoryCid() {
        return mCategoryCid;
    }

    public final String getName() {
        return mName;
    }

    public final long getUpdateTime() {
        return mUpdateTime;
    }
    
    public final long getOrder() {
        return mOrder;
    }
    
    @Override
    public final String toString() {
        return "ListenCategory{" +
                "mCategorySid='" + mCategorySid + '\'' +
                ", mCategoryCid='" + mCategoryCid + '\'' +
                ", mName='" + mName + '\'' +
                ", mUpdateTime=" + mUpdateTime +
                ", mOrder=" + mOrder +
                '}';
    }
    
}
