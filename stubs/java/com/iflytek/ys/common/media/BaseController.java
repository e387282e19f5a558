/* Stand-in for the maker's common library media controller base (com.iflytek.ys.common.media), not available here. */
package com.iflytek.ys.common.media;

/** A player owner that MediaControl tells about audio focus changes. */
public abstract class BaseController {
    /** Focus came back after an interruption. */
    public abstract void playOrResume();

    /** Focus was lost for good: pause. */
    public abstract void onPauseRequest();

    /** Focus was lost for a while (a call, another app's sound). */
    public abstract void onInterrupt();
}
