/* Stand-in for the maker's common library push alias callback (com.iflytek.ys.common.push), not available here. */
package com.iflytek.ys.common.push;

public interface AliasCallback {
    void onSuccess();

    void onError(String errMsg);
}
