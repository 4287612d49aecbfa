/*
 * Lazily created singleton, double-checked on the volatile d, that forwards log calls to the
 * CLoganProtocol singleton when CLoganProtocol.e is set. It hands over holder c first, then the
 * log record. After a successful forward b becomes true, so every later call returns at once.
 * While e is false a is cleared and b stays false, so the next call tries again.
 */
package com.dianping.logan;

import app.core.TaggedHolder;

import java.util.Collections;
import java.util.HashSet;

public final class LoganProtocol implements LoganProtocolHandler {
    public TaggedHolder c;
    public static volatile LoganProtocol d;
    public boolean b;
    public LoganProtocolHandler a;

    public static LoganProtocol c() {
        if (d == null) {
            synchronized (LoganProtocol.class) {
                if (d == null) {
                    d = new LoganProtocol();
                }
            }
        }
        return d;
    }

    @Override
    public final void a(String methodName, String clsName, int level, String msg, String tag) {
        if (b) {
            return;
        }
        if (CLoganProtocol.e) {
            if (CLoganProtocol.d == null) {
                synchronized (CLoganProtocol.class) {
                    if (CLoganProtocol.d == null) {
                        CLoganProtocol created = new CLoganProtocol();
                        created.c = Collections.synchronizedSet(new HashSet<>());
                        CLoganProtocol.d = created;
                    }
                }
            }
            a = CLoganProtocol.d;
            a.b(c);
            a.a(methodName, clsName, level, msg, tag);
            b = true;
        } else {
            a = null;
        }
    }

    @Override
    public final void b(TaggedHolder callback) {
        throw null;
    }
}
