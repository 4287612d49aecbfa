package com.valdator.app.ad.impls

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd

/** Told by HomeAdLoader when a home native ad has loaded or failed to load. */
interface HomeAdLoadCallback {
    fun onAdLoaded(index: Int, ad: NativeAd?)

    fun onAdFailedToLoad(index: Int, adError: LoadAdError?)
}
