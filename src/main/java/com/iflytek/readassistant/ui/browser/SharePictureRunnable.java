/*
 * Task that shares the picture file at the stored path. It uses the share module looked up from
 * ModuleFactory and the JS interface's context, and passes null for the two remaining arguments.
 */
package com.iflytek.readassistant.ui.browser;

import com.iflytek.readassistant.route.ModuleFactory;
import com.iflytek.readassistant.route.share.ShareRoute;

final class SharePictureRunnable implements Runnable {
    final CommonUtilsJsInterface owner;
    final String picturePath;

    SharePictureRunnable(CommonUtilsJsInterface jsInterface, String picturePath) {
        owner = jsInterface;
        this.picturePath = picturePath;
    }

    @Override
    public void run() {
        ShareRoute route = ModuleFactory.getModule(ShareRoute.class);
        route.sharePicture(owner.mContext, picturePath, null, null);
    }
}
