/*
 * Copies each row of the old "playlist" table into the newer play-list store, turning each row
 * into a PlayListItem with its MetaData according to the row's doc type string. needsUpgrade only
 * checks that the old table exists, and cleanup drops it once it runs. execUpgrade first reads a
 * persisted broadcast-type setting and returns before touching the table when that setting parses
 * to null or to FILE_DOC. Otherwise it walks every row with a cursor and inserts through
 * playListDao, which only prepare assigns, so prepare has to run before execUpgrade.
 */
package com.iflytek.readassistant.business.data.db.upgrade2;

import android.database.Cursor;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.business.data.db.DbTableUtils;
import com.iflytek.readassistant.business.data.db.upgrade.UpgradeHelper;
import com.iflytek.readassistant.business.data.metadata.ItemConverter;
import com.iflytek.readassistant.business.data.metadata.MetaDataUtils;
import com.iflytek.readassistant.business.data.model.MetaData;
import com.iflytek.readassistant.business.data.model.PlayListItem;
import com.iflytek.readassistant.business.data.dbhelper.DbHelperFactory;
import com.iflytek.readassistant.business.data.dbhelper.PlayListDbHelper;
import com.iflytek.readassistant.business.speech.document.DocumentSource;
import com.iflytek.readassistant.dependency.model.ArticleInfo;
import com.iflytek.readassistant.dependency.model.ArticleSource;
import com.iflytek.readassistant.dependency.model.SpeakerInfo;
import com.iflytek.readassistant.dependency.model.TtsSource;
import com.iflytek.readassistant.dependency.base.model.novel.ReadProgressInfo;
import com.iflytek.ys.core.settings.SettingsManager;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.json.JsonUtils;
import com.iflytek.ys.core.util.log.Logger;

import org.greenrobot.greendao.database.Database;
import org.json.JSONObject;

/**
 * 播放列表数据库升级4
 */
public final class PlayListUpgraderV4 implements UpgradeHelper {

    private static final String TAG = "PlayListUpgradeHelperV4";

    /**
     * Play-list store that converted items go into; null until prepare runs.
     */
    private PlayListDbHelper playListDao;

    @Override
    public final void prepare() {
        Logger.debug(TAG, "initDbHelper()");
        // A new helper is fetched on every prepare call; there is no null check here, unlike the
        // subscribe-article upgrader.
        playListDao = DbHelperFactory.getPlayListDbHelper(ReadAssistantApp.getAppContext());
    }

    @Override
    public final boolean needsUpgrade(Database db,
                                    int newVersion) {
        // newVersion is not consulted: the answer depends only on whether the old "playlist" table
        // is present.
        boolean canUpgrade = DbTableUtils.tableExists(db, "playlist");
        Logger.debug(TAG, "canUpgrade() canUpgrade = " + canUpgrade);
        return canUpgrade;
    }

