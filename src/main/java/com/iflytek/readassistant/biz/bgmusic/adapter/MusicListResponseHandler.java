/*
 * Turns the protobuf background-music list response into MusicInfo objects. The ResultCallback
 * handed to the ProtobufResponseParser base receives the result.
 */
package com.iflytek.readassistant.biz.bgmusic.adapter;

import com.iflytek.readassistant.biz.network.protobuf.request.ProtobufResponseParser;
import com.iflytek.readassistant.dependency.model.MusicInfo;
import com.iflytek.readassistant.dependency.generated.pb.nano.BgMusicItem;
import com.iflytek.readassistant.dependency.generated.pb.nano.BgMusicListResponse;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.util.common.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取背景音乐列表网络请求返回结果解析器
 */
final class MusicListResponseHandler extends ProtobufResponseParser {

    public MusicListResponseHandler(ResultCallback callback) {
        super(callback);
    }

    @Override
    protected final Object parse(Object obj) {
        // The cast relies on the request having been built for BgMusicListResponse, as
        // MusicUidCallback does.
        BgMusicListResponse albumResponse = (BgMusicListResponse) obj;
        List<MusicInfo> musicInfoList = null;

        BgMusicItem[] musicPbList = albumResponse.musics;
        // A null musics array yields null, while an array whose items are all filtered out yields
        // an empty list. MusicListResultCallback ignores both.
        if (musicPbList != null) {
            musicInfoList = new ArrayList<>();

            for (BgMusicItem musicPb : musicPbList) {
                MusicInfo musicInfo = null;
                if (musicPb != null) {
                    musicInfo = new MusicInfo();
                    musicInfo.setMusicId(musicPb.id);
                    musicInfo.setName(musicPb.name);
                    musicInfo.setAudioUrl(musicPb.url);
                    // The server's flag is copied here, but getMusicList later overwrites
                    // downloaded as its selection mark.
                    musicInfo.setDownloaded(musicPb.downloaded);
                }
                // Drops null items and items without an id or URL, e.g. id "3" with an empty url,
                // since downloads are started and matched by URL.
                if (musicInfo != null && !StringUtils.isEmpty(musicInfo.getMusicId())
                        && !StringUtils.isEmpty(musicInfo.getAudioUrl())) {
                    musicInfoList.add(musicInfo);
                }
            }
        }

        return musicInfoList;
    }
}
