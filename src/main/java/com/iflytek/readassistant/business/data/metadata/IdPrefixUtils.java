/*
 * Normalises article ids to a prefixed form. Ids that already start with url_, user_, sa_ or st_
 * are kept as they are. Any other id has its text up to the first underscore removed, and then st_
 * is put in front.
 */
package com.iflytek.readassistant.business.data.metadata;

import com.iflytek.ys.core.util.common.StringUtils;

/**
 * ID前缀处理工具类
 *
 */
public final class IdPrefixUtils {

	/**
	 * 移除ID前缀
	 *
	 * @param id
	 * @return
	 */
	public static String stripPrefix(String id) {
		if (StringUtils.isEmpty(id)) {
			return null;
		}
		// 寻找前缀分隔符第一个下划线
		int splitIdx = id.indexOf('_');
		// indexOf gives -1 when there is no underscore, so "abc" becomes substring(0), which is
		// "abc". "st_abc" gives "abc", and "a_b_c" gives "b_c". An id whose first underscore is
		// its last character, such as "abc_", is returned unchanged.
		if (splitIdx < id.length() - 1) {
			return id.substring(splitIdx + 1);
		}
		return id;
	}

	/**
	 * 确保ID前缀为st格式
	 *
	 * @param id
	 * @return
	 */
	public static String ensureStPrefix(String id) {
		if (StringUtils.isEmpty(id)) {
			return null;
		}
		// [st]、[url]、[user]、[sa]四种前缀保持不变
		if (hasKnownPrefix(id)) {
			return id;
		} else {
			// 防止重复添加前缀情况
			return addStPrefix(stripPrefix(id));
		}
	}

	/**
	 * 是否包含可识别的前缀
	 *
	 * @param id
	 * @return
	 */
	public static boolean hasKnownPrefix(String id) {
		if (StringUtils.isEmpty(id)) {
			return false;
		}
		if (id.startsWith("url_") || id.startsWith("user_") || id.startsWith("sa_")
				|| id.startsWith("st_")) {
			return true;
		}
		return false;
	}

	/**
	 * 增加ST前缀
	 *
	 * @param id
	 * @return
	 */
	public static String addStPrefix(String id) {
		if (StringUtils.isEmpty(id)) {
			return null;
		}
		return "st_" + id;
	}

}
