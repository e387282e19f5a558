package com.iflytek.readassistant.ui.article.add;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/** 引导网站item对应的holder
 */
public final class GuideSiteItemHolder {
    /** 条目根视图*/
    View rootView;

    /** 图标*/
    ImageView iconView;

    /** 名称*/
    TextView nameView;
}
