/*
 * Hosts the explore screen: a ViewPager of channel pages, a MagicIndicator tab strip and a search
 * button. The fragment acts as the ExploreView that ExplorePresenter fills with channels and the
 * current index. Its channels list is shared by the pager adapter and the indicator adapter, so
 * setChannels changes that list in place and then notifies both. Tab clicks and page swipes go
 * back to the presenter through ExploreTabClickListener and ExplorePageChangeListener. The
 * presenter is created in onCreate, started in onContentInflated once the adapters exist, fed
 * resume, pause and visibility changes, and detached in onDestroy.
 */
package com.iflytek.readassistant.biz.explore.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.iflytek.readassistant.biz.explore.model.Channel;
import com.iflytek.readassistant.biz.explore.presenter.ExplorePresenter;
import com.iflytek.readassistant.biz.explore.presenter.ExploreView;
import com.iflytek.readassistant.biz.explore.tabevent.ExploreTabListener;
import com.iflytek.readassistant.biz.explore.pageradapter.ExplorePagerAdapter;
import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.route.ModuleFactory;
import com.iflytek.readassistant.route.banner.BannerModule;
import com.iflytek.readassistant.route.hotexpress.HotExpressRoute;
import com.iflytek.readassistant.ui.common.HomeViewPager;
import com.iflytek.readassistant.ui.feature.FeatureManager;
import com.iflytek.readassistant.ui.feature.FeatureType;
import com.iflytek.readassistant.ui.main.base.ContentFragment;
import com.iflytek.ys.common.skin.manager.SkinAttrBuilder;
import com.iflytek.ys.common.skin.manager.attr.SkinAttribute;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public final class ExploreFragment extends ContentFragment implements ExploreView {
    /**
     * Package-visible so the listener classes can reach it. It exists from onCreate onward.
     */
    ExplorePresenter presenter;
    private ExplorePagerAdapter pagerAdapter;
    /**
     * This same instance is handed to ExplorePagerAdapter and read by ExploreIndicatorAdapter. It
     * must be changed in place, never reassigned, or the adapters would keep showing the old list.
     */
    List<Channel> channels = new ArrayList();
    private MagicIndicator magicIndicator;
    private HomeViewPager viewPager;
    private View searchButton;

    private View.OnClickListener searchClickListener = new SearchClickListener(this);

    public ExploreFragment() {
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.debug("ExploreFragment", "onCreate()");
        presenter = new ExplorePresenter();
        presenter.attachView(this);
        ModuleFactory.getModule(BannerModule.class).init(null);
        ModuleFactory.getModule(HotExpressRoute.class).init();
    }

    @Override
    public final void onContentInflated(View contentView) {
        Logger.debug("ExploreFragment", "onContentViewInflated()");
        viewPager = ((HomeViewPager) contentView.findViewById(R.id.view_pager));
        magicIndicator = (MagicIndicator) contentView.findViewById(R.id.magic_indicator);
        searchButton = contentView.findViewById(R.id.btn_search);
        searchButton.setOnClickListener(this.searchClickListener);
        viewPager.addOnPageChangeListener(new ExplorePageChangeListener(this));
        // The adapter keeps a reference to the channels list, not a copy of its current contents.
        pagerAdapter = new ExplorePagerAdapter(this.getChildFragmentManager(), this.channels);
        viewPager.setAdapter(pagerAdapter);
        CommonNavigator navigator = new CommonNavigator(this.getContext());
        SkinAttrBuilder.with(navigator).addAttrs(new SkinAttribute[]{new SkinAttribute("commonNavigatorChange")});
        navigator.setAdapter(new ExploreIndicatorAdapter(this));
        magicIndicator.setNavigator(navigator);
        LinearLayout titleContainer = navigator.getTitleContainer();
        // 2 is LinearLayout.SHOW_DIVIDER_MIDDLE, so the spacer drawable appears only between
        // titles, not at the ends.
        titleContainer.setShowDividers(2);
        titleContainer.setDividerDrawable(new SpacerDrawable(this));
        // Ties the tab strip to the pager, so swiping moves the indicator and the selected title
        // follows the current page.
        ViewPagerHelper.bind(magicIndicator, viewPager);
        SkinAttrBuilder.with(contentView).apply(true);
        // This must come after the pager adapter and navigator are set. handleCreate calls
        // setChannels and setCurrentIndex, which use magicIndicator, pagerAdapter and viewPager.
        presenter.handleCreate();
        // GONE removes the button from the layout entirely when the SEARCH feature is marked
        // hidden.
        searchButton.setVisibility(FeatureManager.getInstance().isHidden(FeatureType.SEARCH) ? View.GONE : View.VISIBLE);
    }

    @Override
    public final int getContentLayoutId() {
        return R.layout.ra_fragment_explore;
    }

    @Override
    public final void onChannelUpdate(String willMoveChannelId) {
    }

    @Override
    public final void onRetry() {
    }

    @Override
    public final void setChannels(List<Channel> channels) {
        // A null or empty argument leaves the tab strip and pager with no pages. Both
        // notifications need onContentInflated to have run already.
        this.channels.clear();
        if (!CollectionUtils.isEmpty((Collection) channels)) {
            this.channels.addAll(channels);
        }

        magicIndicator.getNavigator().notifyDataSetChanged();
        // ExplorePagerAdapter.getItemPosition makes this notification recreate every page for the
        // new list.
        pagerAdapter.notifyDataSetChanged();
    }

    @Override
    public final void setCurrentIndex(int currentIndex) {
        // false switches the page without the smooth scroll animation.
        viewPager.setCurrentItem(currentIndex, false);
    }

    @Override
    public final int getCurrentIndex() {
        return viewPager.getCurrentItem();
    }

    @Override
    public final ExploreTabListener getCurrentTab() {
        Fragment fragment = pagerAdapter.getPrimaryFragment();
        // Returns null before the adapter has set a primary page, or when that page does not
        // implement ExploreTabListener.
        return fragment instanceof ExploreTabListener ? (ExploreTabListener) fragment : null;
    }

    @Override
    @Nullable
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                                   @Nullable Bundle savedInstanceState) {
        Logger.debug("ExploreFragment", "onCreateView()");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public final void onDestroyView() {
        Logger.debug("ExploreFragment", "onDestroyView()");
        super.onDestroyView();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        Logger.debug("ExploreFragment", "onAttach()");
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        Logger.debug("ExploreFragment", "onDetach()");
    }

    @Override
    public final void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Logger.debug("ExploreFragment", "onActivityCreated()");
    }

    @Override
    public final void onStart() {
        super.onStart();
        Logger.debug("ExploreFragment", "onStart()");
    }

    @Override
    public final void onStop() {
        super.onStop();
        Logger.debug("ExploreFragment", "onStop()");
    }

    @Override
    public final void onResume() {
        super.onResume();
        Logger.debug("ExploreFragment", "onResume()");
        presenter.handleResume();
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        Logger.debug("ExploreFragment", "setUserVisibleHint() isVisibleToUser = " + isVisibleToUser);
        // A parent pager can call this before onCreate, while presenter is still null. The hint is
        // then only passed to super.
        if (presenter != null) {
            presenter.handleUserVisibleHint(isVisibleToUser);
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public final void onPause() {
        super.onPause();
        Logger.debug("ExploreFragment", "onPause()");
        presenter.handlePause();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        Logger.debug("ExploreFragment", "onDestroy()");
        // Unregisters the presenter from the event buses it joined in handleCreate.
        presenter.onDetach();
    }
}
