// Stand-in for Firebase Performance Monitoring's entry point: the one instance of the process
// (traces are not recorded in this build).
package com.google.firebase.perf;

public class FirebasePerformance {
    private static FirebasePerformance instance;

    public static synchronized FirebasePerformance getInstance() {
        if (instance == null) {
            instance = new FirebasePerformance();
        }
        return instance;
    }
}
