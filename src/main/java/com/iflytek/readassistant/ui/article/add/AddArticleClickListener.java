/*
 * Handles clicks on the add-article screen by view id. The copy-read part opens a help page in the
 * in-app browser, and the edit part opens ArticleEditActivity. The photo button checks the OCR
 * quota before asking for camera permission. Each branch first records a statistics event. With no
 * OCR uses left, a MessageDialog is shown whose cancel button only dismisses it. Otherwise a
 * CameraPermissionCallback holding this listener carries on once the permission result is known.
 * Unknown ids fall into the default branch and do nothing.
 */
package com.iflytek.readassistant.ui.article.add;

import android.view.View;

import com.iflytek.readassistant.base.navigation.ActivityNavigator;
import com.iflytek.readassistant.biz.ocr.OcrLimitHelper;
import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.business.permission.PermissionCallback;
import com.iflytek.readassistant.business.permission.PermissionHelper;
import com.iflytek.readassistant.dependency.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.ui.browser.BrowserData;
import com.iflytek.readassistant.ui.dialog.MessageDialog;
import com.iflytek.readassistant.ui.edit.ArticleEditActivity;
import com.iflytek.ys.core.settings.SettingsManager;
import com.iflytek.ys.core.util.common.StringUtils;

final class AddArticleClickListener implements View.OnClickListener {
    /**
     * Package-visible so CameraPermissionCallback can reach the activity through this listener.
     */
    final AddArticleActivity activity;

    AddArticleClickListener(final AddArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
            switch (view.getId()) {
                default:
                    break;
                case R.id.add_article_copy_read_part: {
                    // Set inside the following if condition when the configured key exists. The
                    // branch replaces it with the built-in page when the key is absent or its
                    // value is empty.
                    String operator_url;
                    DataStatisticsHelper.recordOpEvent("FT01056");
                    // 未配置或配置为空时使用默认帮助页
                    if (!SettingsManager.getSettings("FLYSETTING").contains("GLOBAL_CONFIG_COPY_READ_OPERATOR_URL") || StringUtils.isEmpty(operator_url = SettingsManager.getSettings("FLYSETTING").getString("GLOBAL_CONFIG_COPY_READ_OPERATOR_URL"))) {
                        operator_url = "http://s1.readhelp.example/CPLDHelp/index.html";
                    }
                    // The page is given a title but opened with its title bar hidden.
                    ActivityNavigator.startActivity(activity,
                            BrowserData.create().setTitle("复制朗读").hideTitle().setUrl(operator_url));
                    break;
                }
                case R.id.add_article_edit_part: {
                    DataStatisticsHelper.recordOpEvent("FT01071");
                    ActivityNavigator.startActivity(this.activity, ArticleEditActivity.class, null);
                    break;
                }
                case R.id.add_article_photo_btn: {
                    DataStatisticsHelper.recordOpEvent("FT01066");
                    OcrLimitHelper.init();
                    // When no OCR uses remain, the flow stops at the dialog and the permission
                    // request below is never made.
                    if (!OcrLimitHelper.hasRemainingCount()) {
                        // The dialog is handed to its own button listener before create and show,
                        // so the cancel button can dismiss it.
                        MessageDialog dialog = new MessageDialog();
                        dialog.setMessage(this.activity.getResources()
                                                      .getString(R.string.ocr_limit_count_dialog_hint))
                                 .setNegativeButton(this.activity.getResources()
                                                      .getString(R.string.ocr_limit_count_dialog_cancel),
                                                      new OcrLimitDialogClickListener(
                                                              activity, dialog))
                        .create(activity).show();
                        break;
                    }
                    // The callback receives this listener rather than the activity, and reaches
                    // the activity through its activity field.
                    PermissionCallback permissionCallback = new CameraPermissionCallback(this);
                    PermissionHelper.requestCameraPermission(activity, permissionCallback);
                    break;
                }
            }
    }
}
