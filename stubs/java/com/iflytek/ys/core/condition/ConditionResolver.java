/* Stand-in for the maker's core library condition gate (com.iflytek.ys.core.condition), not available here. */
package com.iflytek.ys.core.condition;

/** Tries to satisfy a gate and reports the outcome through the request it was given. */
public interface ConditionResolver {
    void setRequest(ConditionRequest request);

    void resolve();
}
