/*
 * One banner with its id, name, description and images. The actions field holds a single
 * ActionItem, not an array. BannerListResponse carries an array of these banners.
 */
package com.iflytek.readassistant.dependency.generated.proto.message;

import com.iflytek.readassistant.dependency.generated.NanoMessage;
import com.iflytek.readassistant.dependency.generated.common.entity.ActionItem;
import com.iflytek.readassistant.dependency.generated.common.entity.ImageItem;

public final class BannerItemResponse extends NanoMessage {
    public String bannerId, name, desc;
    public ImageItem[] images;
    public ActionItem actions;

    public BannerItemResponse() {
        super("bannerId", "name", "desc", "images", "actions");
    }
}
