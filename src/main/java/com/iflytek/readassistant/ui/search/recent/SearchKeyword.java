/*
 * Wraps one keyword string that round-trips through a JSON object under the key "keyword".
 */
package com.iflytek.readassistant.ui.search.recent;

import org.json.JSONException;
import org.json.JSONObject;

/** A keyword of the recent search list; equal keywords are one entry. */
public class SearchKeyword {
    private String keyword;

    public SearchKeyword() {
    }

    public SearchKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getKeyword() {
        return keyword;
    }

    public void parseJson(JSONObject json) {
        // A null object or an absent key gives a null keyword.
        keyword = json == null ? null : json.optString("keyword", null);
    }

    public JSONObject toJson() throws JSONException {
        return new JSONObject().put("keyword", keyword);
    }

    @Override
    public boolean equals(Object o) {
        // Equality and hashCode use only the keyword text, and a null keyword equals no object.
        return o instanceof SearchKeyword && keyword != null && keyword.equals(((SearchKeyword) o).keyword);
    }

    @Override
    public int hashCode() {
        return keyword == null ? 0 : keyword.hashCode();
    }
}
