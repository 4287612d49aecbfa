/*
 * Holds one shared instance with a main-looper handler, two hash maps, a 200-entry LRU cache and a
 * queue of long ids; the class has no behaviour of its own.
 */
package com.sylabex.party.manager;

import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import java.util.HashMap;
import java.util.LinkedList;

public final class PartyDataCache {
    public static final PartyDataCache instance = new PartyDataCache();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final HashMap entryMap = new HashMap<>();
    public final HashMap pendingMap = new HashMap<>();
    public final LruCache cache = new LruCache<>(200);
    public final LinkedList<Long> pendingQueue = new LinkedList<>();
}
