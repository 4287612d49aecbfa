/*
 * Binds its layout when inflated and passes itself, with code 2, to a ClickDispatcher that handles
 * its clicks.
 */
package com.sylabex.party.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.TypedRootBinding

class PartyRandomWheelEntryView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    override fun onFinishInflate() {
        super.onFinishInflate()
        TypedRootBinding.bind(this)
        setOnClickListener(ClickDispatcher(this, 2))
    }
}
