package com.iflytek.readassistant.route.banner.model;

import com.iflytek.readassistant.dependency.model.ActionInfo;
import com.iflytek.readassistant.dependency.model.ImageData;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.json.JsonSerializable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 *  banner 图片数据
 * </p>
 * 
 */
public final class BannerInfo implements JsonSerializable, Serializable {

	/**
	 * banner标题
	 */
	private String title;
	/**
	 * banner id
	 */
	private String bannerId;
	/**
	 * banner名称
	 */
	private String name;
	/**
	 * 描述
	 */
	private String desc;
	/**
	 * 所有展示图
	 */
	private List<ImageData> imageDataList;
	/**
	 * 动作结构体
	 */
	private ActionInfo actionInfo;
	
	/**
	 * 频道ID
	 */
	private String channelId;
	
	
	/**
	 * 顺序
	 */
	private long order;


	/**
	 * @return the {@link #title}
	 */
	public final String getTitle() {
		return title;
	}

	/**
	 * @param title the {@link #title} to set
	 */
	public final void setTitle(String title) {
		this.title = title;
	}

	/**
	 * @return the {@link #bannerId}
	 */
	public final String getBannerId() {
		return bannerId;
	}

	/**
	 * @param bannerId the {@link #bannerId} to set
	 */
	public final void setBannerId(String bannerId) {
		this.bannerId = bannerId;
	}

	/**
	 * @return the {@link #name}
	 */
	public final String getName() {
		return name;
	}

	/**
	 * @param name the {@link #name} to set
	 */
	public final void setName(String name) {
		this.name = name;
	}

	/**
	 * @return the {@link #desc}
	 */
	public final String getDesc() {
		return desc;
	}


	/**
	 * @param desc the {@link #desc} to set
	 */
	public final void setDesc(String desc) {
		this.desc = desc;
	}

	/**
	 * @return the {@link #imageDataList}
	 */
	public final List<ImageData> getImageDataList() {
		return imageDataList;
	}

	/**
	 * @param imageDataList the {@link #imageDataList} to set
	 */
	public final void setImageDataList(List<ImageData> imageDataList) {
		this.imageDataList = imageDataList;
	}

	/**
	 * @return the {@link #actionInfo}
	 */
	public final ActionInfo getActionInfo() {
		return actionInfo;
	}

	/**
	 * @param actionInfo the {@link #actionInfo} to set
	 */
	public final void setActionInfo(ActionInfo actionInfo) {
		this.actionInfo = actionInfo;
	}

	/**
	 * @return the {@link #channelId}
	 */
	public final String getChannelId() {
		return channelId;
	}

	/**
	 * @param channelId the {@link #channelId} to set
	 */
	public final void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	
	
	/**
	 * @return the {@link #order}
	 */
	public final long getOrder() {
		return order;
	}

	/**
	 * @param order the {@link #order} to set
	 */
	public final void setOrder(long order) {
		this.order = order;
	}

	@Override
	public final void parseJson(JSONObject obj) {
		// A null object leaves every field unchanged. Missing string keys become "" and a missing
		// order becomes 0, because optString and optLong supply defaults.
		if (obj != null) {
			bannerId = obj.optString("banner_id");
			name = obj.optString("name");
			desc = obj.optString("desc");
			channelId = obj.optString("channel_id");
			order = obj.optLong("order");
			
			// The image list is replaced only when the array is present; otherwise the existing
			// list is kept. An entry that is not an object still adds an ImageData, which is given
			// a null object.
			JSONArray imgDatas = obj.optJSONArray("image_data_list");
			if (imgDatas != null) {
				List<ImageData> datas = new ArrayList<>();
				for (int i = 0; i < imgDatas.length(); i++) {
					JSONObject jsonData = imgDatas.optJSONObject(i);
					ImageData imageData = new ImageData();
					imageData.parseJson(jsonData);
					datas.add(imageData);
				}
				
				this.imageDataList = datas;
			}

			
			// The action works the same way: a missing "action_info" keeps the current actionInfo.
			JSONObject actionInfoObj = obj.optJSONObject("action_info");
			if (actionInfoObj != null) {
				ActionInfo actionInfo = new ActionInfo();
				actionInfo.parseJson(actionInfoObj);
				this.actionInfo = actionInfo;
			}
		}
	}

	@Override
	public final JSONObject toJson() throws JSONException {
		JSONObject jsonInfo = new JSONObject();
		// JSONObject.put with a null value removes the key, so null fields are left out of the
		// output rather than written as null.
		jsonInfo.put("banner_id", bannerId);
		jsonInfo.put("name", name);
		jsonInfo.put("desc", desc);
		jsonInfo.put("channel_id", channelId);
		jsonInfo.put("order", order);
		
		// A null or empty image list omits "image_data_list" entirely. Reading that JSON back
		// therefore keeps whatever list the target already had.
		if (!CollectionUtils.isEmpty(imageDataList)) {
			JSONArray tempJsonArray = new JSONArray();
			for (int i = 0; i < imageDataList.size(); i++) {
				tempJsonArray.put(imageDataList.get(i).toJson());
			}
			
			jsonInfo.put("image_data_list", tempJsonArray);
		}
		
		if (actionInfo != null) {
			jsonInfo.put("action_info", actionInfo.toJson());
		}

		return jsonInfo;
	}

	@Override
	public final String toJsonString() throws JSONException {
		JSONObject json = toJson();
		return json != null ? json.toString() : null;
	}

	@Override
	public final boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		BannerInfo that = (BannerInfo) o;

		// Equality depends only on bannerId. Banners that share an id are equal even when their
		// content differs, and two banners with null ids are also equal.
		return bannerId != null ? bannerId.equals(that.bannerId) : that.bannerId == null;

	}

	@Override
	public final int hashCode() {
		// 与 equals 保持一致，只依据 bannerId
		return bannerId != null ? bannerId.hashCode() : 0;
	}

	@Override
	public final String toString() {
		return "BannerInfo{" +
				"mBannerId='" + bannerId + '\'' +
				", mName='" + name + '\'' +
				", mDesc='" + desc + '\'' +
				", mChannelId='" + channelId + '\'' +
				", mOrder='" + order + '\'' +
				", mImageDataList=" + imageDataList +
				", mActionInfo=" + actionInfo +
				'}';
	}
}
