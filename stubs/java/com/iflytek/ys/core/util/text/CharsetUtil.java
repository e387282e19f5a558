/* Stand-in for the maker's core library charset helpers (com.iflytek.ys.core), not available here. */
package com.iflytek.ys.core.util.text;

import java.nio.charset.Charset;

public final class CharsetUtil {
    private CharsetUtil() {
    }

    /** Bytes of the text in the charset; null means the default charset. */
    public static byte[] toBytes(String text, String charset) {
        return text.getBytes(charset == null ? Charset.defaultCharset() : Charset.forName(charset));
    }

    /** Number of characters, a surrogate pair counting as one. */
    public static int charLength(String text) {
        return text.codePointCount(0, text.length());
    }
}
