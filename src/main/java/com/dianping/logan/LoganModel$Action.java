package com.dianping.logan;

/** What a queued Logan task does: write a line, flush, or send one day's file. */
public enum LoganModel$Action {
    WRITE, SEND, FLUSH
}
