/*
 * Receives the seek bar's progress once the user releases the speed slider.
 */
package com.iflytek.readassistant.ui.speech.broadcast.broadcast.ui.customview;

public abstract interface OnSpeedChangeListener
{
    public abstract void onSpeedChanged(int speed);
}
