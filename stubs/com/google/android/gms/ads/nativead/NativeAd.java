// Stand-in for Google Mobile Ads' NativeAd: never loaded here (every native load ends in "no fill").
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
    public abstract void destroy();

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    public abstract com.google.android.gms.ads.MediaContent getMediaContent();
}
