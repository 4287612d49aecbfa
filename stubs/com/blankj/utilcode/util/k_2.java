// AndroidUtilCode's LogUtils under the name the code uses (com.blankj.utilcode.util.k_2): its
// config (c) as fields, log(type, tag, contents) as f, and the pieces of the file writer the code
// drives itself (a: drop due log files, h: head of a new file, e: append a line).
package com.blankj.utilcode.util;

import android.os.Build;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class k_2 {
    /** The date format of log file lines, made on first use. */
    public static SimpleDateFormat d;

    /** Level letters from Log.VERBOSE (2) on: index = level - 2. */
    public static final String[] a_4 = {"V", "D", "I", "W", "E", "A"};

    /** The line separator of log files. */
    public static final String b = System.getProperty("line.separator", "\n");

    /** LogUtils' settings, read once. */
    public static final Config c = Config.read();

    private k_2() {
    }

    /** A log line of the given level (LogUtils.log). */
    public static void f(String tag, int type, Object... contents) {
        LogUtils.log(type, tag, contents);
    }

    /**
     * Deletes the log files beside filePath (same prefix) that are older than the configured
     * number of days before date (yyyy_MM_dd); nothing is deleted when no limit is set.
     */
    public static void a(String filePath, String date) {
        if (c.saveDays <= 0) {
            return;
        }
        File dir = new File(filePath).getParentFile();
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy_MM_dd", Locale.getDefault());
        try {
            long dueMillis = dayFormat.parse(date).getTime() - c.saveDays * 86400000L;
            for (File file : files) {
                String name = file.getName();
                int start = c.b.length() + 1;
                if (!name.startsWith(c.b) || name.length() < start + 10) {
                    continue;
                }
                try {
                    Date fileDay = dayFormat.parse(name.substring(start, start + 10));
                    if (fileDay != null && fileDay.getTime() <= dueMillis) {
                        file.delete();
                    }
                } catch (ParseException ignored) {
                    // Not a log file of this writer.
                }
            }
        } catch (ParseException ignored) {
            // An unreadable date deletes nothing.
        }
    }

    /** Writes the head of a newly created log file: its date and the device. */
    public static void h(String filePath, String date) {
        e(filePath, "Date of Log: " + date + b
                + "Device Manufacturer: " + Build.MANUFACTURER + b
                + "Device Model: " + Build.MODEL + b
                + "Android Version: " + Build.VERSION.RELEASE + b);
    }

    /** Appends the text to the file; a failed write is printed and dropped. */
    public static void e(String filePath, String text) {
        try (FileWriter writer = new FileWriter(filePath, true)) {
            writer.write(text);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** The head of one log call: its tag and the text put before a file line. */
    public static final class TagHead {
        public String tag;
        public String fileHead;

        public TagHead(String tag, String fileHead) {
            this.tag = tag;
            this.fileHead = fileHead;
        }
    }

    /** LogUtils' settings under short names: a directory, b file prefix, c extension, o process. */
    public static final class Config {
        public String a;
        public String b;
        public String c;
        public String o;
        int saveDays;
        String globalTag;

        static Config read() {
            Config config = new Config();
            try {
                LogUtils.Config logConfig = LogUtils.getConfig();
                String dir = logConfig.getDir();
                config.a = dir.endsWith(File.separator) ? dir : dir + File.separator;
                config.b = logConfig.getFilePrefix();
                config.c = logConfig.getFileExtension();
                config.o = logConfig.getProcessName();
                config.saveDays = logConfig.getSaveDays();
                config.globalTag = logConfig.getGlobalTag();
            } catch (RuntimeException e) {
                // No application yet: logs go to the temporary directory.
                config.a = System.getProperty("java.io.tmpdir", ".") + File.separator;
                config.b = "util";
                config.c = ".txt";
                config.o = "";
                config.saveDays = -1;
                config.globalTag = "";
            }
            return config;
        }

        /** The global tag of log lines. */
        public String a() {
            return globalTag == null ? "" : globalTag;
        }
    }
}
