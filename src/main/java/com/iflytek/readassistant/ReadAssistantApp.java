/*
 * Application entry point that stores the app context statically and routes startup by process.
 * Multidex helper processes stop right after storing the context. The main process starts the
 * service only after UMeng's async init finishes, while other processes start it and push at once.
 * Channel and leakcanary processes then stop before AppStarter runs. attachBaseContext installs
 * MultiDex and sets up logging outside the multidex process, and onLowMemory clears caches only in
 * the main process.
 */
package com.iflytek.readassistant;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.debugtools.leak.LeakDetector;
import com.iflytek.readassistant.base.common.StartupLogger;
import com.iflytek.readassistant.business.mutiprocess.BackgroundService;
import com.iflytek.readassistant.business.push.PushController;
import com.iflytek.readassistant.business.stats.umeng.UMengInitializer;
import com.iflytek.readassistant.dependency.config.AppConfig;
import com.iflytek.ys.common.trace.TraceLog;
import com.iflytek.ys.common.multidex.MultiProcessHelper;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.process.ProcessUtil;

public final class ReadAssistantApp extends Application
{
  private static Context appContext;

  @Override
  public final void onCreate()
  {
    super.onCreate();
    // Set before any early return, so getAppContext works in every process, including multidex
    // helpers.
    appContext = this;
    Log.d("Ra_ReadAssistantApp", "onCreate() process = " + ProcessUtil.getProcessName(this));
    if (MultiProcessHelper.isMultiDexProcess(this))
    {
      Log.d("Ra_ReadAssistantApp", "onCreate() in multidex process, return");
      return;
    }
    Logger.debug("ReadAssistantApp", "onCreate() in normal process");
    TraceLog.info("STARTTIME", "init app start");
    if (ProcessUtil.isMainProcess(this))
    {
      // In the main process, service start and push setup wait for the callback instead of running
      // here.
      UMengInitializer.initAsync(this, new AppInitCallback(this));
    }
    else
    {
      initApp();
      PushController.init(this);
    }
    if (ProcessUtil.isProcessNamed(this, "channel"))
    {
      Logger.debug("ReadAssistantApp", "onCreate()| process is channel, return");
      return;
    }
    if (AppConfig.debugEnabled)
    {
      Logger.debug("ReadAssistantApp", "onCreate()| debug open leakCanary");
      // touching the instance makes sure the leak detector is initialized
      LeakDetector leakDetector = LeakDetector.INSTANCE;
    }
    if (ProcessUtil.isProcessNamed(this, "leakcanary"))
    {
      Logger.debug("ReadAssistantApp", "onCreate()| process is leakcanary, return");
      return;
    }
    AppStarter.getInstance().init();
  }

  final void initApp()
  {
    try
    {
      // A failed service start is logged and does not abort startup.
      startService(new Intent(this, BackgroundService.class));
    }
    catch (Exception localException)
    {
      Logger.error("ReadAssistantApp", "initApp()", localException);
    }
  }

  @Override
  protected final void attachBaseContext(Context paramContext)
  {
    super.attachBaseContext(paramContext);
    Log.d("Ra_ReadAssistantApp", "attachBaseContext() process = " + ProcessUtil.getProcessName(this));
    if (MultiProcessHelper.isMultiDexProcess(this))
    {
      Log.d("Ra_ReadAssistantApp", "attachBaseContext() in multidex process, return");
      StartupLogger.begin(this);
      return;
    }
    Log.d("Ra_ReadAssistantApp", "attachBaseContext() in normal process");
    StartupLogger.log("multiDexInstallInProcess:" + ProcessUtil.getProcessName(this));
    // MultiDex is installed before the logger is configured.
    MultiDex.install(this);
    StartupLogger.start();
    Logger.setTagPrefix("Ra_");
    Logger.setDebug(AppConfig.debugEnabled);
  }

  @Override
  public final void onLowMemory()
  {
    super.onLowMemory();
    if (Logger.isDebug())
      Logger.debug("ReadAssistantApp", "onLowMemory()");
    if (ProcessUtil.isMainProcess(this))
    {
      // Creates the singleton, and with it its loader, if it does not exist yet, before the static
      // cache clear.
      AppStarter.getInstance();
      AppStarter.clearCaches();
    }
  }

  public static Context getAppContext()
  {
    return appContext;
  }
}
