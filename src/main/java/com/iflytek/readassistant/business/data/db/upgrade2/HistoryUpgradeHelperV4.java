/*
 * Migrates rows from the old listening-history table "historydocument" into the new play list held
 * by a HistoryListDbHelper. prepare() obtains that helper, needsUpgrade() checks whether the old
 * table exists, execUpgrade() converts each row by its doc type string into a PlayListItem with
 * its MetaData and inserts it, and cleanup() drops the old table. The helper field is the only
 * state shared between these calls, so prepare() must run before execUpgrade(). Rows with any doc
 * type other than the five handled ones are read and counted but never inserted.
 */
package com.iflytek.readassistant.business.data.db.upgrade2;

import android.database.Cursor;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.business.data.db.DbTableUtils;
import com.iflytek.readassistant.business.data.db.upgrade.UpgradeHelper;
import com.iflytek.readassistant.business.data.metadata.MetaDataUtils;
import com.iflytek.readassistant.business.data.model.MetaData;
import com.iflytek.readassistant.business.data.model.PlayListItem;
import com.iflytek.readassistant.business.data.dbhelper.DbHelperFactory;
import com.iflytek.readassistant.business.data.dbhelper.HistoryListDbHelper;
import com.iflytek.readassistant.dependency.model.ArticleInfo;
import com.iflytek.readassistant.dependency.model.ArticleSource;
import com.iflytek.readassistant.dependency.model.SpeakerInfo;
import com.iflytek.readassistant.dependency.model.TtsSource;
import com.iflytek.readassistant.dependency.base.model.article.ArticleLabel;
import com.iflytek.readassistant.dependency.base.model.novel.ReadProgressInfo;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.json.JsonUtils;
import com.iflytek.ys.core.util.log.Logger;

import org.greenrobot.greendao.database.Database;
import org.json.JSONObject;

/**
 * @Description: 收听历史数据库升级
 */
public final class HistoryUpgradeHelperV4 implements UpgradeHelper
{
	/**
	 * Set only by init(); if upgrade() runs without it, every insert throws and each row is
	 * skipped.
	 */
	private HistoryListDbHelper dbHelper;

	/**
	 * Gets the helper from the application context rather than from the Database passed to the
	 * other methods, so the inserts in execUpgrade() go through this helper and not through that
	 * db handle.
	 */
	@Override
	public void prepare()
	{
        Logger.d("HistoryUpgradeHelperV4", "initDbHelper()");
		dbHelper = DbHelperFactory.getCacheHelper(ReadAssistantApp.getAppContext());
	}

    @Override
	public boolean needsUpgrade(Database db, int newVersion)
    {
		// Whether to migrate depends only on the old table existing; the version is not consulted.
		boolean canUpgrade = DbTableUtils.tableExists(db, "historydocument");
        Logger.d("HistoryUpgradeHelperV4", "canUpgrade() canUpgrade = "+canUpgrade);
		return canUpgrade;
    }


