/*
 * Implements the share route by pairing a new dialog view with a presenter chosen for each kind of
 * share, then handing that presenter the share data, a config and the caller's callback. Each
 * public share method first calls initPresenter, and only then calls initialize. initPresenter
 * replaces the current view and presenter, gives the new presenter the single model made in the
 * constructor, and links view and presenter both ways. When the caller passes no config,
 * getDefaultShareConfig builds one, either from the system's plain-text send handlers or from a
 * fixed list of five targets, and it can return null.
 */
package com.iflytek.readassistant.biz.share;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.iflytek.readassistant.biz.share.data.ShareData;
import com.iflytek.readassistant.biz.share.data.ShareDataBuilder;
import com.iflytek.readassistant.biz.share.model.ShareModel;
import com.iflytek.readassistant.biz.share.model.ShareModelImpl;
import com.iflytek.readassistant.biz.share.presenter.AppSharePresenter;
import com.iflytek.readassistant.biz.share.presenter.ArticleSharePresenter;
import com.iflytek.readassistant.biz.share.presenter.CustomSharePresenter;
import com.iflytek.readassistant.biz.share.presenter.DocumentSharePresenter;
import com.iflytek.readassistant.biz.share.presenter.PictureSharePresenter;
import com.iflytek.readassistant.biz.share.presenter.SharePresenter;
import com.iflytek.readassistant.biz.share.presenter.SharePresenter2;
import com.iflytek.readassistant.biz.share.presenter.UrlParseArticleSharePresenter;
import com.iflytek.readassistant.biz.share.ui.ShareDialog;
import com.iflytek.readassistant.biz.share.ui.ShareDialogView;
import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.dependency.model.ArticleInfo;
import com.iflytek.readassistant.dependency.model.ArticleSource;
import com.iflytek.readassistant.route.share.ShareCallback;
import com.iflytek.readassistant.route.share.ShareRoute;
import com.iflytek.readassistant.route.share.config.ShareConfig;
import com.iflytek.readassistant.route.share.config.ShareConfigBuilder;
import com.iflytek.readassistant.ui.feature.FeatureManager;
import com.iflytek.readassistant.ui.feature.FeatureType;
import com.iflytek.ys.common.share.model.ShareActivityInfo;
import com.iflytek.ys.common.share.model.ShareMedia;
import com.iflytek.ys.core.util.common.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class ShareModuleImpl implements ShareRoute {

	/**
	 * Replaced on every share call by initPresenter, so it holds the presenter for the most recent
	 * share only.
	 */
	private SharePresenter2 mPresenter;

	/**
	 * Created once in the constructor and handed to every presenter this instance builds, so all
	 * shares from one instance use the same model.
	 */
	private ShareModel mModel;

	/**
	 * A new dialog is created on each share call, and this field then drops the previous one.
	 */
	private ShareDialogView mView;

	public ShareModuleImpl() {
		mModel = new ShareModelImpl();
	}
	
	@Override
	public void shareArticle(Context context, ArticleInfo articleInfo,
			ArticleSource documentSource, int shareType,
			ShareConfig shareConfig, ShareCallback shareCallback) {
		// initPresenter must run before initialize so the presenter already has its model and view
		// when it receives the data.
		initPresenter(context, new ArticleSharePresenter());
		ShareData data = ShareDataBuilder.create()
				.setArticleInfo(articleInfo)
				.setDocumentSource(documentSource)
				.setShareType(shareType)
				.build();
		// A null config falls back to the default, and that default can itself be null when the
		// system branch finds no send handlers.
		mPresenter.initialize(context, data,
				shareConfig == null ? getDefaultShareConfig(context) : shareConfig,
						shareCallback);
	}


	@Override
	public void shareDocument(Context context, Object documentItem,
			ShareConfig shareConfig, ShareCallback shareCallback) {
		initPresenter(context, new DocumentSharePresenter());
		ShareData data = ShareDataBuilder.create()
				.setDocumentItem(documentItem)
				.build();
		mPresenter.initialize(context, data,
				shareConfig == null ? getDefaultShareConfig(context) : shareConfig,
						shareCallback);
		
	}

	@Override
    public void shareUrlParseArticle(Context context, String content,
			ShareConfig shareConfig, ShareCallback shareCallback) {
    	initPresenter(context, new UrlParseArticleSharePresenter());
		// The parsed-article content is carried in the url field, since ShareData has no separate
		// content field.
		ShareData data = ShareDataBuilder.create().setUrl(content).build();
		mPresenter.initialize(context, data,
				shareConfig == null ? getDefaultShareConfig(context) : shareConfig,
						shareCallback);
	}
    
    @Override
    public void sharePicture(Context context, String content,
            ShareConfig shareConfig, ShareCallback shareCallback) {
        initPresenter(context, new PictureSharePresenter());
        // Picture content is also carried in the url field.
        ShareData data = ShareDataBuilder.create().setUrl(content).build();
        mPresenter.initialize(context, data, shareConfig == null ? getDefaultShareConfig(context) : shareConfig,
                        shareCallback);
    }

	@Override
	public void shareCustom(Context context, String title, String description,
			String url, ShareConfig shareConfig, ShareCallback shareCallback) {
		initPresenter(context, new CustomSharePresenter());
		ShareData data = ShareDataBuilder.create()
				.setTitle(title)
				.setUrl(url)
				.setDescription(description)
				.build();
		mPresenter.initialize(context, data,
				shareConfig == null ? getDefaultShareConfig(context) : shareConfig,
						shareCallback);
	}

	@Override
	public void shareApp(Context context, ShareConfig shareConfig,
			ShareCallback shareCallback) {
		initPresenter(context, new AppSharePresenter());
		// App sharing builds no ShareData, so the presenter receives null as its data.
		mPresenter.initialize(context, null,
				shareConfig == null ? getDefaultShareConfig(context) : shareConfig,
						shareCallback);
	}
	
	/**
	 * The view is created first so it can be handed to the presenter. The view's back-reference is
	 * set last, once the presenter already holds its model and view.
	 */
	private void initPresenter(Context context, SharePresenter presenter) {
		mView = new ShareDialog(context);
		
		mPresenter = presenter;
		mPresenter.setModel(mModel);
		mPresenter.setView(mView);
		
		mView.setPresenter(mPresenter);
	}
	
	/**
	 * 获取默认的分享配置项
	 */
	private ShareConfig getDefaultShareConfig(Context context) {
		// Stays null if the system branch finds no usable send handlers, and callers then pass
		// that null on to the presenter.
		ShareConfig shareCfg = null;

		// With THIRD_LOGIN enabled, targets come from the system's text/plain send handlers.
		// Otherwise a fixed list of five ShareMedia entries is used.
		if (FeatureManager.getInstance().isHidden(FeatureType.THIRD_LOGIN)) {
			// Taken when isHidden reports THIRD_LOGIN as hidden: the package manager is asked for
			// activities that accept ACTION_SEND with the text/plain type.
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.addCategory(Intent.CATEGORY_DEFAULT);
			intent.setType("text/plain");
			// MATCH_DEFAULT_ONLY limits results to activities that declare CATEGORY_DEFAULT, which
			// matches the category added above.
			List<ResolveInfo> resolveInfoList = context.getPackageManager()
					.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);

			List<ShareActivityInfo> list = null;
			if(resolveInfoList != null && !resolveInfoList.isEmpty()) {
				List<ShareActivityInfo> activityInfoList = new ArrayList<ShareActivityInfo>();
				PackageManager packageManager = context.getPackageManager();

				for(ResolveInfo resolveInfo : resolveInfoList) {
					// Null entries are skipped, so the built list can be shorter than the resolved
					// list.
					if (resolveInfo != null) {
						ShareActivityInfo activityInfo = new ShareActivityInfo();
						// Package and app name come from the owning application, while activity
						// name and label come from the matched activity. An app with two send
						// activities therefore gives two entries with the same app name but
						// different labels.
						activityInfo.setPackageName(resolveInfo.activityInfo.applicationInfo.packageName);
						activityInfo.setAppName(resolveInfo.activityInfo.applicationInfo.loadLabel(packageManager).toString());
						activityInfo.setActivityName(resolveInfo.activityInfo.name);
						activityInfo.setActivityLabel(resolveInfo.loadLabel(packageManager).toString());
						activityInfo.setIcon(resolveInfo.loadIcon(packageManager));
						// Each entry is tagged text/plain to match the type used in the query.
						activityInfo.setMimeType("text/plain");
						activityInfoList.add(activityInfo);
					}
				}

				list = activityInfoList;
			}

			// list is null when the query returned null or nothing, and CollectionUtils.isEmpty
			// treats that like an empty list, which leaves shareCfg null.
			if (!CollectionUtils.isEmpty(list)) {
				// The system-share flag is true for the resolved handlers here and false for the
				// fixed list below.
				shareCfg = ShareConfigBuilder.newBuilder().
						setSystemShare(true)
						.setActivityInfoList(list.toArray(new ShareActivityInfo[list.size()]))
						.build();
			}
		} else {
			// Entries with the same package differ by activityName and platform. Because "friend"
			// is used as activityName under two packages, the ShareMedia value is what tells
			// entries apart.
			List<ShareActivityInfo> list = new ArrayList<ShareActivityInfo>();

			// Each fixed entry carries an app id, a display name, a label and an icon taken from
			// resources, plus a package name, an activity name and a ShareMedia platform.
			ShareActivityInfo activityInfo = new ShareActivityInfo();
			activityInfo.setAppId("YOUR_WECHAT_APP_ID");
			activityInfo.setAppName(context.getResources().getString(R.string.wx_app_name));
			activityInfo.setActivityLabel(context.getResources().getString(R.string.wx_share_to_timeline));
			activityInfo.setActivityName("timeline");
			activityInfo.setPackageName("com.tencent.mm");
			activityInfo.setMimeType("text/plain");
			activityInfo.setIcon(context.getResources().getDrawable(R.drawable.ra_ic_state_share_wx_timeline));
			activityInfo.setPlatform(ShareMedia.WX_TIME_LINE);
			list.add(activityInfo);// 微信朋友圈

			// A new object is made for every entry, because reusing the old one would make every
			// list slot point to the last entry configured.
			activityInfo = new ShareActivityInfo();
			activityInfo.setAppId("YOUR_WECHAT_APP_ID");
			activityInfo.setAppName(context.getResources().getString(R.string.wx_app_name));
			activityInfo.setActivityLabel(context.getResources().getString(R.string.wx_share_to_friend));
			activityInfo.setActivityName("friend");
			activityInfo.setPackageName("com.tencent.mm");
			activityInfo.setMimeType("text/plain");
			activityInfo.setIcon(context.getResources().getDrawable(R.drawable.ra_ic_state_share_wx_friend));
			activityInfo.setPlatform(ShareMedia.WX_FRIEND);
			list.add(activityInfo);  // 微信朋友

			activityInfo = new ShareActivityInfo();
			activityInfo.setAppId("YOUR_WEIBO_APP_KEY");
			activityInfo.setAppName(context.getResources().getString(R.string.share_to_weibo));
			activityInfo.setActivityLabel(context.getResources().getString(R.string.share_to_weibo));
			activityInfo.setActivityName("weibo");
			activityInfo.setPackageName("com.sina.weibo");
			activityInfo.setMimeType("text/plain");
			activityInfo.setIcon(context.getResources().getDrawable(R.drawable.ra_ic_state_share_wb));
			activityInfo.setPlatform(ShareMedia.WB);
			list.add(activityInfo);// 微博

			activityInfo = new ShareActivityInfo();
			activityInfo.setAppId("YOUR_QQ_APP_ID");
			activityInfo.setAppName(context.getResources().getString(R.string.share_to_qq_friend));
			activityInfo.setActivityLabel(context.getResources().getString(R.string.share_to_qq_friend));
			activityInfo.setActivityName("friend");
			activityInfo.setPackageName("com.tencent.mobileqq");
			activityInfo.setMimeType("text/plain");
			activityInfo.setIcon(context.getResources().getDrawable(R.drawable.ra_ic_state_share_qq_friend));
			activityInfo.setPlatform(ShareMedia.QQ_FRIEND);
			list.add(activityInfo); // QQ朋友

			activityInfo = new ShareActivityInfo();
			activityInfo.setAppId("YOUR_QQ_APP_ID");
			activityInfo.setAppName(context.getResources().getString(R.string.share_to_qq_friend));
			activityInfo.setActivityLabel(context.getResources().getString(R.string.share_to_qzone));
			activityInfo.setActivityName("qzone");
			activityInfo.setPackageName("com.tencent.mobileqq");
			activityInfo.setMimeType("text/plain");
			activityInfo.setIcon(context.getResources().getDrawable(R.drawable.ra_ic_state_share_qq_qzone));
			activityInfo.setPlatform(ShareMedia.QQ_QZONE);
			list.add(activityInfo);// QQ空间
			// The list always holds five entries at this point, so this branch always builds a
			// config.
			if (!CollectionUtils.isEmpty(list)) {
				shareCfg = ShareConfigBuilder.newBuilder().
						setSystemShare(false)
						.setActivityInfoList(list.toArray(new ShareActivityInfo[list.size()]))
						.build();
			}
		}

		return shareCfg;
	}
}
