/*
 * Hosts a WebView page with a bottom bar for play, save, share and night mode, and ties each page
 * URL to a cached play list so those buttons act on the article being viewed. onCreate reads a
 * serialized BrowserData from the intent, builds the views, copies the global PlayListManager list
 * into playListMap under the start URL and its scheme and slash variants, resets the manager, then
 * loads the page. Each button finds its target through getCurrentPlayItem, which looks up
 * playListMap by the WebView's current URL; ensurePlayListForUrl and savePlayList add more
 * entries. With no entry, play falls back to web analysis and share falls back to URL sharing.
 */
package com.iflytek.readassistant.ui.browser;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.readassistant.base.view.IconStateButton;
import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.business.data.metadata.DataUtils;
import com.iflytek.readassistant.business.data.metadata.MetaDataUpdateHelper;
import com.iflytek.readassistant.business.data.metadata.MetaDataUtils;
import com.iflytek.readassistant.business.data.metadata.OriginIdUtils;
import com.iflytek.readassistant.business.data.model.DocumentItem;
import com.iflytek.readassistant.business.data.model.MetaData;
import com.iflytek.readassistant.business.data.model.PlayListItem;
import com.iflytek.readassistant.business.document.DocumentListController;
import com.iflytek.readassistant.business.eventbus.EventBusManager;
import com.iflytek.readassistant.business.eventbus.EventBusType;
import com.iflytek.readassistant.business.reporting.ReportHelper;
import com.iflytek.readassistant.business.reporting.RecommendStatisticsHelper;
import com.iflytek.readassistant.business.session.LoginHelper;
import com.iflytek.readassistant.business.speech.document.DocumentBroadcastControllerImpl;
import com.iflytek.readassistant.business.speech.document.DocumentSource;
import com.iflytek.readassistant.business.speech.document.readable.CommonReadable;
import com.iflytek.readassistant.business.speech.document.readable.OnlineReadable;
import com.iflytek.readassistant.business.speech.document.readable.Readable;
import com.iflytek.readassistant.business.speech.document.readable.ReadableConvertHelper;
import com.iflytek.readassistant.business.stats.umeng.DefaultUmengEventHelper;
import com.iflytek.readassistant.business.subscribe.UserActionManager;
import com.iflytek.readassistant.business.webanalysis.WebAnalysisInfo;
import com.iflytek.readassistant.business.webanalysis.WebAnalysisWrapper;
import com.iflytek.readassistant.dependency.convert.SourceTypeUtils;
import com.iflytek.readassistant.dependency.model.ArticleInfo;
import com.iflytek.readassistant.dependency.model.ArticleSource;
import com.iflytek.readassistant.dependency.model.ImageData;
import com.iflytek.readassistant.dependency.model.CardsInfo;
import com.iflytek.readassistant.dependency.model.SpeakerInfo;
import com.iflytek.readassistant.dependency.model.SubscribeInfo;
import com.iflytek.readassistant.dependency.model.TtsSource;
import com.iflytek.readassistant.dependency.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.EventExtraBuilder;
import com.iflytek.readassistant.route.common.event.DefaultRoute;
import com.iflytek.readassistant.route.share.ShareRoute;
import com.iflytek.readassistant.route.share.config.ShareMode;
import com.iflytek.readassistant.route.ModuleFactory;
import com.iflytek.readassistant.ui.theme.ThemeManager;
import com.iflytek.readassistant.ui.theme.WebSkinHelper;
import com.iflytek.readassistant.ui.common.BaseActivity;
import com.iflytek.readassistant.ui.feature.FeatureManager;
import com.iflytek.readassistant.ui.feature.FeatureType;
import com.iflytek.readassistant.ui.dialog.LoadingDialog;
import com.iflytek.readassistant.ui.document.handler.DocumentHandler;
import com.iflytek.readassistant.ui.document.handler.PlayMode;
import com.iflytek.readassistant.ui.document.handler.DocumentUtil;
import com.iflytek.readassistant.ui.main.article.ItemStateRefreshPresenter;
import com.iflytek.readassistant.ui.main.article.ItemStateView;
import com.iflytek.readassistant.ui.main.document.documentlist.DocumentSortSetting;
import com.iflytek.readassistant.ui.main.document.event.EventDocumentChanged;
import com.iflytek.readassistant.ui.main.explore.hot.SubscribeSourceType;
import com.iflytek.readassistant.ui.main.explore.hot.SubscribeHintView;
import com.iflytek.ys.common.browser.WebViewBuilder;
import com.iflytek.ys.common.browser.WebViewEx;
import com.iflytek.ys.common.skin.manager.SkinAttrBuilder;
import com.iflytek.ys.core.util.toast.ToastUtils;
import com.iflytek.ys.core.util.ui.DimensionUtils;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.json.JsonUtils;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.system.ScreenUtils;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 自带分析的浏览器Activity
 */
public final class BrowserActivity extends BaseActivity implements View.OnClickListener, RelativeNewsView, ItemStateView {

	// 头部
	private ImageView backButton;
	private ImageView closeButton;
	TextView titleView;
	/**
	 * Passed to WebViewBuilder in initContentViews as the page-load progress view, so initBarViews
	 * must assign it first.
	 */
	private WebProgressView progressBar;

	// 底部条
	private IconStateButton playButton;
	private IconStateButton addDocumentButton;
	private View shareButton;
	private IconStateButton skinModeButton;
	/**
	 * Shows the subscription name of the current article; updateSubscribeHint fills or hides it,
	 * and onDestroy releases it.
	 */
	private SubscribeHintView subscribeHintView;

