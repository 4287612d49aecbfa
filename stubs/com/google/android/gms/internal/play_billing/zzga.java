// Stand-in for Play Billing's internal log message zzga (a logged billing event part).
package com.google.android.gms.internal.play_billing;

public class zzga {
}
