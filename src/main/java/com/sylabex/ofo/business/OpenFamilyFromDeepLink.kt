package com.sylabex.ofo.business

import com.sylabex.family.FamilyApi
import com.sylabex.family.FamilyDetail
import com.sylabex.family.FamilyDetailActivity
import com.sylabex.ofo.network.RequestHelper
import kotlinx.coroutines.CoroutineScope

/**
 * Deep-link route. It loads the detail for familyId, then opens the family page with source
 * "deeplink".
 */
class OpenFamilyFromDeepLink(val activity: MainActivity, val familyId: String) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        RequestHelper.request(kotlin.jvm.internal.s_2.j(activity), {
            val familyApi = RequestHelper.api.create(FamilyApi::class.java)
            familyApi.getFamilyDetail(familyId)
        }, { result: FamilyDetail? ->
            val family = result?.family
            // A response without a family opens nothing, and the empty error handler ignores
            // failures.
            if (family != null) {
                FamilyDetailActivity.openFamilyDetail(activity, family, "deeplink")
            }
        }, {
        })
    }
}
