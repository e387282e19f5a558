/*
 * Stores the chosen home tab under one settings key as a page name, which Home.onCreate maps back
 * to a tab index.
 */
package com.iflytek.readassistant.ui.main;

import com.iflytek.ys.core.settings.SettingsManager;

public final class HomePageStore {
  public static final String SP_KEY_SELECTED_HOME_PAGE = "key_selected_home_page_v1";

  public static final String VALUE_PAGE_NOVEL = "novel";
  public static final String VALUE_PAGE_CONTENT = "content";
  public static final String VALUE_PAGE_DOCUMENT = "document";

  public static void savePageSelection(int tabIndex) {
    String pageKey;
    switch (tabIndex) {
      case HomeTabs.CONTENT_HOME_PAGE_INDEX:
        pageKey = VALUE_PAGE_CONTENT;
        break;
      case HomeTabs.NOVEL_HOME_PAGE_INDEX:
        pageKey = VALUE_PAGE_NOVEL;
        break;
      // Any index other than content or novel is saved as document; for example, 3 would store
      // "document".
      default:
        pageKey = VALUE_PAGE_DOCUMENT;
        break;
    }
    SettingsManager.getSettings("FLYSETTING")
        .putString(SP_KEY_SELECTED_HOME_PAGE, pageKey);
  }
}
