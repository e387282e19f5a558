/*
 * Holds the core novel data returned by a server and converts it to and from JSON. parseJson fills
 * fields from a JSONObject and builds ImageData, BookSource and BookChapter through their own
 * parseJson; toJson writes them back under the same keys. Several fields, such as words, finished
 * and translator, have setters but no getters here, so outside the class they show up only through
 * toJson and toString. clone and copy both return a shallow copy.
 */
package com.iflytek.readassistant.dependency.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import com.iflytek.ys.core.util.json.JsonSerializable;

/**
 * 服务器返回的novel核心信息
 *
 */
public final class ServerNovelInfo implements JsonSerializable, Serializable, Cloneable {

	@Override
	public final Object clone() {
		// Goes through copy, which catches any clone failure itself, so no checked exception
		// reaches the caller.
		return copy();
	}

	private String novelId;    // 小说id
	private String title;    // 标题
	private String author;   // 作者名
	private String summary; // 简介
	private ImageData imageData;    // 封面图片
	private long words; // 字数
	private boolean finished;   // 是否完结
	private String source;      // 来源
	private String translator;  // 翻译者
	private String shortSummary; // 缩略简介
	private int chapterNum; // 章节总数
	private BookSource bookSource; // 信源介绍
	private BookChapter latestChapter;  // 最新章节缩略信息
	private String compressMode; // 压缩方式
	private String encryptPolicy; // 加密策略
	private String highlightTitle; // 高亮标题
	private String highlightAuthor; // 高亮作者名

