// Stand-in for Firebase's FirebaseRemoteConfigException.
package com.google.firebase.remoteconfig;

/**
 * Extends Exception directly, whereas the library's class extends FirebaseException.
 */
public class FirebaseRemoteConfigException extends Exception {
    public FirebaseRemoteConfigException(String message) {
        super(message);
    }

    public FirebaseRemoteConfigException(String message, Throwable cause) {
        super(message, cause);
    }
}
