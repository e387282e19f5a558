package com.iflytek.readassistant.route;

import com.iflytek.ys.core.util.common.StringUtils;

/**
 * EventArg 基础参数，包含 code，tip
 */
public class EventBaseParam{

	/**
	 * 接口返回码
	 */
	private String code;
	/**
	 * 接口返回tip
	 */
	private String tip;
	/**
	 * 请求id
	 */
	private long requestId;

	/**
	 * requestId is never set here, so it stays 0 and only appears in toString.
	 */
	public EventBaseParam(String code, String tip){
		this.code = code;
		this.tip = tip;

	}

	/**
	 * 获取返回码
	 * @return 返回码
	 */
	public final String getCode() {
		return code;
	}

	/**
	 * 获取返回码描述
	 *
	 * @return 返回码描述
	 */
	public final String getTip() {
		return tip;
	}

	/**
	 * 根据返回码判断是否请求成功。
	 * 
	 * @return 是否请求成功。
	 */
	public final boolean isSuccessCode (){
		// Only an exact match with "000000" counts as success.
		return StringUtils.isEqual(code, "000000");
	}
	
	/**
	 * {@inheritDoc}
	 * @see Object#toString()
	 */
	@Override
	public String toString() {
		return getClass().getSimpleName() + " (EventBaseParam){"
				+ "code='" + code + '\''
				+ ", tip='" + tip + '\''
				+ ", requestId=" + requestId
				+ '}';
	}

	
}
