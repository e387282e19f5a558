/*
 * Wraps a plain audio address as a Readable. The title and URL are set from outside, and there is
 * no text content, subtitle or playlist item. The object always reports itself available. Progress
 * lives only in this object's readPercent field, which is updated from the broadcast index and the
 * total count. Equality and hash use only the title and URL, so two instances with the same pair
 * match even when their progress differs.
 */
package com.iflytek.readassistant.business.speech.document.readable;

import com.iflytek.readassistant.business.data.model.PlayListItem;

/**
 * 通过音频URL播放的可朗读对象
 */
public final class CommonAudioReadable extends Readable {

    protected String title;
    protected String readUrl;
    /**
     * Fraction read, which stays 0 until updateReadPercent runs; it is not part of equals or
     * hashCode.
     */
    protected double readPercent;

    @Override
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String getSubtitle() {
        return null;
    }

    @Override
    public String getContent() {
        return null;
    }

    @Override
    public double getReadPercent() {
        return readPercent;
    }

    @Override
    public String getReadUrl() {
        return readUrl;
    }

    public void setReadUrl(String readUrl) {
        this.readUrl = readUrl;
    }

    @Override
    public void updateReadPercent(int currentBroadcastIndex, int totalCount) {
        // The 1.0 factor forces double division, so index 3 of 12 gives 0.25 rather than the
        // integer 0.
        this.readPercent = 1.0 * currentBroadcastIndex / totalCount;
    }

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public PlayListItem getDataItem() {
        return null;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        CommonAudioReadable that = (CommonAudioReadable) o;

        if (title != null ? !title.equals(that.title) : that.title != null)
            return false;
        return readUrl != null ? readUrl.equals(that.readUrl) : that.readUrl == null;

    }

    @Override
    public int hashCode() {
        int result = title != null ? title.hashCode() : 0;
        result = 31 * result + (readUrl != null ? readUrl.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "CommonAudioReadable{" +
                "mTitle='" + title + '\'' +
                ", mReadUrl='" + readUrl + '\'' +
                ", mReadPercent=" + readPercent +
                '}';
    }
}
