/*
 * Holds one entry of the server's offline voice package list, filled field by field through
 * setters. Only speaker and url have getters, so id, name, size and md5 are stored but cannot be
 * read back through this class.
 */
package com.iflytek.readassistant.business.offline.model;

import com.iflytek.readassistant.dependency.model.SpeakerInfo;

/** An offline voice package as the server lists it: its speaker and where to download it. */
public final class OfflineEntryModel {
    /**
     * There is no constructor taking values, so every field stays null or 0 until its setter is
     * called.
     */
    private SpeakerInfo speaker;
    private String id;
    private String name;
    private long size;
    private String url;
    private String md5;

    public SpeakerInfo getSpeaker() {
        return speaker;
    }

    public String getUrl() {
        return url;
    }

    public void setSpeaker(SpeakerInfo speaker) {
        this.speaker = speaker;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }
}
