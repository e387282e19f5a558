/* Stand-in for the maker's core library JSON model interface (com.iflytek.ys.core), not available here. */
package com.iflytek.ys.core.util.json;

import org.json.JSONException;
import org.json.JSONObject;

public interface JsonSerializable {
    void parseJson(JSONObject json) throws JSONException;

    JSONObject toJson() throws JSONException;

    String toJsonString() throws JSONException;
}
