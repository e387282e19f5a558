/*
 * A full-width dialog anchored to the bottom of the screen, where the user picks a speaker on one
 * of two pager pages. ViewPagerAdapter builds each page on demand, gives it a tab listener and
 * stores it in speakerListView or speedView. Those listeners write selectedSpeaker and then call
 * onAuditionStart on the other page. onCreate binds the TabAdapter tab strip to the pager. When
 * the user confirms, selectedSpeaker goes to the registered listener. dismiss and each
 * SpeakerEvent tell every page that exists to end its audition.
 */
package com.iflytek.readassistant.ui.speech.broadcast.broadcast.ui.settings;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.business.eventbus.EventBusManager;
import com.iflytek.readassistant.business.eventbus.EventBusType;
import com.iflytek.readassistant.business.speaker.SpeakerEvent;
import com.iflytek.readassistant.business.speaker.SpeakerRepository;
import com.iflytek.readassistant.dependency.model.SpeakerInfo;
import com.iflytek.readassistant.ui.common.HomeViewPager;
import com.iflytek.readassistant.ui.dialog.base.BaseDialog;
import com.iflytek.readassistant.ui.dialog.base.DialogContentView;
import com.iflytek.readassistant.ui.dialog.base.DialogParams;
import com.iflytek.readassistant.ui.dialog.common.TwoButtonDialog;
import com.iflytek.readassistant.ui.offline.OfflineManager;
import com.iflytek.readassistant.ui.speech.broadcast.SpeakerAuditionListener;
import com.iflytek.readassistant.ui.speech.broadcast.SpeakerSelectListener;
import com.iflytek.ys.common.skin.manager.SkinAttrBuilder;
import com.iflytek.ys.common.skin.manager.attr.SkinAttribute;
import com.iflytek.ys.core.util.ui.DimensionUtils;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * 发声人选择对话框
 * 
 */
public final class SpeakerChooseDialog extends BaseDialog {

	/**
	 * Receives the chosen speaker from onPositiveButtonClick. It may stay null, in which case nothing is
	 * reported.
	 */
	private OnSpeakerSelectedListener speakerListener;
	/**
	 * ViewPagerAdapter and the tab listeners share this field. It is seeded by setSelectedSpeaker,
	 * passed to each page when the page is created, overwritten by every pick and reported on
	 * confirm. It may be null.
	 */
	SpeakerInfo selectedSpeaker;

	public SpeakerChooseDialog(Activity activity) {
		super(activity);
		this.activity = activity;
		getWindow().setWindowAnimations(R.style.BottomDialogAnimation);
	}

	Activity activity;

	private MagicIndicator magicIndicator;

	HomeViewPager viewPager;

	private PagerAdapter pagerAdapter = new ViewPagerAdapter(this);

	/**
	 * Both fields stay null until ViewPagerAdapter creates the page at position 0 or 1, so every
	 * use checks for null first.
	 */
	SpeakerAuditionListener speakerListView;
	SpeakerAuditionListener speedView;

	SpeakerSelectListener primaryListener = new PrimaryTabListener(this);
	SpeakerSelectListener secondaryListener = new SecondaryTabListener(this);

	/**
	 * Its length, two, sets the count in both TabAdapter and ViewPagerAdapter. Index 0 maps to the
	 * SpeakerChooseView page and index 1 to the OfflineSpeakerChooseView page.
	 */
	String tabTitles[] = new String[] { "高品质", "免流量" };

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		CommonNavigator commonNavigator = new CommonNavigator(getContext());

		SkinAttrBuilder.with(commonNavigator).addAttrs(
				new SkinAttribute("commonNavigatorChange"));

		commonNavigator.setAdapter(new TabAdapter(this));
		// This needs createContentView to have already assigned magicIndicator and viewPager;
		// otherwise these calls throw a NullPointerException.
		magicIndicator.setNavigator(commonNavigator);

		LinearLayout titleContainer = commonNavigator.getTitleContainer();
		// Dividers appear only between title views, so the two tabs get a single 1dp
		// DividerDrawable, inset 24dp by the divider padding.
		titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
		titleContainer.setDividerPadding(DimensionUtils.dip2px(getContext(), 24.0));
		titleContainer.setDividerDrawable(new DividerDrawable(this));

		ViewPagerHelper.bind(magicIndicator, viewPager);
		viewPager.setAdapter(pagerAdapter);
	}

	protected View createContentView(Context context) {
		View view = LayoutInflater.from(context).inflate(R.layout.ra_dialog_read_config, null);
		magicIndicator = (MagicIndicator) view.findViewById(R.id.magic_indicator);
		viewPager = (HomeViewPager) view.findViewById(R.id.read_setting_view_pager);
		viewPager.setScrollEnabled(false);
		return view;
	}

	protected View createButtonSplitterView(Context context) {
		return LayoutInflater.from(context).inflate(R.layout.ra_dialog_splitter, null);
	}

	protected DialogContentView createButtonView(Context context, DialogParams dialogParams) {
		TwoButtonDialog dialog = new TwoButtonDialog(context, dialogParams);
		TextView positiveView = (TextView) dialog.getContentView().findViewById(R.id.positive_btn);
		SkinAttrBuilder.with(positiveView).addAttr(
				"textColor", R.color.ra_color_main).apply(false);
		dialog.setNegativeText("取消");
		dialog.setPositiveText("确定");
		return dialog;
	}

	public String getDialogName() {
		return "SpeakerChooseDialog";
	}

	protected int getGravity() {
		return Gravity.BOTTOM;
	}

	protected boolean isFullWidth() {
		return true;
	}

	@Override
	public void dismiss() {
		// Each page that has been created gets onAuditionError before super.dismiss(). A page that
		// was never created is skipped.
		if (speakerListView != null) {
			speakerListView.onAuditionError();
		}
		if (speedView != null) {
			speedView.onAuditionError();
		}
		super.dismiss();
	}

	@Override
	protected void onPositiveButtonClick(View content) {
		// Reports whatever selectedSpeaker holds, which is null if no speaker was seeded or
		// picked. Nothing is reported when no listener is set.
		if (speakerListener != null) {
			speakerListener.onSpeakerSelected(selectedSpeaker);
		}
		super.onPositiveButtonClick(content);
	}

	public void setSelectedSpeaker(SpeakerInfo speaker) {
		this.selectedSpeaker = speaker;
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		// The dialog is registered only while attached to the window, so SpeakerEvent reaches
		// onEventMainThread only while it is on screen.
		EventBusManager.registerSafe(this, EventBusType.SPEAKER);
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		EventBusManager.unregisterSafe(this, EventBusType.SPEAKER);
	}

	@Override
	public void show() {
		// super.show() must come first. On the first show it runs onCreate, which gives the pager
		// its adapter before setCurrentItem(1) jumps to the offline page without animation.
		super.show();
		if (OfflineManager.isOfflineMode()) {
			viewPager.setCurrentItem(1, false);
		}

		SpeakerRepository.getInstance().loadSpeakers();
	}

	/**
	 * Calls onAuditionStop on each page that has been created, without reading the event's
	 * contents.
	 */
	public void onEventMainThread(SpeakerEvent event) {
		if (speakerListView != null) {
			speakerListView.onAuditionStop();
		}
		if (speedView != null) {
			speedView.onAuditionStop();
		}
	}

	public void setSpeakerListener(OnSpeakerSelectedListener listener) {
		this.speakerListener = listener;
	}

}
