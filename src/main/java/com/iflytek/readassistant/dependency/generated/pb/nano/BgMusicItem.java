/*
 * One background music entry listed by BgMusicListResponse: id, name, url and a downloaded flag.
 */
package com.iflytek.readassistant.dependency.generated.pb.nano;

import com.iflytek.readassistant.dependency.generated.NanoMessage;

public final class BgMusicItem extends NanoMessage {
    public String id, name, url;
    public boolean downloaded;

    public BgMusicItem() {
        super("id", "name", "url", "downloaded");
    }
}
