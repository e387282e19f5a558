/*
 * Mutable holder for one page analysis: the requested URL, the analysis type, the guide site list,
 * and either the extracted article or, for client resolution, the script used.
 */
package com.iflytek.readassistant.business.webanalysis;

import com.iflytek.readassistant.business.data.model.GuideSiteInfo;
import com.iflytek.readassistant.dependency.model.ArticleInfo;

import java.util.List;

/**
 * 网页解析结果数据
 */
public final class WebAnalysisInfo{
	
	private String url; // 要解析的URL
	/**
	 * Filled in by ResponseHandler for server results, or by ResolveResultTask after client
	 * resolution.
	 */
	private ArticleInfo articleInfo; // 解析得到的文章
	private List<GuideSiteInfo> guideSiteInfoList; // 引导站点列表
	/**
	 * Copied from the response type, on which ResponseHandler branches: "0" for a server result,
	 * "1" for client resolution.
	 */
	private String type; // 解析的方式
	private Script script; // 客户端解析用到的脚本

	public final String getUrl() {
		return this.url;
	}

	public final void setUrl(String url) {
		this.url = url;
	}

	public final ArticleInfo getArticleInfo() {
		return this.articleInfo;
	}

	public final void setArticleInfo(ArticleInfo articleInfo) {
		this.articleInfo = articleInfo;
	}

	public final List<GuideSiteInfo> getGuideSiteInfoList() {
		return this.guideSiteInfoList;
	}

	public final void setGuideSiteInfoList(List<GuideSiteInfo> guideSiteInfoList) {
		this.guideSiteInfoList = guideSiteInfoList;
	}

	public final void setScript(Script script) {
		this.script = script;
	}

	public final void setType(String type) {
		this.type = type;
	}

	@Override
	public final String toString() {
		return "WebAnalysisInfo{mUrl='" + this.url + '\''
				+ ", mArticleInfo=" + this.articleInfo
				+ ", mGuideSiteInfoList=" + this.guideSiteInfoList
				+ ", mScript=" + this.script + ", mType='" + this.type + '\''
				+ '}';
	}

}
