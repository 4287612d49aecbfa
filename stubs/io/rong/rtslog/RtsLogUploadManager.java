// Replacement for RongCloud IM's RtsLogUploadManager: log upload, which here only lets the waiter go.
package io.rong.rtslog;

import java.io.File;
import java.util.concurrent.CountDownLatch;

public class RtsLogUploadManager {
    /** There is no log server; the upload finishes at once. */
    public static void a(RtsLogUploadManager manager, File logFile, CountDownLatch latch) {
        if (latch != null) latch.countDown();
    }
}
