/* Stand-in for the maker's common library web view listeners (com.iflytek.ys.common.browser), not available here. */
package com.iflytek.ys.common.browser.listener;

public interface WebProgressIndicator {
    /** @param progress 0..100 */
    void setProgress(int progress);
}
