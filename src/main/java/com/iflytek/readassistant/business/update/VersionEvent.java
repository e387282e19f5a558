/*
 * Event posted on the VERSION bus for each version-check outcome. It carries the base error code
 * and description, the check mode and, on success, the version info.
 */
package com.iflytek.readassistant.business.update;

import com.iflytek.readassistant.business.update.model.UpdateMode;
import com.iflytek.readassistant.business.update.model.VersionInfo;
import com.iflytek.readassistant.route.EventBaseParam;

/**
 * 版本查询事件
 */
public final class VersionEvent extends EventBaseParam{

	/**
	 * Stays auto unless a mode is set.
	 */
	private UpdateMode checkType = UpdateMode.auto; // 升级类型
	private VersionInfo versionInfo; // 版本升级数据
	
	public VersionEvent(String errCode, String errDesc) {
		super(errCode, errDesc);
	}
	
	public final UpdateMode getCheckType() {
		return checkType;
	}
	public final void setCheckType(UpdateMode checkType) {
		this.checkType = checkType;
	}
	public final VersionInfo getVersionInfo() {
		return versionInfo;
	}
	public final void setVersionInfo(VersionInfo versionInfo) {
		this.versionInfo = versionInfo;
	}
	
}
