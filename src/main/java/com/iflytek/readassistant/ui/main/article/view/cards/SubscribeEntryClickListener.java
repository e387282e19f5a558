/*
 * Click handler for the two subscription entry buttons on the home list. The user button records
 * an analytics event and a statistics event, then opens UserSubscribeActivity. The more button
 * records only a statistics event and opens SubscribeManageActivity. Both start activities from
 * the owner view's context, and other view ids are ignored.
 */
package com.iflytek.readassistant.ui.main.article.view.cards;

import android.view.View;

import com.iflytek.readassistant.base.navigation.ActivityNavigator;
import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.business.stats.umeng.DefaultUmengEventHelper;
import com.iflytek.readassistant.dependency.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.ui.main.explore.manage.SubscribeManageActivity;
import com.iflytek.readassistant.ui.main.explore.user.UserSubscribeActivity;

final class SubscribeEntryClickListener implements View.OnClickListener {

    final SubscribeEntryView owner;

    SubscribeEntryClickListener(SubscribeEntryView view) {
        owner = view;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_sub_entry_user:
                // 友盟
                DefaultUmengEventHelper.recordEvent("homeWXArticle_subscribe_manager_click");
                // 官方数据统计
                DataStatisticsHelper.recordOpEvent("FT03031");
                // 订阅管理
                ActivityNavigator.startActivity(owner.getContext(), UserSubscribeActivity.class, null);
                break;
            case R.id.btn_sub_entry_more:
                // 官方数据统计
                DataStatisticsHelper.recordOpEvent("FT03032");
                // 更多按钮
                ActivityNavigator.startActivity(owner.getContext(), SubscribeManageActivity.class, null);
                break;
            default:
                break;
        }
    }

}
