/*
 * Moves the subscribe-article list, kept as JSON in the "FLYSETTING" settings under
 * "settings_article_list", into the SubArticleDbHelper store. needsUpgrade is true only while that
 * key exists, execUpgrade parses the list and bulk-inserts it, and cleanup removes the key. The
 * helper is created lazily in prepare, so prepare has to run before execUpgrade.
 */
package com.iflytek.readassistant.business.data.db.upgrade2;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.business.data.db.upgrade.UpgradeHelper;
import com.iflytek.readassistant.business.data.dbhelper.DbHelperFactory;
import com.iflytek.readassistant.business.data.dbhelper.SubArticleDbHelper;
import com.iflytek.readassistant.dependency.model.CardsInfo;
import com.iflytek.ys.core.settings.SettingsManager;
import com.iflytek.ys.core.util.json.JsonUtils;
import com.iflytek.ys.core.util.log.Logger;

import org.greenrobot.greendao.database.Database;

import java.util.List;

/**
 * 订阅列表数据库升级4
 */
public final class SubscribeArticleUpgraderV4 implements UpgradeHelper {

    private static final String TAG = "SubscribeArticleUpgradeHelperV4";

    private SubArticleDbHelper subscribeArticleDao;

    @Override
    public final void prepare() {
        // The null check keeps repeated prepare calls on the same instance using the first helper.
        if (subscribeArticleDao == null) {
            subscribeArticleDao = DbHelperFactory.getSubArticleDbHelper(ReadAssistantApp.getAppContext());
        }
    }

    @Override
    public final boolean needsUpgrade(Database db, int newVersion) {
        // 判断是否需要升级
        return SettingsManager.getSettings("FLYSETTING")
                .contains("settings_article_list");
    }

    @Override
    public final void execUpgrade(Database db) {
        String json = SettingsManager.getSettings("FLYSETTING")
                .getString("settings_article_list");
        // A parse or insert failure is logged and not rethrown, so the caller is not told and
        // cleanup can still remove the key afterward.
        try {
            List<CardsInfo> cardsInfos = JsonUtils.parseList(json, CardsInfo.class);
            subscribeArticleDao.insertAll(cardsInfos);
            // Items are logged one by one only in debug builds, and a null list is skipped.
            if (Logger.isDebug() && cardsInfos != null) {
                for (CardsInfo cardsInfo : cardsInfos) {
                    Logger.debug(TAG, "execUpgrade()| cardsInfo= " + cardsInfo);
                }
            }
        } catch (Exception e) {
            Logger.error(TAG, "upgrade()| error happened", e);
        }
    }

    @Override
    public final void cleanup(Database db) {
        // 删除老版本数据
        SettingsManager.getSettings("FLYSETTING")
                .remove("settings_article_list");
    }

}
