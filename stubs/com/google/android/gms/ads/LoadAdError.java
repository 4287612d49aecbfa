// Stand-in for Google Mobile Ads' LoadAdError: why a load failed; the stand-in SDK always answers "no fill".
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public static final int ERROR_CODE_NO_FILL = 3;
    static final String DOMAIN = "com.google.android.gms.ads";

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    /** The full form: the cause and the response info are not kept by the stand-in. */
    public LoadAdError(int code, String message, String domain, AdError cause, Object responseInfo) {
        super(code, message, domain);
    }

    static LoadAdError noFill() {
        return new LoadAdError(ERROR_CODE_NO_FILL, "No fill.", DOMAIN);
    }
}
