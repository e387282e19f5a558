/*
 * Process-wide singleton that relays SubscriptionRoute events from the SUBSCRIBE event bus to
 * registered SubscribeInfoListener objects. It registers itself on the bus once, when
 * getInstance() first builds it. Listeners are held through weak references, so registering does
 * not keep a view such as SubscribeInfoView alive.
 */
package com.iflytek.readassistant.ui.main.explore.hot;

import com.iflytek.readassistant.business.eventbus.EventBusManager;
import com.iflytek.readassistant.business.eventbus.EventBusType;
import com.iflytek.readassistant.business.subscribe.SubscriptionRoute;
import com.iflytek.readassistant.dependency.model.SubscribeInfo;
import com.iflytek.readassistant.route.EventBaseParam;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 订阅信息状态通知器。当接收到订阅状态变更通知、会自动通知所有加入到监听器当中的监听者。
 */
public class SubscribeInfoNotifier {

    private static volatile SubscribeInfoNotifier instance;

    private List<WeakReference<SubscribeInfoListener>> listeners = new ArrayList<>();

    private SubscribeInfoNotifier() {

        EventBusManager.registerSafe(this, EventBusType.SUBSCRIBE);
    }

    /**
     * Double-checked locking: the volatile field lets the unsynchronized first check see a fully
     * built instance, and the lock ensures one instance, and so one bus registration, is created.
     */
    public static SubscribeInfoNotifier getInstance() {
        if (instance == null) {
            synchronized (SubscribeInfoNotifier.class) {
                if (instance == null) {
                    instance = new SubscribeInfoNotifier();
                }
            }
        }

        return instance;
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(EventBaseParam paramEvent) {
        if (paramEvent instanceof SubscriptionRoute) {
            SubscribeInfo subscription = ((SubscriptionRoute) paramEvent).subscription;
            // Listeners are called in the order they were added, and a listener whose referent was
            // collected is skipped.
            for (WeakReference<SubscribeInfoListener> listenerRef : listeners) {
                SubscribeInfoListener subscribeInfoRef = listenerRef.get();
                if (subscribeInfoRef != null) {
                    subscribeInfoRef.onSubscribeChanged(subscription);
                }
            }
        }
    }

    /**
     * Duplicates are detected by identity, so adding the same object twice keeps a single entry.
     */
    public final void addListener(SubscribeInfoListener subscribeInfoListener) {
        for (WeakReference<SubscribeInfoListener> listenerRef : listeners) {
            SubscribeInfoListener listener = listenerRef.get();
            if (listener == subscribeInfoListener) {
                return;
            }
        }

        listeners.add(new WeakReference<SubscribeInfoListener>(subscribeInfoListener));
    }
}
