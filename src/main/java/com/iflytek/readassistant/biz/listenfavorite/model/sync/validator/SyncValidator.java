/*
 * Base for the sync-event validators: validate checks the queued event and its JSON content, then
 * hands the parsed object to the subclass's doValidate. A null result means there is nothing to
 * send for that event, whether the input was empty, the data no longer matches local state, or an
 * exception occurred.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync.validator;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.listenfavorite.entities.sync.ReqListenEventInfo;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.SyncEventItem;
import com.iflytek.ys.core.util.log.Logger;

import org.json.JSONObject;

/**
 * 同步数据验证器
 */
public abstract class SyncValidator {
    /**
     * Tag used as the log tag for every message the validator writes.
     */
    public abstract String getTag();

    /**
     * Subclasses get parsed JSON and return the request, or null to send nothing.
     */
    protected abstract ReqListenEventInfo doValidate(SyncEventItem syncEventItem,
                                                       JSONObject syncDataObj);

    /**
     * Null events and events with empty content return null before any parsing takes place.
     */
    public final ReqListenEventInfo validate(SyncEventItem syncEventItem){
        Logger.d(getTag(), "validate() syncEventItem = " + syncEventItem);
        ReqListenEventInfo listenDataPiece = null;
        if(syncEventItem == null){
            Logger.d(getTag(), "validate() syncEventItem is empty, return");
            return listenDataPiece;
        }

        String syncData = syncEventItem.getContent();
        if(TextUtils.isEmpty(syncData)){
            Logger.d(getTag(), "validate() syncData is empty, return");
            return listenDataPiece;
        }

        // Any exception, from malformed JSON or from within doValidate, is logged and turned into
        // a null result.
        try {
            JSONObject syncDataObj = new JSONObject(syncData);
            listenDataPiece = doValidate(syncEventItem, syncDataObj);

        }catch (Exception e){
            Logger.e(getTag(), "validate", e);
        }

        return listenDataPiece;
    }
}
