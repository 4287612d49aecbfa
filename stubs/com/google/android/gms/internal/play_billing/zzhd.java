// Stand-in for Play Billing's internal log envelope builder zzhd.
package com.google.android.gms.internal.play_billing;

public class zzhd {
    private zzgu clientInfo;

    public zzhd zzn(zzgu info) {
        clientInfo = info;
        return this;
    }

    private zzga event;
    private zzge detail;

    public zzhd zzl(zzga e) {
        event = e;
        return this;
    }

    public zzhd zzm(zzge d) {
        detail = d;
        return this;
    }

    public zzhe zzf() {
        return new zzhe(clientInfo);
    }
}
