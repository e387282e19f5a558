/*
 * Asks the server for version-update data and turns the reply into a VersionInfo for an
 * UpdateCallback. requestVersionUpdate checks the network, maps the mode to 0 or 1 and sends the
 * request with this object as its RequestCallback, so the reply arrives in onResult or onError.
 * onResult hands the text to parseVersionInfo, which uses parseResult to get a key-value map and
 * fills a VersionInfo from it. When a listener is set, each reply ends in exactly one call to it:
 * onUpdateInfo with the parsed object, or onUpdateError with a code.
 */
package com.iflytek.readassistant.business.update;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.readassistant.business.request.BaseRequest;
import com.iflytek.readassistant.business.request.RequestCallback;
import com.iflytek.readassistant.business.update.model.UpdateMode;
import com.iflytek.readassistant.business.update.model.UpdateType;
import com.iflytek.readassistant.business.update.model.VersionInfo;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.net.NetworkUtils;

import java.util.HashMap;

/**
 * 版本更新请求
 *
 */
final class VersionRequest extends BaseRequest implements RequestCallback {
    
    /**
     * Receives the outcome of each request; it may be null, and every use checks it first.
     */
    private UpdateCallback listener;
    
    /**
     * The listener is stored as given and may be null, in which case results are only logged.
     */
    VersionRequest(Context context, UpdateCallback listerer) {
        super(context);
        this.listener = listerer;
    }

    @Override
    protected final String getRequestName() {
        return VersionRequest.class.getSimpleName();
    }

    /***
     * 请求成功时的回调，请求成功后，才表示调用成功
     * @param result 请求结果字符串
     * @param id 标识
     * @param type 请求类型
     */
    @Override
    public final void onResult(String result, long id, int type) {
        Logger.debug(VersionRequest.class.getSimpleName(),
                "onResult result = " + result + " id =  type = " + type);
        // An empty reply and a reply that parseVersionInfo cannot turn into an object both report
        // the same code, 800002.
        if (!TextUtils.isEmpty(result)) {
            // Example: a reply whose filesize entry is "12k" makes Long.parseLong throw inside
            // parseVersionInfo, which returns null, so the listener gets onUpdateError("800002").
            VersionInfo info = parseVersionInfo(result);
            if (null != listener) {
                if (null != info) {
                    listener.onUpdateInfo(info);
                } else {
                    listener.onUpdateError("800002");
                }
            }
        } else {
            if (null != listener) {
                listener.onUpdateError("800002");
            }
        }
    }

    /***
     * 请求失败的回调
     * @param code 错误码
     * @param id 标识
     * @param type 请求类型
     */
    @Override
    public final void onError(String code, long id, int type) {
        // The error code from the request layer is passed on to the listener unchanged.
        Logger.debug(VersionRequest.class.getSimpleName(),
                "void errorCode = " + code + " id =  type = " + type);
        if (null != listener) {
            listener.onUpdateError(code);
        }
    }

    /***
     * 请求版本更新信息
     * @param mode 版本更新检测模式（自动更新，手动更新）
     */
    public final void requestVersionUpdate(UpdateMode mode) {
        // A null mode is treated as automatic detection, so callers may pass null.
        if (null == mode) {
            mode = UpdateMode.auto;
        }
        // Without a network no request is sent; the listener gets 800001 and the method returns at
        // once.
        if (!NetworkUtils.isNetworkAvailable()) {
            Logger.debug(VersionRequest.class.getSimpleName(), "requestVersionUpdate no network");
            if (null != listener) {
                listener.onUpdateError("800001");
            }
            return;
        }
        // 自动检测为1，手动检测为0
        int requestUpdateMode;
        // manual sends 0, while auto and any other value send 1; the default branch also keeps
        // requestUpdateMode definitely assigned for the compiler.
        switch (mode) {
            case manual:
                requestUpdateMode = 0;
                break;
            case auto:
            default:
                requestUpdateMode = 1;
                break;
        }
        // The object passes itself as the RequestCallback, so its own onResult and onError handle
        // the reply.
        this.sendRequest(requestUpdateMode, this);
    }

    /***
     * 解析版本信息
     * @param result 更新请求返回结果
     * @return 返回版本信息实例
     */
    private VersionInfo parseVersionInfo(String result) {
        // Returns null for empty input, for a null map from parseResult, or when any step below
        // throws; otherwise returns an object filled from lowercase keys, where a missing key
        // leaves that field null.
        VersionInfo versionInfo = null;
        String needUpdate = null;
        if (TextUtils.isEmpty(result)) {
            return null;
        }
        HashMap<String, String> map = parseResult(result);
        if (null == map) {
            return null;
        }
        try {
            versionInfo = new VersionInfo();
            versionInfo.setDownloadUrl(map.get("downloadurl"));
            versionInfo.setUpdateInfo(map.get("updateinfo"));
            versionInfo.setUpdateDetail(map.get("updatedetail"));
            versionInfo.setUpdateVersion(map.get("updateversion"));
            needUpdate = map.get("needupdate");
            // needupdate mapping: "1" gives chooseUpdate, "2" forceUpdate and "3"
            // backgroundUpdate; null, empty, "0" or any other text such as "4" gives noUpdate.
            if (!TextUtils.isEmpty(needUpdate) && !needUpdate.equals("0")) {
                if (needUpdate.equals("1")) {
                    versionInfo.setUpdateType(UpdateType.chooseUpdate);
                } else if (needUpdate.equals("2")) {
                    versionInfo.setUpdateType(UpdateType.forceUpdate);
                } else if (needUpdate.equals("3")) {
                    versionInfo.setUpdateType(UpdateType.backgroundUpdate);
                } else {
                    versionInfo.setUpdateType(UpdateType.noUpdate);
                }
            } else {
                versionInfo.setUpdateType(UpdateType.noUpdate);
            }
            versionInfo.setFileMd5(map.get("filecheck"));
            // filesize is parsed only when present, so without it fileSize stays 0; a value that
            // is not a whole number throws and is caught below.
            if (!TextUtils.isEmpty(map.get("filesize"))) {
                versionInfo.setFileSize(Long.parseLong(map.get("filesize")));
            }
            versionInfo.setStatus(map.get("status"));
            versionInfo.setDescInfo(map.get("descinfo"));
            // success is true only when status equals "success" or "000000" ignoring case, so
            // "SUCCESS" counts too; a missing or empty status gives false.
            if (TextUtils.isEmpty(versionInfo.getStatus())) {
                versionInfo.setSuccess(false);
            } else {
                versionInfo.setSuccess((versionInfo.getStatus().equalsIgnoreCase("success")
                        || versionInfo.getStatus().equalsIgnoreCase("000000")));
            }
        } catch (Exception e) {
            // Any exception discards the partly filled object, so the caller sees null and reports
            // 800002.
            Logger.error(VersionRequest.class.getSimpleName(), "", e);
            versionInfo = null;
        }
        return versionInfo;
    }

}
