/* Stand-in for the maker's common library share content (com.iflytek.ys.common.share), not available here. */
package com.iflytek.ys.common.share.entity;

/** A web page to share. */
public class ShareWebPageInfo {
    private String title;
    private String url;
    private String text;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