	/**
	 * Read from "origin_title" and "origin_author" and written back under the same keys.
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

	public final String getAuthor() {
		return author;
	}

	public final void setAuthor(String author) {
		this.author = author;
	}

	public final String getSummary() {
		return summary;
	}

	public final void setSummary(String summary) {
		this.summary = summary;
	}

	public final ImageData getImageData() {
		return imageData;
	}

	public final void setImageData(ImageData imageData) {
		this.imageData = imageData;
	}

	public final void setWords(long words) {
		this.words = words;
	}
	
	public final void setFinished(boolean finished) {
		this.finished = finished;
	}
	
	public final void setTranslator(String translator) {
		this.translator = translator;
	}

	public final String getShortSummary() {
		return shortSummary;
	}

	public final void setShortSummary(String shortSummary) {
		this.shortSummary = shortSummary;
	}
	
	public final int getChapterNum() {
		return chapterNum;
	}

	public final void setChapterNum(int chapterNum) {
		this.chapterNum = chapterNum;
	}
	
	public final BookSource getBookSource() {
		return bookSource;
	}

	public final void setBookSource(BookSource bookSource) {
		this.bookSource = bookSource;
	}

	public final void setLatestChapter(BookChapter latestChapter) {
		this.latestChapter = latestChapter;
	}
	
	public final void setCompressMode(String compressMode) {
		this.compressMode = compressMode;
	}
	
	public final void setEncryptPolicy(String encryptPolicy) {
		this.encryptPolicy = encryptPolicy;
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

	// ++++++++++ json string <--> object ++++++++++
	@Override
	public final void parseJson(JSONObject data) {
		// A null object is ignored, and all fields keep their values.
		if (data != null) {
			novelId = data.optString("novel_id");
			title = data.optString("title");
			originTitle = data.optString("origin_title");
			originAuthor = data.optString("origin_author");
			author = data.optString("author");
			summary = data.optString("summary");
			JSONObject imageDataObj = data.optJSONObject("image_data");
			// ImageData is created even without an "image_data" object, so imageData is non-null
			// after parsing any non-null object.
			ImageData imageData = new ImageData();
			imageData.parseJson(imageDataObj);
			this.imageData = imageData;
			words = data.optLong("words");
			// The JSON key is "is_finish" while the field is finished; toJson uses the same key,
			// so both directions agree.
			finished = data.optBoolean("is_finish");
			source = data.optString("source");
			translator = data.optString("translator");
			shortSummary = data.optString("short_summary");
			// optInt and optLong give 0 for a missing or non-numeric value, so an absent count
			// reads as 0 chapters and 0 words.
			chapterNum = data.optInt("chapter_num");

			// Unlike image data, book source and latest chapter are replaced only when their
			// objects are present; otherwise earlier values stay.
			JSONObject bookSourceObj = data.optJSONObject("book_source");
			if (null != bookSourceObj) {
				BookSource bookSource = new BookSource();
				bookSource.parseJson(bookSourceObj);
				this.bookSource = bookSource;
			}

			JSONObject latestChapterObj = data.optJSONObject("latest_chapter");
			if (null != latestChapterObj) {
				BookChapter bookChapter = new BookChapter();
				bookChapter.parseJson(latestChapterObj);
				this.latestChapter = bookChapter;
			}
			// These two strings are kept as received; nothing here interprets them.
			compressMode = data.optString("compress_mode");
			encryptPolicy = data.optString("encrypt_policy");
		}
	}

	@Override
	public final JSONObject toJson() throws JSONException {
		// Nested objects are written only when present, so a null book source produces no
		// "book_source" key and parsing the output leaves bookSource unchanged.
		JSONObject data = new JSONObject();

		data.put("novel_id", novelId);
		data.put("title", title);
		data.put("origin_title", originTitle);
		data.put("origin_author", originAuthor);
		data.put("author", author);
		data.put("summary", summary);
		if (imageData != null) {
			data.put("image_data", imageData.toJson());
		}
		// Primitives are always written, so a default instance still emits words 0, is_finish
		// false and chapter_num 0.
		data.put("words", words);
		data.put("is_finish", finished);
		data.put("source", source);
		data.put("translator", translator);
		data.put("short_summary", shortSummary);
		data.put("chapter_num", chapterNum);
		if (bookSource != null) {
			data.put("book_source", bookSource.toJson());
		}
		if (latestChapter != null) {
			data.put("latest_chapter", latestChapter.toJson());
		}
		data.put("compress_mode", compressMode);
		data.put("encrypt_policy", encryptPolicy);
		return data;
	}

	@Override
	public final String toJsonString() throws JSONException {
		JSONObject json = toJson();
		return json != null ? json.toString() : null;
	}
	
	/**
	 * super.clone gives a field-by-field copy that shares ImageData, BookSource and BookChapter
	 * with the original, so changing those through the copy affects both.
	 */
	public final ServerNovelInfo copy() {
		ServerNovelInfo copy = null;
		try {
			copy = (ServerNovelInfo) super.clone();
		}
		catch (Exception e) {
			// 直接构造
			copy = new ServerNovelInfo();
			copy.novelId = this.novelId;
			copy.title = this.title;
			copy.highlightTitle = this.highlightTitle;
			copy.highlightAuthor = this.highlightAuthor;
			copy.author = this.author;
			copy.summary = this.summary;
			copy.imageData = this.imageData;
			copy.words = this.words;
			copy.finished = this.finished;
			copy.source = this.source;
		}
		return copy;
	}
	
	@Override
	public final String toString() {
		return "ServerNovelInfo{" +
				"novelId='" + novelId + '\'' +
				", title='" + title + '\'' +
				", author='" + author + '\'' +
				", summary='" + summary + '\'' +
				", imageData=" + imageData +
				", words=" + words +
				", isFinish=" + finished +
				", source='" + source + '\'' +
				", translator='" + translator + '\'' +
				", shortSummary='" + shortSummary + '\'' +
				", chapterNum=" + chapterNum +
				", bookSource=" + bookSource +
				", latestChapter=" + latestChapter +
				", compressMode='" + compressMode + '\'' +
				", encryptPolicy='" + encryptPolicy + '\'' +
				", highlightTitle='" + highlightTitle + '\'' +
				", highlightAuthor='" + highlightAuthor + '\'' +
				", originTitle='" + originTitle + '\'' +
				", originAuthor='" + originAuthor + '\'' +
				'}';
	}

}
