// Stand-in for the Logan log store's send item: the day to send as epoch ms text (d), the log
// file found for that day (e, filled by the writer) and the upload that sends it (f).
package com.dianping.logan;

public final class SendAction {
    public String d;
    public String e;
    public SendLogRunnable f;
}
