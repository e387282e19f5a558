package com.iflytek.readassistant.ui.novel;

/** Told when FileDocumentHandler is done with the files it was given. */
interface FinishCallback {
    void onFinish();
}
