// Stand-in for Play Billing's internal log message zzgu (a logged billing event part).
package com.google.android.gms.internal.play_billing;

public class zzgu {
}