	// 显示
	private WebErrorView webErrorView;
	/**
	 * Inflated in initContentViews from one of two layouts, and holds both webView and
	 * webViewShadow.
	 */
	FrameLayout webViewContainer;
	WebViewEx webView;

	// 内容
	private FrameLayout contentRoot;
	private FrameLayout webContentPlaceholder;
	/**
	 * Assigned only when relative news is shown for a server-sourced article; null otherwise.
	 */
	private RecyclerView recyclerView;

	/**
	 * Null unless the relative-news list is built, which is why showNews checks it.
	 */
	private BrowserListAdapter adapter;
	/**
	 * Created together with adapter; onDestroy detaches it only when it was created.
	 */
	RelativeNewsPresenter presenter;

	/**
	 * Built in the constructor and handed to ArticleDetailJsInterface, so it already exists when
	 * onCreate registers the JavaScript bridges.
	 */
	private BrowserActionListener jsListener;

	/**
	 * Attached near the end of onCreate; onDestroy detaches it and clears the reference.
	 */
	private ItemStateRefreshPresenter articleHelper;
	/** Other Views */
	private LoadingDialog loadingDialog;

	/** Data */
	BrowserData browserData;
	/**
	 * The share fields are rewritten on every shareCurrentPage call: filled from the business JSON
	 * for URL entries, and reset to null or false for any other entry type.
	 */
	String shareLink = null;
	String shareSubTitle = null;
	String shareTitleInput;
	/**
	 * True only after the business JSON block finished without an exception; it then selects the
	 * custom share path.
	 */
	boolean hasShareContent = false;
	/**
	 * The URL first loaded into the WebView, after an empty URL has been replaced by the bundled
	 * asset page.
	 */
	String initialUrl;
	/**
	 * Passed to WebSkinHelper whenever the skin changes.
	 */
	ImageView webViewShadow;
	/**
	 * Constructed in the constructor; analyzeUrl sends every analysis request through it.
	 */
	private WebAnalysisWrapper webAnalysisHelper;
	String title;
	/**
	 * Maps a page URL to the play list the bottom buttons act on. Lookups compare exact strings
	 * against webView.getCurrentUrl(), so onCreate also stores scheme and trailing-slash variants
	 * of the start URL. A page with no key shows no play or saved state.
	 */
	HashMap<String, PlayListEntry> playListMap = new HashMap<String, PlayListEntry>();
	/**
	 * Rebuilt in shareCurrentPage only when the business JSON holds a non-empty speakerList;
	 * otherwise it keeps its previous value.
	 */
	private List<String> speakerNames;
	/**
	 * Hidden when none of the play, add-to-document or more flags is set.
	 */
	private View bottomActionsLayout;
	String shareTitle = null;// 分享标题
	/**
	 * Parsed from the business JSON with a default of false, and set back to false when parsing
	 * throws.
	 */
	boolean isUnlock = false; // 是否解锁

	/** 大图列表 */
	private List<ImageData> relatedItems;

	/**
	 * Both helpers are created at construction, before any view exists, so they are non-null for
	 * the Activity's whole life.
	 */
	public BrowserActivity() {
		webAnalysisHelper = new WebAnalysisWrapper();
		jsListener = new BrowserActivityCallback(this);
	}

	/** 由元数据创建网页解析来源的播放项 */
	static PlayListItem createPlayListItem(MetaData metaData) {
		PlayListItem item = new PlayListItem();
		item.setMetaData(metaData);
		item.setOriginId(metaData.getOriginId());
		// Every item built here is tagged url_parse, whatever the metadata's origin, and its
		// update time is the creation moment in epoch milliseconds.
		item.setSource(ArticleSource.url_parse);
		item.setUpdateTime(System.currentTimeMillis());
		return item;
	}

	/**
	 * Returns a new one-element list, so the caller can keep it in a PlayListEntry without sharing
	 * it; the single readable gets play range (0, 1).
	 */
	static List<Readable> buildReadableList(PlayListItem item) {
		CommonReadable readable = new CommonReadable(item);
		readable.setPlayRange(0, 1);
		List<Readable> list = new ArrayList<Readable>();
		list.add(readable);
		return list;
	}

	/**
	 * Logs the WebView's url, current URL and original URL side by side; playListMap is keyed by
	 * the current URL only, so this shows which of them a lookup will use.
	 */
	static void logPageUrls(BrowserActivity activity) {
		Logger.d("BrowserActivity", "onPageXXX() url = " + activity.webView.getUrl() + ", currentUrl = "
				+ activity.webView.getCurrentUrl() + ", originalUrl = " + activity.webView.getOriginalUrl());
	}

	/**
	 * Removes the favorite first, so the collection button refresh that follows reads the updated
	 * list; it then posts EventDocumentChanged on the document bus for its listeners and shows a
	 * toast.
	 */
	static void removeDocument(BrowserActivity activity, DocumentItem documentItem) {
		DocumentListController.getInstance().removeFavorite(documentItem);
		activity.updateCollectionButton();
		EventBusManager.getBus(EventBusType.DOCUMENT).post(new EventDocumentChanged());
		ToastUtils.show(activity, R.string.already_remove_from_list);
	}

	/**
	 * Saves with PlayMode.noPlay, so adding to the list does not start playback; the outcome goes
	 * to BrowserDocumentCallback.
	 */
	static void addToDocumentList(BrowserActivity activity, PlayListItem item) {
		DocumentHandler.getInstance().saveArticleDocument(item.getMetaData(), PlayMode.noPlay, item.getSource(), false, true,
				true, new BrowserDocumentCallback(activity));
	}

