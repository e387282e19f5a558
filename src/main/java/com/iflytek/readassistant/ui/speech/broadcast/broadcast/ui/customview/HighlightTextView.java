/*
 * Highlighting works on the text already set: setHighlight() rebuilds it as plain text plus one
 * span in the colour from setHighlightColor().
 */
package com.iflytek.readassistant.ui.speech.broadcast.broadcast.ui.customview;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 显示一行文字，其中正在朗读的一段用高亮色显示
 */
public class HighlightTextView extends TextView {
    private int highlightColor;

    public HighlightTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHighlightColor(int color) {
        highlightColor = color;
    }

    /** 高亮当前文字中 [start, end) 的部分，超出文字的部分忽略 */
    public void setHighlight(int start, int end) {
        // toString() drops any earlier span, so each call replaces the previous highlight.
        String text = getText().toString();
        start = Math.max(start, 0);
        end = Math.min(end, text.length());
        // Clamping can empty the range: with text length 10, (8, 20) becomes (8, 10), but (12, 20)
        // becomes (12, 10) and clears the highlight.
        if (start >= end) {
            setText(text);
            return;
        }
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new ForegroundColorSpan(highlightColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(spannable);
    }
}
