/*
 * Times one upgrade step through a single static start time shared by all callers; logElapsed logs
 * and resets it, and does nothing without a prior markStart.
 */
package com.iflytek.readassistant.business.data.db.upgrade2;

import com.iflytek.ys.core.util.log.Logger;

/**
 * [数据库升级用计时器.]
 * 
 */
public final class UpgradeTimer
{
	private static long startTime = 0;

	public static void markStart() {
		startTime = System.currentTimeMillis();
	}

	public static void logElapsed(String tag, String msg) {
		if(0 != startTime) {
			Logger.d(tag, msg + (System.currentTimeMillis() - startTime));
			startTime = 0;
		}
	}
}
