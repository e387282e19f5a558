/*
 * Runs after the begin button's login check returns. It routes the second action of the dialog's
 * alert message and then closes the dialog. The login result is never read. A missing message, a
 * short list or a null entry only logs, and the dialog stays open.
 */
package com.iflytek.readassistant.ui.dialog;

import com.iflytek.readassistant.business.session.LoginResultCallback;
import com.iflytek.readassistant.dependency.model.ActionInfo;
import com.iflytek.readassistant.ui.common.action.ActionRouter;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

final class GuideAnswerCallback implements LoginResultCallback {

	final NewYearGuideClickListener parent;

	GuideAnswerCallback(NewYearGuideClickListener parent) {
		this.parent = parent;
	}

	/**
	 * 无论回调结果如何都开始答题。
	 */
	@Override
	public void onResult(boolean hasLogin) {
		if (parent.dialog.alertMessage == null) {
			Logger.log("NewYearGuideDialog", "startAnswer()| mAlertMessage is null");
		} else {
			List<ActionInfo> actionInfoList = parent.dialog.alertMessage.getActionInfoList();
			// Index 1 is read below, so at least two actions are needed, and a list with one item
			// is rejected here.
			if (CollectionUtils.isEmpty(actionInfoList) || actionInfoList.size() < 2) {
				Logger.log("NewYearGuideDialog", "startAnswer()| actionInfoList is null");
			} else {
				ActionInfo actionInfo = actionInfoList.get(1);
				if (actionInfo == null) {
					Logger.log("NewYearGuideDialog", "startAnswer()| actionInfo is null");
				} else {
					ActionRouter.route(actionInfo, "new_year_activity_dialog", "new_year_activity_dialog_answer_btn");
					parent.dialog.dismiss();
				}
			}
		}
	}
}
