/*
 * Holds one novel in the listening library and round-trips it through JSON. parseJson fills the
 * fields from a JSONObject, handing chapters, speaker, progress and source sites to their own
 * parseJson, and toJson writes them back under the same keys. equals and hashCode rest on novelId
 * alone, so two items with the same id are equal whatever their other fields hold. clone and copy
 * both return a shallow copy that shares lists and nested objects with the original. extraData is
 * transient and absent from the JSON form, so it lives only in memory.
 */
package com.iflytek.readassistant.dependency.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.iflytek.readassistant.dependency.base.model.novel.ChapterInfo;
import com.iflytek.readassistant.dependency.base.model.novel.NovelCurrentChapter;
import com.iflytek.readassistant.dependency.base.model.novel.NovelSource;
import com.iflytek.readassistant.dependency.base.model.novel.ReadProgressInfo;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.json.JsonSerializable;

/**
 * 听书库--小说内容的model
 * 
 */
public final class NovelItem implements JsonSerializable, Serializable, Cloneable {

    /**
     * Delegates to copy, so clone throws no CloneNotSupportedException and returns the same
     * shallow copy.
     */
    @Override
    public final Object clone() {
        return copy();
    }

    private String novelId; // 小说id
    private String title; // 标题
    private String coverUrl; // 封面
    private String author; // 作者
    private String desc; // 描述
    private NovelSource source; // 来源
    private String filePath; // 文件路径
    /**
     * Set either by setChapterList or by parseJson; parseJson leaves it untouched when the JSON
     * has no "chapter_list" array.
     */
    private List<ChapterInfo> chapterList;
    private long updateTime; // 更新时间
    private SpeakerInfo speaker; // 合成发音人
    private ReadProgressInfo broadcastProgressInfo; // 当前播音进度
    /**
     * transient keeps it out of Java serialization, and toJson does not write it either.
     */
    private transient Object extraData; // 该字段仅用于内存存储额外的数据，不会持久化存储
    /**
     * Read and written as "order"; a missing key parses to 0.
     */
    private long order; // 排序字段
    private String originData;// 原始数据
    private NovelCurrentChapter currentSourceSite; // 当前信源信息
    private List<NovelCurrentChapter> novelSourceSiteList; // 当前小说下的信源列表信息
    private String highLightTitle;//高亮标题
    private String highLightAuthor;//高亮作者名

    /**
     * Parsed from and written to "origin_title" and "origin_author"; toString does not include
     * them.
     */
    private String originTitle;
    private String originAuthor;

    public final String getNovelId() {
        return novelId;
    }

    public final void setNovelId(String novelId) {
    	this.novelId = novelId;
    }

    public final String getTitle() {
    	return title;
    }

    public final void setTitle(String title) {
    	this.title = title;
    }

    public final String getCoverUrl() {
    	return coverUrl;
    }

    public final void setCoverUrl(String coverUrl) {
    	this.coverUrl = coverUrl;
    }

    public final String getAuthor() {
    	return author;
    }

    public final void setAuthor(String author) {
    	this.author = author;
    }

    public final String getFilePath() {
    	return filePath;
    }

    public final void setFilePath(String filePath) {
    	this.filePath = filePath;
    }

    public final String getDesc() {
		return desc;
	}
    
    public final void setDesc(String desc) {
		this.desc = desc;
	}
    
	public final NovelSource getSource() {
    	return source;
    }

    public final void setSource(NovelSource source) {
    	this.source = source;
    }

    public final List<ChapterInfo> getChapterList() {
    	return chapterList;
    }

    public final void setChapterList(List<ChapterInfo> chapterList) {
    	this.chapterList = chapterList;
    }
    
    public final long getUpdateTime() {
		return updateTime;
	}
    
