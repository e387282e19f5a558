/*
 * On each page selection, posts the hosting activity's class name to the speech event bus. It then
 * reports the selected index to the presenter, which stores it in the channel manager.
 */
package com.iflytek.readassistant.biz.explore.fragment;

import android.support.v4.view.ViewPager;

import com.iflytek.readassistant.business.eventbus.EventBusManager;
import com.iflytek.readassistant.business.eventbus.EventBusType;
import com.iflytek.readassistant.business.speech.event.page.ActivityNameEvent;

final class ExplorePageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final ExploreFragment fragment;

    ExplorePageChangeListener(ExploreFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onPageSelected(int position) {
        // When the fragment is detached the post is skipped, but the presenter still gets the new
        // index.
        if (this.fragment.getActivity() != null) {
            EventBusManager.getBus(EventBusType.SPEECH).post(new ActivityNameEvent(this.fragment.getActivity().getComponentName().getClassName()));
        }

        this.fragment.presenter.handlePageSelected(position);
    }
}
