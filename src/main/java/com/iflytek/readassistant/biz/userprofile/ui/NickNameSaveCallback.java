package com.iflytek.readassistant.biz.userprofile.ui;

import com.iflytek.ys.core.callback.SimpleResultCallback;

/**
 * 昵称保存完毕后回调
 *
 */
final class NickNameSaveCallback extends SimpleResultCallback<Object> {

    final NickNameSaveClickListener parent;

    NickNameSaveCallback(NickNameSaveClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(Object result) {
    	// Success closes the edit screen. Failure keeps it open and shows the error code.
    	parent.activity.finish();
    }
    
    @Override
    public void onError(String errorCode, String description) {
    	parent.activity.showToast("昵称修改失败: " + errorCode);
    }
    
}
