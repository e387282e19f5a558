/*
 * Info page of the broadcast screen, showing the title or novel cover, the article source, the
 * current speaker, the countdown label and buttons for speaker, speed and timer. After binding its
 * views it registers with the shared DocumentBroadcastControllerImpl, which pushes state back
 * through the SpeechListener setters, and creates a CountDownPresenter that writes through the
 * CountDownView methods. Speaker-change events from the SPEECH_DOCUMENT bus redraw the speaker.
 * The package-private fields are read directly by InfoTouchListener, OfflineSpeakerGuideRunnable
 * and CoverLoadListener. onDestroy undoes both registrations.
 */
package com.iflytek.readassistant.ui.speech.broadcast.broadcast.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.business.data.metadata.MetaDataUtils;
import com.iflytek.readassistant.business.eventbus.EventBusType;
import com.iflytek.readassistant.business.session.UserSessionAccess;
import com.iflytek.readassistant.business.speech.document.BroadcastConfigHelper;
import com.iflytek.readassistant.business.speech.document.DocumentBroadcastControllerImpl;
import com.iflytek.readassistant.business.speech.document.SpeakerChangedEvent;
import com.iflytek.readassistant.business.speech.document.SpeakerManager;
import com.iflytek.readassistant.business.speech.document.SpeechListener;
import com.iflytek.readassistant.business.speech.document.countdown.CountDownPresenter;
import com.iflytek.readassistant.business.speech.document.countdown.CountDownView;
import com.iflytek.readassistant.business.speech.document.readable.CommonReadable;
import com.iflytek.readassistant.business.speech.document.readable.OnlineReadable;
import com.iflytek.readassistant.business.speech.document.readable.Readable;
import com.iflytek.readassistant.business.stats.UMengStatsHelper;
import com.iflytek.readassistant.dependency.model.ArticleInfo;
import com.iflytek.readassistant.dependency.base.model.UserInfo;
import com.iflytek.readassistant.dependency.model.SpeakerInfo;
import com.iflytek.readassistant.dependency.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.ui.main.base.ContentFragment;
import com.iflytek.readassistant.ui.speech.broadcast.broadcast.ui.settings.CountDownSetDialog;
import com.iflytek.ys.common.glidewrapper.GlideRequestBuilder;
import com.iflytek.ys.common.skin.manager.impl.SkinManager;
import com.iflytek.ys.core.settings.SettingsManager;

