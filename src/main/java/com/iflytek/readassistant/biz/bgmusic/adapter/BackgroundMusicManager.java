/*
 * Owns the background-music list and the background-music settings stored in the "FLYSETTING"
 * settings. The list is cached in musicInfoList and filled lazily from saved JSON, or else from a
 * built-in set of eight entries. MusicListResultCallback and BackgroundMusicDownloadListener
 * replace the cache by writing the field directly. The chosen track id lives only in settings.
 * getMusicList uses each entry's downloaded flag as the selection mark and falls back to the first
 * entry. requestMusicList starts the UID, request and parse chain. downloadMusic hands one track
 * to a new BgMusicDownloadManager. The id "-1" means music is off.
 */
package com.iflytek.readassistant.biz.bgmusic.adapter;

import com.iflytek.readassistant.biz.bgmusic.model.BgMusicPlayRoute;
import com.iflytek.readassistant.biz.bgmusic.model.BgMusicSettingsRoute;
import com.iflytek.readassistant.business.eventbus.EventBusManager;
import com.iflytek.readassistant.business.eventbus.EventBusType;
import com.iflytek.readassistant.business.uid.UidJudger;
import com.iflytek.readassistant.dependency.model.MusicInfo;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.settings.SettingsManager;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.json.JsonUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

public class BackgroundMusicManager {

    /**
     * volatile so the double-checked locking in getInstance never hands another thread a partly
     * built manager.
     */
    private static volatile BackgroundMusicManager instance;

    /**
     * 背景音乐列表
     */
    List<MusicInfo> musicInfoList;

    private List<MusicInfo> pendingMusicList = new ArrayList<>();

    /**
     * 获取背景音乐列表结果回调
     */
    private ResultCallback<List<MusicInfo>> resultCallback =
            new MusicListResultCallback(this);

    /**
     * 背景音乐下载监听
     */
    private MusicDownloadListener downloadListener = new BackgroundMusicDownloadListener(this);

    public static BackgroundMusicManager getInstance() {
        if (instance == null) {
            synchronized (BackgroundMusicManager.class) {
                if (instance == null) {
                    instance = new BackgroundMusicManager();
                }
            }
        }
        return instance;
    }

    /**
     * Reads the stored id; when nothing is stored the default "-1" makes this false.
     */
    public static boolean isMusicEnabled() {
        String enabledMusicId = getChosenMusicId();
        return !"-1".equals(enabledMusicId);
    }

    /**
     * True only for exactly "-1"; null, empty or any other id gives false.
     */
    public static boolean isDisabledMusicId(String musicId) {
        return !StringUtils.isEmpty(musicId) && "-1".equals(musicId);
    }

    /**
     * Returns copies of the cached entries with exactly the chosen entry marked. As a side effect
     * it can fill the cache and store a new chosen id.
     */
    public final List<MusicInfo> getMusicList() {
        // 如果内存中没有缓存列表，则尝试从持久层获取
        if (CollectionUtils.isEmpty(musicInfoList)) {
            musicInfoList = getMusicInfoListFromSettings();
            // The built-in list is never empty, so after this step the list holds at least one
            // entry.
            if (CollectionUtils.isEmpty(musicInfoList)) {
                musicInfoList = getLocalMusicList();
            }
        }

        // 标记当前选中的音乐
        boolean hasMusicChecked = false;
        for (MusicInfo musicInfo : musicInfoList) {
            if (musicInfo != null) {
                String musicId = musicInfo.getMusicId();
                // getChosenMusicId is read from settings on every pass of the loop. Each non-null
                // entry's flag is reset, so stale marks from an earlier choice are cleared.
                if (!StringUtils.isEmpty(musicId) && musicId.equals(getChosenMusicId())) {
                    musicInfo.setDownloaded(true);
                    hasMusicChecked = true;
                } else {
                    musicInfo.setDownloaded(false);
                }
            }
        }

        // 如果没有选中的音乐，则选中第一首
        if (!hasMusicChecked) {
            // Fallback when the stored id matches nothing. For example, a stored "9" against the
            // built-in list marks index 0, the "-1" entry, and stores "-1", which turns music off.
            // setChosenMusicId calls back into getMusicList; for an entry with a non-empty id, the
            // nested pass finds it and stops there.
            MusicInfo musicInfo = musicInfoList.get(0);
            if (musicInfo != null) {
                musicInfo.setDownloaded(true);
                setChosenMusicId(musicInfo.getMusicId());
            }
        }

        // 返回列表的副本
        List<MusicInfo> resultList = new ArrayList<>();
        // Callers get each entry's copy(), so flag or path changes they make do not reach the
        // cache, while the cache keeps the marks set above.
        for (MusicInfo cacheItem : musicInfoList) {
            resultList.add(cacheItem.copy());
        }
        return resultList;
    }

