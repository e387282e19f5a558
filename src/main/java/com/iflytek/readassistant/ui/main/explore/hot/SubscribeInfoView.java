/*
 * List item view for one subscription source. bindData fills the cover, title, description,
 * subscriber count, subscribe button and background from a SubscribeInfo, and keeps that info plus
 * optional extra data for clicks. A tap on the item opens SubscribeDetailActivity. A tap on the
 * button subscribes or unsubscribes through SubscribeManager, records statistics chosen by
 * sourceType and extraData, then notifies the SubscribeInfoCallback. The constructor registers the
 * view with SubscribeInfoNotifier, so later changes for the bound info update the button and the
 * count. bindData should run before any click, because the handlers use the bound info.
 */
package com.iflytek.readassistant.ui.main.explore.hot;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.base.navigation.ActivityNavigator;
import com.iflytek.readassistant.business.subscribe.SubscribeManager;
import com.iflytek.readassistant.dependency.convert.HighlightResult;
import com.iflytek.readassistant.dependency.convert.SearchHighlighter;
import com.iflytek.readassistant.dependency.model.CardsInfo;
import com.iflytek.readassistant.dependency.model.SubscribeInfo;
import com.iflytek.readassistant.dependency.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.EventExtraBuilder;
import com.iflytek.readassistant.ui.main.article.util.ArticleViewUtils;
import com.iflytek.readassistant.ui.main.explore.detail.SubscribeDetailActivity;
import com.iflytek.readassistant.ui.search.SearchSourceStore;
import com.iflytek.ys.common.glidewrapper.GlideCircleTransform;
import com.iflytek.ys.common.glidewrapper.GlideRequestBuilder;
import com.iflytek.ys.common.skin.manager.SkinAttrBuilder;
import com.iflytek.ys.common.skin.manager.impl.SkinManager;
import com.iflytek.ys.core.util.common.ColorUtils;
import com.iflytek.ys.core.util.common.StringUtils;

/**
 * 订阅信息列表项布局
 */
public final class SubscribeInfoView extends FrameLayout implements View.OnClickListener, SubscribeInfoListener {
    /**
     * Package-visible, and null when the chosen layout has no background_imageview; bindData then
     * skips the background request.
     */
    ImageView backgroundImage;
    /**
     * Read only in bindData, so enableHighlight must be called before binding for it to affect the
     * title.
     */
    private boolean highlightEnabled = false;
    private SubscribeInfoCallback listener;
    private ImageView infoImage;
    private TextView titleText;
    private TextView descriptionText;
    private ImageView subscribeButton;
    private SubscribeInfo subscribeInfo;
    /**
     * Optional per-bind data. When it is a CardsInfo, clicks also record search statistics built
     * from its fields.
     */
    private Object extraData;
    private TextView subCountText;
    /**
     * Compared against SubscribeSourceType values to pick the statistic event id. A value matching
     * none of BROADCAST, MINE or SEARCH records no such event.
     */
    private int sourceType;

    public SubscribeInfoView(@NonNull Context context) {
        this(context, R.layout.ra_view_subscribe_info_item);
    }

