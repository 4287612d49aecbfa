/*
 * Log record sink; LoganProtocol calls b with a holder before a.
 */
package com.dianping.logan;

import app.core.TaggedHolder;

public interface LoganProtocolHandler {
    void a(String methodName, String clsName, int level, String msg, String tag);

    void b(TaggedHolder callback);
}
