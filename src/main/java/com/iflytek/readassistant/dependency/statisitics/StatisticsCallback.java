package com.iflytek.readassistant.dependency.statisitics;

import com.iflytek.statssdk.api.StatsCallback;

/**
 * <p>
 * 统计回调实现类
 * </p>
 * 
 */
final class StatisticsCallback implements StatsCallback {

}
