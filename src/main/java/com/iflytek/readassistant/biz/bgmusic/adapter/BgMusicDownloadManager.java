/*
 * Runs one background-music download through the shared DownloadManager and reports it to a
 * MusicDownloadListener. startDownload stores the track and listener, calls onStart, registers on
 * the DOWNLOAD bus and queues a task for the track's audio URL. Events are handled on a background
 * thread, and events for other URLs are ignored. A terminal state ends in one listener call
 * followed by unregistering. On success the file is copied to "bgm_res/<id>.mp3" and the track's
 * path is updated. A second startDownload on the same instance replaces the stored track and
 * listener.
 */
package com.iflytek.readassistant.biz.bgmusic.adapter;

import com.iflytek.readassistant.base.download.DownloadManager;
import com.iflytek.readassistant.base.download.model.DownloadState;
import com.iflytek.readassistant.base.download.model.DownloadTask;
import com.iflytek.readassistant.base.download.model.event.DownloadEvent;
import com.iflytek.readassistant.biz.bgmusic.util.BackgroundMusicFileUtils;
import com.iflytek.readassistant.business.eventbus.EventBusManager;
import com.iflytek.readassistant.business.eventbus.EventBusType;
import com.iflytek.readassistant.dependency.model.MusicInfo;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.file.FileUtils;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.readassistant.ReadAssistantApp;

import java.io.File;
import java.io.IOException;

/**
 * 背景音乐下载管理器，下载背景音乐并将结果通知回调用方
 */
public final class BgMusicDownloadManager {
    private MusicDownloadListener listener;
    private MusicInfo musicInfo;

    public final void startDownload(MusicInfo musicInfo, MusicDownloadListener listener) {
        // A null track gets onError(null), with no registration and no task queued.
        if (musicInfo == null) {
            if (listener != null) {
                listener.onError(null);
            }
            return;
        }
        this.listener = listener;
        this.musicInfo = musicInfo;

        Logger.d("BgMusicDownloadManager", "sendStartResult()");
        if (this.listener != null) {
            // onStart is reported before the task is queued.
            this.listener.onStart(this.musicInfo);
        }

        // Registers before addTask so events for the new task reach this instance.
        EventBusManager.registerSafe(this, EventBusType.DOWNLOAD);
        DownloadTask bgmDownloadTask = DownloadTask.create()
                .setUrl(musicInfo.getAudioUrl())
                .setTitle("背景音乐_" + musicInfo.getName())
                .setDownloadType(4);
        DownloadManager.getInstance().addTask(bgmDownloadTask);
    }

    /**
     * The DOWNLOAD bus carries events for every task. Only an event with both a state and a task,
     * and whose URL equals this track's audio URL, gets past the checks below; an empty task URL
     * never matches.
     */
    public final void onEventBackgroundThread(DownloadEvent downloadEvent) {
        DownloadState downloadStatus = downloadEvent.getState();
        DownloadTask bgmDownloadTask = downloadEvent.getTask();
        String errorCode = downloadEvent.getErrorCode();
        Logger.d("BgMusicDownloadManager", "onEventMainThread()" + "| downloadStatus = " + downloadStatus + "errorCode = " + errorCode);

        if (downloadStatus == null || bgmDownloadTask == null) {
            Logger.d("BgMusicDownloadManager",
                    "onEventMainThread()| event not legal");
            return;
        }

        boolean downloadUrlExists = false;
        String downloadUrl = bgmDownloadTask.getUrl();
        if (!StringUtils.isEmpty(downloadUrl) && musicInfo != null) {
            downloadUrlExists = downloadUrl.equals(musicInfo.getAudioUrl());
        }
        if (!downloadUrlExists) {
            Logger.d("BgMusicDownloadManager",
                    "onEventMainThread()| downloadUrl not exist");
            return;
        }

        // Success, stopped, error and removed can end the download. Each path that ends it calls
        // notifySuccess or notifyError, and both unregister.
        switch (downloadStatus) {
            case success:
                Logger.d("BgMusicDownloadManager",
                        "onEventMainThread()" + "| path = "
                                + bgmDownloadTask.getFilePath());
                moveDownloadedFile(bgmDownloadTask.getFilePath());
                notifySuccess();
                break;
            case stopped:
                notifyError();
                break;
            case error:
                // 错误码907视为下载成功
                if ("907".equals(errorCode)) {
                    moveDownloadedFile(bgmDownloadTask.getFilePath());
                    notifySuccess();
                    break;
                }
                // 错误码901时重新下载
                if ("901".equals(errorCode)) {
                    // Code "901" restarts the same task by URL and stays registered without
                    // telling the listener, so a later event decides the outcome.
                    DownloadManager.getInstance().startTask(bgmDownloadTask.getUrl());
                    break;
                }
                notifyError();
                break;
            case removed:
                notifyError();
                break;
            // Any other state reports nothing and keeps the registration.
            default:
                break;
        }
    }

    /**
     * The listener hears the result before unregistering, and it gets the musicInfo whose path
     * moveDownloadedFile may just have set.
     */
    private void notifySuccess() {
        Logger.d("BgMusicDownloadManager", "sendSuccessResult()");
        if (listener != null) {
            listener.onSuccess(musicInfo);
        }
        unregisterEvents();
    }

    private void notifyError() {
        Logger.d("BgMusicDownloadManager", "sendErrorResult()");
        if (listener != null) {
            listener.onError(musicInfo);
        }
        unregisterEvents();
    }

    private void unregisterEvents() {
        Logger.d("BgMusicDownloadManager", "unregisterEvent()");
        EventBusManager.unregisterSafe(this, EventBusType.DOWNLOAD);
    }

    /**
     * 下载成功后，将文件重新复制到bgm_res下进行管理
     *
     * @param filePath 原文件路径
     */
    private void moveDownloadedFile(String filePath) {
        // For example, app dir "/data/app" becomes "/data/app/" and the target becomes
        // "/data/app/bgm_res/3.mp3" for id "3". The path is set only when the target is inside
        // bgm_res and the copy succeeds. The downloaded file is deleted either way, so when the
        // copy does not happen the track keeps its earlier path.
        if (musicInfo != null) {
            String rootDir = FileUtils.getAppDir(ReadAssistantApp.getAppContext());
            if (!rootDir.endsWith("/")) {
                rootDir = rootDir + "/";
            }
            String copyDirPath = rootDir + "bgm_res/";
            String copyFilePath = copyDirPath + musicInfo.getMusicId() + ".mp3";
            // The target is built from the music id, so it is checked first. An id such as "../x"
            // resolves outside bgm_res and is not copied.
            if (isInsideDir(copyDirPath, copyFilePath)
                    && BackgroundMusicFileUtils.copyFile(copyFilePath, filePath)) {
                musicInfo.setPath(copyFilePath);
            }
            FileUtils.deleteFile(filePath);
        }
    }

    /**
     * Canonical paths resolve "..", "." and links before comparing. The appended separator keeps
     * "bgm_res2/a.mp3" from counting as inside "bgm_res". An IOException counts as outside.
     */
    private static boolean isInsideDir(String dirPath, String filePath) {
        try {
            String base = new File(dirPath).getCanonicalPath();
            String target = new File(filePath).getCanonicalPath();
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }
}
