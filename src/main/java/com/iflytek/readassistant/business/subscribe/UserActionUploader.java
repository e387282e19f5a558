/*
 * Sends a batch of UserAction objects in one request. sendRequest turns each action and its
 * key/value entries into ProtoUserAction and ProtoEntry messages inside an ArticleRequest and
 * sends it as command 4001, version 1.0. The reply goes to UserActionUploadCallback, which reports
 * to the given callback; that callback may be null.
 */
package com.iflytek.readassistant.business.subscribe;

import com.iflytek.readassistant.biz.network.protobuf.request.ParamsProvider;
import com.iflytek.readassistant.biz.network.protobuf.request.ProtoRequestConfig;
import com.iflytek.readassistant.business.callback.CallbackUtils;
import com.iflytek.readassistant.dependency.generated.proto.message.ArticleRequest;
import com.iflytek.readassistant.dependency.generated.proto.message.ProtoEntry;
import com.iflytek.readassistant.dependency.generated.proto.message.ProtoUserAction;
import com.iflytek.readassistant.dependency.generated.proto.message.UserActionResponse;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.http.request.RequestBuilder;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>用户行为上报请求辅助类</p>
 */
public final class UserActionUploader {

    /**
     * 上报用户行为
     *
     * @param userActionList 用户行为列表
     * @param callback 结果回调
     */
    public static void sendRequest(List<UserAction> userActionList, final ResultCallback<Object> callback) {
        Logger.debug("UploadUserSubscribeRequestHelper", "sendRequest()| userActionList + " + userActionList);
        // A null or empty list reports 300006 with a message and returns before any request is
        // built.
        if (CollectionUtils.isEmpty(userActionList)) {
            CallbackUtils.notifyError(callback, "300006", "user action is null", -1L);
            return;
        }
        ArticleRequest protoRequest = new ArticleRequest();
        List<ProtoUserAction> actionList = new ArrayList<>();

        for (UserAction action : userActionList) {
            // Null actions are skipped, so a list that holds only nulls still sends a request,
            // with an empty actions array.
            if (action == null) {
                continue;
            }
            ProtoUserAction protoAction = new ProtoUserAction();
            protoAction.action = action.getAction();

            List<ProtoEntry> entryList = new ArrayList<>();
            // getEntries must not return null for a non-null action, or this loop throws
            // NullPointerException; every UserAction built by UserActionManager sets a list.
            for (UserActionEntry entry : action.getEntries()) {
                // An entry with no key or an empty value is dropped, so an action can go out with
                // fewer entries than were recorded, or with none.
                if (entry == null || StringUtils.isEmpty(entry.getKey()) || StringUtils.isEmpty(entry.getValue())) {
                    continue;
                }
                ProtoEntry protoEntry = new ProtoEntry();
                protoEntry.key = entry.getKey();
                protoEntry.value = entry.getValue();
                entryList.add(protoEntry);
            }
            protoAction.entrys = entryList.toArray(new ProtoEntry[entryList.size()]);
            actionList.add(protoAction);
        }
        // For example, two actions with three valid entries and one valid entry give an array of
        // two ProtoUserAction objects, whose entry arrays have lengths 3 and 1.
        protoRequest.userActions = actionList.toArray(new ProtoUserAction[actionList.size()]);


        Class respClass = UserActionResponse.class;
        ProtoRequestConfig requestConfig = new ProtoRequestConfig();
        RequestBuilder.create(respClass, requestConfig)
                .setCmd("4001").setVersion("1.0")
                .setTag("Business_ProtobufRequest").setCallback(new UserActionUploadCallback(callback))
                .setUrl("http://api.service.example/kting/do").setBody(protoRequest)
                .setParams(ParamsProvider.getInstance().buildParams(requestConfig)).send();
    }

}
