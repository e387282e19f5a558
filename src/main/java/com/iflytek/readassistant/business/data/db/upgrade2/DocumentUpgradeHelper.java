/*
 * Migrates each row of the legacy documentinfo table into the new model, after which
 * TableUpgradeHelper drops that table. The extra column is parsed as JSON and supplies the image
 * URL, source, order, chapter list, read progress and an embedded server article. Rows whose id is
 * "file" or "document" become local NovelItem entries in the novel store. All other rows become a
 * DocumentItem with MetaData in the document store, keyed by the id from resolveItemId. Any
 * exception inside a row is logged and the rest of that row is skipped.
 */
package com.iflytek.readassistant.business.data.db.upgrade2;

import android.content.Context;
import android.database.Cursor;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.business.data.metadata.MetaDataUtils;
import com.iflytek.readassistant.business.data.metadata.OriginIdUtils;
import com.iflytek.readassistant.business.data.model.DocumentItem;
import com.iflytek.readassistant.business.data.model.MetaData;
import com.iflytek.readassistant.business.data.dbhelper.DbHelperFactory;
import com.iflytek.readassistant.business.data.dbhelper.DocumentItemDbHelper;
import com.iflytek.readassistant.business.data.dbhelper.NovelListDbHelper;
import com.iflytek.readassistant.dependency.convert.ArticleSourceUtils;
import com.iflytek.readassistant.dependency.model.ArticleInfo;
import com.iflytek.readassistant.dependency.model.ArticleSource;
import com.iflytek.readassistant.dependency.model.NovelItem;
import com.iflytek.readassistant.dependency.model.SpeakerInfo;
import com.iflytek.readassistant.dependency.model.TtsSource;
import com.iflytek.readassistant.dependency.base.model.article.ArticleLabel;
import com.iflytek.readassistant.dependency.base.model.novel.ChapterInfo;
import com.iflytek.readassistant.dependency.base.model.novel.NovelSource;
import com.iflytek.readassistant.dependency.base.model.novel.ReadProgressInfo;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.hash.HashUtils;
import com.iflytek.ys.core.util.json.JsonUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

/**
 * 文档表数据的升级辅助类
 */
public final class DocumentUpgradeHelper extends TableUpgradeHelper {
    private DocumentItemDbHelper documentStore;
    private NovelListDbHelper novelStore;

    @Override
    public final void prepare() {
        Context context = ReadAssistantApp.getAppContext();

        // Both stores must be set here before upgradeRow runs; UpgradeThread calls prepare first.
        this.documentStore = DbHelperFactory.getReadHistoryHelper(context);
        this.novelStore = DbHelperFactory.getChannelHelper(context);
    }

    @Override
    protected final String getTag() {
        return "DocumentUpgradeHelperV4";
    }

    @Override
    protected final String getTableName() {
        return "documentinfo";
    }