	/**
	 * Stores the analysis result and readables under this exact url only, replacing any earlier
	 * entry for it; the index is left unset.
	 */
	static void savePlayList(BrowserActivity activity, WebAnalysisInfo result, List<Readable> readables, String url) {
		PlayListEntry entry = new PlayListEntry();
		entry.setType(PlayListType.NORMAL);
		entry.setReadables(readables);
		entry.setAnalysisResult(result);
		activity.playListMap.put(url, entry);
	}

	/**
	 * Calls the page's loadContent function with the title and content of browserData; it does
	 * nothing when browserData is null.
	 */
	static void injectContentToWebView(BrowserActivity activity, WebViewEx webViewEx) {
		if (activity.browserData != null) {
			String title = escapeForJs(activity.browserData.getTitle());
			String content = escapeForJs(activity.browserData.getContent());
			Logger.d("BrowserActivity", "injectContentToWebView()| title= " + title + " content= " + content);
			// Each argument sits inside single quotes, which is why escapeForJs must take out raw
			// quote and newline characters: either one would end the string literal and break the
			// call.
			webViewEx.loadUrl("javascript:loadContent('" + title + "', '" + content + "')");
		}
	}

	@Override
	protected final boolean useDefaultStatusBar() {
		return false;
	}

	@Override
	protected final boolean hasTitleBar() {
		return false;
	}

	/**
	 * Order matters here: the intent must be parsed before any view is built, because
	 * initContentViews reads browserData, and the global play list must be copied into playListMap
	 * before PlayListManager.reset() clears it.
	 */
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		Logger.d("BrowserActivity", "onCreate()");
		super.onCreate(savedInstanceState);
		boolean processDataOk = processIntentData();
		// Finishing here returns before setContentView, so no view field is ever assigned; the
		// null checks in onDestroy cover this path.
		if (!processDataOk) {
			finish();
			return;
		}

		setContentView(R.layout.ra_activity_browser);
		initViews();

		updateBackgroundColor();
		// Minimum height is the screen height less 50dp; for example, a 1920px screen at density 3
		// gives 1920 - 150 = 1770px.
		webViewContainer.setMinimumHeight(ScreenUtils.getScreenHeight() - DimensionUtils.dip2px(50.0));
		updateSkinModeButton();

		title = browserData.getTitle();
		Logger.d("BrowserActivity", "loading data: " + browserData);

		// The title shows only when the flag is set and the text is non-empty; INVISIBLE keeps the
		// header's space so the layout does not shift.
		if (browserData.isShowTitle() && !TextUtils.isEmpty(title)) {
			titleView.setText(title);
			titleView.setVisibility(View.VISIBLE);
		} else {
			titleView.setVisibility(View.INVISIBLE);
		}

		shareButton.setVisibility(browserData.isShareFlag() ? View.VISIBLE : View.GONE);
		boolean playLogicEnabled = browserData.isPlayFlagShown();
		playButton.setEnabled(playLogicEnabled);
		boolean onlineLogicEnabled = browserData.isAddToDocFlag();
		addDocumentButton.setEnabled(onlineLogicEnabled);

		// The bar is shown when any of the three flags is true. With only the more flag set, the
		// skin button is enabled and the bar is visible, while play and add stay shown but
		// disabled.
		boolean bottomButtonVisibility = playLogicEnabled || onlineLogicEnabled;

		boolean enabled = browserData.isMoreFlag();
		skinModeButton.setEnabled(enabled);

		bottomButtonVisibility = bottomButtonVisibility || enabled;
		bottomActionsLayout.setVisibility(bottomButtonVisibility ? View.VISIBLE : View.GONE);

		relatedItems = browserData.getLargeImageDataList();

		String url = browserData.getUrl();
		if (StringUtils.isEmpty(url)) {
			// 当URL为空，显示空页面
			url = "file:///android_asset/web/base_document_detail_page.html";
		}

		// Snapshots the global play list with its current index, so the buttons on this page act
		// on the list that was active when the page opened; the same entry object is stored under
		// every key below.
		List<Readable> documentList = PlayListManager.getInstance().getDocuments();
		if (!CollectionUtils.isEmpty(documentList)) {
			// 缓存当前的播放列表
			PlayListEntry playListEntry = new PlayListEntry();
			playListEntry.setType(PlayListType.NORMAL);
			playListEntry.setIndex(PlayListManager.getInstance().getIndex());
			playListEntry.setReadables(documentList);

			playListMap.put(url, playListEntry);

			// The https test must come before the http test, because every https URL also starts
			// with http. The asset file URL matches neither branch and is stored under one key
			// only.
			try {
				// url可能存在http和https两种情况，处理如下
				if (url.startsWith("https")) {
					playListMap.put("http" + url.substring(5), playListEntry);
					//url可能存在以"/"结尾的情况，处理如下
					if (url.endsWith("/")) {
						playListMap.put("http" + url.substring(5, url.length() - 1), playListEntry);
					} else {
						// The last path segment decides whether a slash variant is added: a
						// segment containing a dot, such as page.html, gets none, and an empty
						// segment never reaches here.
						String urlEnd = url.substring(url.lastIndexOf("/") + 1);
						if (!TextUtils.isEmpty(urlEnd) && !urlEnd.contains(".")) {
							playListMap.put("http" + url.substring(5) + "/", playListEntry);
						}
					}
				} else if (url.startsWith("http")) {
					playListMap.put("https" + url.substring(4), playListEntry);
					//url可能存在以"/"结尾的情况，处理如下
					if (url.endsWith("/")) {
						playListMap.put("http" + url.substring(4, url.length() - 1), playListEntry);
					} else {
						String urlEnd = url.substring(url.lastIndexOf("/") + 1);
						if (!TextUtils.isEmpty(urlEnd) && !urlEnd.contains(".")) {
							playListMap.put("http" + url.substring(4) + "/", playListEntry);
						}
					}

				}
			} catch (Exception e) {
				Logger.e("BrowserActivity", "saveCurrentPlayList()", e);
			}
		}

