/*
 * Click listener that starts a VIEW intent for the QQ chat URI as a new task. If no installed app
 * can handle it, `startActivity` throws; the exception is caught and a toast explains that the QQ
 * version can't start a chat.
 */
package com.iflytek.readassistant.ui.main.settings;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.iflytek.ys.core.util.toast.ToastUtils;

/**
 * Opens a QQ chat with customer service (QQ 123456789).
 */
final class CustomServiceClickListener implements View.OnClickListener {
    /**
     * The context used both to start the chat and to show the fallback toast.
     */
    final Context context;

    CustomServiceClickListener(CustomServiceSettingView view, Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=123456789"));
            // Starting an activity from a context that is not an Activity requires
            // `FLAG_ACTIVITY_NEW_TASK`, so it is added whatever context was given.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            ToastUtils.showToast(context, "您的QQ版本暂不支持快速发起会话");
        }
    }
}
