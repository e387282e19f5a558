/*
 * Hosts the full-screen playback page: a ViewPager of content pages with an indicator, a seek bar
 * with current and total time, and buttons for previous/next, play/pause, seeking, play list, play
 * mode, background music, source and sharing. Button taps go through onClick to the shared
 * DocumentBroadcastControllerImpl. Playback state comes back through the SpeechListener setters.
 * onCreate hands the activity to that controller via updateView, and finish and onDestroy detach
 * it with removeViewListener. Small helper classes in this package handle the seek bar, the
 * fling-to-close gesture, the play-mode menu result and the asynchronous article fetch, reading
 * the package-visible fields declared here. Play-mode changes also arrive over the BROADCAST event
 * bus between onCreate and onDestroy.
 */
package com.iflytek.readassistant.ui.speech.broadcast.broadcast.ui.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.iflytek.readassistant.biz.article.helper.ArticleUrlHelper;
import com.iflytek.readassistant.biz.bgmusic.adapter.BackgroundMusicManager;
import com.iflytek.readassistant.biz.listenfavorite.model.sync.request.GetListenItemContentRequestHelper;
import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.base.navigation.ActivityNavigator;
import com.iflytek.readassistant.business.data.metadata.ItemConverter;
import com.iflytek.readassistant.business.data.metadata.MetaDataUpdateHelper;
import com.iflytek.readassistant.business.data.metadata.MetaDataUtils;
import com.iflytek.readassistant.business.data.model.DocumentItem;
import com.iflytek.readassistant.business.data.model.MetaData;
import com.iflytek.readassistant.business.data.model.PlayListItem;
import com.iflytek.readassistant.business.document.DocumentListController;
import com.iflytek.readassistant.business.eventbus.EventBusManager;
import com.iflytek.readassistant.business.eventbus.EventBusType;
import com.iflytek.readassistant.business.speech.document.DocumentBroadcastControllerImpl;
import com.iflytek.readassistant.business.speech.document.SpeechListener;
import com.iflytek.readassistant.business.speech.document.broadcastmode.BroadcastModeChangedEvent;
import com.iflytek.readassistant.business.speech.document.broadcastmode.BroadcastModeManager;
import com.iflytek.readassistant.business.speech.document.readable.CommonReadable;
import com.iflytek.readassistant.business.speech.document.readable.OnlineReadable;
import com.iflytek.readassistant.business.speech.document.readable.Readable;
import com.iflytek.readassistant.dependency.convert.SourceTypeUtils;
import com.iflytek.readassistant.dependency.model.ArticleInfo;
import com.iflytek.readassistant.dependency.model.ArticleSource;
import com.iflytek.readassistant.dependency.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.route.ModuleFactory;
import com.iflytek.readassistant.route.bgmusic.BgMusicRoute;
import com.iflytek.readassistant.route.share.ShareRoute;
import com.iflytek.readassistant.route.share.config.ShareMode;
import com.iflytek.readassistant.ui.browser.BrowserData;
import com.iflytek.readassistant.ui.browser.BrowserFlag;
import com.iflytek.readassistant.ui.browser.PlayListManager;
import com.iflytek.readassistant.ui.common.BaseActivity;
import com.iflytek.readassistant.ui.feature.FeatureManager;
import com.iflytek.readassistant.ui.feature.FeatureType;
import com.iflytek.readassistant.ui.dialog.LoadingDialog;
import com.iflytek.readassistant.ui.main.article.util.ArticleViewUtils;
import com.iflytek.readassistant.ui.speech.broadcast.broadcast.pager.BroadcastPagerAdapter;
import com.iflytek.readassistant.ui.speech.broadcast.broadcast.ui.customview.ProgressSeekBarWrapper;
import com.iflytek.readassistant.ui.speech.broadcast.broadcast.ui.customview.ProgressBarConfig;
import com.iflytek.readassistant.ui.speech.broadcast.broadcast.ui.settings.PlayModeMenu;
import com.iflytek.readassistant.ui.speech.broadcast.chapter.ChapterListDialog;
import com.iflytek.ys.core.settings.SettingsManager;
import com.iflytek.ys.core.util.common.DateUtils;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.system.ScreenUtils;
import com.iflytek.ys.core.util.toast.ToastUtils;

import java.util.HashMap;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

