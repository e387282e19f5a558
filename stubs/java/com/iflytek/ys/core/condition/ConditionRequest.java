/* Stand-in for the maker's core library condition gate (com.iflytek.ys.core.condition), not available here. */
package com.iflytek.ys.core.condition;

public final class ConditionRequest {
    private final ConditionManager manager;

    ConditionRequest(ConditionManager manager) {
        this.manager = manager;
    }

    public void notifySuccess() {
        manager.resolved(true);
    }

    public void notifyFailure() {
        manager.resolved(false);
    }
}
