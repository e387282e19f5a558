package com.iflytek.readassistant.business.update;

import com.iflytek.readassistant.business.update.model.VersionInfo;

/***
 * 版本更新时的回调接口
 *
 */
interface UpdateCallback {

    /***
     * 版本更新时请求结果的回调
     * @param result 版本信息
     */
    void onUpdateInfo(VersionInfo result);

    /***
     * 版本更新中出现异常的回调
     * @param code 错误码
     */
    void onUpdateError(String code);
}
