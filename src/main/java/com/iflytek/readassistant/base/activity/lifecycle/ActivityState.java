package com.iflytek.readassistant.base.activity.lifecycle;

/** Last lifecycle step an activity went through. */
public enum ActivityState {
    onCreate, onStart, onResume, onPause, onStop, onDestroy
}
