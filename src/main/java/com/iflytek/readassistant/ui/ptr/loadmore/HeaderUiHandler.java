package com.iflytek.readassistant.ui.ptr.loadmore;

import android.os.Bundle;

import in.srain.cube.views.ptr.PtrFrameLayout;

/** Pull header told that a refresh finished; args may carry a tip ("KEY_TIP_TEXT") to show first. */
public interface HeaderUiHandler {
    void onRefreshFinished(PtrFrameLayout frame, Bundle args);
}
