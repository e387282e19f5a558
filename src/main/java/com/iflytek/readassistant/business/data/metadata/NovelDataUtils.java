/*
 * Helpers around novel items: they build the playback list for a novel, read server novel info
 * back out of a NovelItem, and write a chapter list with its selected chapter as JSON.
 * extractServerNovelInfo follows the same pattern as MetaDataUtils.extractArticleInfo. It expects
 * a "novel" envelope instead and uses the item's extra data as the parse cache.
 */
package com.iflytek.readassistant.business.data.metadata;

import com.iflytek.readassistant.business.novel.analyze.ChapterAnalyzer;
import com.iflytek.readassistant.business.speech.document.readable.ReadableConvertHelper;
import com.iflytek.readassistant.dependency.model.ImageData;
import com.iflytek.readassistant.dependency.model.NovelItem;
import com.iflytek.readassistant.dependency.model.ServerNovelInfo;
import com.iflytek.readassistant.dependency.base.model.novel.NovelCurrentChapter;
import com.iflytek.readassistant.ui.document.handler.PlayListResult;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.json.JsonUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

import org.json.JSONObject;

/**
 * 小说元数据转换工具类
 *
 */
public final class NovelDataUtils {

	/**
	 * 构建播放文档项
	 *
	 * @param metaData
	 * @param chapterAnalyzer
	 * @return
	 */
	public static PlayListResult buildDocumentItem(NovelItem metaData,
	                                                  ChapterAnalyzer chapterAnalyzer) {
		// There is no null check here. Both arguments go straight to ReadableConvertHelper, which
		// supplies the document list and the index.
		PlayListResult documentItem = new PlayListResult();
		// 构建分句结果
		documentItem.documents = ReadableConvertHelper.buildReadableList(
				metaData, chapterAnalyzer);
		documentItem.index = ReadableConvertHelper.getReadableIndex(metaData);

		return documentItem;
	}

	/**
	 * 获取服务端小说信息
	 *
	 * @param metaData
	 * @return
	 */
	public static ServerNovelInfo extractServerNovelInfo(NovelItem metaData) {
		if (null == metaData) {
			return null;
		}
		// 尝试读取已解析数据
		Object tag = metaData.getExtraData();
		// Extra data that already holds a ServerNovelInfo is returned without parsing; the end of
		// this method stores it there.
		if (tag instanceof ServerNovelInfo) {
			return (ServerNovelInfo) tag;
		}
		// 尝试解析数据库数据
		String originData = metaData.getOriginData();
		if (StringUtils.isEmpty(originData)) {
			return null;
		}
		try {
			JSONObject jsObj = new JSONObject(originData);
			String type = jsObj.optString("type");
			// Only an envelope whose type is "novel" and which has a data object is parsed;
			// anything else gives null.
			if (!StringUtils.isEqual(type, "novel")) {
				return null;
			}
			JSONObject dataObj = jsObj.optJSONObject("data");
			if (null == dataObj) {
				return null;
			}
			// 解析数据
			ServerNovelInfo data = new ServerNovelInfo();
			data.parseJson(dataObj);
			// 重置数据
			data.setTitle(metaData.getTitle());
			data.setAuthor(metaData.getAuthor());
			data.setSummary(metaData.getDesc());
			// 构造封面
			ImageData imageData = new ImageData();
			imageData.setImageUrl(metaData.getCoverUrl());
			data.setImageData(imageData);
			// 记录解析数据
			metaData.setExtraData(data);
			return data;
		} catch (Exception e) {
			Logger.error("NovelUtils", "extractServerNovelInfo()| error happened", e);
			return null;
		}
	}

	/**
	 * 从章节列表生成来源数据
	 *
	 * @param selectedId
	 * @param chapterList
	 * @return
	 */
	public static String generateOriginData2(String selectedId,
	                                          List<NovelCurrentChapter> chapterList) {
		// A null or empty chapter list gives null, which also guarantees that the get(0) below has
		// an element.
		if (CollectionUtils.isEmpty(chapterList)) {
			return null;
		}
		// 设置默认ID
		if (StringUtils.isEmpty(selectedId)) {
			// A missing selection defaults to the first chapter. For example, chapters [c1, c2]
			// with a null selectedId give curr_id "c1".
			selectedId = chapterList.get(0).getId();
		}
		// 生成JSON数据
		JSONObject jsonObj = new JSONObject();
		try {
			// 设置ID
			jsonObj.put("curr_id", selectedId);
			// 设置数据
			JsonUtils.putJson(jsonObj,
					"list",
					chapterList);
			// The result has the form {"curr_id": id, "list": [...]}, with the list serialised by
			// JsonUtils.putJson. Any failure is logged and gives null.
			return jsonObj.toString();
		} catch (Exception e) {
			Logger.error("NovelUtils", "generateOriginData()| error happened", e);
			return null;
		}
	}

	/**
	 * 生成默认章节
	 *
	 * @return
	 */
	public static NovelCurrentChapter createDefaultItem() {
		NovelCurrentChapter chapterItem = new NovelCurrentChapter();
		// Only the id is set, to the fixed string "default"; all other chapter fields keep their
		// defaults.
		chapterItem.setId("default");
		return chapterItem;
	}

}
