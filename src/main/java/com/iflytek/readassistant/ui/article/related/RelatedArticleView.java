/*
 * Shows recommended articles for a detail page as a list of item views, one for each card that has
 * a first article. Each item gets a click listener holding the card's index and the whole card
 * list, so a tap can build a play list.
 */
package com.iflytek.readassistant.ui.article.related;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.dependency.model.ArticleInfo;
import com.iflytek.readassistant.dependency.model.CardsInfo;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.common.support.style.ViewStyleManager;
import com.iflytek.ys.core.util.common.CollectionUtils;

import java.util.List;

/** 音文详情页相关推荐控件
 */
public final class RelatedArticleView
		extends LinearLayout{

	private LinearLayout contentLayout;
	
	
	public RelatedArticleView(Context context) {
		super(context);

		LayoutInflater.from(context).inflate(R.layout.ra_view_related_article, this);
		this.contentLayout = (LinearLayout) findViewById(R.id.related_articel_content_part);
	}
	
	/** 根据卡片列表，进行相关推荐展示
	 *
	 * @param cards
	 */
	public void setCards(List<CardsInfo> cards) {
		// An empty or null list returns before the old items are removed, so any previous content
		// stays in place.
		if(CollectionUtils.isEmpty(cards)){
			Logger.d("RelatedArticleView","cardsInfoList is null");
			return;
		}
		contentLayout.removeAllViews();
		// The loop index is the card's position in the full list, not the number of items added,
		// so skipped cards leave gaps in the indices given to listeners.
		for(int index = 0; index < cards.size(); index++){
			final CardsInfo cardsInfo = cards.get(index);
			if(cardsInfo == null){
				continue;
			}
			final ArticleInfo firstArticle = cardsInfo.getFirstArticle();
			if(firstArticle == null){
				continue;
			}
			LinearLayout.LayoutParams layoutParms = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			RelatedArticleItemView articleView = new RelatedArticleItemView(this,this.getContext(), firstArticle);
			articleView.setOnClickListener(new RelatedArticleClickListener(this,index,firstArticle,cards));
			contentLayout.addView(articleView, layoutParms);
			ViewStyleManager.getInstance().applyStyle(articleView);
		}
	}

}
