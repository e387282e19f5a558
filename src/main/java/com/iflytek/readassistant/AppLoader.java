/*
 * Runs the app's startup setup in two phases. executeHighImpl is called directly by
 * AppStarter.init, on the calling thread. It performs ordered setup: statistics and logging,
 * common toolkits, a one-time move of a stored offline voice setting, speaker loading, event bus
 * registrations, caches, remote config, speech synthesizer, Bluetooth, Weibo and Passport SDKs,
 * push alias binding, subscriptions and skin attribute registration. onHandleMessage handles
 * message 2, which AppStarter posts with a 2000 ms delay, for lower-priority setup such as
 * database, theme and font scale. Both paths reach AppStarter through a weak reference and return
 * silently if it or its context is gone.
 */
package com.iflytek.readassistant;

import android.app.Application;
import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.iflytek.drip.passport.sdk.PassportSdk;
import com.iflytek.drip.passport.sdk.config.PassportConfigBuilder;
import com.iflytek.readassistant.base.cache.memory.MemoryCacheManager;
import com.iflytek.readassistant.base.account.UidStore;
import com.iflytek.readassistant.biz.listenfavorite.model.sync.SyncHelper;
import com.iflytek.readassistant.business.database.DbInitializer;
import com.iflytek.readassistant.business.document.DocumentListController;
import com.iflytek.readassistant.business.eventbus.EventBusManager;
import com.iflytek.readassistant.business.eventbus.EventBusType;
import com.iflytek.readassistant.business.novel.NovelListController;
import com.iflytek.readassistant.business.push.PushController;
import com.iflytek.readassistant.business.session.UserSessionAccess;
import com.iflytek.readassistant.business.speaker.SpeakerRepository;
import com.iflytek.readassistant.business.speech.document.SpeakerManager;
import com.iflytek.readassistant.business.speech.document.helper.SpeechDocumentHelper;
import com.iflytek.readassistant.business.speech.document.readable.playlist.PlayListCacheManager;
import com.iflytek.readassistant.business.speech.document.stats.BroadcastDurationHelper;
import com.iflytek.readassistant.business.speech.document.stats.BroadcastInterruptCollectHelper;
import com.iflytek.readassistant.business.speech.document.stats.BroadcastStatHelper;
import com.iflytek.readassistant.business.speech.handler.SpeechEventHandler;
import com.iflytek.readassistant.business.stats.UMengStatsHelper;
import com.iflytek.readassistant.business.subscribe.SubscribeManager;
import com.iflytek.readassistant.dependency.config.AppConfig;
import com.iflytek.readassistant.dependency.model.SpeakerInfo;
import com.iflytek.readassistant.dependency.base.model.UserInfo;
import com.iflytek.readassistant.dependency.remote.ConfigFetcher;
import com.iflytek.readassistant.dependency.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.route.ModuleFactory;
import com.iflytek.readassistant.route.startup.StartupRoute;
import com.iflytek.readassistant.ui.common.CommonUiInitializer;
import com.iflytek.readassistant.ui.copy.CopyReadSettingSync;
import com.iflytek.readassistant.ui.font.FontSizeManager;
import com.iflytek.readassistant.ui.main.document.documentlist.CategorySelector;
import com.iflytek.readassistant.ui.offline.OfflineManager;
import com.iflytek.readassistant.ui.push.NoticeShowHelper;
import com.iflytek.readassistant.ui.theme.ThemeManager;
import com.iflytek.readassistant.ui.theme.attr.BannerIndicatorColorAttr;
import com.iflytek.readassistant.ui.theme.attr.CommonNavigatorAttr;
import com.iflytek.readassistant.ui.theme.attr.LabelNormalColorAttr;
import com.iflytek.readassistant.ui.theme.attr.LabelSelectedColorAttr;
import com.iflytek.readassistant.ui.theme.attr.LinePageIndicatorColorAttr;
import com.iflytek.readassistant.ui.theme.attr.LinearItemDecorationAttr;
import com.iflytek.readassistant.ui.theme.attr.SelectedIconAttr;
import com.iflytek.readassistant.ui.theme.attr.StateTextColorAttr;
import com.iflytek.readassistant.ui.theme.attr.TextHighlightAttr;
import com.iflytek.readassistant.ui.theme.attr.UnselectedIconAttr;
import com.iflytek.statssdk.StatsAgent;
import com.iflytek.ys.common.bluetooth.BluetoothHelper;
import com.iflytek.ys.common.monitor.AppConfigProvider;
import com.iflytek.ys.common.monitor.CommonInitializer;
import com.iflytek.ys.common.trace.TraceLog;
import com.iflytek.ys.common.skin.manager.impl.SkinManager;
import com.iflytek.ys.core.settings.SettingsManager;
import com.iflytek.ys.core.task.TaskDispatcher;
import com.iflytek.ys.core.thread.ThreadHandler;
import com.iflytek.ys.core.thread.ThreadType;
import com.iflytek.ys.core.util.json.JsonUtils;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.toolkit.ToolkitInitializer;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;

