/*
 * Tracks one synthesis run so that, once the engine reports the result, the number of characters
 * that were never played can be handed to a callback. startTracking clears the old run and records
 * an id and its text. setAudioCedLength then updates the played length, but only for that same id.
 * endTracking checks the id and return code before reporting, so calls must go start, then any
 * updates, then end, all for the same id.
 */
package com.iflytek.ys.common.synth;

import android.text.TextUtils;

import com.iflytek.ys.common.synth.api.PlayCallback;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.text.CharsetUtil;

public final class JumpParaMonitorHelper {
    private long synthesizeId;
    private String text;
    private int audioCedLength;

    public final void startTracking(long synthesizeId, String text) {
        Logger.info("JumpParaMonitorHelper", "startTracking() synthesizeId = " + synthesizeId + ", text = " + text);
        reset();
        this.synthesizeId = synthesizeId;
        this.text = text;
    }

    public final void endTracking(long synthesizeId, int retCode, PlayCallback l) {
        Logger.info("JumpParaMonitorHelper", "endTracking() synthesizeId = " + synthesizeId + ", retCode = " + retCode);
        // A result for an older id, or any nonzero return code, reports nothing.
        if (this.synthesizeId != synthesizeId || retCode != 0) {
            Logger.info("JumpParaMonitorHelper", "endTracking() synthesizeId or retCode is invalid, return");
        } else if (!TextUtils.isEmpty(this.text)) {
            Logger.info("JumpParaMonitorHelper",
                    "endTracking() textLength = " + this.text.length() + ", bytesLength = " + CharsetUtil.toBytes(this.text, null).length + ", charLength = " + CharsetUtil.charLength(this.text) + ", audioCedLength = " + this.audioCedLength);
            
            // Counts characters with CharsetUtil.charLength, not String.length: for 10 counted
            // characters with audioCedLength 4, onUnplayed receives 6.
            int killedCount = CharsetUtil.charLength(this.text) - this.audioCedLength;
            if (l != null) {
                l.onUnplayed(this.synthesizeId, killedCount);
            }
        }
    }

    public final void setAudioCedLength(long synthesizeId, int audioCedLength) {
        // Updates tagged with a different id are dropped, so a finished run cannot overwrite the
        // current run's count.
        if (this.synthesizeId == synthesizeId) {
            this.audioCedLength = audioCedLength;
        }
    }

    public final void reset() {
        this.text = null;
        this.synthesizeId = 0;
        this.audioCedLength = 0;
    }
}
