package com.dianping.logan;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.ConcurrentLinkedQueue;

import logstore.LogStoreConfig;

/**
 * The Logan controller: tasks queued by {@link a} are run in order on one worker thread. A WRITE
 * appends its line to the file of its day (named by the day's start in epoch ms) under the log
 * path; a SEND copies that day's file and hands the copy to the send item's uploader; FLUSH has
 * nothing buffered to write out. Files past keepDuration are deleted at start, and a day file
 * stops growing at maxFileSize.
 */
public final class b_2 {
    /** The shared instance, set once by the app's log set-up. */
    public static b_2 f;

    public final ConcurrentLinkedQueue<c_2> a = new ConcurrentLinkedQueue<>();
    public final String b;
    public final int c = 500;
    public final Worker d;
    public final SimpleDateFormat e = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    private final long maxFileSize;

    public b_2(LogStoreConfig config) {
        this.b = config.logPath == null ? "" : config.logPath;
        this.maxFileSize = config.maxFileSize;
        File dir = new File(b);
        dir.mkdirs();
        File[] old = dir.listFiles();
        if (old != null && config.keepDuration > 0) {
            long limit = System.currentTimeMillis() - config.keepDuration;
            for (File file : old) {
                if (file.lastModified() < limit) {
                    file.delete();
                }
            }
        }
        d = new Worker();
        d.start();
    }

    /** The worker thread: waits for tasks and runs them one at a time. */
    public final class Worker extends Thread {
        private final Object lock = new Object();

        Worker() {
            super("logan-thread");
            setDaemon(true);
        }

        /** Wakes the worker after a task was queued. */
        public void c() {
            synchronized (lock) {
                lock.notifyAll();
            }
        }

        @Override
        public void run() {
            while (true) {
                c_2 task = a.poll();
                if (task == null) {
                    synchronized (lock) {
                        try {
                            lock.wait(1000L);
                        } catch (InterruptedException ignored) {
                            return;
                        }
                    }
                    continue;
                }
                try {
                    handle(task);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private File dayFile(long time) throws java.text.ParseException {
        long dayStart = e.parse(e.format(new java.util.Date(time))).getTime();
        return new File(b, String.valueOf(dayStart));
    }

    private void handle(c_2 task) throws Exception {
        if (task.a == LoganModel$Action.WRITE && task.b != null) {
            k_2 item = task.b;
            File file = dayFile(item.e);
            if (maxFileSize > 0 && file.length() >= maxFileSize) {
                return;
            }
            String line = item.e + "\t" + item.f + "\t" + item.c + "\t" + item.d + "\t" + item.b + "\t" + item.a + "\n";
            try (OutputStream out = new FileOutputStream(file, true)) {
                out.write(line.getBytes(StandardCharsets.UTF_8));
            }
        } else if (task.a == LoganModel$Action.SEND && task.c != null) {
            cn.thinkingdata.android.utils.h_2 send = task.c;
            File file = new File(b, String.valueOf(send.d));
            if (file.isFile()) {
                File copy = new File(b, file.getName() + ".copy");
                copyFile(file, copy);
                send.e = copy.getAbsolutePath();
            }
            if (send.f != null) {
                send.f.setLogInfo(send);
                send.f.run();
            }
        }
    }

    private static void copyFile(File from, File to) throws IOException {
        try (InputStream in = new java.io.FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
    }
}
