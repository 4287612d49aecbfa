/*
 * Holds one shared instance with two LRU caches, sized for 500 and 1000 entries, and a set of
 * pending ids, all created in the static initializer.
 */
package com.sylabex.party.manager;

import android.util.LruCache;

import java.util.HashSet;

public final class PartyCaches {
    public static final PartyCaches instance;
    public LruCache memberCache;
    public LruCache messageCache;
    public HashSet pendingIds;

    static {
        PartyCaches partyCaches = new PartyCaches();
        partyCaches.memberCache = new LruCache<>(500);
        partyCaches.messageCache = new LruCache<>(1000);
        partyCaches.pendingIds = new HashSet<>();
        instance = partyCaches;
    }
}
