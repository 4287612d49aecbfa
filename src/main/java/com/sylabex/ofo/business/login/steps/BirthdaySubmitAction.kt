/*
 * Submits the chosen birthdate: it sets the fragment's submitting flag, shows loading, then passes
 * A_2.q("birthdate", date) to updateUserInfo.
 */
package com.sylabex.ofo.business.login.steps

import com.applovin.exoplayer2.e.i.A_2

internal class BirthdaySubmitAction(private val step: StepBirthdayFragment) : Function0<Unit> {
    override fun invoke() {
        step.isSubmitting = true
        step.showLoading()
        step.loginViewModel.updateUserInfo(A_2.q("birthdate", step.birthdate))
    }
}
