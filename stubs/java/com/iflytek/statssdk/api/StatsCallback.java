/* Stand-in for the iFlytek statistics SDK callback (com.iflytek.statssdk), not available here. */
package com.iflytek.statssdk.api;

/** Marker for the app's callback object handed to StatsAgent.init. */
public interface StatsCallback {
}
