/*
 * Maps a content list item to the view-type number that picks an article card layout. Known
 * item.type values 1 to 12, 15, 16, 18, 19 and 20 are returned unchanged. Listen cards map to 6
 * and theme cards to 17, and any other card is typed by its first article's template.
 */
package com.iflytek.readassistant.ui.main.article.view;

import com.iflytek.readassistant.base.contentlist.model.ContentItem;
import com.iflytek.readassistant.dependency.model.ArticleInfo;
import com.iflytek.readassistant.dependency.model.CardsInfo;
import com.iflytek.readassistant.dependency.base.model.type.LabelMapper;

public final class ArticleViewTypes {
	public static int getViewType(ContentItem<CardsInfo> item) {
       
        // A null item gives -1, the same result as a card without a first article.
        if(item == null){
        	return -1;
        }
        if (19 == item.type) {
            return 19;
        }
        else  if(1 == item.type){
            return 1;
        } else if (3 == item.type) {
            return 3;
        } else if (2 == item.type) {
            return 2;
        } else if (4 == item.type) {
            return 4;
        } else if (5 == item.type) {
            return 5;
        } else if (6 == item.type) {
            return 6;
        } else if (7 == item.type) {
            return 7;
        } else if (8 == item.type) {
            return 8;
        } else if (9 == item.type) {
            return 9;
        } else if (10 == item.type) {
            return 10;
        } else if (11 == item.type) {
            return 11;
        } else if (12 == item.type) {
            return 12;
        }
        else if (item.data != null && LabelMapper.listen == item.data.getCardsType()){
        	//收听卡片
            return 6;
        }
        else if (item.type == 15){
            // The listen-card check above runs first, so an item of type 15, 16, 18 or 20 whose
            // card type is listen gets 6.
            return 15;
        }
        else if (item.type == 16){
            return 16;
        }
        else if (item.type == 18){
           return 18;
        }
        else if (item.type == 20){
            return 20;
        }
        else if (item.data != null && LabelMapper.theme == item.data.getCardsType()){
        	//专题
            return 17;
        }
        else
		{
			// Template "0" gives 13 and "2" gives 14; any other template, including null, gives 0,
			// while missing data or no first article gives -1.
			ArticleInfo articleInfo = item.data == null ? null : item.data.getFirstArticle();
			if (articleInfo == null) {
				return -1;
			}
			else if ("0".equals(articleInfo.getTemplate())){
				return 13;
			}
			else if ("2".equals(articleInfo.getTemplate())) {
				return 14;
			}
			else
				return 0;
		}
    }
}
