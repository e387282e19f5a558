package com.iflytek.readassistant.ui.offline;

import android.app.Activity;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.bgmusic.util.BackgroundMusicFileUtils;
import com.iflytek.readassistant.business.speech.document.SpeakerManager;
import com.iflytek.readassistant.dependency.model.SpeakerInfo;
import com.iflytek.readassistant.ui.offline.speaker.OfflineSpeakerRegistry;
import com.iflytek.ys.core.util.file.FileUtils;
import com.iflytek.ys.core.util.toast.ToastUtils;
import com.iflytek.ys.core.util.net.NetworkUtils;

import java.io.File;

/**
 * Offline (local engine) voices: which speakers are offline ones, whether their resources are
 * downloaded (files/offline/&lt;speakerId&gt;), and whether reading works without network.
 */
public final class OfflineManager {
    private OfflineManager() {
    }

    /** The current speaker is a downloaded offline voice, so reading needs no network. */
    public static boolean isOfflineMode() {
        SpeakerInfo speaker = SpeakerManager.getInstance().getCurrentSpeaker();
        return isOfflineSpeaker(speaker) && isDownloaded(speaker);
    }

    public static boolean isOfflineSpeaker(SpeakerInfo speaker) {
        return speaker != null && OfflineSpeakerRegistry.getOfflineSpeakers().contains(speaker);
    }

    private static File getResourceDir(SpeakerInfo speaker) {
        return new File(new File(ReadAssistantApp.getAppContext().getFilesDir(), "offline"), speaker.getSpeakerId());
    }

    public static boolean isDownloaded(SpeakerInfo speaker) {
        return speaker != null && getResourceDir(speaker).exists();
    }

    /** Keeps a downloaded package as the voice's resources, which makes the voice downloaded. */
    public static boolean saveResource(SpeakerInfo speaker, String path) {
        boolean saved = BackgroundMusicFileUtils.copyFile(new File(getResourceDir(speaker), new File(path).getName()).getPath(), path);
        FileUtils.deleteFile(path);
        return saved;
    }

    /** A voice kept under the old setting is taken over when it is an offline voice still on disk. */
    public static boolean needUpdate(SpeakerInfo speaker) {
        return isOfflineSpeaker(speaker) && isDownloaded(speaker);
    }

    /** The download needs network; without it a toast says so and nothing starts. */
    public static void requestDownload(Activity activity, SpeakerInfo speaker, DownloadActionCallback callback) {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.show(activity, "网络未连接");
            return;
        }
        callback.onCallbackStart();
    }

    /** Statistics key: the speaker id, marked "local_" for offline voices. */
    public static String getSpeakerKey(SpeakerInfo speaker) {
        return (isOfflineSpeaker(speaker) ? "local_" : "") + speaker.getSpeakerId();
    }
}
