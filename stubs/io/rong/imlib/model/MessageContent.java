// Replacement for RongCloud IM's MessageContent: base of every message body, encoded as JSON bytes.
package io.rong.imlib.model;

import android.net.Uri;
import android.os.Parcelable;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class MessageContent implements Parcelable {
    private UserInfo userInfo;
    private String extra;
    private boolean destruct;
    private long destructTime;

    protected MessageContent() {
    }

    /** Subclasses parse their own fields from data; the base keeps nothing of it. */
    public MessageContent(byte[] data) {
    }

    /** The body as UTF-8 JSON bytes; the byte[] constructor of the same class reads it back. */
    public abstract byte[] encode();

    public String getExtra() { return extra; }
    public void setExtra(String extra) { this.extra = extra; }
    public UserInfo getUserInfo() { return userInfo; }
    public void setUserInfo(UserInfo userInfo) { this.userInfo = userInfo; }
    public boolean isDestruct() { return destruct; }
    public void setDestruct(boolean destruct) { this.destruct = destruct; }
    public long getDestructTime() { return destructTime; }
    public void setDestructTime(long destructTime) { this.destructTime = destructTime; }

    /** The sender's user info as JSON ("id", "name", "portrait", "extra"), or null when unset. */
    public JSONObject getJSONUserInfo() {
        if (userInfo == null || userInfo.getUserId() == null) {
            return null;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("id", userInfo.getUserId());
            if (!TextUtils.isEmpty(userInfo.getName())) json.put("name", userInfo.getName());
            if (userInfo.getPortraitUri() != null) json.put("portrait", userInfo.getPortraitUri().toString());
            if (!TextUtils.isEmpty(userInfo.getAlias())) json.put("alias", userInfo.getAlias());
            if (!TextUtils.isEmpty(userInfo.getExtra())) json.put("extra", userInfo.getExtra());
        } catch (JSONException e) {
            return null;
        }
        return json;
    }

    /** Reads what getJSONUserInfo writes; null when the object holds no id. */
    public UserInfo parseJsonToUserInfo(JSONObject json) {
        if (json == null) return null;
        String id = json.optString("id");
        if (TextUtils.isEmpty(id)) return null;
        String portrait = json.optString("portrait", null);
        UserInfo info = new UserInfo(id, json.optString("name", null), portrait == null ? null : Uri.parse(portrait));
        info.setAlias(json.optString("alias", null));
        info.setExtra(json.optString("extra", null));
        return info;
    }

    @Override
    public int describeContents() { return 0; }
}
