/*
 * Runs the home screen: a four-tab ViewPager bound to a MagicIndicator tab bar, reopened on the
 * tab last saved by HomePageStore. onCreate builds the pager and tabs, picks the start page, fills
 * a ContextHolder and hands it to a HomeController, then starts the user guide and registers on
 * the UI event bus. Later lifecycle calls and the back key go to that controller while it is
 * non-null. onDestroy tears the controller down, clears the holder and unregisters. Tab switches
 * come from tab clicks, EventHomeCurrentPage events and the restored selection, and each actual
 * change goes through HomePageChangeListener.
 */
package com.iflytek.readassistant.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.iflytek.readassistant.base.launch.LaunchTimeRecorder;
import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.business.eventbus.EventBusManager;
import com.iflytek.readassistant.business.eventbus.EventBusType;
import com.iflytek.readassistant.business.speech.document.DocumentBroadcastControllerImpl;
import com.iflytek.readassistant.dependency.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.route.EventBaseParam;
import com.iflytek.readassistant.ui.common.ActivityHelper;
import com.iflytek.readassistant.ui.common.BaseActivity;
import com.iflytek.readassistant.ui.common.HomeViewPager;
import com.iflytek.readassistant.ui.main.adapter.HomePagerAdapter;
import com.iflytek.readassistant.ui.main.article.model.ArticleRouteTwo;
import com.iflytek.readassistant.ui.main.controller.HomeController;
import com.iflytek.readassistant.ui.main.controller.HomeModules;
import com.iflytek.readassistant.ui.main.controller.guide.UserGuideManager;
import com.iflytek.readassistant.ui.main.document.event.EventHomeCurrentPage;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.common.skin.manager.SkinAttrBuilder;
import com.iflytek.ys.common.skin.manager.attr.SkinAttribute;
import com.iflytek.ys.core.settings.SettingsManager;
import com.iflytek.ys.core.thread.ThreadManager;
import com.iflytek.ys.core.timer.TimerManager;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * 主页
 */
