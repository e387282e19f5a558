package com.iflytek.readassistant.ui.main.article;

/** The subscribe guide shown instead of the follow feed when the user follows nothing. */
public interface SubscribeGuideListener {
    void setGuideVisible(boolean visible);

    boolean isGuideVisible();

    /** True when the guide has content it can show. */
    boolean canShow();
}
