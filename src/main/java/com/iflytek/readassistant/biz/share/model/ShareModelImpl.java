/*
 * Shares web pages and images through platform adapters looked up by target, and uploads an
 * article to the server to get a share link. The constructor registers five target keys against
 * three adapter classes; web page sharing runs on the caller's thread, while image sharing is
 * handed to ShareImageTask on a task executor, which reads the same adapter manager. The upload
 * turns the article source, share mode and channel into code strings, reads the current speaker,
 * speed and background music, and passes everything to UploadShareArticleCallback, which sends the
 * request only after the uid check succeeds.
 */
package com.iflytek.readassistant.biz.share.model;

import android.content.Context;
import android.graphics.Bitmap;

import com.iflytek.readassistant.biz.bgmusic.adapter.BackgroundMusicManager;
import com.iflytek.readassistant.biz.share.data.ShareItemInfo;
import com.iflytek.readassistant.business.callback.CallbackUtils;
import com.iflytek.readassistant.business.speech.document.BroadcastConfigHelper;
import com.iflytek.readassistant.business.speech.document.SpeakerManager;
import com.iflytek.readassistant.business.uid.UidJudger;
import com.iflytek.readassistant.dependency.convert.SourceTypeUtils;
import com.iflytek.readassistant.dependency.model.ArticleInfo;
import com.iflytek.readassistant.dependency.model.ArticleSource;
import com.iflytek.readassistant.dependency.model.MusicInfo;
import com.iflytek.readassistant.dependency.model.SpeakerInfo;
import com.iflytek.readassistant.route.share.config.ShareMode;
import com.iflytek.ys.common.share.ShareAdapterManager;
import com.iflytek.ys.common.share.ShareHelper;
import com.iflytek.ys.common.share.adapter.ShareAdapter;
import com.iflytek.ys.common.share.model.ShareActivityInfo;
import com.iflytek.ys.common.share.model.ShareMedia;
import com.iflytek.ys.common.share.entity.ShareWebPageInfo;
import com.iflytek.ys.common.share.platform.QqShareAdapter;
import com.iflytek.ys.common.share.platform.WechatShareAdapter;
import com.iflytek.ys.common.share.platform.WeiboShareAdapter;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.thread.TaskExecutor;
import com.iflytek.ys.core.util.bitmap.BitmapUtils;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.common.StringUtils;

/**
 * 分享模块的model实现
 *
 */
public final class ShareModelImpl implements ShareModel {
    /**
     * Package-private so ShareImageTask can look up adapters from the same registrations made in
     * the constructor.
     */
    ShareAdapterManager shareManager = new ShareAdapterManager();

    /**
     * 构造函数
     */
    public ShareModelImpl() {
        // 配置微信分享处理class
        shareManager.registerAdapter("com.tencent.mm:friend",
                WechatShareAdapter.class);
        // Two keys map to the same adapter class; the adapter is chosen by the target info, and
        // the same class serves both keys.
        shareManager.registerAdapter("com.tencent.mm:timeline",
                WechatShareAdapter.class);
        // 配置微博分享处理class
        shareManager.registerAdapter("com.sina.weibo:weibo",
                WeiboShareAdapter.class);
        // 配置QQ分享处理class
        shareManager.registerAdapter("com.tencent.mobileqq:friend",
                QqShareAdapter.class);
        shareManager.registerAdapter("com.tencent.mobileqq:qzone",
                QqShareAdapter.class);
    }

