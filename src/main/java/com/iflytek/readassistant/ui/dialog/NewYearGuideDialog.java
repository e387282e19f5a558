/*
 * Shows the new-year activity guide as a picture, a begin button and a close button, with no
 * header or button bar. Callers supply the alert message whose actions drive the taps, and the
 * bitmap for the picture. Showing the dialog records a view event, and dismissing it recycles the
 * bitmap.
 */
package com.iflytek.readassistant.ui.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.business.data.model2.AlertMessage;
import com.iflytek.readassistant.dependency.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.ui.dialog.base.BaseDialog;
import com.iflytek.readassistant.ui.dialog.base.DialogContentView;
import com.iflytek.readassistant.ui.dialog.base.DialogParams;

/**
 * 新年活动引导对话框
 *
 */
public final class NewYearGuideDialog extends BaseDialog {
	/**
	 * This is package-visible so that the click listener and its login callback can read the
	 * action list.
	 */
	AlertMessage alertMessage;
	private TextView beginButton;
	private ImageView closeButton;
	private ImageView picView;
	private Bitmap guideBitmap;

	private View.OnClickListener clickListener = new NewYearGuideClickListener(this);

	public NewYearGuideDialog(Context context) {
		super(context);
		// 注册事件监听器
		beginButton.setOnClickListener(clickListener);
		closeButton.setOnClickListener(clickListener);
		picView.setOnClickListener(clickListener);
	}

	@Override
	public String getDialogName() {
		return "NewYearGuideDialog";
	}

	public void setAlertMessage(AlertMessage alertMessage) {
		// A null message is ignored, so the previous message, if any, stays in place.
		if (alertMessage != null) {
			this.alertMessage = alertMessage;
		}
	}

	public void setGuideBitmap(Bitmap bitmap) {
		if (bitmap != null) {
			guideBitmap = bitmap;
			picView.setImageBitmap(guideBitmap);
		}
	}

	@Override
	protected View createHeaderView(Context context) {
		return null;
	}

	@Override
	protected DialogContentView createButtonView(Context context, DialogParams params) {
		return null;
	}

	@Override
	protected View createContentView(Context context) {
		return LayoutInflater.from(context).inflate(R.layout.ra_dialog_new_year_guide, null);
	}

	@Override
	protected void onViewCreated(View rootView) {
		beginButton = (TextView) rootView.findViewById(R.id.new_year_guide_begin_btn);
		closeButton = (ImageView) rootView.findViewById(R.id.new_year_guide_close_btn);
		picView = (ImageView) rootView.findViewById(R.id.new_year_guide_pic_part);
	}

	@Override
	protected void onContentViewCreated(View rootView) {
		super.onContentViewCreated(rootView);
	}

	@Override
	public void show() {
		super.show();
		//界面浏览上报
		DataStatisticsHelper.recordOpEvent("FT17001");
	}

	@Override
	public void dismiss() {
		super.dismiss();
		// The bitmap is recycled on every dismiss, so a fresh one must be set before the dialog is
		// shown again.
		if (guideBitmap != null) {
			guideBitmap.recycle();
		}
	}
}
