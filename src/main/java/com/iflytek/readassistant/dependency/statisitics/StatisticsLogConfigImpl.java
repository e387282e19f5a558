/*
 * Supplies the statistics SDK's startup configuration: the app id, the channel string, and an
 * upload and store strategy for the "oplog" and "crashlognew" log types that DataStatisticsHelper
 * writes.
 */
package com.iflytek.readassistant.dependency.statisitics;

import android.content.Context;

import com.iflytek.statssdk.api.StatsConfig;
import com.iflytek.statssdk.api.StatsConfigOptions;

/**
 * <p>
 * 埋点/日志相关配置实现
 * </p>
 * 
 */
public class StatisticsLogConfigImpl implements StatsConfig {

	@Override
	public void initConfig(Context context, StatsConfigOptions config) {
		// 统计系统应用标识
		config.setAppId("STATS_APP_ID_PLACEHOLDER");

		// 渠道号设置
		config.setChannel("98010000");

		// Both types get the same mode values of 2; no strategy is set here for "haitunlog".
		config.setLogStrategy("oplog",
				new com.iflytek.statssdk.entity.strategy.LogStrategyBuilder().setUploadMode(2).setStoreMode(2).build());

		config.setLogStrategy("crashlognew",
				new com.iflytek.statssdk.entity.strategy.LogStrategyBuilder().setUploadMode(2).setStoreMode(2).build());
	}
}
