/*
 * Turns a PushHistoryResponse from the network layer into a PushMessageList for the callback given
 * at construction. The hasMore flag is copied unchanged. Each non-null message item becomes a
 * PushMessageInfo whose icon and action are converted by ModelConverter.
 */
package com.iflytek.readassistant.business.push;

import com.iflytek.readassistant.biz.network.protobuf.request.ProtobufResponseParser;
import com.iflytek.readassistant.business.data.model.PushMessageInfo;
import com.iflytek.readassistant.business.data.model.PushMessageList;
import com.iflytek.readassistant.dependency.convert.ModelConverter;
import com.iflytek.readassistant.dependency.generated.proto.model.PushHistoryResponse;
import com.iflytek.readassistant.dependency.generated.proto.model.PushMessageItem;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.util.common.CollectionUtils;

import java.util.ArrayList;

final class PushHistoryResponseParser extends ProtobufResponseParser {

    @Override
    protected final Object parse(Object protoObj) {
        PushHistoryResponse pushHistoryRsp = (PushHistoryResponse) protoObj;
        PushMessageList pushList = new PushMessageList();
        pushList.setHasMore(pushHistoryRsp.hasMore);
        // messages stays null when the response has no items, so callers get a null list rather
        // than an empty one; hasMore is set either way.
        ArrayList<PushMessageInfo> messages = null;
        PushMessageItem[] msgs = pushHistoryRsp.messages;
        if (!CollectionUtils.isEmpty(msgs)) {
            messages = new ArrayList<>();
            // Null entries are skipped, so the list can be shorter than the array: three items
            // with one null give two PushMessageInfo objects, in their original order.
            for (PushMessageItem msg : msgs) {
                if (msg != null) {
                    PushMessageInfo message = null;
                    if (msg != null) {
                        message = new PushMessageInfo();
                        message.setMsgId(msg.msgId);
                        message.setTitle(msg.title);
                        message.setText(msg.text);
                        message.setIcon(ModelConverter.convertItem(msg.icon));
                        message.setUpdateTime(msg.updateTime);
                        message.setActionInfo(ModelConverter.convertItem(msg.action));
                    }
                    if (message != null) {
                        messages.add(message);
                    }
                }
            }

        }
        pushList.setMessages(messages);
        return pushList;
    }

    public PushHistoryResponseParser(ResultCallback callback) {
        super(callback);
    }

}
