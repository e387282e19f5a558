/* Stand-in for the maker's common library sound player callback (com.iflytek.ys.common.media), not available here. */
package com.iflytek.ys.common.media;

/** The owner of a SoundPlayer; its users declare no events. */
public interface SoundPlayerCallback {
}
