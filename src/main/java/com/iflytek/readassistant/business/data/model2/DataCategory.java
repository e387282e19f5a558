/*
 * Serializable title and URL pair, set through setters and held in AlertMessage's category list.
 */
package com.iflytek.readassistant.business.data.model2;

import java.io.Serializable;

public final class DataCategory implements Serializable {
    private String title;
    private String url;

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setUrl(String url) {
        this.url = url;
    }
}
