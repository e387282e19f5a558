/*
 * Handles the web timeout. Under the player's lock, if pos is still 0 (no audio position yet), it
 * marks the player stopped with error 800024, stops the engine and finishes the audio cache;
 * otherwise it only logs. In both cases it then cancels the player's timer, so it runs once.
 */
package com.iflytek.ys.common.synth;

import com.iflytek.ys.common.trace.TraceLog;

import java.util.TimerTask;

final class TimeoutTask extends TimerTask
{
	final MscPlayerThread player;
	final SpeechSynthesizerImpl synthesizer;

	TimeoutTask(MscPlayerThread paramSpeechSynthesizerImpl, SpeechSynthesizerImpl paramSpeechSynthesizer2)
	{
		player = paramSpeechSynthesizerImpl;
		synthesizer = paramSpeechSynthesizer2;
	}

	@Override
	public final void run()
	{
		synchronized (player.lock)
		{
			// threadProc checks stopped under this same lock, so after it is set no further chunk
			// is played.
			if (player.pos == 0)
			{
				TraceLog.info("SPEECH_SynthesizerImpl", "time up | stop msc tts");
				player.stopped = true;
				player.errorCode = 800024;
				player.synthesizer.ttsEngine.stop();
				com.iflytek.ys.common.synth.engine.msc.AudioCacheStore.finish();
			} else
			{
				TraceLog.info("SPEECH_SynthesizerImpl", "time up pos = " + player.pos);
			}
		}
		player.timer.cancel();
	}
}
