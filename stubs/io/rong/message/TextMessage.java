// Replacement for RongCloud IM's TextMessage: a plain text message.
package io.rong.message;

import android.os.Parcel;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

@MessageTag(value = "RC:TxtMsg", flag = MessageTag.ISCOUNTED)
public class TextMessage extends MessageContent {
    private String content;

    protected TextMessage() {
    }

    public TextMessage(String content) {
        this.content = content;
    }

    public TextMessage(byte[] data) {
        super(data);
        try {
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            content = json.optString("content", null);
            setExtra(json.optString("extra", null));
            if (json.has("user")) setUserInfo(parseJsonToUserInfo(json.getJSONObject("user")));
            setDestruct(json.optBoolean("isBurnAfterRead"));
            setDestructTime(json.optLong("burnDuration"));
        } catch (JSONException | NullPointerException e) {
            // An unreadable body leaves the fields empty.
        }
    }

    public static TextMessage obtain(String text) {
        return new TextMessage(text);
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            // This stub writes and reads no mention list, while RongCloud's TextMessage also
            // carries "mentionedInfo".
            json.put("content", content);
            if (getExtra() != null) json.put("extra", getExtra());
            if (getJSONUserInfo() != null) json.put("user", getJSONUserInfo());
            json.put("isBurnAfterRead", isDestruct());
            json.put("burnDuration", getDestructTime());
        } catch (JSONException e) {
            return null;
        }
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(content);
        dest.writeString(getExtra());
        ParcelUtils.writeToParcel(dest, getUserInfo());
        ParcelUtils.writeToParcel(dest, isDestruct() ? 1 : 0);
        ParcelUtils.writeToParcel(dest, getDestructTime());
    }

    protected TextMessage(Parcel in) {
        content = in.readString();
        setExtra(in.readString());
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
        Integer destruct = ParcelUtils.readIntFromParcel(in);
        setDestruct(destruct != null && destruct == 1);
        Long time = ParcelUtils.readLongFromParcel(in);
        setDestructTime(time == null ? 0 : time);
    }

    public static final Creator<TextMessage> CREATOR = new Creator<TextMessage>() {
        @Override
        public TextMessage createFromParcel(Parcel in) { return new TextMessage(in); }

        @Override
        public TextMessage[] newArray(int size) { return new TextMessage[size]; }
    };
}
