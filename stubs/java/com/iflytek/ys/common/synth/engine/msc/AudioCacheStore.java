/* Stand-in for the maker's TTS audio cache (com.iflytek.ys.common.synth.engine), not available here. */
package com.iflytek.ys.common.synth.engine.msc;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * Caches the PCM of a text per voice and speed in the engine's cache directory. A file is a
 * HEADER_SIZE-byte header (magic "TTSC") followed by the audio; it is written to a temporary
 * file and only a commit makes it visible.
 */
public class AudioCacheStore {
    public static final int HEADER_SIZE = 4;
    private static final byte[] MAGIC = {'T', 'T', 'S', 'C'};
    private static OutputStream out;
    private static File target;

    private static File fileFor(String text, String voice, int speed) {
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest((voice + "|" + speed + "|" + text).getBytes("UTF-8"));
            return new File(SynthesisUtil.getCacheDir(), new BigInteger(1, md5).toString(16) + ".pcm");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static File tempFile() {
        return new File(target.getPath() + ".tmp");
    }

    /** The cached audio, header included, or null if there is none. */
    public static synchronized InputStream load(String text, String voice, int speed) {
        File file = fileFor(text, voice, speed);
        try {
            return file.exists() ? new FileInputStream(file) : null;
        } catch (IOException e) {
            return null;
        }
    }

    public static synchronized void beginWrite(String text, String voice, int speed) {
        finish();
        target = fileFor(text, voice, speed);
        try {
            out = new BufferedOutputStream(new FileOutputStream(tempFile()));
            out.write(MAGIC);
        } catch (IOException e) {
            out = null;
        }
    }

    public static synchronized void append(byte[] data) {
        if (out == null) {
            return;
        }
        try {
            out.write(data);
        } catch (IOException e) {
            finish();
        }
    }

    /** Closes the entry being written and makes it the cache of its text. */
    public static synchronized void commit() {
        if (out == null) {
            return;
        }
        try {
            out.close();
            tempFile().renameTo(target);
        } catch (IOException e) {
            tempFile().delete();
        }
        out = null;
    }

    /** Drops the last committed entry. */
    public static synchronized void discard() {
        if (target != null) {
            target.delete();
        }
    }

    /** Abandons the entry being written. */
    public static synchronized void finish() {
        if (out == null) {
            return;
        }
        try {
            out.close();
        } catch (IOException ignored) {
        }
        tempFile().delete();
        out = null;
    }
}
