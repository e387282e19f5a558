/*
 * Carrier for one queued request: what is the 1-based message type, and text and params are used
 * by TTS_ADD.
 */
package com.iflytek.ys.common.synth;

import android.os.Bundle;

final class SynthMessage {
	public Bundle params;
	public String text;
	public int what;
	final SpeechSynthesizerImpl synthesizer;
	
	private SynthMessage(SpeechSynthesizerImpl synthesizerImpl) {
		synthesizer = synthesizerImpl;
	}

	SynthMessage(SpeechSynthesizerImpl synthesizerImpl, byte marker) {
		this(synthesizerImpl);
	}
}
