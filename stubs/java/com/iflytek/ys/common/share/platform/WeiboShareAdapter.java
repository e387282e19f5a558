/* Stand-in for the maker's common library Weibo share adapter (com.iflytek.ys.common.share), not available here. */
package com.iflytek.ys.common.share.platform;

import com.iflytek.ys.common.share.adapter.ShareAdapter;

public class WeiboShareAdapter extends ShareAdapter {
    @Override
    public String getId() {
        return "weibo";
    }
}
