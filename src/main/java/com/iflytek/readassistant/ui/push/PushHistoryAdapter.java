/*
 * List adapter for push history rows. Each row shows a message title and a relative update time,
 * and a tap goes to PushItemClickListener. Row views are reused through a ViewHolder stored as the
 * view tag. Item ids come from the hash of the message id, with the position as a fallback.
 */
package com.iflytek.readassistant.ui.push;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.iflytek.readassistant.base.contentlist.ContentListAdapter;
import com.iflytek.readassistant.base.contentlist.model.ContentItem;
import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.business.data.model.PushMessageInfo;
import com.iflytek.readassistant.dependency.convert.ReaderUtils;
import com.iflytek.readassistant.ui.main.article.util.ArticleViewUtils;
import com.iflytek.ys.common.skin.manager.impl.SkinManager;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 推送历史Adapter
 *
 */
public final class PushHistoryAdapter extends ContentListAdapter<Object, PushMessageInfo> {

	public PushHistoryAdapter(Context context) {
		super(context);
	}

	@Override
	protected long getContentItemId(int position, ContentItem<PushMessageInfo> cItem) {
		try {
			// Any exception here, such as a null data object or a null id, makes the position the
			// id, so that row's id then follows its place in the list.
			return cItem.data.getMsgId().hashCode();
		} catch (Exception e) {
			return position;
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		PushMessageInfo pushMsgInfo;

		if (convertView == null) {
			// Inflating with a null parent means the item root's layout params are not resolved
			// against the list.
			convertView = LayoutInflater.from(context)
					.inflate(R.layout.ra_view_push_history_item, null);

			holder = new ViewHolder();
			holder.title = (TextView) convertView.findViewById(R.id.txtview_push_item_title);
			holder.updateTime = (TextView) convertView.findViewById(R.id.txtview_push_item_update_time);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		ContentItem<PushMessageInfo> pushContentItem = dataSource
				.get(position);

		// A row with a null item or null data keeps the texts and the click listener from whatever
		// the reused view showed before.
		if (pushContentItem != null && pushContentItem.data != null) {
			pushMsgInfo = pushContentItem.data;
			ArticleViewUtils.setTextOrHide(holder.title, pushMsgInfo.getTitle());
			ArticleViewUtils.setTextOrHide(holder.updateTime, ReaderUtils.formatRelativeTime(pushMsgInfo.getUpdateTime()));
			try{
				// The icon URL is copied into the action info so the action routed on click
				// carries it; a missing icon or action info is only logged.
				pushMsgInfo.getActionInfo().setImageUrl(pushMsgInfo.getIcon().getImageUrl());
			}catch(Exception e){
				Logger.error("PushHistoryAdapter", "getView(), error happened", e);
			}

			// A new listener on each bind ties the click to this position's item and replaces the
			// listener from the view's previous item.
			convertView.setOnClickListener(new PushItemClickListener(this, pushContentItem));
			SkinManager.getInstance().applySkin(convertView, true);

		}

		return convertView;
	}
}
