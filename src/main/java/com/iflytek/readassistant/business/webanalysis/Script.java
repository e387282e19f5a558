package com.iflytek.readassistant.business.webanalysis;

import com.iflytek.readassistant.dependency.generated.proto.model.ScriptInfo;

/**
 * 解析脚本数据结构
 * 
 */
public final class Script {

	/**
	 * 解析脚本id
	 */
	private long scriptId;

	/**
	 * 解析脚本内容
	 */
	private String code;

	/**
	 * 解析脚本对应url
	 */
	private String url;

	public static Script fromProto(ScriptInfo proto) {
		// Returns null for a null proto. Fields are copied as they are, so url or code may be
		// empty, which resolve answers with status 3.
		Script script = (proto == null) ? null : new Script();
		if (script != null) {
			script.code = proto.code;
			script.scriptId = proto.scriptId;
			script.url = proto.url;
		}
		return script;
	}

	/**
	 * 获取解析脚本id
	 * 
	 * @return 脚本id
	 */
	public final long getScriptId() {
		return scriptId;
	}

	/**
	 * 获取解析脚本内容
	 * 
	 * @return 脚本内容
	 */
	public final String getCode() {
		return code;
	}

	/**
	 * 获取对应url
	 * 
	 * @return 对应url
	 */
	public final String getUrl() {
		return url;
	}

	@Override
	public final String toString() {
		final StringBuilder sb = new StringBuilder();
		sb.append("Script{");
		sb.append("mScriptId=").append(scriptId).append(", ");
		sb.append("mCode=").append("\'").append(code).append("'").append(", ");
		sb.append("mUrl=").append("\'").append(url).append("'");
		sb.append('}');
		return sb.toString();
	}
}
