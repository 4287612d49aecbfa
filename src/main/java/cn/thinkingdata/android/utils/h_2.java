package cn.thinkingdata.android.utils;

/** A Logan send task: the day (epoch ms of its start, as text), the file to upload, the uploader. */
public final class h_2 {
    public Object d;
    public Object e;
    public com.dianping.logan.i_2 f;
}
