/*
 * Builds the account block at the top of the settings list: the user's name, avatar, total
 * listening time, shared-article count and document count, plus three tappable areas for login or
 * profile, shared articles and listening history. refreshLoginState redraws all of it from the
 * session, the user-index data and the document list. It runs once at construction and again when
 * events arrive on the user and document buses. The item is subscribed only while it is attached
 * to a window, so only events posted in that time reach onEventMainThread. Clicks go to separate
 * listener classes that each receive this item.
 */
package com.iflytek.readassistant.ui.main.settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.biz.userprofile.avatar.AvatarFiles;
import com.iflytek.readassistant.business.data.model.DocumentItem;
import com.iflytek.readassistant.business.document.DocumentListController;
import com.iflytek.readassistant.business.document.event.DocumentChangeEvent;
import com.iflytek.readassistant.business.eventbus.EventBusManager;
import com.iflytek.readassistant.business.eventbus.EventBusType;
import com.iflytek.readassistant.business.session.EventUserDataChange;
import com.iflytek.readassistant.business.session.EventUserStateChange;
import com.iflytek.readassistant.business.session.UserSession;
import com.iflytek.readassistant.business.session.UserSessionAccess;
import com.iflytek.readassistant.business.userindex.model.UserIndexData;
import com.iflytek.readassistant.business.userindex.service.UserIndexDataManager;
import com.iflytek.readassistant.business.userindex.service.UserIndexRoute;
import com.iflytek.readassistant.dependency.base.model.UserInfo;
import com.iflytek.readassistant.route.EventBaseParam;
import com.iflytek.readassistant.ui.feature.FeatureManager;
import com.iflytek.readassistant.ui.feature.FeatureType;
import com.iflytek.ys.common.glidewrapper.GlideCircleTransform;
import com.iflytek.ys.common.glidewrapper.GlideRequestBuilder;
import com.iflytek.ys.common.skin.manager.SkinAttrBuilder;
import com.iflytek.ys.common.skin.manager.view.ShadowImageView;
import com.iflytek.ys.core.util.common.StringUtils;

import java.util.List;

/**
 * 登录入口设置项
 *
 */
public final class LoginSettingItem extends AbsSettingItemView {

    /**
     * 用户信息栏
     */
    private LinearLayout userPart;

    /**
     * 数据栏
     */
    private LinearLayout infoPart;

    /**
     * 用户分享栏
     */
    private LinearLayout sharePart;

    /**
     * 收听历史栏
     */
    private LinearLayout listenPart;

    /**
     * 用户名字显示区
     */
    private TextView nameText;

    /**
     * 用户头像显示区
     */
    private ShadowImageView iconView;

    /**
     * 提示语显示区
     */
    private TextView hintText;

    /**
     * 我的分享篇数显示区
     */
    private TextView shareNumText;

    /**
     * 收听历史篇数显示区
     */
    private TextView listenNumText;

    /**
     * 用户登录处理类
     */
    private UserSession accountManager = UserSessionAccess.getSession();

    public LoginSettingItem(Context context) {
        super(context);
        // The views assigned in initView must already exist when this runs, because
        // refreshLoginState writes into them directly; the session field is set by now, since
        // field initializers run right after the super constructor returns.
        refreshLoginState();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Subscribing here is how onEventMainThread receives its events; the same two bus types
        // are passed to unregister on detach, so the two calls stay paired.
        EventBusManager.register(this, EventBusType.USER_BUS, EventBusType.DOCUMENT_BUS);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // After this a detached item is no longer redrawn by later user or document events.
        EventBusManager.unregister(this, EventBusType.USER_BUS, EventBusType.DOCUMENT_BUS);
    }

    @Override
    protected void initView(Context context) {
        // The layout is inflated with this view as parent, so the lookups below find the children
        // inside this item.
        LayoutInflater.from(context).inflate(R.layout.ra_view_login_setting_item, this);
        userPart = (LinearLayout) findViewById(R.id.login_setting_item_user_part);
        infoPart = (LinearLayout) findViewById(R.id.login_setting_item_info_part);
        sharePart = (LinearLayout) findViewById(R.id.login_setting_item_share_part);
        listenPart = (LinearLayout) findViewById(R.id.login_setting_item_listen_part);
        nameText = (TextView) findViewById(R.id.login_setting_item_name_textview);
        iconView = (ShadowImageView) findViewById(R.id.login_setting_item_icon_imageview);
        hintText = (TextView) findViewById(R.id.login_setting_item_hint_textview);
        shareNumText = (TextView) findViewById(R.id.login_setting_item_share_num_textview);
        listenNumText = (TextView) findViewById(R.id.login_setting_item_listen_num_textview);
        SkinAttrBuilder.with(nameText).addAttr("textColor", R.color.ra_color_title).apply(false);
        SkinAttrBuilder.with(hintText).addAttr("textColor", R.color.ra_color_content_supplement).apply(false);

        // 绑定登录界面跳转事件
        userPart.setOnClickListener(new LoginUserPartClickListener(this, context));
        // 绑定用户分享界面跳转事件
        sharePart.setOnClickListener(new UserShareClickListener(this, context));
        // 绑定收听历史界面跳转事件
        listenPart.setOnClickListener(new ListenPartClickListener(this));
    }

