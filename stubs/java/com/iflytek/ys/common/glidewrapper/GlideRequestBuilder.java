/* Stand-in for the maker's common library Glide wrapper (com.iflytek.ys.common.glidewrapper), not available here. */
package com.iflytek.ys.common.glidewrapper;

import com.bumptech.glide.RequestManager;

/** Entry to Glide requests: the requests are built on the given RequestManager. */
public class GlideRequestBuilder {
    public static RequestManager with(RequestManager manager) {
        return manager;
    }
}
