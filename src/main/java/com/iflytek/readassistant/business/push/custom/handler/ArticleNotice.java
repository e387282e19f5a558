/*
 * Push payload for an article. parse reads the shared fields and then requires articleId. send
 * builds an article protocol string tagged "notification", wraps it with the data from setData,
 * and shows a notice with the parsed title and text.
 */
package com.iflytek.readassistant.business.push.custom.handler;

import android.text.TextUtils;

import com.iflytek.readassistant.business.protocol.ProtocolBuilder;
import com.iflytek.readassistant.business.push.custom.PushDataHelper;
import com.iflytek.readassistant.business.push.model.NoticeItem;
import com.iflytek.readassistant.ui.push.NoticeShowHelper;

import org.json.JSONObject;

public final class ArticleNotice extends BaseNotice {
    //文章id，必须
    private String articleId;

    @Override
    public void parse(JSONObject json) {
        super.parse(json);
        if (json != null) {
            articleId = json.optString("articleId");
            //文章id不能为空,否则抛异常
            if (TextUtils.isEmpty(articleId)) {
                throw new IllegalArgumentException("mArticleId is empty");
            }
        }
    }

    @Override
    public void send() {
        String businessData = ProtocolBuilder.buildArticle(articleId,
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
