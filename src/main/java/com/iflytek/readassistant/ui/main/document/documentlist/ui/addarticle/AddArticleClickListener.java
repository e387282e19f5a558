/*
 * Acts as the single click handler for every tappable view on the add-article page, telling views
 * apart by id. Each branch records a statistics event and then acts. The actions are: open the
 * guide, open copy-read settings or its info page, open the editor, play the shown text, use the
 * camera or album after a permission check, or open web search. It reads and changes the
 * fragment's package-visible userGuideView and editContent, which exist because the fragment
 * attaches this listener only after finding those views. Camera and album work continues in the
 * permission callbacks, which reach the fragment through this listener.
 */
package com.iflytek.readassistant.ui.main.document.documentlist.ui.addarticle;

import android.os.Bundle;
import android.view.View;

import com.iflytek.readassistant.base.navigation.ActivityNavigator;
import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.biz.ocr.OcrManager;
import com.iflytek.readassistant.business.data.metadata.MetaDataUtils;
import com.iflytek.readassistant.business.data.model.MetaData;
import com.iflytek.readassistant.business.permission.PermissionHelper;
import com.iflytek.readassistant.dependency.convert.ReaderUtils;
import com.iflytek.readassistant.dependency.model.ArticleSource;
import com.iflytek.readassistant.dependency.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.route.ModuleFactory;
import com.iflytek.readassistant.route.search.SearchRoute;
import com.iflytek.readassistant.ui.browser.BrowserData;
import com.iflytek.readassistant.ui.copy.CopyReadSettingActivity;
import com.iflytek.readassistant.ui.dialog.MessageDialog;
import com.iflytek.readassistant.ui.document.handler.DocumentHandler;
import com.iflytek.readassistant.ui.document.handler.PlayMode;
import com.iflytek.readassistant.ui.edit.ArticleEditActivity;
import com.iflytek.readassistant.ui.main.document.documentlist.ui.UserGuideActivity;
import com.iflytek.ys.core.settings.SettingsManager;
import com.iflytek.ys.core.util.common.StringUtils;

final class AddArticleClickListener implements View.OnClickListener {

    /**
     * The owning page; the permission callbacks also go through this field to reach it.
     */
    final AddArticleFragment addArticleFragment;


