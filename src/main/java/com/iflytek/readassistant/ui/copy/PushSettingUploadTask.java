package com.iflytek.readassistant.ui.copy;

import com.iflytek.readassistant.dependency.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.EventExtraBuilder;

final class PushSettingUploadTask implements Runnable {

	@Override
	public void run() {
		
		// The state sent is always "1". It is not read from any setting.
		DataStatisticsHelper.recordOpEvent2("IF13001",
				EventExtraBuilder.create().setExtra2(
						"d_state", "1").getExtraMap());
	}

}
