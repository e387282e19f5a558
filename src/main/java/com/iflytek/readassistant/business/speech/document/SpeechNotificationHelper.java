/*
 * Builds the ongoing reading notification from a RemoteViews layout picked for light or dark
 * notification style. Each build() call reads the title, play state and speaker at that moment
 * from DocumentBroadcastControllerImpl and SpeakerManager, so a later change shows only after
 * another build(). Online speaker avatars load asynchronously through Glide into
 * SpeakerBitmapTarget, which fills bitmapCache and posts a refresh event; the next build() then
 * uses the cached bitmap. The three control buttons send action intents to ReadService, and a tap
 * on the body opens BroadcastJumpActivity.
 */
package com.iflytek.readassistant.business.speech.document;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.base.notification.NotificationStyleHelper;
import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.business.speaker.SpeakerResourceManager;
import com.iflytek.readassistant.dependency.model.SpeakerInfo;
import com.iflytek.readassistant.ui.offline.OfflineManager;
import com.iflytek.readassistant.ui.speech.broadcast.BroadcastJumpActivity;
import com.iflytek.ys.common.glidewrapper.GlideRequestBuilder;
import com.iflytek.ys.core.util.log.Logger;

import java.util.HashMap;

/**
 * 构建合成通知的工具类
 * 
 */
public final class SpeechNotificationHelper {

	/**
	 * Application context, so the helper does not hold on to an activity.
	 */
	private Context context;

	/**
	 * One builder is reused by every build(); ongoing and small icon are set once here, while
	 * content and priority are set again on each call.
	 */
	private NotificationCompat.Builder builder;

	private DocumentBroadcastControllerImpl playController;

	/**
	 * Package-visible so SpeakerBitmapTarget can add entries; build() only reads it, keyed by
	 * speaker id.
	 */
	HashMap<String, Bitmap> bitmapCache;

	/**
	 * The byte argument is ignored; this lets NotificationHolder reach the private constructor
	 * from within the package.
	 */
	SpeechNotificationHelper(byte unused) {
		this();
	}

	private SpeechNotificationHelper() {
		context = ReadAssistantApp.getAppContext();
		playController = DocumentBroadcastControllerImpl.getInstance();
		bitmapCache = new HashMap<String, Bitmap>();

		builder = new NotificationCompat.Builder(context);
		builder.setOngoing(true);
		builder.setSmallIcon(R.drawable.ra_ic_state_notification_small_icon);
		// The final field declared below is assigned here; build() shows it as the title when
		// nothing is being read.
		slogan = context.getResources().getString(R.string.fastlisten_slogan);
	}

	private final String slogan;

