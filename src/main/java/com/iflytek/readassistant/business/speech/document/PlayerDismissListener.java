/*
 * Decides what happens to the broadcast when the settings dialog closes, based on static flags in
 * BroadcastConfigHelper.
 */
package com.iflytek.readassistant.business.speech.document;

import android.content.DialogInterface;

final class PlayerDismissListener implements DialogInterface.OnDismissListener {
    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        if (BroadcastConfigHelper.resumeOnDismiss) {
            // A changed speaker or a pending synthesis restarts the current readable so it is
            // synthesized with the new settings. Otherwise paused playback simply resumes.
            if (BroadcastConfigHelper.speakerChanged) {
                BroadcastConfigHelper.controller.tryBroadcastCurrentReadable();
            } else if (BroadcastConfigHelper.controller.isPendingSynthesis()) {
                BroadcastConfigHelper.controller.tryBroadcastCurrentReadable();
            } else {
                BroadcastConfigHelper.controller.resume();
            }
        } else {
            // When playback is not resumed, a speaker change is recorded as pending, so a later
            // dismiss that does resume restarts synthesis instead of continuing the old audio.
            if (BroadcastConfigHelper.speakerChanged) {
                BroadcastConfigHelper.controller.markPendingSynthesis();
            }
        }
    }
}
