/*
 * Cleans up a finished UID condition by removing it from the condition manager under the same key
 * UidJudger uses. The condition is then released.
 */
package com.iflytek.readassistant.business.uid;

import com.iflytek.ys.core.condition.Condition;
import com.iflytek.ys.core.condition.ConditionFinishListener;
import com.iflytek.ys.core.condition.ConditionManager;

/**
 * 完成监听器
 */
final class UidCompleteListener implements ConditionFinishListener {

    @Override
    public void onFinish(Condition task) {
        // A null task is ignored. The key must match UidJudger's, or the finished condition stays
        // registered.
        if (null != task) {
            ConditionManager.get("uid_not_null").remove(task);
            task.release();
        }
    }
}
