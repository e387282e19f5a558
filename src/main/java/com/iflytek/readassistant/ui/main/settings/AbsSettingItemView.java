/*
 * Base class for one settings row. The constructor stores the context and resources, then calls
 * initView so the subclass can build its content. hideDivider and getTopMargin are hooks that a
 * containing list calls; by default they do nothing and ask for no gap.
 */
package com.iflytek.readassistant.ui.main.settings;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 选项卡
 */
public abstract class AbsSettingItemView extends FrameLayout {

	protected Context context;
	protected Resources resources;
	protected SettingItemType itemType;

	public AbsSettingItemView(Context context) {
		this(context, null);
	}

	public AbsSettingItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		this.resources = getResources();
		// Runs inside the superclass constructor, so the subclass's own field initializers have
		// not run yet. Overrides may use context and resources, which are set just above, but must
		// not depend on initialized subclass fields.
		initView(context);
	}

	/**
	 * 初始化视图
	 */
	protected abstract void initView(Context context);

	/**
	 * 选项类型id
	 */
	protected abstract SettingItemType getItemType();

	/**
	 * 隐藏下分割线
	 */
	public void hideDivider() {
	}
	
	/**
	 * 一级目录cell间距
	 */
	public int getTopMargin(){
		// Zero means no extra gap above the row. A container adds spacing only for positive
		// values.
		return 0;
	}
	
}
