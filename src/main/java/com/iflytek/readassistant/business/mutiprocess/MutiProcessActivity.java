/*
 * Retargets its launch intent to MainProcessService, keeping the action and extras, starts that
 * service and finishes at once, so the activity only relays the intent.
 */
package com.iflytek.readassistant.business.mutiprocess;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.iflytek.ys.core.util.log.Logger;

/**
 * 将收到的intent转发给主进程服务后结束自身
 */
public class MutiProcessActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Logger.debug("MutiProcessActivity", "onCreate");
        Intent intent = getIntent();
        intent.setClass(MutiProcessActivity.this, MainProcessService.class);
        this.startService(intent);

        finish();
    }
}
