package com.iflytek.readassistant.business.push.custom.handler;

import android.text.TextUtils;

import com.iflytek.readassistant.business.protocol.ProtocolBuilder;
import com.iflytek.readassistant.business.push.custom.PushDataHelper;
import com.iflytek.readassistant.business.push.model.NoticeItem;
import com.iflytek.readassistant.dependency.model.ColumnInfo;
import com.iflytek.readassistant.ui.column.data.ColumnType;
import com.iflytek.readassistant.ui.push.NoticeShowHelper;

import org.json.JSONObject;

/**
 * Push payload that opens a column of type PUSH. Otherwise it parses and sends like ColumnNotice:
 * it requires columnId, builds a column protocol string tagged "notification", and shows a
 * NoticeItem with title, text and the serialized business data.
 */
public final class ColumnPushNotice extends BaseNotice {
    //专栏id，必须
    private String columnId;

    @Override
    public void parse(JSONObject json) {
        super.parse(json);
        if (json != null) {
            columnId = json.optString("columnId");
            //专栏id不能为空,否则抛异常
            if (TextUtils.isEmpty(columnId)) {
                throw new IllegalArgumentException("mColumnId is empty");
            }
        }
    }

    @Override
    public void send() {
        ColumnInfo columnInfo = new ColumnInfo();
        columnInfo.setColumnId(columnId);
        // PUSH is the only difference from ColumnNotice, which uses NORMAL; the type travels
        // inside the protocol string built next.
        columnInfo.setType(ColumnType.PUSH);

        String businessData = ProtocolBuilder.buildColumn(columnInfo,
                "notification", null);
        NoticeItem noticeItem = new NoticeItem();
        noticeItem.setTitle(title);
        noticeItem.setContent(text);
        //存入二级数据
        noticeItem.setSerializedBusinessData(PushDataHelper.generateBusinessData(businessData,
                data));

        NoticeShowHelper.getInstance().showNotice(noticeItem);
    }
}
