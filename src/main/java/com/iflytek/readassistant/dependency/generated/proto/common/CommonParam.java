/*
 * Per-request client and device fields sent as the base of RequestBody. All fifteen are Strings,
 * and the names passed to super match the declared fields one for one.
 */
package com.iflytek.readassistant.dependency.generated.proto.common;

import com.iflytek.readassistant.dependency.generated.NanoMessage;

public final class CommonParam extends NanoMessage {
    public String userId, appid, clientVer, imei, imsi, uid, ap, ua, androidId, cpu, mac, cellId, osid, df, density;

    public CommonParam() {
        super("userId", "appid", "clientVer", "imei", "imsi", "uid", "ap", "ua", "androidId", "cpu", "mac", "cellId", "osid", "df", "density");
    }
}
