// Stand-in for the Logan log store's task kinds: write a line, send a day's log, flush.
package com.dianping.logan;

public enum LoganModel$Action {
    WRITE, SEND, FLUSH
}
