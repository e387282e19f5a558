/*
 * Mutable holder of connection settings: app id, server URL, download source and timeout. toString
 * also prints enginePath, which has no accessor here.
 */
package com.iflytek.ys.common.synth;

public final class SynthesizeConfig {
	private String appId;
	private String serverUrl;
	private String downloadFrom;
	/**
	 * Stays 0 until resetTimeout sets it to 10000; the class has no other setter for it.
	 */
	private int timeout;
	private String enginePath;

	public final String getAppId() {
		return appId;
	}

	public final void setAppId(String paramString) {
		appId = paramString;
	}

	public final String getServerUrl() {
		return serverUrl;
	}

	public final void setServerUrl(String paramString) {
		serverUrl = paramString;
	}

	public final String getDownloadFrom() {
		return downloadFrom;
	}

	public final void setDownloadFrom(String paramString) {
		downloadFrom = paramString;
	}

	public final int getTimeout() {
		return timeout;
	}

	public final void resetTimeout() {
		timeout = 10000;
	}

	@Override
	public final String toString() {
		return "SynthesizeConfig{mAppId='" + appId + '\''
				+ ", mServerUrl='" + serverUrl + '\'' + ", mDownloadFrom='"
				+ downloadFrom + '\'' + ", mTimeout=" + timeout
				+ ", mEnginePath='" + enginePath + '\'' + '}';
	}
}
