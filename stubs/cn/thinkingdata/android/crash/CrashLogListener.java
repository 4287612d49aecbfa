// Stand-in for ThinkingData's CrashLogListener: hears each crash log file the SDK finds.
package cn.thinkingdata.android.crash;

import java.io.File;

public interface CrashLogListener {
    void onFile(File file);
}
