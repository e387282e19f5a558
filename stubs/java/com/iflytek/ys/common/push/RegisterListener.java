/* Stand-in for the maker's common library push registration listener (com.iflytek.ys.common.push), not available here. */
package com.iflytek.ys.common.push;

public interface RegisterListener {
    void onSuccess(String deviceToken);
}
