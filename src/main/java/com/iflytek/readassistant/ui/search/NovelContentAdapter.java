/*
 * Turns each search result item into a row chosen by its type and card. Type 12 becomes a web
 * search row fed from the card. A local-book card becomes a count row that opens the local book
 * search with the card's title. A card with a first book becomes a book row that opens that book's
 * details, and anything else becomes an empty View. Every call builds a fresh view, ignoring
 * convertView, and applies the current skin to it.
 */
package com.iflytek.readassistant.ui.search;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.iflytek.readassistant.base.contentlist.ContentListAdapter;
import com.iflytek.readassistant.base.contentlist.model.ContentItem;
import com.iflytek.readassistant.base.navigation.ActivityNavigator;
import com.iflytek.readassistant.business.search.SearchType;
import com.iflytek.readassistant.dependency.base.model.type.LabelMapper;
import com.iflytek.readassistant.dependency.model.CardsInfo;
import com.iflytek.readassistant.dependency.model.NovelItem;
import com.iflytek.readassistant.ui.novel.NovelDetailActivity;
import com.iflytek.readassistant.ui.search.item.NovelItemView;
import com.iflytek.readassistant.ui.search.item.RecommendUrlView;
import com.iflytek.readassistant.ui.search.result.novel.SearchLocalNovelActivity;
import com.iflytek.ys.common.skin.manager.impl.SkinManager;

/**
 * Book results: one row per book card (opens its details), a row for the matching local books
 * (opens them in SearchLocalNovelActivity) and the web search row (view type 12).
 */
final class NovelContentAdapter extends ContentListAdapter<SearchType, CardsInfo> {

    NovelContentAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ContentItem<CardsInfo> item = dataSource.get(position);
        final CardsInfo card = item.data;
        View view;
        // The type is checked before the card, so type 12 gets its row even with a null card,
        // which then leaves it blank.
        if (item.type == 12) {
            RecommendUrlView urlView = new RecommendUrlView(context);
            if (card != null) {
                // RecommendUrlView reads the card id as the keyword and the title as the url
                // prefix.
                urlView.setCardId(card.getCardId());
                urlView.setTitle(card.getTitle());
            }
            view = urlView;
        } else if (card != null && card.getCardsType() == LabelMapper.local_novel) {
            TextView localView = new TextView(context);
            // 16dp in pixels, for example 32 at density 2.0.
            int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
            localView.setPadding(padding, padding, padding, padding);
            // The count is the size of the card's book list, so three local matches show 本地书籍（3）.
            localView.setText("本地书籍（" + card.getNovelItemList().size() + "）");
            localView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle args = new Bundle();
                    // The card title is passed on as the search words for the local search.
                    args.putString("EXTRA_SEARCH_WORDS", card.getTitle());
                    ActivityNavigator.startActivity(context, SearchLocalNovelActivity.class, args);
                }
            });
            view = localView;
        } else if (card != null && card.getFirstNovelItem() != null) {
            final NovelItem novel = card.getFirstNovelItem();
            NovelItemView novelView = new NovelItemView(context);
            novelView.setNovelItem(novel);
            novelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle args = new Bundle();
                    args.putSerializable("EXTRA_NOVEL_ITEM", novel);
                    ActivityNavigator.startActivity(context, NovelDetailActivity.class, args);
                }
            });
            view = novelView;
        } else {
            // An empty placeholder keeps the position filled when a card has no book to show.
            view = new View(context);
        }
        SkinManager.getInstance().applySkin(view, true);
        return view;
    }
}
