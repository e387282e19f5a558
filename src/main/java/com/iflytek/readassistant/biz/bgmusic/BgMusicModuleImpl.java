/*
 * Implements the background music route by creating and showing a new BackgroundMusicDialog on the
 * given context for each call; no dialog is kept between calls.
 */
package com.iflytek.readassistant.biz.bgmusic;

import android.content.Context;

import com.iflytek.readassistant.biz.bgmusic.ui.BackgroundMusicDialog;
import com.iflytek.readassistant.route.bgmusic.BgMusicRoute;

/**
 * 背景音服务
 */

public class BgMusicModuleImpl implements BgMusicRoute {
    @Override
    public void showBgMusicDialog(Context context) {
        BackgroundMusicDialog dialog = new BackgroundMusicDialog(context);
        dialog.show();
    }
}