public final class BroadcastInfoFragment extends ContentFragment implements
        View.OnClickListener, CountDownView, SpeechListener {
    /**
     * 定时关闭业务
     */
    private CountDownPresenter presenter;
    /**
     * 播报控制器
     */
    private DocumentBroadcastControllerImpl documentManager = DocumentBroadcastControllerImpl.getInstance();

    /**
     * 换发音人按钮
     */
    View changeSpeakerBtn;

    private TextView articleTitle;
    private TextView countDownText;

    private View countDownBtn;
    private View adjustSpeedBtn;
    private TextView source;

    private ImageView speakerImg;
    private TextView speakerName;

    private View speakerArea;
    private View articleTitleArea;
    private View novelCoverArea;
    private TextView novelTitle;
    private TextView chapterName;
    private ImageView novelCoverImg;

    /**
     * 小说封面默认图片上的文字
     */
    TextView novelCoverTitle;

    /**
     * 离线声音引导页
     */
    ViewStub offlineSpeakerGuideStub;
    /**
     * 离线声音引导页
     */
    View offlineSpeakerGuideView;

    @Override
    public void onContentInflated(View view) {
        // All views are bound before any listener, guide runnable, presenter or controller
        // registration is set up, because those callbacks and helper classes read these fields.
        changeSpeakerBtn = view.findViewById(R.id.change_speaker_btn);
        articleTitle = (TextView) view.findViewById(R.id.article_title);
        countDownText = (TextView) view.findViewById(R.id.count_down_text);
        countDownBtn = view.findViewById(R.id.count_down_btn);
        adjustSpeedBtn = view.findViewById(R.id.adjust_speed_btn);
        source = (TextView) view.findViewById(R.id.source);
        speakerImg = (ImageView) view.findViewById(R.id.speaker_img);
        speakerName = (TextView) view.findViewById(R.id.speaker_name);
        speakerArea = view.findViewById(R.id.speaker_area);
        articleTitleArea = view.findViewById(R.id.article_title_area);
        novelCoverArea = view.findViewById(R.id.novel_cover_area);
        novelTitle = (TextView) view.findViewById(R.id.novel_title);
        chapterName = (TextView) view.findViewById(R.id.chapter_name);
        novelCoverImg = (ImageView) view.findViewById(R.id.imgview_novel_cover);
        novelCoverTitle = (TextView) view
                .findViewById(R.id.novel_search_item_cover_pic_title);

        // Touches on the page hide the offline speaker guide once it has been inflated.
        view.setOnTouchListener(new InfoTouchListener(this));

        // 检查是否需要展示离线声音引导
        offlineSpeakerGuideStub = (ViewStub) view.findViewById(R.id.offline_speaker_guide_stub);
        // The guide is prepared only while this saved flag is not yet true; the runnable marks the
        // guide as shown after inflating it.
        if (!SettingsManager.getSettings("FLYSETTING").getBoolean(
            "com.iflytek.readassistant.bookreader.KEY_BROADCAST_PAGE_OFFLINE_SPEAKER_GUIDE_SHOWN")) {
            // Posted rather than run now so it executes after layout, when changeSpeakerBtn has a
            // window position and a size to place the guide against.
            offlineSpeakerGuideStub.post(new OfflineSpeakerGuideRunnable(this, view));
        }

        changeSpeakerBtn.setOnClickListener(this);
        countDownBtn.setOnClickListener(this);
        adjustSpeedBtn.setOnClickListener(this);
        speakerArea.setOnClickListener(this);

        // The presenter reports through the CountDownView methods, which write to countDownText,
        // so it is created only after the views are bound.
        presenter = new CountDownPresenter(this);
        presenter.init();

        // From here on the shared controller calls the SpeechListener setters below.
        documentManager.updateView(this);

        // Skin process
        SkinManager.getInstance().applySkin(view, true);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.ra_fragment_broadcast_info;
    }

    @Override
    public void setPlaying(boolean playing) {
    }

    @Override
    public void setSpeakerName(String speaker) {
    }

    /**
     * Both title views get the text because only one of the two areas is shown: the novel cover
     * area for an OnlineReadable, the plain title area otherwise. The speaker display is refreshed
     * on each title update as well.
     */
    @Override
    public void setTitle(String title) {
        articleTitle.setText(title);
        novelTitle.setText(title);
        refreshSpeaker();

        Readable readable = documentManager.getCurrentReadable();
        if (readable instanceof OnlineReadable) {
            // 小说
            novelCoverArea.setVisibility(View.VISIBLE);
            articleTitleArea.setVisibility(View.GONE);
            OnlineReadable onlineReadable = (OnlineReadable) readable;
            // Glide.with(this) ties the cover request to this fragment's lifecycle; the listener
            // shows the document title over the default cover when loading fails and hides it when
            // the image arrives.
            GlideRequestBuilder.with(Glide.with(this))
                    .load(onlineReadable.getDocument().getCoverUrl())
                    .placeholder(R.drawable.ra_ic_state_mainpage_novel_default)
                    .error(R.drawable.ra_ic_state_mainpage_novel_default)
                    .listener(new CoverLoadListener(this, onlineReadable))
                    .into(novelCoverImg);
        } else {
            novelCoverArea.setVisibility(View.GONE);
            articleTitleArea.setVisibility(View.VISIBLE);
        }

        // 显示当前文章来源
        String sourceName = null;
        if (readable instanceof CommonReadable) {
            ArticleInfo ArticleInfo = MetaDataUtils
                    .extractArticleInfo(((CommonReadable) readable).getPlayListItem().getMetaData());
            if (ArticleInfo != null) {
                if (!TextUtils.isEmpty(ArticleInfo.getSourceName())) {
                    sourceName = ArticleInfo.getSourceName();
                } else if (!TextUtils.isEmpty(ArticleInfo.getAuthor())) {
                    sourceName = ArticleInfo.getAuthor();
                } else if (!TextUtils.isEmpty(null)) {
                    sourceName = null;
                }
            }
        }
        if (TextUtils.isEmpty(sourceName)) {
            UserInfo articleSource = UserSessionAccess.getSession().getUserInfo();
            if (articleSource != null) {
                sourceName = articleSource.getNickName();
            } else {
                sourceName = "";
            }
        }
        // The text is always set, even when it is only the prefix. An empty source makes the view
        // INVISIBLE rather than GONE, so it keeps its space in the layout.
        source.setText("来自 " + sourceName);
        if (!TextUtils.isEmpty(sourceName)) {
            source.setVisibility(View.VISIBLE);
        } else {
            source.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void setSubtitle(String subtitle) {
        chapterName.setText(subtitle);
    }

    @Override
    public void setRange(int start, int length) {
    }

    @Override
    public void setLoading(boolean loading) {
    }

    @Override
    public void setBuffering(boolean buffering) {
    }

    @Override
    public void setProgress(int progress) {
    }

    @Override
    public void setFavorite(boolean favorite) {
        changeSpeakerBtn.setEnabled(favorite);
    }

    @Override
    public void setCompleted(boolean completed) {
        adjustSpeedBtn.setEnabled(completed);
    }

    @Override
    public void setVisible(boolean visible) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The speaker area and the change-speaker button open the same speaker dialog but
            // record different statistics events.
            case R.id.speaker_area: // 换发音人
                BroadcastConfigHelper.showSpeakerDialog(getActivity());
                DataStatisticsHelper.recordOpEvent("FT06023");
                break;
            case R.id.change_speaker_btn: // 换发音人
                DataStatisticsHelper.recordOpEvent("FT06007");
                BroadcastConfigHelper.showSpeakerDialog(getActivity());
                break;
            case R.id.adjust_speed_btn: // 调节语速
                BroadcastConfigHelper.showSpeedDialog(getActivity());
                DataStatisticsHelper.recordOpEvent("FT06008");
                break;
            case R.id.count_down_btn: // 定时
                DataStatisticsHelper.recordOpEvent("FT06009");
                // A new timer dialog is built for each click, and the click is counted both in the
                // app's own statistics and in UMeng.
                new CountDownSetDialog(getContext()).show();
                UMengStatsHelper.recordEvent(getContext(),
                        "broadcast_schedule_close_tab_item");
                break;
            default:
                break;
        }
    }

    @Override
    public void showCountDownText(String countDownText) {
        this.countDownText.setText(countDownText);
    }

    @Override
    public void showPlayCurrentEnd() {
        // Fixed labels the presenter shows in place of a remaining-time text.
        countDownText.setText("播完当前");
    }

    @Override
    public void showTimedClose() {
        countDownText.setText("定时关闭");
    }

    @Override
    public void setSpeedLevel(int speed) {
    }

    @Override
    public void setContent(String content) {
    }

    @Override
    public void setDocumentType(int documentType) {
    }

    @Override
    public void setIndexEnabled(int index, boolean enabled) {
    }

    @Override
    public void setRangeEnabled(int start, int end, boolean enabled) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // presenter is still null if the content view was never inflated; removing the listener
        // stops the shared controller from calling back into this fragment after it is destroyed.
        if (presenter != null) {
            presenter.destroy();
        }
        documentManager.removeViewListener(this);
    }

    @Override
    protected int[] getBusinessIds() {
        // Subscribes to the SPEECH_DOCUMENT bus; of its events only SpeakerChangedEvent is
        // handled, on the main thread, by redrawing the speaker.
        return new int[]{
                EventBusType.SPEECH_DOCUMENT
        };
    }

    @Override
    public void onEventMainThread(Object eventObj) {
        if (eventObj instanceof SpeakerChangedEvent) {
            refreshSpeaker();
        }
    }

    /**
     * 刷新当前发音人的显示
     */
    private void refreshSpeaker() {
        // A non-empty read URL means a recorded audio file is played, so a fixed real-voice image
        // and label are shown and the speaker area is disabled so no speaker dialog opens from it.
        // Otherwise the area is re-enabled and the current speaker is shown.
        if (documentManager.getCurrentReadable() != null
                && (!TextUtils.isEmpty(documentManager.getCurrentReadable().getReadUrl()))) {
            // 播放音频文件时不展示发音人
            speakerImg.setImageResource(R.drawable.ra_ic_state_default_speaker_zhenren);
            speakerName.setText("真人");
            speakerArea.setEnabled(false);
        } else {
            speakerArea.setEnabled(true);
            SpeakerInfo currentSpeaker = SpeakerManager.getInstance()
                    .getCurrentSpeaker();
            // Prefers the speaker's bundled resource id and falls back to its image URL when the
            // id is 0. DiskCacheStrategy.ALL keeps both the source and resized image on disk, and
            // dontAnimate swaps the portrait in without a fade.
            GlideRequestBuilder.with(Glide.with(getContext()))
                    .load((currentSpeaker.getSpeakerResId() != 0) ? currentSpeaker.getSpeakerResId() : currentSpeaker
                            .getImgUrl())
                    .diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate()
                    .placeholder(R.drawable.ra_ic_state_portrait_choice_nor)
                    .error(R.drawable.ra_ic_state_portrait_choice_nor)
                    .into(speakerImg);
            speakerName.setText(currentSpeaker.getName());
        }
    }
}
