/* Stand-in for the maker's common library media source (com.iflytek.ys.common.media), not available here. */
package com.iflytek.ys.common.media.source;

import android.net.Uri;

/** A media to play, by Uri (http, file or content). */
public class MediaSource {
    private final Uri uri;

    public MediaSource(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }
}
