// Stand-in for Google Mobile Ads' NativeAdView: the frame that holds a native ad's views; it keeps
// the ad it shows and the MediaView its media goes into (no ad is ever served here).
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
    private NativeAd nativeAd;
    private MediaView mediaView;

    public NativeAdView(Context context) {
        super(context);
    }

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MediaView getMediaView() {
        return mediaView;
    }

    public void setMediaView(MediaView mediaView) {
        this.mediaView = mediaView;
    }

    /** Binds the ad: its media content goes into the registered MediaView. */
    public void setNativeAd(NativeAd ad) {
        this.nativeAd = ad;
        if (mediaView != null && ad != null) {
            mediaView.setMediaContent(ad.getMediaContent());
        }
    }

    public void destroy() {
        nativeAd = null;
    }
}
