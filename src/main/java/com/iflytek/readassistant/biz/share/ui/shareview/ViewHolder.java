package com.iflytek.readassistant.biz.share.ui.shareview;

import android.widget.ImageView;
import android.widget.TextView;

/** The icon and label of one share grid cell. */
final class ViewHolder {
    ImageView imageView;
    TextView textView;

    ViewHolder(ShareAdapter adapter, byte unused) {
    }
}
