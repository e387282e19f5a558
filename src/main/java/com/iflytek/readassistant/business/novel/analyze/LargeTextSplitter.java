/*
 * Cuts a large text into paragraphs no longer than maxLength and lets a SplitCursor group them
 * back into pages. split first breaks the text at each newline, then cuts any line over maxLength
 * at a punctuation mark near its end, or hard at maxLength when none is found. Each Paragraph
 * remembers the separator that preceded it so pages can rejoin the text. The stored cursor is
 * replaced whenever the paragraph list is rebuilt or cleared, because its indexes refer to the old
 * list.
 */
package com.iflytek.readassistant.business.novel.analyze;

import android.text.TextUtils;

import com.iflytek.ys.core.util.common.CharUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 大文本切分器
 */
public final class LargeTextSplitter {

    private String separator;
    /**
     * Upper bound on paragraph length in split and on page length in SplitCursor.next. It is 500
     * by default and 1000 after resetMaxLength, which affects only later splits and pages.
     */
    int maxLength;
    List<Paragraph> paragraphs;
    private SplitCursor cursor;


    public LargeTextSplitter() {
        separator = "\n";
        maxLength = 500;
        paragraphs = new ArrayList<Paragraph>();
        cursor = new SplitCursor(this);
    }


    /**
     * 切分字符串,得到段落list
     *
     * @param largeText 待切分文本
     */
    public final void split(String largeText) {
        // 重置分段中间状态
        paragraphs.clear();
        cursor = new SplitCursor(this);
        if (TextUtils.isEmpty(largeText)) {
            if (Logger.isDebug()) {
                Logger.debug("LargeTxtSplitter", "split() largeText is empty, return");
            }
            return;
        } else {
            if (Logger.isDebug()) {
                Logger.debug("LargeTxtSplitter", "split() largeText length = " + largeText.length());
            }
        }
        //按照\n分割小段落
        String[] paras = largeText.split(separator);

        if (Logger.isDebug()) {
            Logger.debug("LargeTxtSplitter", "split() split with '\n', split " + paras.length + " paragraphs");
        }
        int normalCount = 0;
        int largeCount = 0;

        // 拆分超长段落
        for (int currentPosition = 0; currentPosition < paras.length; currentPosition++) {
            String paraStr = paras[currentPosition];
            if (paraStr.length() <= maxLength) {//如果小于拆分字段长度,将当前段落添加到段落集列表
                Paragraph para = new Paragraph(this, paraStr);
                para.setSeparator(separator);
                addParagraph(para, true);
                normalCount++;
                continue;
            }
            //段落过长, 需要进行拆分成几段
            //需要切分的数据取决于MaxLength的长度
            String curSeparator = separator;
            while (paraStr.length() > maxLength) {
                // 最大切分位置
                int splitPos = maxLength - 1;
                // The search covers the last 100 positions before the cut: with maxLength 500,
                // indexes 499 down to 400 are scanned, and index 399 is not.
                int minSplitAnchor = maxLength - 1 - 100;
                // 从后向前找,优先找 逗号, 句号, 冒号, 顿号等
                boolean findFlag = false;
                //切分点
                int needSplitIndex = splitPos;
                for (; needSplitIndex > minSplitAnchor; needSplitIndex--) {
                    findFlag = CharUtils.isPunctuation(paraStr.charAt(needSplitIndex));
                    if (findFlag) {
                        break;
                    }
                }

                if (findFlag) {//找到符号可以作为标记
                    // The punctuation mark is left out of both pieces and becomes the next piece's
                    // separator; a comma at index 450 yields a 450-character piece, and the rest
                    // starts at index 451.
                    Paragraph part = new Paragraph(this, paraStr.substring(0, needSplitIndex));
                    part.setSeparator(curSeparator);
                    addParagraph(part, false);
                    curSeparator = "" + paraStr.charAt(needSplitIndex);
                    paraStr = paraStr.substring(needSplitIndex + 1);
                } else {//没有找到分隔符, 按最大长度切分
                    // A hard cut leaves no character between the pieces, so the next piece gets an
                    // empty separator.
                    Paragraph part = new Paragraph(this, paraStr.substring(0, maxLength));
                    part.setSeparator(curSeparator);
                    addParagraph(part, false);
                    curSeparator = "";
                    paraStr = paraStr.substring(maxLength);
                }
            }
            // The remainder is now at most maxLength; it is empty only when the last cut used up
            // the text, and then nothing is added.
            if (!paraStr.isEmpty()) {// 最后的结尾数据.
                Paragraph part = new Paragraph(this, paraStr);
                part.setSeparator(curSeparator);
                addParagraph(part, false);
            }
            largeCount++;
        }
        if (Logger.isDebug()) {
            Logger.debug("LargeTxtSplitter", "split() normal count = " + normalCount + ", largeCount = "
                    + largeCount + " final count = " + paragraphs.size());
        }

    }


    private void addParagraph(Paragraph paragraph, boolean isABigPart) {
        int index = paragraphs.size();
        if (Logger.isDebug()) {
            String text = paragraph.getText();
            String prefix = text.substring(0, text.length() > 10 ? 10 : text.length());
            Logger.debug("LargeTxtSplitter", "add() paragraph " + index + " first sentence = '" + prefix
                    + "' isFull = " + isABigPart);
        }

        paragraphs.add(paragraph);
    }


    /**
     * 清空段落列表
     */
    public final void clear() {
        paragraphs.clear();
        cursor = new SplitCursor(this);
    }

    /**
     * 重置分段的最大长度
     */
    public final void resetMaxLength() {
        maxLength = 1000;
    }

    /**
     * 分析总页数
     */
    public final int countPages() {
        int pageCount = 0;
        // A separate cursor counts from the first paragraph, so the stored reading cursor keeps
        // its position.
        SplitCursor cursor = new SplitCursor(this);
        while (cursor.hasNext()) {
            cursor.next();
            pageCount++;
        }
        return pageCount;
    }

    public final SplitCursor getCursor() {
        return cursor;
    }

    /**
     * Lets a caller restore a position saved with SplitCursor.copy.
     */
    public final void setCursor(SplitCursor cursor) {
        this.cursor = cursor;
    }
}
