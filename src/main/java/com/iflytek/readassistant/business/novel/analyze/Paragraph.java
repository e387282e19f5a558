/*
 * Holds one piece of split text with the separator that preceded it in the source: a newline at a
 * line start, the punctuation mark removed at a cut, or an empty string after a hard cut. split
 * sets it before every paragraph is added.
 */
package com.iflytek.readassistant.business.novel.analyze;

/**
 * 图书段落对象
 */
final class Paragraph {
    final LargeTextSplitter splitter;
    // 前一个的分隔符标志
    private String separator;
    // 文本信息
    private String text;

    /**
     * 图书段落
     *
     * @param text 内容
     */
    public Paragraph(LargeTextSplitter splitter, String text) {
        this.splitter = splitter;
        this.text = text;
    }

    /**
     * 文本内容
     */
    public final String getText() {
        return text;
    }

    public final String getSeparator() {
        return separator;
    }

    public final void setSeparator(String separator) {
        this.separator = separator;
    }

}
