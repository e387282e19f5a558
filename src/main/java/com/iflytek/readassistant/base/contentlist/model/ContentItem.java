package com.iflytek.readassistant.base.contentlist.model;

/** One row of a content list: its view type and its data. */
public class ContentItem<D> {
    public int type;
    public D data;

    public ContentItem(int type, D data) {
        this.type = type;
        this.data = data;
    }
}
