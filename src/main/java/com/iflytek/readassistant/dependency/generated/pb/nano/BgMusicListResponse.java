/*
 * Reply holding a ResponseBase and an array of BgMusicItem entries. parseFrom builds an empty
 * instance and hands it, with the raw bytes, to the inherited parse.
 */
package com.iflytek.readassistant.dependency.generated.pb.nano;

import com.iflytek.readassistant.dependency.generated.NanoMessage;
import com.iflytek.readassistant.dependency.generated.proto.model.ResponseBase;

public final class BgMusicListResponse extends NanoMessage {
    public ResponseBase base;
    public BgMusicItem[] musics;

    public BgMusicListResponse() {
        super("base", "musics");
    }

    public static BgMusicListResponse parseFrom(byte[] data) {
        return parse(new BgMusicListResponse(), data);
    }
}
