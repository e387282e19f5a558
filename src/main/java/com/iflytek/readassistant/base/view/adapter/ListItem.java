package com.iflytek.readassistant.base.view.adapter;

/** A row of a BaseListAdapter: its view type and data. */
public final class ListItem {
    private final int type;
    private final Object data;

    public ListItem(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public Object getData() {
        return data;
    }
}
