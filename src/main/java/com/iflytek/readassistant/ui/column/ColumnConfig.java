/*
 * Fixed lookup tables keyed by column id, filled once in the static block: a title, a description
 * and a type for each id, plus the list of type ids counted as known.
 */
package com.iflytek.readassistant.ui.column;

import com.iflytek.ys.core.util.common.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 定制化的栏目信息类
 */
public final class ColumnConfig {

	private static HashMap<String, String> titles = new HashMap<String, String>();
	private static HashMap<String, String> descriptions = new HashMap<String, String>();
	private static HashMap<String, String> types = new HashMap<String, String>();
	private static List<String> typeIds = new ArrayList<String>();
	
	static {
		titles.put("200001", "听头条");
		titles.put("200002", "夜听");
		titles.put("200003", "收听榜");
		titles.put("200004", "随时听");
		
		descriptions.put("200001", "整合最优新闻资讯，只需一键收听！");
		descriptions.put("200002", "治愈孤单心事，温暖漫漫岁月，守候都市夜归人。");
		descriptions.put("200003", "24小时最新文章收听排行榜。");
		descriptions.put("200004", "");
		
		types.put("200001", "1");
		types.put("200002", "1");
		types.put("200003", "2");
		types.put("200004", "3");
		typeIds.add("1");
		typeIds.add("2");
		typeIds.add("3");
	}
	
	/**
	 * 获取栏目标题
	 * @param columnId 栏目标识
	 */
	public static String getTitle(String columnId) {
		String string = titles.get(columnId);
		// Ids missing from the map and ids mapped to empty text both get the default title;
		// getTitle("200001") returns its mapped title, while an unknown id returns the fallback.
		if (StringUtils.isEmpty(string)) {
			string = "精品栏目";
		}
		return string;
	}
	
	/**
	 * 获取栏目描述信息
	 * @param columnId 栏目标识
	 */
	public static String getDescription(String columnId) {
		String string = descriptions.get(columnId);
		// 200004 is mapped to an empty description, so it gets the fallback text just as an
		// unknown id does.
		if (StringUtils.isEmpty(string)) {
			string = "栏目描述。";
		}
		return string;
	}
	
	/**
	 * 获取栏目类型
	 * @param columnId 栏目标识
	 */
	public static String getType(String columnId) {
		// Returns null for an unknown id, unlike the title and description lookups, which have
		// fallbacks.
		return types.get(columnId);
	}
	
	/**
	 * 根据栏目类型，判断是否已知的类型
	 * @param type 栏目类型
	 */
	public static boolean isKnownType(String type) {
		// Null or empty types are rejected before the list lookup; only "1", "2" and "3" are
		// known.
		if (StringUtils.isEmpty(type)) {
			return false;
		}
		return typeIds.contains(type);
	}
}
