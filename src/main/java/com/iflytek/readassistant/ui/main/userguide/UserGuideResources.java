package com.iflytek.readassistant.ui.main.userguide;

import com.iflytek.readassistant.bookreader.R;

/**
 * 用户引导资源
 */
public final class UserGuideResources {

    /** 图片资源 id */
    public static final int[] imageResIds = new int[] {
            R.drawable.ra_ic_state_userguide_pic4,
            R.drawable.ra_ic_state_userguide_pic1,
            R.drawable.ra_ic_state_userguide_pic2,
            R.drawable.ra_ic_state_userguide_pic3 };

    /** 特性标题 */
    public static final String[] featureTitles = new String[] { "朗读微信文章",
            "朗读网页文章", "朗读小说", "真人般音质"};

    /** 功能描述 */
    public static final String[] featureDescriptions = new String[] {
            "轻松关注，不再错过有价值的信息", "浏览器中复制即可朗读", "导入本地文件即可朗读",
            "磁性男声、婉转女声、标准英语" };
}
