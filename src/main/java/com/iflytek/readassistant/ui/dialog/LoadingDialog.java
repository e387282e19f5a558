/*
 * Shows a loading dialog with a spinning image and a hint that can be changed. The views are
 * looked up once in onViewCreated. startSpin adds an endless rotation to the image and stopSpin
 * clears it, in both cases after the base dialog's own handling.
 */
package com.iflytek.readassistant.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.ui.dialog.base.BaseDialog;

public final class LoadingDialog extends BaseDialog {

	private ImageView loadingImage;
	private TextView hintText;
	

	public LoadingDialog(Context context) {
		super(context);
	}
	
	@Override
	public String getDialogName() {
		return "LoadingDialog";
	}

	@Override
	protected View createContentView(Context context) {
		return LayoutInflater.from(context).inflate(R.layout.ra_dialog_loading, null);
	}
	
	@Override
	protected void onViewCreated(View rootView) {
		super.onViewCreated(rootView);

		hintText = (TextView) rootView.findViewById(R.id.hint_text);
		loadingImage = (ImageView)rootView.findViewById(R.id.loading_img);
	}
	
	@Override
	protected void startSpin(View contentView) {
		super.startSpin(contentView);

		// The pivot is at 0.5 of the image's own width and height, so the image turns about its
		// centre rather than its top-left corner.
		RotateAnimation animation =new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f,Animation.RELATIVE_TO_SELF, 0.5f);
		animation.setRepeatCount(Animation.INFINITE);
		animation.setInterpolator(new LinearInterpolator());
		// Being linear and infinite at 1000 ms per turn gives a steady 360 degrees per second.
		animation.setDuration(1000);
		loadingImage.startAnimation(animation);
	}
	
	@Override
	protected void stopSpin(View contentView) {
		super.stopSpin(contentView);
		loadingImage.clearAnimation();
	}
	
	/**
	 * 设置对话框提示文本
	 */
	public void setHintText(String text){
		// This needs onViewCreated to have run, because hintText is null until then.
		this.hintText.setText(text);
	}
}
