/* Stand-in for the Umeng/agoo Huawei push channel (org.android.agoo.huawei), not available here: no Huawei channel. */
package org.android.agoo.huawei;

import android.content.Context;

public final class HuaWeiRegister {
    private HuaWeiRegister() {
    }

    public static void register(Context context) {
    }
}
