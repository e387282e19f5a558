/*
 * Turns main media-player callbacks into controller state. Each state change writes prepareState
 * and pushes it to viewController, and the prepare, buffering and seek callbacks also post a
 * MediaStateEvent on the main bus. The ignoreProgress flag is raised while preparing or seeking,
 * and it is cleared on prepared, seek complete, completion and error, so stale positions are kept
 * away from dispatchReadProgress. While an introduction plays, progress and TTS offsets are
 * dropped, and completion starts the current readable instead of finishing.
 */
package com.iflytek.readassistant.business.speech.document;

import com.iflytek.readassistant.business.eventbus.EventBusManager;
import com.iflytek.readassistant.business.eventbus.EventBusType;
import com.iflytek.readassistant.business.speech.document.event.MediaStateEvent;
import com.iflytek.ys.common.media.MediaPlayListener;
import com.iflytek.ys.core.util.log.Logger;

final class DocumentBroadcastListener implements MediaPlayListener {
    final DocumentBroadcastControllerImpl controller;

	DocumentBroadcastListener(DocumentBroadcastControllerImpl documentBroadcastControllerImpl) {
        controller = documentBroadcastControllerImpl;
    }

	@Override
	public void onPrepareStart() {
        Logger.d("DocumentBroadcastControllerImpl", "onPrepareStart()");
		controller.prepareState = DocumentType.LOADING;
        controller.viewController.setDocumentType(controller.prepareState);
        // ignoreProgress is set after onBegin, so any progress reported before onPrepared is
        // discarded.
        controller.onBegin();
		controller.ignoreProgress = true;
	}

	@Override
	public void onPrepared() {
        Logger.d("DocumentBroadcastControllerImpl", "onPrepared() media prepared");
		controller.ignoreProgress = false;
		if (!controller.playingIntroduction) {
            Logger.d("DocumentBroadcastControllerImpl", "onPrepared() playing readable");
			int duration = controller.getMediaPlayer().getDuration();
            Logger.d("DocumentBroadcastControllerImpl", "onPrepared() duration = " + duration);
			// contentLength takes the player's duration, in the same units as the positions passed
			// to onProgress.
			controller.contentLength = duration;
            controller.viewController.setIndexEnabled(controller.contentLength, false);
			if (controller.currentReadable != null) {
				// Resume point comes from the saved percent, e.g. readPercent 0.25 with duration
				// 200000 gives 50000.
				int lastPosition = (int) Math.round(controller.currentReadable.getReadPercent() * duration);
				controller.dispatchReadProgress(lastPosition, duration);
				if (lastPosition != 0) {
                    Logger.d("DocumentBroadcastControllerImpl", "onPrepared() lastPosition = " + lastPosition + ", seek to it");
					// Progress stays muted until onSeekComplete, so positions from before the seek
					// are not dispatched.
					controller.ignoreProgress = true;
					controller.getMediaPlayer().seekTo(lastPosition);
                    controller.resetProgressCounters();
					// State stays LOADING until the seek completes; onSeekComplete then switches
					// it to READY.
					if (controller.prepareState != DocumentType.LOADING) {
						controller.prepareState  = DocumentType.LOADING;
                        controller.viewController.setDocumentType(controller.prepareState );
					}
				} else {
					// Starting from position zero needs no seek, so playback is ready at once. If
					// currentReadable is null, neither branch runs and prepareState is left as it
					// was.
					controller.prepareState = DocumentType.READY;
                    controller.viewController.setDocumentType(controller.prepareState);
				}
			}
		} else {
            Logger.d("DocumentBroadcastControllerImpl", "onPrepared() playing introduction");
			// After the introduction is prepared, the view is marked ready only when media is
			// playing or the readable is available.
			if (controller.playingMedia || controller.currentReadable.isAvailable()) {
				controller.prepareState = DocumentType.READY;
                controller.viewController.setDocumentType(controller.prepareState);
			}
		}

		EventBusManager.getBus(EventBusType.MAIN).post(new MediaStateEvent());
	}

