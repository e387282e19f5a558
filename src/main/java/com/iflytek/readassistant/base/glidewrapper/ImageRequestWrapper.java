package com.iflytek.readassistant.base.glidewrapper;

import com.bumptech.glide.RequestManager;

/** Entry for the app's Glide image requests. */
public final class ImageRequestWrapper {
    private ImageRequestWrapper() {
    }

    public static RequestManager wrap(RequestManager requestManager) {
        return requestManager;
    }
}
