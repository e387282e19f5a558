/*
 * Runs on the main thread for each delivered Response and calls back the owning request: the
 * success code goes to deliverResult, and any other code goes to notifyError. A null request or
 * response is ignored, and a request canceled by run time gets no callback.
 */
package com.iflytek.readassistant.biz.network.protobuf;

import com.iflytek.ys.core.util.log.Logger;

/*package*/
  final class ResponseDeliveryRunnable implements Runnable {

    final ExecutorDelivery delivery;

    private final ProtobufRequest request;

    private final Response response;

    public ResponseDeliveryRunnable(ExecutorDelivery delivery, ProtobufRequest protobufRequest,
            Response response) {
        this.delivery = delivery;
        this.request = protobufRequest;
        this.response = response;
    }

    @SuppressWarnings("unchecked")
    @Override
  public final void run() {
        Logger.debug("ExecutorDelivery", "ResponseDeliveryRunnable.run");

        if(request == null || response == null) {
            Logger.debug("ExecutorDelivery", "ResponseDeliveryRunnable.run | mRequest or mResponse is null");
            return;
        }

        // Checked at run time on the main thread, not when posting, so a cancel that happens
        // between post and run still suppresses the callback.
        if(request.isCanceled()) {
            Logger.debug("ExecutorDelivery", "ResponseDeliveryRunnable.run | it's canceled, return");
            return;
        }

        if("000000".equals(response.errorCode)) {
            Logger.debug("ExecutorDelivery", "ResponseDeliveryRunnable.run | deliver succes");
            request.deliverResult(response.requestId, response.data);
        } else {
            Logger.debug("ExecutorDelivery", "ResponseDeliveryRunnable.run | deliver error");
            request.notifyError(response.requestId, response.errorCode);
        }
    }
}
