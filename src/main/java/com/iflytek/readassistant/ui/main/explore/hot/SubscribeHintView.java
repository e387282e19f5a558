/*
 * Compact hint bar that offers a subscription to a named source. refreshData records the name and,
 * unless that name was dismissed earlier, asks UserSubscribeRequestHelper for its SubscribeInfo;
 * SubscribeHintListener then shows the bar when the answer is unsubscribed. Its fields are
 * package-visible so that the listener and the click handlers can read and update them. While it
 * is registered on the SUBSCRIBE event bus, it keeps the button in step with subscription changes.
 * release() must be called to unregister it and to make the listener ignore later responses.
 */
package com.iflytek.readassistant.ui.main.explore.hot;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.business.eventbus.EventBusManager;
import com.iflytek.readassistant.business.eventbus.EventBusType;
import com.iflytek.readassistant.business.subscribe.NameRegistry;
import com.iflytek.readassistant.business.subscribe.SubscriptionRoute;
import com.iflytek.readassistant.business.subscribe.UserSubscribeListener;
import com.iflytek.readassistant.business.subscribe.UserSubscribeRequestHelper;
import com.iflytek.readassistant.dependency.model.SubscribeInfo;
import com.iflytek.readassistant.route.EventBaseParam;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logger;

public class SubscribeHintView extends FrameLayout {
    /**
     * Set by release(); once it is true, SubscribeHintListener drops every response.
     */
    boolean closed = false;
    int entryType;
    String subscribeName;
    LinearLayout hintArea;
    ImageView infoImage;
    TextView nameText;
    ImageView subscribeButton;
    View closeButton;
    /**
     * The info currently shown. SubscribeHintListener sets it on success and reset() clears it;
     * onEventMainThread ignores events while it is null.
     */
    SubscribeInfo subscribeInfo;
    private boolean enabled = true;
    private UserSubscribeRequestHelper requester;
    private UserSubscribeListener listener = new SubscribeHintListener(this);

    public SubscribeHintView(Context context) {
        this(context, null);
    }

    public SubscribeHintView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SubscribeHintView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Starts hidden until a lookup returns an unsubscribed source.
        this.setVisibility(GONE);
        LayoutInflater.from(context).inflate(R.layout.ra_view_subscribe_hint, this);
        hintArea = (LinearLayout) findViewById(R.id.subscribe_hint_area);
        infoImage = (ImageView) findViewById(R.id.subscribe_info_img);
        nameText = (TextView) findViewById(R.id.txtview_subscribe_name);
        subscribeButton = (ImageView) findViewById(R.id.subscribe_btn);
        closeButton = findViewById(R.id.close_btn);
        // Field initializers run before this constructor body, so the listener handed to the
        // helper already exists here.
        requester = new UserSubscribeRequestHelper(listener);
        // This registration must be matched by release(), which unregisters from the same event
        // type.
        EventBusManager.register(this, EventBusType.SUBSCRIBE);
    }

    public final void setEntryType(int entryType) {
        this.entryType = entryType;
    }

    /**
     * The name is recorded even when no request is sent, so a late response for an older name
     * fails its name check. A name already in NameRegistry, added there by the close button, sends
     * no request.
     */
    public final void refreshData(String subscribeName) {
        Logger.debug("SubscribeHintView", "refreshData()| subscribeName = " + subscribeName);
        this.subscribeName = subscribeName;

        if (!this.enabled) {
            Logger.debug("SubscribeHintView", "refreshData()| not need show");

        } else if (StringUtils.isEmpty(subscribeName)) {
            Logger.debug("SubscribeHintView", "refreshData()| subscribeName is null");

        } else if (!NameRegistry.getInstance().containsName(subscribeName)) {
            Logger.debug("SubscribeHintView", "refreshData()| sendRequest");
            requester.fetchSubscribe(subscribeName);

        }
    }

    /**
     * Clears the name and the shown info but leaves visibility as it is. With subscribeInfo null,
     * onEventMainThread stops updating the button.
     */
    public final void reset() {
        this.subscribeName = null;
        this.subscribeInfo = null;
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(EventBaseParam param) {
        if (!this.enabled || !(param instanceof SubscriptionRoute)) {
            return;
        }

        SubscribeInfo subscription = ((SubscriptionRoute) param).subscription;
        // Applied only while the hint is visible and shows the same id; for example, a route for
        // id A while id B is shown changes nothing.
        if (this.getVisibility() == View.VISIBLE && this.subscribeInfo != null
                && this.subscribeInfo.getId().equals(subscription.getId())) {
            // 设置订阅状态
            this.subscribeInfo.setSubscribed(subscription.isSubscribed());
            // 加入订阅
            if (subscription.isSubscribed()) {
                this.subscribeButton.setSelected(true);
            }
            // 取消订阅
            else {
                this.subscribeButton.setSelected(false);
            }
        }
    }

    public final void release() {
        this.closed = true;
        EventBusManager.unregister(this, EventBusType.SUBSCRIBE);
    }
}
