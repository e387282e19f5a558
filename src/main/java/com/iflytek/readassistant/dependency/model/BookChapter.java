/*
 * Describes one chapter of a book: its id, name, content address, word count and sort number.
 * parseJson and toJson use camelCase keys identical to the field names, such as "chapterId",
 * unlike the snake_case keys of the other models here. toJsonString returns the text form of
 * toJson.
 */
package com.iflytek.readassistant.dependency.model;

import com.iflytek.ys.core.util.json.JsonSerializable;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 书籍章节实体
 *
 */
public final class BookChapter implements JsonSerializable, Serializable {

    /** 章节id **/
    private String chapterId;

    /** 章节名字 **/
    private String name;

    /** uri **/
    private String contentUrl;

    /** 章节字数 **/
    private long words;

    /** 排序号 **/
    private long sort;

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public long getWords() {
        return words;
    }

    public void setWords(long words) {
        this.words = words;
    }

    public long getSort() {
        return sort;
    }

    public void setSort(long sort) {
        this.sort = sort;
    }

    @Override
    public void parseJson(JSONObject jsonObject) {
        // A null object changes nothing; otherwise every field is replaced, with a missing string
        // becoming "" and a missing number 0.
        if (null != jsonObject) {
            chapterId = jsonObject.optString("chapterId");
            name = jsonObject.optString("name");
            contentUrl = jsonObject.optString("contentUrl");
            words = jsonObject.optLong("words");
            sort = jsonObject.optLong("sort");
        }
    }

    @Override
    public JSONObject toJson() throws JSONException {
        // Null strings are dropped by put, so a chapter with a null name is written without a
        // "name" key and reads back as "".
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("chapterId", chapterId);
        jsonObject.put("name", name);
        jsonObject.put("contentUrl", contentUrl);
        jsonObject.put("words", words);
        jsonObject.put("sort", sort);
        return jsonObject;
    }

    @Override
    public String toJsonString() throws JSONException {
        // toJson always returns a new object here, so its result is converted to text directly.
        return toJson().toString();
    }

    @Override
    public String toString() {
        return "BookChapter{" +
                "chapterId='" + chapterId + '\'' +
                ", name='" + name + '\'' +
                ", contentUrl='" + contentUrl + '\'' +
                ", words=" + words +
                ", sort=" + sort +
                '}';
    }
}
