/* Stand-in for the maker's core library request cipher (com.iflytek.ys.core), not available here. */
package com.iflytek.ys.core.util.crypto;

public final class CryptoUtils {
    private CryptoUtils() {
    }

    /** Symmetric: each byte XOR the key byte at the same position modulo the key length. */
    public static byte[] crypt(byte[] data, byte[] key) {
        byte[] out = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            out[i] = (byte) (data[i] ^ key[i % key.length]);
        }
        return out;
    }
}
