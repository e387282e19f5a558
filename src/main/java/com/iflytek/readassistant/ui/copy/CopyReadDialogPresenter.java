/*
 * Decides how copied text is read. Text that does not match the URL pattern is saved as a document
 * at once, while URL-like text goes through web analysis first; either path can auto-play or only
 * add to the list. analyze() runs ahead to prefetch a result, read() acts on the user's request,
 * and WebAnalysisCallback finishes a read that arrived while analysis was still running. State
 * shared with that callback goes through synchronized accessors. UI updates go through postMessage
 * to PresenterHandler, where codes 1, 2 and 3 show an error, close the dialog and show a network
 * hint.
 */
package com.iflytek.readassistant.ui.copy;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.base.activity.lifecycle.ActivityState;
import com.iflytek.readassistant.base.app.activity.ActivityStack;
import com.iflytek.readassistant.base.navigation.ActivityNavigator;
import com.iflytek.readassistant.business.data.metadata.MetaDataUtils;
import com.iflytek.readassistant.business.data.metadata.OriginIdUtils;
import com.iflytek.readassistant.business.data.model.DocumentItem;
import com.iflytek.readassistant.business.data.model.GuideSiteInfo;
import com.iflytek.readassistant.business.data.model.MetaData;
import com.iflytek.readassistant.business.document.DocumentListController;
import com.iflytek.readassistant.business.webanalysis.WebAnalysisInfo;
import com.iflytek.readassistant.business.webanalysis.WebAnalysisWrapper;
import com.iflytek.readassistant.dependency.convert.ReaderUtils;
import com.iflytek.readassistant.dependency.model.ArticleInfo;
import com.iflytek.readassistant.dependency.model.ArticleSource;
import com.iflytek.readassistant.dependency.model.TtsSource;
import com.iflytek.readassistant.ui.copy.sourcehint.CopyReadSourceHintActivity;
import com.iflytek.readassistant.ui.copy.sourcehint.SourceHintHelper;
import com.iflytek.readassistant.ui.document.handler.DocumentHandler;
import com.iflytek.readassistant.ui.document.handler.PlayMode;
import com.iflytek.readassistant.ui.main.Home;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.net.NetworkUtils;

/**
 * 划词朗读对话框的显式逻辑
 *
 */
final class CopyReadDialogPresenter {
	
	private static final String TAG = "CopyReadDialogPresenter";

	/** 网址匹配的正则 */
	private static final String REGEX_URL = "((http|ftp|https):\\/\\/)?[\\w\\-_]+(\\.[\\w\\-_]+)+([\\w\\-\\.,@\u00d7*{}?^=%&amp;:/~\\+#]*[\\w\\-\\@\u00d7*{}?^=%&amp;/~\\+#])?";

	/**
	 * Set by destroy(); once it is true, PresenterHandler drops every message.
	 */
	private volatile boolean destroyed = false;
	
	/** 缓存的链接解析结果 */
	private WebAnalysisInfo analysisResult;

	/** 标记是否正在解析 */
	private volatile boolean analyzing = false;

	/** 标记用户是否点击过“朗读”按钮 */
	private volatile boolean readRequested = false;
	
	/** 标记是否已经放入朗读列表 */
	private volatile boolean listAdded = false;

	/** 消息Handler */
	private PresenterHandler handler;
	/** UI */
	CopyReadDialogView view;
	/** 网页解析能力 */
	private WebAnalysisWrapper webAnalysis;

	/**
	 * Captured once at construction and true only when Home is in the onPause state; read() uses
	 * it to choose foreground play for auto-play reads.
	 */
	private boolean homeInBackground;


	/**
	 *
	 * @param view 划词朗读的显示视图
	 */
	CopyReadDialogPresenter(
			CopyReadDialogView view) {
		this.view = view;
		// The handler holds the presenter weakly, so queued messages do not keep a discarded
		// presenter alive.
		handler = new PresenterHandler(CopyReadDialogPresenter.this);
		webAnalysis = new WebAnalysisWrapper();

		ActivityState homeState = ActivityStack.getInstance().getState(Home.class.getName());

		// Any state other than onPause counts as not in the background.
		if (ActivityState.onPause == homeState) {
			homeInBackground = true;
		} else {
			homeInBackground = false;
		}
	}
	/**
	 * 处理链接解析
	 * @param forceAnalysis
	 */
	final void analyze(boolean forceAnalysis, String content) {
		// Empty text gets an error message straight away, and no analysis is started.
		if (TextUtils.isEmpty(content)) {
			Logger.debug(TAG, "handleAnalysis CONTENT is empty");
			postMessage(1, "\u6682\u4e0d\u652f\u6301\u8be5\u5185\u5bb9\u7684\u6717\u8bfb");
		} else if (forceAnalysis) {
			Logger.debug(TAG, "handleAnalysis forceAnalysis is true");
			requestWebAnalysis(content);
		} else {
			// 是否为网址
			boolean containsWeb = StringUtils.matches(REGEX_URL, content);
			// Text that does not match the URL pattern needs no prefetch, because read() saves it
			// as plain text.
			if (containsWeb) {
				// The id is derived from the content, so a URL already saved as a document is
				// found under the same id and is not analyzed again.
				String id = OriginIdUtils.buildUserEditId(content);
				DocumentItem item = DocumentListController.getInstance().findById(id);
				if (null == item) {
					Logger.debug(TAG, "handleAnalysis webanalysis");
					// 文档列表里不包含url，进行网页解析
					requestWebAnalysis(content);
				} else {
					Logger.debug(TAG, "handleAnaysis already has document info");
					// 已经包含url，准备保存文档
					analysisResult = new WebAnalysisInfo();
					ArticleInfo articleInfo = new ArticleInfo();
					articleInfo.setTitle(item.getTitle());
					articleInfo.setContent(item.getContent());
					articleInfo.setContentUrl(item.getContentUrl());

					analysisResult.setUrl(item.getContentUrl());
					analysisResult.setArticleInfo(articleInfo);
				}
			}
		}
	}

