/*
 * Posts a resource-download request whose body is gzipped then encrypted with a key tied to the
 * request time, and reverses both steps on the reply. sendRequest sets the timestamp before
 * posting, and formatUrl, doFinal and doFinalReverse all read it, so it must run first.
 */
package com.iflytek.readassistant.business.request;

import com.iflytek.readassistant.biz.network.protobuf.BaseProtobufRequest;
import com.iflytek.ys.core.util.common.LocaleUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.zip.GzipUtils;
import com.iflytek.ys.core.util.crypto.CryptoUtils;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.node.NodeDocument;

import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 下载资源XML请求
 *
 */
public final class DownResXmlRequest extends BaseProtobufRequest {

    /**
     * 时间戳，参与协议加解密
     */
    private String timestamp;

    public final void sendRequest() {
        NodeDocument params = new NodeDocument();
        addParam(params.createRoot("param"), "restype", "36");

        // Format yyyyMMddHHmmss gives a 14-digit time string used both in the URL and in the keys.
        timestamp = new SimpleDateFormat("yyyyMMddHHmmss", LocaleUtils.getLocale())
                .format(new Date());
        postRequest("http://res.service.example/resource/do?c={0}&v={1}&t={2}", params);
    }

    @Override
    protected final String getCommand() {
        return "downres";
    }

    @Override
    protected final String getLogTag() {
        return "DownResXmlRequest";
    }

    @Override
    protected final String formatUrl(String url) {
        // 依次填入命令号、版本号和时间戳
        return MessageFormat.format(url, "1008", "2.0", timestamp);
    }

    @Override
    protected final byte[] doFinal(byte[] data) {
        data = GzipUtils.compress(data);
        if (data == null) {
            return null;
        }

        // The key is the timestamp followed by the compressed length in decimal: a 512-byte
        // compressed body gives the timestamp plus "512".
        byte[] keyData = StringUtils.getBytes(timestamp + data.length, "utf-8");
        return CryptoUtils.crypt(data, keyData);
    }

    @Override
    protected final byte[] doFinalReverse(byte[] data) {
        byte[] retData = null;
        if (data == null || data.length <= 0) {
            Logger.debug("DownResXmlRequest", "doFinalReverse()| data is null");

        } else {
            retData = data;
            // The reply key uses the reply's own length, and decryption comes before
            // decompression, the mirror of doFinal.
            String tempStr = timestamp + String.valueOf(data.length);
            try {
                byte[] decrypted = CryptoUtils.crypt(data, tempStr.getBytes());
                retData = GzipUtils.decompress(decrypted);
            } catch (Exception e) {
                Logger.warn("DownResXmlRequest", "decrypt failed", e);
                retData = null;
            }
        }
        return retData;
    }
}
