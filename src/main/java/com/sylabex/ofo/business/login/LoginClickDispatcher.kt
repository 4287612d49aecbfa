package com.sylabex.ofo.business.login

import android.view.View

/**
 * Click listener of the sign-up flow, bound to the view it was set on. kind 0: the close button
 * of RegisterActivity's last step, which leaves the flow the same way finishing that step does.
 */
class LoginClickDispatcher(val view: View, val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> (target as RegisterActivity).nextStep()
        }
    }
}
