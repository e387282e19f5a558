/*
 * Converts a GetUserChannelResponse into a List of Channel, which the ProtobufResponseParser base
 * hands to the callback given in the constructor.
 */
package com.iflytek.readassistant.biz.explore.channelrequest;

import com.iflytek.readassistant.biz.network.protobuf.request.ProtobufResponseParser;
import com.iflytek.readassistant.biz.explore.model.Channel;
import com.iflytek.readassistant.dependency.generated.proto.model.GetUserChannelResponse;
import com.iflytek.readassistant.dependency.generated.proto.model.UserChannelProto;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.util.common.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

final class UserChannelResponseConverter extends ProtobufResponseParser {
    @Override
    protected final Object parse(final Object object) {
        // The cast has no check, so the parser must only be given GetUserChannelResponse objects.
        GetUserChannelResponse response_ = (GetUserChannelResponse) object;
        List<Channel> channelList = new ArrayList();
        UserChannelProto[] channels = response_.channels;
        // When CollectionUtils.isEmpty reports the array as empty, the result is an empty list
        // rather than null.
        if (!CollectionUtils.isEmpty(channels)) {
            for (UserChannelProto channel : channels) {
                Channel channel_ = Channel.fromDto(channel);
                // Entries that Channel.fromDto maps to null are dropped. For example, three protos
                // where one cannot be mapped give a list of two.
                if (channel_ != null) {
                    channelList.add(channel_);
                }
            }
        }
        return channelList;
    }

    UserChannelResponseConverter(final ResultCallback callback_) {
        super(callback_);
    }
}
