/*
 * Supplies share message strings, each built by joining the app name into fixed Chinese text.
 */
package com.iflytek.readassistant.biz.share.text;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.ys.core.util.system.DeviceInfo;

/**
 * 描述一些分享所需的文字
 */
public final class ShareText {

	/**
	 * Read once when the class is initialized, so ReadAssistantApp must already hold its context
	 * by the first use of any field here.
	 */
	private static final String appName = DeviceInfo.getAppName(ReadAssistantApp.getAppContext());

	/**
	 * These fields depend on a method call, so they are not compile-time constants: their values
	 * are fixed once at class initialization rather than inlined.
	 */
	public static final String recommendTitle = appName + "为您推荐";


	/** 分享文档来源后缀*/
	public static final String sourceTag = "(来自@" + appName + ")";

	public static final String recommendMessage = "遇到好文章，我用「" + appName + "」，能看又能听，你也试试吧！";

	public static final String shareMessageRead = "我正在使用「" + appName + "」，手机上看到的文章都可以一键朗读呢，机器读的效果竟然跟真人一样啊！推荐给你们，下载地址：";

	/**
	 * The app name appears twice in this message.
	 */
	public static final String listenMessage = "我正在使用" + appName + "听文章，你也快来试试吧！（下载@"+appName+" app）";

	public static final String listenInvite = "我正在使用" + appName + "听文章，你也快来试试吧！";

	public static final String shareToFriend = "推荐「" + appName +"」给好友";

	/** 分享任何文档*/
	public static final String anyArticleMessage = "我正在使用" + appName + "-任意文章小说都能听，你也快来试试吧！";
}
