/*
 * Binds a user id as a push alias through the controller's alias manager under a fixed alias type,
 * and reports the result to AliasBindCallback.
 */
package com.iflytek.readassistant.business.push;

final class AliasBindTask implements Runnable {
	final PushTokenListener listener;
	final String alias;

    AliasBindTask(PushTokenListener listener, String alias) {
    	this.listener = listener;
        this.alias = alias;
    }
    
    @Override
    public final void run() {
    	listener.controller.getPushConfig().addAlias(alias, "haitunvoice_android_uid",
    			new AliasBindCallback(this));
    }
}
