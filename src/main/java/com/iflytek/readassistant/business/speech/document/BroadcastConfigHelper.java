/*
 * Holds the reading speed (0 to 100) and opens the speed and speaker dialogs for the document
 * broadcast player. Speed is cached in a static field that starts at -1 and is loaded from the
 * "FLYSETTING" settings on first read. That first read moves any speed stored under the old key
 * onto the new scale. The dialog methods do nothing unless an activity is given and the shared
 * controller has a current readable. The speaker dialog records two static flags that its
 * listeners read while it is open.
 */
package com.iflytek.readassistant.business.speech.document;

import android.app.Activity;

import com.iflytek.ys.core.settings.SettingsManager;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.readassistant.dependency.model.SpeakerInfo;
import com.iflytek.readassistant.ui.speech.broadcast.broadcast.ui.settings.SpeakerChooseDialog;
import com.iflytek.readassistant.ui.speech.broadcast.broadcast.ui.settings.SpeedChangeDialog;

/**
 * 语音播放配置帮助类
 */
public final class BroadcastConfigHelper {

    private static final String LOG_TAG = "BroadcastConfigHelper";

    /**
     * 语速，持久化的最新语速
     */
    private static int speed = -1;

    //播放器
    static DocumentBroadcastControllerImpl controller = DocumentBroadcastControllerImpl.getInstance();

    /**
     * 设置当前语速（0~100）
     */
    public static void setSpeed(int currSpeed) {
        // Out-of-range values are clamped before storing, so -5 is saved as 0 and 130 as 100.
        if (currSpeed < 0) {
            currSpeed = 0;
        }
        if (currSpeed > 100) {
            currSpeed = 100;
        }
        // The cache is updated along with the stored value, so later getSpeed calls return it
        // without touching settings.
        speed = currSpeed;
        SettingsManager.getSettings("FLYSETTING")
                .putInt("com.iflytek.readassistant.bookreader.KEY_SPEECH_SPEED_NEW", currSpeed);
    }

    /**
     * 获取当前语速（0~100）
     */
    public static int getSpeed() {
        Logger.d(LOG_TAG, "getSpeed()");
        // A negative cache means nothing has been loaded in this process yet, since the field
        // starts at -1.
        if (speed < 0) {
            Logger.d(LOG_TAG, "getSpeed() speed not init, init it");
            // 存在旧的语速设置时进行迁移
            if (SettingsManager.getSettings("FLYSETTING").contains(
                    "com.iflytek.readassistant.bookreader.business.speech.document.SPEECH_SPEED")) {
                Logger.d(LOG_TAG, "getSpeed() exist old speed, migrate it");
                int oldSpeed = SettingsManager.getSettings("FLYSETTING")
                        .getInt("com.iflytek.readassistant.bookreader.business.speech.document.SPEECH_SPEED",
                                5);

                // 移除旧的语速设置
                SettingsManager.getSettings("FLYSETTING").remove(
                        "com.iflytek.readassistant.bookreader.business.speech.document.SPEECH_SPEED");
                // The old scale is multiplied by 10 and clamped: old 7 becomes 70, old 12 becomes
                // 120 and then 100, and a missing old value of 5 becomes 50, which matches the new
                // key's default.
                speed = Math.max(0, Math.min(10 * oldSpeed, 100));
                Logger.d(LOG_TAG, "getSpeed() migrate speed, old = " + oldSpeed + ", new = " + speed);

                // The migrated value is written to the new key and the old key is already removed,
                // so the migration runs at most once.
                SettingsManager.getSettings("FLYSETTING").putInt(
                        "com.iflytek.readassistant.bookreader.KEY_SPEECH_SPEED_NEW", speed);
            } else {
                Logger.d(LOG_TAG, "getSpeed() not exist old speed, return new speed");
                // 读取新语速配置
                speed = SettingsManager.getSettings("FLYSETTING")
                        .getInt("com.iflytek.readassistant.bookreader.KEY_SPEECH_SPEED_NEW",
                                50);
            }
        }
        return speed;
    }

    /**
     * 显示语速对话框
     */
    public static void showSpeedDialog(Activity context) {
        // Without an activity or a current readable, no dialog is shown and nothing changes.
        if (null == context || null == controller
                .getCurrentReadable()) {
            return;
        }

        SpeedChangeDialog dialog = new SpeedChangeDialog(context);

        // The dialog opens at the current speed, which triggers loading or migration if it has not
        // happened yet.
        dialog.setSpeed(getSpeed());

        dialog.setSpeedListener(new SpeedChangeListener());

        dialog.show();
    }

    //是否已切换发音人
    static boolean speakerChanged;

    //记录呼出发音人选择对话框前的播放状态
    static boolean resumeOnDismiss;

    /**
     * 显示发音人选择对话框
     */
    public static void showSpeakerDialog(final Activity context) {
        if (null == context || null == controller
                .getCurrentReadable()) {
            return;
        }

        final SpeakerInfo speaker = SpeakerManager.getInstance()
                .getCurrentSpeaker();
        // Reset on every opening so a choice made in an earlier dialog does not carry over.
        speakerChanged = false;
        // Whether it was playing when the dialog opened; PlayerDismissListener restarts or resumes it.
        resumeOnDismiss = controller.isPlaying();

        SpeakerChooseDialog dialog = new SpeakerChooseDialog(
                context);
        dialog.setSelectedSpeaker(speaker);
        // The listener receives the speaker that was current when the dialog opened.
        dialog.setSpeakerListener(new SpeakerChosenListener(speaker));
        dialog.setOnDismissListener(new PlayerDismissListener());
        dialog.show();
    }
}
