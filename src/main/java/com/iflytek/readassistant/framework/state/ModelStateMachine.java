package com.iflytek.readassistant.framework.state;

/** Holds a model's state; null before its init starts. */
public final class ModelStateMachine {
    private volatile ModelState state;

    public void setState(ModelState state) {
        this.state = state;
    }

    public boolean hasStartedInit() {
        return state != null;
    }

    /** True once init finished, also while working. */
    public boolean isInited() {
        ModelState s = state;
        return s != null && s.compareTo(ModelState.inited) >= 0;
    }

    public boolean isWorking() {
        return state == ModelState.working;
    }
}
