package com.sylabex.family

import com.sylabex.ofo.business.components.DialogCallback
import com.sylabex.ofo.network.RequestHelper

/**
 * The type selects the request: 0 disbands, and any other value leaves. Types 0 and 1 need an
 * EditFamilyActivity target, others a MineFamilyFragment.
 */
class FamilyConfirmAction(private val target: Any, private val family: Family, private val type: Int): DialogCallback {

    /**
     * Cancelling sends no request.
     */
    override fun onCancel() {}

    override fun onConfirm() {
        when(type) {
            0 -> {
                val activity = target as EditFamilyActivity
                RequestHelper.request(
                    kotlin.jvm.internal.s_2.j(activity),
                    { FamilyApi.disbandFamily(family.id) },
                    { activity.finish() },
                    { }
                )
            }
            1 -> {
                val activity = target as EditFamilyActivity
                RequestHelper.request(
                    kotlin.jvm.internal.s_2.j(activity),
                    { FamilyApi.leaveFamily(family.id) },
                    { activity.finish() },
                    { }
                )
            }
            else -> {
                RequestHelper.request(
                    kotlin.jvm.internal.s_2.j(target as MineFamilyFragment),
                    { FamilyApi.leaveFamily(family.id) },
                    { },
                    { }
                )
            }
        }
    }
}
