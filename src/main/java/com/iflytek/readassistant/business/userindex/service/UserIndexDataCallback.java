/*
 * Receives the outcome of the home-page fetch for UserIndexDataManager. Both a result and an error
 * clear the manager's requesting flag, so that a new request can be sent. Only a result is passed
 * on to saveUserIndexData, which ignores null.
 */
package com.iflytek.readassistant.business.userindex.service;

import com.iflytek.readassistant.business.userindex.model.UserIndexData;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.util.log.Logger;

final class UserIndexDataCallback implements ResultCallback<UserIndexData> {

	final UserIndexDataManager manager;

	UserIndexDataCallback(UserIndexDataManager manager) {
		this.manager = manager;
	}

	@Override
	public void onResult(UserIndexData userIndexData,
			long callbackId) {
		Logger.debug("UserIndexDataManager",
				"onResult()| userIndexData= " + userIndexData);
		// The flag is cleared before saving, so a request made from inside the posted event is not
		// refused.
		manager.requesting = false;
		manager.saveUserIndexData(userIndexData);
	}

	@Override
	public void onError(String errorCode, String errorDesc,
			long callbackId) {
		Logger.debug("UserIndexDataManager", "onError()| errorCode= "
				+ errorCode + " errorDesc= " + errorDesc);
		manager.requesting = false;
	}

}