    @Override
    protected final void upgradeRow(Cursor data) {
        try {
            // Indexes 0 to 9 follow the legacy table's column order as returned by select *.
            String id = data.getString(0);
            String audioId = data.getString(1);
            String title = data.getString(2);
            double broadcastPercent = data.getDouble(3);
            String content = data.getString(4);
            String contentUrl = data.getString(5);
            String text = data.getString(6);
            long updateTime = data.getLong(7);

            String speaker = data.getString(8);
            String extra = data.getString(9);

            // A null extra leaves an empty object, so each optString below returns an empty
            // string.
            JSONObject extraObj = new JSONObject();
            if (null != extra) {
                extraObj = new JSONObject(extra);
            }

            String imageUrl = extraObj.optString("key_imageurl");
            String fromJsonDataType = extraObj.optString("key_from_json_data_type");
            String fromJsonData = extraObj.optString("key_from_json_data");

            // The server article is parsed only when the stored type is "article". Otherwise it
            // stays null, and resolveItemId falls back to ids built from content or URL.
            ArticleInfo serverArticle = "article".equals(fromJsonDataType)
                    ? JsonUtils.parseObject(fromJsonData, ArticleInfo.class)
                    : null;

            if ("file".equals(id) || "document".equals(id)) { // 转换成本地小说
                String tarPath = contentUrl;
                if (StringUtils.isEmpty(tarPath)) {
                }

                NovelItem novelItem = new NovelItem();
                // The novel id is derived from the local file path.
                novelItem.setNovelId(ArticleSourceUtils.buildLocalSource(contentUrl));
                novelItem.setCoverUrl(imageUrl);
                novelItem.setFilePath(contentUrl);
                novelItem.setTitle(title);
                novelItem.setUpdateTime(updateTime);
                novelItem.setOrder(updateTime);
                novelItem.setSpeaker(JsonUtils.parseObject(speaker, SpeakerInfo.class));

                // Chapters come from key_chapterInfo.chapterList; without key_chapterInfo the list
                // stays null.
                JSONObject chapterObj = extraObj.optJSONObject("key_chapterInfo");
                List<ChapterInfo> chapterInfos = null;
                if (null != chapterObj) {
                    chapterInfos = JsonUtils.parseList(chapterObj.optJSONArray("chapterList"), ChapterInfo.class);
                }

                ReadProgressInfo progressInfo = JsonUtils.optObject(extraObj, "key_read_progress", ReadProgressInfo.class);

                // 兼容处理老数据，旧数据没有readProgress，尝试手动计算进度
                if (null == progressInfo && !CollectionUtils.isEmpty(chapterInfos)) {
                    // Progress is rebuilt only when none was stored and chapters exist. With
                    // broadcastPercent 0, the new ReadProgressInfo keeps its defaults.
                    progressInfo = new ReadProgressInfo();

                    if (!CollectionUtils.isEmpty(chapterInfos)
                            && !(0 == broadcastPercent)) {
                        int[] position = computeChapterPosition(chapterInfos, broadcastPercent);
                        if (null != position) {
                            progressInfo.setChapterIndex(position[0]);
                            progressInfo.setReadIndex(position[1]);
                            progressInfo.setTotalCount(position[2]);
                            progressInfo.setChapterCount(position[3]);
                        }
                    }
                }

                novelItem.setBroadcastProgressInfo(progressInfo);
                novelItem.setSource(NovelSource.file_system);
                // With no chapters but some content, the whole content becomes one chapter named
                // after the title. Otherwise the parsed list is used, which may be null.
                novelItem.setChapterList(CollectionUtils.isEmpty(chapterInfos) && null != content
                        ? Arrays.asList(ChapterInfo.ofContent(title, content))
                        : chapterInfos);

                if (Logger.isDebug()) {
                    Logger.d(this.getTag(), "extractData()| novelItem= " + novelItem);
                }

                this.novelStore.insert(novelItem);
            } else {
                // 兼容非法老数据
                ArticleSource source = ArticleSource.fromCode(extraObj.optString("key_source"));
                // Both a null and an unknown result from fromCode end as user_edit.
                if (null == source) {
                    source = ArticleSource.user_edit;
                }
                if (ArticleSource.unknown == source) {
                    source = ArticleSource.user_edit;
                }

                String itemId = resolveItemId(content, contentUrl, serverArticle, source);

                // 文档
                DocumentItem documentItem = new DocumentItem();
                MetaData metaData = new MetaData();
                documentItem.setOriginId(itemId);
                documentItem.setSource(source);
                documentItem.setMetaData(metaData);

                documentItem.setUpdateTime(updateTime);
                // 兼容异常数据
                long order = updateTime;
                // key_order replaces updateTime only when extra is non-empty, the key exists and
                // its value is positive. For example, key_order 1200 gives order 1200, while 0, -5
                // or a non-numeric value gives updateTime.
                if (!StringUtils.isEmpty(extra) && extraObj.has("key_order")) {
                    long docOrder = extraObj.optLong("key_order");
                    // 过滤掉不合法的排序值
                    order = (0 >= docOrder) ? updateTime : docOrder;
                }
                documentItem.setOrder(order);

                // The metadata and the item carry the same origin id.
                metaData.setOriginId(itemId);
                metaData.setTitle(title);
                metaData.setContent(content);
                metaData.setContentUrl(contentUrl);
                metaData.setMediaInfo((ArticleLabel) null);

                metaData.setBroadcastPercent(broadcastPercent);
                metaData.setCreateTime(updateTime);
                metaData.setSpeaker(JsonUtils.parseObject(speaker, SpeakerInfo.class));

                // Every migrated document starts as unread.
                metaData.setReaded(false);

                // serverArticle may be null here, for rows whose type was not "article".
                metaData.setOriginData(MetaDataUtils.buildArticleJson(serverArticle));
                metaData.setExtra("");

                if (Logger.isDebug()) {
                    Logger.d(this.getTag(), "extractData()| documentItem= " + documentItem);
                }

                this.documentStore.insert(documentItem);
            }

        } catch (Exception e) {
            // An exception is logged, and the row is not inserted unless insert had already
            // completed.
            Logger.e(this.getTag(), "extractData()| error happened", e);
        }
    }