/**
 * Implements View.OnClickListener for every button wired in onCreate, and SpeechListener for state
 * pushed by the playback controller. The helper classes in this package read the package-private
 * fields playbackManager, progressCurrentText, progressBarArea and contentViewPager, so renaming
 * or hiding them breaks those helpers.
 */
public class BroadcastActivity extends BaseActivity implements View.OnClickListener, SpeechListener {
    /**
     * Process-wide controller shared with ProgressChangeListener. The buttons send their commands
     * to it, and its current readable decides which source, share and play-mode buttons are
     * enabled.
     */
    DocumentBroadcastControllerImpl playbackManager = DocumentBroadcastControllerImpl
            .getInstance();

    /**
     * 返回键是否启用
     */
    @Override
    protected final boolean isBackKeyEnabled() {
        return true;
    }

    /**
     * 状态栏是否隐藏
     */
    @Override
    protected final boolean isStatusBarHidden() {
        return false;
    }

    /**
     * 下滑关闭页面的手势监听，在 dispatchTouchEvent 中分发整个页面的触摸事件
     */
    private GestureDetector gestureDetector;

    //region 底部内容页控件
    /**
     * 当前播放进度的内容展示控件
     */
    TextView progressCurrentText;

    /**
     * 底部进度条区域
     */
    ProgressSeekBarWrapper progressBarArea;

    /**
     * 播放进度拖动条
     */
    private SeekBar progressSeekBar;

    /**
     * 底部控制区域
     */
    private View controlArea;

    /**
     * 返回上一页按钮
     */
    private View backButton;

    /**
     * 播放列表按钮
     */
    private View listButton;

    /**
     * 上一条按钮
     */
    private View prevButton;

    /**
     * 播放/暂停按钮
     */
    private View playOrPauseButton;

    /**
     * 下一条按钮
     */
    private View nextButton;

    /**
     * 分享按钮
     */
    private View shareButton;

    /**
     * 原文按钮
     */
    private View sourceButton;

    /**
     * 缓冲提示图标
     */
    private ImageView bufferHintView;

    /**
     * 播放模式控件
     */
    private View playModeButton;

    /**
     * 播放模式文字控件
     */
    private TextView playModeText;

    /**
     * 播放模式小图标
     */
    private ImageView playModeFlag;

    /**
     * 播放总时长控件
     */
    private TextView totalDurationText;

    /**
     * 播放当前时长控件
     */
    private TextView currentDurationText;

    /**
     * 快退
     */
    private View backwardButton;

    /**
     * 快进
     */
    private View forwardButton;

    /**
     * 背景音乐按钮
     */
    private View backgroundMusicButton;

    /**
     * 背景音乐按钮的提示
     */
    private View backgroundMusicHint;

    /**
     * 歌词页指引 文字部分
     */
    View lyricGuideTextPart;

    /**
     * 歌词页指引 图片部分
     */
    View lyricGuidePic;
    //endregion

    //region 上层内容页控件

    /**
     * viewpager 容器
     */
    ViewPager contentViewPager;

    /**
     * viewpager滑动监听
     */
    private OnPageChangeListener pageChangeListener = new PageChangeListener(this);
    //endregion

    /**
     * 文章正文的远程请求
     */
    private GetListenItemContentRequestHelper contentSyncTask;

    /**
     * At most one loading dialog is referenced here. A new content request dismisses any earlier
     * one first, and dismissLoadingDialog clears the reference so repeated dismissals do nothing.
     */
    private LoadingDialog loadingDialog;

