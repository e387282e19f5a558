package com.iflytek.readassistant.dependency.base.model.cards;

/**
 * 卡片模板: how a card is laid out. The code is the card's "template" as the server and the
 * database write it.
 */
public enum StyleMapper {
    vertical;

    public String getCode() {
        return name();
    }

    public static StyleMapper fromCode(String code) {
        for (StyleMapper v : values()) {
            if (v.name().equals(code)) {
                return v;
            }
        }
        return null;
    }
}
