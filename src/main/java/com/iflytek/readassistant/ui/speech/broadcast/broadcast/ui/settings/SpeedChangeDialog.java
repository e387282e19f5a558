/*
 * A full-width dialog anchored to the bottom of the screen that holds a speed slider. onCreate
 * builds a SpeedChangeView seeded with speed and wires it to a SpeedChangeListener. That listener
 * writes each slider change back into speed and forwards it to speedListener at once. The positive
 * button reports the current speed to speedListener again, so a listener may receive the final
 * value twice.
 */
package com.iflytek.readassistant.ui.speech.broadcast.broadcast.ui.settings;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.ui.dialog.base.BaseDialog;
import com.iflytek.readassistant.ui.dialog.base.DialogContentView;
import com.iflytek.readassistant.ui.dialog.base.DialogParams;
import com.iflytek.readassistant.ui.dialog.common.TwoButtonDialog;
import com.iflytek.readassistant.ui.speech.broadcast.broadcast.ui.customview.SpeedChangeView;
import com.iflytek.readassistant.ui.speech.broadcast.broadcast.ui.customview.OnSpeedChangeListener;
import com.iflytek.ys.common.skin.manager.SkinAttrBuilder;

/**
 * 语速滑动条对话框
 * 
 */
public final class SpeedChangeDialog extends BaseDialog {

	/**
	 * 语速
	 */
	int speed;

	/**
	 * 标题
	 */
	private TextView titleView;

	/**
	 * 语速布局
	 */
	private LinearLayout speedPartLayout;

	/**
	 * 语速改变回调
	 */
	OnSpeedChangedListener speedListener;
	/**
	 * Created in the constructor so it already exists when onCreate hands it to the slider.
	 */
	private OnSpeedChangeListener seekListener;

	public SpeedChangeDialog(Context context) {
		super(context);
		this.seekListener = new SpeedChangeListener(this);
		getWindow().setWindowAnimations(R.style.BottomDialogAnimation);
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		SpeedChangeView speedChangeView = new SpeedChangeView(getContext());
		speedChangeView.setProgress(this.speed);
		speedChangeView.setOnSpeedChangeListener(this.seekListener);
		// The slider is created once per dialog view and added to the layout found in
		// createContentView.
		speedPartLayout.addView(speedChangeView);
		SkinAttrBuilder.with(speedPartLayout).apply(true);
	}

	@Override
	protected View createContentView(Context context) {
		View view = LayoutInflater.from(context).inflate(R.layout.ra_dialog_speed_change, null);
		titleView = (TextView) view.findViewById(R.id.title_text);
		speedPartLayout = (LinearLayout) view.findViewById(R.id.speed_change_part);
		return view;
	}

	@Override
	protected View createButtonSplitterView(Context context) {
		return LayoutInflater.from(context).inflate(R.layout.ra_dialog_splitter, null);
	}

	@Override
	protected DialogContentView createButtonView(Context context, DialogParams dialogParams) {
		TwoButtonDialog twoBtnDlg = new TwoButtonDialog(context, dialogParams);

		// 设置按钮为主题色

		SkinAttrBuilder.with(
				(TextView) twoBtnDlg.getContentView().findViewById(R.id.positive_btn))
				.addAttr("textColor", R.color.ra_color_main)
				.apply(false);

		// Only the negative label is overridden here; the positive label is left to
		// TwoButtonDialog.
		twoBtnDlg.setNegativeText("关闭");

		return twoBtnDlg;
	}

	public String getDialogName() {
		return "SpeedChangeDialog";
	}

	protected int getGravity() {
		return Gravity.BOTTOM;
	}

	protected boolean isFullWidth() {
		return true;
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}

	@Override
	protected void onPositiveButtonClick(View content) {
		// speed holds the last slider value, or the setSpeed value if the slider never moved.
		// Nothing is sent when no listener is set.
		if (speedListener != null) {
			speedListener.onSpeedChanged(speed);
		}

		super.onPositiveButtonClick(content);
	}

	/**
	 * This only takes effect on the slider if called before the first show(). It also changes what
	 * onPositiveButtonClick reports.
	 */
	public void setSpeed(int speed) {
		this.speed = speed;
	}

	@Override
	public void show() {
		super.show();
		// The title text and its visibility are applied again on every show.
		titleView.setText("调语速");
		titleView.setVisibility(View.VISIBLE);
	}


	public void setSpeedListener(OnSpeedChangedListener listener) {
		this.speedListener = listener;
	}
}
