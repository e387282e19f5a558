package com.iflytek.readassistant.dependency.model;

/**
 * Which URL of an article is opened: the server's "url_policy" code.
 */
public enum UrlPolicy {
    CONTENT_URL(0);

    private final int code;

    UrlPolicy(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public static UrlPolicy fromCode(int code) {
        for (UrlPolicy v : values()) {
            if (v.code == code) {
                return v;
            }
        }
        return null;
    }
}
