/* Stand-in for the maker's core library charset detector (com.iflytek.ys.core), not available here.
   Hands detection on to juniversalchardet (com.github.albfernandez:juniversalchardet). */
package com.iflytek.ys.core.charset;

import org.mozilla.universalchardet.UniversalDetector;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public final class CharsetDetector {
    private CharsetDetector() {
    }

    /** Charset of the file's text; UTF-8 when nothing tells otherwise (plain ASCII) or unreadable. */
    public static String detect(String path) {
        try {
            String charset = UniversalDetector.detectCharset(new File(path));
            return charset != null ? charset : "UTF-8";
        } catch (IOException e) {
            return "UTF-8";
        }
    }

    public static String detect(InputStream in, String defaultCharset) {
        try {
            String charset = UniversalDetector.detectCharset(in);
            return charset != null ? charset : defaultCharset;
        } catch (IOException e) {
            return defaultCharset;
        }
    }
}
