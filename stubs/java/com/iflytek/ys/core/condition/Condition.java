/* Stand-in for the maker's core library condition gate (com.iflytek.ys.core.condition), not available here. */
package com.iflytek.ys.core.condition;

/** One wait on a ConditionManager's gate: its callback hears the outcome, then its finish listener. */
public final class Condition {
    private ConditionManager manager;
    private ConditionCallback callback;
    ConditionResolver resolver;
    private ConditionFinishListener finishListener;

    Condition(ConditionManager manager) {
        this.manager = manager;
    }

    public Condition setCallback(ConditionCallback callback) {
        this.callback = callback;
        return this;
    }

    public Condition setResolver(ConditionResolver resolver) {
        this.resolver = resolver;
        return this;
    }

    public Condition setFinishListener(ConditionFinishListener finishListener) {
        this.finishListener = finishListener;
        return this;
    }

    public void start() {
        manager.start(this);
    }

    void finish(boolean success) {
        if (callback != null) {
            if (success) {
                callback.onSuccess();
            } else {
                callback.onFailure();
            }
        }
        if (finishListener != null) {
            finishListener.onFinish(this);
        }
    }

    /** Drops the references this wait holds. */
    public void release() {
        manager = null;
        callback = null;
        resolver = null;
        finishListener = null;
    }
}
