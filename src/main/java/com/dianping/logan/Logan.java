/*
 * Static entry points that queue work for the single LoganControlCenter held in a. Flush, send and
 * write each build a LoganModel with its action, append it to the center's queue, then call c() on
 * the center's d when d is set. Every call throws RuntimeException until a is assigned. Flush and
 * send do nothing while the center's b is empty.
 */
package com.dianping.logan;

import android.os.Looper;
import android.text.TextUtils;

import app.dispatch.MultiCallback;

import java.text.ParseException;
import java.util.HashMap;

public abstract class Logan {
    public static LoganControlCenter a;
    public static boolean b;

    public static void a() {
        LoganControlCenter instance = a;
        if (instance == null) {
            throw new RuntimeException("Please initialize Logan first");
        } else {
            if (!TextUtils.isEmpty(instance.b)) {
                LoganModel task = new LoganModel();
                task.a = LoganModel$Action.FLUSH;
                instance.a.add(task);
                if (instance.d != null) {
                    instance.d.c();
                }
            }
        }
    }

    /**
     * The headers replace any already on the runnable, since its map is cleared first.
     */
    public static void b(String dateString, HashMap headers, MultiCallback listener) {
        LoganControlCenter instance = a;
        if (instance == null) {
            throw new RuntimeException("Please initialize Logan first");
        } else {
            SendLogRunnable item = new SendLogRunnable();
            item.setUrl("http://log-upload.example");
            item.setListener(listener);
            item.getHeaders().clear();
            item.getHeaders().putAll(headers);
            LoganControlCenter instance1 = instance;
            String[] date = new String[]{dateString};
            if (!TextUtils.isEmpty(instance1.b)) {
                String day = date[0];
                if (!TextUtils.isEmpty(day)) {
                    long time = 0L;

                    try {
                        // Parsed with the center's formatter e; on a ParseException time stays 0
                        // and nothing is queued.
                        time = instance1.e.parse(day).getTime();
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    if (time > 0L) {
                        LoganModel task = new LoganModel();
                        SendAction sendItem = new SendAction();
                        task.a = LoganModel$Action.SEND;

                        // The day is sent as its epoch milliseconds in text, e.g. a parse giving
                        // 1000 ms stores "1000".
                        sendItem.d = String.valueOf(time);

                        sendItem.f = item;

                        task.c = sendItem;
                        // Unlike writes, sends are queued without checking the size limit c.
                        instance1.a.add(task);
                        if (instance1.d != null) {
                            instance1.d.c();
                        }
                    }

                }
            }
        }
    }

    public static void c(int oss, String result) {
        LoganControlCenter instance = a;
        if (instance == null) {
            throw new RuntimeException("Please initialize Logan first");
        } else {
            // An empty log line is dropped without queueing anything.
            if (!TextUtils.isEmpty(result)) {
                LoganModel task = new LoganModel();
                task.a = LoganModel$Action.WRITE;
                String tn = "";
                long tid = Thread.currentThread().getId();
                tn = Thread.currentThread().getName();
                // True only when called on the main thread's looper.
                boolean mt = Looper.getMainLooper() == Looper.myLooper();
                long ts = System.currentTimeMillis();
                WriteAction writeItem = new WriteAction();

                writeItem.d = "";

                writeItem.a = result;

                writeItem.e = ts;

                writeItem.f = oss;

                writeItem.b = mt;

                writeItem.c = tid;

                // The thread name recorded for this line.
                writeItem.d = tn;

                task.b = writeItem;

                LoganControlCenter instance1;
                instance1 = instance;
                // Writes are silently dropped once the queue holds c or more tasks; with c of 2
                // and two queued tasks, the third line is lost.
                if (instance.a.size() < instance1.c) {
                    instance1.a.add(task);

                    if (instance1.d != null) {
                        instance1.d.c();
                    }
                }

            }
        }
    }

    /** c() with the line first, as the app's log helper calls it. */
    public static void w(String log, int type) {
        // Arguments are swapped here: type becomes the first parameter of c.
        c(type, log);
    }
}
