/* Stand-in for the iFlytek drip passport SDK user callback (com.iflytek.drip.passport.sdk), not available here. */
package com.iflytek.drip.passport.sdk.callback;

import com.iflytek.drip.passport.sdk.entity.PassportUser;

/** Result of a login or login refresh. */
public interface PassportUserCallback {
    void onSuccess(PassportUser user);

    void onFailure();
}