	/**
	 * Reads the whole table with select * and takes columns by position: 0 id, 1 doc type, 2
	 * title, 3 JSON data, 4 docId, 5 extra, 6 update time, 7 speaker info, 8 read progress. The
	 * conversions use only the doc type, title, JSON data, update time and progress; the other
	 * columns are only logged. No transaction is opened here.
	 */
	@Override
	public void execUpgrade(Database db)
	{
		//收听历史旧表
		Cursor cursor = null;

		// An exception on one row is logged and that row skipped; the remaining rows are still
		// migrated.
		try
		{
			//获取旧表中全部历史
			cursor = db.rawQuery("select * from historydocument",null);

			// Counts every row visited, including rows skipped for an unknown type or an
			// exception, so the logged total is rows read, not rows inserted.
			int count = 0;
			// An empty table makes moveToFirst() return false, so nothing is inserted and the log
			// reports 0.
			if(cursor.moveToFirst())
			{
				do
				{
					try
					{
					//取出字段信息
					String historyId	= cursor.getString(0);
					String historyDocType	= cursor.getString(1);
					//文档标题
					String title		= cursor.getString(2);
					//jsonData
					String jsonData	= cursor.getString(3);
					//docId
					String docId	= cursor.getString(4);
					//extra
					String extra	= cursor.getString(5);
					//更新时间
					long updateTime = cursor.getLong(6);
					//speakerInfo
					String speakerInfo = cursor.getString(7);
					//readProgressInfo
					String readProgressInfo = cursor.getString(8);

					Logger.d("HistoryUpgradeHelperV4", "extractData() historyId = " + historyId
							+ ", historyDocType = " + historyDocType
							+ ", title = " + title
							+ ", jsonData = " + jsonData
							+ ", docId = " + docId
							+ ", extra = " + extra
							+ ", updateTime = " + updateTime
							+ ", speakerInfo = " + speakerInfo
							+ ", readProgressInfo = " + readProgressInfo);

					// Stays null for an unmatched doc type, which skips the insert further down.
					PlayListItem item = null;

					//旧的历史docType为feed_article时，该记录为资讯，存为新表中的subscribe类型
					if("feed_article".equals(historyDocType))
					{
                        Logger.d("HistoryUpgradeHelperV4", "extractData() migrate feed_article");

						//将jsonData数据封装为文章
                        ArticleInfo articleInfo = new ArticleInfo();
						articleInfo.fromJsonString(jsonData);
                        Logger.d("HistoryUpgradeHelperV4", "extractData() articleInfo = " + articleInfo);
						// The item takes its origin id from the generated metadata, so the play
						// list row and its metadata share one id.
						MetaData metaData = MetaDataUtils.generateMetaData(articleInfo, TtsSource.SERVER_TTS);
						// A null progress column leaves the broadcast percent as generateMetaData
						// set it; a malformed value is handled by parseJson, and anything it
						// throws skips the row.
						if(readProgressInfo != null)
						{
							//设置进度
							ReadProgressInfo progressInfo = new ReadProgressInfo();
							progressInfo.parseJson(readProgressInfo);
							metaData.setBroadcastPercent(progressInfo.getPercent());
						}
						item = new PlayListItem();
						item.setMetaData(metaData);
						item.setOriginId(metaData.getOriginId());
						item.setSource(ArticleSource.subscribe);
                        item.setUpdateTime(updateTime);
					}
					//历史docType为morning_news时，该记录为早新闻，存为新表中的user_edit类型
					else if("morning_news".equals(historyDocType))
					{
                        Logger.d("HistoryUpgradeHelperV4", "extractData() migrate morning_news");
						//JSONObject解析
						JSONObject jsonObject = new JSONObject(jsonData);
						//获取正文
						String content = jsonObject.optString("content");
						// Remains 0 when the progress column is null, so these records start from
						// the beginning.
						double percent = 0;

						if(readProgressInfo != null)
						{
							//设置进度
							ReadProgressInfo progressInfo = new ReadProgressInfo();
							progressInfo.parseJson(readProgressInfo);
							percent = progressInfo.getPercent();
						}
						MetaData metaData = MetaDataUtils.createMetaData(title,content,percent);
						item = new PlayListItem();
						item.setMetaData(metaData);
						item.setOriginId(metaData.getOriginId());
                        item.setUpdateTime(updateTime);
						item.setSource(ArticleSource.user_edit);
					}
					//历史docType为user_edit时，该记录为用户编辑项，存为新表中的user_edit类型
					else if("user_edit".equals(historyDocType))
					{
                        Logger.d("HistoryUpgradeHelperV4", "extractData() migrate user_edit");
						//JSONObject解析
						JSONObject jsonObject = new JSONObject(jsonData);
						//获取正文
						String content = jsonObject.optString("content");
						double percent = 0;

						if(readProgressInfo != null)
						{
							//设置进度
							ReadProgressInfo progressInfo = new ReadProgressInfo();
							progressInfo.parseJson(readProgressInfo);
							percent = progressInfo.getPercent();
						}
						MetaData metaData = MetaDataUtils.createMetaData(title,content,percent);
						item = new PlayListItem();
						item.setMetaData(metaData);
						item.setOriginId(metaData.getOriginId());
                        item.setUpdateTime(updateTime);
						item.setSource(ArticleSource.user_edit);
					}
					//历史docType为url_parse时，该记录为资讯，存为新表中的url_parse类型
					else if("url_parse".equals(historyDocType))
					{
                        Logger.d("HistoryUpgradeHelperV4", "extractData() migrate url_parse");

						//将jsonData数据封装为文章
						ArticleInfo articleInfo = new ArticleInfo();
						articleInfo.fromJsonString(jsonData);
                        Logger.d("HistoryUpgradeHelperV4", "extractData() articleInfo = " + articleInfo);
						MetaData metaData = MetaDataUtils.generateMetaData(articleInfo, TtsSource.URL_PARSE);
						if(readProgressInfo != null)
						{
							//设置进度
							ReadProgressInfo progressInfo = new ReadProgressInfo();
							progressInfo.parseJson(readProgressInfo);
							metaData.setBroadcastPercent(progressInfo.getPercent());
						}
						item = new PlayListItem();
						item.setMetaData(metaData);
						item.setOriginId(metaData.getOriginId());
						item.setSource(ArticleSource.url_parse);
                        item.setUpdateTime(updateTime);
					}
					else if("favorite".equals(historyDocType))
					{
                        Logger.d("HistoryUpgradeHelperV4", "extractData() migrate favorite");

						//收藏类型（favorite）转换
						//JSONObject解析
						JSONObject jsonObject = new JSONObject(jsonData);
						//取出收藏记录中的字段
						jsonObject.optString("documentType");
						jsonObject.optString("docId");
						jsonObject.optString("title");
						// Defaults to 0 when "percent" is absent.
						double favoritePercent = jsonObject.optDouble("percent", 0);
						String favoriteContent = jsonObject.optString("content");
						String favoriteActionUrl = jsonObject.optString("actionUrl");
						jsonObject.optString("action");
						String favoriteSpeakerInfo = jsonObject.optString("speakerInfo");
						// 去掉正文开头的BOM字符
						if (!StringUtils.isEmpty((CharSequence) favoriteContent) && favoriteContent.charAt(0) == 65279) {
							favoriteContent = favoriteContent.substring(1);
						}
						jsonObject.optString("imageUrl");
						String favoriteFromJsonDataType = jsonObject.optString("fromJsonDataType");
						String favoriteFromJsonData = jsonObject.optString("fromJsonData");
						ArticleInfo articleInfo = null;
						// Any other fromJsonDataType leaves articleInfo null, and that null is
						// passed to resolveItemId and buildArticleJson.
						if ("article".equals(favoriteFromJsonDataType)) {
							articleInfo = JsonUtils.parseObject(favoriteFromJsonData, ArticleInfo.class);
						}
						String source = jsonObject.optString("source");
						ArticleSource articleSource = ArticleSource.fromCode(source);
						// A source code that fromCode cannot map yields null, so such records fall
						// back to user_edit.
						if (articleSource == null) {
							articleSource = ArticleSource.user_edit;
						}
						// The origin id is derived from content, action URL, article and source,
						// and is then set on both the item and the metadata so they match.
						String originId = DocumentUpgradeHelper.resolveItemId(favoriteContent
								, favoriteActionUrl
								, articleInfo
								, articleSource);

						//开始封装PlayListItem
						item = new PlayListItem();
						item.setOriginId(originId);
						item.setSource(articleSource);
                        item.setUpdateTime(updateTime);

						//创建metaData的数据类
						MetaData metaData = new MetaData();
						metaData.setOriginId(originId);
						metaData.setTitle(title);
						metaData.setContent(favoriteContent);
						metaData.setContentUrl(favoriteActionUrl);
						metaData.setMediaInfo((ArticleLabel) null);
						metaData.setBroadcastPercent(favoritePercent);
						metaData.setCreateTime(updateTime);

						// 配置说话人信息，若有的话
						SpeakerInfo speaker = JsonUtils.parseObject(favoriteSpeakerInfo, SpeakerInfo.class);
						metaData.setSpeaker(speaker);

						// 设置是否已读
						metaData.setReaded(false);

						// 设置metaData的原文数据
						String originData = MetaDataUtils.buildArticleJson(articleInfo);
						metaData.setOriginData(originData);

						// 设置metaData的额外信息
						metaData.setExtra("");

						// 设置metaData进playListItem
						item.setMetaData(metaData);
					}

                    Logger.d("HistoryUpgradeHelperV4", "extractData() playListItem = " + item);
					//历史存入新播放列表中
					if (item != null) {
						// Any exception from the insert is caught below, so one failing row does
						// not stop the rest of the migration.
						dbHelper.insert(item);
					}
					}
					catch(Exception e)
					{
						Logger.e("HistoryUpgradeHelperV4", "execUpgrade() row error happened", e);
					}
					count++;
				}while(cursor.moveToNext());
			}

            Logger.d("HistoryUpgradeHelperV4", "execUpgrade() migrate "+count+" history");
		}
		catch(Exception e)
		{
			// Reached when rawQuery or cursor movement throws; the remaining rows are then not
			// migrated, and the cursor is still closed in finally.
			Logger.e("HistoryUpgradeHelperV4", "execUpgrade() error happened", e);
		}
		finally
		{
			// The cursor is null when rawQuery itself threw.
			if(cursor != null)
			{
				cursor.close();
			}
		}
	}

	/**
	 * 删除历史表
	 *
	 * @param db
	 */
	@Override
	public void cleanup(Database db){
        // After the drop, needsUpgrade() returns false. Calling this before execUpgrade() would
        // leave no rows to migrate.
        Logger.d("HistoryUpgradeHelperV4", "deleteOldData()");
        DbTableUtils.dropTable(db, "historydocument");
	}
}