		// Marks the globally current article as read when it is a CommonReadable with metadata;
		// the current item is read before the reset below.
		Readable readable = PlayListManager.getInstance().getCurrent();
		MetaData metaData = null;
		if (readable instanceof CommonReadable) {
			PlayListItem item = ((CommonReadable) readable).getPlayListItem();
			metaData = item.getMetaData();
		}
		if (metaData != null) {
			MetaDataUpdateHelper.getInstance().markArticleRead(metaData);
		}

		EventBusManager.getBus(EventBusType.ROUTE).post(new DefaultRoute());
		// 把播放列表还原到默认值
		PlayListManager.getInstance().reset();

		refreshState();
		updateCollectionButton();
		updateSubscribeHint();
		initialUrl = url;

		webView.loadUrl(initialUrl);

		// The share-page statistic is recorded only when sharing is enabled for this page.
		if (browserData.isShareFlag()) {
			DataStatisticsHelper.recordOpEvent("FT05001");
		}

		// Builds a minimal ArticleInfo for reporting and click tracking; note that the source name
		// is stored in the sourceUrl field.
		ArticleInfo articleInfo = new ArticleInfo();
		articleInfo.setArticleId(browserData.getId());
		articleInfo.setTitle(browserData.getTitle());
		SubscribeInfo subscribeInfo = new SubscribeInfo();
		subscribeInfo.setName(browserData.getSubscribeName());
		articleInfo.setSubscribeInfo(subscribeInfo);
		articleInfo.setSourceUrl(browserData.getSourceName());
		ReportHelper.recordEvent("FT11001", articleInfo, browserData.getSource());
		String subscribeName = null;
		ArticleSource source = browserData.getSource();
		// Server sources report the subscription name, or the source name when that name is empty;
		// url_parse reports the subscription name only; every other source reports null.
		if (SourceTypeUtils.isServerSource(source)) {
			subscribeName = articleInfo.getSubscribeInfoName();
			if(TextUtils.isEmpty(subscribeName)){
				subscribeName = articleInfo.getSourceUrl();
			}
		} else if (source == ArticleSource.url_parse) {
			subscribeName = articleInfo.getSubscribeInfoName();
		}
		UserActionManager.recordClickAction(articleInfo.getArticleId(),
				SourceTypeUtils.toTypeCode(browserData.getSource()), subscribeName);

