/*
 * Shows a full-screen paged guide over Home's root view and records in the FLYSETTING settings
 * that it was seen. The holder must be set before showUserGuide, which builds one page per feature
 * resource plus a final enter page and attaches a ViewPager. The adapter calls back onFinish,
 * which stores the flag, detaches the pager and posts HomePageShownEvent on the UI bus.
 * needShowUserGuide reads the same flag, so the guide appears only until onFinish has run once.
 */
package com.iflytek.readassistant.ui.main.controller.guide;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.iflytek.readassistant.business.eventbus.EventBusManager;
import com.iflytek.readassistant.business.eventbus.EventBusType;
import com.iflytek.readassistant.ui.event.HomePageShownEvent;
import com.iflytek.readassistant.ui.main.ContextHolder;
import com.iflytek.readassistant.ui.main.userguide.OnFinishListener;
import com.iflytek.readassistant.ui.main.userguide.UserGuideAdapter;
import com.iflytek.readassistant.ui.main.userguide.UserGuideItem;
import com.iflytek.readassistant.ui.main.userguide.UserGuideResources;
import com.iflytek.ys.core.settings.SettingsManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The user guide shown over Home on its first start: the feature pages, then the enter page.
 * Finishing it announces that Home is shown.
 */
public final class UserGuideManager implements OnFinishListener {
    private static final String KEY_USER_GUIDE_SHOWN = "com.iflytek.readassistant.bookreader.KEY_USER_GUIDE_SHOWN";
    private static final UserGuideManager INSTANCE = new UserGuideManager();

    private ContextHolder contextHolder;
    private ViewPager guideView;

    private UserGuideManager() {
    }

    public static UserGuideManager getInstance() {
        return INSTANCE;
    }

    /** Home's holder; its root view takes the guide. */
    public void setContextHolder(ContextHolder contextHolder) {
        this.contextHolder = contextHolder;
    }

    public boolean needShowUserGuide() {
        // The flag defaults to false when it was never written, so a fresh install answers true;
        // onFinish is the only writer shown here.
        return !SettingsManager.getSettings("FLYSETTING").getBoolean(KEY_USER_GUIDE_SHOWN, false);
    }

    public void showUserGuide() {
        // Without a holder or a root view there is nowhere to attach the pager, so the call
        // returns without showing anything and without setting the flag.
        ViewGroup root = contextHolder == null ? null : contextHolder.getRootView();
        if (root == null) {
            return;
        }
        Context context = root.getContext();
        List<UserGuideItem> items = new ArrayList<UserGuideItem>();
        // The three resource arrays are read in parallel by index, so featureTitles and
        // featureDescriptions must be at least as long as imageResIds; with three images the pager
        // gets three feature pages and a fourth enter page.
        for (int i = 0; i < UserGuideResources.imageResIds.length; i++) {
            items.add(UserGuideItem.create(UserGuideResources.imageResIds[i],
                    UserGuideResources.featureTitles[i], UserGuideResources.featureDescriptions[i]));
        }
        // the last page holds the enter button (view type 2 of UserGuideAdapter)
        UserGuideItem enterItem = UserGuideItem.create(0, null, null);
        enterItem.type = 2;
        items.add(enterItem);
        UserGuideAdapter adapter = new UserGuideAdapter(context);
        adapter.setItems(items);
        adapter.setListener(this);
        guideView = new ViewPager(context);
        // The opaque white background hides Home behind the pages while the guide is up.
        guideView.setBackgroundColor(Color.WHITE);
        guideView.setClickable(true);
        guideView.setAdapter(adapter);
        root.addView(guideView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onFinish() {
        // The flag is stored before the view is removed, so the guide is not offered again even if
        // the pager has no parent to be removed from.
        SettingsManager.getSettings("FLYSETTING").putBoolean(KEY_USER_GUIDE_SHOWN, true);
        if (guideView != null && guideView.getParent() instanceof ViewGroup) {
            ((ViewGroup) guideView.getParent()).removeView(guideView);
        }
        // Clearing the reference lets a later showUserGuide build a fresh pager and drops the old
        // one's context.
        guideView = null;
        EventBusManager.getBus(EventBusType.UI).post(new HomePageShownEvent());
    }
}
