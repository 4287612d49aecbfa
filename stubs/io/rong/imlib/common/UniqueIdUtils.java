// Replacement for RongCloud IM's UniqueIdUtils: a unique id for this install.
package io.rong.imlib.common;

import java.util.UUID;

public class UniqueIdUtils {
    private static String id;

    /** The same random id for the life of the process. */
    public static synchronized String a() {
        if (id == null) id = UUID.randomUUID().toString().replace("-", "");
        return id;
    }
}
