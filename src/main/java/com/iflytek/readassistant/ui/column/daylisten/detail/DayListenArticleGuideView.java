package com.iflytek.readassistant.ui.column.daylisten.detail;

import android.content.Context;
import android.widget.TextView;

/** First row of the day listen list: how many articles were picked. */
final class DayListenArticleGuideView extends TextView {

    DayListenArticleGuideView(Context context) {
        super(context);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
    }

    void setContent(String content) {
        setText(content);
    }
}
