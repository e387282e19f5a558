/*
 * Fixed layout of the home tabs. Each index constant is the position of that tab in the parallel
 * tabTitles and tabIcons arrays, and HOME_PAGE_COUNT, 4, matches their length.
 */
package com.iflytek.readassistant.ui.main;

import com.iflytek.readassistant.bookreader.R;

public final class HomeTabs {

    public static final int NOVEL_HOME_PAGE_INDEX = 0;
    public static final int CONTENT_HOME_PAGE_INDEX = 1;
    public static final int DOCUMENT_HOME_PAGE_INDEX = 2;
    /**
     * Never passed to HomePageStore, so this tab is never restored at launch.
     */
    public static final int USER_CENTER_PAGE_INDEX = 3;
    public static final int HOME_PAGE_COUNT = 4;

    public static final String[] tabTitles
            = new String[] {
            "听书",
            "发现", "我的听单", "账号",
    };

    public static final int[] tabIcons
            = new int[] {
            R.drawable.ra_btn_state_mainpage_tab_novel,
            R.drawable.ra_btn_state_mainpage_tab_content,
            R.drawable.ra_btn_state_mainpage_tab_document,
            R.drawable.ra_btn_state_mainpage_tab_user,
    };

}
