package com.dianping.logan;

/** One log line to write: the text, main-thread flag, thread id and name, time and log type. */
public final class k_2 {
    public String a;
    public boolean b;
    public long c;
    public String d;
    public long e;
    public int f;
}
