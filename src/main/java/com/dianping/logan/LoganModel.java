/*
 * One queued task: the action and the write or send payload it carries.
 */
package com.dianping.logan;

public final class LoganModel {
    public LoganModel$Action a;
    public WriteAction b;
    public SendAction c;
}
