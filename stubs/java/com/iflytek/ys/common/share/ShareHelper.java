/* Stand-in for the maker's common library share helper (com.iflytek.ys.common.share), not available here. */
package com.iflytek.ys.common.share;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/** Holds the thumbnail a platform SDK would send with the next share, as JPEG bytes (the caller may recycle the bitmap). */
public class ShareHelper {
    private static ShareHelper instance;
    private byte[] thumbData;

    public static synchronized ShareHelper getInstance(Context context) {
        if (instance == null) {
            instance = new ShareHelper();
        }
        return instance;
    }

    public void reset() {
        thumbData = null;
    }

    public void setThumbBitmap(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
        thumbData = out.toByteArray();
    }
}
