package com.iflytek.readassistant.route.banner;

import android.content.Context;
import android.view.View;

import com.iflytek.readassistant.dependency.model.ImageTemplate;
import com.iflytek.readassistant.route.banner.model.BannerInfo;
import com.iflytek.ys.core.callback.ResultCallback;

import java.util.List;

/**
 * Banner模块对外接口
 * 
 */
public interface BannerModule {

	/**
	 * 初始化
	 */
	void init(ResultCallback<?> callback);
	
	/**
	 * 是否有某个ID的Banner缓存数据
	 * @return true：有缓存，false:无
	 */
	boolean hasBannerCache(String bannerId);

	/**
	 * 是否是一个Banner图片
	 * @param view
	 * @return  true：是，false：否
	 */
	boolean isBannerView(View view);
	
	/**
	 * 显示Banner图片内容
	 * @param view
	 * @param imagePath
	 */
	void showBannerViewContent(View view, String imagePath);
	
	/**
	 * 请求某个频道的banner数据
	 * @param channelId
	 * @param callback
	 */
	void requestBanners(String channelId, List<ImageTemplate> imageTemplateList, ResultCallback<List<BannerInfo>> callback);

	/**
	 * 创建Banner View
	 * @return
	 */
	View createBannerView(Context context);
	
}