    /**
     * Errors reach the callback in two ways: a null article is reported at once with code
     * "300006", and every later check runs in UploadShareArticleCallback after the uid is
     * verified.
     */
    @Override
    public final void uploadShareArticle(final ArticleInfo articleInfo, final ArticleSource articleSource,
                                   final int shareMode, final ShareMedia shareChannel,
                                   ResultCallback<ShareItemInfo> callback) {
        /** 文章类别type：url解析为1，专栏为4，其余按来源分为2或3 **/
        String type = "3";
        // The type code starts at "3" and stays there when the source is null: url_parse gives
        // "1", column gives "4", any other server source gives "2", and anything else gives "3".
        ArticleSource deSource = articleSource;
        if (deSource != null) {
            if (deSource.equals(ArticleSource.url_parse)) {
                type = "1";
            } else if (deSource.equals(ArticleSource.column)) {
                type = "4";
            } else {
                if (SourceTypeUtils.isServerSource(deSource)) {
                    type = "2";
                }else {
                    type = "3";
                }
            }
        }
        String source;
        // Only ShareMode.MODE_TWO maps to "2"; every other mode, including unknown values, is sent
        // as "1".
        if (ShareMode.MODE_TWO == shareMode) {
            source = "2";
        }else {
            source = "1";
        }
        /** 1-朋友圈， 2-微信好友，3-微博，4-QQ(好友)，5-QQ空间 **/
        String schannel = "";
        // An unknown or null channel leaves schannel empty, and the callback then does not set the
        // channel field on the request.
        if(ShareMedia.WX_TIME_LINE == shareChannel) {
            schannel = "1";
        }else if(ShareMedia.WX_FRIEND == shareChannel) {
            schannel = "2";
        }else if(ShareMedia.WB == shareChannel) {
            schannel = "3";
        }else if(ShareMedia.QQ_FRIEND == shareChannel) {
            schannel = "4";
        }else if(ShareMedia.QQ_QZONE == shareChannel) {
            schannel = "5";
        }
        //获取已选择的播音员
        SpeakerInfo speaker = SpeakerManager.getInstance().getCurrentSpeaker();
        //播音员id
        String speakerId = speaker == null ? null : speaker.getSpeakerId();
        //语速
        int rate = BroadcastConfigHelper.getSpeed();
        //非本地且非aisound的播音员时为true
        boolean rateGain = false;
        // Speed gain is on only when a speaker is selected and its engine type is neither "local"
        // nor "aisound"; with no speaker it stays false.
        SpeakerInfo currentSpeaker = SpeakerManager.getInstance().getCurrentSpeaker();
        if (currentSpeaker != null
                && !"local".equals(currentSpeaker.getEngineType())
                && !"aisound".equals(currentSpeaker.getEngineType())){
            rateGain = true;
        }

        //当前选中的背景音乐
        MusicInfo musicInfo = BackgroundMusicManager.getInstance().getSelectedMusic();
        //背景音乐id
        String bgMusicId = musicInfo == null || StringUtils.isEmpty(musicInfo.getMusicId()) ? null
                : musicInfo.getMusicId();
        // Passed along with the request data; the callback stores it.
        ShareRequestState requestState = new ShareRequestState();

        Logger.log("UploadShareArticleRequestHelper", "sendRequest()| type = " + type
                + ", source = " + source + ", schannel = " + schannel
                + ", speakerId = " + speakerId + ", bgMusicId = " + bgMusicId
                + ", rate = " + rate + ", rateGain = " + rateGain
                + ", articleInfo= " + articleInfo);
        // The article is checked only after every other value has been gathered and logged; the
        // uid check is skipped when it is null.
        if(articleInfo == null) {//如果为空，则报错
            CallbackUtils.notifyError(callback, "300006",
                    "", -1L);
        } else {
            //先校验uid，成功后发送请求
            UidJudger.judgeUid(new UploadShareArticleCallback(requestState, articleInfo,
                    type, source, schannel, speakerId, bgMusicId, rate, rateGain, callback));
        }
    }

    @Override
    public final void shareWebPage(Context context,
            ShareActivityInfo shareActivityInfo, String contentTitle,String contentUrl ,String contentText,Bitmap bitmap) {

        // Both guards only log and return, so the caller gets no signal that nothing was shared.
        if (shareActivityInfo == null){
            Logger.log("ShareModelImpl", "shareWebPage() | shareActivityInfo is null");
            return;
        }

        if (StringUtils.isEmpty(contentUrl)) {
            Logger.log("ShareModelImpl", "shareWebPage()| contentUrl is null");
            return;
        }

        ShareHelper shareHelper = ShareHelper.getInstance(context);
        // Reset clears earlier share state so a thumbnail from a previous share is not reused.
        shareHelper.reset();

        // The thumbnail is built from the caller's bitmap and handed to the helper, then both
        // bitmaps are recycled, so the caller must not draw its bitmap after this call.
        Bitmap thumbBitmap = BitmapUtils.createThumbBitmap(bitmap);
        ShareHelper.getInstance(context).setThumbBitmap(thumbBitmap);
        thumbBitmap.recycle();
        bitmap.recycle();

        ShareWebPageInfo sharePage = new ShareWebPageInfo();
        sharePage.setTitle(contentTitle);
        sharePage.setUrl(contentUrl);
        sharePage.setText(contentText);

        // If no adapter is registered for the target, the method ends without sharing.
        ShareAdapter shareAdapter = shareManager.getAdapter(shareActivityInfo);
        if(shareAdapter != null){
            Logger.log("ShareModelImpl", "shareWebPage(), adapter id = '" + shareAdapter.getId() + "'");
            shareAdapter.share(context, sharePage, shareActivityInfo);
        }
    }

    @Override
    public final void shareImage(Context context,
            ShareActivityInfo shareActivityInfo, Bitmap bitmap) {

        if (shareActivityInfo == null){
            Logger.log("ShareModelImpl", "shareImage() | shareActivityInfo is null");
            return;
        }

        // Unlike shareWebPage, a null bitmap is checked here, and the bitmap is not recycled,
        // because the task still needs it to write the file.
        if (bitmap == null){
            Logger.log("ShareModelImpl", "shareImage() | bitmap is null");
            return;
        }
        // 分享图片时，bitmap需要先存成文件，并以文件路径的形式填充到分享信息中
        TaskExecutor.executor.execute(new ShareImageTask(this,
                bitmap, shareActivityInfo, context));
    }
}
