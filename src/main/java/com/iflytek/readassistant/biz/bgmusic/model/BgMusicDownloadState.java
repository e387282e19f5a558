/*
 * Steps that a background music download reports: started, finished or failed.
 */
package com.iflytek.readassistant.biz.bgmusic.model;

/**
 * 背景音乐的下载状态
 */
public enum BgMusicDownloadState {
    START_DOWNLOAD,
    END_DOWNLOAD,
    ERROR
}
