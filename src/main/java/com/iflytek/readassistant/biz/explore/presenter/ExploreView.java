/*
 * Contract ExplorePresenter uses for the explore screen: it pushes the channels and current index,
 * and reads back the current index, the primary page's tab listener and the visibility hint.
 */
package com.iflytek.readassistant.biz.explore.presenter;

import com.iflytek.readassistant.base.view.BaseView;
import com.iflytek.readassistant.biz.explore.model.Channel;
import com.iflytek.readassistant.biz.explore.tabevent.ExploreTabListener;

import java.util.List;

public interface ExploreView extends BaseView {
    void setChannels(List<Channel> channels);

    void setCurrentIndex(int currentIndex);

    int getCurrentIndex();

    ExploreTabListener getCurrentTab();

    boolean getUserVisibleHint();

}
