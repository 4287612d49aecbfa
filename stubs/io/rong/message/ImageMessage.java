// Replacement for RongCloud IM's ImageMessage: an image, held by its local file and its remote address.
package io.rong.message;

import android.net.Uri;
import android.os.Parcel;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

@MessageTag(value = "RC:ImgMsg", flag = MessageTag.ISCOUNTED)
public class ImageMessage extends MessageContent {
    private Uri localUri;
    private Uri remoteUri;
    private Uri thumUri;
    private boolean full;

    protected ImageMessage() {
    }

    public ImageMessage(byte[] data) {
        super(data);
        try {
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            localUri = uri(json.optString("localPath", null));
            remoteUri = uri(json.optString("imageUri", null));
            thumUri = uri(json.optString("thumbUri", null));
            full = json.optBoolean("full");
            if (json.has("user")) setUserInfo(parseJsonToUserInfo(json.getJSONObject("user")));
        } catch (JSONException | NullPointerException e) {
            // An unreadable body leaves the fields empty.
        }
    }

    public static ImageMessage obtain(Uri thumUri, Uri localUri, boolean isFull) {
        ImageMessage m = new ImageMessage();
        m.thumUri = thumUri;
        m.localUri = localUri;
        m.full = isFull;
        return m;
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.put("localPath", str(localUri));
            json.put("imageUri", str(remoteUri));
            // This stub sends the thumbnail only as a path under "thumbUri", while RongCloud's
            // ImageMessage sends the thumbnail image itself, Base64-encoded, in the "content"
            // field.
            json.put("thumbUri", str(thumUri));
            json.put("full", full);
            if (getJSONUserInfo() != null) json.put("user", getJSONUserInfo());
        } catch (JSONException e) {
            return null;
        }
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static Uri uri(String s) {
        return s == null || s.isEmpty() ? null : Uri.parse(s);
    }

    private static String str(Uri u) {
        return u == null ? null : u.toString();
    }

    public Uri getLocalUri() { return localUri; }
    public void setLocalUri(Uri localUri) { this.localUri = localUri; }
    public Uri getRemoteUri() { return remoteUri; }
    public void setRemoteUri(Uri remoteUri) { this.remoteUri = remoteUri; }
    public Uri getThumUri() { return thumUri; }
    public void setThumUri(Uri thumUri) { this.thumUri = thumUri; }
    public boolean isFull() { return full; }
    public void setIsFull(boolean full) { this.full = full; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(encode() == null ? null : new String(encode(), StandardCharsets.UTF_8));
        ParcelUtils.writeToParcel(dest, getUserInfo());
    }

    public static final Creator<ImageMessage> CREATOR = new Creator<ImageMessage>() {
        @Override
        public ImageMessage createFromParcel(Parcel in) {
            String json = in.readString();
            ImageMessage m = new ImageMessage(json == null ? new byte[0] : json.getBytes(StandardCharsets.UTF_8));
            m.setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
            return m;
        }

        @Override
        public ImageMessage[] newArray(int size) {
            return new ImageMessage[size];
        }
    };
}
