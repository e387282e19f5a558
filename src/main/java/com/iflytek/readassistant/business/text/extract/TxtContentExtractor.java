/*
 * Turns a text file into chapters recorded as character-offset ranges, and reads a chapter's text
 * back by offset. extractChapters reads the file once, line by line, and builds fixed-size parts
 * and heading-based chapters side by side. It keeps the heading list whenever that list has any
 * entry. Any range of 21000 or more characters then goes to splitByPunctuation, which reopens the
 * file and cuts the range near punctuation. readContent reopens the file on each call, and every
 * reader decodes with the charset fixed in the constructor.
 */
package com.iflytek.readassistant.business.text.extract;

import com.iflytek.readassistant.business.text.content.AnalyzeConfig;
import com.iflytek.readassistant.business.text.source.ContentExtractor;
import com.iflytek.readassistant.dependency.base.model.novel.ChapterInfo;
import com.iflytek.ys.core.charset.CharsetDetector;
import com.iflytek.ys.core.io.LineReader;
import com.iflytek.ys.core.util.common.CharUtils;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Splits a text file into chapters by character offsets. splitByPunctuation and readContent reuse
 * these offsets by skipping that many characters from the start of the file.
 */
final class TxtContentExtractor implements
		ContentExtractor {
	private static final String TAG = "TxtContentExtractor";
	
	// 可作为标题的行的最大字符数
	private static final int TITLE_MAX_LENGTH = 52;
	// 分段的字符数
	private static final int CHAPTER_MAX_LENGTH = 3500;
	// 章节字符数达到此值时按标点符号再切分
	private static final int MAX_CONTENT_LENGTH = 21000;
	/**
	 * Matches at the line start or after whitespace: 第, then one to ten characters, then one of
	 * 章节集卷回篇讲, then whitespace, a full-width colon or 、.
	 */
	private Pattern chapterPattern = Pattern
			.compile("(^|\\s+)第.{1,10}(章|节|集|卷|回|篇|讲)(\\s|：|、)+");
	/**
	 * Set once in the constructor and reused by each reader that later opens the file.
	 */
	private String charset;
	private final String filePath;
	
	/**
	 * @param path txt文件路径
	 */
	public TxtContentExtractor(String path) {

		File file = new File(path);
		if (!file.exists()) {
			throw new IllegalArgumentException("txt file does't exist: " + path);
		}
		
		if (path.startsWith(AnalyzeConfig.getInstance().getDirectory())) {
			// 该目录下的文件按UTF-8读取，不做编码检测
			charset = "UTF-8";
		} else {
			charset = CharsetDetector.detect(path);
		}
		
		filePath = path;
	}

	@Override
	public final String getTitle() {
		// Plain text carries no separate document title, so callers always get null.
		return null;
	}

	@Override
	public final List<ChapterInfo> extractChapters() {
		
		int currentLen = 0;				// 当前内容字符数（已读取）
		int partStart = 0;				// 当前分段的起始字符数
		int chapterTitleStart = 0;		// 当前标题内容起始字符数
		int chapterTitleCursor = 0;		// 当前标题内容字符数游标
		String tempChapterTitle = null;	// 当前标题
		
		List<ChapterInfo> chapterListFromPartition = new ArrayList<ChapterInfo>();	// 章节列表（分段）
		List<ChapterInfo> chapterListFromTitle = new ArrayList<ChapterInfo>();		// 章节列表（章名），较靠谱
		
		// 行读取器
		LineReader reader;
		long extractStartTime = System.currentTimeMillis();
		try {
			reader = new LineReader(new InputStreamReader(new FileInputStream(filePath), charset));
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		try {
			for (String line; (line = reader.readLine()) != null;) {
				
				// currentLen sums the length of each string readLine returns, and both chapter
				// lists take their offsets from these sums.
				currentLen += line.length();
				
				// 已读取字符数 - 已解析字符数 >= 3500，则新增一段章节
				if ((currentLen - partStart) >= CHAPTER_MAX_LENGTH) {
					// Example: with 2000-character lines, currentLen goes to 2000 and then 4000.
					// At 4000 the gap reaches 3500, so 第1章 covers [0, 4000) and the next part
					// starts at 4000.
					chapterListFromPartition.add(ChapterInfo.create("第"
							+ (chapterListFromPartition.size() + 1) + "章", partStart,
							currentLen));
					partStart = currentLen;
				}
				
				// 如果当前行不属于标题章节的处理范围内，跳过即可
				if (line.length() > TITLE_MAX_LENGTH) {
					// Long lines are never headings, but they still advance the cursor so later
					// heading offsets stay right.
					chapterTitleCursor += line.length();
					continue;
				}
				// 如果当前行包含标题关键字
				if (chapterPattern.matcher(line).find()) {
					// 如果之前已产生过章节
					if (tempChapterTitle != null) {
						// 新增上一章节，字符区间为[上一章节起始字符数, 当前标题行起始字符数)
						chapterListFromTitle.add(ChapterInfo.create(tempChapterTitle.trim(), chapterTitleStart,
								chapterTitleCursor));
						// 下一章节从当前标题行开始
						chapterTitleStart = chapterTitleCursor;
					}
					// 记录当前段标题内容
					tempChapterTitle = line;
				}
				// 不论是否包含标题关键字，上述已处理章节范围和数据，需将行计数累加
				chapterTitleCursor += line.length();
				
			}
		} catch (Exception e) {
			// A read failure is only logged, and the parts and chapters gathered up to that point
			// are still used.
			Logger.error(TAG, "resolveChapter()| error happened", e);
		} finally {
			try {
				reader.close();
			} catch (IOException e) {
				Logger.error(TAG, "resolveChapter()| error happened", e);
			}
		}
		
		// 添加最后一个分段
		if (currentLen > partStart) {
			chapterListFromPartition.add(ChapterInfo.create("第"
					+ (chapterListFromPartition.size() + 1) + "章", partStart,
					currentLen));
		}
		// 添加最后一个标题章节
		if (tempChapterTitle != null && chapterTitleStart < chapterTitleCursor) {
			chapterListFromTitle.add(ChapterInfo.create(tempChapterTitle.trim(), chapterTitleStart,
					chapterTitleCursor));
		}

		long resolveEndTime = System.currentTimeMillis();

		Logger.debug(TAG, "resolveChapter()| resolve finished, used time= " + (resolveEndTime - extractStartTime));

		/*
		 * 优先使用按章节名切分的结果
		 */
		List<ChapterInfo> chapters = chapterListFromPartition;
		if (!CollectionUtils.isEmpty(chapterListFromTitle)) {
			chapters = chapterListFromTitle;
		}

		long splitStartTime = System.currentTimeMillis();

		// 章节超过一定长度时，按标点符号再切分
		// 遍历列表的副本，避免遍历时修改列表
		List<ChapterInfo> clonedList = new ArrayList<ChapterInfo>(chapters);
		for (ChapterInfo chapter : clonedList) {
			if (chapter.getEnd() - chapter.getStart() >= MAX_CONTENT_LENGTH) {
				// 内容字符数已超标，根据标点符号对超标内容再次分段
				List<ChapterInfo> splittedChapters = splitByPunctuation(chapter);
				// A null result leaves the oversized chapter in place, unsplit.
				if (splittedChapters != null) {
					// indexOf finds the entry through ChapterInfo.equals, and the pieces are
					// inserted at the same index so chapter order is kept.
					int index = chapters.indexOf(chapter);
					chapters.remove(index);
					chapters.addAll(index, splittedChapters);
				}
			}
		}

		long splitEndTime = System.currentTimeMillis();

		Logger.debug(TAG, "resolveChapter()| split finished, used time= " + (splitEndTime - splitStartTime));

		if (Logger.isDebugEnabled()) {
			// 打印最终解析结果
			for (ChapterInfo info : chapters) {
				Logger.debug(TAG, "resolveChapter()| extract chapter: " + info);
			}
		}
		return chapters;
	}

	@Override
	public final String getDescription() {
		// No description is derived from a text file, so this always returns null.
		return null;
	}

	/**
	 * Cuts one chapter range into pieces titled "title (n)". Each piece ends at the first
	 * punctuation character from its 3500th character on, or at 3600 characters if none appears.
	 * It returns null when the file cannot be opened, skipped or read.
	 */
	private List<ChapterInfo> splitByPunctuation(ChapterInfo chapter) {

		// 待分段内容起始字符数
		int currentLen = chapter.getStart();
		// 达到分段条件后已读取的字符数
		int partLen = 0;
		// 待分段内容结束的字符数
		int stopLen = chapter.getEnd();
		// 标题
		String title = chapter.getTitle();
		
		InputStreamReader reader = null;
		try {
			reader = new InputStreamReader(new FileInputStream(filePath), charset);
			// 设置文件指针
			reader.skip(currentLen);
		} catch (Exception e) {
			Logger.error(TAG, "splitChapterByPunctuation()| exception happened", e);
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException ioe) {
					Logger.error(TAG, "splitChapterByPunctuation()| error happened", ioe);
				}
			}
			return null;
		}
		
		int dataCode;
		// 是否已达到分段条件
		boolean toSegment = false;
		// 当前分段的起始字符数
		int partStart = currentLen;
		
		List<ChapterInfo> splittedChapters = new ArrayList<ChapterInfo>();
		
		try {
			// currentLen is tested before read, so no character past the chapter end is consumed.
			while (currentLen < stopLen && (dataCode = reader.read()) != -1) {
				currentLen++;
				if (currentLen - partStart >= CHAPTER_MAX_LENGTH) {
					// 当前分段字符数达到3500，判定已达到分段条件
					toSegment = true;
				}
				if (toSegment) {
					partLen++;
					// Example: with no punctuation, toSegment turns on at the 3500th character
					// with partLen 1. The cut falls when partLen reaches 101, which is at 3600
					// characters.
					if (partLen > 100 || CharUtils.isPunctuation((char) dataCode)) {
						// 达到条件后超过100个字符，或已找到标点符号，分段
						splittedChapters.add(ChapterInfo.create(title + " ("
								+ (splittedChapters.size() + 1) + ")", partStart, currentLen));
						// 重置分段字符数、条件、分段起始位置
						partLen = 0;
						toSegment = false;
						partStart = currentLen;
					}
				}
			}
		} catch (Exception e) {
			Logger.error(TAG, "splitChapterByPunctuation()| error happened", e);
			// A partial split is dropped; null keeps the chapter whole.
			return null;
		} finally {
			try {
				reader.close();
			} catch (Exception e) {
				Logger.error(TAG, "splitChapterByPunctuation()| error happened", e);
			}
		}

		// 添加最后一段内容
		if (currentLen > partStart) {
			splittedChapters.add(ChapterInfo.create(title + " (" + (splittedChapters.size() + 1) + ")",
					partStart, currentLen));
		}
		
		return splittedChapters;
	}

	@Override
	public final String readContent(ChapterInfo info) {
		
		String result = null;
		InputStreamReader reader = null;
		try {
			reader = new InputStreamReader(new FileInputStream(filePath), charset);
			reader.skip(info.getStart());
			
			// 读取内容
			char[] content = new char[info.getEnd() - info.getStart()];
			// A single read call fills the buffer. A shorter count trims the array to that size,
			// and -1, meaning already at end of file, gives null.
			int size = reader.read(content);
			if (size == -1) {
				return null;
			} else if (size != info.getEnd() - info.getStart()) {
				char[] newContent = new char[size];
				System.arraycopy(content, 0, newContent, 0, size);
				content = newContent;
			}
			result = new String(content);
		} catch (Exception e) {
			// After any exception the result stays null.
			Logger.error(TAG, "readContent()| error happened", e);
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					Logger.error(TAG, "readContent()| error happened", e);
				}
			}
		}
		return result;
	}
}
