package com.applovin.exoplayer2.e.i;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** The app's one-entry maps: request bodies and editable parameter maps. */
public final class A_2 {
    private A_2() {
    }

    /** A read-only map of the one entry (a request body). */
    public static <V> Map<String, V> q(String key, V value) {
        return Collections.singletonMap(key, value);
    }

    /** An editable map that starts with the one entry. */
    public static <V> HashMap<String, V> p(String key, V value) {
        HashMap<String, V> map = new HashMap<>();
        map.put(key, value);
        return map;
    }
}
