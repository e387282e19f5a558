package com.iflytek.readassistant.ui.main.userguide;

/**
 * 引导界面视图项
 */
public final class UserGuideItem {

    /** 类型：普通引导页 */
    private static final int TYPE_COMMON = 3;

    /** 视图类型 */
    public int type;

    /** 图片资源id */
    public int imageResId;

    /** 标题 */
    public String title;

    /** 描述 */
    public String content;

    /**
     * Private, so every item comes from create() with its type set.
     */
    private UserGuideItem() {
    }

    /**
     * 创建一个普通引导页
     * 
     * @param imageResId
     *            引导页图片资源id
     * @param title
     *            引导页标题
     * @param content
     *            引导页描述内容
     */
    public static UserGuideItem create(int imageResId, String title,
            String content) {
        UserGuideItem item = new UserGuideItem();

        // 3 is the view type that UserGuideAdapter's createView and bindView treat as a common
        // page. Changing it here alone leaves pages unbuilt.
        item.type = TYPE_COMMON;
        item.imageResId = imageResId;
        item.title = title;
        item.content = content;

        return item;
    }
}