	/**
	 * 处理朗读
	 * @param autoPlay
	 * @param forceAnalysis
	 */
	final void read(boolean autoPlay, boolean forceAnalysis, String content) {

		if (TextUtils.isEmpty(content)) {
			Logger.debug(TAG, "handleRead CONTENT is empty");
			postMessage(1, "\u6682\u4e0d\u652f\u6301\u8be5\u5185\u5bb9\u7684\u6717\u8bfb");
		} else {
            // Marked before any branch can return, so a later WebAnalysisCallback knows the user
            // asked to read.
            markReadRequested();
            if (forceAnalysis) {
                // 不判断是否为链接，按链接处理
                Logger.debug(TAG, "handleRead forceAnalysis is true");
            } else {
                // 是否为链接
                boolean containsWeb = StringUtils.matches(REGEX_URL, content);
                if (!containsWeb) {
                    String title = ReaderUtils.extractTitle(content);
                    // Foreground play is chosen only for an auto-play read while Home was paused.
                    // For example, homeInBackground true with autoPlay false gives playBackground.
                    PlayMode playMode = (homeInBackground && autoPlay) ? PlayMode.playForeground
                            : PlayMode.playBackground;
                    MetaData metaData = MetaDataUtils.createMetaData(title, content, 0.0);
                    // The fourth and fifth flags are always opposite: autoPlay and its negation.
                    // The same autoPlay goes to AddToListCallback to decide whether its toast can
                    // show.
                    DocumentHandler.getInstance()
                            .saveArticleDocument(metaData, playMode, ArticleSource.copy_read, autoPlay,
									autoPlay ? false : true, false,
                                    new AddToListCallback(CopyReadDialogPresenter.this, autoPlay));
                    // Code 2 closes the dialog as soon as the save has been handed off.
                    postMessage(2, null);
                    return;
                }
            }
            // Being offline counts as an error only when no cached result exists, so a prefetched
            // result can still be read without a network.
            if (!NetworkUtils.isNetworkAvailable() && getAnalysisResult() == null) {
                // 网络不可用
                Logger.debug(TAG, "handleRead network not available");
                postMessage(3, "\u7f51\u7edc\u672a\u8fde\u63a5\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc");
				// A manual add also gets a toast, on top of the network hint.
				if (!autoPlay) {
					showToast("\u7f51\u7edc\u672a\u8fde\u63a5\uff0c\u8bf7\u7a0d\u540e\u52a0\u5165\u5217\u8868");
				}
            } else if (isAnalyzing()) {
                Logger.debug(TAG, "handleRead analysis is running");
                // 网页解析没有完成
                setListAdded(autoPlay ? false : true);
            } else if (getAnalysisResult() != null && content.equals(getAnalysisResult().getUrl())
                    && getAnalysisResult().getArticleInfo() != null) {
                // The cached result is used only when its URL equals the copied text exactly and
                // article info is present; every other case falls to the unsupported-page branch.
                Logger.debug(TAG, "handleRead analysis get result");
                PlayMode playMode = (homeInBackground && autoPlay) ? PlayMode.playForeground
                        : PlayMode.playBackground;
                // 获得网页解析的结果
                ArticleInfo articleInfo = getAnalysisResult().getArticleInfo();
                // A non-empty content URL marks a parsed page, saved as url_parse with TTS source
                // URL_PARSE. Without one, the title and content are saved as plain copy_read text.
                boolean isParseSource = !StringUtils.isEmpty(articleInfo.getContentUrl());
                MetaData metaData;
                if (isParseSource) {
                    metaData = MetaDataUtils.generateMetaData(articleInfo, TtsSource.URL_PARSE);
                } else {
                    metaData = MetaDataUtils.createMetaData(articleInfo.getTitle(),
                            articleInfo.getContent(), 0.0);
                }
                // 保存文档，点选朗读
                DocumentHandler.getInstance().saveArticleDocument(metaData, playMode,
                        isParseSource ? ArticleSource.url_parse : ArticleSource.copy_read,
								autoPlay, autoPlay ? false : true, false,
                        new AddToListCallback(CopyReadDialogPresenter.this, autoPlay));
                postMessage(2, null);

                // The source hint is tried only while it has not been shown;
                // startSourceHintActivity then applies its own checks.
                if (!SourceHintHelper.getInstance().isHintShown()) {
                    // 显示导向提示界面
                    startSourceHintActivity(getAnalysisResult());
                }
            } else {
                // 不能解析该页面
                postMessage(1, "\u6682\u4e0d\u652f\u6301\u8be5\u7f51\u9875\u7684\u6717\u8bfb");
            }
        }
		
	}
	
