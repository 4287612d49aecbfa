/*
 * Inflates the settings layout and requires its frame child, throwing with the resource name if it
 * is missing, then sets the root as content and shows a new SettingsFragment.
 */
package com.sylabex.ofo.business.more

import android.os.Bundle
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.FrameBinding
import com.sylabex.compat.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import ui.ViewFinder

@AndroidEntryPoint
class SettingActivity : Hilt_SettingActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(2131558458, null, false)
        val frame = ViewFinder.findChildViewById(2131363067, view) as FrameLayout?
        if (frame == null) {
            val resourceName = view.resources.getResourceName(2131363067)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        // The root is cast to ConstraintLayout only after the frame check, so a missing frame is
        // reported first.
        val root = view as ConstraintLayout
        FrameBinding(root, frame, 2)
        setContentView(root)
        showFragment(SettingsFragment())
    }
}
