/*
 * Push payload that opens a web URL. parse requires url and reads an optional share title and
 * subtitle. send builds a URL protocol string tagged "notification", with web info carrying those
 * share texts, then shows a NoticeItem like the other notices.
 */
package com.iflytek.readassistant.business.push.custom.handler;

import android.text.TextUtils;

import com.iflytek.readassistant.business.protocol.ProtocolBuilder;
import com.iflytek.readassistant.business.push.custom.PushDataHelper;
import com.iflytek.readassistant.business.push.model.NoticeItem;
import com.iflytek.readassistant.ui.push.NoticeShowHelper;

import org.json.JSONObject;

public final class UrlNotice extends BaseNotice {
    //url地址必须
    private String url;
    //提取标题可作为文中的分享标题
    private String shareTitle;
    //提取摘要可作为文中的分享副标题
    private String shareSubTitle;

    @Override
    public void parse(JSONObject json) {
        super.parse(json);
        if (json != null) {
            url = json.optString("url");
            // Share fields are optional; missing keys read as empty strings.
            shareTitle = json.optString("shareTitle");
            shareSubTitle = json.optString("shareSubTitle");

            //url不能为空,否则抛异常
            if (TextUtils.isEmpty(url)) {
                throw new IllegalArgumentException("mUrl is empty");
            }
        }
    }

    @Override
    public void send() {
        String businessData = ProtocolBuilder.buildUrl(null, url,
                ProtocolBuilder.buildWebInfo(false, null, shareTitle, shareSubTitle, null),
                "notification",
                null);
        NoticeItem noticeItem = new NoticeItem();
        noticeItem.setTitle(title);
        noticeItem.setContent(text);
        //存入二级数据
        noticeItem.setSerializedBusinessData(PushDataHelper.generateBusinessData
                (businessData, data));

        NoticeShowHelper.getInstance().showNotice(noticeItem);

    }
}