public class Home extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "Home";

    @Override
    protected final boolean isSwipeBackEnabled() {
        return false;
    }

    private ContextHolder contextHolder;
    private FrameLayout rootLayout;

    private MagicIndicator magicIndicator;
    HomeViewPager viewPager;

    /**
     * Parallel arrays shared with HomeTabAdapter, which reads one title and one icon per tab
     * index.
     */
    String[] tabTitles = HomeTabs.tabTitles;

    int[] tabIcons = HomeTabs.tabIcons;

    private HomeController homeController;

    /**
     * True until the first window focus gain, so launch time is measured once per activity
     * instance.
     */
    boolean coldLaunch = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityHelper
                .setup(this);

        setContentView(R.layout.ra_activity_home);

        rootLayout = (FrameLayout) findViewById(R.id.home_root_layout);
        viewPager = (HomeViewPager) findViewById(R.id.home_view_pager);
        viewPager.setScrollEnabled(false);
        // A limit of HOME_PAGE_COUNT - 1, which is 3, keeps all four pages alive from any selected
        // tab, so switching tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(HomeTabs.HOME_PAGE_COUNT - 1);
        viewPager.setAdapter(new HomePagerAdapter(getSupportFragmentManager()));
        // Persists the selected tab and records statistics on each page change.
        viewPager.setOnPageChangeListener(new HomePageChangeListener(this));

        magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);
        CommonNavigator commonNavigator = new CommonNavigator(
                this);
        commonNavigator.setAdjustMode(true);


        SkinAttrBuilder.with(commonNavigator)
                .addAttrs(new SkinAttribute[] {
                        new SkinAttribute(
                                "commonNavigatorChange") });

        commonNavigator.setAdapter(new HomeTabAdapter(this));
        magicIndicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection to the indicator so the highlighted tab
        // follows the current page.
        ViewPagerHelper.bind(magicIndicator, viewPager);

        // The start page defaults to the novel tab. A saved value of "content" gives index 1 and
        // "document" gives 2. Anything else, including no saved value, stays on 0.
        int defaultPageIndex = HomeTabs.NOVEL_HOME_PAGE_INDEX;
        String defaultPage =
                SettingsManager.getSettings("FLYSETTING")
                        .getString(HomePageStore.SP_KEY_SELECTED_HOME_PAGE);
        if (HomePageStore.VALUE_PAGE_CONTENT.equals(defaultPage)) {
            defaultPageIndex = HomeTabs.CONTENT_HOME_PAGE_INDEX;
        } else if (HomePageStore.VALUE_PAGE_NOVEL.equals(defaultPage)) {
            defaultPageIndex = HomeTabs.NOVEL_HOME_PAGE_INDEX;
        } else if (HomePageStore.VALUE_PAGE_DOCUMENT.equals(defaultPage)) {
            defaultPageIndex = HomeTabs.DOCUMENT_HOME_PAGE_INDEX;
        }
        viewPager.setCurrentItem(defaultPageIndex, false);

        // Index 0 is the pager's initial item, so setCurrentItem above reports no page change. The
        // novel statistic that HomePageChangeListener would record is therefore recorded here.
        if (defaultPageIndex == 0) {
            DataStatisticsHelper.recordOpEvent(
                    "FT14006");
        }

        //Context
        contextHolder = new ContextHolder();
        // setContext with the activity also fills the holder's activity reference, since Home is
        // an Activity.
        contextHolder.setAppContext(getApplicationContext());
        contextHolder.setContext(Home.this);
        contextHolder.setRootView(rootLayout);


        //Controller
        homeController = new HomeController(
                contextHolder,
                new int[] { HomeModules.SECOND, HomeModules.FIRST, HomeModules.THIRD,
                        HomeModules.FIFTH, HomeModules.SIXTH, HomeModules.SEVENTH,
                        HomeModules.EIGHTH });
        homeController.onCreate(savedInstanceState);

        initUserGuide();
        // Needed for onEventMainThread to receive EventHomeCurrentPage; paired with unregister in
        // onDestroy.
        EventBusManager.register(this,
                EventBusType.UI);
    }

    /**
     * Shows the guide when UserGuideManager asks for it. Otherwise it posts UserGuideRunnable to
     * the main handler, so the no-guide HomePageShownEvent is sent only after onCreate has
     * returned.
     */
    private void initUserGuide() {
        if (UserGuideManager.getInstance()
                .needShowUserGuide()) {
            UserGuideManager.getInstance().showUserGuide();
        } else {
            Logger.d(TAG,
                    "initUserGuide()| not need show user guide");
            ThreadManager.getMainHandler()
                    .post(new
                            UserGuideRunnable(this));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // 不保存实例状态
    }

    /**
     * Receives UI bus events, and only EventHomeCurrentPage acts: it switches to its page without
     * animation, and a real change then runs HomePageChangeListener just as a tab click does. Null
     * and other events cause nothing beyond the log.
     */
    @Override
    public void onEventMainThread(EventBaseParam eventParam) {
        Logger.d(TAG,
                "onEventMainThread()| event = " + eventParam);
        if (null == eventParam) {
            Logger.d(TAG,
                    "onEventMainThread()| event is null ");
        } else if (eventParam instanceof EventHomeCurrentPage) {
            EventHomeCurrentPage event =
                    (EventHomeCurrentPage) eventParam;
            viewPager.setCurrentItem(event.getCurrentPage(), false);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Forwarding in this and the following lifecycle methods is skipped once onDestroy has set
        // the controller to null.
        if (homeController != null) {
            homeController.onNewIntent(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (homeController != null) {
            homeController.onResume();
        }

        // Registered here and unregistered in onPause, so the registration spans only the resumed
        // period.
        TimerManager.getInstance()
                .registerTimer();

        // Index 1 is CONTENT_HOME_PAGE_INDEX; resuming on that tab posts ArticleRouteTwo on the UI
        // bus.
        if (viewPager.getCurrentItem() == 1) {
            EventBusManager.getBus(EventBusType.UI)
                    .post(new ArticleRouteTwo());
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Logs the milliseconds between the recorded start time and the first focus gain. A value
        // of -1 means no start time was recorded, and the stored time is cleared after use.
        if (hasFocus && coldLaunch) {
            coldLaunch = false;
            long appStartTime = LaunchTimeRecorder.getStartTime(this);
            if (appStartTime != -1L) {
                Logger.d(TAG,
                        "onWindowFocusChanged() coldLaunchTimeUsage = "
                                + (System.currentTimeMillis() - appStartTime));
                LaunchTimeRecorder.clearStartTime(this);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (homeController != null) {
            homeController.onPause();
        }

        TimerManager.getInstance()
                .unregisterTimer();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (homeController != null) {
            homeController.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The controller is torn down first. Then the holder is cleared and dropped so its weak
        // references no longer reach this activity, and finally the controller field is nulled.
        if (homeController != null) {
            HomeController.destroy();
        }
        if (contextHolder != null) {
            contextHolder.clear();
            contextHolder = null;
        }
        if (homeController != null) {
            homeController = null;
        }
        DocumentBroadcastControllerImpl.getInstance();
        // Matches register in onCreate.
        EventBusManager.unregister(this,
                EventBusType.UI);

        Logger.d(TAG,
                "----> onDestroy() end");
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The back key is offered to the controller first. A true result consumes it; otherwise
        // the superclass handles it as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (homeController != null && homeController.onKeyUp(keyCode, event)) {
                return true;
            }
            Logger.info(TAG,
                    " onKeyDown : can exit");
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected final void initPresenter() {
    }

    @Override
    public void onClick(View v) {
    }
}
