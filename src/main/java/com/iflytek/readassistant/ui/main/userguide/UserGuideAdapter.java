/*
 * Supplies user-guide pages to a ViewPager from a list of UserGuideItem. Each item's type picks
 * how createView builds the page and how bindView fills it. Type 3 is a title, text and picture
 * page, type 1 a bare image, and type 2 the closing page, whose button reports to the
 * OnFinishListener through FinishClickListener. bindView tags each view with its item, and
 * isViewFromObject uses that tag to match pages.
 */
package com.iflytek.readassistant.ui.main.userguide;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.readassistant.bookreader.R;
import com.iflytek.ys.common.adapter.BaseViewPagerAdapter;
import com.iflytek.ys.common.skin.manager.impl.SkinManager;
import com.iflytek.ys.core.util.common.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页适配器
 */
public final class UserGuideAdapter extends BaseViewPagerAdapter<View> {

    private final Context context;

    /** 视图数据 */
    private ArrayList<UserGuideItem> items = new ArrayList<UserGuideItem>();

    /**
     * Package-private so that FinishClickListener can read it when the button is clicked; null
     * means finishing does nothing.
     */
    OnFinishListener listener;

    public UserGuideAdapter(Context context) {
        this.context = context;
    }

    /**
     * 设置视图数据
     * 
     * @param items
     *            页面数据
     */
    public final void setItems(List<UserGuideItem> items) {
        // The items are copied into the adapter's own list, so later changes to the caller's list
        // do not appear here. Null or empty input leaves no pages.
        this.items.clear();
        if (!CollectionUtils.isEmpty(items)) {
            this.items.addAll(items);
        }
    }

    /**
     * 注册完成引导事件监听
     * @param listener 完成引导的监听
     */
    public final void setListener(OnFinishListener listener) {
        this.listener = listener;
    }

    @Override
    protected final int getItemCount() {
        return items.size();
    }

    @Override
    protected final Object getItem(int position) {
        // Returns the UserGuideItem itself, which is the kind of object that isViewFromObject
        // compares view tags against.
        return items.get(position);
    }

    @Override
    protected final int getItemViewType(int position) {
        // The view type is the item's type field. For example, an item made by
        // UserGuideItem.create has type 3.
        return items.get(position).type;
    }

    @Override
    protected final View createView(int viewType) {
        // An unknown type leaves view null, and null is returned.
        View view = null;

        switch (viewType) {
        // 创建普通引导页
        case 3:
            view = LayoutInflater.from(context).inflate(R.layout.ra_view_user_guide_common, null);
            break;
        // 创建一个图片页
        case 1:
            ImageView imageView = new ImageView(context);
            view = imageView;
            // FIT_XY stretches the image to fill the page without keeping its aspect ratio.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            break;
        // 创建结束引导页
        case 2:
            view = LayoutInflater.from(context).inflate(
                    R.layout.ra_view_user_guide_enter, null);
            break;
        default:
            break;
        }
        return view;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // Views that have not been bound have no tag and never match. The cast assumes tags are
        // set only by bindView.
        UserGuideItem tag = (UserGuideItem) view.getTag();
        return tag != null && tag.equals(object);
    }

    @Override
    protected final void bindView(View view, int position, int viewType) {
        UserGuideItem userGuideItem = items.get(position);
        // Each case must match what createView built for the same type; type 1 casts the whole
        // view to ImageView.
        switch (viewType) {
        // 结束引导按钮
        case 2:
            // A new FinishClickListener is attached each time the closing page is bound.
            view.findViewById(R.id.btn_finish_user_guide).setOnClickListener(
                    new FinishClickListener(this));
            break;

        // 图片页
        case 1:
            ((ImageView) view).setImageResource(userGuideItem.imageResId);
            break;

        // 普通引导页
        case 3:
            TextView titleTV = (TextView) view
                    .findViewById(R.id.user_guide_common_title_textview);

            TextView contentTV = (TextView) view
                    .findViewById(R.id.user_guide_common_content_textview);

            ImageView imageView = (ImageView) view
                    .findViewById(R.id.user_guide_common_pic_imageview);

            titleTV.setText(userGuideItem.title);
            contentTV.setText(userGuideItem.content);
            imageView.setImageResource(userGuideItem.imageResId);
            break;

        default:
            break;
        }

        // The tag is set after filling for every type, including unknown ones, and skinning is
        // applied last.
        view.setTag(userGuideItem);

        // 应用皮肤
        SkinManager.getInstance().applySkin(view, true);
    }
}
