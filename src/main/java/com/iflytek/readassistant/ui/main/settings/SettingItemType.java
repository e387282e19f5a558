package com.iflytek.readassistant.ui.main.settings;

/**
 * 主页面设置选项
 * @className SettingItemType
 *
 */
public enum SettingItemType {
	/**
	 * DEFAULT, CUSTOM_SERVICE and both AGREEMENT types have no case in SettingItemFactory, so
	 * create returns null for them.
	 */
	DEFAULT,// 默认
	SUGGESTION_SETTING,// 意见调查
	VERSION_UPDATE,// 版本更新
	SHARE_APP,// 分享软件
	COPY_READ,// 复制朗读
	HEADSET_CONTROL, //耳机控制
	OFFLINE_MODE,// 离线模式开关
	COUNT_DOWN,// 倒计时选项
	LOGIN,// 登录模块
	ABOUT,// 关于
	CUSTOM_SERVICE,// 联系客服
	OTHER_SET	,// 其他设置页面
	PUSH_HISTORY,
	CURRENT_ACTIVITY, //当前活动
	HELP,// 新手指引
	NIGHT_MODE, // 夜间模式
	FONT_SIZE,// 字体大小
    BIND_PHONE,

    AGREEMENT_SERVICE,  //软件许可及服务协议
    AGREEMENT_PRIVACY  //用户隐私保护指引
}
