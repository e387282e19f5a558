/*
 * Turns the protobuf guide-site reply into a list of data models and accepts it only if every
 * entry is complete.
 */
package com.iflytek.readassistant.business.guidesite;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.network.protobuf.request.ProtobufResponseParser;
import com.iflytek.readassistant.business.data.model.GuideSiteInfo;
import com.iflytek.readassistant.business.uid.ListConverter;
import com.iflytek.readassistant.dependency.generated.proto.message.GuideSiteInfoResponse;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 导航站点信息请求解析器
 * @ClassName: GuideSiteInfoParser
 */
final class GuideSiteInfoParser extends ProtobufResponseParser {

	/** 
	* @Title: 构造方法
	*/ 
	public GuideSiteInfoParser(ResultCallback callback) {
		super(callback);
	}

	@Override
	protected final Object parse(Object input) {
		GuideSiteInfoResponse response = (GuideSiteInfoResponse) input;
		List<GuideSiteInfo> guideSiteInfoList = ListConverter.toDataModels(response.siteInfos);
		// All or nothing: if one of three entries lacks a url, null is returned instead of the
		// other two; otherwise a fresh ArrayList copy is handed on.
		return isLegal(guideSiteInfoList) ? new ArrayList<>(guideSiteInfoList) : null;
	}

	/**
	 * 导航站点信息列表是否合法，列表不为空，并且列表里单个元素合法
	 * @Title: isLegal 
	 * @Param @param list
	 * @Return boolean    返回类型 
	 */
	private boolean isLegal(List<GuideSiteInfo> list) {
		// An empty list counts as illegal, so an empty reply is never treated as a result.
		if (!CollectionUtils.isEmpty((Collection<?>) list)) {
			for (GuideSiteInfo item : list) {
				if (!isLegal(item)) {
					return false;
				}
			}
			return true;
		}
		return false;
	}

	/**
	 * 检查导航站点信息合法，并且属性名、内容不为空
	 * @Title: isLegal 
	 * @Param @param guideSiteInfo
	 * @Return boolean    返回类型 
	 */
	private boolean isLegal(GuideSiteInfo guideSiteInfo) {
		// A single null entry makes the whole list fail.
		if (guideSiteInfo == null) {
			return false;
		}
		// Name, page url and image url must all be non-empty for the entry to pass.
		if (TextUtils.isEmpty(guideSiteInfo.getName()) || TextUtils.isEmpty(guideSiteInfo.getUrl()) || TextUtils.isEmpty(guideSiteInfo.getImgUrl())) {
			Logger.debug("GetGuideSiteInfoRequestHelper", "isLegal()| title and content is empty");
			return false;
		}
		return true;
	}
}
