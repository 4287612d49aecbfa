/*
 * Checks after inflation that the logo, name and online children exist, and fails inflation with
 * the resource name of the first one missing.
 */
package com.sylabex.party.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.sylabex.R
import app.ui.binding.PartyViewBinding
import ui.ViewFinder

class PartyMemberBadgeView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    override fun onFinishInflate() {
        super.onFinishInflate()
        // missingId moves ahead before each lookup, so a failed lookup still names its view; e.g.
        // logo and name present but online absent leaves R.id.online.
        var missingId = R.id.logo
        val logo = ViewFinder.findChild(R.id.logo, this) as ImageView?
        if (logo != null) {
            missingId = R.id.name
            val name = ViewFinder.findChild(R.id.name, this) as TextView?
            if (name != null) {
                missingId = R.id.online
                val online = ViewFinder.findChild(R.id.online, this) as TextView?
                if (online != null) {
                    // Built only to verify that all required child views are present
                    PartyViewBinding(this, logo, name, online, 28)
                    return
                }
            }
        }
        val resourceName = resources.getResourceName(missingId)
        // Inflation stops with this exception instead of leaving a badge with absent children.
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
}
