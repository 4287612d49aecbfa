// Stand-in for Firebase Messaging's topics subscriber (a library internal): keeps the queue of
// pending topic operations and the tasks waiting on them. No messaging server is reachable here,
// so syncing fails every pending operation with SERVICE_NOT_AVAILABLE (as the FirebaseMessaging
// stand-in's topic calls do) and empties the queue.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class y_2 {
    /** The store of pending topic operations; lock it while changing its queue. */
    public final Store h = new Store();

    private final Map<String, List<TaskCompletionSource<Object>>> pending = new HashMap<>();

    /** Lets source complete when operation has been synced. */
    public void a(v_2 operation, TaskCompletionSource<Object> source) {
        synchronized (pending) {
            List<TaskCompletionSource<Object>> sources = pending.get(operation.c);
            if (sources == null) {
                sources = new ArrayList<>();
                pending.put(operation.c, sources);
            }
            sources.add(source);
        }
    }

    /** Syncs the queued operations, completing the tasks that wait on each. */
    public void h() {
        while (true) {
            String operation;
            synchronized (h) {
                operation = h.b.poll();
            }
            if (operation == null) {
                return;
            }
            List<TaskCompletionSource<Object>> sources;
            synchronized (pending) {
                sources = pending.remove(operation);
            }
            if (sources != null) {
                for (TaskCompletionSource<Object> source : sources) {
                    source.trySetException(new IOException("SERVICE_NOT_AVAILABLE"));
                }
            }
        }
    }

    /** The pending topic operations. */
    public static final class Store {
        public final Queue b = new Queue();
    }

    /** Operations in the order they were queued. */
    public static final class Queue {
        private final ArrayDeque<String> items = new ArrayDeque<>();

        /** Adds an operation at the end. */
        public synchronized void p(String operation) {
            items.add(operation);
        }

        synchronized String poll() {
            return items.poll();
        }
    }
}