    // 根据老数据计算新的itemId
    static String resolveItemId(String content, String contentUrl,
                                ArticleInfo serverArticle, ArticleSource source) {
        // column and subscribe sources use the server article's audio or TTS id when it exists,
        // and otherwise an id built from content. url_parse prefixes URL_PARSE to a hash of the
        // article's content URL, or of the row's contentUrl when there is no article. Every other
        // source builds the id from content.
        String itemId;
        switch (source) {
            case column:
                itemId = (null != serverArticle)
                        ? OriginIdUtils.buildServerAudioId(serverArticle)
                        : OriginIdUtils.buildUserEditId(content);
                break;
            case url_parse:
                itemId = (null != serverArticle)
                        ? OriginIdUtils.prefixOrigin(TtsSource.URL_PARSE,
                        HashUtils.hash(null == serverArticle ? null : serverArticle.getContentUrl()))
                        : OriginIdUtils.prefixOrigin(TtsSource.URL_PARSE, HashUtils.hash(contentUrl));
                break;
            case subscribe:
                itemId = (null != serverArticle)
                        ? OriginIdUtils.buildServerTtsId(serverArticle)
                        : OriginIdUtils.buildUserEditId(content);
                break;
            default:
                itemId = OriginIdUtils.buildUserEditId(content);
                break;
        }
        return itemId;
    }

    /**
     * 返回结构的意义:
     * index = 0，curChapterIndex
     * index = 1，curChapterOffset
     * index = 2，totalChapterSize
     * index = 3，totalChapterCount
     * 返回null表示没有章节信息或没有章节进度
     */
    private static int[] computeChapterPosition(final List<ChapterInfo> chapterInfos, double broadcastPercent) {
        // Returns null when there are no chapters or the percent is 0.
        if (CollectionUtils.isEmpty(chapterInfos) || 0 == broadcastPercent) {
            return null;
        }

        // The absolute offset is the percent applied to the last chapter's end. For example, 0.5
        // with a last end of 10000 gives 5000.
        int curPosition = (int) Math.round(broadcastPercent * chapterInfos.get(chapterInfos.size() - 1).getEnd());

        ChapterInfo chapterInfo = null;
        // Picks the first chapter whose half-open range [start, end) contains the offset.
        for (ChapterInfo info : chapterInfos) {
            if (curPosition >= info.getStart() && curPosition < info.getEnd()) {
                chapterInfo = info;
                break;
            }
        }

        // 防止数据异常
        if (null == chapterInfo) {
            // A position at or past the last end offset uses the last chapter. Otherwise this
            // falls back to chapter 0.
            ChapterInfo lastChapter = chapterInfos.get(chapterInfos.size() - 1);
            chapterInfo = (curPosition >= lastChapter.getEnd()) ? lastChapter : chapterInfos.get(0);
        }

        // For example, with chapters [0,4000) and [4000,10000) and percent 0.5, the offset is
        // 5000. The result is index 1, offset 1000, size 6000, count 2. Percent 1.0 gives offset
        // 10000, which falls past the last range, so the last chapter is used with offset 6000.
        int[] position = new int[4];
        // indexOf returns the first element equal to the chosen chapter.
        position[0] = chapterInfos.indexOf(chapterInfo);          //curChapterIndex
        position[1] = curPosition - chapterInfo.getStart();  //curChapterOffset
        position[2] = chapterInfo.getEnd() - chapterInfo.getStart();  //totalChapterSize
        position[3] = chapterInfos.size();                  // totalChapterCount

        return position;
    }
}
