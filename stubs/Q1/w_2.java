// Stand-in for the Facebook SDK's FacebookSdk settings under the short name the code reads: the
// app id from the manifest (b), the SDK's background executor (c) and three switches the SDK's
// features turn on (l, m, n).
package Q1;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class w_2 {
    public static volatile boolean l;
    public static volatile boolean m;
    public static volatile boolean n;

    private static final Executor EXECUTOR = Executors.newCachedThreadPool();

    private w_2() {
    }

    /** The Facebook app id the manifest names (meta-data com.facebook.sdk.ApplicationId), or "". */
    public static String b() {
        android.app.Application app = com.blankj.utilcode.util.Utils.getApp();
        try {
            ApplicationInfo info = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            Object id = metaData == null ? null : metaData.get("com.facebook.sdk.ApplicationId");
            return id == null ? "" : String.valueOf(id);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** The executor the SDK runs its background work on. */
    public static Executor c() {
        return EXECUTOR;
    }
}
