// Stand-in for DT Exchange's InneractiveAdManager: keeps the privacy settings the app passes; no ads are served.
package com.fyber.inneractive.sdk.external;

public final class InneractiveAdManager {
    private static Boolean gdprConsent;
    private static String gdprConsentString;
    private static String usPrivacyString;

    private InneractiveAdManager() {
    }

    public static void setGdprConsent(boolean consent) {
        gdprConsent = consent;
    }

    public static void setGdprConsentString(String consent) {
        gdprConsentString = consent;
    }

    public static void setUSPrivacyString(String privacy) {
        usPrivacyString = privacy;
    }
}
