/*
 * Turns the protobuf personal home page response into a UserIndexData for the callback held by the
 * parser superclass, copying share count, listen count and play time one field at a time.
 */
package com.iflytek.readassistant.business.userindex.service;

import com.iflytek.readassistant.biz.network.protobuf.request.ProtobufResponseParser;
import com.iflytek.readassistant.business.userindex.model.UserIndexData;
import com.iflytek.readassistant.dependency.generated.proto.model.PersonalHomePageData;
import com.iflytek.readassistant.dependency.generated.proto.model.PersonalHomePageResponse;
import com.iflytek.ys.core.callback.ResultCallback;

final class UserIndexDataConverter extends ProtobufResponseParser {

    public UserIndexDataConverter(ResultCallback callback) {
        super(callback);
    }

    @Override
    protected final Object parse(Object response) {
        // The cast relies on the request having been built for PersonalHomePageResponse, as
        // GetUserIndexRequestCallback does.
        PersonalHomePageResponse personalHomePageResponse = (PersonalHomePageResponse) response;

        PersonalHomePageData personalHomePageData = personalHomePageResponse.data;
        UserIndexData data;
        // A response without data yields null, which saveUserIndexData ignores, so the cached
        // statistics stay as they were.
        if (personalHomePageData == null) {
            data = null;
        } else {
            data = new UserIndexData();
            data.setShareCount(personalHomePageData.shareCount);
            data.setListenCount(personalHomePageData.listenCount);
            data.setPlayTime(personalHomePageData.playTime);
        }

        return data;
    }
}
