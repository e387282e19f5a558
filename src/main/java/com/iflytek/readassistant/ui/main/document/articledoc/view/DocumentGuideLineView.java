/*
 * Provides the document page's top bar with a category selector, a sort toggle, a manager button
 * and a delete-all button. The constructor inflates the layout, wires all four controls to one
 * shared GuideLineClickListener, and shows the stored sort order and the selected category. The
 * click listener and GuideLineTitleListener reach into the package-private fields to hide, show
 * and rotate controls while the category popup is open. While attached to a window, the view is
 * registered on the DOCUMENT bus and refreshes the category label on document change or refresh
 * events.
 */
package com.iflytek.readassistant.ui.main.document.articledoc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.business.data.metadata.DataUtils;
import com.iflytek.readassistant.business.data.model.DocumentSet;
import com.iflytek.readassistant.business.document.event.DocumentChangeEvent;
import com.iflytek.readassistant.business.eventbus.EventBusManager;
import com.iflytek.readassistant.business.eventbus.EventBusType;
import com.iflytek.readassistant.route.EventBaseParam;
import com.iflytek.readassistant.ui.main.document.documentlist.CategorySelector;
import com.iflytek.readassistant.ui.main.document.documentlist.DocumentRefreshEvent;
import com.iflytek.readassistant.ui.main.document.documentlist.DocumentSortSetting;
import com.iflytek.readassistant.ui.main.document.title.TitleListener;

/*
 *主页面的topbar view
 */
public class DocumentGuideLineView extends LinearLayout {
	/*分类选择*/
	private View categoryPart;
	TextView categoryTextView;
	ImageView categoryImageView;

	/*一键全删*/
	private View deleteAllButton;

	/*跳转到管理页面*/
	View managerButton;

	/*切换排序*/
	View sortButton;
	private TextView sortTextView;
	private ImageView sortImageView;

	/**
	 * Field initializers run after super() but before the constructor body, so this listener
	 * already exists when the body assigns it to the four controls.
	 */
	private View.OnClickListener clickListener = new GuideLineClickListener(this);

	/**
	 * Optional; set through setCallback and checked for null before a sort change is reported.
	 */
	GuideLineCallback callback;

	/**
	 * Handed to TitleManager when the category popup opens; it restores the buttons and the arrow
	 * on dismiss.
	 */
	TitleListener titleListener = new GuideLineTitleListener(this);

	public DocumentGuideLineView(Context context) {
		this(context, null);
	}

	public DocumentGuideLineView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public DocumentGuideLineView(Context context, AttributeSet attrs,
								 int defStyle) {
		super(context, attrs, defStyle);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER_VERTICAL);

		LayoutInflater.from(context).inflate(R.layout.ra_view_article_guide_line, this);
		categoryPart = findViewById(R.id.category_part);
		categoryTextView = (TextView) findViewById(R.id.category_textview);
		categoryImageView = (ImageView) findViewById(R.id.category_imageview);

		deleteAllButton = findViewById(R.id.btn_delete_all_docs);
		sortButton = findViewById(R.id.btn_sort);
		managerButton = findViewById(R.id.btn_manager);
		sortTextView = (TextView) findViewById(R.id.textview_sort);
		sortImageView = (ImageView) findViewById(R.id.imageview_sort);

		categoryPart.setOnClickListener(clickListener);
		deleteAllButton.setOnClickListener(clickListener);
		sortButton.setOnClickListener(clickListener);
		managerButton.setOnClickListener(clickListener);

		refreshSortState();
		refreshCategory();
	}

	/**
	 * 设置一些回调
	 * */
	public final void setCallback(GuideLineCallback callback) {
		this.callback = callback;
	}

	/*刷新选中分类*/
	private void refreshCategory() {
		DocumentSet documentSet = DataUtils.resolveCategory(
				CategorySelector.getInstance().getSelectedCategory());
		// If the selected id does not resolve to a category, the label keeps its previous text.
		if (documentSet != null) {
			categoryTextView.setText(documentSet.getName());
		}
	}

	/*刷新顺序*/
	final void refreshSortState(){
		// When enabled, the bar shows '倒序' with the top icon; when disabled, it shows '正序' with
		// the bottom icon.
		boolean sort_order = DocumentSortSetting.isSortEnabled();
		sortTextView.setText(sort_order ? "倒序" : "正序");
		sortImageView.setImageResource(sort_order ?
				R.drawable.ra_ic_fg_document_sort_top : R.drawable.ra_ic_fg_document_sort_bottom);
	}

	public final void hideDeleteAllButton(){
		if(deleteAllButton != null){
			deleteAllButton.setVisibility(GONE);
		}
	}

	/**
	 * Event types other than these two are ignored.
	 */
	public void onEventMainThread(EventBaseParam param) {
		if (param instanceof DocumentChangeEvent
				|| param instanceof DocumentRefreshEvent) {
			refreshCategory();
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Registration is tied to window attachment, and nothing refreshes the category on
		// reattach, so changes made while the bar was detached show only after the next matching
		// event.
		EventBusManager.registerSafe(this, EventBusType.DOCUMENT);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		EventBusManager.unregisterSafe(this, EventBusType.DOCUMENT);
	}
}
