package com.iflytek.readassistant.dependency.base.model.novel;

/**
 * 小说来源: where a book comes from. The code is stored with the book (database and JSON).
 */
public enum NovelSource {
    online_public, online, file_system;

    public String getCode() {
        return name();
    }

    public static NovelSource fromCode(String code) {
        for (NovelSource v : values()) {
            if (v.name().equals(code)) {
                return v;
            }
        }
        return null;
    }
}
