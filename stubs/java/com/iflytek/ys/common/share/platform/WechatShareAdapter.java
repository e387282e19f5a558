/* Stand-in for the maker's common library Wechat share adapter (com.iflytek.ys.common.share), not available here. */
package com.iflytek.ys.common.share.platform;

import com.iflytek.ys.common.share.adapter.ShareAdapter;

public class WechatShareAdapter extends ShareAdapter {
    @Override
    public String getId() {
        return "wechat";
    }
}
