/*
 * Synthesizer lifecycle states, which the worker threads read to decide whether to buffer, play or
 * wait.
 */
package com.iflytek.ys.common.synth;

public enum SynthState
{
	/**
	 * SDK未初始化
	 */
	UNINIT,
	/**
	 * SDK未启动
	 */
	IDLE,
	/**
	 * 正在合成
	 */
	RUNNING,
	
	PAUSE,
	STOPPING
}