    /**
     * Bound to contentViewPager in onCreate, so its selection follows page swipes without extra
     * listener code.
     */
    private MagicIndicator magicIndicator;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch on the page goes to the gesture detector before normal dispatch, so the
        // downward fling still closes the page when a child view consumes the touch. The
        // detector's result is ignored, and super decides what is consumed.
        gestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ra_activity_broadcast);

        contentViewPager = (ViewPager) findViewById(R.id.content_view_pager);
        /* 设置pager适配器 */
        contentViewPager.setAdapter(new BroadcastPagerAdapter(getSupportFragmentManager()));
        contentViewPager.addOnPageChangeListener(pageChangeListener);

        prevButton = findViewById(R.id.prev_btn);
        listButton = findViewById(R.id.list_btn);
        nextButton = findViewById(R.id.next_btn);
        playOrPauseButton = findViewById(R.id.play_or_pause_btn);
        backButton = findViewById(R.id.back_btn);
        shareButton = findViewById(R.id.share_btn);
        sourceButton = findViewById(R.id.source_btn);
        backgroundMusicButton = findViewById(R.id.background_music_btn);
        backgroundMusicHint = findViewById(R.id.background_music_hint);
        bufferHintView = (ImageView) findViewById(R.id.broadcast_buffer_hint);
        playModeButton = findViewById(R.id.play_mode_btn);
        playModeFlag = (ImageView) findViewById(R.id.play_mode_flag);
        playModeText = (TextView) findViewById(R.id.play_mode_text);

        /* 底部滚动标签 */
        magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);

        /* 底部进度播放控制条 */
        progressBarArea = (ProgressSeekBarWrapper) findViewById(R.id.progress_bar_area);
        progressSeekBar = (SeekBar) findViewById(R.id.progress_seek_bar);
        progressCurrentText = (TextView) findViewById(R.id.progress_bar_current_textview);

        /* control area */
        controlArea = findViewById(R.id.control_area);
        totalDurationText = (TextView) findViewById(R.id.total_duration);
        currentDurationText = (TextView) findViewById(R.id.current_duration);
        backwardButton = findViewById(R.id.backward_btn);
        forwardButton = findViewById(R.id.forward_btn);

        /* 歌词页指引 */
        lyricGuideTextPart = findViewById(R.id.lyric_page_guide_part);
        lyricGuidePic = findViewById(R.id.lyric_page_guide_pic);

        prevButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        listButton.setOnClickListener(this);
        playModeButton.setOnClickListener(this);
        playOrPauseButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        sourceButton.setOnClickListener(this);
        backgroundMusicButton.setOnClickListener(this);

        backwardButton.setOnClickListener(this);
        forwardButton.setOnClickListener(this);

        // The background-music hint shows only while the manager still reports it. Tapping the
        // music button clears it through the manager and hides it here.
        backgroundMusicHint
                .setVisibility(BackgroundMusicManager.getInstance().isShowMusicHint() ? View.VISIBLE
                        : View.GONE);

        // Configures the indicator's navigator, then binds the indicator to the pager so page
        // changes move the selection.
        ProgressBarConfig navigatorAdapter = new ProgressBarConfig(this);
        navigatorAdapter.setIndicatorType(2);
        navigatorAdapter.setSelectedColor(R.color.ra_color_main);
        navigatorAdapter.setUnselectedColor(R.color.color_white_bg);
        magicIndicator.setNavigator(navigatorAdapter);
        ViewPagerHelper.bind(magicIndicator, contentViewPager);

        // Posted rather than run now because the runnable reads progressBarArea.getHeight(). That
        // height is only measured after the first layout pass and would read 0 inline.
        progressBarArea.post(new SeekBarOffsetRunnable(this));

        // Drag positions are shown in progressCurrentText and sent to the controller only when the
        // drag ends.
        progressSeekBar.setOnSeekBarChangeListener(new ProgressChangeListener(this));

        /* 歌词页指引具体初始化 */
        if (SettingsManager.getSettings("FLYSETTING").getBoolean(
                "com.iflytek.readassistant.bookreader.KEY_SHOW_LYRIC_PAGE_GUIDE", true)) {
            // The guide flag defaults to true when unset, so with no stored value the text part
            // shows and the picture animation starts. When the flag is false, only the text part
            // is hidden, and the picture keeps its layout visibility.
            lyricGuideTextPart.setVisibility(View.VISIBLE);
            Animation textAnim = AnimationUtils.loadAnimation(this, R.anim.ra_lyric_page_guide);
            lyricGuidePic.startAnimation(textAnim);
        } else {
            lyricGuideTextPart.setVisibility(View.GONE);
        }


        // The mode label and icon are drawn from BroadcastModeManager first. Then the controller
        // is given this activity so its SpeechListener callbacks can fill in title, progress and
        // buttons.
        refreshPlayModeUi();
        /* 播放内容的更新 */
        playbackManager.updateView(this);
        DataStatisticsHelper.recordOpEvent("FT06005");

        // Subscribes onEventMainThread to the BROADCAST bus; it is paired with unregisterSafe in
        // onDestroy.
        EventBusManager.registerSafe(this, EventBusType.BROADCAST);
        // Created last in onCreate; dispatchTouchEvent uses it for every touch from then on.
        gestureDetector = new GestureDetector(this, new FlingGestureListener(this));
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id, and ids not listed do nothing. Each branch records its own
        // statistics event, some before and some after the controller call.
        switch (v.getId()) {
            // activity关闭，相当于cancel
            case R.id.back_btn:
                finish();
                break;
            case R.id.backward_btn:
                playbackManager.seekBackward();
                DataStatisticsHelper.recordOpEvent("FT06025");
                break;
            case R.id.prev_btn:
                DataStatisticsHelper.recordOpEvent("FT06012");
                playbackManager.prev();
                break;
            case R.id.play_or_pause_btn: {
                HashMap<String, String> params = new HashMap<String, String>();
                // The state is read before togglePlayPause, so "1" marks a tap made while playing
                // and "0" a tap made while not playing.
                if (playbackManager.isPlaying()) {
                    params.put("d_state", "1");
                } else {
                    params.put("d_state", "0");
                }
                DataStatisticsHelper.recordOpEvent("FT06014", params);
                playbackManager.togglePlayPause();
                break;
            }
            case R.id.next_btn:
                DataStatisticsHelper.recordOpEvent("FT06013");
                playbackManager.next();
                break;
            case R.id.forward_btn:
                playbackManager.seekForward();
                DataStatisticsHelper.recordOpEvent("FT06024");
                break;
            case R.id.list_btn:
                DataStatisticsHelper.recordOpEvent("FT06010");
                new ChapterListDialog(this).show();
                break;
            case R.id.play_mode_btn: {
                // The menu reports a choice through PlayModeCallback, which redraws the mode
                // controls; a BroadcastModeChangedEvent can also redraw them.
                PlayModeMenu playModeDialog = new PlayModeMenu(this);
                playModeDialog.setListener(new PlayModeCallback(this));
                playModeDialog.show();
                DataStatisticsHelper.recordOpEvent("FT06027");
                break;
            }
            case R.id.background_music_btn:
                ModuleFactory.getModule(BgMusicRoute.class)
                        .showBgMusicDialog(this);
                // The hint is cleared only while it is still showing, so the manager is told once
                // per visible hint.
                if (backgroundMusicHint.getVisibility() == View.VISIBLE) {
                    BackgroundMusicManager.getInstance().dismissMusicHint();
                    backgroundMusicHint.setVisibility(View.GONE);
                }

                DataStatisticsHelper.recordOpEvent("FT06032");
                break;
            case R.id.source_btn: {
                DataStatisticsHelper.recordOpEvent("FT06028");
                // The play list manager gets the controller's readables and current index before
                // any check, so it is updated even when this branch ends in an error message.
                PlayListManager.getInstance().setDocuments(playbackManager.getReadables());
                PlayListManager.getInstance().setIndex(playbackManager.getCurrentIndex());
                // 显示原文
                Readable currentReadable = playbackManager.getCurrentReadable();
                // Four outcomes follow. No current readable shows an error. An online readable
                // opens its content URL. An item unknown to the document list opens a browser
                // built from its metadata. A known document either opens directly or first has its
                // content fetched.
                if (null == currentReadable) {
                    showError("播放条目不存在");
                    return;
                }
                // 在线阅读的文章打开原文链接
                if (currentReadable instanceof OnlineReadable) {
                    // Online articles open their content URL in the browser, and this page then
                    // closes.
                    ActivityNavigator.startActivity(
                            this,
                            BrowserData
                                    .create()
                                    .hideTitle()
                                    .setTitle(currentReadable.getTitle())
                                    .setUrl(
                                            ((OnlineReadable) currentReadable).getArticle()
                                                    .getContentUrl()));
                    DataStatisticsHelper.recordOpEvent("FT14008");
                    finish();
                    return;
                }
                PlayListItem item = currentReadable.getDataItem();
                // Without a data item there is nothing to open, and the else branch shows "暂无原文".
                if (null != item) {
                    String itemId = item.getOriginId();
                    ArticleSource source = item.getSource();
                    DocumentItem document = DocumentListController.getInstance().findById(itemId);
                    // Items missing from the local document list open from their metadata. Each
                    // optional field falls back to null when no ArticleInfo can be extracted, and
                    // resultFrom falls back to 4.
                    if (document == null) {
                        MetaData metaData = item.getMetaData();
                        ArticleInfo appParam = MetaDataUtils.extractArticleInfo(metaData);
                        ActivityNavigator.startActivity(
                                this,
                                BrowserData
                                        .create()
                                        .setId(
                                                (null != appParam ? appParam.getArticleId() : null))
                                        .setAddToDocFlag(
                                                ItemConverter
                                                        .isItemEnabled(MetaDataUtils
                                                                .extractArticleInfo(metaData))
                                                        ? BrowserFlag.FLAG_SHOW_WITH_ACTION
                                                        : BrowserFlag.FLAG_NOT_SHOW)
                                        .setContent(
                                                MetaDataUpdateHelper.getInstance().getContent(
                                                        metaData.getOriginId()))
                                        .hideTitle().setSource(source)
                                        .setSubscribeName(
                                                (null != appParam ? appParam.getSubscribeInfoName() : null))
                                        .setSourceName(
                                                (null != appParam ? appParam.getSourceUrl() : null))
                                        .setSourcePage(
                                                (null != appParam ? appParam.getSourcePage() : null))
                                        .setResultFrom(
                                                (null != appParam ? appParam.getResultFrom() : 4))
                                        .setTitle(metaData.getTitle())
                                        .setUrl((ArticleUrlHelper.getUrl(metaData)))
                                        .setImageUrl(ArticleViewUtils.getFirstTagName(appParam))
                                        .setLargeImageDataList(
                                                (null != appParam ? appParam.getLargeImageList()
                                                        : null)));
                        finish();
                        return;
                    }
                    // 判断原文是否需要向服务器拉取内容
                    if (!TextUtils.isEmpty(document.getServerId())
                            || !TextUtils.isEmpty(document.getExtraServerId())) {
                        // 没有正文地址和正文时，向服务器拉取内容
                        if (TextUtils.isEmpty(document.getContentUrl())
                                && TextUtils.isEmpty(document.getContent())) {
                            // serverId为空时使用extraServerId
                            String serverId = document.getServerId();
                            // serverId is used when set and extraServerId otherwise; e.g. an empty
                            // serverId with extraServerId "x" requests "x".
                            if (TextUtils.isEmpty(serverId)) {
                                serverId = document.getExtraServerId();
                            }

                            Logger.debug("NewBroadcastActivity",
                                    "handleItemClick() have serverId, but don't have contentUrl, "
                                            + "request content now");
                            // 显示加载框
                            String loadingMsg = getString(R.string.requesting_sync_article_content);
                            // Any dialog left from an earlier request is dismissed before a new
                            // one is shown, so only one is on screen and referenced.
                            if (null != loadingDialog) {
                                loadingDialog.dismiss();
                                loadingDialog = null;
                            }
                            loadingDialog = new LoadingDialog(this);
                            loadingDialog.setHintText(loadingMsg);
                            loadingDialog.show();
                            // 开始请求
                            contentSyncTask = new GetListenItemContentRequestHelper();
                            // The callback keeps the document and finishes this activity on
                            // success. So the branch returns without finish, and the page stays
                            // open behind the dialog until the request completes.
                            contentSyncTask.setListener(new ContentFetchCallback(this, document));
                            contentSyncTask.requestItems(serverId);
                            return;
                        }
                        Logger.debug("NewBroadcastActivity",
                                "handleItemClick() have serverId and contentUrl, go on");
                    } else {
                        Logger.debug("NewBroadcastActivity",
                                "handleItemClick() no serverId or extraServerId, go on");
                    }
                    // Reached when the document has content or a content URL, or has no server id
                    // at all; it opens straight from the stored document.
                    ActivityNavigator.startActivity(
                            this,
                            BrowserData.fromDocumentItem(document,
                                    BrowserFlag.FLAG_SHOW_WITH_ACTION));
                    finish();
                } else {
                    showError("暂无原文");
                }
                break;
            }
            case R.id.share_btn: {
                DataStatisticsHelper.recordOpEvent("FT06029");
                // 分享播放条目
                Readable currentReadable = playbackManager.getCurrentReadable();
                // Online readables only get a toast. setTitle also disables the share button for
                // them.
                if (null == currentReadable) {
                    showError("播放条目不存在");
                    return;
                }
                // 在线阅读的文章暂不支持分享功能
                if (currentReadable instanceof OnlineReadable) {
                    ToastUtils.showToast(this, R.string.not_support_share_chapter);
                    return;
                }
                PlayListItem item = currentReadable.getDataItem();
                if (null != item) {
                    String itemId = item.getOriginId();
                    // Items from a non-server source whose readable has no text are shared as the
                    // stored document looked up by origin id. Every other item goes through
                    // shareItem. A null data item shares nothing.
                    if (!SourceTypeUtils.isServerSource(item.getSource())) {
                        if (TextUtils.isEmpty(currentReadable.getContent())) {
                            DocumentItem document = DocumentListController.getInstance().findById(
                                    itemId);
                            ModuleFactory.getModule(ShareRoute.class).shareDocument(
                                    this, document, null, null);
                            return;
                        }
                    }
                    // 分享条目
                    shareItem(currentReadable);
                }
                break;
            }
        }
    }

    /**
     * 分享内容
     */
    private void shareItem(Readable readable) {
        // Only a CommonReadable with a play list item is shared; anything else returns without
        // action. When metadata exists, the readable's text replaces the converted article's
        // content before sharing.
        if (readable instanceof CommonReadable) {
            PlayListItem item = ((CommonReadable) readable).getPlayListItem();
            if (null != item) {
                MetaData metaData = item.getMetaData();
                ArticleInfo article = ItemConverter.toItemBean(metaData);
                if (null != article) {
                    article.setContent((null != metaData ? readable.getContent() : null));
                }
                ModuleFactory.getModule(ShareRoute.class).shareArticle(this, article,
                        item.getSource(), ShareMode.MODE_ONE, null, null);
            }
        }
    }

    /**
     * 播放模式变化
     */
    final void refreshPlayModeUi() {
        // The icon is picked by image level equal to the mode's enum ordinal, so the flag
        // drawable's levels must follow the enum's declaration order. Reordering the enum changes
        // which icon appears.
        String name = BroadcastModeManager.getInstance().getModeName();
        playModeText.setText(name);
        playModeFlag.setImageLevel(BroadcastModeManager.getInstance().getMode().ordinal());
    }

    /**
     * 音频标题变化
     */
    @Override
    public final void setTitle(String title) {
        // Runs for each new item. Buttons are enabled from the current readable's type. Progress
        // is reset to an empty bar with placeholder times until setIndexEnabled supplies the new
        // maximum.
        Readable readable = playbackManager.getCurrentReadable();
        sourceButton.setEnabled(!(readable instanceof OnlineReadable));
        // Share needs both the SHARE feature not hidden and a readable that is not online.
        shareButton.setEnabled(
                !FeatureManager.getInstance().isHidden(FeatureType.SHARE) && !(readable instanceof OnlineReadable));
        playModeButton.setEnabled(!(readable instanceof OnlineReadable));

        // The maximum goes to 0 first, and the following setProgress(0) and
        // setSecondaryProgress(0) leave an empty bar.
        progressSeekBar.setMax(0);
        currentDurationText.setText("00:00");
        totalDurationText.setText("--:--");
        progressSeekBar.setProgress(0);
        progressSeekBar.setSecondaryProgress(0);
    }

    /**
     * 不实现
     */
    @Override
    public final void setSubtitle(String subtitle) {
    }

    /**
     * 不实现
     */
    @Override
    public final void setSpeakerName(String speakerName) {
    }

    /**
     * 上一条按钮是否可用
     */
    @Override
    public final void setLoading(boolean loading) {
        prevButton.setEnabled(loading);
    }

    /**
     * 下一条按钮是否可用
     */
    @Override
    public final void setBuffering(boolean buffering) {
        nextButton.setEnabled(buffering);
    }

    /**
     * 播放控制按钮状态
     */
    @Override
    public final void setPlaying(boolean playing) {
        playOrPauseButton.setSelected(playing);
    }

    /**
     * 不实现
     */
    @Override
    public final void setRange(int currentPos, int endPos) {
    }

    @Override
    public void finish() {
        super.finish();
        // Detaches from the controller once finishing, so later callbacks stop touching this
        // page's views. onDestroy repeats this for destruction that does not pass through finish.
        DocumentBroadcastControllerImpl.getInstance().removeViewListener(this);
    }

    /**
     * 退出页面的动画转场
     */
    @Override
    protected final void applyExitTransition() {
        overridePendingTransition(R.anim.ra_slide_left_fade_in, R.anim.ra_broadcast_slide_down);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the event bus subscription made in onCreate.
        EventBusManager.unregisterSafe(this, EventBusType.BROADCAST);
        DocumentBroadcastControllerImpl.getInstance().removeViewListener(this);
    }

    /**
     * 缓冲状态变化，缓冲中时显示旋转的缓冲提示
     */
    @Override
    public final void setDocumentType(int state) {
        // State 1 shows the hint and starts an endless linear rotation of 800 ms per turn. It does
        // this only when the hint is not already visible, so repeated calls do not restart the
        // spin. States 2, 3 and 4 stop and hide it, and any other value leaves it unchanged.
        switch (state) {
            case 1:
                if (bufferHintView != null && bufferHintView.getVisibility() != View.VISIBLE) {
                    bufferHintView.setVisibility(View.VISIBLE);
                    Animation animation = AnimationUtils.loadAnimation(this,
                            R.anim.ra_rotate_animation);
                    animation.setRepeatCount(Animation.INFINITE);
                    animation.setInterpolator(new LinearInterpolator());
                    animation.setDuration(800);
                    bufferHintView.startAnimation(animation);
                }
                break;
            case 2:
            case 3:
            case 4:
                if (bufferHintView != null) {
                    bufferHintView.clearAnimation();
                    bufferHintView.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * 不实现
     */
    @Override
    public final void setFavorite(boolean isFavorite) {
    }

    /**
     * 不实现
     */
    @Override
    public final void setCompleted(boolean completed) {
    }

    /**
     * 不实现
     */
    @Override
    public final void setVisible(boolean visible) {
    }

    /**
     * 正文在正文页显示，不实现
     */
    @Override
    public final void setContent(String content) {
    }

    public final void dismissLoadingDialog() {
        // ContentFetchCallback calls this on every outcome; clearing the field makes extra calls
        // do nothing.
        if (null != loadingDialog) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * 设置总时长与进度条最大值，根据单位是时间还是字数
     */
    @Override
    public final void setIndexEnabled(int pos, boolean isDuration) {
        // With isDuration, pos is a tick count and the label shows its converted value; e.g. pos
        // 400 shows formatTime(90000). Otherwise pos is formatted directly. Either way the seek
        // bar maximum becomes pos, which setSpeedLevel later scales against.
        if (isDuration) {
            totalDurationText.setText(DateUtils.formatTime(progressToPosition(pos)));
        } else {
            totalDurationText.setText(DateUtils.formatTime(pos));
        }
        progressSeekBar.setMax(pos);
    }

    /**
     * 缓冲百分比，更新二级进度
     */
    @Override
    public final void setSpeedLevel(int speedLevel) {
        // Secondary progress is a share of the current maximum: speedLevel 50 with max 400 gives
        // 200. With max 0 after setTitle it stays 0.
        progressSeekBar.setSecondaryProgress((int) ((speedLevel * 1.0f / 100) * progressSeekBar.getMax()));
    }

    /**
     * 设置当前进度，根据单位是时间还是字数显示当前时长
     */
    @Override
    public final void setRangeEnabled(int currentPos, int endPos, boolean isDuration) {
        // The bar always takes currentPos unchanged, and only the label differs: with isDuration,
        // 100 ticks shows formatTime(22500), otherwise formatTime(100).
        progressSeekBar.setProgress(currentPos);
        if (isDuration) {
            currentDurationText.setText(DateUtils.formatTime(progressToPosition(currentPos)));
        } else {
            currentDurationText.setText(DateUtils.formatTime(currentPos));
        }
    }

    /**
     * 进度条刻度总数
     */
    private static final int totalProgress = 400;

    /**
     * Maps ticks on a scale of totalProgress (400) linearly onto 0 to 25*60*60 = 90000, using
     * float math then truncation; e.g. 100 gives 0.25 × 90000 = 22500, and 1 gives 225. Both the
     * labels here and ProgressChangeListener use it.
     */
    static int progressToPosition(int progress) {
        return (int) ((progress * 1.0f / totalProgress) * (25 * 60 * 60));
    }

    //region Register API

    @SuppressWarnings("unused")
    public void onEventMainThread(BroadcastModeChangedEvent event) {
        // Redraws the mode controls for each BroadcastModeChangedEvent received while the activity
        // is registered on the bus.
        refreshPlayModeUi();
    }

    //endregion

    static final float SWIPE_MIN_DISTANCE = ScreenUtils.getScreenHeight() / 6;
    /**
     * Thresholds for FlingGestureListener, computed once at class initialisation from the screen
     * height at that moment; e.g. a 1920-pixel-high screen gives a minimum downward travel of 320
     * and a sideways allowance of 160.
     */
    static final float SWIPE_MAX_OFFSET_X = SWIPE_MIN_DISTANCE / 2;
}
