// Stand-in for the Google transport runtime's SynchronizationException: a guarded database step
// could not take its lock or open the database in time.
package com.google.android.datatransport.runtime.synchronization;

public class SynchronizationException extends RuntimeException {
    public SynchronizationException(String message, Throwable cause) {
        super(message, cause);
    }
}
