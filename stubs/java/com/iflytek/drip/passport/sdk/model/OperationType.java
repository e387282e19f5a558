/* Stand-in for the iFlytek drip passport SDK operation type (com.iflytek.drip.passport.sdk), not available here. */
package com.iflytek.drip.passport.sdk.model;

public enum OperationType {
    BIND_PHONE
}
