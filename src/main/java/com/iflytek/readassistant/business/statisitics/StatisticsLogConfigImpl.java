/*
 * Configures the statistics SDK: it sets the app and channel ids, then gives the "oplog" and
 * "crashlognew" logs the same strategy, upload level 2 and cache level 2.
 */
package com.iflytek.readassistant.business.statisitics;

import android.content.Context;

import com.iflytek.statssdk.config.LogConfig;
import com.iflytek.statssdk.config.LogConfigurator;
import com.iflytek.statssdk.entity.strategy.LogStrategyBuilder;

/**
 * 
 * 日志配置类
 *
 */
public class StatisticsLogConfigImpl implements LogConfig {
	@Override
	public void initConfig(Context context, LogConfigurator config) {
		config.setAppId("YOUR_APP_ID");
		config.setChannelId("98010010");

		config.setLogStrategy(
				"oplog",
				new LogStrategyBuilder().setUploadLevel(
						2).setCacheLevel(2).build());
		config.setLogStrategy(
				"crashlognew",
				new LogStrategyBuilder().setUploadLevel(
						2).setCacheLevel(2).build());
	}

}
