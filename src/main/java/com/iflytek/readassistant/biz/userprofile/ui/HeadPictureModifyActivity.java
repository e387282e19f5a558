/*
 * Shows an image, from a file path given in the launching intent, in a crop view under a frame
 * overlay, and uploads the cropped area as the new head picture. onCreate wires the back, close
 * and confirm buttons to small listener classes and builds its presenter with an account model.
 * Confirm crops to the overlay frame and passes the result and uploadCallback to the presenter.
 * That callback later closes the loading dialog and then either finishes the screen or deletes the
 * cached avatar. progressDialog is shared with the dismiss listener and the callback.
 */
package com.iflytek.readassistant.biz.userprofile.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.iflytek.readassistant.biz.ocr.ui.crop.CropView;
import com.iflytek.readassistant.biz.ocr.ui.crop.FrameOverlayView;
import com.iflytek.readassistant.biz.userprofile.model.AccountModelImpl;
import com.iflytek.readassistant.biz.userprofile.presenter.HeadPictureModifier;
import com.iflytek.readassistant.biz.userprofile.presenter.HeadPictureModifyPresenter;
import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.ui.common.BaseActivity;
import com.iflytek.readassistant.ui.dialog.LoadingDialog;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.util.common.StringUtils;

/**
 * 裁剪头像图片界面
 *
 */
public class HeadPictureModifyActivity extends BaseActivity implements HeadPictureView {

	/**
	 * Intent extra holding the path of the image to crop; a missing or empty value closes the
	 * screen.
	 */
	private static final String KEY_FILE_PATH = "filePath";

	private String filePath;
	CropView cropView;
	FrameOverlayView overlayView;
	private View closeButton;
	private View confirmButton;

	LoadingDialog progressDialog;

	HeadPictureModifier presenter;

	ResultCallback<Object> uploadCallback = new HeadPictureUploadCallback(this);

	private View.OnClickListener clickListener = new HeadPictureClickListener(this);

	@Override
	public void setPresenter(HeadPictureModifier presenter) {
		this.presenter = presenter;
	}

	@Override
	public void setData(Void data) {

	}

	@Override
	protected boolean useDefaultStatusBar() {
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ra_activity_head_picture_modify);

		// Stays true unless the intent carries a non-empty path, so a null intent and an empty
		// extra both end in the error branch.
		boolean paramInValid = true;

		Intent intent = getIntent();
		if (intent != null) {
			String path = intent.getStringExtra(KEY_FILE_PATH);
			if (!StringUtils.isEmpty((CharSequence) path)) {
				filePath = path;
				paramInValid = false;
			}
		}

		if (paramInValid) {
			showToast("参数不正确");
			finish();
			// Returning here skips all view wiring and presenter setup, so nothing is set up for
			// an invalid launch.
			return;
		}

		// 返回按钮
		findViewById(R.id.imgview_back_btn).setOnClickListener(new HeadPictureBackListener(this));

		cropView = (CropView) findViewById(R.id.crop_view);
		overlayView = (FrameOverlayView) findViewById(R.id.overlay_view);
		overlayView.initFrame();
		closeButton = findViewById(R.id.close_button);
		confirmButton = findViewById(R.id.confirm_button);

		closeButton.setOnClickListener(clickListener);
		confirmButton.setOnClickListener(clickListener);
		cropView.setFilePath(filePath);

		presenter = new HeadPictureModifyPresenter();

		presenter.setModel(new AccountModelImpl());
		presenter.setView(this);
	}

	@Override
	public void showProgressDialog() {
		// Only one dialog at a time: a call while progressDialog is set does nothing.
		if (progressDialog == null) {
			progressDialog = new LoadingDialog(this);
			progressDialog.setHintText("正在上传");
			progressDialog.setOnDismissListener(new HeadPictureDismissListener(this));
			progressDialog.show();
		}
	}

	public void dismissProgressDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
			// The reference is cleared here as well as in HeadPictureDismissListener, so a later
			// showProgressDialog call builds a fresh dialog.
			progressDialog = null;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
