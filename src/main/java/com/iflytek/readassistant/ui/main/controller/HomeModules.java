package com.iflytek.readassistant.ui.main.controller;

import com.iflytek.readassistant.ui.main.HomeLifecycleListener;

/** Ids of the modules Home runs with its lifecycle (HomeController). */
public final class HomeModules {
    /** Tells the home-create route (the common alert module) that Home was created. */
    public static final int FIRST = 1;
    public static final int SECOND = 2;
    public static final int THIRD = 3;
    public static final int FIFTH = 5;
    public static final int SIXTH = 6;
    public static final int SEVENTH = 7;
    public static final int EIGHTH = 8;

    private HomeModules() {
    }

    /** The module of an id, or null where this code has none. */
    static HomeLifecycleListener create(int id) {
        switch (id) {
            case FIRST:
                return new HomeCreateModule();
            default:
                return null;
        }
    }
}
