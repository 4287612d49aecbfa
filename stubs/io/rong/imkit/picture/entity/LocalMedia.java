// Replacement for RongCloud IM kit's LocalMedia: a picked picture or video file.
package io.rong.imkit.picture.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class LocalMedia implements Parcelable {
    private String path;
    private long duration;
    private int chooseModel;
    private String mimeType;
    private boolean original;

    public LocalMedia(String path, long duration, int chooseModel, String mimeType) {
        this.path = path;
        this.duration = duration;
        this.chooseModel = chooseModel;
        this.mimeType = mimeType;
    }

    protected LocalMedia(Parcel in) {
        path = in.readString();
        duration = in.readLong();
        chooseModel = in.readInt();
        mimeType = in.readString();
        original = in.readInt() == 1;
    }

    public String getPath() { return path; }
    public long getDuration() { return duration; }
    public int getChooseModel() { return chooseModel; }
    public String getMimeType() { return mimeType; }
    public boolean isOriginal() { return original; }
    public void setOriginal(boolean original) { this.original = original; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeLong(duration);
        dest.writeInt(chooseModel);
        dest.writeString(mimeType);
        dest.writeInt(original ? 1 : 0);
    }

    public static final Creator<LocalMedia> CREATOR = new Creator<LocalMedia>() {
        @Override
        public LocalMedia createFromParcel(Parcel in) { return new LocalMedia(in); }

        @Override
        public LocalMedia[] newArray(int size) { return new LocalMedia[size]; }
    };
}
