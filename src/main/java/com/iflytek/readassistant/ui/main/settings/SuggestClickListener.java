/*
 * Shared click handler for the feedback screen, which dispatches on the clicked view's id. The
 * commit button checks for a network connection and non-empty feedback, submits the feedback and
 * contact text, and hides the keyboard. The three contact views each start an external app by
 * intent and show a toast when that fails. The edit fields and contact values are read straight
 * from the activity's fields.
 */
package com.iflytek.readassistant.ui.main.settings;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.business.request.ReaderServiceProvider;
import com.iflytek.ys.core.util.net.NetworkUtils;
import com.iflytek.ys.core.util.common.StringUtils;

final class SuggestClickListener implements View.OnClickListener {

    /**
     * 父Activity
     */
    final ProductSuggestActivity activity;

    SuggestClickListener(ProductSuggestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        switch (id) {
            case R.id.news_suggest_btn_commit:
                // 提交反馈意见
                if (!NetworkUtils.isNetworkAvailable()) {
                    // Each failed check shows a toast and breaks out of the switch, so nothing is
                    // submitted.
                    activity.showToast("网络未连接");
                    break;
                }
                String suggestContent = activity.suggestEdit.getText().toString();
                // Only the feedback text is required; the contact text is sent as it is, even when
                // empty.
                if (StringUtils.isEmpty(suggestContent)) {
                    activity.showToast("请输入反馈内容");
                    break;
                }
                String contactContent = activity.contactEdit.getText().toString();
                // 提交反馈意见和联系方式
                ReaderServiceProvider.getService(activity.getApplicationContext())
                        .submitFeedback(suggestContent, contactContent);
                // This toast is shown without checking any result of the submission.
                activity.showToast("正在提交，请稍后");
                // 提交后收起键盘
                InputMethodManager imm = (InputMethodManager)
                        activity.getSystemService(activity.INPUT_METHOD_SERVICE);
                // The contact field's window token picks the window whose keyboard is hidden; flag
                // 0 adds no extra conditions.
                imm.hideSoftInputFromWindow(activity.contactEdit.getWindowToken(), 0);
                break;
            case R.id.ra_suggest_qq_group_number:
                // 使用Intent打开QQ群聊天框
                try {
                    // Opens the group chat for qqGroupNumber through its URI scheme; if starting
                    // the activity throws, the catch shows a toast instead.
                    String qqUrl = "mqqwpa://im/chat?chat_type=wpa&uin=" + activity.qqGroupNumber;
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(qqUrl)));
                } catch (Exception e) {
                    // 可能由于版本原因手机没有进行注册
                    activity.showToast("您的QQ版本暂不支持快速发起会话");
                }
                break;
            case R.id.ra_suggest_email_address:
                // 使用Intent打开邮件客户端
                try {
                    // ACTION_SENDTO with a mailto URI asks for an app that can write a mail to
                    // this address.
                    Uri mailUri = Uri.parse("mailto:" + activity.email);
                    Intent intent = new Intent(Intent.ACTION_SENDTO, mailUri);
                    activity.startActivity(intent);
                } catch (Exception e) {
                    // 可能由于没有安装邮件客户端
                    activity.showToast("打开邮箱失败");
                }
            break;
            case R.id.ra_suggest_wb_address:
                // 使用Intent打开微博到个人主页
                try {
                    Intent wbIntent = new Intent();
                    wbIntent.addCategory(Intent.CATEGORY_DEFAULT);
                    // The profile id is fixed here, while the other contacts are read from the
                    // activity.
                    wbIntent.setData(Uri.parse("sinaweibo://userinfo?uid=" + "1234567890"));
                    activity.startActivity(wbIntent);
                } catch (Exception e) {
                    // 可能由于没有安装微博客户端
                    activity.showToast("打开微博失败");
                }
                break;
            // Clicks from any other view do nothing.
            default:
        }
    }
}
