/*
 * A dialog whose lifecycle drives a manual version check. onStart() registers for version events
 * and asks VersionDataManager to check, and onStop() unregisters. onEventMainThread() turns the
 * result into a message and, when an update exists, reveals the update button. The VersionInfo
 * from that event is kept so the button can start its download.
 */
package com.iflytek.readassistant.ui.versioncheck;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.business.eventbus.EventBusManager;
import com.iflytek.readassistant.business.eventbus.EventBusType;
import com.iflytek.readassistant.business.update.VersionDataManager;
import com.iflytek.readassistant.business.update.VersionEvent;
import com.iflytek.readassistant.business.update.model.UpdateMode;
import com.iflytek.readassistant.business.update.model.UpdateType;
import com.iflytek.readassistant.business.update.model.VersionInfo;
import com.iflytek.ys.core.util.ui.DimensionUtils;

/**
 * "检查更新": asks the server for a newer version and shows the answer; with one, "立即更新"
 * downloads it.
 */
public final class VersionCheckDialog extends Dialog {
    private final TextView messageView;
    private final Button updateButton;
    private VersionInfo versionInfo;

    public VersionCheckDialog(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int padding = DimensionUtils.dip2px(context, 20);
        root.setPadding(padding, padding, padding, padding);
        messageView = new TextView(context);
        messageView.setText("正在检查更新…");
        root.addView(messageView);
        updateButton = new Button(context);
        updateButton.setText("立即更新");
        // Hidden until an update is found, so the click handler runs only once versionInfo is set.
        updateButton.setVisibility(View.GONE);
        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VersionDataManager.getInstance(getContext()).downloadUpdate(versionInfo.getDownloadUrl());
                dismiss();
            }
        });
        root.addView(updateButton);
        setContentView(root);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registering before the check request means an answer posted right away is not missed.
        EventBusManager.register(this, EventBusType.VERSION);
        VersionDataManager.getInstance(getContext()).checkVersion(UpdateMode.manual);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBusManager.unregister(this, EventBusType.VERSION);
    }

    public void onEventMainThread(VersionEvent event) {
        // Results of checks in other modes come over the same bus; only manual ones change this
        // dialog.
        if (event.getCheckType() != UpdateMode.manual) {
            return;
        }
        VersionInfo info = event.getVersionInfo();
        // A failed request or a missing info both show the retry message. Otherwise noUpdate shows
        // the up-to-date text, and any other update type offers the download.
        if (!event.isSuccessCode() || info == null) {
            messageView.setText("检查更新失败，请稍后重试");
        } else if (UpdateType.noUpdate == info.getUpdateType()) {
            messageView.setText("已是最新版本");
        } else {
            versionInfo = info;
            // The version and its details sit on two lines.
            messageView.setText("发现新版本 " + info.getUpdateVersion() + "\n" + info.getUpdateDetail());
            updateButton.setVisibility(View.VISIBLE);
        }
    }
}
