/* Stand-in for the maker's TTS engine utilities (com.iflytek.ys.common.synth.engine), not available here. */
package com.iflytek.ys.common.synth.engine.msc;

import android.content.Context;

import java.io.File;

/** Holds the engine's work directory (under the app's files) and its audio cache directory. */
public class SynthesisUtil {
    private static File workDir;

    /** Sets up the work directory (the stand-in engine has no voice resources to install). */
    public static void installResources(Context context) {
        workDir = new File(context.getFilesDir(), "tts");
        workDir.mkdirs();
    }

    /** Makes the cache directory ready when the request caches its audio. */
    public static void prepare(SynthParams params) {
        if (params.isCacheEnabled()) {
            getCacheDir().mkdirs();
        }
    }

    static File getCacheDir() {
        return new File(workDir, "cache");
    }
}
