// Stand-in for ThinkingData's time calibration under the short name the code calls: the NTP hosts
// to ask (c), and once one answers the calibrated wall time (a_4) and the elapsed-realtime reading
// taken with it (b).
package cn.thinkingdata.android.utils;

public final class f_2 {
    public final String[] c;
    public volatile long a_4;
    public volatile long b;

    public f_2(String[] hosts) {
        this.c = hosts;
    }
}
