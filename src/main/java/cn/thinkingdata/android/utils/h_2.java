// Stand-in for the Logan log store's send item: the day to send as epoch ms text (d), the log
// file found for that day (e, filled by the writer) and the upload that sends it (f).
package cn.thinkingdata.android.utils;

import com.dianping.logan.i_2;

public final class h_2 {
    public String d;
    public String e;
    public i_2 f;
}
