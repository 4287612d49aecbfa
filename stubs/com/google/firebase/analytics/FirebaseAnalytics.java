// Stand-in for Firebase's FirebaseAnalytics: events are kept in memory (no analytics server); a_4 is the client the app's code logs through directly.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    public final Client a_4 = new Client();

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        a_4.zzx(name, params);
    }

    /** The measurement client: records each event with a copy of its parameters. */
    public static final class Client {
        private final List<Event> events = Collections.synchronizedList(new ArrayList<>());

        public void zzx(String name, Bundle params) {
            events.add(new Event(name, params == null ? new Bundle() : new Bundle(params)));
        }

        /** Events logged so far, oldest first. */
        public List<Event> events() {
            synchronized (events) {
                return new ArrayList<>(events);
            }
        }
    }

    public static final class Event {
        public final String name;
        public final Bundle params;

        Event(String name, Bundle params) {
            this.name = name;
            this.params = params;
        }
    }
}