final class AppLoader extends ThreadHandler
{
  /**
   * Weak so this handler does not keep AppStarter alive, which is why every entry point checks for
   * null first.
   */
  private WeakReference<AppStarter> appRef;

  AppLoader(AppStarter paramAppStarter)
  {
    // Passes APP_LOAD_THREAD to the ThreadHandler superclass as this handler's thread type.
    super(ThreadType.APP_LOAD_THREAD);
    this.appRef = new WeakReference<>(paramAppStarter);
  }

  @Override
  protected final void onHandleMessage(Message paramMessage)
  {
    AppStarter localAppStarter = this.appRef.get();
    // Without a starter or context nothing can be initialized, so the message is dropped.
    if ((localAppStarter == null) || (localAppStarter.context == null))
      return;
    switch (paramMessage.what)
    {
    // Matches the what value AppStarter.init sends after 2000 ms; any other value falls to default
    // and is ignored.
    case 2:
      // low priority initialization, posted with a delay by AppStarter
      Logger.debug("AppLoader", "MSG_LOW_PRIORITY");
      Context localContext = localAppStarter.context;
      TraceLog.info("AppLoader", "executeLowImpl start");
      CommonUiInitializer.init();
      // Database setup runs here, in the delayed phase, not during executeHighImpl.
      DbInitializer.init(localContext);
      CopyReadSettingSync.syncSettings();
      SpeakerRepository.getInstance().refreshCache();
      ThemeManager.getInstance().init();
      FontSizeManager.getInstance().applyScale();
      TraceLog.info("AppLoader", "executeLowImpl end");
      break;
    default:
      break;
    }
  }

