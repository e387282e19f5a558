/*
 * Plays a speaker's sample audio from its audition URL and tells the attached AuditionView when
 * the sample ends. audition builds a fresh AudioPlayer with this presenter as its listener and
 * holds a wake lock while the sample plays. The player's stop, error and completion callbacks
 * release that lock, clear currentSpeaker and notify the view. currentSpeaker names the speaker
 * now playing and backs isCurrentSpeaker. onDetach frees the player, the lock and the current
 * speaker together.
 */
package com.iflytek.readassistant.ui.speech.broadcast;

import android.net.Uri;
import android.text.TextUtils;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.base.view.BasePresenter;
import com.iflytek.readassistant.dependency.model.SpeakerInfo;
import com.iflytek.ys.common.player.AudioPlayer;
import com.iflytek.ys.common.player.AudioPlayerListener;
import com.iflytek.ys.common.player.WakeLockHelper;
import com.iflytek.ys.common.media.source.MediaSource;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.net.NetworkUtils;

/**
 * 发音人试听的presenter<br/>
 * 
 */

public final class SpeakerAuditionPresenter extends BasePresenter<AuditionView> implements
		AudioPlayerListener {

	private SpeakerInfo currentSpeaker;

	private AudioPlayer player;

	private WakeLockHelper wakeLock;

	public final void audition(SpeakerInfo speakerInfo) {
		Logger.debug("SpeakerAuditionPresenter", "audition() speakerInfo = " + speakerInfo);
		if (speakerInfo == null || TextUtils.isEmpty(speakerInfo.getAuditionUrl())) {
			Logger.debug("SpeakerAuditionPresenter", "audition() speakerInfo is invalid");
			return;
		}

		// These early returns leave any sample that is already playing untouched.
		if (!NetworkUtils.isNetworkAvailable()) {
			Logger.debug("SpeakerAuditionPresenter", "audition() network is unavailable");
			return;
		}

		if (player != null) {
			// The previous player is reset and released before a new one replaces it, so only one
			// sample plays at a time.
			player.reset();
			player.release();
			player = null;
		}

		player = new AudioPlayer(ReadAssistantApp.getAppContext(), this);
		currentSpeaker = speakerInfo;

		MediaSource source = new MediaSource(Uri.parse(speakerInfo.getAuditionUrl()));
		player.play(source);

		// 保持cpu运作
		releaseWakeLock();
		// The earlier lock was released just above, so a back-to-back audition replaces the lock
		// rather than stacking a second one.
		wakeLock = new WakeLockHelper(
				ReadAssistantApp.getAppContext());
		wakeLock.acquire();
	}

	private void releaseWakeLock() {
		if (wakeLock != null) {
			wakeLock.release();
			wakeLock = null;
		}
	}

	public final boolean isCurrentSpeaker(SpeakerInfo speakerInfo) {
		// A null argument, or no sample playing, yields false.
		return speakerInfo == null ? false : speakerInfo.equals(currentSpeaker);
	}

	public final void stopAudition() {
		if (player != null) {
			// The player is stopped but kept, and is released only by the next audition or by
			// onDetach.
			player.stop();
		}
		releaseWakeLock();
		currentSpeaker = null;
	}

	@Override
	public void onDetach() {
		super.onDetach();

		if (player != null) {
			player.reset();
			player.release();
			player = null;
		}
		releaseWakeLock();
		currentSpeaker = null;
	}

	@Override
	public void onPrepared() {

	}

	@Override
	public void onBuffering() {

	}

	@Override
	public void onProgress(int curProgress, int maxProgress) {

	}

	@Override
	public void onStop() {
		releaseWakeLock();
		currentSpeaker = null;
		if(view != null) {
			view.onAuditionStop();
		}
	}

	@Override
	public void onPause() {

	}

	@Override
	public void onError() {
		// Errors share the stop path, so the view gets the same onAuditionStop signal.
		onStop();
	}

	@Override
	public void onResume() {

	}

	@Override
	public void onCompletion(int errorCode) {
		releaseWakeLock();
		currentSpeaker = null;
		if(view != null) {
			view.onAuditionStop();
		}
	}

	@Override
	public void onSeekStart() {

	}

	@Override
	public void onSeekEnd() {

	}

	@Override
	public void onVolumeChanged(int volume) {

	}

	@Override
	public void onRelease() {

	}
}
