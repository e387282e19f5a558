package com.iflytek.readassistant.ui.offline.speaker;

import com.iflytek.readassistant.biz.network.protobuf.request.ParamsProvider;
import com.iflytek.readassistant.biz.network.protobuf.request.ProtoRequestConfig;
import com.iflytek.readassistant.business.offline.model.OfflineEntryModel;
import com.iflytek.readassistant.business.uid.ListConverter;
import com.iflytek.readassistant.dependency.generated.pb.nano.OfflineListResponse;
import com.iflytek.readassistant.dependency.generated.proto.message.ArticleRequest;
import com.iflytek.readassistant.dependency.model.SpeakerInfo;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.http.request.RequestBuilder;
import com.iflytek.ys.core.settings.SettingsManager;
import com.iflytek.ys.core.util.json.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The offline voices: the speakers of the voice packages the server offers (command 1041), run on
 * the local engine (engine type "local"). The voices are kept in the settings, so that they are
 * known without network; where each package is, only for this run.
 */
public final class OfflineSpeakerRegistry {
    private static final String KEY_OFFLINE_SPEAKER_LIST = "com.iflytek.readassistant.bookreader.KEY_OFFLINE_SPEAKER_LIST";
    private static final OfflineSpeakerRegistry INSTANCE = new OfflineSpeakerRegistry();
    private static final Map<String, String> packageUrls = new HashMap<String, String>();
    private static List<SpeakerInfo> offlineSpeakers;

    public static OfflineSpeakerRegistry getInstance() {
        return INSTANCE;
    }

    /** Reads the kept offline voices again. */
    public static synchronized void load() {
        List<SpeakerInfo> speakers = JsonUtils.parseList(
                SettingsManager.getSettings("FLYSETTING").getString(KEY_OFFLINE_SPEAKER_LIST), SpeakerInfo.class);
        offlineSpeakers = speakers != null ? speakers : new ArrayList<SpeakerInfo>();
    }

    public static synchronized List<SpeakerInfo> getOfflineSpeakers() {
        if (offlineSpeakers == null) {
            load();
        }
        return new ArrayList<SpeakerInfo>(offlineSpeakers);
    }

    /** The address of the voice's package; null while the server has not offered it in this run. */
    public static synchronized String getPackageUrl(SpeakerInfo speaker) {
        return packageUrls.get(speaker.getSpeakerId());
    }

    /** Asks the server for the voice packages and keeps their voices. */
    public static void requestSpeakers() {
        ProtoRequestConfig config = new ProtoRequestConfig();
        RequestBuilder.create(OfflineListResponse.class, config).setCmd("1041").setVersion("1.0").enableGzip()
                .setTag("Business_ProtobufRequest").setUrl("http://api.voiceapp.example/kting/article")
                .setBody(new ArticleRequest()).setParams(ParamsProvider.getInstance().buildParams(config))
                .setCallback(new ResultCallback<OfflineListResponse>() {
                    @Override
                    public void onResult(OfflineListResponse response, long id) {
                        keep(ListConverter.toOfflineEntries(response.offlines));
                    }
                }).send();
    }

    private static synchronized void keep(List<OfflineEntryModel> entries) {
        List<SpeakerInfo> speakers = new ArrayList<SpeakerInfo>();
        for (OfflineEntryModel entry : entries) {
            if (entry.getSpeaker() != null) {
                entry.getSpeaker().setEngineType("local");
                speakers.add(entry.getSpeaker());
                packageUrls.put(entry.getSpeaker().getSpeakerId(), entry.getUrl());
            }
        }
        offlineSpeakers = speakers;
        SettingsManager.getSettings("FLYSETTING").putString(KEY_OFFLINE_SPEAKER_LIST, JsonUtils.toJsonString(speakers));
    }
}
