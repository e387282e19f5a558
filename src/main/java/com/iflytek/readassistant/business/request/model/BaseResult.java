/*
 * Holds a request's status code, description and success flag, each set separately by whoever
 * fills in a result. The status is the only value this class reads back.
 */
package com.iflytek.readassistant.business.request.model;

/** Status part shared by the results of plain requests. */
public class BaseResult {
    private String status;
    private String descInfo;
    private boolean success;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setDescInfo(String descInfo) {
        this.descInfo = descInfo;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
