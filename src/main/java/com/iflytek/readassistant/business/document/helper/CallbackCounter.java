/*
 * Wraps a DataCallback so that it is told of completion only after three onInitFinish calls. The
 * calls are counted in the helper's shared pendingCount under the helper's lock, and on the third
 * call it queries all documents before forwarding.
 */
package com.iflytek.readassistant.business.document.helper;

import com.iflytek.readassistant.business.data.callback.DataCallback;

final class CallbackCounter implements DataCallback {

    final DocumentListHelperImpl helper;
    final DataCallback callback;

    CallbackCounter(DocumentListHelperImpl helper, DataCallback callback) {
        this.helper = helper;
        this.callback = callback;
    }

    @Override
    public final void onInitFinish() {
        synchronized (this.helper.lock) {
            ++this.helper.pendingCount;
            // The test is for exactly 3, matching the three caches that load() starts, so later
            // calls do not forward again.
            if (this.helper.pendingCount == 3) {
                DataCallback callback = this.callback;
                DocumentListHelperImpl helper = this.helper;
                helper.documentDao.queryAll();
                callback.onInitFinish();
            }

        }
    }
}
