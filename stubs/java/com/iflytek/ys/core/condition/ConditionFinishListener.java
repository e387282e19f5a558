/* Stand-in for the maker's core library condition gate (com.iflytek.ys.core.condition), not available here. */
package com.iflytek.ys.core.condition;

public interface ConditionFinishListener {
    void onFinish(Condition condition);
}
