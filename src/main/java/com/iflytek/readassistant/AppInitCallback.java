package com.iflytek.readassistant;

import com.iflytek.readassistant.business.push.PushController;
import com.iflytek.readassistant.business.stats.umeng.UMengInitCallback;

/**
 * Main-process continuation after UMeng's async init. It starts the background service, then calls
 * initPush and onAppStart, then PushController.init.
 */
final class AppInitCallback
  implements UMengInitCallback
{
  final ReadAssistantApp app;

  AppInitCallback(ReadAssistantApp paramReadAssistantApp)
  {
    this.app = paramReadAssistantApp;
  }

  @Override
  public final void onInitDone()
  {
    this.app.initApp();
    PushController.getInstance(this.app).initPush();
    PushController.getInstance(this.app).onAppStart();
    PushController.init(this.app);
  }
}
