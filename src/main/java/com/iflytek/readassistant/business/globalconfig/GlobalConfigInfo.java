/*
 * Serializable holder for one param name and value pair parsed from the config response.
 */
package com.iflytek.readassistant.business.globalconfig;

import java.io.Serializable;

/**
 * 全局配置项信息
 *
 */

public final class GlobalConfigInfo implements Serializable {
    //参数名
    private String param;
    //参数值
    private String value;

    public String getParam() {
        return param;
    }

    public void setParam(String mParam) {
        this.param = mParam;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String mValue) {
        this.value = mValue;
    }

    @Override
    public String toString() {
        // The labels read mParam and mValue although the fields are param and value.
        return "GlobalConfigInfo{" +
                "mParam='" + param + '\'' +
                ", mValue='" + value + '\'' +
                '}';
    }
}
