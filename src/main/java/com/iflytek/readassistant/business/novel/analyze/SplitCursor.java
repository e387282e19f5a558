/*
 * Walks the splitter's paragraph list page by page: each next call joins as many following
 * paragraphs as fit in maxLength and records the covered index range. startIndex and endIndex
 * start at -1 so that the first page begins at paragraph 0.
 */
package com.iflytek.readassistant.business.novel.analyze;

/**
 * 分页游标驱动器
 */
public final class SplitCursor {

    final LargeTextSplitter splitter;
    //起始段落索引
    private int startIndex;
    //结束段落索引
    private int endIndex;

    private int start;
    private String text;

    public SplitCursor(LargeTextSplitter splitter) {
        this.splitter = splitter;
        this.startIndex = -1;
        this.endIndex = -1;
    }

    /**
     * @return 返回起始位置
     */
    public final int getStart() {
        return this.start;
    }

    /**
     * 是否还有下一页
     */
    public final boolean hasNext() {
        boolean rst = false;
        if (!this.splitter.paragraphs.isEmpty()) {
            int startIndex = this.endIndex + 1;
            rst = (startIndex >= 0 && startIndex < splitter.paragraphs.size());
        }
        return rst;
    }

    /**
     * 获取text信息
     */
    public final String next() {
        if (hasNext()) {
            this.startIndex = this.endIndex + 1;// 获取next坐标后移
            int pos = this.startIndex;
            StringBuilder builder = new StringBuilder();
            // 当页字符串没有达到最大长度时, 不断累计
            while (pos < splitter.paragraphs.size()) {
                Paragraph para = splitter.paragraphs.get(pos);
                // The first paragraph of a page is taken whole and without its separator, so every
                // page holds at least one paragraph and the cursor always advances.
                if (builder.length() == 0) {
                    builder.append(para.getText());
                } else if (builder.length() + para.getText().length() + para.getSeparator().length() > splitter.maxLength) {
                    //当前段落, 累计字符串盖度超过了最大长度 则停止
                    break;
                } else {
                    builder.append(para.getSeparator()).append(para.getText());
                }
                pos++;
            }
            // With maxLength 500, "\n" separators and paragraph lengths 200, 250 and 100: the page
            // takes 200, then 200 + 250 + 1 = 451 fits, then 451 + 100 + 1 = 552 does not. The
            // page therefore covers paragraphs 0 to 1, and endIndex becomes 1.
            this.endIndex = pos - 1;// 获取text最后的坐标.
            // start adds one per earlier paragraph to their text lengths; for the next page in
            // that example it is 2 + 200 + 250 = 452.
            this.start = this.startIndex;
            // 累积 offset 索引的值.
            for (int index = 0; index < this.startIndex; ++index) {
                Paragraph para = splitter.paragraphs.get(index);
                this.start += para.getText().length();
            }
            this.text = builder.toString();
            return this.text;
        } else {
            return null;
        }
    }

    /**
     * 获取当前段落信息
     */
    public final String getText() {
        return text;
    }


    /**
     * 复制
     */
    public final SplitCursor copy() {

        // The copy shares the splitter but has its own indexes, so advancing it leaves this cursor
        // unchanged.
        SplitCursor newCursor = new SplitCursor(this.splitter);
        newCursor.startIndex = this.startIndex;
        newCursor.endIndex = this.endIndex;
        newCursor.start = this.start;
        newCursor.text = this.text;
        return newCursor;
    }

}