	/**
	 * 创建合成通知
	 *
	 * @return
     */
	public Notification build() {
		// The white layout is the default; the dark one replaces it only when the style helper
		// reports a dark notification style.
		boolean isDarkMode = NotificationStyleHelper.isDarkStyle(context);
		int layoutId = R.layout.ra_view_notification_white;
		if (isDarkMode) {
			layoutId = R.layout.ra_view_notification_dark;
		}
		RemoteViews remoteViews = new RemoteViews(context.getPackageName(), layoutId);

		String title = playController.getCurrentReadableName();
		if (title == null) {
			title = slogan;
		}
		remoteViews.setTextViewText(R.id.media_title, title);

		// The pause icon needs both a non-idle and a playing controller; an idle controller always
		// gets the play icon.
		int resId = (!playController.isIdle() && playController.isPlaying()) ?
				isDarkMode ? R.drawable.ra_btn_bg_notification_pause_for_dark
						: R.drawable.ra_btn_bg_notification_pause_for_white
				: isDarkMode ? R.drawable.ra_btn_bg_notification_play_for_dark
				: R.drawable.ra_btn_bg_notification_play_for_white;
		remoteViews.setImageViewResource(R.id.play_or_pause_btn, resId);

		Logger.debug("ReadNotificationManager", "generateContentViews() refresh notification");

		// 更新发音人头像和姓名
		SpeakerInfo speakerInfo = SpeakerManager.getInstance().getCurrentSpeaker();
		Logger.debug("ReadNotificationManager", "generateContentViews() speakerInfo = " + speakerInfo);
		// With no current speaker, speaker_img and speaker_name keep whatever the layout defines.
		if (speakerInfo != null) {
			// Only when there is no readable, or its read URL is empty, is a synthesized speaker
			// shown; a readable with a read URL falls to the human-speaker branch.
			if (playController.getCurrentReadable() == null
					|| TextUtils.isEmpty(playController.getCurrentReadable().getReadUrl())) {
				// In offline mode the speaker's bundled drawable is used, with no network image
				// load.
				if (OfflineManager.isOfflineMode()) {
					speakerInfo = SpeakerManager.getInstance().getCurrentSpeaker();
					remoteViews.setImageViewResource(R.id.speaker_img, speakerInfo.getSpeakerResId());
					remoteViews.setTextViewText(R.id.speaker_name, speakerInfo.getNickName());
					Logger.debug("ReadNotificationManager", "generateContentViews() offline speaker");

				} else {
					// 如果是本地发音人（类型为-1024），直接从speakerInfo中获取图标
					if (SpeakerResourceManager.getInstance().getSpeakerResource(speakerInfo).getType() == -1024) {
						remoteViews.setImageViewResource(R.id.speaker_img, speakerInfo.getSpeakerResId());
						Logger.debug("ReadNotificationManager", "generateContentViews() local speaker, id = "
								+ speakerInfo.getSpeakerId());
					} else {
						// 在线发音人，从map中获取图片
						Bitmap speakerBitmap = bitmapCache.get(speakerInfo.getSpeakerId());
						// On a cache miss the default portrait is shown now, and each build()
						// before the image arrives issues another load request.
						if (speakerBitmap == null) {
							// 先显示默认头像，加载完成后刷新通知
							Logger.debug("ReadNotificationManager", "generateContentViews() online speaker, bitmap not load, load it");
							remoteViews.setImageViewResource(R.id.speaker_img, R.drawable.ra_ic_state_portrait_choice_nor);
							SpeakerBitmapTarget target = new SpeakerBitmapTarget(this, speakerInfo);
							// DiskCacheStrategy.ALL keeps the image on disk, so repeated requests
							// for the same URL can be served without the network.
							GlideRequestBuilder.with(Glide.with(context))
									.load(speakerInfo.getImgUrl()).asBitmap()
									.diskCacheStrategy(DiskCacheStrategy.ALL).into(target);
						} else {
							Logger.debug("ReadNotificationManager", "generateContentViews() online speaker, bitmap loaded");
							remoteViews.setImageViewBitmap(R.id.speaker_img, speakerBitmap);
						}
					}
					// Both online branches show the nickname, whether or not the avatar has
					// loaded.
					remoteViews.setTextViewText(R.id.speaker_name, speakerInfo.getNickName());
				}
			} else {
				// 设置为真人发音人图标和昵称
				remoteViews.setImageViewResource(R.id.speaker_img, R.drawable.ra_ic_state_default_speaker_zhenren);
				remoteViews.setTextViewText(R.id.speaker_name, "真人");
				Logger.debug("ReadNotificationManager", "generateContentViews() human speaker");
			}
		} else {
			Logger.debug("ReadNotificationManager", "generateContentViews() current speaker is null");
		}

		// Notification中字号根据用户设置更改
		Resources res = context.getResources();
		float fontPixel = NotificationStyleHelper.getTitleTextSize(context);
		// Converts the pixel size to dp and rounds half up; e.g. 40px at density 3.0 gives 13.33,
		// plus 0.5 is 13.83, truncated to 13.
		double fontDp = (double) fontPixel / res.getDisplayMetrics().density;
		final int titleTextSize = (int) (fontDp + 0.5);
		remoteViews.setFloat(R.id.media_title, "setTextSize", titleTextSize);
		// The speaker name is kept 2 units smaller than the title, e.g. 13 gives 11.
		remoteViews.setFloat(R.id.speaker_name, "setTextSize", titleTextSize - 2);

		// 设置点击事件，点击Notification回到播放页面
		Intent targetIntent = new Intent(context, BroadcastJumpActivity.class);
		// All PendingIntents share request code 0; the three service intents stay distinct because
		// their actions differ, and FLAG_UPDATE_CURRENT reuses an existing match.
		remoteViews.setOnClickPendingIntent(R.id.notification_root,
				PendingIntent.getActivity(context, 0, targetIntent,
						PendingIntent.FLAG_UPDATE_CURRENT));

		// 设置暂停播放
		Intent playOrPauseIntent = new Intent(context, ReadService.class);
		playOrPauseIntent.setAction("com.iflytek.fastlisten.business.speech.media.ACTION_PLAY_OR_PAUSE");
		remoteViews.setOnClickPendingIntent(R.id.play_or_pause_btn,
				PendingIntent.getService(context, 0, playOrPauseIntent,
						PendingIntent.FLAG_UPDATE_CURRENT));

		// 设置播放下一个
		Intent playNextIntent = new Intent(context, ReadService.class);
		playNextIntent.setAction("com.iflytek.fastlisten.business.speech.media.ACTION_PLAY_NEXT");
		remoteViews.setOnClickPendingIntent(R.id.play_next_btn,
				PendingIntent.getService(context, 0, playNextIntent,
						PendingIntent.FLAG_UPDATE_CURRENT));

		// 设置关闭播放
		Intent finishIntent = new Intent(context, ReadService.class);
		finishIntent.setAction("com.iflytek.fastlisten.business.speech.media.ACTION_FINISH");
		remoteViews.setOnClickPendingIntent(R.id.finish_btn,
				PendingIntent.getService(context, 0, finishIntent,
						PendingIntent.FLAG_UPDATE_CURRENT));

		// The new RemoteViews replaces the previous content on the shared builder.
		builder.setContent(remoteViews);
		// PRIORITY_MAX asks pre-channel Android versions to place this notification near the top.
		builder.setPriority(Notification.PRIORITY_MAX);
		return builder.build();
	}
}
