/* Stand-in for the maker's core library condition gate (com.iflytek.ys.core.condition), not available here. */
package com.iflytek.ys.core.condition;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One gate per key (e.g. "uid_not_null"). A started Condition succeeds at once when the gate is
 * satisfied; otherwise it waits while the first waiting Condition's resolver tries to satisfy the
 * gate, and every waiting Condition then hears success or failure.
 */
public final class ConditionManager {
    private static final Map<String, ConditionManager> MANAGERS = new HashMap<>();

    private final List<Condition> waiting = new ArrayList<>();
    private boolean satisfied;
    private boolean resolving;

    private ConditionManager() {
    }

    public static synchronized ConditionManager get(String key) {
        ConditionManager manager = MANAGERS.get(key);
        if (manager == null) {
            manager = new ConditionManager();
            MANAGERS.put(key, manager);
        }
        return manager;
    }

    /** Records whether the gate is open now and returns a new Condition waiting on it. */
    public synchronized Condition setSatisfied(boolean satisfied) {
        this.satisfied = satisfied;
        return new Condition(this);
    }

    public synchronized void remove(Condition condition) {
        waiting.remove(condition);
    }

    void start(Condition condition) {
        boolean open;
        ConditionResolver resolver = null;
        synchronized (this) {
            open = satisfied;
            if (!open) {
                waiting.add(condition);
                if (!resolving && condition.resolver != null) {
                    resolving = true;
                    resolver = condition.resolver;
                }
            }
        }
        if (open) {
            condition.finish(true);
        } else if (resolver != null) {
            resolver.setRequest(new ConditionRequest(this));
            resolver.resolve();
        }
    }

    void resolved(boolean success) {
        List<Condition> done;
        synchronized (this) {
            resolving = false;
            satisfied = success;
            done = new ArrayList<>(waiting);
        }
        for (Condition condition : done) {
            condition.finish(success);
        }
    }
}
