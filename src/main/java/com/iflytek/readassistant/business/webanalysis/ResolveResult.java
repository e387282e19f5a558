/*
 * Carries one resolve outcome to a ResolveCallback: a status code, the title, content and sub name
 * of a parsed article, and the decoded JSON the script returned. ClientUrlResolver sets status 1
 * with all fields on success and 2 with nothing else on a load error or timeout. It sets 3 on an
 * invalid script or a failed parse, adding the JSON when there is one.
 */
package com.iflytek.readassistant.business.webanalysis;

/**
 * 解析结果数据结构
 * 
 */
public final class ResolveResult {

	/**
	 * 结果状态
	 */
	private int status;

	/**
	 * 解析结果标题
	 */
	private String title;

	/**
	 * 解析结果正文
	 */
	private String content;

	/**
	 * 解析结果子名称
	 */
	private String subName;

	/**
	 * 原始参数（json形式）
	 */
	private String originalParam;

	/**
	 * 获取结果状态
	 * 
	 * @return 状态
	 */
	public final int getStatus() {
		// Defaults to 0 if never set; every result built by ClientUrlResolver and its helpers sets
		// 1, 2 or 3.
		return status;
	}

	public final void setStatus(int status) {
		this.status = status;
	}

	/**
	 * 获取标题
	 * 
	 * @return 标题
	 */
	public final String getTitle() {
		return title;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	/**
	 * 获取正文
	 * 
	 * @return 正文
	 */
	public final String getContent() {
		return content;
	}

	public final void setContent(String content) {
		this.content = content;
	}

	/**
	 * 获取子名称
	 * 
	 * @return 子名称
	 */
	public final String getSubName() {
		return subName;
	}

	public final void setSubName(String subName) {
		this.subName = subName;
	}

	/**
	 * 获取原始参数（json形式）
	 * @return 原始参数（json形式）
	 */
	public final String getOriginalParam() {
		return originalParam;
	}

	public final void setOriginalParam(String originalParam) {
		this.originalParam = originalParam;
	}

	@Override
	public final String toString() {
		// String fields are quoted, so an unset field prints as 'null'.
		StringBuilder sb = new StringBuilder();
		sb.append("ClientResolveInfo{");
		sb.append("mStatus=").append(status).append(", ");
		sb.append("mTitle=").append("\'").append(title).append("'").append(", ");
		sb.append("mContent=").append("\'").append(content).append("'").append(", ");
		sb.append("mSubName=").append("\'").append(subName).append("'").append(", ");
		sb.append("mOriginalParam=").append("\'").append(originalParam).append("'");
		sb.append('}');
		return sb.toString();
	}
}
