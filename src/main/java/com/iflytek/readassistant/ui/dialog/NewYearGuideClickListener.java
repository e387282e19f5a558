/*
 * Dispatches taps inside the new-year guide dialog by view id. The picture routes the alert
 * message's first action and closes the dialog. The begin button hands off to a login check, whose
 * callback routes the second action. The close button only dismisses. The picture and begin paths
 * each record their own operation event before acting.
 */
package com.iflytek.readassistant.ui.dialog;

import android.view.View;

import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.business.session.LoginHelper;
import com.iflytek.readassistant.dependency.model.ActionInfo;
import com.iflytek.readassistant.dependency.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.ui.common.action.ActionRouter;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

/**
 * 对话框点击监听类
 *
 */
final class NewYearGuideClickListener implements View.OnClickListener {
	final NewYearGuideDialog dialog;

	NewYearGuideClickListener(NewYearGuideDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.new_year_guide_pic_part:
				DataStatisticsHelper.recordOpEvent("FT17003");
				if (dialog.alertMessage == null) {
					Logger.log("NewYearGuideDialog", "startAnswer()| mAlertMessage is null");
				} else {
					List<ActionInfo> actionInfoList = dialog.alertMessage.getActionInfoList();
					// Only index 0 is read, so a non-empty list is enough here, while the begin
					// path needs at least two entries.
					if (CollectionUtils.isEmpty(actionInfoList)) {
						Logger.log("NewYearGuideDialog", "startAnswer()| actionInfoList is null");
					} else {
						ActionInfo actionInfo = actionInfoList.get(0);
						if (actionInfo == null) {
							Logger.log("NewYearGuideDialog", "startAnswer()| actionInfo is null");
						} else {
							ActionRouter.route(actionInfo, "new_year_activity_dialog", "new_year_activity_dialog_content");
							dialog.dismiss();
						}
					}
				}
			break;
			// 立即答题按钮
			case R.id.new_year_guide_begin_btn:
				DataStatisticsHelper.recordOpEvent("FT17002");
				// The dialog is not dismissed here. GuideAnswerCallback closes it once the login
				// check returns, and only if it can route an action.
				LoginHelper.checkLoginWithResult(new GuideAnswerCallback(this));
				break;
			// 关闭按钮
			case R.id.new_year_guide_close_btn:
				dialog.dismiss();
				break;
			default:
				break;
		}
	}
}
