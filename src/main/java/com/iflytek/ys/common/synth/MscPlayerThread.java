/*
 * Plays online-synthesized audio. addAudioData splits each incoming buffer into chunks of at most
 * 1600 bytes and tags each chunk with its text position. threadProc takes chunks from a blocking
 * queue under the synthesizer's lock, may append them to the audio cache, delivers them for
 * playback and reports progress when the position changes. While paused, the thread waits on the
 * synthesizer's condition and keeps the chunk it took. endAudioData flushes the remaining chunks
 * and queues an empty marker so the loop can end. A TimeoutTask built from the web timeout can set
 * stopped and errorCode through the shared lock.
 */
package com.iflytek.ys.common.synth;

import com.iflytek.ys.common.trace.TraceLog;
import com.iflytek.ys.common.synth.engine.msc.AudioCacheStore;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.thread.BaseThread;

import java.util.Timer;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 
 * 在线控件
 *
 */
final class MscPlayerThread extends BaseThread
{
	private final LinkedBlockingQueue<byte[]> dataQueue = new LinkedBlockingQueue<byte[]>();
	/**
	 * Holds the chunks of the latest buffer until the next buffer or endAudioData moves them into
	 * dataQueue.
	 */
	private CopyOnWriteArrayList<byte[]> remainQueue = new CopyOnWriteArrayList<byte[]>();
	/**
	 * byte[] keys use identity equality, so each chunk array maps to the position of the buffer it
	 * was cut from.
	 */
	private ConcurrentHashMap<byte[], Integer> dataPairs = new ConcurrentHashMap<byte[], Integer>();
	
	/**
	 * Read by TimeoutTask, which takes 0 to mean that no audio position has arrived yet.
	 */
	int pos = 0;
	private int lastPos = 0;
	boolean endOfData = false;
	private boolean started = false;
	private byte[] pausedAudio = null;
	boolean stopped = false;
	Timer timer;
	Object lock = new Object();

	public int errorCode;
	final SpeechSynthesizerImpl synthesizer;
	
	public MscPlayerThread(final SpeechSynthesizerImpl synth)
	{
		synthesizer = synth;
		// synthParams must be set before construction. The delay is in milliseconds, and a value
		// of 0 or less schedules no timer.
		int webTimeout = synthesizer.synthParams.getWebTimeout();
		Logger.debug("SPEECH_SynthesizerImpl", "MscPlayerThread TtsWeb Timeout = " + webTimeout);
		if (webTimeout > 0)
		{
        	timer = new Timer();
        	TraceLog.debug("SPEECH_SynthesizerImpl", "MscPlayerThread start timer");
        	timer.schedule(new TimeoutTask(this, synth), webTimeout);
		} 
	}
	
	/**
	 * 添加音频
	 */
	public final void addAudioData(final byte[] data, final int pos)
	{
		if (data == null)
		{
			Logger.debug("SPEECH_SynthesizerImpl", "MscPlayerThread data null");
		} else {			
			TraceLog.debug("SPEECH_SynthesizerImpl", "MscPlayerThread add length = " + data.length + " pos = " + pos);
			// The previous buffer's chunks are published here, tagged with this.pos before it is
			// overwritten below, so they keep their own buffer's position.
			while (remainQueue.size() > 0)
			{
				final byte[] bAudio = remainQueue.remove(0);
				dataPairs.put(bAudio, this.pos);
				dataQueue.add(bAudio);
			}

			// Example: a 4000-byte buffer becomes chunks of 1600, 1600 and 800 bytes. An empty
			// buffer adds no chunks but still updates pos.
			final int size = 3200 / 2;
			for (int index = 0; index < data.length;)
			{
				int iReal = size;
				byte[] byBuffer = new byte[size];
				if (data.length - index < size)
				{
					iReal = data.length - index;
					byBuffer = new byte[iReal];
				}
				System.arraycopy(data, index, byBuffer, 0, iReal);
				remainQueue.add(byBuffer);
				index += iReal;
			}
			this.pos = pos;
			Logger.debug("SPEECH_SynthesizerImpl", "MscPlayerThread addAudioData pos = " + this.pos);
		}
	}