    /**
     * 刷新登录状态，在以下几种情况下需要进行刷新：
     * 1.初始化完成时
     * 2.用户登录状态改变后
     * 3.用户信息改变后
     * 4.用户分享文章数或收听时长改变后
     */
    private void refreshLoginState() {
        // Anonymous users see a login prompt in place of the name, and both the listening-time
        // hint and the data row are hidden; the counts are not touched in this branch.
        if (accountManager.isAnonymous()) {
            nameText.setText("点击登录");
            hintText.setVisibility(View.GONE);
            infoPart.setVisibility(View.GONE);
        } else {
            UserInfo userInfo = accountManager.getUserInfo();
            if (null == userInfo) {
                // With a signed-in session but no user info, the method returns here, so the
                // earlier texts and the avatar stay as they were.
                return;
            }
            hintText.setVisibility(View.VISIBLE);
            // The data row is shown only when FeatureManager does not hide the share feature.
            infoPart.setVisibility(FeatureManager.getInstance().isHidden(FeatureType.SHARE)
                    ? View.GONE : View.VISIBLE);
            nameText.setText(userInfo.getNickName());

            // Both values are reset to -1 before the cached index data is read; when no data is
            // cached the share count stays -1 and its label reads "--篇".
            listenDuration = -1;
            articleCount = -1;
            UserIndexData userIndexData = UserIndexDataManager.getInstance().getUserIndexData();
            if (userIndexData != null) {
                listenDuration = userIndexData.getPlayTime();
                articleCount = userIndexData.getShareCount();
            }

            StringBuilder builder = new StringBuilder();
            builder.append("累计收听");
            // Milliseconds become whole seconds by integer division, and hours and minutes get a
            // leading zero below 10. For example, 3,725,000 ms gives 3725 s, so 1 hour and 2
            // minutes, shown as "累计收听01时02分"; 36,000 s gives "10时00分". Hours are not capped, so
            // 100 hours prints "100时", and leftover seconds under a minute are dropped. A negative
            // second count prints "--时--分".
            long second = listenDuration / 1000;
            builder.append(second < 0 ? "--时--分" : ((second / 3600 >= 10 ? (second / 3600) : "0"
                    + (second / 3600))
                    + "时"
                    + ((second % 3600) / 60 >= 10 ? ((second % 3600) / 60) : ("0" + (second % 3600) / 60)) + "分"));
            hintText.setText(builder.toString());

            // This label shows the share count from the index data, not the document count.
            shareNumText.setText(articleCount < 0 ? "--篇" : (articleCount + "篇"));
            // On this path the document count is refreshed only for signed-in users;
            // document-change events also call it directly.
            refreshArticleCount();
        }

        // 加载头像
        if (accountManager.isAnonymous()) {
            // Anonymous users get the default avatar through a skin attribute, and no image
            // request is made.
            SkinAttrBuilder.with(iconView).addAttr("src", R.drawable.ra_ic_state_personal_default).apply(false);
        } else {
            UserInfo userInfo = accountManager.getUserInfo();
            if (null != userInfo) {
                String imageUrl = userInfo.getAvatarUrl();
                // The local head picture is used only when the account has no avatar URL; in every
                // other case the URL goes to the wrapped request below.
                if (StringUtils.isEmpty(imageUrl) && AvatarFiles.hasHeadPicture()) {
                    imageUrl = AvatarFiles.getHeadPicturePath();
                    // Both the memory and the disk cache are skipped for the local file, so each
                    // refresh decodes the file as it is now instead of a cached bitmap stored for
                    // the same path.
                    Glide.with(getContext())
                            .load(imageUrl)
                            .dontAnimate()
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .placeholder(R.drawable.ra_ic_state_personal_default)
                            .error(R.drawable.ra_ic_state_personal_default)
                            .transform(new BitmapTransformation[]{new GlideCircleTransform(getContext())})
                            .into(iconView);
                } else {
                    // Both branches crop the avatar to a circle and use the default avatar as
                    // placeholder and error image.
                    GlideRequestBuilder.with(
                            Glide.with(getContext()))
                            .load(imageUrl)
                            .dontAnimate()
                            .placeholder(R.drawable.ra_ic_state_personal_default)
                            .error(R.drawable.ra_ic_state_personal_default)
                            .transform(new BitmapTransformation[]{new GlideCircleTransform(getContext())})
                            .into(iconView);
                }
            }
        }
    }

    /**
     * 刷新文章数量
     */
    private void refreshArticleCount() {
        // A null list from the controller counts as zero, so the label then reads "0篇".
        List<DocumentItem> documentItemList = DocumentListController.getInstance().getAllItems();
        int listSize = documentItemList == null ? 0 : documentItemList.size();
        listenNumText.setText(listSize + "篇");
    }

    /**
     * Only refreshLoginState writes these, resetting both to -1 before each read of the user-index
     * data.
     */
    private long listenDuration;
    private int articleCount;

    /**
     * 事件监听处理
     * @param event 事件参数
     */
    public void onEventMainThread(EventBaseParam event) {
        // Null events are ignored. Login-state, user-index and user-data events redraw the whole
        // block, while a document change updates only the document count.
        if (null == event) return;
        if (event instanceof EventUserStateChange) {
            // 用户登录状态改变
            refreshLoginState();
        } else if (event instanceof UserIndexRoute) {
            // 用户分享文章数或收听时长改变
            refreshLoginState();
        } else if (event instanceof EventUserDataChange) {
            // 用户信息更新
            refreshLoginState();
        } else if (event instanceof DocumentChangeEvent) {
            // 文章列表
            refreshArticleCount();
        }
    }

    @Override
    protected SettingItemType getItemType() {
        // Tells the base view that this entry is the login item.
        return SettingItemType.LOGIN;
    }
}
