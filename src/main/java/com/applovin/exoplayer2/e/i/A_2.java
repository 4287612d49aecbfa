package com.applovin.exoplayer2.e.i;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** The app's one-entry maps: request bodies and editable parameter maps. */
public final class A_2 {
    private A_2() {
    }

    /** A read-only map of the one entry (a request body). */
    public static Map<String, Object> q(String key, Object value) {
        return Collections.singletonMap(key, value);
    }

    /** An editable map that starts with the one entry. */
    public static HashMap<String, Object> p(String key, Object value) {
        HashMap<String, Object> map = new HashMap<>();
        map.put(key, value);
        return map;
    }
}
