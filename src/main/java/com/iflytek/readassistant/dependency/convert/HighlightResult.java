/*
 * Pairs a search text's tag-free form with its HTML-highlighted form; both start as empty strings,
 * not null.
 */
package com.iflytek.readassistant.dependency.convert;

/**
 * 搜索结果中的高亮结果
 *
 */
public final class HighlightResult {

    /**
     * 不带html标签的原始数据
     */
    public String plainText;

    /**
     * 带html标签的高亮数据
     */
    public String highlightedText;

    public HighlightResult() {
        highlightedText = "";
        plainText = "";
    }

}
