/*
 * Wraps a subclass's business parameters in a node tree whose root "request" holds, in this order,
 * a "cmd" child, a "base" child of device, app and user fields, and then the business parameters
 * or an empty "param" child. Subclasses supply only the command string. buildBody is final, so
 * every subclass gets the same header layout and ordering.
 */
package com.iflytek.readassistant.biz.network.protobuf;

import com.iflytek.readassistant.base.account.UidStore;
import com.iflytek.readassistant.biz.network.request.base.protobuf.model.BaseRequestModel;
import com.iflytek.readassistant.business.session.UserSessionAccess;
import com.iflytek.ys.core.settings.SettingsManager;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.node.Node;
import com.iflytek.ys.core.util.node.NodeDocument;
import com.iflytek.ys.core.util.system.DeviceInfo;

/**
 * 基于{@link BaseRequestModel}的请求基类，完成base字段封装。
 */
public abstract class BaseProtobufRequest extends BaseRequestModel {

    /**
     * 获取请求命令，填入cmd字段
     *
     * @return command
     */
    protected abstract String getCommand();

    /**
     * 注入头部
     */
    @Override
    final protected Object buildBody(Object realBody) {
        // The cast assumes the body passed in is a NodeDocument or null; any other type throws
        // ClassCastException here.
        NodeDocument oldParam = (NodeDocument) realBody;
        NodeDocument protobufParam = new NodeDocument();

        Node requestNode = protobufParam.createRoot("request");

        requestNode.createChild("cmd").setValue(getCommand());
		// If there is no logged-in user info, or its user id is null, userId falls back to "" so
		// the "userid" node is still written; session follows the same rule for the sid.
		String userId = UserSessionAccess.getSession().getUserInfo()!=null&&UserSessionAccess.getSession().getUserInfo().getUserId()!=null? UserSessionAccess.getSession().getUserInfo().getUserId() :"";
		String session = UserSessionAccess.getSession().getUserInfo()!=null&&UserSessionAccess.getSession().getUserInfo().getSid()!=null?UserSessionAccess.getSession().getUserInfo().getSid():"";
		// sno is the stored long turned into text, so a stored 42 becomes "42"; if the settings
		// lack the key it stays "".
		String sno = SettingsManager.getSettings("FLYSETTING").contains("com.iflytek.readassistant.bookreader.KEY_OSSP_BASE_SNO")?SettingsManager.getSettings("FLYSETTING").getLong("com.iflytek.readassistant.bookreader.KEY_OSSP_BASE_SNO")+"":"";
		String androidid = DeviceInfo.getAndroidId();
        Node baseNode = new Node("base");
        // The command is written twice, as request/cmd above and again as base/cmd.
        addParam(baseNode, "cmd", getCommand());
        addParam(baseNode, "aid", StringUtils.safe("YOUR_APP_ID"));
        addParam(baseNode, "imsi", StringUtils.safe(DeviceInfo.getImsi()));
        addParam(baseNode, "imei", StringUtils.safe(DeviceInfo.getImei()));
        addParam(baseNode, "caller", StringUtils.safe(""));
        addParam(baseNode, "osid", StringUtils.safe(DeviceInfo.getOsId()));
        addParam(baseNode, "ua", StringUtils.safe(DeviceInfo.getUserAgent()));
        addParam(baseNode, "sid", session);
        addParam(baseNode, "ap", StringUtils.safe(DeviceInfo.getAccessPoint().toString()));
        addParam(baseNode, "uid", StringUtils.safe(UidStore.getInstance().getUid()));
        addParam(baseNode, "userid", userId);
        addParam(baseNode, "df", StringUtils.safe("98010000"));
        addParam(baseNode, "version", DeviceInfo.getVersionName());
        addParam(baseNode, "lg", "");
		addParam(baseNode, "sno", sno);
        addParam(baseNode, "appsign", "");
        addParam(baseNode, "cpu", DeviceInfo.getCpuInfo());
        addParam(baseNode, "androidid", androidid);
        addParam(baseNode, "cellid", DeviceInfo.getCellId());
        addParam(baseNode, "uuid", DeviceInfo.getUuid());
		addParam(baseNode, "mac", DeviceInfo.getMac());



        requestNode.addChild(baseNode);

        // With no business parameters an empty "param" node keeps the tree shape; otherwise the
        // passed document's root is attached as it is, under whatever name it has.
        if (oldParam == null) {
            requestNode.createChild("param");
        } else {
            requestNode.addChild(oldParam.getRoot());
        }

        return protobufParam;
    }
}
