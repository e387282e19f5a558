/*
 * Wires a model, a presenter and an entry adapter into one route object, then keeps the entry
 * view's play indicator in step with document broadcasting. The constructor links the presenter to
 * the model and the view, and the view back to the presenter. After init subscribes to broadcast
 * events, begin, pause, resume and stop events each recompute the play state.
 * createHotExpressEntryView and isHotExpressEntryView delegate to the adapter. refreshData binds
 * the model's card and update count, then reapplies the play state so a freshly bound view shows
 * current playback.
 */
package com.iflytek.readassistant.biz.hotexpress;

import android.content.Context;
import android.view.View;

import com.iflytek.readassistant.biz.hotexpress.model.HotExpressModel;
import com.iflytek.readassistant.biz.hotexpress.model.HotExpressModelFactory;
import com.iflytek.readassistant.biz.hotexpress.presenter.HotExpressPresenter;
import com.iflytek.readassistant.biz.hotexpress.presenter.HotExpressPresenterContract;
import com.iflytek.readassistant.biz.hotexpress.ui.HotExpressEntryAdapter;
import com.iflytek.readassistant.biz.hotexpress.ui.HotExpressEntryContract;
import com.iflytek.readassistant.business.eventbus.EventBusManager;
import com.iflytek.readassistant.business.eventbus.EventBusType;
import com.iflytek.readassistant.business.speech.document.DocumentBroadcastControllerImpl;
import com.iflytek.readassistant.business.speech.document.DocumentSource;
import com.iflytek.readassistant.business.speech.document.event.BroadcastPauseEvent;
import com.iflytek.readassistant.business.speech.document.event.BroadcastResumeEvent;
import com.iflytek.readassistant.business.speech.document.event.BroadcastBeginEvent;
import com.iflytek.readassistant.business.speech.document.event.BroadcastStopEvent;
import com.iflytek.readassistant.route.EventBaseParam;
import com.iflytek.readassistant.route.hotexpress.HotExpressRoute;

public class HotExpressModuleImpl implements HotExpressRoute {
    private HotExpressModel mModel;
    private HotExpressPresenterContract mPresenter;
    private HotExpressEntryContract mView;

    public HotExpressModuleImpl() {
        mModel = HotExpressModelFactory.getModel();
        
        mPresenter = new HotExpressPresenter();
        mView = new HotExpressEntryAdapter();
        
        // Presenter and view reference each other, and both links are set here before any entry
        // view is created through mView.
        mPresenter.setModel(mModel);
        mPresenter.setView(mView);
        
        mView.setPresenter(mPresenter);
    }

    @Override
    public void init() {
        // Until this runs, onEventMainThread receives nothing; it listens only on the
        // DOCUMENT_BROADCAST bus type.
        EventBusManager.registerSafe(this, EventBusType.DOCUMENT_BROADCAST);
    }

    /**
     * Each of the four broadcast lifecycle events triggers the same refresh; other event types
     * arriving here are ignored.
     */
    public void onEventMainThread(EventBaseParam event) {
        if (event instanceof BroadcastBeginEvent) {
            refreshItemState();
        } else if (event instanceof BroadcastPauseEvent) {
            refreshItemState();
        } else if (event instanceof BroadcastResumeEvent) {
            refreshItemState();
        } else if (event instanceof BroadcastStopEvent) {
            refreshItemState();
        }
    }
    
    //刷新item状态
    private void refreshItemState() {
        // Value handed to the view: 1 when a hot-express source is current and isPlaying is true,
        // 2 when a hot-express source is current but not playing, 3 when the current source is any
        // other.
        int playState;
        
        DocumentSource source = DocumentBroadcastControllerImpl.getInstance().getBroadcastType();
        // Any of the three hot-express sources counts, whether started from a single row, a
        // play-all list or the whole feed.
        if (source == DocumentSource.HOT_EXPRESS_ALL ||
                source == DocumentSource.HOT_EXPRESS_SINGLE || 
                source == DocumentSource.HOT_EXPRESS_CURRENT_DAY) {
            playState = DocumentBroadcastControllerImpl.getInstance().isPlaying()
                    ? 1 
                    : 2;
        } else {
            playState = 3;
        }
        
        // For example, a stop event while another module's document is the source still yields 3,
        // and a pause during a current-day list yields 2.
        mView.setPlayState(playState);
    }

    @Override
    public View createHotExpressEntryView(Context context) {
        return mView.createView(context);
    }

    @Override
    public boolean isHotExpressEntryView(View view) {
        return mView.isEntryView(view);
    }

    @Override
    public void refreshData(Context context, View entryView) {
        // Card and update count are read from the model on every call, so each refresh binds
        // whatever the model holds at that moment.
        mView.bindView(context, entryView, mModel.getHotExpressCard(), mModel.getUpdateCount());
        // The play state is reapplied after binding so the bound view reflects the broadcast
        // already in progress.
        refreshItemState();
    }
}
