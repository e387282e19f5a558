package com.iflytek.readassistant.ui.main.document.filedoc.mvp;

import com.iflytek.readassistant.base.view.BaseView;

/** The book shelf as its presenter sees it. */
public interface FileDocView extends BaseView {
    void showEmptyState();

    void showContentState();

    void showWarning(String message);
}
