package com.iflytek.readassistant.business.data.model.common;

/** A data category of the server's lists: its id and name. */
public final class DataCategory {

    private String id;
    private String name;

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
