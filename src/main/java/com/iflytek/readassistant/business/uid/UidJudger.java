/*
 * Checks that a UID exists, and fetches one through a ConditionManager condition when needed. The
 * outcome reaches the caller's UidCallback through an adapter.
 */
package com.iflytek.readassistant.business.uid;

import com.iflytek.readassistant.base.account.UidStore;
import com.iflytek.ys.core.condition.ConditionManager;
import com.iflytek.ys.core.util.common.StringUtils;

/**
 * UID判断
 */
public final class UidJudger {
    /**
     * 判断UID
     *
     * @param callback UID回调
     */
    public static void judgeUid(UidCallback callback) {
        // The condition counts as satisfied when UidStore already holds a non-empty UID. Every
        // call still registers UidRequestTask as resolver, the adapter as callback and a cleanup
        // listener, then starts.
        ConditionManager.get("uid_not_null")
                .setSatisfied(!StringUtils.isEmpty((CharSequence) UidStore.getInstance().getUid()))
                .setCallback(new UidTaskAdapter(callback))
                .setResolver(new UidRequestTask())
                .setFinishListener(new UidCompleteListener())
                .start();
    }
}
