/*
 * The product-suggestion screen has text boxes for the suggestion and for contact details, a
 * submit button, and several contact entries: email, a group number, a broadcast name and an
 * account name. All of these clickable views share one SuggestClickListener. The activity listens
 * on the FEEDBACK event bus channel. When a ResultEvent arrives, it clears both boxes and shows a
 * success toast for code "000000", or shows a failure toast for any other code.
 */
package com.iflytek.readassistant.ui.main.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.business.common.event.ResultEvent;
import com.iflytek.readassistant.business.eventbus.EventBusType;
import com.iflytek.readassistant.route.EventBaseParam;
import com.iflytek.readassistant.ui.common.BaseActivity;
import com.iflytek.readassistant.ui.common.PageTitleView;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.ui.DimensionUtils;

/**
 * 产品建议界面
 */
public class ProductSuggestActivity extends BaseActivity {

	private PageTitleView titleView;
	

	@Override
	protected final boolean hasTitleBar() {
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ra_activity_suggestion);
		titleView = (PageTitleView) findViewById(R.id.page_title_view_suggestion);
		// The title text is set before the padding, in a chained call on the same view.
		titleView.setTitle(R.string.news_suggestion_title)
		          .setHorizontalPadding(DimensionUtils.dip2px(this, 15), DimensionUtils.dip2px(this, 15));
		suggestEdit = (EditText)findViewById(R.id.news_suggest_edittext_suggestion);
		contactEdit = (EditText)findViewById(R.id.news_suggest_edittext_contacts);
		
		email = "feedback@reader.example";
		emailView = (TextView)findViewById(R.id.ra_suggest_email_address);
		emailView.setText(email);
		// The email, submit, group, broadcast and account views all use this one listener, which
		// tells them apart.
		emailView.setOnClickListener(clickListener);
		
		commitButton = findViewById(R.id.news_suggest_btn_commit);
		commitButton.setOnClickListener(clickListener);
		
		qqGroupNumber = "123456789";
		qqGroupView = (TextView)findViewById(R.id.ra_suggest_qq_group_number);
		qqGroupView.setText(qqGroupNumber);
		qqGroupView.setOnClickListener(clickListener);
		
		wbNameView = findViewById(R.id.ra_suggest_wb_name);
		wbSignView = findViewById(R.id.ra_suggest_wb_sign);
		wbAddressView = (TextView)findViewById(R.id.ra_suggest_wb_address);
		wbAddressView.setOnClickListener(clickListener);
		if(StringUtils.isEmpty((CharSequence) "示例电台")) {
			wbNameView.setVisibility(View.GONE);
			wbSignView.setVisibility(View.GONE);
			wbAddressView.setVisibility(View.GONE);
		} else {
			wbAddressView.setText("示例电台");
		}
		
		wxAddressView = (EditText)findViewById(R.id.ra_suggest_wx_address);
		wxAddressView.setText("examplereader");
		// The account name is shown in an EditText that has a click listener like the other
		// contact entries.
		wxAddressView.setOnClickListener(clickListener);
	}


	/**
	 * Field initializers run during construction, before onCreate, so the listener already exists
	 * when onCreate attaches it to the views.
	 */
	private View.OnClickListener clickListener = new SuggestClickListener(this);

	@Override
	protected final int[] getEventBusTypes() {
		// Subscribes this screen to the FEEDBACK channel only. onEventMainThread receives its
		// events.
		return new int[]{EventBusType.FEEDBACK};
	}

	@Override
	public void onEventMainThread(EventBaseParam param) {
		// Ignores results that arrive while the activity is closing, so it does not touch views or
		// show toasts on a screen that is going away.
		if (isFinishing()) {
			return;
		}

		Logger.debug("ProductSuggestActivity", "handleEvent() " + param);

		if(param instanceof ResultEvent){
			// Only the exact code "000000" counts as success and clears the inputs. Any other
			// code, including null, leaves the typed text in place so the user can submit again.
			if("000000".equals((((ResultEvent) param).getCode()))){
				contactEdit.setText("");
				suggestEdit.setText("");
				showToast("提交成功");
			}else{
				showToast("提交失败");
			}
		}
	}

	private TextView emailView;
	EditText contactEdit;
	private View commitButton;
	EditText suggestEdit;
	private TextView qqGroupView;
	String qqGroupNumber;
	String email;
	private View wbNameView;
	private View wbSignView;
	private TextView wbAddressView;
	private EditText wxAddressView;
}
