/*
 * Creates one HotExpressModelImpl on the first request and hands that same instance to every later
 * caller.
 */
package com.iflytek.readassistant.biz.hotexpress.model;

/** The one hot express model of the app. */
public final class HotExpressModelFactory {
    private static volatile HotExpressModel model;

    private HotExpressModelFactory() {
    }

    public static HotExpressModel getModel() {
        // Double-checked locking: because the field is volatile, the second check sees an instance
        // another thread made, so only one is created.
        if (model == null) {
            synchronized (HotExpressModelFactory.class) {
                if (model == null) {
                    model = new HotExpressModelImpl();
                }
            }
        }
        return model;
    }
}
