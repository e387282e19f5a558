package com.iflytek.readassistant.business.data.db.upgrade2;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.business.data.db.upgrade.UpgradeHelper;
import com.iflytek.readassistant.business.data.dbhelper.DbHelperFactory;
import com.iflytek.readassistant.business.data.dbhelper.SubArticleDbHelper;
import com.iflytek.readassistant.dependency.model.CardsInfo;
import com.iflytek.ys.core.settings.SettingsManager;
import com.iflytek.ys.core.util.json.JsonUtils;
import com.iflytek.ys.core.util.log.Logger;

import org.a.a.a.a_2;

import java.util.List;

/**
 * 订阅列表数据库升级4
 */
public final class SubscribeArticleUpgraderV4 implements UpgradeHelper {

    private static final String TAG = "SubscribeArticleUpgradeHelperV4";

    private SubArticleDbHelper subscribeArticleDao;

    @Override
    public final void init() {
        // Creates the helper only on the first init.
        if (subscribeArticleDao == null) {
            subscribeArticleDao = DbHelperFactory.getSubArticleDbHelper(ReadAssistantApp.getAppContext());
        }
    }

    @Override
    public final boolean canUpgrade(a_2 db, int oldVersion) {
        // 判断是否需要升级
        return SettingsManager.getSettings("FLYSETTING")
                .contains("settings_article_list");
    }

    @Override
    public final void execUpgrade(a_2 db) {
        String json = SettingsManager.getSettings("FLYSETTING")
                .getString("settings_article_list");
        try {
            // A parse failure or a failed save is only logged, and deleteOldData still removes the
            // key.
            List<CardsInfo> cardsInfos = JsonUtils.parseList(json, CardsInfo.class);
            subscribeArticleDao.saveNewItems(cardsInfos);
            // The loop runs only when logging is on and parsing returned a list.
            if (Logger.isLoggable() && cardsInfos != null) {
                for (CardsInfo cardsInfo : cardsInfos) {
                    Logger.debug(TAG, "execUpgrade()| cardsInfo= " + cardsInfo);
                }
            }
        } catch (Exception e) {
            Logger.error(TAG, "upgrade()| error happened", e);
        }
    }

    @Override
    public final void deleteOldData(a_2 db) {
        // 删除老版本数据
        SettingsManager.getSettings("FLYSETTING")
                .remove("settings_article_list");
    }

}
