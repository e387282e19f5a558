/*
 * Converts server novel records into local NovelItem objects. Each item gets a SERVER-prefixed id,
 * the online_public source and the conversion time as its update time. It also gets origin-data
 * JSON built from a copy of the record with title, author, summary and cover removed, and keeps
 * the record itself as extra data.
 */
package com.iflytek.readassistant.dependency.convert;

import com.iflytek.readassistant.dependency.model.ImageData;
import com.iflytek.readassistant.dependency.model.NovelItem;
import com.iflytek.readassistant.dependency.model.ServerNovelInfo;
import com.iflytek.readassistant.dependency.base.model.novel.NovelSource;
import com.iflytek.readassistant.dependency.base.entities.type.SourceKind;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class NovelEntityUtils {

    public static List<NovelItem> convertNovelEntities(List<ServerNovelInfo> serverNovelInfos) {
        // A null or empty input gives null, not an empty list; null entries and null conversions
        // are dropped, so the result can be shorter than the input.
        List<NovelItem> novelInfos = null;
        if (!CollectionUtils.isEmpty(serverNovelInfos)) {
            novelInfos = new ArrayList<NovelItem>();
            for (ServerNovelInfo serverNovel : serverNovelInfos) {
                NovelItem novelItem = serverNovel == null ? null : convertServerNovel(serverNovel);
                if (null != novelItem) {
                    novelInfos.add(novelItem);
                }
            }
        }
        return novelInfos;
    }

    /**
     * 把服务器返回的小说实体转成本地小说实体
     * 
     * @param serverNovel
     * @return
     */
    private static NovelItem convertServerNovel(ServerNovelInfo serverNovel) {
        if (null == serverNovel) {
            return null;
        }
        NovelItem novelEntity = new NovelItem();
        // 在小说id头部添加标志符
        String novelId = serverNovel == null ? null : ArticleSourceUtils.withSourcePrefix(
                SourceKind.SERVER, serverNovel.getNovelId());
        novelEntity.setNovelId(novelId);
        novelEntity.setTitle(serverNovel.getTitle());
        novelEntity.setAuthor(serverNovel.getAuthor());
        novelEntity.setDesc(serverNovel.getSummary());
        // 封面有可能为空
        String coverUrl = serverNovel.getImageData() == null ? null : serverNovel.getImageData()
                .getImageUrl();
        novelEntity.setCoverUrl(coverUrl);
        novelEntity.setSource(NovelSource.online_public);
        novelEntity.setUpdateTime(System.currentTimeMillis());
        novelEntity.setOriginData(generateOriginData(serverNovel));
        novelEntity.setExtraData(serverNovel);
        novelEntity.setOriginTitle(serverNovel.getOriginTitle());
        novelEntity.setOriginAuthor(serverNovel.getOriginAuthor());

        return novelEntity;
    }

    /**
     * The result has the form {"type":"novel","data":...}, where data is the copy's toJson output;
     * any exception is logged and null is returned.
     */
    private static String generateOriginData(ServerNovelInfo novelInfo) {
        String originData = null;
        if (novelInfo != null) {
            JSONObject jObject = new JSONObject();
            try {
                jObject.put("type", "novel");

                // 复制一份，并清除标题、作者、简介和封面
                ServerNovelInfo copyInfo = novelInfo.copy();
                copyInfo.setTitle(null);
                copyInfo.setAuthor(null);
                copyInfo.setSummary(null);
                copyInfo.setImageData((ImageData) null);

                jObject.put("data", copyInfo.toJson());
                originData = jObject.toString();
            } catch (Exception e) {
                Logger.error("NovelEntityUtils", "generateOriginData()| error happened", e);
            }
        }
        return originData;
    }
}