    public static String getChosenMusicId() {
        SettingsManager userSettings = SettingsManager.getSettings("FLYSETTING");
        // Default "-1", so with no stored choice music is off.
        return userSettings.getString("KEY_BACKGROUND_MUSIC_ID_CHOOSE", "-1");
    }

    public final void setChosenMusicId(String musicId) {
        SettingsManager userSettings = SettingsManager.getSettings("FLYSETTING");
        userSettings.putString("KEY_BACKGROUND_MUSIC_ID_CHOOSE", musicId);
        // 发送消息通知音乐已切换
        getMusicList();
        EventBusManager.getBus(EventBusType.SETTING).post(new BgMusicSettingsRoute());
    }

    /**
     * 查询背景音乐列表，更新缓存
     */
    public final void requestMusicList() {
        MusicListRequestHelper helper = new MusicListRequestHelper();
        ResultCallback<List<MusicInfo>> callback = resultCallback;
        Logger.d("GetBgMusicRequestHelper", "sendRequest()");
        // The chain runs UidJudger, then MusicUidCallback sends the request, then
        // MusicListResponseHandler parses it, then resultCallback updates the cache. A UID failure
        // reaches resultCallback as error "300004".
        UidJudger.judgeUid(new MusicUidCallback(helper, callback));
    }

    /**
     * 下载背景音乐
     *
     * @param musicInfo 背景音乐信息
     */
    public final void downloadMusic(MusicInfo musicInfo) {
        if (musicInfo != null) {
            // Each call gets its own download manager, while every download reports to the one
            // shared downloadListener.
            BgMusicDownloadManager downloadManager = new BgMusicDownloadManager();
            downloadManager.startDownload(musicInfo, downloadListener);
        }
    }

    /**
     * 从SharedPreference中获取BgMusicInfo列表
     *
     * @return BgMusicInfoList BgMusicInfo列表
     */
    private static List<MusicInfo> getMusicInfoListFromSettings() {
        List<MusicInfo> infoList = null;

        SettingsManager userSettings = SettingsManager.getSettings("FLYSETTING");
        // Read without a default; a missing or unparsable value yields a null or empty list, which
        // getMusicList treats as nothing saved.
        String bgMusicListJson = userSettings.getString("KEY_BACKGROUND_MUSIC_INFO_LIST");
        infoList = JsonUtils.parseList(bgMusicListJson, MusicInfo.class);

        return infoList;
    }

