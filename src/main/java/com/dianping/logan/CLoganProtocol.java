package com.dianping.logan;

import app.core.TaggedHolder;

import java.util.Set;

/**
 * Stand-in for Logan's native log protocol. The native library isn't on this host, so {@link #e}
 * (whether it loaded) stays false and LoganProtocol forwards nothing to it; an instance made anyway hands each
 * record to the Java log store ({@link a#c}) and keeps the callbacks it is given in {@link #c}.
 */
public final class CLoganProtocol implements LoganProtocolHandler {
    /** Whether the native library loaded: never, here. */
    public static boolean e = false;
    /** The shared instance. */
    public static CLoganProtocol d;
    /** The callbacks given through b. */
    public Set<TaggedHolder> c;

    @Override
    public void a(String methodName, String clsName, int level, String msg, String tag) {
        if (Logan.a != null) {
            Logan.c(level, "[" + tag + "] " + clsName + "." + methodName + ": " + msg);
        }
    }

    @Override
    public void b(TaggedHolder callback) {
        if (c != null && callback != null) {
            c.add(callback);
        }
    }
}
