/* Stand-in for a class of the maker's synthesizer package (com.iflytek.ys.common.synth) missing here. */
package com.iflytek.ys.common.synth;

/** Message kinds of MessageThread: its what is the kind's number, 0 is none. */
final class SpeakMode {
    static final int TEXT = 1;
}
