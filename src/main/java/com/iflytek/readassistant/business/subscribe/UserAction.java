/*
 * Holds one user-action name with its list of key/value entries; UserActionUploader reads both to
 * build a ProtoUserAction, and toString prints both for logging.
 */
package com.iflytek.readassistant.business.subscribe;

import java.util.List;

/**
 * <p>用户行为数据格式</p>
 */
public final class UserAction {
    /**
     * 用户行为名称
     */
    private String mAction;
    /**
     * 用户行为实体列表
     */
    private List<UserActionEntry> mEntrys;

    public String getAction() {
        return mAction;
    }

    public void setAction(String mAction) {
        this.mAction = mAction;
    }

    public List<UserActionEntry> getEntries() {
        return mEntrys;
    }

    /**
     * The list is stored as given, not copied, and may contain null entries, which the uploader
     * skips.
     */
    public void setEntries(List<UserActionEntry> mEntrys) {
        this.mEntrys = mEntrys;
    }

    @Override
    public String toString() {
        return "UserAction{" +
                "mAction='" + mAction + '\'' +
                ", mEntrys=" + mEntrys +
                '}';
    }
}
