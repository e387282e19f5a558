/* Stand-in for a class of the maker's synthesizer package (com.iflytek.ys.common.synth) missing here. */
package com.iflytek.ys.common.synth;

/** Maps a message's what - 1 to MessageThread's case: 1 speak the text (TTS_ADD), 2 release (UNINIT). */
final class MessageSwitchMap {
    static final int[] cases = {1, 2};
}
