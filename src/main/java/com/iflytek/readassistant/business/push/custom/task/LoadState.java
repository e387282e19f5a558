package com.iflytek.readassistant.business.push.custom.task;

/** States of an image load task of a push notice. */
public final class LoadState {
    public static final int PREPARE = 0;

    private LoadState() {
    }
}
