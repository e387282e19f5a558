/*
 * Fetches and shows the common alert each time the home page is shown. The constructor registers
 * the instance on the business event bus. onEventMainThread filters for HomePageShownEvent and
 * calls requestCommonAlert. That method sends a request only when the network is available and
 * hands the result to a CommonAlertCallback for display. handleHomeCreate only logs.
 */
package com.iflytek.readassistant.biz.commonalert;

import com.iflytek.readassistant.biz.commonalert.request.AlertRequestHelper;
import com.iflytek.readassistant.business.eventbus.EventBusManager;
import com.iflytek.readassistant.business.eventbus.EventBusType;
import com.iflytek.readassistant.route.EventBaseParam;
import com.iflytek.readassistant.route.home.HomeCreateRoute;
import com.iflytek.readassistant.ui.event.HomePageShownEvent;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.net.NetworkUtils;

public class CommonAlertModuleImpl implements HomeCreateRoute {

    private static final String TAG = "CommonAlertModuleImpl";

    private static final String KEY_COMMON_ALERT_ID = "com.iflytek.readassistant.bookreader.KEY_COMMON_ALERT_ID";

    public CommonAlertModuleImpl() {
        //注册事件
        EventBusManager.registerSafe(this, EventBusType.BUSINESS);
    }

    /**
     * 事件处理
     * @param event 事件
     */
    @SuppressWarnings("unused")
    public void onEventMainThread(EventBaseParam event) {
        // Other event types arriving on the business bus are ignored.
        if (event instanceof HomePageShownEvent) {
            requestCommonAlert();
        }
    }

    @Override
    public void handleHomeCreate() {
        Logger.debug(TAG, "handleHomeCreate()");
        // do nothing
    }

    private void requestCommonAlert() {
        Logger.debug(TAG, "requestCommonAlert()");
        // Without network the request is skipped and nothing retries here; the next home page
        // shown event tries again.
        if (NetworkUtils.isNetworkAvailable()) {
            // A new helper and callback are built for each request, so no state is carried between
            // requests.
            AlertRequestHelper requestHelper = new AlertRequestHelper();
            requestHelper.sendRequest(new CommonAlertCallback(this));
        } else {
            Logger.debug(TAG, "requestCommonAlert() network is not available");
        }
    }

}
