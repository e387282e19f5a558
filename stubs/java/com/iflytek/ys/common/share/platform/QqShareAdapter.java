/* Stand-in for the maker's common library Qq share adapter (com.iflytek.ys.common.share), not available here. */
package com.iflytek.ys.common.share.platform;

import com.iflytek.ys.common.share.adapter.ShareAdapter;

public class QqShareAdapter extends ShareAdapter {
    @Override
    public String getId() {
        return "qq";
    }
}
