/*
 * Handles the reply to a subscription request and reports it to one of two kinds of listener,
 * chosen by which constructor ran. With a UserSubscribeListener, onResult checks a
 * SubscribeResponse and passes on either one converted SubscribeInfo or an error code. With a
 * SubscribeLoadListener, onResult hands the reply to onListResult, which converts every item of a
 * UserSubscribeResponse into a list. Both paths report failures through onError, which chooses the
 * listener the same way.
 */
package com.iflytek.readassistant.business.subscribe;

import com.iflytek.readassistant.biz.network.protobuf.ResponseListener;
import com.iflytek.readassistant.dependency.convert.ModelConverter;
import com.iflytek.readassistant.dependency.generated.common.entity.SubscribeItem;
import com.iflytek.readassistant.dependency.generated.proto.message.SubscribeResponse;
import com.iflytek.readassistant.dependency.generated.proto.model.ResponseBase;
import com.iflytek.readassistant.dependency.generated.proto.model.UserSubscribeResponse;
import com.iflytek.readassistant.dependency.model.SubscribeInfo;
import com.iflytek.ys.core.util.ReferenceHolder;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>订阅请求结果监听器</p>
 * One subscription by name (UserSubscribeListener, SubscribeResponse) or the list of
 * subscriptions (SubscribeLoadListener, UserSubscribeResponse). The listeners are held strongly:
 * callers pass listeners that nothing else keeps.
 */
final class UserSubscribeResponseListener implements ResponseListener {

    private static final String TAG = "GetUserSubscribeRequestHelper";

    /**
     * This is set only by the single-listener constructor and stays null in list mode.
     */
    private ReferenceHolder<UserSubscribeListener> listenerRef;

    /**
     * A non-null value marks list mode; onResult and onError both test it before anything else.
     */
    private ReferenceHolder<SubscribeLoadListener> loadListenerRef;

    private boolean hasMore;

    public UserSubscribeResponseListener(UserSubscribeListener listener) {
        this.listenerRef = new ReferenceHolder<>(listener);
    }

    public UserSubscribeResponseListener(final SubscribeLoadListener listner,
            final boolean hasMore) {
        this.loadListenerRef = new ReferenceHolder<SubscribeLoadListener>(listner);
        this.hasMore = hasMore;
    }

    @Override
    public void onResult(long requestId, Object response) {
        // The type of the reply is assumed from the constructor that ran, not checked; a reply of
        // the other type would fail the cast.
        if (loadListenerRef != null) {
            onListResult(requestId, (UserSubscribeResponse) response);
            return;
        }

        SubscribeResponse resp = (SubscribeResponse) response;

        // A missing reply gives -4 and a reply without base gives -5; these locally made codes
        // reach the listener through onError in the same way as a code from the reply.
        if (resp == null) {
            onError(requestId, "-4");
            return;
        } else if (resp.base == null) {
            onError(requestId, "-5");
            return;
        }

        // 返回码不是成功码
        String subscriptionError = resp.base.code;
        // Any code other than 000000 is passed to the listener unchanged as the error code.
        if (!"000000".equals(subscriptionError)) {
            onError(requestId, subscriptionError);
            return;
        }

        // 解析结果
        SubscribeItem subscription = resp.subscribeInfo;
        SubscribeInfo responseObj = null;

        if (subscription != null) {
            // 解析我的订阅信息
            responseObj = ModelConverter.convertSong(subscription);
        }

        // A reply with a good code but no subscribeInfo is still reported as -4, so the success
        // callback is reached only when subscribeInfo was present and converted.
        if (subscription == null) {
            onError(requestId, "-4");
            return;
        }

        // 获取监听器实例
        UserSubscribeListener listener = listenerRef.get();
        // If the holder gives back null, the result is dropped and no callback runs.
        if(listener != null){
            listener.onSubscribeSuccess(responseObj);
        }
    }

    /**
     * This repeats the single-item checks with the same -4, -5 and passed-through codes, then
     * converts every item in order.
     */
    private void onListResult(final long sid, final UserSubscribeResponse res) {
        if (null == res) {
            onError(sid, "-4");
            return;
        }

        final ResponseBase base = res.base;
        if (null == base) {
            onError(sid, "-5");
            return;
        }
        final String code = base.code;
        if (!"000000".equals(code)) {
            // 非OK错误码，回调onError
            onError(sid, code);
            return;
        }

        final List<SubscribeInfo> list = new ArrayList<SubscribeInfo>();

        final SubscribeItem[] items = res.items;
        // A null items array gives an empty list, which is still reported as success; three items
        // give three SubscribeInfo objects, together with the hasMore flag from the reply.
        if (null != items) {
            for (final SubscribeItem item : items) {
                list.add(ModelConverter.convertSong(item));
            }
        }
        Logger.d(TAG, "onResponse() subscribeInfos = " + list);

        final SubscribeLoadListener listner = this.loadListenerRef.get();
        if (null != listner) {
            listner.onSuccess(list, res.hasMore);
        }
    }

    @Override
    public void onError(long requestId, String errorCode) {
        Logger.debug(TAG, "onErrorResponse()| requestId= "
                + requestId + " errorCode= " + errorCode);
        // In list mode this returns here, so listenerRef, which is null in that mode, is never
        // read.
        if (loadListenerRef != null) {
            final SubscribeLoadListener loadListener = loadListenerRef.get();
            if (null != loadListener) {
                loadListener.onError(errorCode, requestId);
            }
            return;
        }
        // In single mode, an error is only logged when the holder gives back null.
        UserSubscribeListener listener = listenerRef.get();
        if (listener != null) {
            listener.onSubscribeError(errorCode);
        } else {
            Logger.debug(TAG, "onErrorResponse()| result listener is null");
        }
    }
}
