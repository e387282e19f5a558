/*
 * Callback for the outcome of a global config request.
 */
package com.iflytek.readassistant.business.globalconfig;

import java.util.List;

public interface GlobalConfigListener {
    void onSuccess(List<GlobalConfigInfo> globalConfigInfoList);

    void onError(String errorCode, long id);
}
