/*
 * Builds the add-article entry row by inflating its layout into itself. It attaches an
 * AddArticleClickListener to the whole row, so a tap anywhere on it records a statistic and posts
 * the current-page event.
 */
package com.iflytek.readassistant.ui.main.document.articledoc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.iflytek.readassistant.bookreader.R;

/**
 * 添加文章的入口item
 */

public class DocumentAddArticleView extends LinearLayout {
	public DocumentAddArticleView(Context context) {
		this(context, null);
	}

	public DocumentAddArticleView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public DocumentAddArticleView(Context context, AttributeSet attrs,
								  int defStyle) {
		super(context, attrs, defStyle);
		LayoutInflater.from(context).inflate(R.layout.ra_view_add_article_item,
				this);
		setOnClickListener(new AddArticleClickListener(this));
	}
}
