package com.sylabex.ofo.business.home.adapter

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/** Destroys the native ads a card stack placed when its fragment is destroyed. */
class CardStackAdapterLifecycle(private val adapter: CardStackAdapter) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        val ads = adapter.nativeAds
        for (i in 0 until ads.size()) {
            ads.valueAt(i).destroy()
        }
        ads.clear()
        owner.lifecycle.removeObserver(this)
    }
}
