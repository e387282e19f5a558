/*
 * Receives the chapter character offset picked by tapping a lyric line.
 */
package com.iflytek.readassistant.ui.speech.broadcast.broadcast.ui.customview;

public abstract interface OnLyricSeekListener
{
    public abstract void onSeek(int position);
}
