/*
 * Base presenter for every share dialog. initialize stores the context, data, config and result
 * callback, then opens the view and lists the config's targets. handleItemClick is the entry point
 * when a target is picked: it logs the platform, then checks network, login, phone binding and app
 * installation in that order. It requests storage permission for the two QQ targets and otherwise
 * calls the subclass's shareContent. Subclasses set the login and binding requirements, and
 * checkPhoneBound lets package callbacks reuse the private binding check.
 */
package com.iflytek.readassistant.biz.share.presenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.iflytek.readassistant.dependency.base.model.UserInfo;
import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.biz.share.data.ShareData;
import com.iflytek.readassistant.biz.share.model.ShareModel;
import com.iflytek.readassistant.biz.share.ui.ShareDialogView;
import com.iflytek.readassistant.business.permission.PermissionHelper;
import com.iflytek.readassistant.business.session.LoginHelper;
import com.iflytek.readassistant.business.session.UserSessionAccess;
import com.iflytek.readassistant.dependency.base.presenter.BasePresenter;
import com.iflytek.readassistant.dependency.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.EventExtraBuilder;
import com.iflytek.readassistant.route.share.ShareCallback;
import com.iflytek.readassistant.route.share.config.ShareConfig;
import com.iflytek.ys.common.share.model.ShareActivityInfo;
import com.iflytek.ys.common.share.model.ShareMedia;
import com.iflytek.ys.common.share.util.QQUtils;
import com.iflytek.ys.common.share.util.WechatUtils;
import com.iflytek.ys.common.share.util.WeiboUtils;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.net.NetworkUtils;

/**
 * 分享功能基类
 */
public abstract class SharePresenter extends BasePresenter<ShareModel, ShareDialogView>
		implements SharePresenter2 {
	protected Context context;
	protected ShareData shareData;
	protected ShareConfig shareInfo;
	protected ShareCallback resultCallback;

	/**
	 * getLogTag runs during field initialization, before any subclass constructor body, so
	 * overrides must return a constant and must not read subclass fields.
	 */
	private final String logTag = getLogTag();

	// 供同包回调类检查手机号绑定
	static boolean checkPhoneBound(SharePresenter presenter) {
		return presenter.ensurePhoneBound();
	}

	@Override
	public void initialize(Context context, ShareData shareData, ShareConfig shareInfo, ShareCallback callback) {
		this.context = context;
		this.shareData = shareData;
		this.shareInfo = shareInfo;
		this.resultCallback = callback;
		// A null view skips all UI work, and a null shareInfo opens the dialog without items.
		if (view != null) {
			view.showDialog();
			if (shareInfo != null) {
				//设置要显示的分享的item
				view.showShareItems(shareInfo.getActivityInfoList());
			}
		}
	}

	@Override
	public final void handleItemClick(ShareActivityInfo shareActivityInfo) {
		if (shareActivityInfo == null) {
			Logger.d(logTag, "handleItemClick() | shareActivityInfo is null");
			return;
		}

		// 点击分享按钮记录的日志
		ShareMedia media = shareActivityInfo.getShareMedia();
		// Maps the target to a statistics code: WX_TIME_LINE 0, WX_FRIEND 1, WB 2, QQ_FRIEND 3,
		// QQ_QZONE 4 and anything else -1. The event is recorded before any check, so it fires
		// even when the share later stops.
		String platform = "-1";
		if (ShareMedia.WX_TIME_LINE == media) {
			platform = "0";
		} else if (ShareMedia.WX_FRIEND == media) {
			platform = "1";
		} else if (ShareMedia.WB == media) {
			platform = "2";
		} else if (ShareMedia.QQ_FRIEND == media) {
			platform = "3";
		} else if (ShareMedia.QQ_QZONE == media) {
			platform = "4";
		}
		DataStatisticsHelper.recordOpEvent("FT09001",
				EventExtraBuilder.create().setExtra("d_share_platform", platform));

		if (!NetworkUtils.isNetworkAvailable()) {
			Logger.d(logTag, "handleItemClick() | no network");
			showError("网络未连接");
			return;
		}

		// An anonymous user on a presenter that requires login is sent to login, and the share
		// stops here. Otherwise the share continues only when binding is not required or
		// ensurePhoneBound returns true; when it returns false it has already shown the bind
		// dialog.
		if (requiresLogin() && UserSessionAccess.getSession().isAnonymous()) {
			//需要登录操作并且未登录时，提示登录
			UserSessionAccess.getSession().login(context, new ShareLoginCallback(this));
		} else if (!requiresBind() || ensurePhoneBound()) {
			// 如果不需要绑定手机号，或已绑定时
			boolean installed;
			if (shareActivityInfo == null) {
				installed = false;
			} else {
				// Only WB, the two WX targets and the two QQ targets are checked for installation;
				// any other target counts as installed.
				ShareMedia targetMedia = shareActivityInfo.getShareMedia();
				if (ShareMedia.WB == targetMedia) {
					installed = WeiboUtils.isInstalled(context);
				} else if (ShareMedia.WX_FRIEND == targetMedia || ShareMedia.WX_TIME_LINE == targetMedia) {
					installed = WechatUtils.isInstalled(context, shareActivityInfo.getAppId());
				} else if (ShareMedia.QQ_FRIEND == targetMedia || ShareMedia.QQ_QZONE == targetMedia) {
					installed = QQUtils.isInstalled(context);
				} else {
					installed = true;
				}
			}
			if (!installed) {
				showError("未安装该应用");
				return;
			}
			// QQ targets wait for storage permission, and ShareAuthCallback continues from there.
			if (ShareMedia.QQ_QZONE == media || ShareMedia.QQ_FRIEND == media) {
				// 分享到QQ(空间)前先申请存储权限
				PermissionHelper.requestStoragePermission(context, new ShareAuthCallback(this, shareActivityInfo));
			} else {
				shareContent(shareActivityInfo);
			}
		}
	}

	protected abstract void shareContent(ShareActivityInfo shareActivityInfo);

	protected abstract boolean requiresLogin();

	protected abstract boolean requiresBind();

	protected abstract String getLogTag();

	protected final void setTitle(String title) {
		if (view != null) {
			view.setTitle(title);
		}
	}

	protected final void showLoading() {
		if (view != null) {
			view.showLoading();
		}
	}

	protected final void hideLoading() {
		if (view != null) {
			view.hideLoading();
		}
	}

	/**
	 * Passes msg, which may be null, to the result callback when one is set, then closes the
	 * dialog. Subclasses call this after their share call and with the server's subtitle.
	 */
	protected final void notifyShareFailed(String msg) {
		if (resultCallback != null) {
			resultCallback.onShareResult(msg);
		}
		if (view != null) {
			view.dismissDialog();
		}
	}

	/**
	 * 确保绑定手机号
	 * 如果已经绑定了手机号，则直接返回true， 否则返回false
	 *
	 */
	private boolean ensurePhoneBound() {
		UserInfo user = UserSessionAccess.getSession().getUserInfo();
		boolean boundPhone = true;
		// 在未绑定手机号的时候需要显示绑定手机号的弹窗
		if (user != null && TextUtils.isEmpty(user.getPhoneNumber())) {
			String msgTemplate = context.getResources().getString(R.string.bind_phone_hint);
			String msg = String.format(msgTemplate, context.getResources().getString(R.string.readassistant_app));
			LoginHelper.showBindPhoneDialog((Activity) context, msg);
			boundPhone = false;
		}

		return boundPhone;
	}
}
