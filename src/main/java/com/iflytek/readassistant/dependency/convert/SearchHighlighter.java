/*
 * Turns text containing <hl></hl> tags into a plain version and an HTML version colored with
 * <font> tags.
 */
package com.iflytek.readassistant.dependency.convert;

import android.support.annotation.NonNull;

import com.iflytek.ys.core.util.common.StringUtils;

/**
 * 搜索相关结果的高亮处理
 * 
 * 
 */
public final class SearchHighlighter {
	
	/**
	 * 将含有高亮标签"<hl></hl>"的字符串转换为纯文本和带颜色的html文本
	 * 
	 * @param text 含有高亮标签的字符串
	 * @param colorCode 高亮颜色编码，如"#ff111111"
	 */
	@NonNull
	public static HighlightResult highlight(String text, String colorCode) {
		HighlightResult result = new HighlightResult();
		
		if (!StringUtils.isEmpty(text)) {
			// Example: "a<hl>b</hl>" with "#ff0000" gives plain "ab" and highlighted "a<font
			// color="#ff0000">b</font>"; null or empty text leaves both results empty.
			result.plainText = text.replace("<hl>", "")
								   .replace("</hl>", "");
			
			result.highlightedText = text.replace("<hl>", "<font color=\"" + colorCode + "\">")
										 .replace("</hl>", "</font>");
		}
		
		return result;
	}
}
