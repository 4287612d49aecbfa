/*
 * A callable that shows the given end value as text in the fragment's avatarView, cast to
 * RollingTextView.
 */
package com.sylabex.ofo.business.home.fragment

import com.yy.mobile.rollingtextview.RollingTextView

internal class RollToEndValue(private val fragment : BulbAnimationFragment, private val endValue : Int) : () -> Unit  {
    override fun invoke() {
        (fragment.binding.avatarView as RollingTextView).text = endValue.toString()
    }
}
