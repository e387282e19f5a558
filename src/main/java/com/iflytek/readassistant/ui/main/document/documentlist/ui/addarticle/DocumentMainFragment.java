/*
 * Hosts two pages in a view pager linked to a tab strip: adding articles (page 0) and the listen
 * list (page 1). onContentInflated wires the header buttons, pager, navigator and tab adapter,
 * then restores the last page from the settings key that PageChangeListener writes on every
 * selection. The helper classes keep a reference back to this fragment and share its
 * package-private viewPager, currentPage and tabTitles. The badge on the second tab shows the
 * count from DocumentCountManager and is refreshed on resume, when the fragment becomes visible,
 * and when the tab views are rebuilt.
 */
package com.iflytek.readassistant.ui.main.document.documentlist.ui.addarticle;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.business.eventbus.EventBusType;
import com.iflytek.readassistant.business.session.EventUserStateChange;
import com.iflytek.readassistant.dependency.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.route.EventBaseParam;
import com.iflytek.readassistant.ui.common.HomeViewPager;
import com.iflytek.readassistant.ui.feature.FeatureManager;
import com.iflytek.readassistant.ui.feature.FeatureType;
import com.iflytek.readassistant.ui.main.base.ContentFragment;
import com.iflytek.readassistant.ui.main.document.count.DocumentCountManager;
import com.iflytek.readassistant.ui.main.document.documentlist.adapter.DocumentPagerAdapter;
import com.iflytek.readassistant.ui.main.document.event.EventDocumentCurrentPage;
import com.iflytek.readassistant.ui.main.document.event.EventHomeCurrentPage;
import com.iflytek.ys.common.skin.manager.SkinAttrBuilder;
import com.iflytek.ys.common.skin.manager.attr.SkinAttribute;
import com.iflytek.ys.common.skin.manager.impl.SkinManager;
import com.iflytek.ys.core.settings.SettingsManager;
import com.iflytek.ys.core.util.ui.DimensionUtils;
import com.iflytek.ys.core.util.log.Logger;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * 文档界面：包含添加文章界面和我的听单界面
 */
public final class DocumentMainFragment extends ContentFragment {

    private static final String TAG = "DocumentMainFragment";

    private MagicIndicator magicIndicator;

    private View searchButton;

    private View historyButton;

    /**
     * Package-private so TabClickListener can switch pages through it; it is null until
     * onContentInflated, which is why the event handler checks it.
     */
    HomeViewPager viewPager;

    // 当前页
    int currentPage = 0;

    // 标签标题
    String[] tabTitles = {
            "添加文章",
            "我的听单"
    };

    /**
     * Null until onContentInflated; refreshBadge checks it because onResume and setUserVisibleHint
     * can run before the view is inflated.
     */
    private CommonNavigator commonNavigator;

    private View.OnClickListener clickListener = new HeaderClickListener(this);

    private ViewPager.OnPageChangeListener pageChangeListener = new PageChangeListener(this);

    @Override
    public void onContentInflated(View view) {
        searchButton = view.findViewById(R.id.document_search_btn);
        historyButton = view.findViewById(R.id.document_history_btn);
        viewPager = (HomeViewPager) view.findViewById(R.id.document_view_pager);
        magicIndicator = (MagicIndicator) view.findViewById(R.id.document_magic_indicator);

        // The search button is hidden when the SEARCH feature is switched off; the history button
        // is always shown.
        searchButton.setVisibility(FeatureManager.getInstance().isHidden(FeatureType.SEARCH) ? View.GONE : View.VISIBLE);

        searchButton.setOnClickListener(clickListener);
        historyButton.setOnClickListener(clickListener);

        // The child fragment manager makes the page fragments belong to this fragment.
        DocumentPagerAdapter pagerAdapter = new DocumentPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(pageChangeListener);

        commonNavigator = new CommonNavigator(getContext());
        // 皮肤管理器，commonnavigator变化
        SkinAttrBuilder.with(commonNavigator).addAttrs(new SkinAttribute("commonNavigatorChange"));
        // The adapter builds a title view for each entry in tabTitles and attaches the count badge
        // to the view at index 1.
        commonNavigator.setAdapter(new TabNavigatorAdapter(this));
        magicIndicator.setNavigator(commonNavigator);

        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // SHOW_DIVIDER_MIDDLE draws dividers only between titles, so the two tabs get a single
        // 10dp gap.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerDrawable(new DividerDrawable(this));
        // Binding makes the indicator follow the pager's scrolling and selection.
        ViewPagerHelper.bind(magicIndicator, viewPager);

        // 设置当前界面项
        String selectedPage = SettingsManager.getSettings("FLYSETTING").getString("key_selected_document_page");
        int selected = 0;
        // Only a stored "document_list" selects page 1; any other value, including none saved yet,
        // falls back to page 0.
        if ("document_list".equals(selectedPage)) {
            selected = 1;
        }
        viewPager.setCurrentItem(selected, false);
        // A fresh pager is already on item 0, so selecting page 0 does not fire onPageSelected and
        // its event is recorded here; selecting page 1 does fire it, and PageChangeListener
        // records that event instead.
        if (selected == 0) {
            DataStatisticsHelper.recordOpEvent("FT01068");
        }

        // 皮肤配置
        SkinManager.getInstance().applySkin(view, true);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.ra_fragment_document;
    }

    @Override
    protected int[] getBusinessIds() {
        // Returns the DOCUMENT and SESSION bus types, which match the page events and the user
        // state change handled in onEventMainThread.
        return new int[]{
                EventBusType.DOCUMENT,
                EventBusType.SESSION
        };
    }

