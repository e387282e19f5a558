/*
 * Runs the global-config request (protocol 3005) through GlobalConfigFetcher and checks that
 * GlobalConfigApplier stores the values in the FLYSETTING settings.
 */
package com.iflytek.readassistant.business.globalconfig;

import static org.junit.Assert.assertEquals;

import com.iflytek.readassistant.biz.network.ProtocolTestBase;
import com.iflytek.ys.core.settings.SettingsManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Global config 3005: fetched as the daily check does and applied to the settings. */
public class GlobalConfigProtocolTest extends ProtocolTestBase {

    @Test
    public void globalConfig3005Applied() throws Exception {
        SettingsManager settings = SettingsManager.getSettings("FLYSETTING");
        // Removed first, so the wait below can end only once the applier has written the key.
        settings.remove("key_article_edit_default_text");
        GlobalConfigFetcher fetcher = new GlobalConfigFetcher();
        fetcher.setListener(new GlobalConfigApplier(GlobalConfigHelper.getInstance(RuntimeEnvironment.getApplication())));
        fetcher.requestGlobalConfig();
        waitFor(() -> settings.contains("key_article_edit_default_text"));
        assertEquals("粘贴或输入要朗读的文字", settings.getString("key_article_edit_default_text"));
        // The guide URL is built from the server base in the readassistant.server system property,
        // followed by a fixed path.
        assertEquals(System.getProperty("readassistant.server") + "/article/index.html", settings.getString("KEY_ADD_ARTICLE_PAGE_USER_GUIDE_URL"));
    }
}
