/*
 * Shares a picture given by URL. initialize stores the URL from the share data and sets the dialog
 * title, and a click on a share target runs shareContent, which requests storage permission. After
 * permission is granted, the callback classes check storage, download the image with Glide and
 * then call sharePicture with the bitmap. Both requiresLogin and requiresBind return true.
 */
package com.iflytek.readassistant.biz.share.presenter;

import android.content.Context;
import android.graphics.Bitmap;

import com.iflytek.readassistant.biz.share.data.ShareData;
import com.iflytek.readassistant.biz.share.model.ShareModel;
import com.iflytek.readassistant.business.permission.PermissionHelper;
import com.iflytek.readassistant.route.share.ShareCallback;
import com.iflytek.readassistant.route.share.config.ShareConfig;
import com.iflytek.ys.common.share.model.ShareActivityInfo;
import com.iflytek.ys.core.util.common.StringUtils;

public final class PictureSharePresenter
        extends SharePresenter {
    /**
     * Stays null unless initialize receives non-null share data; shareContent rejects it when null
     * or empty.
     */
    private String picUrl;

    // Called once the picture has been downloaded as a bitmap
    void sharePicture(ShareActivityInfo shareItem, Bitmap bitmap) {
        model.shareImage(context, shareItem, bitmap);
        notifyShareFailed(null);
    }

    @Override
    public final void initialize(Context paramContext, ShareData paramShareData,
            ShareConfig paramShareConfig, ShareCallback paramShareCallback) {
        super.initialize(paramContext, paramShareData, paramShareConfig, paramShareCallback);
        if (paramShareData != null) {
            picUrl = paramShareData.getUrl();
        }
        setTitle("分享图片");
    }

    @Override
    public final void shareContent(ShareActivityInfo shareItem) {
        String str = picUrl;
        // A null or empty URL stops here with an error message, and no permission request is made.
        if (StringUtils.isEmpty(str)) {
            showError("图片地址为空");
            return;
        }
        // The URL is captured in the callback now, so the later download uses this value.
        PermissionHelper.requestStoragePermission(context, new PictureStorageCallback(this, str, shareItem));
    }

    @Override
    protected final boolean requiresLogin() {
        return true;
    }

    @Override
    protected final boolean requiresBind() {
        return true;
    }

    @Override
    protected final String getLogTag() {
        return "PictureSharePresenter";
    }
}
