/*
 * Shows the local-document top bar: a text line that callers set through setGuideText, and a
 * delete-all button. The constructor lays children out vertically and centered, inflates the
 * layout into itself, and attaches a FileGuideLineClickListener to the button, which opens the
 * batch delete screen.
 */
package com.iflytek.readassistant.ui.main.document.articledoc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.bookreader.R;

/**
 * 本地文档topbar
 *
 */
public class FileGuideLineView extends LinearLayout {
	private TextView guideLineText;
	/*一键全删*/
	private View deleteAllButton;

	public FileGuideLineView(Context context) {
		this(context, null);
	}
	public FileGuideLineView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	public FileGuideLineView(Context context, AttributeSet attrs,
							 int defStyle) {
		super(context, attrs, defStyle);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER_VERTICAL);
		LayoutInflater.from(context).inflate(R.layout.ra_view_file_guide_line, this);
		guideLineText = (TextView) findViewById(R.id.guide_line_text);
		deleteAllButton = findViewById(R.id.btn_delete_all_docs);
		deleteAllButton.setOnClickListener(new FileGuideLineClickListener(this));
	}

	/*设置文本*/
	public final void setGuideText(String guideText){
		guideLineText.setText(guideText);
	}
}
