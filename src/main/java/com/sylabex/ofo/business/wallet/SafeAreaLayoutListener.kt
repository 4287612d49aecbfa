/*
 * Re-applies safe-area handling on every layout change by passing contentView's current root
 * window insets to the supplied callback. The insets come from contentView, not from the view that
 * changed, and are null while contentView is detached, so the callback must accept null.
 */
package com.sylabex.ofo.business.wallet

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

class SafeAreaLayoutListener(
    private val applySafeArea: (WindowInsetsCompat?) -> Unit,
    val contentView: View
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View?, l: Int, t: Int, r: Int, b: Int,
        oldL: Int, oldT: Int, oldR: Int, oldB: Int
    ) {
        applySafeArea(ViewCompat.getRootWindowInsets(contentView))
    }
}
