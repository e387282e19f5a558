package com.iflytek.readassistant.business.reporting;

/** Playback state of the article whose play time RecommendStatisticsHelper counts. */
final class PlayState {
    static final int PLAY = 1;
    static final int PAUSE = 2;
    static final int STOP = 3;

    private PlayState() {
    }
}
