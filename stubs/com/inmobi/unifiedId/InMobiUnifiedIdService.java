// Stand-in for InMobi's InMobiUnifiedIdService: keeps the user data; a fetch can't reach the id service and fails; a/b are the SDK's internal steps the app's merged dispatcher calls.
package com.inmobi.unifiedId;

public final class InMobiUnifiedIdService {
    private static InMobiUserDataModel userData;

    private InMobiUnifiedIdService() {
    }

    /** The internal reset step: drops the kept user data. */
    public static void a() {
        userData = null;
    }

    public static void a(InMobiUserDataModel data) {
        userData = data;
    }

    public static void b(InMobiUnifiedIdInterface callback) {
        if (callback != null) {
            callback.onFetchCompleted(null, new Error("unified id service is not reachable"));
        }
    }
}
