// Stand-in for Play Billing's internal log envelope zzhe: the client info a billing log entry carries.
package com.google.android.gms.internal.play_billing;

public class zzhe {
    final zzgu clientInfo;

    zzhe(zzgu clientInfo) {
        this.clientInfo = clientInfo;
    }

    public static zzhd zzy() {
        return new zzhd();
    }
}
