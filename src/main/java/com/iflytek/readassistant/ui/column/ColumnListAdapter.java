/*
 * Adapter for column lists with three view types: 0 builds a ColumnView card, 1 inflates the
 * empty-column layout, and 2 builds a ColumnInfoView header. It also acts as the ItemStateView of
 * its own ItemStateRefreshPresenter. refreshState updates the play state of the visible ColumnView
 * rows only. Binding pushes the adapter's playing flag and the item data into each card.
 */
package com.iflytek.readassistant.ui.column;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.readassistant.base.contentlist.ContentListAdapter;
import com.iflytek.readassistant.base.contentlist.model.ContentItem;
import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.dependency.model.CardsInfo;
import com.iflytek.readassistant.ui.main.article.ItemStateRefreshPresenter;
import com.iflytek.readassistant.ui.main.article.ItemStateView;
import com.iflytek.ys.common.skin.manager.impl.SkinManager;
import com.iflytek.ys.core.util.toast.ToastUtils;

/**
 * 精品栏目列表项的适配器
 */
public final class ColumnListAdapter extends
		ContentListAdapter<ColumnListItem, CardsInfo> implements ItemStateView{

	private ItemStateRefreshPresenter articlePresenter = new ItemStateRefreshPresenter();
	
	// 是否正在播放的标志
    private boolean playing;
    
	public ColumnListAdapter(Context context) {
		super(context);
		this.articlePresenter.attachView(this);
	}
	
	/**
	 * The flag can only be switched on; every ColumnView bound after this call is told that it is
	 * playing.
	 */
	public void setPlaying() {
		this.playing = true;
	}

	@Override
	protected long getContentItemId(int positon, ContentItem<CardsInfo> itemData) {
		if (null == itemData)
        {
            return -1;
        }
		CardsInfo info = itemData.data;
		// The item id is the CardsInfo hash code, and -1 stands for a missing item or missing
		// data.
		return null == info ? -1 : info.hashCode();
	}

	@Override
	public int getItemViewType(int position) {
		ContentItem<CardsInfo> item = dataSource.get(position);
		return item.type;
	}

	@Override
	public int getViewTypeCount() {
		// Must cover the type values 0 to 2 that getView builds.
		return 3;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ContentItem<CardsInfo> item = dataSource.get(position);
		View view = convertView;
		// A recycled view is reused as is, which relies on getItemViewType handing back a view of
		// the same type.
		if (null == view) {
			// 0：栏目，1：空栏目，2：栏目信息
			switch (item.type) {
			case 0:
				view = new ColumnView(context);
				break;
			case 1:
				view = LayoutInflater.from(context).inflate(R.layout.ra_view_home_column_empty_item, null);
				break;
			case 2:
				view = new ColumnInfoView(context);
			default:
				break;
			}
		}
		// Binding runs for new and recycled views alike; a header row reads only the column info
		// inside its CardsInfo.
		if (view instanceof ColumnView) {
			((ColumnView)view).setPlaying(playing);
			((ColumnView)view).setCardsInfo(item.data);
		} else if (view instanceof ColumnInfoView) {
			((ColumnInfoView)view).setColumnInfo(item.data.getColumnInfo());
		}
    	
    	// The skin is reapplied on every bind, recycled views included.
    	SkinManager.getInstance().applySkin(view, true);
		return view;
	}
	
	@Override
	public void refreshState() {
		if (null == listView) {
			return;
		}
		int start = listView.getFirstVisiblePosition();
        int end = listView.getLastVisiblePosition();
        int position = start;
        while (position <= end)
        {
            // getChildAt takes an index among the visible children, so the first visible position
            // is subtracted; with rows 5 to 8 visible, position 6 is child 1.
            View itemView = listView.getChildAt(position - start);
            if (itemView instanceof ColumnView) {
            	((ColumnView)itemView).refreshPlayState();
            }
            position++;
        }
	}

	@Override
	public void showToast(String message) {
		ToastUtils.showToast(context, message);
	}

	@Override
	public void showLoading(String message) {
		
	}

	@Override
	public void showContent() {
		
	}

	@Override
	public void destroy() {
		super.destroy();
		// The state presenter is detached from this adapter and dropped, so it is null after
		// destroy.
		if (articlePresenter != null) {
			articlePresenter.onDetach();
			articlePresenter = null;
		}
	}

}
