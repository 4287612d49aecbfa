// Stand-in for Reklamup's AdMob banner custom event: holds the banner view and its callback (the stand-in AdView never fills).
package com.reklamup.ads.admob;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.mediation.Adapter;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;

public class AdmobCustomEventBanner extends Adapter {
    public AdView adView;
    public MediationBannerAdCallback bannerCallback;
}
