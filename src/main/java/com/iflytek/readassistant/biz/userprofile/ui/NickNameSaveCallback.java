/*
 * Finishes the nickname screen after a successful save and shows the error code in a toast on
 * failure, reaching the activity through the click listener that created it.
 */
package com.iflytek.readassistant.biz.userprofile.ui;

import com.iflytek.ys.core.callback.ResultCallback;

/**
 * 昵称保存完毕后回调
 *
 */
final class NickNameSaveCallback implements ResultCallback<Object> {

    final NickNameSaveClickListener parent;

    NickNameSaveCallback(NickNameSaveClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(Object result, long id) {
    	parent.activity.finish();
    }
    
    @Override
    public void onError(String errorCode, String description, long id) {
    	parent.activity.showToast("昵称修改失败: " + errorCode);
    }
    
}
