/*
 * Glide request listener for saving a picture. On failure it logs the error and shows a toast
 * using the JS interface's context; on success it only logs. Both methods return false, so Glide
 * still passes the result or error on to the target.
 */
package com.iflytek.readassistant.ui.browser;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.toast.ToastUtils;

final class SavePicListener implements RequestListener {
    final SavePicTask owner;
    SavePicListener(SavePicTask owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onException(Exception p1, Object p2, Target p3, boolean isFirstResource) {
        Logger.error("CommonUtilsJsInterface", "onException()| save pic failed", p1);
        ToastUtils.showToast(owner.utils.mContext, "保存失败");
        return false;
    }

    @Override
    public final boolean onResourceReady(Object p1, Object p2, Target p3, boolean p4, boolean isFirstResource) {
        Logger.debug("CommonUtilsJsInterface", "onResourceReady()| save pic success");
        return false;
    }
}