	/**
	 * 音频数据添加完毕
	 * 
	 */
	public final void endAudioData()
	{
		while (remainQueue.size() > 0) {
			final byte[] bAudio = remainQueue.remove(0);
			dataPairs.put(bAudio, pos);
			dataQueue.add(bAudio);
		}
		endOfData = true;
		Logger.debug("SPEECH_SynthesizerImpl", "MscPlayerThread endAudioData ");
		if (remainQueue.size() == 0) {
			// The zero-length array is the end marker; threadProc never plays it, but taking it
			// wakes a take() that is waiting on an empty queue.
			dataQueue.add(new byte[0]);
		}
	}

	/**
	 * 重置
	 */
	public final void reset()
	{
		try
		{
			dataQueue.clear();
			remainQueue.clear();
			dataPairs.clear();
			pausedAudio = null;
			// Cancelling stops any pending TimeoutTask; a cancelled Timer cannot be scheduled
			// again.
			if (timer != null) {
				timer.cancel();
			}
			pos = 0;
			lastPos = 0;
		} catch (Exception e) {
			Logger.error("SPEECH_SynthesizerImpl", "", e);
		}
	}

	@Override
	protected final void threadProc()
	{
		setName("MscPlayerThread");
		Logger.info("SPEECH_SynthesizerImpl", "MscPlayerThread running...");
		while (running) {
			try {
				synthesizer.lock.lock();
				try {
					// The state is rechecked after each wake-up, so the thread stays parked for as
					// long as the state is PAUSE. await releases synthesizer.lock until the
					// condition is signalled.
					while (synthesizer.getState() == SynthState.PAUSE) {
						Logger.debug("SPEECH_SynthesizerImpl", "threadProc blocked");
						try {
							synthesizer.audioPlayer.pause();
							SpeechSynthesizerImpl.markWaiting(synthesizer);
							if (synthesizer.getState() == SynthState.PAUSE) {
								synthesizer.condition.await();
							}
						} catch (Exception e) {
							Logger.error("SPEECH_SynthesizerImpl", "", e);
						}
					}
					// A chunk held from an earlier pause is played before a new one is taken, so
					// pausing loses no audio.
					byte[] bAudio = pausedAudio != null ? pausedAudio : dataQueue.take();
					pausedAudio = null;
					// The state can become PAUSE while take() is blocked; the chunk is kept and
					// the loop goes back to the pause wait.
					if (synthesizer.getState() == SynthState.PAUSE) {
						pausedAudio = bAudio;
						continue;
					}
					// The empty end marker, and any chunk taken while stopping, are dropped without
					// playing; a chunk taken while paused is kept above and plays after the resume.
					if (synthesizer.getState() == SynthState.RUNNING && bAudio.length > 0) {
						if (synthesizer.synthParams.isCacheEnabled()) {
							AudioCacheStore.append(bAudio);
						}
						// This lock is shared with TimeoutTask; once the timeout sets stopped,
						// neither the begin callback nor any later chunk plays.
						synchronized (lock) {
							if (!stopped) {
								if (!started) {
									started = true;
									Logger.debug("SPEECH_SynthesizerImpl", "startMscSpeak begin");
									SpeechSynthesizerImpl.sendPlayBeginCallback(synthesizer.ttsListener);
								}
								if (synthesizer.getState() == SynthState.RUNNING) {
									// A missing tag falls back to the current pos. Example: chunks
									// tagged 10, 10 and 25 send progress once for 10 and once for
									// 25. Because lastPos starts at 0, position 0 is never
									// reported.
									Integer offset = dataPairs.get(bAudio);
									SpeechSynthesizerImpl.deliverAudio(synthesizer, bAudio);
									if (offset == null) {
										offset = pos;
									}
									if (lastPos != offset) {
										SpeechSynthesizerImpl.sendProcessCallback(synthesizer, synthesizer.ttsListener, offset);
										lastPos = offset;
									}
								}
							}
						}
					} else {
						Logger.debug("SPEECH_SynthesizerImpl", "MscPlayerThread running not play... ");
					}
					// The loop ends only once endOfData is set and the queue is empty, which
					// happens at the latest when the end marker has been taken.
					if (dataQueue.size() == 0 && endOfData) {
						break;
					}
				} finally {
					synthesizer.lock.unlock();
				}
			} catch (Exception e) {
				Logger.error("SPEECH_SynthesizerImpl", "", e);
			}
		}
		TraceLog.debug("SPEECH_SynthesizerImpl", "MscPlayerThread finish...");
	}
}
