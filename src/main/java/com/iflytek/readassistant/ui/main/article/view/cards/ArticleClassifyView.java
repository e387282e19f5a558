/*
 * Header row for the article list that shows a day label for a timestamp and forwards taps on its
 * play area to an optional ArticleAction. Clicks go through a ClassifyClickListener, which reads
 * playListener at click time, so the listener may be set after construction.
 */
package com.iflytek.readassistant.ui.main.article.view.cards;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.bookreader.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * 列表中，文章分类栏
 *
 */
public final class ArticleClassifyView extends FrameLayout {

    private long timestamp;

    private TextView timeTextView;

    private LinearLayout playBtnPart;

    ArticleAction playListener;

    private View.OnClickListener clickListener = new ClassifyClickListener(this);

    public ArticleClassifyView(@NonNull Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.ra_view_list_article_classify, this);
        timeTextView = (TextView) findViewById(R.id.article_classify_time_textview);
        playBtnPart = (LinearLayout) findViewById(R.id.article_classify_play_btn_part);
        playBtnPart.setOnClickListener(clickListener);
    }

    public final void setTimestamp(long timestamp) {
        this.timestamp = timestamp;

        if (null == timeTextView) {
            return;
        }

        // A zero timestamp hides the label and leaves the previous text in place.
        if (0 == timestamp) {
            timeTextView.setVisibility(GONE);
            return;
        }

        // Local midnight of today and of yesterday are built by keeping the date fields and
        // zeroing hour, minute and second. A timestamp at or after today's midnight, including a
        // future one, reads 今天; one between the two midnights reads 昨天; anything earlier is shown
        // as month-day.
        Calendar today = new GregorianCalendar();
        today.set(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DATE),
                0, 0, 0);
        long todayStartInMillis = today.getTimeInMillis();

        Calendar yesterday = new GregorianCalendar();
        // Subtracting one from DATE relies on the lenient calendar rolling over, e.g. on March 1
        // day 0 becomes the last day of February.
        yesterday.set(yesterday.get(Calendar.YEAR), yesterday.get(Calendar.MONTH), yesterday.get(Calendar.DATE) - 1,
                0, 0, 0);
        long yesterdayStartInMillis = yesterday.getTimeInMillis();

        String result;
        if (timestamp >= todayStartInMillis) {
            result = "今天";
        } else if (timestamp >= yesterdayStartInMillis) {
            result = "昨天";
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
            result = sdf.format(timestamp);
        }

        timeTextView.setVisibility(VISIBLE);
        timeTextView.setText(result);
    }

    public final void setPlayListener(ArticleAction listener) {
        this.playListener = listener;
    }
}
