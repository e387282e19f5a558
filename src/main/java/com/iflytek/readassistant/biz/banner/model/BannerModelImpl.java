/*
 * Loads a channel's banners over a protobuf request and keeps the last answer of each channel in
 * memory. A result first updates the cache. It then goes to the request's callback and to every
 * registered listener. Last, a ChannelEvent on the EXPLORE bus tells the channel's list to rebuild
 * its banner row. An error reaches only the request's callback and leaves the cache and listeners
 * untouched.
 */
package com.iflytek.readassistant.biz.banner.model;

import com.iflytek.readassistant.biz.network.protobuf.request.ParamsProvider;
import com.iflytek.readassistant.biz.network.protobuf.request.ProtoRequestConfig;
import com.iflytek.readassistant.biz.explore.newslist.ChannelEvent;
import com.iflytek.readassistant.business.eventbus.EventBusManager;
import com.iflytek.readassistant.business.eventbus.EventBusType;
import com.iflytek.readassistant.dependency.generated.proto.message.ArticleRequest;
import com.iflytek.readassistant.dependency.generated.proto.message.ArticleTemplate;
import com.iflytek.readassistant.dependency.generated.proto.message.BannerListResponse;
import com.iflytek.readassistant.dependency.model.ImageTemplate;
import com.iflytek.readassistant.route.banner.model.BannerInfo;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.http.request.RequestBuilder;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/** Requests the banners of a channel and keeps the last answer of each channel in memory. */
public final class BannerModelImpl implements BannerModel {
    /**
     * Channel id to its last banner list. A null answer removes the entry, so the map never holds
     * a null value.
     */
    private final Map<String, List<BannerInfo>> banners = new ConcurrentHashMap<String, List<BannerInfo>>();
    /**
     * A copy-on-write list, so a listener registered during delivery does not break the loop over
     * listeners.
     */
    private final List<ResultCallback> listeners = new CopyOnWriteArrayList<ResultCallback>();

    @Override
    public void loadBanners(final String channelId, List<ImageTemplate> templates,
                            final ResultCallback<List<BannerInfo>> callback) {
        Logger.debug("BannerModel", "loadBanners() channelId = " + channelId);
        ArticleRequest request = new ArticleRequest();
        // The channel id must be a decimal number that fits a long; anything else throws
        // NumberFormatException before the request is sent.
        request.channelId = Long.parseLong(channelId);
        // A null template list sends an empty array. Three templates give three ArticleTemplates
        // carrying the same id, width and height in the same order.
        request.templates = new ArticleTemplate[templates == null ? 0 : templates.size()];
        for (int i = 0; i < request.templates.length; i++) {
            ImageTemplate template = templates.get(i);
            request.templates[i] = new ArticleTemplate();
            request.templates[i].template = template.getTemplateId();
            request.templates[i].width = template.getTemplateWidth();
            request.templates[i].height = template.getTemplateHeight();
        }
        ProtoRequestConfig config = new ProtoRequestConfig();
        RequestBuilder.create(BannerListResponse.class, config).setCmd("1032").setVersion("1.0")
                .enableGzip().enableEncrypt().setTag("Business_ProtobufRequest")
                .setCallback(new BannerInfoConverter(new ResultCallback<List<BannerInfo>>() {
                    @SuppressWarnings("unchecked")
                    @Override
                    public void onResult(List<BannerInfo> result, long id) {
                        // The cache is updated before any callback runs, so a caller reading
                        // getBannerList inside the callback sees the new list.
                        if (result == null) {
                            banners.remove(channelId);
                        } else {
                            banners.put(channelId, result);
                        }
                        if (callback != null) {
                            callback.onResult(result, id);
                        }
                        // Listeners get every channel's results, and the same id as the request's
                        // own callback.
                        for (ResultCallback listener : listeners) {
                            listener.onResult(result, id);
                        }
                        // The channel's news list rebuilds its banner row (NewsPresenter).
                        EventBusManager.getBus(EventBusType.EXPLORE).post(new ChannelEvent("000000", null, channelId));
                    }

                    @Override
                    public void onError(String errorCode, String errorDesc, long id) {
                        // On error, the earlier cached list for the channel is kept.
                        if (callback != null) {
                            callback.onError(errorCode, errorDesc, id);
                        }
                    }
                }))
                .setUrl("http://api.service.example/article").setBody(request)
                .setParams(ParamsProvider.getInstance().buildParams(config)).send();
    }

    @Override
    public List<BannerInfo> getBannerList(String channelId) {
        // The null check is needed because ConcurrentHashMap.get throws on a null key.
        return channelId == null ? null : banners.get(channelId);
    }

    /** Also told of every channel's banners as they arrive; null is ignored. */
    @Override
    public void registerListener(ResultCallback<?> listener) {
        // contains uses equals, so the same listener added twice is told once.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public boolean isAvailable() {
        // True once any channel holds a cached list, whichever channel it is.
        return !banners.isEmpty();
    }
}
