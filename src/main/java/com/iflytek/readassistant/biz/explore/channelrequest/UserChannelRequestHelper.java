/*
 * Starts a fetch of the user's channel list. requestChannels asks UidJudger to check the uid and
 * passes it a UserChannelRequestCallback, which then either sends the network request or reports
 * the failure to the given callback.
 */
package com.iflytek.readassistant.biz.explore.channelrequest;

import com.iflytek.readassistant.biz.explore.model.Channel;
import com.iflytek.readassistant.business.uid.UidJudger;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

/**
 * <pre class="prettyprint">
 * 获取用户频道的工具类<br>.
 * </pre>
 */
public final class UserChannelRequestHelper {
    public UserChannelRequestHelper() {
    }

    public final void requestChannels(final ResultCallback<List<Channel>> callback) {
        Logger.debug("GetUserChannelRequestHelper", "sendRequest()");
        UidJudger.judgeUid(new UserChannelRequestCallback(this, callback));
    }

}
