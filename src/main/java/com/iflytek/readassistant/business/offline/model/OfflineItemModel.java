/*
 * Holds the detail record of one offline voice resource, filled field by field through setters.
 * The class has no getters, so none of its values can be read back through it, and no field is
 * checked or derived from another.
 */
package com.iflytek.readassistant.business.offline.model;

import com.iflytek.readassistant.dependency.model.ImageData;
import com.iflytek.readassistant.dependency.model.SpeakerInfo;

/** An offline voice resource in detail: speaker, sample and resource pictures, version. */
public final class OfflineItemModel {
    private String id;
    private String name;
    private SpeakerInfo speaker;
    /**
     * The sample and resource pictures are separate ImageData fields, set independently, and
     * either can be left null.
     */
    private ImageData sample;
    private ImageData resource;
    private long size;
    private String url;
    private String version;
    private String md5;
    private String description;
    /**
     * Like size, this stays 0 if setUpdateTime is never called.
     */
    private long updateTime;

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSpeaker(SpeakerInfo speaker) {
        this.speaker = speaker;
    }

    public void setSample(ImageData sample) {
        this.sample = sample;
    }

    public void setResource(ImageData resource) {
        this.resource = resource;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