    private void refreshBadge() {
        if(commonNavigator != null) {
            // TabNavigatorAdapter wraps every title in a BadgePagerTitleView, so the view at index
            // 1 is the listen-list tab.
            setBadgePagerTitleView((BadgePagerTitleView) commonNavigator.getPagerTitleView(1));
        }
    }

    /**
     * Chooses one of three outcomes: with no new documents the badge is hidden; while the listen
     * list is showing, no badge is built and the list scrolls to the new items; otherwise a red
     * count badge is built.
     */
    void setBadgePagerTitleView(BadgePagerTitleView badgePagerTitleView){
        if (null == badgePagerTitleView){
            Logger.debug(TAG, "setBadgePagerTitleView() | badgePagerTitleView is null");
            return;
        }
        int addCount = DocumentCountManager.getInstance().getAddDocumentCount();
        if (addCount <= 0){
            Logger.debug(TAG, "setBadgePagerTitleView() | addCount <= 0");
            // 隐藏新增内容数目 提示
            View badgeView = badgePagerTitleView.getBadgeView();
            if (badgeView != null){
                badgeView.setVisibility(View.GONE);
            }
        } else {
            // currentPage is written by PageChangeListener, so this branch applies once the user
            // is on the listen list.
            if (currentPage == 1){
                Logger.debug(TAG, "setBadgePagerTitleView() | current page is document, clean count cache");
                scrollToNewAddPage();
            } else {
                String text = String.valueOf(addCount);
                int badgeBackgroundRes = R.drawable.ra_ic_bg_add_count_hint_red;
                // Examples: a count of 5 shows "5" in a 14dp badge; 42 shows "42" in a 20dp badge
                // with the two-digit background; 150 shows "..." at 14dp with the single-digit
                // background.
                int w = 14;
                if (addCount > 99) {
                    text = "...";
                } else if (addCount > 9) {
                    w = 20;
                    badgeBackgroundRes = R.drawable.ra_ic_bg_add_count_hint_red_two;
                }
                // The wrapper lets the text view get explicit dp layout params inside the badge.
                RelativeLayout badgeRl = new RelativeLayout(getContext());

                // 新增数目红点
                TextView badgeTextView = new TextView(getContext());
                badgeTextView.setText(text);
                badgeTextView.setTextSize(8);
                badgeTextView.setGravity(Gravity.CENTER);

                // The text colour and background go through the skin builder, so they follow the
                // active skin like the rest of the screen.
                SkinAttrBuilder.with(badgeTextView).addAttr("textColor", R.color.color_white_text)
                        .addAttr("background", badgeBackgroundRes).apply(false);
                double h = 14.0;
                // The badge is always 14dp tall; only its width changes with the digit count.
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                        DimensionUtils.dip2px(getContext(), w), DimensionUtils.dip2px(getContext(), h));
                badgeRl.addView(badgeTextView, lp);

                badgePagerTitleView.setBadgeView(badgeRl);// 设置红点提示标签
                // 下面两行，用来设置红点提示的位置和偏移
                badgePagerTitleView.setXBadgeRule(new BadgeRule(
                        BadgeAnchor.CONTENT_RIGHT, -DimensionUtils.dip2px(getContext(), 10.0)));
                // The badge is anchored to the right and top edges of the title content, offset by
                // -10dp and -5dp.
                badgePagerTitleView.setYBadgeRule(new BadgeRule(
                        BadgeAnchor.CONTENT_TOP, -DimensionUtils.dip2px(getContext(), 5.0)));
            }
        }
    }

    /**
     * Page events move the pager without animation. A home-page event moves it only when it
     * carries 2, and then always to the listen list. A user state change makes the navigator
     * rebuild its title views, and building the index-1 view re-runs the badge logic.
     */
    public void onEventMainThread(EventBaseParam event) {
        Logger.debug(TAG, "onEventMainThread()| event = " + event);
        if (event == null) {
            Logger.debug(TAG, "onEventMainThread()| event is null ");
            return;
        } else if (event instanceof EventDocumentCurrentPage) {
            if(viewPager != null) {
            	viewPager.setCurrentItem(((EventDocumentCurrentPage) event).getCurrentPage(), false);
            }
        } else if (event instanceof EventHomeCurrentPage) {
            if (2 == ((EventHomeCurrentPage) event).getCurrentPage()) {
                if(viewPager != null) {
                	viewPager.setCurrentItem(1, false);
                }
            }
        } else if (event instanceof EventUserStateChange) {
            // 更新小红点提示
            if (commonNavigator != null){
                commonNavigator.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The badge is refreshed only when the fragment becomes visible, not when it is hidden.
        if (isVisibleToUser) {
            refreshBadge();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The badge is also refreshed on every resume, so it reflects the current count from
        // DocumentCountManager.
        refreshBadge();
    }

    /**
     * Asks the pager adapter's second fragment to scroll to the newly added position. Nothing
     * happens if that fragment is not a DocumentListFragment, including when it is null. It is
     * called when page 1 is selected and from the badge logic.
     */
    void scrollToNewAddPage() {
        Logger.debug(TAG, "tryScrollToPositionNewAdd()");
        if (viewPager == null){
            Logger.debug(TAG, "tryScrollToPositionNewAdd() | viewPager = null");
        } else {
            DocumentPagerAdapter documentPagerAdapter = (DocumentPagerAdapter) viewPager.getAdapter();
            Fragment frag = documentPagerAdapter.getSecondFragment();
            if (frag instanceof DocumentListFragment){
                DocumentListFragment documentListFragment = (DocumentListFragment) frag;
                documentListFragment.scrollToNewAddPosition();
            }
        }
    }

}
