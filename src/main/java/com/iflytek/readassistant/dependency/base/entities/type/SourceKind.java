package com.iflytek.readassistant.dependency.base.entities.type;

/**
 * 数据来源分类: the id prefix that tells server items ("st_") from local ones made from a URL
 * ("url_"); see IdPrefixUtils.
 */
public enum SourceKind {
    LOCAL("url_"), SERVER("st_");

    private final String prefix;

    SourceKind(String prefix) {
        this.prefix = prefix;
    }

    public String getPrefix() {
        return prefix;
    }
}
