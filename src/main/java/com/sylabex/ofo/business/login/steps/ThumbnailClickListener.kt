package com.sylabex.ofo.business.login.steps

import android.view.View
import android.widget.EditText

/**
 * Click on a small icon of a sign-up step. kind 0: the clear icon beside the nickname of
 * StepInOneFragment empties the nickname field (its text watcher then hides the icon again).
 */
class ThumbnailClickListener(val view: View, val target: Any, val host: View, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> ((target as StepInOneFragment).binding!!.statusPanel as EditText).setText("")
        }
    }
}
