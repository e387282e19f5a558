/*
 * Holds the result of one update check: how to update, the version text, the download address, the
 * package size and the checksum. VersionRequest fills it through setters from numeric needupdate
 * codes. toJson and the String constructor form a pair that stores the update type by enum name,
 * for example "forceUpdate" rather than "2", and the constructor reads only the keys that toJson
 * writes.
 */
package com.iflytek.readassistant.business.update.model;

import android.text.TextUtils;

import com.iflytek.readassistant.business.request.model.BaseResult;

import org.json.JSONObject;

/***
 * 版本信息实例
 *
 */
public final class VersionInfo extends BaseResult {

	/***
	 * 版本更新的方式（如提示用户可选择更新，立即强制更新等）
	 */
	private UpdateType updateType = UpdateType.noUpdate;

	/***
	 * 版本信息详述，具体描述了此次更新的内容
	 */
	private String updateInfo;
	/***
	 * 新版本的版本号信息
	 */
	private String updateVersion;
	/***
	 * 新版本的下载地址
	 */
	private String downloadUrl;
	/***
	 * 升级描述
	 */
	private String updateDetail;
	/***
	 * 更新包大小
	 */
	private long fileSize;
	/***
	 * md5校验字符串
	 */
	private String fileMd5;
	
	/***
	 * 无参构造器
	 */
	public VersionInfo() {
		super();
	}

	/***
	 * 用json字符串来构造版本信息实例
	 */
	public VersionInfo(String jsonString) {
		// Malformed JSON throws in the JSONObject constructor before any field is set, so every
		// field keeps its default and updateType stays noUpdate.
		try {
			JSONObject jsonObject = new JSONObject(jsonString);
			downloadUrl = jsonObject.optString("downloadurl");
			updateVersion = jsonObject.optString("updateversion");
			updateInfo = jsonObject.optString("updateinfo");
			updateDetail = jsonObject.optString("updatedetail");
			fileMd5 = jsonObject.optString("filecheck");
			// A missing or non-numeric filesize becomes 0.
			fileSize = jsonObject.optLong("filesize", 0);
			String needUpdate = jsonObject.optString("needupdate");
			// Example: "backgroundUpdate" maps to backgroundUpdate, while an empty string,
			// "noUpdate" or an unknown value such as "2" maps to noUpdate.
			if(!TextUtils.isEmpty(needUpdate) && !needUpdate.equals(UpdateType.noUpdate.toString())) {
				if(needUpdate.equals(UpdateType.chooseUpdate.toString())) {
					this.updateType = UpdateType.chooseUpdate;
				} else if (needUpdate.equals(UpdateType.forceUpdate.toString())) {
					this.updateType = UpdateType.forceUpdate;
				} else if(needUpdate.equals(UpdateType.backgroundUpdate.toString())) {
					this.updateType = UpdateType.backgroundUpdate;
				} else {
					this.updateType = UpdateType.noUpdate;
				}
			} else {
				this.updateType = UpdateType.noUpdate;
			}
		} catch (Exception e) {
		}
	}

	public UpdateType getUpdateType() {
		return updateType;
	}

	public void setUpdateType(UpdateType updateType) {
		this.updateType = updateType;
	}
	
	public void setUpdateInfo(String info) {
		updateInfo = info;
	}

	public String getUpdateVersion() {
		return updateVersion;
	}

	public void setUpdateVersion(String updateVersion) {
		this.updateVersion = updateVersion;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public String getUpdateDetail() {
		return updateDetail;
	}

	public void setUpdateDetail(String updateDetail) {
		this.updateDetail = updateDetail;
	}

	public void setFileSize(long mFileSize) {
		this.fileSize = mFileSize;
	}

	public void setFileMd5(String mFileMd5) {
		this.fileMd5 = mFileMd5;
	}

	@Override
	public String toString() {
		return "VersionInfo{" +
				"mVersionUpdateType=" + updateType +
				", mUpdateInfo='" + updateInfo + '\'' +
				", mUpdateVersion='" + updateVersion + '\'' +
				", mDownloadUrl='" + downloadUrl + '\'' +
				", mUpdateDetail='" + updateDetail + '\'' +
				", mFileSize=" + fileSize +
				", mFileMd5='" + fileMd5 + '\'' +
				'}';
	}

	/**
	 * putOpt skips null values, so a null string produces no key, and the String constructor's
	 * optString reads it back as an empty string. needupdate is written only when the type is
	 * non-null, and setUpdateType can make it null.
	 */
	public JSONObject toJson() {
		JSONObject obj = null;
		try {
			obj = new JSONObject();
			obj.putOpt("downloadurl", downloadUrl);
			obj.putOpt("updateversion", updateVersion);
			obj.putOpt("updateinfo", updateInfo);
			obj.putOpt("updatedetail", updateDetail);
			obj.putOpt("filesize", fileSize);
			obj.putOpt("filecheck", fileMd5);
			if(null != updateType) {
				obj.putOpt("needupdate", updateType.toString());
			}
		} catch (Exception e) {
		}
		return obj;
	}
}
