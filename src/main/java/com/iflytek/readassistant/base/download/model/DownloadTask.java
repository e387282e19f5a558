/*
 * Describes one download of a URL to a file. The chained setters fill in the request: URL, title,
 * type, file-check flag and priority. The void setters record the running state: the file path,
 * the DownloadState and the byte counts. The running fields are volatile, so a thread reading them
 * sees the latest value another thread wrote. The request fields have no such guarantee.
 */
package com.iflytek.readassistant.base.download.model;

/** One download of a URL to a file; built with create() and the setters. */
public final class DownloadTask {
    private String url;
    private String title;
    private int downloadType;
    private int ignoreFileCheck;
    private int priority;
    /**
     * This field and the three below change while the download runs and are read from other
     * threads, which is why they are volatile.
     */
    private volatile String filePath;
    /**
     * Every new task starts pending until the download code moves it on.
     */
    private volatile DownloadState state = DownloadState.pending;
    private volatile long currentSize;
    private volatile long totalSize;

    public static DownloadTask create() {
        return new DownloadTask();
    }

    public String getUrl() {
        return url;
    }

    public DownloadTask setUrl(String url) {
        this.url = url;
        return this;
    }

    public DownloadTask setTitle(String title) {
        this.title = title;
        return this;
    }

    public DownloadTask setDownloadType(int downloadType) {
        this.downloadType = downloadType;
        return this;
    }

    /** 1 downloads again even when a complete file is already there. */
    public DownloadTask setIgnoreFileCheck(int ignoreFileCheck) {
        this.ignoreFileCheck = ignoreFileCheck;
        return this;
    }

    public boolean isIgnoreFileCheck() {
        // Only the exact value 1 skips the check; the default 0 and any other number keep it.
        return ignoreFileCheck == 1;
    }

    /** Thread priority of the download, 1..10; 0 keeps the default. */
    public DownloadTask setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public int getPriority() {
        return priority;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public DownloadState getState() {
        return state;
    }

    public void setState(DownloadState state) {
        this.state = state;
    }

    public long getCurrentSize() {
        return currentSize;
    }

    public void setCurrentSize(long currentSize) {
        this.currentSize = currentSize;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }
}
