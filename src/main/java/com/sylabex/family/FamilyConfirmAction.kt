/*
 * Carries out the confirmed choice of a confirmation dialog by type. Type 0 dissolves the family
 * from EditFamilyActivity and type 1 quits it from there. Any other type quits from
 * MineFamilyFragment and clears the family from the cached user. Each branch passes
 * RequestHelper.request a value derived from the screen, then the request, a success block and an
 * error block that receives the failure. Cancel does nothing.
 */
package com.sylabex.family

import com.sylabex.ofo.business.components.DialogCallback
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.ofo.business.login.LoginModel
import org.greenrobot.eventbus.EventBus
import events.LeaveFamilyEvent

class FamilyConfirmAction(private val target: Any, private val family: Family, private val type: Int): DialogCallback {

    override fun onCancel() {}

    override fun onConfirm() {
        when(type) {
            0 -> {
                val activity = target as EditFamilyActivity
                RequestHelper.request(
                    kotlin.jvm.internal.s_2.j(activity),
                    { dissolveFamilyRequest(family) },
                    { handleDissolveSuccess(activity) },
                    { showDissolveError(it) }
                )
            }
            1 -> {
                val activity = target as EditFamilyActivity
                RequestHelper.request(
                    kotlin.jvm.internal.s_2.j(activity),
                    { quitFamilyRequest(family) },
                    { handleQuitSuccess(activity) },
                    { showQuitError(it) }
                )
            }
            else -> {
                RequestHelper.request(
                    kotlin.jvm.internal.s_2.j(target as MineFamilyFragment),
                    { quitFamilyRequest(family) },
                    {
                        // The family home is swapped for the family list on LeaveFamilyEvent.
                        val user = LoginModel.currentUser
                        // Only this branch changes the cached user inside its success block; the
                        // other two delegate to handleDissolveSuccess and handleQuitSuccess.
                        user.family = null
                        LoginModel.updateUserInfo(user)
                        EventBus.getDefault().post(LeaveFamilyEvent())
                    },
                    { showQuitError(it) }
                )
            }
        }
    }
}
