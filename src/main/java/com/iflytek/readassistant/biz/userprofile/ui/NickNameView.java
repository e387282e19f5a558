package com.iflytek.readassistant.biz.userprofile.ui;

import com.iflytek.readassistant.dependency.base.view.View2;

/**
 * 修改昵称界面
 *
 */
public interface NickNameView extends View2 {

}
