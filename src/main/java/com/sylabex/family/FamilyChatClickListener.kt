/*
 * Opens the family group chat route with the group id, conversation type and family id when
 * showChat is true. isClickable is cleared in both cases, so a tap with showChat false still
 * blocks further taps.
 */
package com.sylabex.family

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import common.Routers

class FamilyChatClickListener(view: ConstraintLayout, val showChat: Boolean, val family: Family) : View.OnClickListener {
    val view: View = view

    override fun onClick(v: View) {
        with(view) {
            if (isClickable) {
                isClickable = false
                if (showChat) {
                    Routers.build("/chat/family").putExtra("targetId", family.rongGroupId).putExtra("ConversationType", "GROUP").putExtra("family_id", family.id).start(null)
                }

                com.google.android.gms.measurement.internal.a.s(view, 24, 500L)
            }
        }
    }
}
