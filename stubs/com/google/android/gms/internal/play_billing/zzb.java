// Stand-in for Play Billing's internal helper zzb: logging and reading response codes from the Play service's bundles and intents.
package com.google.android.gms.internal.play_billing;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public final class zzb {
    private zzb() {
    }

    /** Verbose log. */
    public static void zzj(String tag, String message) {
        if (Log.isLoggable(tag, Log.VERBOSE)) {
            Log.v(tag, message);
        }
    }

    /** Warning log. */
    public static void zzk(String tag, String message) {
        Log.w(tag, message);
    }

    /** Warning log with its cause. */
    public static void zzl(String tag, String message, Throwable t) {
        Log.w(tag, message, t);
    }

    /** RESPONSE_CODE from a service bundle; absent means OK, a non-number means an error (6). */
    public static int zzb(Bundle bundle, String tag) {
        if (bundle == null) {
            zzk(tag, "Unexpected null bundle received!");
            return 6;
        }
        Object code = bundle.get("RESPONSE_CODE");
        if (code == null) {
            zzj(tag, "getResponseCodeFromBundle() got null response code, assuming OK");
            return 0;
        }
        if (code instanceof Integer) {
            return (Integer) code;
        }
        zzk(tag, "Unexpected type for bundle response code: " + code.getClass().getName());
        return 6;
    }

    /** DEBUG_MESSAGE from a service bundle, or "". */
    public static String zzg(Bundle bundle, String tag) {
        if (bundle == null) {
            zzk(tag, "Unexpected null bundle received!");
            return "";
        }
        Object message = bundle.get("DEBUG_MESSAGE");
        if (message == null) {
            zzj(tag, "getDebugMessageFromBundle() got null response code, assuming OK");
            return "";
        }
        if (message instanceof String) {
            return (String) message;
        }
        zzk(tag, "Unexpected type for debug message: " + message.getClass().getName());
        return "";
    }

    /** The name of a response code, for logs. */
    public static String zzh(int code) {
        switch (code) {
            case -3: return "SERVICE_TIMEOUT";
            case -2: return "FEATURE_NOT_SUPPORTED";
            case -1: return "SERVICE_DISCONNECTED";
            case 0: return "OK";
            case 1: return "USER_CANCELED";
            case 2: return "SERVICE_UNAVAILABLE";
            case 3: return "BILLING_UNAVAILABLE";
            case 4: return "ITEM_UNAVAILABLE";
            case 5: return "DEVELOPER_ERROR";
            case 6: return "ERROR";
            case 7: return "ITEM_ALREADY_OWNED";
            case 8: return "ITEM_NOT_OWNED";
            case 12: return "NETWORK_ERROR";
            default: return "RESPONSE_CODE_UNSPECIFIED";
        }
    }

    /** The result a Play activity put in its intent; no intent is an error. */
    public static Result zze(Intent intent, String tag) {
        if (intent == null) {
            zzk(tag, "Got null intent!");
            return new Result(6, "An internal error occurred.");
        }
        Bundle extras = intent.getExtras();
        return new Result(zzb(extras, tag), zzg(extras, tag));
    }

    /** A response code (a) with its debug message (b). */
    public static final class Result {
        public final int a;
        public final String b;

        Result(int a, String b) {
            this.a = a;
            this.b = b;
        }
    }
}
