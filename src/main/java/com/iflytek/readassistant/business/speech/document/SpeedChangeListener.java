/*
 * Applies a new broadcast speed chosen in the settings UI.
 */
package com.iflytek.readassistant.business.speech.document;

import com.iflytek.readassistant.ui.speech.broadcast.broadcast.ui.settings.OnSpeedChangedListener;
import com.iflytek.ys.core.util.log.Logger;

final class SpeedChangeListener implements OnSpeedChangedListener {
    @Override
    public void onSpeedChanged(int speed) {
        if(Logger.isDebugEnabled()){
            Logger.d("BroadcastConfigHelper","onSpeedChange() speed = " + speed);
        }

        int currentSpeed = BroadcastConfigHelper.getSpeed();
        // An unchanged speed does nothing. A new one is saved and the current readable is
        // restarted, so playback continues at the new speed.
        if (currentSpeed != speed) {
            BroadcastConfigHelper.setSpeed(speed);
            BroadcastConfigHelper.controller.tryBroadcastCurrentReadable();
        }
    }
}
