package com.iflytek.readassistant.dependency.base.model.novel;

import com.iflytek.ys.core.util.json.JsonSerializable;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

/**
 * 阅读(播音)进度: the chapter being read out of the book's chapters, and the paragraph reached out
 * of that chapter's paragraphs.
 */
public class ReadProgressInfo implements JsonSerializable, Serializable {
    private int chapterIndex;
    private int chapterCount;
    private int readIndex;
    private int totalCount;

    public int getChapterIndex() {
        return chapterIndex;
    }

    public void setChapterIndex(int chapterIndex) {
        this.chapterIndex = chapterIndex;
    }

    public void setChapterCount(int chapterCount) {
        this.chapterCount = chapterCount;
    }

    public int getReadIndex() {
        return readIndex;
    }

    public void setReadIndex(int readIndex) {
        this.readIndex = readIndex;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * Share of the whole book read, 0..1: the chapters before the current one plus the read part
     * of the current one. Without a chapter count, the read part of the current chapter.
     */
    public double getPercent() {
        double inChapter = totalCount > 0 ? 1.0 * readIndex / totalCount : 0;
        if (chapterCount <= 0) {
            return inChapter;
        }
        return Math.min(1.0, (chapterIndex + inChapter) / chapterCount);
    }

    @Override
    public void parseJson(JSONObject json) {
        if (json != null) {
            chapterIndex = json.optInt("chapter_index");
            chapterCount = json.optInt("chapter_count");
            readIndex = json.optInt("read_index");
            totalCount = json.optInt("total_count");
        }
    }

    public void parseJson(String json) {
        try {
            parseJson(new JSONObject(json));
        } catch (JSONException e) {
            // an unreadable progress leaves it at the start
        }
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("chapter_index", chapterIndex);
        json.put("chapter_count", chapterCount);
        json.put("read_index", readIndex);
        json.put("total_count", totalCount);
        return json;
    }

    @Override
    public String toJsonString() throws JSONException {
        return toJson().toString();
    }
}
