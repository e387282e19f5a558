/*
 * Owns a lazily created singleton that holds the application context and an AppLoader, and starts
 * initialization. init runs the loader's high-priority phase on the calling thread, then schedules
 * message 2 after 2000 ms for the low-priority phase. It also configures the speech synthesizer
 * and clears memory and disk caches.
 */
package com.iflytek.readassistant;

import android.content.Context;

import com.iflytek.readassistant.base.cache.disk.DiskCacheManager;
import com.iflytek.readassistant.base.cache.memory.MemoryCacheManager;
import com.iflytek.ys.common.trace.TraceLog;
import com.iflytek.ys.common.synth.SynthesizeConfig;
import com.iflytek.ys.common.synth.SynthesizerManager;

public final class AppStarter
{
  private static AppStarter instance = null;
  /**
   * Package-private so AppLoader can read it.
   */
  Context context;
  private AppLoader loader;

  static void initSynthesizer(Context paramContext)
  {
    SynthesizeConfig localSynthesizeConfig = new SynthesizeConfig();
    localSynthesizeConfig.setAppId("YOUR_SPEECH_APP_ID");
    localSynthesizeConfig.setDownloadFrom("YOUR_APP_ID");
    localSynthesizeConfig.setServerUrl("http://dev.speech-platform.example:80/index.htm");
    localSynthesizeConfig.resetTimeout();
    SynthesizerManager.init(paramContext, localSynthesizeConfig);
  }

  public static AppStarter getInstance()
  {
    if (instance == null)
    {
      synchronized (AppStarter.class)
      {
        // Checked again inside the lock so concurrent first callers create one instance.
        if (instance == null)
          instance = new AppStarter();
      }
    }
    return instance;
  }

  private AppStarter()
  {
    // If ReadAssistantApp.onCreate has not stored the context yet, this is null and AppLoader
    // returns without doing anything.
    this.context = ReadAssistantApp.getAppContext();
    this.loader = new AppLoader(this);
  }

  public final void init()
  {
    if (this.loader != null)
    {
      this.loader.executeHighImpl();
      // The value 2 must match the case in AppLoader.onHandleMessage.
      this.loader.sendEmptyMessageDelayed(2, 2000L);
    }
    TraceLog.info("STARTTIME", "initApp end");
  }

  public static void clearCaches()
  {
    MemoryCacheManager.getInstance().clear();
    DiskCacheManager.getInstance().clear();
  }
}
