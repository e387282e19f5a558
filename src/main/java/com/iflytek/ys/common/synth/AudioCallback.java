/*
 * Receives synthesized audio chunks from the engine and passes each chunk to the synthesizer's
 * speak worker, tagged with the engine's current text position. It does this only while the
 * synthesizer is RUNNING or PAUSE; in any other state the chunk is dropped, but the method still
 * returns true. On the last chunk it reports the end of synthesis and, unless the engine type is
 * "local", the engine session id.
 */
package com.iflytek.ys.common.synth;

import com.iflytek.ys.common.synth.api.PlayCallback;
import com.iflytek.ys.common.synth.engine.impl.callback.DataCallback;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 接收合成的音频数据
 *
 */
final class AudioCallback implements DataCallback
{
	private long timestamp;
	final SpeechSynthesizerImpl synthesizer;
	
    AudioCallback(SpeechSynthesizerImpl paramSpeechSynthesizerImpl, long paramLong)
    {
      synthesizer = paramSpeechSynthesizerImpl;
      timestamp = paramLong;
    }

    @Override
    public final boolean onAudioData(byte[] audioData, boolean isLast)
    {
      // The state is read again on every call, so after a stop the later chunks fall straight
      // through to return true without being buffered.
      if ((synthesizer.getState() == SynthState.RUNNING) || (synthesizer.getState() == SynthState.PAUSE))
      {
        int pos = synthesizer.ttsEngine.getPosition();
        synthesizer.speakWorker.addAudioData(audioData, pos);
        // Progress is reported by MscPlayerThread when the chunk is played, not here.
        // The timestamp given at construction identifies the request in the end and session-id
        // callbacks.
        if (isLast){
          long time = timestamp;
          PlayCallback paramPlayCallback = synthesizer.ttsListener;
          if (paramPlayCallback != null) {
			try {
				paramPlayCallback.onSynthesizeEnd(time);
			} catch (Exception e) {
				Logger.error("SPEECH_SynthesizerImpl", "", e);
			}
          }
          // A null synthParams counts as non-local, so the session id is still reported.
          boolean isLocal = (synthesizer.synthParams != null) && ("local".equals(synthesizer.synthParams.getEngineType()));
          if (!isLocal){
            long id = timestamp;
            String sessionId = synthesizer.ttsEngine.getSessionId();
            PlayCallback callback = synthesizer.ttsListener;
            if (callback != null) {
				try {
					callback.onSessionId(id, sessionId);
				} catch (Exception e) {
					Logger.error("SPEECH_SynthesizerImpl", "", e);
				}
            }
          }
        }
        // The monitor gets the position of every accepted chunk, not only the last one.
        if (synthesizer.monitor != null) {        	
        	synthesizer.monitor.setAudioCedLength(timestamp, pos);
        }
      }
      return true;
    }
}