	void startSourceHintActivity(WebAnalysisInfo webInfo) {
		// Returns early when there is no result or no guide site entries; only the first entry is
		// ever considered.
		if (webInfo == null || CollectionUtils.isEmpty(getAnalysisResult().getGuideSiteInfoList())) {
			return;
		}
		
		GuideSiteInfo guideSiteInfo = webInfo.getGuideSiteInfoList().get(0);
		Logger.debug(TAG, "startSourceHintActivity() | guideSiteInfo = "
				+ guideSiteInfo);
		// The hint opens only for an entry with a non-empty URL whose id SourceHintHelper accepts.
		if (guideSiteInfo != null
				&& !StringUtils.isEmpty(guideSiteInfo.getUrl())
				// 判断导向页面情况
				&& SourceHintHelper.getInstance().shouldShowHint(
						guideSiteInfo.getId())) {
			Bundle args = new Bundle();
			args.putSerializable("EXTRA_GUIDE_SITE_INFO",
					guideSiteInfo);
			// Started from the application context rather than from an activity.
			ActivityNavigator.startActivity(ReadAssistantApp.getAppContext(),
					CopyReadSourceHintActivity.class, args);
		}
	}
	
	/**
	 * 解析链接
	 *
	 * @param content
	 */
	private void requestWebAnalysis(String content) {
		// 初始化解析状态
		setAnalyzing(true);
		// Clearing the old result first means a read() during the request cannot reuse a result
		// left from earlier content.
		setAnalysisResult((WebAnalysisInfo) null);

		// 开始解析链接
		webAnalysis.requestWebAnalysis(content, new WebAnalysisCallback(CopyReadDialogPresenter.this, content));
	}

	final synchronized boolean isDestroyed() {
		return destroyed;
	}
	/**
	 * 销毁对象
	 */
	final synchronized void destroy() {
		// From now on, PresenterHandler ignores both pending and future messages; no other state
		// of the presenter is reset.
		destroyed = true;
	}

	/**
	 * @return the analyzing
	 */
	private synchronized boolean isAnalyzing() {
		return analyzing;
	}

	/**
	 * @param analyzing
	 *            the analyzing to set
	 */
	synchronized void setAnalyzing(boolean analyzing) {
		this.analyzing = analyzing;
	}

	/**
	 * @return the analysisResult
	 */
	private synchronized WebAnalysisInfo getAnalysisResult() {
		return analysisResult;
	}

	/**
	 * @param analysisResult
	 *            the analysisResult to set
	 */
	synchronized void setAnalysisResult(WebAnalysisInfo analysisResult) {
		this.analysisResult = analysisResult;
	}

	/**
	 * @return the readRequested
	 */
	final synchronized boolean isReadRequested() {
		return readRequested;
	}

	/**
	 * 标记用户点击了“朗读”按钮
	 */
	private synchronized void markReadRequested() {
		readRequested = true;
	}

	/**
	 * @return the listAdded
	 */
	final synchronized boolean isListAdded() {
		return listAdded;
	}

	/**
	 * @param listAdded
	 */
	private synchronized void setListAdded(boolean listAdded) {
		this.listAdded = listAdded;
	}

	/**
	 * 显示toast提示
	 *
	 * @param content
	 */
	static void showToast(String content) {
		// Uses the application context so it can be called statically, for example from
		// AddToListCallback.
		ToastHelper.make(ReadAssistantApp.getAppContext(), content,
				Toast.LENGTH_SHORT).show();
	}

	/**
	 * 发送Handler消息
	 * @param what
	 * @param obj
	 */
	void postMessage(int what, Object obj) {
		if (null != handler) {
			// Handled later on the thread that created the presenter, because PresenterHandler
			// uses the default Handler constructor, which binds to that thread's looper.
			Message msg = handler.obtainMessage();
			msg.what = what;
			msg.obj = obj;
			handler.sendMessage(msg);
		}
	}
}
