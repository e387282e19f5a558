package com.iflytek.readassistant.biz.share.ui.shareview;

import com.iflytek.ys.common.share.model.ShareActivityInfo;

/** Told which share target the user picked. */
public interface ShareItemListener {
    void onShareItemClick(ShareActivityInfo shareItem);
}
