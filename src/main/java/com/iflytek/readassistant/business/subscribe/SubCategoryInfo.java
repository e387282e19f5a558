/*
 * Holds one subscription category's id, name and image address. It is filled either from a
 * CategoryInfo proto or from JSON, and toJson writes the same three keys that parseJson reads, so
 * its output can be parsed back.
 */
package com.iflytek.readassistant.business.subscribe;

import com.iflytek.readassistant.dependency.generated.proto.model.CategoryInfo;
import com.iflytek.ys.core.util.json.JsonSerializable;
import com.iflytek.ys.core.util.log.Logger;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订阅分类信息
 * 
 * 
 */
public final class SubCategoryInfo implements JsonSerializable, Serializable {

	@Override
	public void parseJson(final JSONObject jsonObject) {
		// A null object leaves every field unchanged.
		if (null == jsonObject) {
			Logger.d(TAG, "parseJson() jsonObject is empty");
			return;
		}
		// Each key falls back to the field's current value, so a partial object updates only the
		// keys it carries; for example, {"name":"News"} changes name and keeps categoryId and
		// imgUrl.
		this.categoryId = jsonObject.optString("categoryId", this.categoryId);
		this.name = jsonObject.optString("name", this.name);
		this.imgUrl = jsonObject.optString("imgUrl", this.imgUrl);
	}

	@Override
	public JSONObject toJson() throws JSONException {
		final JSONObject jsonSong = new JSONObject();
		// A null field leaves its key out of the result, because JSONObject.put removes the
		// mapping for a null value, and parseJson then keeps the existing value.
		jsonSong.put("categoryId", this.categoryId);
		jsonSong.put("name", this.name);
		jsonSong.put("imgUrl", this.imgUrl);
		return jsonSong;
	}

	@Override
	public String toJsonString() throws JSONException {
		return toJson().toString();
	}

	/**
	 * from proto.
	 * 
	 * @param info
	 *            info.
	 * 
	 * @return info.
	 */
	public static SubCategoryInfo fromProto(
			final CategoryInfo info) {
		// Returns null for a null proto, so callers that collect the results can end up with null
		// elements.
		if (null == info) {
			return null;
		}

		final SubCategoryInfo subscribeInfo = new SubCategoryInfo();
		subscribeInfo.categoryId = info.categoryId;
		subscribeInfo.name = info.name;
		subscribeInfo.imgUrl = info.imgUrl;

		return subscribeInfo;
	}

	public final String getCategoryId() {
		return categoryId;
	}

	public final void setCategoryId(final String categoryId) {
		this.categoryId = categoryId;
	}

	public final String getName() {
		return name;
	}

	public final void setName(final String name) {
		this.name = name;
	}

	@Override
	public final String toString() {
		return "SubCategoryInfo{" + "mCategoryId='" + categoryId + '\''
				+ ", mName='" + name + '\'' + ", mImgUrl='" + imgUrl + '\''
				+ '}';
	}

	/**
	 * 分类id
	 */
	private String categoryId;
	/**
	 * 分类名称
	 */
	private String name;

	/**
	 * 分类图片地址
	 */
	private String imgUrl;

	/**
	 * 日志标识
	 */
	private static final String TAG = "SubCategoryInfo";
	
}
