/*
 * Serves the user-profile route by opening UserProfileActivity from the given context through
 * ActivityNavigator, with no extra bundle.
 */
package com.iflytek.readassistant.biz.userprofile;

import android.content.Context;

import com.iflytek.readassistant.base.navigation.ActivityNavigator;
import com.iflytek.readassistant.biz.userprofile.ui.UserProfileActivity;
import com.iflytek.readassistant.route.userprofile.UserProfileRoute;

public class UserProfileModuleImpl implements UserProfileRoute {

    @Override
    public void startUserProfileActivity(Context context) {
        ActivityNavigator.startActivity(context, UserProfileActivity.class, null);
    }
}
