/*
 * An explore channel with an id and a name. It serializes to and from JSON for the settings cache
 * and can be built from the server's UserChannelProto. Equality and hash code use only the id, so
 * two channels with the same id but different names are equal. The indexOf and contains lookups in
 * the channel manager rely on this.
 */
package com.iflytek.readassistant.biz.explore.model;

import android.text.TextUtils;

import com.iflytek.readassistant.dependency.generated.proto.model.UserChannelProto;
import com.iflytek.ys.core.util.json.JsonSerializable;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发现频道
 * <p>可json序列化</p>
 */
public class Channel implements JsonSerializable, Serializable{

    private String id;

    private String name;

    /**
     * Leaves both fields null until parseJson fills them during JSON list parsing.
     */
    public Channel() {}

    public Channel(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public final String getId() {
        return id;
    }

    public final String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The getClass comparison means an instance of a subclass never equals a plain Channel.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        Channel channel = (Channel) o;

        return id != null ? id.equals(channel.id) : channel.id == null;

    }

    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : 0;
    }

    @Override
    public final void parseJson(JSONObject jsonObject) {
        if (jsonObject != null) {
            // optString yields "" for a missing key, so a channel parsed without an id has ""
            // rather than null.
            id = jsonObject.optString("id");
            name = jsonObject.optString("name");
        }
    }

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();

        jsonObject.put("id", id);
        jsonObject.put("name", name);

        return jsonObject;
    }

    @Override
    public final String toJsonString() throws JSONException {
        return toJson().toString();
    }

    /**
     * dto{@link UserChannelProto}转为{@link Channel}
     *
     * @param dto 用户频道dto
     * @return 对应的频道，名称为空时返回null
     */
    public static Channel fromDto(UserChannelProto dto) {
        Channel channel = null;
        // Only the name is checked. The id is converted with String.valueOf, so for example
        // 1000001 becomes "1000001", which equals recommendChannel.
        if (dto != null && !TextUtils.isEmpty(dto.name)) {
            channel = new Channel();
            channel.id = String.valueOf(dto.id);
            channel.name = dto.name;
        }
        return channel;
    }

    /**
     * @see Object#toString()
     */
    @Override
    public String toString() {
        // Includes both fields, which ChannelListCallback relies on to detect renamed channels.
        return "Channel{" +
                "mId='" + id + '\'' +
                ", mName='" + name + '\'' +
                '}';
    }
}
