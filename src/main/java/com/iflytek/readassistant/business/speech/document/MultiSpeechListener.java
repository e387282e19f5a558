/*
 * Passes each SpeechListener call to every registered listener in the order they were added, so
 * several UI parts can follow one broadcast screen. Listeners are kept in a plain ArrayList, so
 * register and unregister outside callbacks: changing the list while a call is iterating over it
 * breaks the loop. showError is the only method that behaves differently: it falls back to a toast
 * when nobody is listening.
 */
package com.iflytek.readassistant.business.speech.document;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.ys.core.util.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 监听播报界面状态信息的listener，可以拥有多个listener以实现多个组件对界面的共同监听
 */
public final class MultiSpeechListener implements SpeechListener {
	/**
	 * Duplicates are allowed, so a listener added twice receives every call twice.
	 */
	private List<SpeechListener> listeners;

	public MultiSpeechListener() {
		listeners = new ArrayList<SpeechListener>();
	}

	@Override
	public final void setTitle(String title) {
		for (SpeechListener listener : listeners) {
			listener.setTitle(title);
		}
	}

	@Override
	public final void setSubtitle(String docSource) {
		for (SpeechListener listener : listeners) {
			listener.setSubtitle(docSource);
		}
	}

	@Override
	public final void setPlaying(boolean isPlaying) {
		for (SpeechListener listener : listeners) {
			listener.setPlaying(isPlaying);
		}
	}

	@Override
	public final void setSpeakerName(String speaker) {
		for (SpeechListener listener : listeners) {
			listener.setSpeakerName(speaker);
		}
	}

	@Override
	public final void setRange(int count, int readCount) {
		for (SpeechListener listener : listeners) {
			listener.setRange(count, readCount);
		}
	}

	@Override
	public final void showError(String error) {
		// With no listeners the error would be lost, so it is shown as a toast on the application
		// context.
		if (listeners.isEmpty()) {
			ToastUtils.show(ReadAssistantApp.getAppContext(), error);
		} else {
			for (SpeechListener listener : listeners) {
				listener.showError(error);
			}
		}
	}

	@Override
	public final void setLoading(boolean loading) {
		for (SpeechListener listener : listeners) {
			listener.setLoading(loading);
		}
	}

	@Override
	public final void setBuffering(boolean buffering) {
		for (SpeechListener listener : listeners) {
			listener.setBuffering(buffering);
		}
	}

	@Override
	public final void setProgress(int progress) {
		for (SpeechListener listener : listeners) {
			listener.setProgress(progress);
		}
	}

	@Override
	public final void setFavorite(boolean favorite) {
		for (SpeechListener listener : listeners) {
			listener.setFavorite(favorite);
		}
	}

	@Override
	public final void setCompleted(boolean completed) {
		for (SpeechListener listener : listeners) {
			listener.setCompleted(completed);
		}
	}

	@Override
	public final void setVisible(boolean visible) {
		for (SpeechListener listener : listeners) {
			listener.setVisible(visible);
		}
	}

	@Override
	public final void setIndexEnabled(int count, boolean isValid) {
		for (SpeechListener listener : listeners) {
			listener.setIndexEnabled(count, isValid);
		}
	}

	@Override
	public final void setRangeEnabled(int currentStart, int currentEnd,
			boolean isValid) {
		for (SpeechListener listener : listeners) {
			listener.setRangeEnabled(currentStart, currentEnd, isValid);
		}
	}

	@Override
	public final void setSpeedLevel(int level) {
		for (SpeechListener listener : listeners) {
			listener.setSpeedLevel(level);
		}
	}
	
	@Override
	public final void setDocumentType(int documentType) {
		for (SpeechListener listener : listeners) {
			listener.setDocumentType(documentType);
		}
	}

	@Override
	public final void setContent(String content) {
		for (SpeechListener listener : listeners) {
			listener.setContent(content);
		}
	}

	/**
	 * True when no listener is registered, which is also the case in which showError shows a
	 * toast.
	 */
	public final boolean hasNoListeners() {
		return listeners.isEmpty();
	}

	public final void addListener(SpeechListener listener) {
		listeners.add(listener);
	}

	public final void removeListener(SpeechListener listener) {
		// ArrayList.remove drops only the first matching entry, so a listener added twice must be
		// removed twice. Removing an unknown listener does nothing.
		listeners.remove(listener);
	}

}
