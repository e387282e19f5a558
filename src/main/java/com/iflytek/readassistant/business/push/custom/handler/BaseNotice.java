package com.iflytek.readassistant.business.push.custom.handler;

import android.support.annotation.CallSuper;
import android.text.TextUtils;

import com.iflytek.readassistant.business.push.custom.task.BitmapLoadTask;

import org.json.JSONObject;

/**
 * Shared parsing for push notices: subclasses call this parse first and then read their own
 * required fields.
 */
public abstract class BaseNotice extends PayloadBase {
    //通知栏标题，必须
    protected String title;
    //通知栏内容，为空时使用默认文案
    protected String text;

    //通知栏大图地址
    protected String largeIconUrl;
    protected BitmapLoadTask iconLoader;
    /**
     * description: 解析通用的字段
     */
    @Override
    @CallSuper
    public void parse(JSONObject json) {
        if (json != null) {
            title = json.optString("title");
            text = json.optString("text");
            largeIconUrl = json.optString("largeIcon");
            // The loader is created with the large icon URL and marked finished at once, so no
            // image is fetched here.
            iconLoader = new BitmapLoadTask(this, largeIconUrl);
            //直接设置为加载结束状态
            iconLoader.markFinished();
            // Title is checked after the loader is built; a missing or empty title throws, while
            // empty text falls back to the default text.
            if (TextUtils.isEmpty(title)) {
                throw new IllegalArgumentException("mTitle is empty");
            }

            if (TextUtils.isEmpty(text)) {
                text = "点击详情";
            }
        }
    }

}
