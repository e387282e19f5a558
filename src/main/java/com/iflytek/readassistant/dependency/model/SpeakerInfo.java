/*
 * Describes a speech synthesis speaker with its engine, volume and rate, and converts it to and
 * from JSON whose keys match the field names. equals and hashCode use the pair of speakerId and
 * name. Two speakers with the same id and name are therefore equal even if their volume, rate or
 * engine differ. The class itself is not final, while its accessors and JSON methods are.
 */
package com.iflytek.readassistant.dependency.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import com.iflytek.ys.core.util.json.JsonSerializable;

/**
 * 合成发音人
 *
 */
public class SpeakerInfo implements JsonSerializable, Serializable {

	private String speakerId; // 发音人id
	private String name; // 发音人名称
	private String nickName; // 发音人昵称
	private String desc; // 发音人描述
	private String intonation; // 语气词汇
	private String imgUrl; // 发音人图片
	private String engine; // 引擎
	private String engineType; // 引擎类型
	private String auditionText; // 试听文本
	private String auditionUrl; // 发音人试听url
	/**
	 * Both start at 50 for a new instance. parseJson replaces them with 0 when the JSON lacks
	 * "volume" or "rate", since optInt defaults to 0.
	 */
	private int volume = 50; // 音量
	private int rate = 50;// 合成速度
	/**
	 * speakerDetailResId and amount have setters only, so outside the class they are read back
	 * only through toJson and toString.
	 */
	private int speakerResId;
	private int speakerDetailResId;
	private int amount;

	public final String getSpeakerId() {
		return speakerId;
	}

	public final void setSpeakerId(String speakerId) {
		this.speakerId = speakerId;
	}

	public final String getName() {
		return name;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final String getNickName() {
		return nickName;
	}

	public final void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public final void setDesc(String desc) {
		this.desc = desc;
	}

	public final int getVolume() {
		return volume;
	}

	public final void setVolume(int volume) {
		this.volume = volume;
	}

	public final void setIntonation(String intonation) {
		this.intonation = intonation;
	}

	public final String getImgUrl() {
		return imgUrl;
	}

	public final void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public final String getEngine() {
		return engine;
	}

	public final void setEngine(String engine) {
		this.engine = engine;
	}

	public final String getEngineType() {
		return engineType;
	}

	public final void setEngineType(String engineType) {
		this.engineType = engineType;
	}

	public final String getAuditionText() {
		return auditionText;
	}

	public final void setAuditionText(String auditionText) {
		this.auditionText = auditionText;
	}

	public final String getAuditionUrl() {
		return auditionUrl;
	}

	public final void setAuditionUrl(String auditionUrl) {
		this.auditionUrl = auditionUrl;
	}

	public final int getRate() {
		return rate;
	}

	public final void setRate(int rate) {
		this.rate = rate;
	}

	public final int getSpeakerResId() {
		return speakerResId;
	}

	public final void setSpeakerResId(int speakerResId) {
		this.speakerResId = speakerResId;
	}

	public final void setSpeakerDetailResId(int speakerDetailResId) {
		this.speakerDetailResId = speakerDetailResId;
	}

	public final void setAmount(int amount) {
		this.amount = amount;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;

		SpeakerInfo speaker = (SpeakerInfo) o;

		// Compares speakerId first and returns false on any mismatch, then compares name; a null
		// field matches only another null.
		if (speakerId != null ? !speakerId.equals(speaker.speakerId) : speaker.speakerId != null)
			return false;
		return name != null ? name.equals(speaker.name) : speaker.name == null;

	}

	@Override
	public int hashCode() {
		// Combines the same two fields as equals with the usual 31 multiplier; for example, a null
		// id and a null name give 31 * 0 + 0 = 0.
		int result = speakerId != null ? speakerId.hashCode() : 0;
		result = 31 * result + (name != null ? name.hashCode() : 0);
		return result;
	}

	@Override
	public String toString() {
		// Prints every field for logging.
		return "SpeakerInfo{" +
				"mSpeakerId='" + speakerId + '\'' +
				", mName='" + name + '\'' +
				", mNickName='" + nickName + '\'' +
				", mDesc='" + desc + '\'' +
				", mVolume=" + volume +
				", mIntonation='" + intonation + '\'' +
				", mImgUrl='" + imgUrl + '\'' +
				", mEngine='" + engine + '\'' +
				", mEngineType='" + engineType + '\'' +
				", mAuditionText='" + auditionText + '\'' +
				", mRate=" + rate +
				", mSpeakerResId=" + speakerResId +
				", mSpeakerDetailResId=" + speakerDetailResId +
				", mAmount=" + amount +
				", mAuditionUrl='" + auditionUrl + '\'' +
				'}';
	}

	@Override
	public final void parseJson(JSONObject data) {
		// A null object changes nothing, which is why NovelItem ends up with a default speaker
		// when its JSON has none.
		if (null != data) {
			// Strings use optString, so a missing key leaves a non-null default instead of null;
			// ints use optInt, which gives 0.
			speakerId = data.optString("speakerId");
			name = data.optString("name");
			nickName = data.optString("nickName");
			desc = data.optString("desc");
			volume = data.optInt("volume");
			intonation = data.optString("intonation");
			imgUrl = data.optString("imgUrl");
			engine = data.optString("engine");
			engineType = data.optString("engineType");
			auditionText = data.optString("auditionText");
			rate = data.optInt("rate");
			amount = data.optInt("amount");
			auditionUrl = data.optString("auditionUrl");
			speakerResId = data.optInt("speakerResId");
			speakerDetailResId = data.optInt("speakerDetailResId");
		}
	}

	@Override
	public final JSONObject toJson() throws JSONException {
		// Every field is written, but a null string field drops its key, because org.json's put
		// removes a key whose value is null.
		JSONObject json = new JSONObject();
		json.put("speakerId", speakerId);
		json.put("name", name);
		json.put("nickName", nickName);
		json.put("desc", desc);
		json.put("volume", volume);
		json.put("intonation", intonation);
		json.put("imgUrl", imgUrl);
		json.put("engine", engine);
		json.put("engineType", engineType);
		json.put("auditionText", auditionText);
		json.put("rate", rate);
		json.put("amount", amount);
		json.put("auditionUrl", auditionUrl);

		// These two ints are written like the rest and read back by parseJson under the same keys.
		json.put("speakerResId", speakerResId);
		json.put("speakerDetailResId", speakerDetailResId);

		return json;
	}

	@Override
	public final String toJsonString() throws JSONException {
		// Unlike the other models' toJsonString, this calls toString directly on toJson's result,
		// which here is always a newly built object.
		return toJson().toString();
	}
}
