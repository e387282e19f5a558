package com.iflytek.readassistant.base.view;

import android.widget.Toast;

import com.iflytek.readassistant.ReadAssistantApp;

/**
 * Presenter bound to one view.
 */
public abstract class BasePresenter<V> {
    /** Null until attachView and after onDetach. */
    public V view;

    public void attachView(V view) {
        this.view = view;
    }

    public void onDetach() {
        view = null;
    }

    public void showToast(String toast) {
        Toast.makeText(ReadAssistantApp.getAppContext(), toast, Toast.LENGTH_SHORT).show();
    }
}
