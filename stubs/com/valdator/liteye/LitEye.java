// Stand-in for the native device-fingerprint SDK (its native library isn't available here): no
// fingerprint can be read, so dfp answers null (the caller then retries within its budget) and
// siua answers an empty identifier.
package com.valdator.liteye;

import android.content.Context;

public final class LitEye {
    private LitEye() {
    }

    /** The fingerprint as JSON {dfpId, exp}, or null when none could be read. */
    public static String dfp(Context context) {
        return null;
    }

    public static String siua(Context context) {
        return "";
    }
}
