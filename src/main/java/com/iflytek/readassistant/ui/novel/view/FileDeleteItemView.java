/*
 * List row that shows a book with a delete checkbox, for picking books to remove. The constructor
 * inflates the row layout into this view, looks up its children once into a FileDeleteItemHolder
 * and stores the holder as the view tag. bindItem reads that tag back and fills the cover, title,
 * checkbox state, source and update flags, and listening progress from a SelectableBook.
 */
package com.iflytek.readassistant.ui.novel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.business.novel.NovelListController;
import com.iflytek.readassistant.dependency.model.NovelItem;
import com.iflytek.readassistant.dependency.base.model.novel.NovelSource;
import com.iflytek.readassistant.dependency.base.model.novel.ReadProgressInfo;
import com.iflytek.readassistant.ui.novel.select.SelectableBook;
import com.iflytek.ys.common.glidewrapper.GlideRequestBuilder;
import com.iflytek.ys.common.skin.manager.SkinAttrBuilder;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.view.ViewUtils;

public class FileDeleteItemView extends LinearLayout{
	/**
	 * Last bound item. Every bindItem call replaces it, even with null.
	 */
	private SelectableBook item;
	
	public FileDeleteItemView(Context context) {
		this(context, null);
	}
	
	public FileDeleteItemView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
		
	}
	
	/**
	 * The other constructors chain here, so the inflate and holder setup run however the view is
	 * created.
	 */
	public FileDeleteItemView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		LayoutInflater.from(getContext()).inflate(
				R.layout.ra_view_file_delete_item, this);
		
		FileDeleteItemHolder holder = new FileDeleteItemHolder();
		holder.root = findViewById(R.id.ra_view_file_item_root);
		holder.coverLayout = (FrameLayout) findViewById(R.id.ra_layout_file_item_cover_layout);
		holder.coverPic = (ImageView) findViewById(R.id.ra_layout_file_item_cover_pic);
		holder.coverPicTitle = (TextView) findViewById(R.id.ra_layout_file_item_cover_pic_title);
		holder.deleteCheckbox = (ImageView) findViewById(R.id.ra_layout_file_delete_checkbox);
		holder.titleView = (TextView) findViewById(R.id.ra_layout_file_item_title);
		
		holder.descLayout = (LinearLayout) findViewById(R.id.ra_layout_file_item_desc);
		holder.speakerView = (TextView) findViewById(R.id.fl_text_view_file_item_speaker);
		holder.readPercentView = (TextView) findViewById(R.id.fl_text_view_file_item_read_percent);
		holder.onlineFlag = findViewById(R.id.online_flag);
		holder.updateFlag = findViewById(R.id.update_flag);
		
		// bindItem depends on this tag; without it, binding stops after logging.
		setTag(holder);
	}
	
	/**
	 * Returns early on a null item or book, which leaves whatever the row showed before.
	 */
	public final void bindItem(SelectableBook newItem) {
		item = newItem;
		if (null == item) {
			return;
		}
		
		NovelItem novelItem = item.getBook();
		
		if (null == novelItem) {
			return;
		}
		
		FileDeleteItemHolder holder = (FileDeleteItemHolder) getTag();
		if (null == holder) {
			Logger.d("FileDocItemView",
					"refreshData()| ho holder found");
			return;
		}
		//设置封面图
		if (null != holder) {
			if (novelItem == null) {
				holder.coverPic
						.setImageResource(R.drawable.ra_ic_state_mainpage_novel_default);
				holder.coverPicTitle.setVisibility(View.GONE);
			} else {
				// The default cover serves as both placeholder and error image. CoverLoadListener
				// then hides or fills the title text over it, depending on whether the URL loads.
				GlideRequestBuilder
						.with(Glide
								.with(getContext()))
						.load(novelItem.getCoverUrl())
						.centerCrop()
						.placeholder(R.drawable.ra_ic_state_mainpage_novel_default)
						.error(R.drawable.ra_ic_state_mainpage_novel_default)
						.listener(new CoverLoadListener(this,holder,novelItem))
						.into(holder.coverPic);
			}
		}
		//设置文字内容
		ViewUtils.setText(
				holder.titleView,
				novelItem.getTitle(), 8);
		
		// 隐藏播音员相关信息
		holder.speakerView.setVisibility(View.GONE);
		//设置删除按钮显示状态
		holder.deleteCheckbox.setSelected(item.isSelected());
		
		// Every source other than file_system counts as online and shows the flag.
		if(item.getBook().getSource()!=NovelSource.file_system){
			holder.onlineFlag.setVisibility(View.VISIBLE);
		}else{
			holder.onlineFlag.setVisibility(View.GONE);
		}
		// The update flag follows NovelListController's answer for this book.
		if (NovelListController.getInstance().hasUpdate(item.getBook())) {
			holder.updateFlag.setVisibility(View.VISIBLE);
		}else{
			holder.updateFlag.setVisibility(View.GONE);
		}
		
		if (null != item) {
			NovelItem book = item.getBook();
			if (null != book) {
				String progressText = "";

				ReadProgressInfo progress = book
						.getBroadcastProgressInfo();
				// A missing progress record counts as zero, which leaves the text empty.
				double progressValue = (progress != null) ? progress
						.getPercent() : 0D;
				if (0D == progressValue) {
					progressText = "";
				} else if (1D == progressValue) {
					progressText = "已播完";
					SkinAttrBuilder.with(holder.readPercentView)
							.addAttr("textColor",
									R.color.ra_color_content_supplement)
							.apply(false);
				} else {
					// Rounds to a whole percent. For example, 0.456 becomes 46 and shows 已播46%,
					// while 0.996 rounds to 100 but still takes this branch.
					int percent = (int) Math
							.round(progressValue * 100D);
					progressText = "已播" + percent + "%";
					
					SkinAttrBuilder.with(holder.readPercentView)
						.addAttr("textColor", R.color.ra_color_main)
						.apply(false);
				}
				ViewUtils.setText(holder.readPercentView,
						progressText, 8);
			}
		}
		
	}


	

}
