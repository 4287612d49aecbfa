package io.sentry.hints;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.ext.SdkExtensions;
import com.sylabex.ofo.util.HintSource;

/**
 * Where a permission request or a click comes from (c: 0 chat images, 1 family chat images or
 * the request cards, 2 location, 3 local music), and the checks for which photo picker the
 * device has.
 */
public final class i_2 implements HintSource {
    public final int c;

    public i_2(int c) {
        this.c = c;
    }

    /** The platform photo picker (Android 13, or Android 11 and 12 with the SDK extension 2). */
    @SuppressLint({"NewApi", "ClassVerificationFailure"})
    public static boolean u() {
        if (Build.VERSION.SDK_INT >= 33) {
            return true;
        }
        return Build.VERSION.SDK_INT >= 30 && SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R) >= 2;
    }

    /** A system app answers the fallback photo-picker action. */
    public static boolean t(Context context) {
        return answers(context, "androidx.activity.result.contract.action.PICK_IMAGES");
    }

    /** Google Play services answers its photo-picker action. */
    public static boolean s(Context context) {
        return answers(context, "com.google.android.gms.provider.action.PICK_IMAGES");
    }

    private static boolean answers(Context context, String action) {
        return context.getPackageManager().resolveActivity(new Intent(action), PackageManager.MATCH_SYSTEM_ONLY) != null;
    }
}
