// Stand-in for the AdMob adapter class: only its class is used, as the key of AdMob's network extras.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
