/*
 * Describes one chapter in whichever form its book uses: a character range, a file path with an
 * optional anchor, a content URL, or the text itself. The three factories each set the title plus
 * one of these forms, and setters fill in the rest. parseJson and toJson carry every field under
 * snake_case keys. equals and hashCode use only the range, title, file path, anchor and content
 * URL, so two chapters in the same place compare equal whatever text, link, order or sort they
 * hold.
 */
package com.iflytek.readassistant.dependency.base.model.novel;

import com.iflytek.ys.core.util.json.JsonSerializable;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

/**
 * 章节信息: a chapter of a book. A txt chapter is a character range [start, end) of the file, an
 * epub chapter a resource path (plus anchor) inside the book, an online chapter a content URL
 * and the file its text is downloaded to;
 * a chapter may also hold its text itself.
 */
public class ChapterInfo implements JsonSerializable, Serializable {
    private String title;
    /**
     * Character offsets of a txt chapter, with end exclusive; both stay 0 for chapters made by the
     * other factories.
     */
    private int start;
    private int end;
    private String filePath;
    private String anchor;
    private String content;
    private String contentUrl;
    private String linkUrl;
    /**
     * order and sort are kept through JSON but take no part in equality or hashing.
     */
    private long order;
    private long sort;

    public static ChapterInfo create(String title, int start, int end) {
        ChapterInfo info = new ChapterInfo();
        info.title = title;
        info.start = start;
        info.end = end;
        return info;
    }

    /**
     * For a file-based chapter, start and end stay 0, so two chapters of the same file differ in
     * equality only by title and by any anchor set afterwards.
     */
    public static ChapterInfo create(String title, String filePath) {
        ChapterInfo info = new ChapterInfo();
        info.title = title;
        info.filePath = filePath;
        return info;
    }

    /**
     * Because content is not compared, two such chapters with the same title are equal even if
     * their text differs.
     */
    public static ChapterInfo ofContent(String title, String content) {
        ChapterInfo info = new ChapterInfo();
        info.title = title;
        info.content = content;
        return info;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getAnchor() {
        return anchor;
    }

    public void setAnchor(String anchor) {
        this.anchor = anchor;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public long getOrder() {
        return order;
    }

    public void setOrder(long order) {
        this.order = order;
    }

    public long getSort() {
        return sort;
    }

    public void setSort(long sort) {
        this.sort = sort;
    }

    @Override
    public void parseJson(JSONObject json) {
        // A null object changes nothing. Otherwise every field is replaced, so absent keys reset
        // strings to null and numbers to 0.
        if (json != null) {
            title = json.optString("title", null);
            start = json.optInt("start");
            end = json.optInt("end");
            filePath = json.optString("file_path", null);
            anchor = json.optString("anchor", null);
            content = json.optString("content", null);
            contentUrl = json.optString("content_url", null);
            linkUrl = json.optString("link_url", null);
            order = json.optLong("order");
            sort = json.optLong("sort");
        }
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("title", title);
        json.put("start", start);
        json.put("end", end);
        // put drops null strings, so unset fields are absent from the JSON, and parseJson reads
        // them back as null.
        json.put("file_path", filePath);
        json.put("anchor", anchor);
        json.put("content", content);
        json.put("content_url", contentUrl);
        json.put("link_url", linkUrl);
        json.put("order", order);
        json.put("sort", sort);
        return json;
    }

    @Override
    public String toJsonString() throws JSONException {
        return toJson().toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ChapterInfo)) {
            return false;
        }
        ChapterInfo c = (ChapterInfo) o;
        // Example: two create("Ch 1", 0, 500) chapters stay equal after one of them gets
        // setContent or setOrder(3), because neither field is compared.
        return start == c.start && end == c.end && eq(title, c.title) && eq(filePath, c.filePath)
                && eq(anchor, c.anchor) && eq(contentUrl, c.contentUrl);
    }

    private static boolean eq(Object a, Object b) {
        // Two nulls are equal, while a null and a value are not.
        return a == null ? b == null : a.equals(b);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields equals compares, so equal chapters get equal hashes, and int
        // overflow simply wraps. For start 0 and end 500, h begins at 31*0+500 = 500.
        int h = 31 * start + end;
        h = 31 * h + (title == null ? 0 : title.hashCode());
        h = 31 * h + (filePath == null ? 0 : filePath.hashCode());
        h = 31 * h + (anchor == null ? 0 : anchor.hashCode());
        return 31 * h + (contentUrl == null ? 0 : contentUrl.hashCode());
    }
}
