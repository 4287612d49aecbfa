// Stand-in for Firebase Installations under the short name the code calls. There is no Firebase
// backend here: b(forceRefresh) (register or refresh this installation) has nothing to reach, and m
// is the shared lock the code reads.
package com.google.firebase.installations;

public class a {
    public static final Object m = new Object();

    public void b(boolean forceRefresh) {
    }
}
