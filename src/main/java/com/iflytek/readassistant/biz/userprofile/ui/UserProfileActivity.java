/*
 * Shows the signed-in user's avatar and name, and routes taps on the avatar row, nickname row and
 * logout button to its presenter through UserProfileClickListener. onCreate builds the views, then
 * creates the presenter, gives it an account model and this view, and registers its events. The
 * UserProfileView methods setData, showLogoutConfirm and onLogoutDone are the calls that update
 * the screen. Activity results are forwarded to the presenter, and onDestroy detaches it.
 */
package com.iflytek.readassistant.biz.userprofile.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.iflytek.readassistant.biz.userprofile.avatar.AvatarFiles;
import com.iflytek.readassistant.biz.userprofile.model.AccountModelImpl;
import com.iflytek.readassistant.biz.userprofile.presenter.UserProfilePresenter;
import com.iflytek.readassistant.biz.userprofile.presenter.UserProfilePresenterImpl;
import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.dependency.base.model.UserInfo;
import com.iflytek.readassistant.ui.common.BaseActivity;
import com.iflytek.readassistant.ui.common.PageTitleView;
import com.iflytek.readassistant.ui.dialog.AlertDialogBuilder;
import com.iflytek.ys.common.glidewrapper.GlideCircleTransform;
import com.iflytek.ys.common.glidewrapper.GlideRequestBuilder;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.ui.DimensionUtils;

/**
 * 个人信息设置界面
 *
 */
public class UserProfileActivity extends BaseActivity implements UserProfileView {

	/**顶部标题栏**/
    private PageTitleView titleView;
    /**头像显示视图**/
    private ImageView avatarView;
    /** 用户昵称显示视图 **/
    private TextView nickNameView;
    private Button logoutButton;
    private View clickableRow;

    UserProfilePresenter presenter;

	private View.OnClickListener clickListener = new UserProfileClickListener(this);

    @Override
    public final void setPresenter(UserProfilePresenter presenter) {
    	this.presenter = presenter;
    }

    @Override
    public final void setData(UserInfo data) {
    	UserInfo info = data;
    	// A null UserInfo leaves the avatar and name unchanged.
    	if (info != null) {
    		String avatarUrl = info.getAvatarUrl();
    		//头像地址为空且本地缓存了头像文件时，加载本地文件
    		if (StringUtils.isEmpty((CharSequence) avatarUrl) && AvatarFiles.hasHeadPicture()) {
				// Memory and disk caching are skipped because the avatar always lives at the same
				// path, so a cached copy could show an older image after the file is rewritten.
				Glide.with(this)
						.load(AvatarFiles.getHeadPicturePath())
						.dontAnimate()
						.skipMemoryCache(true)
						.diskCacheStrategy(DiskCacheStrategy.NONE)
						.placeholder(R.drawable.ra_ic_state_personal_default)
						.error(R.drawable.ra_ic_state_personal_default)
						.transform(new GlideCircleTransform(this))
						.into(avatarView);
    		} else {//否则加载网络图片
    			// Reached when a URL is present or no local file exists, so an empty URL with no
    			// file is still passed to this loader.
    			GlideRequestBuilder.with(Glide.with(this)).load(avatarUrl).dontAnimate()
		    			.placeholder(R.drawable.ra_ic_state_personal_default)
						.error(R.drawable.ra_ic_state_personal_default)
						.transform(new BitmapTransformation[]{new GlideCircleTransform(this)})
						.into(avatarView);
    		}
    		String name = info.getNickName();
    		// Falls back to the account name when the nickname is null or empty.
    		if (StringUtils.isEmpty((CharSequence) name)) {
    			name = info.getAccountName();
    		}
    		nickNameView.setText(name);
    	}
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ra_activity_user_profile);
        
        titleView = (PageTitleView) findViewById(R.id.page_title_view);
 		titleView.setHorizontalPadding(DimensionUtils.dip2px(this, 15.0), DimensionUtils.dip2px(this, 15.0))
 				.setTitleTextSize(17.0F);

 		avatarView = (ImageView) findViewById(R.id.imgview_user_profile_pic);
 		clickableRow = findViewById(R.id.layout_user_profile_pic);
 		clickableRow.setOnClickListener(clickListener);
 		// clickableRow is reused: after the avatar row gets the listener, the field is pointed at
 		// the nickname row, so in the end it holds only that row.
 		clickableRow = findViewById(R.id.layout_nick_name);
   	    clickableRow.setOnClickListener(clickListener);

 		nickNameView = (TextView) findViewById(R.id.ra_nick_name_setting_item_name);
 		logoutButton = (Button) findViewById(R.id.btn_logout);
 		logoutButton.setOnClickListener(clickListener);

 		presenter = new UserProfilePresenterImpl();
 		AccountModelImpl accountModel = new AccountModelImpl();
    	presenter.setModel(accountModel);
    	presenter.setView((UserProfileView) this);
    	// Events are registered last, after the presenter has both its model and this view.
    	presenter.registerEvents();
    }
    
    @Override
    protected final boolean useDefaultStatusBar() {
    	return true;
    }

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (presenter != null) {
			presenter.detachView();
			presenter = null;
		}
	}

	@Override
	public void onLogoutDone() {
		finish();
	}

	@Override
	public void showLogoutConfirm() {
		// Confirming runs LogoutDialogCallback, which asks the presenter to log out.
		new AlertDialogBuilder().setMessage("确定退出当前账号吗？")
				.setNegativeButton("取消").setPositiveButton("确定")
				.build()
				.setListener(new LogoutDialogCallback(this))
						.show(this);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result is passed to the presenter together with this activity, whatever the
		// request code.
		presenter.handleActivityResult(this, requestCode, resultCode, data);
	}

}
