/*
 * Three play-order modes; adding or reordering constants shifts the ordinals that the icon relies
 * on.
 */
package com.iflytek.readassistant.business.speech.document.broadcastmode;

/**
 * 播放模式：顺序播放、单曲循环、随机播放（序号即播放模式图标的 level）
 */
public enum BroadcastMode {
    ORDER,
    SINGE_RECYCLE,
    RANDOM
}
