/*
 * A "check for updates" row built on CommonSettingView, with no icon. A tap with a network
 * connection toggles a VersionCheckDialog. The first tap creates and shows the dialog, and a tap
 * while it is still referenced dismisses it. A tap without a network only shows a toast.
 */
package com.iflytek.readassistant.ui.main.settings;

import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;

import com.iflytek.readassistant.ui.versioncheck.VersionCheckDialog;
import com.iflytek.ys.core.util.net.NetworkUtils;
import com.iflytek.ys.core.util.ui.DimensionUtils;
import com.iflytek.ys.core.util.toast.ToastUtils;

/**
 * 设置选项卡-版本检测
 */
public class VersionCheckSettingView extends CommonSettingView {

	/**
	 * Non-null only while a dialog from this row is open. It is cleared on dismiss, so the next
	 * tap creates a new dialog.
	 */
	VersionCheckDialog versionDialog;

	public VersionCheckSettingView(Context context) {
		this(context, null);
	}

	public VersionCheckSettingView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected final int getIconRes() {
		return 0;
	}

	@Override
	protected final String getTitle() {
		return "检查更新";
	}

	@Override
	protected final SettingItemType getItemType() {
		return SettingItemType.VERSION_UPDATE;
	}

	@Override
	protected final void onItemClick() {
		// The network is checked before anything else, so without a connection no dialog is
		// created or closed.
		if (NetworkUtils.isNetworkAvailable()) {
			// 如果版本检测dialog未创建则创建对话框，否则销毁对话框
			if (null == versionDialog) {
				versionDialog = new VersionCheckDialog(getContext());
				versionDialog.show();
				// Clears the reference however the dialog closes, for example by back press or by
				// its own buttons, so a later tap does not act on a dismissed dialog.
				versionDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
					
					@Override
					public void onDismiss(DialogInterface arg0) {
						versionDialog = null;
					}
				});
			} else {
				// Dismissing also fires the listener above, which clears the same field. Clearing
				// it here as well keeps the field null right after this line.
				versionDialog.dismiss();
				versionDialog = null;
			}
		} else {
			ToastUtils.showToast(context, "网络未连接");
		}
	}
	
	@Override
	public final int getTopMargin() {
		// Asks the containing list for a 10 dp gap above this row and for the divider of the
		// previous row to be hidden.
		return DimensionUtils.dip2px(context, 10);
	}
}
