/*
 * One splash screen entry: id, name and description, its images, one ActionItem, and a start and
 * end time.
 */
package com.iflytek.readassistant.dependency.generated.proto.dto;

import com.iflytek.readassistant.dependency.generated.NanoMessage;
import com.iflytek.readassistant.dependency.generated.common.entity.ActionItem;
import com.iflytek.readassistant.dependency.generated.common.entity.ImageItem;

public final class SplashInfoDto extends NanoMessage {
    public String splashId, name, desc;
    public ImageItem[] imgData;
    public ActionItem actionInfo;
    /**
     * These are primitive longs, so an unset time reads as 0, not null.
     */
    public long startTime, endTime;

    public SplashInfoDto() {
        super("splashId", "name", "desc", "imgData", "actionInfo", "startTime", "endTime");
    }
}
