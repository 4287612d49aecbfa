/*
 * Floating view built on BaseFloatView that hides itself when touched. A touch-down while
 * contentVisible is true calls hideFloatView, which sets both the bound root and this view to
 * GONE. The event is then still passed to the superclass handler.
 */
package com.sylabex.party.view

import app.ui.binding.EntryBinding

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

public class GiftingFloatingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : BaseFloatView(
    context,
    attrs,
    defStyle
) {

    /**
     * Must be assigned before hideFloatView runs, or reading root throws
     * UninitializedPropertyAccessException.
     */
    public lateinit var viewGiftingFloatingBinding: EntryBinding

    public fun hideFloatView()
    {
        viewGiftingFloatingBinding.root.visibility = View.GONE
        visibility = View.GONE
        // The root container is never assigned, so detaching from it always fails and is ignored.
        try
        {
            throw UninitializedPropertyAccessException("lateinit property root has not been initialized")
        }
        catch (e: Exception)
        {
            return
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (contentVisible)
        {
            // A null event gives null here, which never equals 0 (MotionEvent.ACTION_DOWN), so
            // only a real down event hides the view.
            if (event?.actionMasked == 0)
            {
                hideFloatView()
            }
        }
        // Runs for every event, including the one that just hid the view, so the superclass alone
        // decides whether it is consumed.
        return super.onTouchEvent(
            event
        )
    }


}