    private static List<MusicInfo> getLocalMusicList() {
        // Eight entries: the "-1" off entry first, then ids "1" to "7" with paths under "music/",
        // all marked local.
        MusicInfo miNone = createNoneMusicInfo();

        MusicInfo miJoyPlay = new MusicInfo();
        miJoyPlay.setMusicId("1");
        miJoyPlay.setName("情感：欢快");
        miJoyPlay.setPath("music/ganqin_huankuai.mp3");
        miJoyPlay.setLocal(true);

        MusicInfo miSadPlay = new MusicInfo();
        miSadPlay.setMusicId("2");
        miSadPlay.setName("情感：伤感");
        miSadPlay.setPath("music/ganqin_shuhuan.mp3");
        miSadPlay.setLocal(true);

        MusicInfo miCityEmotion = new MusicInfo();
        miCityEmotion.setMusicId("3");
        miCityEmotion.setName("小说：都市情感");
        miCityEmotion.setPath("music/xiaoshuo_dushiqingan.mp3");
        miCityEmotion.setLocal(true);

        MusicInfo miAncientEmotion = new MusicInfo();
        miAncientEmotion.setMusicId("4");
        miAncientEmotion.setName("小说：古代言情");
        miAncientEmotion.setPath("music/xiaoshuo_gudaiyanqin.mp3");
        miAncientEmotion.setLocal(true);

        MusicInfo miTense = new MusicInfo();
        miTense.setMusicId("5");
        miTense.setName("小说：悬疑惊悚");
        miTense.setPath("music/xiaoshuo_jinsong.mp3");
        miTense.setLocal(true);

        MusicInfo miTempoNews = new MusicInfo();
        miTempoNews.setMusicId("6");
        miTempoNews.setName("资讯：跳跃鼓点");
        miTempoNews.setPath("music/xinwen_tiaoygd.mp3");
        miTempoNews.setLocal(true);

        MusicInfo miRhythmic = new MusicInfo();
        miRhythmic.setMusicId("7");
        miRhythmic.setName("资讯：休闲律动");
        miRhythmic.setPath("music/xinwen_xiuxian.mp3");
        miRhythmic.setLocal(true);

        List<MusicInfo> localMusicInfoList = new ArrayList<>();
        localMusicInfoList.add(miNone);
        localMusicInfoList.add(miJoyPlay);
        localMusicInfoList.add(miSadPlay);
        localMusicInfoList.add(miCityEmotion);
        localMusicInfoList.add(miAncientEmotion);
        localMusicInfoList.add(miTense);
        localMusicInfoList.add(miTempoNews);
        localMusicInfoList.add(miRhythmic);

        return localMusicInfoList;
    }

    public static void setMusicVolume(float volume) {
        SettingsManager userSettings = SettingsManager.getSettings("FLYSETTING");
        // Stored as given with no range check, then BgMusicPlayRoute is posted on the SETTING bus.
        userSettings.putFloat("KEY_BACKGROUND_MUSIC_VOLUME", volume);
        EventBusManager.getBus(EventBusType.SETTING).post(new BgMusicPlayRoute());
    }

    public static float getMusicVolume() {
        SettingsManager userSettings = SettingsManager.getSettings("FLYSETTING");
        // 0.75 until a volume has been stored.
        return userSettings.getFloat("KEY_BACKGROUND_MUSIC_VOLUME", 0.75f);
    }

    public static boolean isShowMusicHint() {
        SettingsManager userSettings = SettingsManager.getSettings("FLYSETTING");
        // True until dismissMusicHint stores false; nothing here sets it back to true.
        return userSettings.getBoolean("KEY_IS_SHOW_BACKGROUND_MUSIC_HINT", true);
    }

    public static void dismissMusicHint() {
        SettingsManager userSettings = SettingsManager.getSettings("FLYSETTING");
        userSettings.putBoolean("KEY_IS_SHOW_BACKGROUND_MUSIC_HINT", false);
    }

    /**
     * The off entry has id "-1" and no path. Both list updaters put it first when the list does
     * not already start with "-1".
     */
    static MusicInfo createNoneMusicInfo() {
        MusicInfo miNone = new MusicInfo();
        miNone.setMusicId("-1");
        miNone.setName("不开启");
        miNone.setLocal(true);
        return miNone;
    }

    /**
     * Returns the first marked copy from getMusicList, not the cached object. Because getMusicList
     * marks an entry whenever it can, null comes back only when no entry carries the mark.
     */
    public final MusicInfo getSelectedMusic() {
        MusicInfo music = null;
        for (MusicInfo musicInfo : getMusicList()) {
            if (musicInfo != null && musicInfo.isDownloaded()) {
                music = musicInfo;
                break;
            }
        }
        return music;
    }
}
