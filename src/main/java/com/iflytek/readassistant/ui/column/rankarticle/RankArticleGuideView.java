/*
 * Inflates the guide row shown above the ranking articles, with the list's update date and time
 * and a play all button. The button's click goes through RankArticleGuideClickListener, which
 * reads playAllListener from this view at click time. Because of that, the listener can be set or
 * replaced after construction, as the adapter does on each bind.
 */
package com.iflytek.readassistant.ui.column.rankarticle;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.bookreader.R;
import com.iflytek.ys.core.util.common.DateUtils;

/**
 * 排行榜文章列表开头区域，包括排行榜更新时间和听全部操作
 */
public class RankArticleGuideView extends LinearLayout {
	// 排行榜更新时间相关显示项
	private TextView updateDateText, updateTimeText;
	// 播放操作按钮
	private TextView playAllButton;
	// 播放操作监听，需由外部设置
	RankArticlePlayAllListener playAllListener;
	// 播放操作点击响应
	private OnClickListener clickListener = new RankArticleGuideClickListener(this);

	public RankArticleGuideView(Context context) {
		this(context, null);
	}

	public RankArticleGuideView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RankArticleGuideView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		LayoutInflater.from(context).inflate(R.layout.ra_view_rank_article_view, this);
		// 更新时间相关内容
		updateDateText = (TextView) findViewById(R.id.rank_article_update_date_text);
		updateTimeText = (TextView) findViewById(R.id.rank_article_update_time_text);
		// 播放操作按钮
		playAllButton = (TextView) findViewById(R.id.rank_article_play_all_btn);
		playAllButton.setOnClickListener(clickListener);
	}

	/**
	 * 设置更新日期项内容，包括月日和时分说明
	 */
	public final void setUpdateDate(long updateDate) {
		// One timestamp feeds both texts. For example, an afternoon update on the 5th of March
		// shows 03月05日 in the date text and 14:30更新 in the time text.
		String monthDayStr = DateUtils.format(updateDate, "MM月dd日");
		String hourminStr = DateUtils.format(updateDate, "HH:mm");
		updateDateText.setText(monthDayStr);
		updateTimeText.setText(hourminStr + "更新");
	}

	/**
	 * 设置听全部操作响应监听
	 */
	public final void setPlayAllListener(RankArticlePlayAllListener listener) {
		playAllListener = listener;
	}

}
