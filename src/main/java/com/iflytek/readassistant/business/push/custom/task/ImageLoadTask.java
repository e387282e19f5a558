/*
 * Base for loading tasks tied to a push payload, holding a load state that starts at PREPARE, a
 * load parameter and the notice.
 */
package com.iflytek.readassistant.business.push.custom.task;

import com.iflytek.readassistant.business.push.custom.handler.PayloadBase;

public abstract class ImageLoadTask<PARAM,RESULT> {
    //加载任务的状态
    protected int state = LoadState.PREPARE;
    //加载参数
    protected PARAM result;
    //推送对象
    protected PayloadBase notice;

    public ImageLoadTask(PayloadBase notice, PARAM result) {
        this.notice = notice;
        // The second constructor argument is stored in result; for BitmapLoadTask it is the icon
        // URL.
        this.result = result;
    }
}