    AddArticleClickListener(AddArticleFragment addArticleFragment) {
        super();
        this.addArticleFragment = addArticleFragment;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_article_user_guide_part:
                DataStatisticsHelper.recordOpEvent("FT01073");
                ActivityNavigator.startActivity(addArticleFragment.getContext(), UserGuideActivity.class, null);
                // Opening the guide also hides the banner and stores false under the show key, the
                // same result as tapping the close button below.
                addArticleFragment.userGuideView.setVisibility(View.GONE);
                SettingsManager.getSettings("FLYSETTING").putBoolean(
                        "KEY_SHOW_ADD_ARTICLE_PAGE_USER_GUIDE", false);
                break;
            case R.id.add_article_user_guide_close_btn:
                DataStatisticsHelper.recordOpEvent("FT01074");
                addArticleFragment.userGuideView.setVisibility(View.GONE);
                SettingsManager.getSettings("FLYSETTING").putBoolean(
                        "KEY_SHOW_ADD_ARTICLE_PAGE_USER_GUIDE", false);
                break;

            case R.id.add_article_copy_read_set_btn:
                DataStatisticsHelper.recordOpEvent("FT10012");
                ActivityNavigator.startActivity(addArticleFragment.getContext(), CopyReadSettingActivity.class,
                        null);
                break;
            case R.id.add_article_copy_read_more_btn:
                DataStatisticsHelper.recordOpEvent("FT10013");
                // Default page, replaced by the configured operator URL only when that key exists
                // and its value is not empty.
                String url = "http://static.example/copyread/index.html";
                if (SettingsManager.getSettings("FLYSETTING").contains("GLOBAL_CONFIG_COPY_READ_OPERATOR_URL")) {
                    String url2 = SettingsManager.getSettings("FLYSETTING")
                            .getString("GLOBAL_CONFIG_COPY_READ_OPERATOR_URL");
                    if (!StringUtils.isEmpty(url2)) {
                        url = url2;
                    }
                }
                BrowserData browserData = BrowserData.create()
                        .setTitle("复制朗读").hideTitle().setUrl(url);
                ActivityNavigator.startActivity(addArticleFragment.getContext(), browserData);
                break;

            case R.id.add_article_edit_content:
                DataStatisticsHelper.recordOpEvent("FT01071");
                // 跳转到文章编辑页面
                Bundle bundle = new Bundle();
                // The editor gets the current text of the edit box under the hint extra, so it
                // starts from what the page shows; at first this is the hint text set on inflate.
                bundle.putString("EXTRA_ARTICLE_EDIT_HINT", addArticleFragment.editContent.getText().toString());
                ActivityNavigator.startActivity(addArticleFragment.getContext(), ArticleEditActivity.class, bundle);
                break;
            case R.id.add_article_edit_play_btn:
                DataStatisticsHelper.recordOpEvent("FT01070");
                // 获得文章内容
                String content = addArticleFragment.editContent.getText().toString();

                // Empty text ends the click with nothing saved or played. Otherwise a title is
                // extracted from the content, a metadata record is built with a 0.0 value, and the
                // article is saved as user-edited and played in the foreground.
                if (StringUtils.isEmpty(content)) {
                    return;
                }
                // 生成metaData
                MetaData data = MetaDataUtils.createMetaData(ReaderUtils.extractTitle(content),
                        content, 0.0);

                // 后台存储文章，并播放
                DocumentHandler.getInstance().saveArticleDocument(data, PlayMode.playForeground,
                        ArticleSource.user_edit, true, false, true, null);
                break;

            // The camera entry runs its steps in order: record the event, check the OCR usage
            // limit, then ask for camera permission. CameraPermissionCallback continues once
            // permission is granted.
            case R.id.add_article_photo_btn:
                DataStatisticsHelper.recordOpEvent("FT01066");
                // OcrManager is initialised before its usage limit is queried, on every tap.
                OcrManager.init();
                // 检查是否超出OCR使用限制
                if (!OcrManager.canUseOcr()) {
                    // When the limit is reached, a dialog with only a cancel button is shown and
                    // the permission request is skipped; the cancel listener just dismisses the
                    // dialog.
                    MessageDialog messageDialog = new MessageDialog();
                    messageDialog.setMessage(addArticleFragment.getResources().getString(R.string.ocr_limit_count_dialog_hint))
                            .setNegativeButton(addArticleFragment.getResources().getString(R.string.ocr_limit_count_dialog_cancel),
                                    new DialogCancelListener(addArticleFragment, messageDialog))
                            .create(addArticleFragment.getContext()).show();
                    break;
                }
                // 申请Camera权限
                PermissionHelper.requestCameraPermission(addArticleFragment.getContext(), new CameraPermissionCallback(this));
                break;
            // For the album, AlbumPermissionCallback starts the system picker with request code
            // 100, and the result comes back to AddArticleFragment.onActivityResult.
            case R.id.add_article_album_btn:
                DataStatisticsHelper.recordOpEvent("FT18004");
                // 申请打开相册的权限
                PermissionHelper.requestStoragePermission(addArticleFragment.getContext(), new AlbumPermissionCallback(this));
                break;

            case R.id.add_article_web_input_part:
                DataStatisticsHelper.recordOpEvent("FT01072");
                // The search screen is reached through the module router, not a direct class
                // reference, and is started with no extras.
                SearchRoute searchRoute = ModuleFactory.getModule(SearchRoute.class);
                searchRoute.startSearchWebActivity(addArticleFragment.getContext(), null);
                break;
            default:
                break;

        }
    }
}
