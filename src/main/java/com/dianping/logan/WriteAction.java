// Stand-in for the Logan log store's write item: the line (a), whether it came from the main
// thread (b), the thread id (c) and name (d), the time in ms (e) and the line's type (f).
package com.dianping.logan;

public final class WriteAction {
    public String a;
    public boolean b;
    public long c;
    public String d;
    public long e;
    public int f;
}
