// Stand-in for Firebase's RemoteConfigComponent: one FirebaseRemoteConfig per namespace.
package com.google.firebase.remoteconfig;

import java.util.HashMap;
import java.util.Map;

/**
 * Each namespace's config is made on its first get, then reused.
 */
public class RemoteConfigComponent {
    private final Map<String, FirebaseRemoteConfig> byNamespace = new HashMap<>();

    public synchronized FirebaseRemoteConfig get(String namespace) {
        return byNamespace.computeIfAbsent(namespace, n -> new FirebaseRemoteConfig());
    }
}
