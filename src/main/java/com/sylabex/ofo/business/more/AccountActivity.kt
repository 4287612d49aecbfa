/*
 * Shows the account screen with a toolbar titled from a string resource and two views that respond
 * to taps. inflateBinding requires a frame, a title text and a toolbar under a LinearLayout root.
 * onCreate then attaches an AccountClickListener with action 0 to the frame and one with action 1
 * to the title.
 */
package com.sylabex.ofo.business.more

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.binding.LinearToolbarBinding
import com.didi.drouter.annotation.Router
import com.sylabex.compat.BaseToolbar
import com.sylabex.compat.BaseVBActivity
import dagger.hilt.android.AndroidEntryPoint
import ui.ViewFinder

/**
 * Accounts activity
 *
 */
@AndroidEntryPoint
@Router(scheme = ".*", host = ".*", path = "/user/account")
class AccountActivity : Hilt_AccountActivity<LinearToolbarBinding>() {

    // Binds the layout's views, failing on the first one that is missing
    override fun inflateBinding(layoutInflater: LayoutInflater): LinearToolbarBinding {
        val view = layoutInflater.inflate(2131558432, null, false)
        // The root is cast before any lookup, so a root that is not a LinearLayout fails with a
        // ClassCastException instead of the missing-view message.
        val layout = view as LinearLayout
        var id = 2131362701
        val frame = ViewFinder.findChildViewById(2131362701, view) as FrameLayout?
        if (frame != null) {
            id = 2131364025
            val title = ViewFinder.findChildViewById(2131364025, view) as TextView?
            if (title != null) {
                id = 2131365622
                val toolbar = ViewFinder.findChildViewById(2131365622, view) as BaseToolbar?
                if (toolbar != null) {
                    return LinearToolbarBinding(layout, frame, title, toolbar)
                }
            }
        }
        // getResourceName turns the last checked ID into its resource name for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.toolbar.setupWithActivity(this, true)
        binding.toolbar.title = getString(2131886127)
        // Action 0 opens the delete-account URL; action 1, set just below, shows the logout
        // confirmation.
        binding.frame.setOnClickListener(
            AccountClickListener(
                this,
                0
            )
        )
        binding.title.setOnClickListener(
            AccountClickListener(
                this,
                1
            )
        )
    }
}
