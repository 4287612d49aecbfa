/*
 * A callable that sets the fragment's avatarView, cast to RollingTextView, to the text 0.
 */
package com.sylabex.ofo.business.home.fragment

import com.yy.mobile.rollingtextview.RollingTextView

internal class RollToZero(private val fragment: BulbAnimationFragment) : () -> Unit {
    override fun invoke() {
        (fragment.binding.avatarView as RollingTextView).text = "0"
    }
}
