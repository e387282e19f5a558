/*
 * Delayed task that CommonHeader posts after showing a tip. It completes the stored frame once and
 * then clears the reference, so a later run of the same task does nothing.
 */
package com.iflytek.readassistant.ui.ptr.header;

final class HeaderHideTask implements Runnable {
    private final CommonHeader header;

    HeaderHideTask(CommonHeader header) {
        this.header = header;
    }

    @Override
    public void run() {
        // A null frame means an earlier run already completed it.
        if (this.header.ptrFrame != null) {
            this.header.ptrFrame.refreshComplete();
            // 隐藏后清空对PtrFrame的引用
            this.header.ptrFrame = null;
        }
    }
}
