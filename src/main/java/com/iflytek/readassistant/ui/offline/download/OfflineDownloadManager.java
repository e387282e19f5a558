/*
 * Starts offline voice package downloads and turns DOWNLOAD bus events into per-voice listener
 * calls. startDownload records the task against its speaker and registers on the bus.
 * onEventMainThread finds the speaker by task identity; on success it stores the file through
 * OfflineManager.saveResource before reporting. Events are still handled while the listener is
 * null, so a finished package is kept even when no screen is listening.
 */
package com.iflytek.readassistant.ui.offline.download;

import com.iflytek.readassistant.base.download.DownloadManager;
import com.iflytek.readassistant.base.download.model.DownloadTask;
import com.iflytek.readassistant.base.download.model.event.DownloadEvent;
import com.iflytek.readassistant.business.eventbus.EventBusManager;
import com.iflytek.readassistant.business.eventbus.EventBusType;
import com.iflytek.readassistant.dependency.model.SpeakerInfo;
import com.iflytek.readassistant.ui.offline.OfflineManager;
import com.iflytek.readassistant.ui.offline.speaker.OfflineSpeakerRegistry;
import com.iflytek.readassistant.ui.offline.ui.OfflineDownloadListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Downloads offline voice packages from where the server offers them; a finished package becomes
 * the voice's resources. Each change is told to the listener while one is set.
 */
public final class OfflineDownloadManager {
    /**
     * Keyed by speaker, so a second startDownload for the same voice replaces the tracked task;
     * nothing here removes entries after success or error.
     */
    private final Map<SpeakerInfo, DownloadTask> tasks = new HashMap<SpeakerInfo, DownloadTask>();
    private OfflineDownloadListener listener;

    public void setDownloadListener(OfflineDownloadListener listener) {
        this.listener = listener;
        // Setting a listener registers for events. Clearing it unregisters only when no task is
        // tracked, so started downloads keep being handled after the screen goes.
        if (listener != null) {
            EventBusManager.registerSafe(this, EventBusType.DOWNLOAD);
        } else if (tasks.isEmpty()) {
            EventBusManager.unregisterSafe(this, EventBusType.DOWNLOAD);
        }
    }

    /** The download of the voice started here, or null. */
    public DownloadTask getDownloadTask(SpeakerInfo speaker) {
        return tasks.get(speaker);
    }

    public void startDownload(SpeakerInfo speaker) {
        String url = OfflineSpeakerRegistry.getPackageUrl(speaker);
        // A null URL means the server list of this run did not offer the voice. The listener gets
        // an error and a toast text, and nothing is tracked.
        if (url == null) {
            if (listener != null) {
                listener.onDownloadError(speaker, "300006");
                listener.onToast("该发音人暂无离线资源");
            }
            return;
        }
        DownloadTask task = DownloadTask.create().setUrl(url).setTitle("离线发音人_" + speaker.getNickName());
        tasks.put(speaker, task);
        // Registering here makes events arrive even when no listener was ever set.
        EventBusManager.registerSafe(this, EventBusType.DOWNLOAD);
        DownloadManager.getInstance().addTask(task);
    }

    public void onEventMainThread(DownloadEvent event) {
        for (Map.Entry<SpeakerInfo, DownloadTask> entry : tasks.entrySet()) {
            // Tasks are matched by reference, so the event must carry the same DownloadTask object
            // that was added.
            if (entry.getValue() == event.getTask()) {
                SpeakerInfo speaker = entry.getKey();
                switch (event.getState()) {
                    case started:
                        if (listener != null) listener.onDownloadStarted(speaker);
                        break;
                    case running:
                        if (listener != null) listener.onDownloadRunning(speaker);
                        break;
                    case success:
                        // saveResource copies the package into the voice's resource dir and
                        // deletes the downloaded file. A failed copy is reported as error "900"
                        // instead of success.
                        if (OfflineManager.saveResource(speaker, event.getTask().getFilePath())) {
                            if (listener != null) listener.onDownloadSuccess(speaker);
                        } else if (listener != null) {
                            listener.onDownloadError(speaker, "900");
                        }
                        break;
                    case error:
                        if (listener != null) listener.onDownloadError(speaker, event.getErrorCode());
                        break;
                    // All other states are ignored.
                    default:
                        break;
                }
            }
        }
    }
}
