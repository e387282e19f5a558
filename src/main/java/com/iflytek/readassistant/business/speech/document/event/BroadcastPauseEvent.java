/*
 * Extends BroadcastStateEvent, so state listeners also see pauses; isSuccess is true exactly when
 * no reason was set.
 */
package com.iflytek.readassistant.business.speech.document.event;

/** 暂停播报；reason 为出错时的错误码，正常暂停时为空 */
public class BroadcastPauseEvent extends BroadcastStateEvent {
    private String reason;
    private boolean interrupted;

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setInterrupted(boolean interrupted) {
        this.interrupted = interrupted;
    }

    /** 正常暂停（非出错） */
    public boolean isSuccess() {
        return reason == null;
    }

    public String getErrorCode() {
        return reason;
    }
}