    @Override
    public final void execUpgrade(Database db) {
        // The broadcast type is read from the "FLYSETTING" settings rather than from the database,
        // so the table contents alone do not decide whether rows are migrated.
        DocumentSource documentSource = DocumentSource.parseIgnoreCase(
                SettingsManager.getSettings("FLYSETTING")
                        .getString("com.iflytek.readassistant.bookreader.business.speech.document.playlist.persistent.KEY_BROADCAST_TYPE"));
        if (documentSource == null) {
            Logger.debug(TAG, "execUpgrade() playlist is empty, return");
            return;
        }

        // 泛读列表不处理，直接returen
        if (documentSource == DocumentSource.FILE_DOC) {
            Logger.debug(TAG, "execUpgrade() playlist is file, return");
            return;
        }

        Cursor cursor = null;
        try {
            String sql = "select * from playlist";
            // Columns are then read by position, so the indexes 0 to 8 below rely on the column
            // order of the old table, not on column names.
            cursor = db.rawQuery(sql, null);
            // Counts every row visited, including rows whose type matches no branch and rows that
            // threw, so the final log reports rows read rather than items inserted.
            int count = 0;
            // On an empty table moveToFirst is false, the loop body never runs and the log reports
            // 0.
            if (cursor.moveToFirst()) {
                do {
                    // Each row has its own try so that one bad row is logged and skipped while the
                    // loop moves on to the next.
                    try {
                    String historyId = cursor.getString(0);
                    String historyDocType = cursor.getString(1);
                    String title = cursor.getString(2);
                    String jsonData = cursor.getString(3);
                    String docId = cursor.getString(4);
                    String extra = cursor.getString(5);
                    long updateTime = cursor.getLong(6);
                    String speakerInfo = cursor.getString(7);
                    String readProgressInfo = cursor.getString(8);

                    Logger.debug(TAG, "extractData() historyId = " + historyId
                            + ", historyDocType = " + historyDocType + ", title = " + title
                            + ", jsonData = " + jsonData + ", docId = " + docId + ", extra = "
                            + extra + ", updateTime = " + updateTime + ", speakerInfo = "
                            + speakerInfo + ", readProgressInfo = " + readProgressInfo);

                    PlayListItem playListItem = null;
                    // Subscription rows hold a full ArticleInfo JSON; they become server-TTS
                    // metadata with source subscribe.
                    if ("feed_article".equals(historyDocType)) {
                        // 订阅消息
                        Logger.debug(TAG, "extractData() migrate feed_article");
                        ArticleInfo articleInfo = new ArticleInfo();
                        articleInfo.fromJsonString(jsonData);
                        Logger.debug(TAG, "extractData() articleInfo = " + articleInfo);
                        MetaData metaData = MetaDataUtils
                                .generateMetaData(articleInfo, TtsSource.SERVER_TTS);
                        // When the row has no progress JSON, the broadcast percent stays whatever
                        // generateMetaData set; otherwise the saved percent overrides it.
                        if (readProgressInfo != null) {
                            ReadProgressInfo p = new ReadProgressInfo();
                            p.parseJson(readProgressInfo);
                            metaData.setBroadcastPercent(p.getPercent());
                        }
                        playListItem = new PlayListItem();
                        playListItem.setMetaData(metaData);
                        playListItem.setOriginId(metaData.getOriginId());
                        playListItem.setSource(ArticleSource.subscribe);
                        playListItem.setUpdateTime(updateTime);
                    } else if ("morning_news".equals(historyDocType)) {
                        // 早间新闻
                        Logger.debug(TAG, "extractData() migrate morning_news");
                        // Malformed JSON throws here; the per-row catch then skips only this row,
                        // so later rows are still migrated and items already saved stay saved.
                        JSONObject json = new JSONObject(jsonData);
                        String content = json.optString("content");
                        double broadcastPercent = 0;
                        if (readProgressInfo != null) {
                            ReadProgressInfo p = new ReadProgressInfo();
                            p.parseJson(readProgressInfo);
                            broadcastPercent = p.getPercent();
                        }
                        MetaData metaData = MetaDataUtils.createMetaData(title, content,
                                broadcastPercent);
                        playListItem = new PlayListItem();
                        playListItem.setMetaData(metaData);
                        playListItem.setOriginId(metaData.getOriginId());
                        playListItem.setUpdateTime(updateTime);
                        // Morning-news rows are stored with the user_edit source, the same as the
                        // user_edit branch below; the two branches differ only in their log text.
                        playListItem.setSource(ArticleSource.user_edit);
                    } else if ("user_edit".equals(historyDocType)) {
                        // 录入朝读
                        Logger.debug(TAG, "extractData() migrate user_edit");
                        // For typed-in text only "content" is taken from the JSON; the title comes
                        // from the row's title column.
                        JSONObject json = new JSONObject(jsonData);
                        String content = json.optString("content");
                        double broadcastPercent = 0;
                        if (readProgressInfo != null) {
                            ReadProgressInfo p = new ReadProgressInfo();
                            p.parseJson(readProgressInfo);
                            broadcastPercent = p.getPercent();
                        }
                        MetaData metaData = MetaDataUtils.createMetaData(title, content,
                                broadcastPercent);
                        playListItem = new PlayListItem();
                        playListItem.setMetaData(metaData);
                        playListItem.setOriginId(metaData.getOriginId());
                        playListItem.setUpdateTime(updateTime);
                        playListItem.setSource(ArticleSource.user_edit);
                    } else if ("url_parse".equals(historyDocType)) {
                        // url解析
                        Logger.debug(TAG, "extractData() migrate url_parse");
                        ArticleInfo articleInfo = new ArticleInfo();
                        articleInfo.fromJsonString(jsonData);
                        Logger.debug(TAG, "extractData() articleInfo = " + articleInfo);
                        MetaData metaData = MetaDataUtils
                                .generateMetaData(articleInfo, TtsSource.URL_PARSE);
                        if (readProgressInfo != null) {
                            ReadProgressInfo p = new ReadProgressInfo();
                            p.parseJson(readProgressInfo);
                            metaData.setBroadcastPercent(p.getPercent());
                        }
                        playListItem = new PlayListItem();
                        playListItem.setMetaData(metaData);
                        playListItem.setOriginId(metaData.getOriginId());
                        playListItem.setSource(ArticleSource.url_parse);
                        playListItem.setUpdateTime(updateTime);
                    } else if ("favorite".equals(historyDocType)) {
                        // 收藏夹
                        Logger.debug(TAG, "extractData() migrate favorite");
                        // Favorite rows carry their own fields in the JSON, so origin id, update
                        // time, percent, speaker and source are all taken from it rather than from
                        // the row's columns.
                        JSONObject json = new JSONObject(jsonData);
                        String documentType = json.optString("documentType");
                        String docId2 = json.optString("docId");
                        String title2 = json.optString("title");
                        // Defaults to 0 when "percent" is absent.
                        double percent = json.optDouble("percent", 0);
                        String content2 = json.optString("content");
                        String actionUrl = json.optString("actionUrl");
                        String action = json.optString("action");
                        // optLong yields 0 when "updateTime" is missing, and that 0 then becomes
                        // both the item update time and the metadata create time.
                        long updateTime2 = json.optLong("updateTime");
                        String speakerInfo2 = json.optString("speakerInfo");
                        // The isEmpty guard stops charAt(0) from throwing on the empty string that
                        // optString returns for a missing "content".
                        if (!StringUtils.isEmpty(content2)
                                && content2.charAt(0) == '\ufeff') {
                            // 去除首部的零宽字节
                            content2 = content2.substring(1);
                        }

                        String imageUrl = json.optString("imageUrl");
                        String fromJsonDataType = json.optString("fromJsonDataType");
                        String fromJsonData = json.optString("fromJsonData");
                        ArticleInfo fromArticle = null;
                        // fromArticle is set only when the stored type is exactly "article", and
                        // it is passed on to resolveItemId and buildArticleJson either way,
                        // possibly as null.
                        if ("article".equals(fromJsonDataType)) {
                            fromArticle = JsonUtils.parseObject(fromJsonData, ArticleInfo.class);
                        }
                        ArticleSource source = ArticleSource
                                .fromCode(json.optString("source"));
                        // A null from fromCode, for example when "source" is missing, falls back
                        // to user_edit, matching the typed-in text rows.
                        if (source == null) {
                            source = ArticleSource.user_edit;
                        }
                        // The origin id is computed from content, URL, source article and source
                        // instead of being copied from the JSON, and it is set on both the item
                        // and its metadata.
                        String originId = DocumentUpgradeHelper
                                .resolveItemId(content2, actionUrl, fromArticle, source);

                        playListItem = new PlayListItem();
                        playListItem.setOriginId(originId);
                        playListItem.setSource(source);
                        playListItem.setUpdateTime(updateTime2);

                        MetaData metaData = new MetaData();
                        metaData.setOriginId(originId);
                        // The metadata title uses the row's title column, not the "title" field
                        // inside the JSON.
                        metaData.setTitle(title);
                        metaData.setContent(content2);
                        metaData.setContentUrl(actionUrl);
                        metaData.setMediaInfo(null);
                        metaData.setBroadcastPercent(percent);
                        metaData.setCreateTime(updateTime2);
                        metaData.setSpeaker(JsonUtils.parseObject(speakerInfo2, SpeakerInfo.class));
                        metaData.setReaded(false);
                        metaData.setOriginData(MetaDataUtils.buildArticleJson(fromArticle));
                        metaData.setExtra("");
                        playListItem.setMetaData(metaData);

                    } else if ("column_audio".equals(historyDocType)) {
                        // 音频专栏
                        Logger.debug(TAG, "extractData() migrate column_audio");
                        // Audio-column rows nest the article JSON as a string under "articleInfo",
                        // so it is read out and parsed a second time.
                        JSONObject json = new JSONObject(jsonData);
                        String articleJson = json.optString("articleInfo");
                        ArticleInfo articleInfo = new ArticleInfo();
                        articleInfo.fromJsonString(articleJson);
                        Logger.debug(TAG, "extractData() articleInfo = " + articleInfo);
                        // The TTS source depends on ItemConverter.isItemEnabled: a true result
                        // gives SERVER_TTS and a false one gives SERVER_AUDIO, while the item
                        // source is column in both cases.
                        MetaData metaData = MetaDataUtils.generateMetaData(articleInfo,
                                ItemConverter.isItemEnabled(articleInfo) ? TtsSource.SERVER_TTS
                                        : TtsSource.SERVER_AUDIO);

                        if (readProgressInfo != null) {
                            ReadProgressInfo p = new ReadProgressInfo();
                            p.parseJson(readProgressInfo);
                            metaData.setBroadcastPercent(p.getPercent());
                        }
                        playListItem = new PlayListItem();
                        playListItem.setMetaData(metaData);
                        playListItem.setOriginId(metaData.getOriginId());
                        playListItem.setSource(ArticleSource.column);
                        playListItem.setUpdateTime(updateTime);
                    }
                    Logger.debug(TAG, "extractData() playListItem = " + playListItem);
                    // A doc type matching none of the six branches leaves playListItem null, so
                    // the row is skipped without an insert but still counted.
                    if (playListItem != null) {
                        playListDao.insert(playListItem);
                    }
                    } catch (Exception e) {
                        Logger.error(TAG, "execUpgrade() migrate row error", e);
                    }
                    ++count;
                } while (cursor.moveToNext());
            }
            Logger.debug(TAG, "execUpgrade() migrate " + count + " playlist item");
        } catch (Exception e) {
            Logger.error(TAG, "execUpgrade() error happened", e);
        } finally {
            // cursor stays null if rawQuery threw, hence the check; otherwise it is closed on
            // every path out of the try.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    public final void cleanup(Database db) {
        Logger.debug(TAG, "deleteOldData()");
        // The table is dropped whatever execUpgrade did, so rows it skipped or failed on are not
        // kept once cleanup runs.
        DbTableUtils.dropTable(db, "playlist");
    }

}
