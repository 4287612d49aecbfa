package com.dianping.logan;

/**
 * One queued task: the action, plus write data in b or send data in c.
 */
public final class c_2 {
    public LoganModel$Action a;
    public k_2 b;
    public cn.thinkingdata.android.utils.h_2 c;
}