  public final void executeHighImpl()
  {
    AppStarter localAppStarter = this.appRef.get();
    if ((localAppStarter == null) || (localAppStarter.context == null))
      return;
    Context localContext = localAppStarter.context;
    TraceLog.info("AppLoader", "executeHighImpl start");
    // The same debug flag drives both StatsAgent debug mode and its logging, so they stay in step.
    boolean bool = Logger.isDebug();
    StatsAgent.setDebugMode(bool);
    StatsAgent.setLogEnabled(bool);
    Logger.debug("AppLoader", new StringBuilder("onCreate() data statistics ").append(Logger.isDebug() ? "is" : "isn't").append(" debug mode").toString());
    DataStatisticsHelper.init(localContext);
    CommonInitializer.init(localContext);
    ToolkitInitializer.init(localContext);
    // Runs after ToolkitInitializer.init so the config is applied to an initialized toolkit.
    ToolkitInitializer.setConfig(AppConfigProvider.getConfig());
    // One-time step for a speaker stored under the offline voice key: a missing key means nothing
    // to do. Otherwise the stored JSON is parsed into a SpeakerInfo and saved only if
    // OfflineManager reports it needs an update.
    if (!SettingsManager.getSettings("FLYSETTING").contains("com.iflytek.readassistant.bookreader.SETTING_KEY_OFFLINE_VOICE"))
    {
      Logger.debug("OfflineUpdateHelper", "update()| not need update");
    }
    else
    {
      Logger.debug("OfflineUpdateHelper", "update()");
      SpeakerInfo localSpeakerInfo = JsonUtils.parseObject(SettingsManager.getSettings("FLYSETTING").getString("com.iflytek.readassistant.bookreader.SETTING_KEY_OFFLINE_VOICE"), SpeakerInfo.class);
      if (OfflineManager.needUpdate(localSpeakerInfo))
      {
        SpeakerManager.getInstance();
        SpeakerManager.saveSpeaker(localSpeakerInfo);
      }
      // The key is removed whether or not an update was needed, so the next startup takes the
      // no-update branch.
      SettingsManager.getSettings("FLYSETTING").remove("com.iflytek.readassistant.bookreader.SETTING_KEY_OFFLINE_VOICE");
    }
    // Called after the offline voice step above has finished.
    SpeakerRepository.getInstance().loadSpeakers();
    UMengStatsHelper localUMengStatsHelper = UMengStatsHelper.getInstance();
    Logger.debug("UMengStatsHelper", "init()");
    // A failure to change UMeng's crash catching is only logged, so startup goes on.
    try
    {
      MobclickAgent.setCatchUncaughtExceptions(false);
    }
    catch (Exception localException)
    {
      Logger.warn("UMengStatsHelper", "init() failed", localException);
    }
    // UMengStatsHelper receives APP bus events from here on.
    EventBusManager.registerSafe(localUMengStatsHelper, EventBusType.APP);
    // The listener keeps a reference to this loader.
    TaskDispatcher.getInstance().dispatch(new LoaderListener(this));
    // These bare getInstance calls exist only to create each singleton now; their results are
    // discarded.
    NoticeShowHelper.getInstance();
    PlayListCacheManager.getInstance();
    SpeechDocumentHelper.init();
    SyncHelper.getInstance();
    DocumentListController.getInstance().init();
    NovelListController.getInstance().init();
    // Memory cache setup needs an Application, so any other context type skips it.
    if (localContext instanceof Application)
      MemoryCacheManager.init((Application)localContext);
    // Builder chain: sets the app id and the stored uid, then starts fetching with the context.
    ConfigFetcher.getInstance().setAppId("YOUR_APP_ID").setUid(UidStore.getInstance().getUid()).start(localContext);
    // Synthesizer settings live in AppStarter.initSynthesizer.
    AppStarter.initSynthesizer(localContext);
    BluetoothHelper.init(localContext);
    // Uses the context stored by ReadAssistantApp for AuthInfo, while install itself takes the
    // local context.
    WbSdk.install(localContext, new AuthInfo(ReadAssistantApp.getAppContext(), "YOUR_WEIBO_APP_KEY", "http://www.redirect.example", "statuses_to_me_read"));
    // Every setter must run before build, because PassportSdk.init receives only the built config.
    PassportConfigBuilder localPassportConfigBuilder = new PassportConfigBuilder();
    localPassportConfigBuilder.setAppId("YOUR_PASSPORT_APP_ID");
    localPassportConfigBuilder.setChannelId("YOUR_APP_ID");
    localPassportConfigBuilder.setDebug(AppConfig.debugEnabled);
    localPassportConfigBuilder.setQqAppId("YOUR_QQ_APP_ID");
    localPassportConfigBuilder.setWechatAppId("YOUR_WECHAT_APP_ID");
    localPassportConfigBuilder.setWeiboAppKey("YOUR_WEIBO_APP_KEY");
    localPassportConfigBuilder.setRedirectUrl("http://www.redirect.example");
    PassportSdk.init(localContext, localPassportConfigBuilder.build());
    // Read again here, after the Passport SDK is initialized, so setUid below applies to it.
    String uid = UidStore.getInstance().getUid();
    // A non-empty uid is pushed to Passport; an empty one causes UidStore to be cleared.
    if (!StringUtils.isEmpty((CharSequence)uid))
    {
      PassportSdk.setUid(uid);
      // The alias is bound only when push already has a device token; with no token the binding is
      // skipped for this startup.
      if (!TextUtils.isEmpty(PushController.getInstance(localContext).getDeviceToken()))
      {
        Logger.debug("AppLoader", "executeHighImpl() add alias uid to umeng");
        PushController.getInstance(localContext).getPushConfig().addAlias(uid, "haitunvoice_android_uid", new UmengAliasCallback(this));
      }
    }
    else
    {
      UidStore.getInstance().clear();
    }
    // Without a logged-in user the article source is left unset.
    UserInfo localUserInfo = UserSessionAccess.getSession().getUserInfo();
    if (localUserInfo != null)
      DataStatisticsHelper.setArticleSource(localUserInfo);
    SubscribeManager.getInstance().requestSubscribeList();
    BroadcastStatHelper.getInstance();
    BroadcastDurationHelper.getInstance();
    // SpeechEventHandler listens on the SPEECH bus.
    EventBusManager.registerSafe(SpeechEventHandler.getInstance(), EventBusType.SPEECH);
    BroadcastInterruptCollectHelper.getInstance();
    // CategorySelector is registered on two buses, DOCUMENT_LIST and CATEGORY.
    EventBusManager.registerSafe(CategorySelector.getInstance(), EventBusType.DOCUMENT_LIST, EventBusType.CATEGORY);
    // SkinManager is initialized before any registerAttr call; each call maps a layout attribute
    // name to the object that applies it on a skin change.
    SkinManager.getInstance().init(localContext);
    SkinManager.getInstance().registerAttr("stateTextColor", new StateTextColorAttr());
    SkinManager.getInstance().registerAttr("selectedIcon", new SelectedIconAttr());
    SkinManager.getInstance().registerAttr("unselectedIcon", new UnselectedIconAttr());
    SkinManager.getInstance().registerAttr("commonNavigatorChange", new CommonNavigatorAttr());
    SkinManager.getInstance().registerAttr("labelNormalColor", new LabelNormalColorAttr());
    SkinManager.getInstance().registerAttr("labelSelectedColor", new LabelSelectedColorAttr());
    SkinManager.getInstance().registerAttr("linePageIndicatorColor", new LinePageIndicatorColorAttr());
    SkinManager.getInstance().registerAttr("linearItemDecoration", new LinearItemDecorationAttr());
    SkinManager.getInstance().registerAttr("bannerIndicatorColor", new BannerIndicatorColorAttr());
    SkinManager.getInstance().registerAttr("textHighlight", new TextHighlightAttr());
    // The startup route module is initialized last, after all setup above.
    ModuleFactory.getModule(StartupRoute.class).init();
    TraceLog.info("AppLoader", "executeHighImpl end");
  }
}