	@Override
	public void onProgress(int currentPosition, int duration) {
        Logger.d("DocumentBroadcastControllerImpl", "onProgress() currentPosition = " + currentPosition + ", duration = " + duration);
		if (controller.playingIntroduction) {
            Logger.d("DocumentBroadcastControllerImpl", "onProgress() ignore introduction play progress, return");
			return;
		}
		if (controller.ignoreProgress) {
            Logger.d("DocumentBroadcastControllerImpl", "onProgress() ignore invalid progress, return");
			return;
		}
        // A duration of zero or less logs 0.0 instead of dividing by it.
        Logger.d("DocumentBroadcastControllerImpl", "onProgress() readPercent = " + (duration <= 0 ? 0.0 : (currentPosition * 1.0f / duration)));
		controller.dispatchReadProgress(currentPosition, duration);
	}

	@Override
	public void onCompleted() {
        Logger.d("DocumentBroadcastControllerImpl", "onCompleted() media play complete");
		controller.ignoreProgress = false;
		if (controller.playingIntroduction) {
            Logger.d("DocumentBroadcastControllerImpl", "onCompleted() introduction play complete, play current readable");
			// Clearing the introduction first means the next prepare and its progress are treated
			// as the readable's.
			controller.clearIntroduction();
			controller.tryBroadcastCurrentReadable();
		} else {
			// Only the readable's completion ends the broadcast.
			controller.handleFinish();
		}
	}

	@Override
	public void onStopped() {
        Logger.d("DocumentBroadcastControllerImpl", "onStopped() media stopped");
	}

	@Override
	public void onPaused() {
        Logger.d("DocumentBroadcastControllerImpl", "onPaused() media paused");
		controller.onStop();
	}

	@Override
	public void onResumed() {
        Logger.d("DocumentBroadcastControllerImpl", "onResumed() media resumed");
		controller.onResume();
	}

	@Override
	public void onError(int errorCode) {
        Logger.d("DocumentBroadcastControllerImpl", "onError() media play error, errorCode= " + errorCode);
        // Pending delayed tasks are cancelled so none of them starts playback after the failure.
        controller.cancelDelayedRunnables();
		// READY takes the view out of its loading state even though playback failed.
		controller.prepareState = DocumentType.READY;
        controller.viewController.setDocumentType(controller.prepareState);
        controller.viewController.showError("播报错误");
        // The error code is forwarded as its decimal string.
        controller.onCodeReceived(String.valueOf(errorCode));
		if (controller.playingIntroduction) {
            Logger.d("DocumentBroadcastControllerImpl", "onError() introduction play error, clear introduction");
			controller.clearIntroduction();
		}
		// Reset so that a later prepare does not start with progress muted.
		controller.ignoreProgress = false;
	}

	@Override
	public void onBufferingStart() {
        Logger.d("DocumentBroadcastControllerImpl", "onBufferingStart() media buffer start");
		controller.prepareState = DocumentType.LOADING;
        controller.viewController.setDocumentType(controller.prepareState);
		EventBusManager.getBus(EventBusType.MAIN).post(new MediaStateEvent());
	}

	@Override
	public void onBufferingEnd() {
        Logger.d("DocumentBroadcastControllerImpl", "onBufferingEnd() media buffer end");
		controller.prepareState = DocumentType.READY;
        controller.viewController.setDocumentType(controller.prepareState);
		EventBusManager.getBus(EventBusType.MAIN).post(new MediaStateEvent());
	}

	@Override
	public void onTtsOffsetChanged(int currentFrom) {
		if (!controller.playingIntroduction) {
			// The offset is stored and forwarded to the view's setSpeedLevel, but only for the
			// readable, not the introduction.
			controller.ttsOffset = currentFrom;
            controller.viewController.setSpeedLevel(currentFrom);
		}
	}

    @Override
    public void onSeekComplete() {
        Logger.d("DocumentBroadcastControllerImpl", "onSeekComplete()");
        controller.ignoreProgress = false;
        // Reuses onBufferingEnd to set READY and post the MediaStateEvent.
        onBufferingEnd();
        // Dispatches the position the player actually reached, so the view matches the seek result
        // before the next progress callback.
        controller.dispatchReadProgress(controller.getMediaPlayer().getCurrentPosition(), controller.getMediaPlayer().getDuration());
    }
}
