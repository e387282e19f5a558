/*
 * Keeps one task per URL in a concurrent map and runs downloads on two worker threads. addTask
 * fixes the target file from the URL. An existing file ends the task with error "907" unless the
 * file check is ignored; otherwise start posts started, marks the task waiting and queues
 * download. download posts running, streams into a ".tmp" file, renames it to the target on
 * completion and posts success; on any IOException it posts error with "901" if bytes arrived and
 * "900" if none did.
 */
package com.iflytek.readassistant.base.download;

import android.content.Context;
import android.net.Uri;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.base.download.model.DownloadState;
import com.iflytek.readassistant.base.download.model.DownloadTask;
import com.iflytek.readassistant.base.download.model.event.DownloadEvent;
import com.iflytek.readassistant.business.eventbus.EventBusManager;
import com.iflytek.readassistant.business.eventbus.EventBusType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads URLs over HTTP into files under the app's download folder, one task per URL, and
 * posts each change as DownloadEvent on EventBusType.DOWNLOAD. Error codes: "900" the download
 * failed, "901" the transfer broke off after it began (start the task again to retry), "907" a
 * complete file of this URL is already there (its path is in the task).
 */
public final class DownloadManager {
    private static final String ERROR_FAILED = "900";
    private static final String ERROR_INTERRUPTED = "901";
    private static final String ERROR_FILE_EXISTS = "907";

    private static final DownloadManager INSTANCE = new DownloadManager();
    private final Map<String, DownloadTask> tasks = new ConcurrentHashMap<String, DownloadTask>();
    /**
     * At most two downloads run at once; the rest stay queued in the executor with state waiting.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(2);

    private DownloadManager() {
    }

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    /** A task whose URL is already being downloaded is not added again. */
    public void addTask(DownloadTask task) {
        if (task == null || task.getUrl() == null) {
            return;
        }
        DownloadTask running = tasks.get(task.getUrl());
        // Only a waiting or running task blocks the URL; a finished or failed task of the same URL
        // is replaced by the new one.
        if (running != null && (running.getState() == DownloadState.waiting || running.getState() == DownloadState.running)) {
            return;
        }
        tasks.put(task.getUrl(), task);
        // The same URL always maps to the same path, which the existing-file check relies on.
        task.setFilePath(new File(getDownloadDir(), fileName(task.getUrl())).getAbsolutePath());
        if (!task.isIgnoreFileCheck() && new File(task.getFilePath()).isFile()) {
            task.setState(DownloadState.error);
            post(task, ERROR_FILE_EXISTS);
            return;
        }
        start(task);
    }

    /** Starts the known task of this URL again. */
    public void startTask(String url) {
        DownloadTask task = url == null ? null : tasks.get(url);
        // A task that is waiting or running is left alone, so repeated calls never queue it twice.
        if (task != null && task.getState() != DownloadState.waiting && task.getState() != DownloadState.running) {
            start(task);
        }
    }

    private void start(final DownloadTask task) {
        // Subscribers see started; the waiting state that follows is not posted.
        task.setState(DownloadState.started);
        post(task, null);
        task.setState(DownloadState.waiting);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                download(task);
            }
        });
    }

    private void download(DownloadTask task) {
        // Clamped into the thread priority range, so a priority of 20 becomes MAX_PRIORITY (10);
        // zero or negative leaves the thread's priority as it is.
        if (task.getPriority() > 0) {
            Thread.currentThread().setPriority(Math.max(Thread.MIN_PRIORITY, Math.min(Thread.MAX_PRIORITY, task.getPriority())));
        }
        task.setState(DownloadState.running);
        // Reset on every run, so a restarted task counts from zero and the 900/901 choice reflects
        // only this attempt.
        task.setCurrentSize(0);
        post(task, null);
        File file = new File(task.getFilePath());
        File tmp = new File(task.getFilePath() + ".tmp");
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(task.getUrl()).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            connection.setInstanceFollowRedirects(true);
            // Any non-2xx status, for example 404, becomes an IOException and ends the task as
            // "900", because no bytes have been read yet.
            if (connection.getResponseCode() / 100 != 2) {
                throw new IOException("http " + connection.getResponseCode());
            }
            // Negative when the server sends no length, and the completeness check below is then
            // skipped.
            task.setTotalSize(connection.getContentLength());
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(tmp);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    task.setCurrentSize(task.getCurrentSize() + n);
                }
            } finally {
                out.close();
                in.close();
            }
            // For example, with a known total of 1000 bytes and only 600 read, this throws, and
            // the task ends with "901" because 600 > 0.
            if (task.getTotalSize() > 0 && task.getCurrentSize() < task.getTotalSize()) {
                throw new IOException("incomplete");
            }
            // Reached when the file check is ignored, or when the file appeared during the
            // transfer; the old file is removed so the rename can take its place.
            if (file.exists()) {
                file.delete();
            }
            if (!tmp.renameTo(file)) {
                throw new IOException("rename failed");
            }
            // Replaces an unknown length (-1) with the number of bytes actually written.
            task.setTotalSize(task.getCurrentSize());
            task.setState(DownloadState.success);
            post(task, null);
        } catch (IOException e) {
            // Partial data is discarded, so a retry always writes a fresh temporary file.
            tmp.delete();
            task.setState(DownloadState.error);
            post(task, task.getCurrentSize() > 0 ? ERROR_INTERRUPTED : ERROR_FAILED);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static File getDownloadDir() {
        Context context = ReadAssistantApp.getAppContext();
        // Null when external storage is not available; the internal files folder is used instead.
        File dir = context.getExternalFilesDir("download");
        if (dir == null) {
            dir = new File(context.getFilesDir(), "download");
        }
        dir.mkdirs();
        return dir;
    }

    /** The last path segment, prefixed with the URL's hash so different URLs never share a file. */
    private static String fileName(String url) {
        String last = Uri.parse(url).getLastPathSegment();
        String hash = Integer.toHexString(url.hashCode());
        return last == null || last.isEmpty() ? hash : hash + "_" + last.replaceAll("[^\\w.\\-]", "_");
    }

    private static void post(DownloadTask task, String errorCode) {
        // The event carries the state at posting time together with the task object itself, whose
        // fields may have changed by the time a subscriber reads them.
        EventBusManager.getBus(EventBusType.DOWNLOAD).post(new DownloadEvent(task.getState(), task, errorCode));
    }
}
