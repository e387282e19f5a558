package com.iflytek.readassistant.ui.push;

import android.widget.TextView;

/** Views of one push history row. */
final class ViewHolder {
    TextView title;
    TextView updateTime;
}
