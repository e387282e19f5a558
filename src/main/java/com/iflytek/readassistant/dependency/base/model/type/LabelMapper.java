package com.iflytek.readassistant.dependency.base.model.type;

/**
 * 卡片类型: what a card of a feed holds. The code is the card's "type" as the server and the
 * database write it.
 */
public enum LabelMapper {
    article, listen, theme, local_novel;

    public String getCode() {
        return name();
    }

    public static LabelMapper fromCode(String code) {
        for (LabelMapper v : values()) {
            if (v.name().equals(code)) {
                return v;
            }
        }
        return null;
    }
}
