/*
 * Plain holder with no logic: the code that builds a row fills these fields once, and later binds
 * read them instead of looking the views up again.
 */
package com.iflytek.readassistant.ui.novel.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The views of a FileDeleteItemView, kept in its tag. */
final class FileDeleteItemHolder {
    View root;
    FrameLayout coverLayout;
    ImageView coverPic;
    TextView coverPicTitle;
    ImageView deleteCheckbox;
    TextView titleView;
    LinearLayout descLayout;
    TextView speakerView;
    TextView readPercentView;
    View onlineFlag;
    View updateFlag;
}
