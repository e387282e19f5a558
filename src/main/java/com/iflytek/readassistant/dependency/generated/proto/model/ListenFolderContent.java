/*
 * Message for a folder: two string ids, a name, an image URL and an array of ListenItemContent
 * entries.
 */
package com.iflytek.readassistant.dependency.generated.proto.model;

import com.iflytek.readassistant.dependency.generated.NanoMessage;

public final class ListenFolderContent extends NanoMessage {
    public String folderSid, folderCid, name, imgUrl;
    public ListenItemContent[] items;

    public ListenFolderContent() {
        super("folderSid", "folderCid", "name", "imgUrl", "items");
    }
}