    /**
     * Each view looked up may be absent from the given layout, which is why most uses below check
     * for null.
     */
    public SubscribeInfoView(Context context, int layoutResId) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResId, this);

        infoImage = (ImageView) findViewById(R.id.subscribe_info_img);
        titleText = (TextView) findViewById(R.id.title);
        SkinAttrBuilder.with(titleText).addAttr("textHighlight", R.color.ra_color_main);
        descriptionText = (TextView) findViewById(R.id.description);
        subscribeButton = (ImageView) findViewById(R.id.subscribe_btn);
        backgroundImage = (ImageView) findViewById(R.id.background_imageview);
        subCountText = (TextView) findViewById(R.id.sub_count);

        // The whole item and the subscribe button share this view as their click listener, and
        // onClick tells them apart by the clicked view.
        setOnClickListener(this);
        if (null != subscribeButton) {
            subscribeButton.setOnClickListener(this);
        }
        SubscribeInfoNotifier.getInstance().addListener(this);
    }

    public final void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    @Override
    public final void onClick(View v) {
        String eventId = null;

        // Item tap opens the detail screen with the bound info under EXTRA_SUBSCRIBE_INFO. When
        // extraData is a CardsInfo, it also records SS01001 with view type 2.
        if (v == this) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("EXTRA_SUBSCRIBE_INFO", subscribeInfo);
            ActivityNavigator.startActivity(v.getContext(), SubscribeDetailActivity.class, bundle);
            if (extraData instanceof CardsInfo) {
                CardsInfo info = (CardsInfo) extraData;
                DataStatisticsHelper.recordHtEvent("SS01001",
                        EventExtraBuilder.create()
                                .setExtra("d_sortno", info.getSortNum() + "")
                                .setExtra("d_pageno", info.getPageNum() + "")
                                .setExtra("d_textno", subscribeInfo.getSerialNo())
                                .setExtra("d_resultfrom", "0")
                                .setExtra("i_ssid", info.getIsid())
                                .setExtra("d_entrypage",
                                        String.valueOf(SearchSourceStore.getSource()))
                                .setExtra("d_viewtype", "2")
                                .setExtra("d_stype", info.getSearchType())
                                .getExtraMap());
            }

        } else if (v.getId() == R.id.subscribe_btn) {
            // 已关注状态下点击表示取消关注，此时再点一次表示关注
            if (SubscribeManager.getInstance().isSubscribed(subscribeInfo)) {
                // In the unsubscribe path the decision follows SubscribeManager, not the bound
                // info's flag. The event id is FT02007, FT02005 or FT07003 for BROADCAST, MINE or
                // SEARCH; for example, sourceType SEARCH records FT07003 with the source id as
                // d_subscription.
                SubscribeManager.getInstance().unsubscribe(subscribeInfo);
                if (SubscribeSourceType.BROADCAST == sourceType) {
                    eventId = "FT02007";
                } else if (SubscribeSourceType.MINE == sourceType) {
                    eventId = "FT02005";
                } else if (SubscribeSourceType.SEARCH == sourceType) {
                    eventId = "FT07003";
                }
                if (!StringUtils.isEmpty(eventId)) {
                    DataStatisticsHelper.recordOpEvent(eventId,
                            EventExtraBuilder.create().setExtra("d_subscription",
                                    subscribeInfo.getId()));
                }

                // Recorded for an unsubscribe whenever extraData is a CardsInfo, with the same
                // fields as SS01001 except d_viewtype.
                if (extraData instanceof CardsInfo) {
                    CardsInfo info = (CardsInfo) extraData;
                    DataStatisticsHelper.recordHtEvent("SS01003",
                            EventExtraBuilder.create()
                                    .setExtra("d_sortno", info.getSortNum() + "")
                                    .setExtra("d_pageno", info.getPageNum() + "")
                                    .setExtra("d_textno", subscribeInfo.getSerialNo())
                                    .setExtra("d_resultfrom", "0")
                                    .setExtra("i_ssid", info.getIsid())
                                    .setExtra("d_entrypage",
                                            String.valueOf(SearchSourceStore.getSource()))
                                    .setExtra("d_stype", info.getSearchType())
                                    .getExtraMap());
                }
            } else {
                // The subscribe path mirrors the one above, with ids FT02006, FT02004 or FT07002
                // and search statistic SS01002. Neither path changes the button's selected state;
                // onSubscribeChanged sets it when SubscribeInfoNotifier relays a matching change.
                SubscribeManager.getInstance().subscribe(subscribeInfo);
                // 统计数据
                if (SubscribeSourceType.BROADCAST == sourceType) {
                    eventId = "FT02006";
                } else if (SubscribeSourceType.MINE == sourceType) {
                    eventId = "FT02004";
                } else if (SubscribeSourceType.SEARCH == sourceType) {
                    eventId = "FT07002";
                }
                if (!StringUtils.isEmpty(eventId)) {
                    DataStatisticsHelper.recordOpEvent(eventId, EventExtraBuilder.create().setExtra(
                            "d_subscription", subscribeInfo.getId()));
                }
                if (extraData instanceof CardsInfo) {
                    CardsInfo info = (CardsInfo) extraData;
                    DataStatisticsHelper.recordHtEvent("SS01002",
                            EventExtraBuilder.create()
                                    .setExtra("d_sortno", info.getSortNum() + "")
                                    .setExtra("d_pageno", info.getPageNum() + "")
                                    .setExtra("d_textno", subscribeInfo.getSerialNo())
                                    .setExtra("d_resultfrom", "0")
                                    .setExtra("i_ssid", info.getIsid())
                                    .setExtra("d_entrypage",
                                            String.valueOf(SearchSourceStore.getSource()))
                                    .setExtra("d_stype", info.getSearchType())
                                    .getExtraMap());
                }
            }

            // Runs after either path, whether or not a statistic was recorded, and is skipped when
            // no callback was set.
            if (null != listener) {
                listener.onSubscribeStateChanged();
            }
        }

    }

    /**
     * 设置订阅状态变化监听器
     *
     * @param listener the listener
     */
    public final void setListener(SubscribeInfoCallback listener) {
        this.listener = listener;
    }

    /**
     * 重载：绑定订阅信息
     *
     * @param subscribeInfo 订阅信息
     */
    public final void bindData(SubscribeInfo subscribeInfo) {
        bindData(subscribeInfo, null);
    }

    /**
     * 绑定订阅信息和额外数据
     *
     * @param subscribeInfo the subscribe info
     * @param extraData     the extra data
     */
    public final void bindData(SubscribeInfo subscribeInfo, Object extraData) {
        // A null info leaves the previous binding, including subscribeInfo and extraData,
        // unchanged.
        if (null == subscribeInfo) {
            return;
        }

        // 显示名称
        if (titleText != null) {
            if (highlightEnabled) {
                // Hex string of the current skin's main color, used both to build the highlight
                // markup and to check whether the cached markup still matches.
                String color = ColorUtils.toHexString(
                        SkinManager.getInstance().getResources().getColor(R.color.ra_color_main));
                // The markup is rebuilt when nothing is cached or when the cached markup lacks the
                // current color string, for example after the skin color changed; otherwise the
                // cached title is reused. Both the plain and the highlighted title are stored back
                // on the info.
                String highlightedTitle = subscribeInfo.getHighlightedTitle();
                // 缓存高亮后的标题
                if (highlightedTitle == null || !highlightedTitle.contains(color)) {
                    HighlightResult highlightResult =
                            SearchHighlighter.highlight(subscribeInfo.getName(), color);
                    subscribeInfo.setPlainTitle(highlightResult.plainText);
                    subscribeInfo.setHighlightedTitle(highlightResult.highlightedText);
                }

                // 高亮Title
                titleText.setText(Html.fromHtml(subscribeInfo.getHighlightedTitle()));
                // origin_text_tag keeps the raw name while highlighted markup is shown, and it is
                // cleared for plain titles, so a reused view does not keep the name from an
                // earlier bind.
                titleText.setTag(R.id.origin_text_tag, subscribeInfo.getName());

            } else {
                titleText.setText(subscribeInfo.getPlainTitle());
                titleText.setTag(R.id.origin_text_tag, null);
            }
        }
        // 显示简介
        if (descriptionText != null) {
            descriptionText.setText(subscribeInfo.getDescription());
        }

        // Kept for onClick and for matching in onSubscribeChanged. extraData is replaced on every
        // non-null bind, so the one-argument bindData resets it to null.
        this.subscribeInfo = subscribeInfo;
        this.extraData = extraData;

        // 封面
        if (infoImage != null) {
            GlideRequestBuilder.with(Glide.with(this.getContext()))
                    .load(subscribeInfo.getImageUrl())
                    .placeholder(R.drawable.ra_ic_state_portrait_choice_nor)
                    .error(R.drawable.ra_ic_state_portrait_choice_nor)
                    .transform(new BitmapTransformation[]{new GlideCircleTransform(this.getContext())})
                    .into(infoImage);
        }

        // 关注按钮
        if (null != subscribeButton) {
            // The selected state comes from SubscribeManager, not from the info's own flag.
            if (SubscribeManager.getInstance().isSubscribed(subscribeInfo)) {
                subscribeButton.setSelected(true);

            } else {
                subscribeButton.setSelected(false);
            }
            // INVISIBLE rather than GONE keeps the button's space, so rows with and without a
            // button keep the same layout.
            if (subscribeInfo.isSubscribeButtonHidden()) {
                subscribeButton.setVisibility(INVISIBLE);

            } else {
                subscribeButton.setVisibility(VISIBLE);
            }
        }

        // 订阅数
        if (null != subCountText) {
            // Shown as the formatted count followed by 人关注; onSubscribeChanged rebuilds the same
            // text after adjusting the count.
            String formatedCount = ArticleViewUtils.formatCount(subscribeInfo.getSubCount(), "0");
            subCountText.setText(formatedCount + "人关注");
        }

        if (backgroundImage != null) {
            // Loads the same image URL as a Bitmap into a new BitmapTarget, which passes it to
            // BitmapProcessTask for scaling before BackgroundUpdateTask runs on the UI thread.
            GlideRequestBuilder.with(Glide.with(this.getContext()))
                    .load(subscribeInfo.getImageUrl()).asBitmap()
                    .into(new BitmapTarget(this));
        }
    }

    /**
     * 是否高亮显示
     */
    public final void enableHighlight() {
        // Affects only later bindData calls; a title already shown is not redrawn.
        this.highlightEnabled = true;
    }

    @Override
    public final void onSubscribeChanged(SubscribeInfo subscribeInfo) {
        // Ignores null and changes for other sources, as decided by SubscribeInfo.equals against
        // the bound info. Everything before the first bind is also ignored, since the bound info
        // is null then.
        if (subscribeInfo == null || !subscribeInfo.equals(this.subscribeInfo)) {
            return;
        }

        // 重置关注状态
        this.subscribeInfo.setSubscribed(subscribeInfo.isSubscribed());
        if (null != subscribeButton) {
            subscribeButton.setSelected(this.subscribeInfo.isSubscribed());
        }
        // 是否关注数+1
        if (subscribeInfo.isSubscribed()) {
            // Each subscribe event adds one and each unsubscribe subtracts one, clamped at zero; a
            // count of 12 becomes 13 on subscribe, while 0 stays 0 on unsubscribe instead of
            // becoming -1.
            int subCount = this.subscribeInfo.getSubCount();
            this.subscribeInfo.setSubCount(subCount + 1);
        } else {
            int subCount = this.subscribeInfo.getSubCount() - 1;
            if (subCount < 0) {
                subCount = 0;
            }
            this.subscribeInfo.setSubCount(subCount);
        }

        if (null != subCountText) {
            String formatedCount = ArticleViewUtils.formatCount(this.subscribeInfo.getSubCount(), "0");
            subCountText.setText(formatedCount + "人关注");
        }
    }
}
