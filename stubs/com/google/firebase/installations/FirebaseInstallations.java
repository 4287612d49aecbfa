// Stand-in for Firebase Installations. There is no Firebase backend here:
// doRegistrationOrRefresh(forceRefresh) (register or refresh this installation) has nothing to
// reach, and lockGenerateFid is the shared lock the code reads.
package com.google.firebase.installations;

public class FirebaseInstallations {
    public static final Object lockGenerateFid = new Object();

    public void doRegistrationOrRefresh(boolean forceRefresh) {
    }
}