		articleHelper = new ItemStateRefreshPresenter();
		articleHelper.attachView(this);
		// JavaScript is enabled and three bridges are registered under the names the page script
		// calls: ArticleDetailUtils, CommonUtils and OperDetailUtils.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.addJavascriptInterface(new ArticleDetailJsInterface(this, webView, relatedItems, jsListener),
				"ArticleDetailUtils");
		webView.addJavascriptInterface(new CommonUtilsJsInterface(this, webView), "CommonUtils");
		webView.addJavascriptInterface(new OperDetailUtils(this, webView), "OperDetailUtils");
	}

	@Override
	protected final void onResume() {
		super.onResume();
		Logger.d("BrowserActivity", "onResume");
		if (webView != null) {
			webView.loadUrl("javascript:onPageResume()");
		}
		RecommendStatisticsHelper.getInstance().articleReadStart(buildPlayRecord());
	}

	@Override
	protected final void onPause() {
		super.onPause();
		Logger.d("BrowserActivity", "onPause");
		RecommendStatisticsHelper.getInstance().articleReadEnd(buildPlayRecord());
	}

	/**
	 * Returns null when no intent data was parsed; otherwise it holds only the id, source page and
	 * result origin.
	 */
	private ArticleInfo buildPlayRecord() {
		if (browserData == null) {
			return null;
		}
		ArticleInfo articleInfo = new ArticleInfo();
		articleInfo.setArticleId(browserData.getId());
		articleInfo.setSourcePage(browserData.getSourcePage());
		articleInfo.setResultFrom(browserData.getResultFrom());
		return articleInfo;
	}

	/**
	 * Reads the serialized BrowserData stored under EXTRA_BROWSER_DATA. When the SHARE feature is
	 * hidden, it forces the share flag off, so onCreate hides the share button.
	 */
	private boolean processIntentData() {
		BrowserData data = (BrowserData) getIntent().getSerializableExtra("EXTRA_BROWSER_DATA");
		if (null == data) {
			return false;
		}
		browserData = data;
		if (FeatureManager.getInstance().isHidden(FeatureType.SHARE)) {
			browserData.setShareFlag(BrowserFlag.FLAG_NOT_SHOW);
		}
		return true;
	}

	/**
	 * Bar views come first because initContentViews hands progressBar to the WebView builder.
	 */
	private void initViews() {
		initBarViews();
		initContentViews();
		initFooterViews();
	}

	private void initBarViews() {
		// 头部
		backButton = (ImageView) findViewById(R.id.back_btn);
		closeButton = (ImageView) findViewById(R.id.close_btn);
		titleView = (TextView) findViewById(R.id.title);
		progressBar = (WebProgressView) findViewById(R.id.progress_bar);
		subscribeHintView = (SubscribeHintView) findViewById(R.id.subscribe_hint_view);
		subscribeHintView.setEntryType(SubscribeSourceType.DEFAULT);

		backButton.setOnClickListener(this);
		closeButton.setOnClickListener(this);
	}

	/** 与WebView相关的初始化 */
	private void initContentViews() {
		// When relative news is enabled and the source is a server one, the web view becomes the
		// header of a RecyclerView and a presenter loads related cards, which arrive through
		// showNews. Otherwise the scrollbar variant is added directly to the placeholder.
		contentRoot = (FrameLayout) findViewById(R.id.content_root);
		webContentPlaceholder = (FrameLayout) findViewById(R.id.web_content_placeholder);

		LayoutInflater inflater = LayoutInflater.from(this);

		// 创建webEx视图
		if (browserData.isShowRelativeNews() && SourceTypeUtils.isServerSource(browserData.getSource())) {
			// 添加recyclerView
			inflater.inflate(R.layout.ra_view_browser_recyclerview, webContentPlaceholder);
			recyclerView = (RecyclerView) webContentPlaceholder.findViewById(R.id.recycler_view);
			// Inflated with no parent; the adapter places it as the header, so it is not added to
			// the placeholder here.
			webViewContainer = (FrameLayout) inflater.inflate(R.layout.ra_view_browser_web_view_no_scrollbar, null);
			LinearLayoutManager layoutManager = new BrowserLayoutManager(this, this);
			layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
			recyclerView.setLayoutManager(layoutManager);
			recyclerView.setHasFixedSize(true);
			// 创建adapter，webView作为头部
			adapter = new BrowserListAdapter();
			adapter.setHeaderView(webViewContainer, browserData);
			recyclerView.setAdapter(adapter);

			presenter = new RelativeNewsPresenter();
			presenter.attachView(this);
			presenter.bindBrowserData(browserData);
		} else {
			// 直接添加webEx
			webViewContainer = (FrameLayout) inflater.inflate(R.layout.ra_view_browser_web_view_with_scrollbar, null);
			webContentPlaceholder.addView(webViewContainer);

		}

		webView = (WebViewEx) webViewContainer.findViewById(R.id.web_view);
		webViewShadow = (ImageView) webViewContainer.findViewById(R.id.web_view_shadow);

		// The error view lives in the activity layout, not in webViewContainer, so it stays in
		// place whichever layout was chosen.
		webErrorView = (WebErrorView) findViewById(R.id.web_error_view);

		// Binds the title listener, progress bar, page listener and error view to the one webView.
		WebViewBuilder webViewBuilder = new WebViewBuilder();
		webViewBuilder.setTitleListener(new WebTitleListener(this))
				.setProgressView(progressBar)
				.setPageListener(new BrowserPageListener(this))
				.setErrorView(webErrorView)
				.bind(webView);
	}

	private void initFooterViews() {
		// 底部条
		bottomActionsLayout = findViewById(R.id.layout_bottom_actions);
		playButton = (IconStateButton) findViewById(R.id.play_btn);
		addDocumentButton = (IconStateButton) findViewById(R.id.add_document_btn);
		shareButton = findViewById(R.id.share_btn);
		skinModeButton = (IconStateButton) findViewById(R.id.skin_mode_btn);

		shareButton.setOnClickListener(this);
		playButton.setOnClickListener(this);
		addDocumentButton.setOnClickListener(this);
		skinModeButton.setOnClickListener(this);
	}

	private void updateBackgroundColor() {
		// Picks the white background in day mode and the dark WebView color otherwise;
		// onSkinChanged calls this again.
		if (ThemeManager.getInstance().isDayMode()) {
			webView.setBackgroundColor(getResources().getColor(R.color.color_white_bg));
		} else {
			webView.setBackgroundColor(getResources().getColor(R.color.color_webview_black));
		}

	}

	// 转义反斜杠、引号和换行，以便拼入JS字符串
	static String escapeForJs(String url) {
		// Doubles backslashes and swaps quotes and line breaks for marker tokens, so the text fits
		// inside a single-quoted JavaScript literal. \r\n is replaced before \n, so a CRLF line
		// ending becomes one marker, not two. U+2028 and U+2029 also end JavaScript string
		// literals, so they are swapped too. Null becomes an empty string, so loadContent receives
		// ''.
		if (url != null) {
			url = url.replace("\\", "\\\\").replace("'", "&iflyRa_apos&").replace("\"", "&iflyRa_quot&").replace("\r\n", "&iflyRa_line_end&")
					.replace("\n", "&iflyRa_line_end&").replace("\u2028", "&iflyRa_line_end&")
					.replace("\u2029", "&iflyRa_line_end&");
		} else {
			url = "";
		}
		return url;
	}

	/**
	 * Exact string lookup on the current URL; returns null when nothing was stored under that
	 * string.
	 */
	final PlayListEntry getCurrentPlayItem() {
		return playListMap.get(webView.getCurrentUrl());
	}

	/**
	 * A CommonReadable is matched to a saved document by origin id, and an OnlineReadable by its
	 * content URL; any other case, or no entry, shows the unselected icon. In each branch the icon
	 * goes through SkinAttrBuilder and the selected state matches it.
	 */
	final void updateCollectionButton() {
		int collectDrawableId = R.drawable.ra_btn_state_unselected_title_collection;
		PlayListEntry playListEntry = getCurrentPlayItem();
		if (playListEntry != null) {
			Readable currentReadable = playListEntry.getCurrent();
			// 根据不同的播放列表，设置按钮的状态
			if (currentReadable instanceof CommonReadable) {
				CommonReadable common = (CommonReadable) currentReadable;

				PlayListItem playListItem = common.getPlayListItem();

				DocumentItem item = DocumentListController.getInstance().findById(playListItem.getOriginId());

				collectDrawableId = (item == null) ? R.drawable.ra_btn_state_unselected_title_collection : R.drawable.ra_btn_state_selected_title_collection;

				SkinAttrBuilder.with(addDocumentButton.getIconView()).addAttr("src", collectDrawableId).apply(false);
				addDocumentButton.setSelected(item != null);
				return;
			} else if (currentReadable instanceof OnlineReadable) {
				OnlineReadable readable = (OnlineReadable) currentReadable;

				DocumentItem item = DataUtils.findArticleByUrl(readable.getArticle().getContentUrl());

				collectDrawableId = (item != null) ? R.drawable.ra_btn_state_selected_title_collection : collectDrawableId;

				SkinAttrBuilder.with(addDocumentButton.getIconView()).addAttr("src", collectDrawableId).apply(false);
				addDocumentButton.setSelected(item != null);
				return;
			}
		}
		SkinAttrBuilder.with(addDocumentButton.getIconView()).addAttr("src", R.drawable.ra_btn_state_unselected_title_collection).apply(false);
		addDocumentButton.setSelected(false);
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
			case R.id.back_btn:
				if (!tryGoBack()) {
					finish();
				}
				break;

			case R.id.share_btn:
				shareCurrentPage();
				break;

			case R.id.close_btn:
				DataStatisticsHelper.recordOpEvent("FT05010");
				finish();
				break;

			case R.id.add_document_btn: {
				// Records whether document sorting is on, as "1" or "0"; the save itself happens
				// in ResultActionListener after the login check.
				String sortType = DocumentSortSetting.isSortEnabled() ? "1" : "0";
				DataStatisticsHelper.recordOpEvent("FT05004", EventExtraBuilder.create().setExtra("d_title", webView.getTitle()).setExtra("d_host", getCurrentPageHost()).setExtra("d_sort_type", sortType));

				LoginHelper.checkLogin(new ResultActionListener(this));
				break;
			}

			case R.id.play_btn: {
				DefaultUmengEventHelper.recordEvent("browser_play_click");
				DataStatisticsHelper.recordOpEvent("FT05002", EventExtraBuilder.create().setExtra("d_title", webView.getTitle()).setExtra("d_host", getCurrentPageHost()));

				// The steps run in order. If the entry's current readable is already the
				// controller's current one, play toggles pause. A CommonReadable is broadcast from
				// the entry's index when it is server-sourced, has content, or has a saved
				// document with an origin id. An OnlineReadable is always broadcast as a file
				// document. Anything else falls through to URL analysis, for example a url-parse
				// item with empty content that is not saved.
				DocumentBroadcastControllerImpl controller = DocumentBroadcastControllerImpl.getInstance();

				PlayListEntry playListEntry = getCurrentPlayItem();
				if (playListEntry != null) {
					Readable currentReadable = playListEntry.getCurrent();

					if (DocumentUtil.isCurrentReadable(currentReadable)) {
						controller.togglePlayPause();
						return;
					} else if (currentReadable instanceof CommonReadable) {
						CommonReadable common = (CommonReadable) currentReadable;

						PlayListItem playListItem = common.getPlayListItem();
						DocumentItem docItem = DocumentListController.getInstance().findById(playListItem.getOriginId());

						boolean isServerSource = SourceTypeUtils.isServerSource(playListItem.getSource());
						boolean isEmpty = TextUtils.isEmpty(common.getContent());
						boolean hasDocContent = docItem != null && !TextUtils.isEmpty(docItem.getOriginId());

						if (isServerSource || !isEmpty || hasDocContent) {
							controller.broadcast(playListEntry.getReadables(), playListEntry.getIndex(), DocumentSource.ARTICLE_DOC);
							return;
						}
					} else if (currentReadable instanceof OnlineReadable) {
						controller.broadcast(playListEntry.getReadables(), playListEntry.getIndex(), DocumentSource.FILE_DOC);
						return;
					}
				}

				// With no current URL there is nothing to analyse, so a failure toast is shown
				// instead.
				String url = webView.getCurrentUrl();
				if (TextUtils.isEmpty(url)) {
					ToastUtils.show(this, R.string.ra_web_analysix_fail);
					return;
				}

				Logger.d("BrowserActivity", "handlePlayClick() begin analysis url: " + url);
				// SpeechWebAnalysisCallback receives the URL as it was at click time.
				analyzeUrl(url, new SpeechWebAnalysisCallback(this, url));
				break;
			}

			case R.id.skin_mode_btn: {
				// The state is read after the toggle, so "1" means the app is now in night mode.
				ThemeManager.getInstance().toggleNightMode();
				String state = ThemeManager.getInstance().isDayMode() ? "0" : "1";
				DataStatisticsHelper.recordOpEvent("FT05006", EventExtraBuilder.create().setExtra("d_state", state));
				break;
			}

			default:
				break;
		}
	}

	@Override
	public final void showNews(List<CardsInfo> articles) {
		// Related cards are ignored when the relative-news list was never built.
		if (adapter != null) {
			adapter.setArticleList(articles);
		}
	}

	final void analyzeUrl(String url, final AnalysisResultListener callback) {
		// Shows a fresh loading dialog, then sends the request; BrowserAnalysisCallback wraps the
		// caller's listener.
		showLoading("正在加载...");

		webAnalysisHelper.requestWebAnalysis(url, new BrowserAnalysisCallback(this, callback));
	}

	private String getCurrentPageHost() {
		String currentUrl = webView.getCurrentUrl();
		String host = null;
		try {
			host = new URL(currentUrl).getHost();
		} catch (Exception e) {
			Logger.e("BrowserActivity", "getCurrentPageHost()", e);
		}
		return host;
	}

	/**
	 * Runs three stages: parse share fields for URL entries and use a custom share; otherwise try
	 * the earn-reward share from the extra JSON; otherwise share by the current play item, or by
	 * URL.
	 */
	final void shareCurrentPage() {

		DataStatisticsHelper.recordOpEvent("FT05003", EventExtraBuilder.create().setExtra("d_title", webView.getTitle()).setExtra("d_host", getCurrentPageHost()));

		if (BrowserEntry.URL == browserData.getEntry()) {

			String jsParam = browserData.getBusinessData();

			try {
				// The optString calls run before the JSONObject constructor, so if that
				// constructor throws, the title fields keep what they parsed while hasShareContent
				// and isUnlock are reset.
				shareTitle = JsonUtils.optString(jsParam, "shareTitle");
				shareSubTitle = JsonUtils.optString(jsParam, "shareSubTitle");
				isUnlock = JsonUtils.getBoolean(jsParam, "isUnlock", false);
				JSONObject jsonObj = null;
				jsonObj = new JSONObject(jsParam);
				// Null speaker entries are skipped; only speaker ids are kept.
				List<SpeakerInfo> speakerList = JsonUtils.optList(jsonObj, "speakerList", SpeakerInfo.class);
				if (!CollectionUtils.isEmpty(speakerList)) {
					speakerNames = new ArrayList<String>();
					for (SpeakerInfo s : speakerList) {
						if (s != null) {
							speakerNames.add(s.getSpeakerId());
						}
					}
				}
				shareLink = browserData.getUrl();
				hasShareContent = true;

				// This statistic is recorded only when the JSON supplied a non-empty share title.
				if (!TextUtils.isEmpty(shareTitle)) {
					String entry = browserData.getOperationEntry();
					DataStatisticsHelper.recordOpEvent("FT05009", EventExtraBuilder.create().setExtra("d_share_title", shareTitle).setExtra("d_entry", entry));
				}
			} catch (Exception e) {
				Logger.e("BrowserActivity", "parseContent()| error happened", e);
				isUnlock = false;
				hasShareContent = false;
			}

		} else {
			shareTitle = null;
			shareLink = null;
			shareSubTitle = null;
			isUnlock = false;
			hasShareContent = false;
		}

		if (browserData != null && browserData.isOperationArticle()) {
			String articleId = browserData.getId();
			String subTitle = browserData.getTitle();
			String source = browserData.getOperationSource();
			DataStatisticsHelper.recordOpEvent("FT05007", EventExtraBuilder.create().setExtra("d_article_id", articleId).setExtra("d_title", subTitle).setExtra("d_source", source));
		}

		if (hasShareContent) {
			ModuleFactory.getModule(ShareRoute.class).shareCustom(this, shareTitle, shareSubTitle, shareLink, null, null);
		} else {
			// 如果支持分享赚奖励
			if (browserData != null && !TextUtils.isEmpty(browserData.getExtra())) {
				String extra = browserData.getExtra();
				try {
					JSONObject jsonObject = new JSONObject(extra);

					boolean earnReward = jsonObject.optBoolean("earnReward");
					if (earnReward) {
						final String articleId = browserData.getId();
						String uuid = jsonObject.optString("activityStr");
						ArticleInfo articleInfo = new ArticleInfo();
						articleInfo.setArticleId(articleId);
						articleInfo.setTitle(browserData.getTitle());

						ImageData imageData = new ImageData();
						imageData.setImageUrl(browserData.getImageUrl());
						List<ImageData> list = new ArrayList<ImageData>();
						list.add(imageData);
						articleInfo.setMiddleImageList(list);

						ModuleFactory.getModule(ShareRoute.class).shareArticle(this, articleInfo, ArticleSource.subscribe, ShareMode.MODE_TWO, null, new UrlRouteCallback(this, articleId, uuid));
						return;
					}
				} catch (Exception e) {
					Logger.e("BrowserActivity", "handleShareClickInternal()", e);
				}
			}

			String url = webView.getCurrentUrl();

			boolean documentShared = false;
			PlayListEntry playListEntry = getCurrentPlayItem();
			if (playListEntry != null) {
				Readable currentReadable = playListEntry.getCurrent();
				// A server-sourced item is shared as an article; a url-parse item whose origin id
				// matches a saved document is shared as that document. Everything else, including
				// no entry, shares the URL, or shows a failure toast when the URL is empty.
				if (currentReadable instanceof CommonReadable) {
					CommonReadable common = (CommonReadable) currentReadable;

					PlayListItem playListItem = common.getPlayListItem();

					ArticleInfo articleInfo = MetaDataUtils.extractArticleInfo(playListItem.getMetaData());
					if (SourceTypeUtils.isServerSource(playListItem.getSource())) {
						ModuleFactory.getModule(ShareRoute.class).shareArticle(this, articleInfo, playListItem.getSource(), ShareMode.MODE_ONE, null, null);
						return;
					} else if (playListItem.getMetaData() != null) {
						String docId = playListItem.getMetaData().getOriginId();
						DocumentItem docItem = DocumentListController.getInstance().findById(docId);
						if (docItem != null) {
							// 走文档的分享逻辑
							ModuleFactory.getModule(ShareRoute.class).shareDocument(this, docItem, null, null);

							documentShared = true;
						}
					}
				}
			}

			if (!documentShared) {
				if (TextUtils.isEmpty(url)) {
					ToastUtils.show(this, R.string.ra_web_analysix_fail);
					return;
				} else {
					ModuleFactory.getModule(ShareRoute.class).shareUrlParseArticle(this, url, null, null);
				}
			}
		}
	}

	final void updateSubscribeHint() {
		// When the CONTENT feature is hidden, the view is left exactly as it was.
		if (FeatureManager.getInstance().isHidden(FeatureType.CONTENT)) {
			Logger.d("BrowserActivity", "showSubscribeHintView() product need hide subscribeHintView");
		} else {
			PlayListEntry playListEntry = getCurrentPlayItem();
			if (playListEntry != null) {
				Readable currentReadable = playListEntry.getCurrent();
				// Only a CommonReadable whose metadata yields a non-empty subscription name
				// refreshes the hint; every other case resets and hides it.
				if (currentReadable instanceof CommonReadable) {
					CommonReadable common = (CommonReadable) currentReadable;
					PlayListItem item = common.getPlayListItem();
					ArticleInfo articleInfo = MetaDataUtils.extractArticleInfo(item.getMetaData());
					if (articleInfo != null) {
						String subscribeName = articleInfo.getSubscribeInfoName();
						if (!TextUtils.isEmpty(subscribeName)) {
							subscribeHintView.refreshData(subscribeName);
							return;
						}
					}
				}
			}

			subscribeHintView.reset();
			subscribeHintView.setVisibility(View.GONE);
		}
	}

	@Override
	public final boolean onKeyUp(int keyCode, KeyEvent event) {
		// Only a tracked, uncanceled release of the back key is considered; the event is consumed
		// only when the WebView actually went back, so super handles the rest.
		if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK && event.isTracking()
				&& !event.isCanceled()) {
			Logger.d("BrowserActivity", "onKeyUp() back click");
			if (tryGoBack()) {
				return true;
			}
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	protected final void onDestroy() {
		Logger.d("BrowserActivity", "onDestroy()");
		if (webView != null) {
			webView.destroyWebView();
		}
		if (subscribeHintView != null) {
			subscribeHintView.release();
		}
		if(articleHelper != null) {
			articleHelper.onDetach();
			articleHelper = null;
		}
		if (presenter != null) {
			presenter.onDetach();
		}
		super.onDestroy();
	}

	private boolean tryGoBack() {
		if (webView.canGoBack()) {
			Logger.d("BrowserActivity", "tryGoBack() go back");
			webView.goBack();
			return true;
		}
		return false;
	}


	@Override
	public final void showLoading(String hintText) {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}

		loadingDialog = new LoadingDialog(this);
		loadingDialog.setHintText(hintText);
		loadingDialog.show();
	}

	@Override
	public final void hideLoading() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}

	/**
	 * Acts only when the URL has no entry yet. A saved document found by URL becomes a one-item
	 * list that also keeps the document. Otherwise the controller's current readable is reused
	 * only if its origin id equals the id built for parsing this URL. If neither holds, nothing is
	 * stored and play falls back to analysis.
	 */
	public final void ensurePlayListForUrl(String url) {
		if (TextUtils.isEmpty(url)) {
			return;
		}
		PlayListEntry playListEntry = playListMap.get(url);
		if (playListEntry == null) {
			// 通过URL找到对应的DocumentItem
			DocumentItem documentItem = DataUtils.findArticleByUrl(url);
			if (documentItem != null) {
				// 将DocumentItem转化为Readable
				Readable readable = ReadableConvertHelper.parseArticleItem(null, documentItem);
				List<Readable> readableList = new ArrayList<Readable>();
				readableList.add(readable);
				// 创建播放列表
				PlayListEntry entry = new PlayListEntry();
				entry.setReadables(readableList);
				entry.setType(PlayListType.NORMAL);
				entry.setDocumentItem(documentItem);

				playListMap.put(url, entry);
			} else {
				// 创建默认的播放列表内容
				ArticleInfo articleInfo = new ArticleInfo();
				articleInfo.setContentUrl(url);
				// This id is compared with the playing item's origin id, to tell whether that item
				// came from parsing this same URL.
				String defaultArticleId = OriginIdUtils.buildOriginId(articleInfo, TtsSource.URL_PARSE);

				// 创建默认的播放列表
				Readable readable = DocumentBroadcastControllerImpl.getInstance().getCurrentReadable();
				// 判断是否为缓存的网页
				if (readable instanceof CommonReadable) {
					CommonReadable common = (CommonReadable) readable;

					PlayListItem playListItem = common.getPlayListItem();

					if (defaultArticleId.equals(playListItem.getOriginId())) {
						List<Readable> readableList = new ArrayList<Readable>();
						readableList.add(common);

						PlayListEntry entry = new PlayListEntry();
						entry.setReadables(readableList);
						entry.setType(PlayListType.NORMAL);

						playListMap.put(url, entry);
					}
				}
			}
		}
	}

	@Override
	public final void refreshState() {
		PlayListEntry playListEntry = getCurrentPlayItem();
		boolean isSelected = false;
		if (playListEntry != null) {
			Readable readable = playListEntry.getCurrent();
			// 判断是否为当前播放的文档
			if (DocumentUtil.isCurrentReadable(readable)) {
				isSelected = DocumentBroadcastControllerImpl.getInstance().isPlaying();
			}
		}
		playButton.setSelected(isSelected);
		SkinAttrBuilder.with(playButton).apply(false);
		if (isSelected) {
			playButton.updateIcon();
		}
	}

	@Override
	public final void onSkinChanged() {
		if (webView != null) {
			String currentUrl = webView.getCurrentUrl();
			Logger.d("BrowserActivity", "handleSkinChange()| currentUrl = " + currentUrl);

			updateBackgroundColor();
			updateSkinModeButton();
			WebSkinHelper.updateWebShadow(webView, webViewShadow, currentUrl);
		}
	}

	private void updateSkinModeButton() {
		// Selected means night mode, matching the "1" state recorded in onClick.
		boolean isNight = !ThemeManager.getInstance().isDayMode();
		skinModeButton.setSelected(isNight);
	}

}