    public final void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}

    public final SpeakerInfo getSpeaker() {
    	return speaker;
    }

    public final void setSpeaker(SpeakerInfo speaker) {
    	this.speaker = speaker;
    }

    public final ReadProgressInfo getBroadcastProgressInfo() {
    	return broadcastProgressInfo;
    }

    public final void setBroadcastProgressInfo(ReadProgressInfo broadcastProgressInfo) {
    	this.broadcastProgressInfo = broadcastProgressInfo;
    }
    
    public final long getOrder() {
		return order;
	}
    
    public final void setOrder(long order) {
		this.order = order;
	}
    
    public final String getOriginData() {
		return originData;
	}
    
    public final void setOriginData(String originData) {
		this.originData = originData;
	}

	public final NovelCurrentChapter getCurrentSourceSite() {
		return currentSourceSite;
	}

	public final void setCurrentSourceSite(NovelCurrentChapter currentSourceSite) {
		this.currentSourceSite = currentSourceSite;
	}

	public final List<NovelCurrentChapter> getNovelSourceSiteList() {
		return novelSourceSiteList;
	}

	public final void setNovelSourceSiteList(List<NovelCurrentChapter> novelSourceSiteList) {
		this.novelSourceSiteList = novelSourceSiteList;
	}
	
	public final Object getExtraData() {
		return extraData;
	}

	public final void setExtraData(Object extraData) {
		this.extraData = extraData;
	}
	
	public final String getOriginTitle() {
		return originTitle;
	}

	public final void setOriginTitle(String originTitle) {
		this.originTitle = originTitle;
	}
	
	public final String getOriginAuthor() {
		return originAuthor;
	}

	public final void setOriginAuthor(String originAuthor) {
		this.originAuthor = originAuthor;
	}

	public final String getHighLightTitle() {
		return highLightTitle;
	}

	public final void setHighLightTitle(String highLightTitle) {
		this.highLightTitle = highLightTitle;
	}

	public final String getHighLightAuthor() {
		return highLightAuthor;
	}

	public final void setHighLightAuthor(String highLightAuthor) {
		this.highLightAuthor = highLightAuthor;
	}

	// ++++++++++ json string <--> object ++++++++++

	@Override
	public final void parseJson(JSONObject data) {
		// A null object returns before any field is touched, so the item keeps its previous
		// values.
		if (null == data) {
            return;
        }
		
		novelId = data.optString("novel_id");
		title = data.optString("title");
		author = data.optString("author");
		desc = data.optString("desc");
		coverUrl = data.optString("cover_url");
		// The source code string is mapped to a NovelSource by NovelSource.fromCode, which decides
		// the result for an unknown or missing code.
		source = NovelSource.fromCode(data.optString("source"));
		filePath = data.optString("file_path");
		
		// Each element is passed to ChapterInfo.parseJson exactly as optJSONObject returns it,
		// which is null for an element that is not an object, and the parsed entry is added either
		// way. The list length therefore always equals the array length: a three-element array
		// gives three ChapterInfo objects in the same order.
		JSONArray chapterArray = data.optJSONArray("chapter_list");
		if (null != chapterArray) {
			ArrayList<ChapterInfo> chapterInfoList = new ArrayList<>();
			for (int i = 0; i < chapterArray.length(); i++) {
				JSONObject chapterObj = chapterArray.optJSONObject(i);
				ChapterInfo chapterInfo = new ChapterInfo();
				chapterInfo.parseJson(chapterObj);
				chapterInfoList.add(chapterInfo);
			}
			chapterList = chapterInfoList;
		}
		// optLong gives 0 when the key is missing or not a number.
		updateTime = data.optLong("update_time");

		// A SpeakerInfo is assigned even when "speaker" is absent. Its parseJson does nothing on
		// null, so the item gets a speaker with null id and name and with volume and rate at 50.
		JSONObject speakerObj = data.optJSONObject("speaker");
		SpeakerInfo speakerInfo = new SpeakerInfo();
		speakerInfo.parseJson(speakerObj);
		speaker = speakerInfo;


		// As with the speaker, a new ReadProgressInfo is always assigned, whether or not the key
		// exists.
		JSONObject progressInfoObj = data.optJSONObject("broadcast_progress_info");
		ReadProgressInfo readProgressInfo = new ReadProgressInfo();
		readProgressInfo.parseJson(progressInfoObj);
		broadcastProgressInfo = readProgressInfo;

		order = data.optLong("order");
		originData = data.optString("origin_data");

		// The current source site is likewise always replaced with a new NovelCurrentChapter,
		// parsed from whatever optJSONObject returned.
		JSONObject currentSiteinfoObj = data.optJSONObject("current_source_site");
		NovelCurrentChapter currentSiteinfo = new NovelCurrentChapter();
		currentSiteinfo.parseJson(currentSiteinfoObj);
		currentSourceSite = currentSiteinfo;

		// Built like the chapter list: one entry per element in array order. The field is left as
		// it was when the key is missing.
		JSONArray novelSourceSiteArray = data.optJSONArray("novel_source_site_list");
		if (null != novelSourceSiteArray) {
			ArrayList<NovelCurrentChapter> novelSourceSiteInfoList = new ArrayList<>();
			for (int i = 0; i < novelSourceSiteArray.length(); i++) {
				JSONObject novelSourceSiteObj = novelSourceSiteArray.optJSONObject(i);
				NovelCurrentChapter novelSourceSite = new NovelCurrentChapter();
				novelSourceSite.parseJson(novelSourceSiteObj);
				novelSourceSiteInfoList.add(novelSourceSite);
			}
			novelSourceSiteList = novelSourceSiteInfoList;
		}

		originTitle = data.optString("origin_title");
		originAuthor = data.optString("origin_author");
	}

	@Override
	public final JSONObject toJson() throws JSONException {
		// Writes the same keys parseJson reads. highLightTitle, highLightAuthor and extraData are
		// not written, so they do not survive a JSON round trip.
		JSONObject dataObj = new JSONObject();

		dataObj.put("novel_id", novelId);
		dataObj.put("title", title);
		dataObj.put("author", author);
		dataObj.put("desc", desc);
		dataObj.put("cover_url", coverUrl);
		// source is written as its code so that NovelSource.fromCode in parseJson can map it back.
		if (source != null) {
			dataObj.put("source", source.getCode());
		}
		dataObj.put("file_path", filePath);
		// An empty or null chapter list writes no "chapter_list" key. Parsing the result then
		// leaves the target's chapterList unchanged instead of setting an empty list.
		if (!CollectionUtils.isEmpty(chapterList)) {
			JSONArray chapterArray = new JSONArray();
			for (int i = 0; i < chapterList.size(); i++) {
				ChapterInfo chapterInfo = chapterList.get(i);
				chapterArray.put(chapterInfo.toJson());
			}
			dataObj.put("chapter_list", chapterArray);
		}
		// Numeric fields are always written, including 0 for items where they were never set.
		dataObj.put("update_time", updateTime);
		if (speaker != null) {
			dataObj.put("speaker", speaker.toJson());
		}
		if (broadcastProgressInfo != null) {
			dataObj.put("broadcast_progress_info", broadcastProgressInfo.toJson());
		}
		dataObj.put("order", order);
		dataObj.put("origin_data", originData);
		if (currentSourceSite != null) {
			dataObj.put("current_source_site", currentSourceSite.toJson());
		}
		// Same rule as chapters: nothing is written for a null or empty site list.
		if (!CollectionUtils.isEmpty(novelSourceSiteList)) {
			JSONArray chapterArray = new JSONArray();
			for (int i = 0; i < novelSourceSiteList.size(); i++) {
				NovelCurrentChapter novelSourceSite = novelSourceSiteList.get(i);
				chapterArray.put(novelSourceSite.toJson());
			}
			dataObj.put("novel_source_site_list", chapterArray);
		}
		dataObj.put("origin_title", originTitle);
		dataObj.put("origin_author", originAuthor);
		return dataObj;
	}

	@Override
	public final String toJsonString() throws JSONException {
		JSONObject json = toJson();
		return json != null ? json.toString() : null;
	}

    /**
     * Only novelId takes part; two items whose ids are both null also count as equal.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        NovelItem that = (NovelItem) o;
        return novelId != null ? novelId.equals(that.novelId) : that.novelId == null;
    }

    @Override
    public final int hashCode() {
        return novelId != null ? novelId.hashCode() : 0;
    }
    
    /**
     * super.clone copies every field by reference, lists and nested objects included, so changing
     * the contents of the copy's chapterList also changes the original's.
     */
    public final NovelItem copy() {
		NovelItem copy = null;
		try {
			copy = (NovelItem) super.clone();
		}
		catch (Exception e) {
			// 直接构造
			copy = new NovelItem();
			copy.novelId = this.novelId;
			copy.title = this.title;
			copy.author = this.author;
			copy.desc = this.desc;
			copy.coverUrl = this.coverUrl;
			copy.source = this.source;
			copy.filePath = this.filePath;
			copy.chapterList = this.chapterList;
			copy.updateTime = this.updateTime;
			copy.speaker = this.speaker;
			copy.broadcastProgressInfo = this.broadcastProgressInfo;
			copy.order = this.order;
			copy.originData = this.originData;
			copy.currentSourceSite = this.currentSourceSite;
			copy.novelSourceSiteList = this.novelSourceSiteList;
			copy.extraData = this.extraData;
			copy.highLightTitle = this.highLightTitle;
			copy.highLightAuthor = this.highLightAuthor;
		}
		return copy;
	}

	@Override
	public final String toString() {
		return "NovelItem{" +
				"novelId='" + novelId + '\'' +
				", title='" + title + '\'' +
				", author='" + author + '\'' +
				", desc='" + desc + '\'' +
				", coverUrl='" + coverUrl + '\'' +
				", source=" + source +
				", filePath='" + filePath + '\'' +
				", chapterList=" + chapterList +
				", updateTime=" + updateTime +
				", speaker=" + speaker +
				", broadcastProgressInfo=" + broadcastProgressInfo +
				", order=" + order +
				", currentSourceSite=" + currentSourceSite +
				", novelSourceSiteList=" + novelSourceSiteList +
				", highLightTitle=" + highLightTitle +
				", highLightAuthor=" + highLightAuthor +
				'}';
	}
}
