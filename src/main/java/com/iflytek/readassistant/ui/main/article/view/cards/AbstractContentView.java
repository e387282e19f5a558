/*
 * Base card view for one list item that holds a CardsInfo and a click callback. initView runs a
 * fixed sequence: the subclass inflates its layout and creates a holder, the shared root and
 * divider views are looked up, and the subclass binds its own views. The holder is then stored as
 * this view's tag, so later refreshes read it back with getTag. setContent stores the content and
 * at once asks the subclass to redraw from it, so initView must run before content is set.
 */
package com.iflytek.readassistant.ui.main.article.view.cards;

import android.content.Context;
import android.widget.FrameLayout;

import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.base.contentlist.callback.OnComponentClickListener;
import com.iflytek.readassistant.dependency.model.CardsInfo;

/**
 * Description: 内容项抽象父类
 *
 */
public abstract class AbstractContentView extends FrameLayout {
    /**
     * context
     */
    protected Context context;

    /**
     * 项目的回调接口
     */
    protected OnComponentClickListener<CardsInfo> callback;

    /**
     * 项目内容
     */
    protected CardsInfo content;

    /**
     * The constructor does not call initView. Each concrete card must call it (CommonArticleView
     * does so in its constructor) before getTag returns a holder.
     */
    public AbstractContentView(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * 初始化布局
     */
    public final void initView() {
        // 创建布局
        inflateLayout();

        // 创建holder
        final ArticleItemHolder holder = createHolder();

        holder.layoutRoot = findViewById(R.id.layout_root);
        holder.dividerLine = findViewById(R.id.view_divider_line);

        // 加载holder中的View
        bindHolder(holder);

        // 为item设置holder
        setTag(holder);
    }

    /**
     * 设置回调接口
     */
    public final void setCallback(OnComponentClickListener<CardsInfo> callback) {
        this.callback = callback;
    }

    public final CardsInfo getContent() {
        return content;
    }

    /**
     * 设置内容项
     *
     * @param content
     */
    public final void setContent(CardsInfo content) {
        this.content = content;
        refreshCommonData();
    }


    public static void doNothing() {

    }

    /**
     * 创建布局
     */
    protected abstract void inflateLayout();

    /**
     * 创建item的holder
     */
    protected abstract ArticleItemHolder createHolder();

    /**
     * 初始化holder中各View
     *
     * @param holder
     */
    protected abstract void bindHolder(ArticleItemHolder holder);


    /**
     * 刷新数据
     */
    protected abstract void refreshCommonData();

}
