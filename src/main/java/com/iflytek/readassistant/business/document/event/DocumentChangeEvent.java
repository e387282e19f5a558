/*
 * Event that reports a change to the document list and carries one isInit flag; the constructor
 * passes fixed arguments to EventBaseParam.
 */
package com.iflytek.readassistant.business.document.event;

import com.iflytek.readassistant.route.EventBaseParam;

/**
 * 笔记列表变化事件
 * 
 */
public final class DocumentChangeEvent extends EventBaseParam {

    public DocumentChangeEvent(){
		super("000000","");
	}

	private boolean isInit;

	public void setInit(boolean init) {
		isInit = init;
	}

	public boolean isInit() {
		return isInit;
	}

	@Override
	public String toString() {
		return "EventDocumentChange{" +
				"isInit=" + isInit +
				'}';
	}
}
