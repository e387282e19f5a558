package com.iflytek.readassistant.ui.bubble;

/**
 * Whether a guide bubble is showing over the explore page (toasts keep back while one is). No
 * bubble is shown by this app's code, so none is ever showing.
 */
public final class BubbleManager {
    private static final BubbleManager INSTANCE = new BubbleManager();
    private boolean showing;

    private BubbleManager() {
    }

    public static BubbleManager getInstance() {
        return INSTANCE;
    }

    public boolean isShowing() {
        return showing;
    }
}
