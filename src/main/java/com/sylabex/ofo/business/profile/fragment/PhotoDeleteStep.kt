/*
 * Runs after a photo deletion prompt: on confirm it clears the chosen slot in the fragment's
 * photoBeans array, moves later photos down to close the gap, refreshes the adapter and passes the
 * remaining ids to loginViewModel.updateUserInfo, while on cancel it only logs the click.
 */
package com.sylabex.ofo.business.profile.fragment

import analytics.Analytics
import com.sylabex.ofo.business.login.steps.StepActionCallback

class PhotoDeleteStep(private val fragment: ProfileEditFragment, private val position: Int) :
    StepActionCallback {

    override fun execute() {
        Analytics.addParams(
            Analytics.buildEvent("click", "page_name", "personal", "page_element", "delete_photo"),
            "type", "delete", "campaign", "common"
        )
        fragment.photoBeans.let { array ->
            var index = position
            array[index].filedId = null
            array[index].cutPath = null
            // The first filled slot after the deleted one shifts every slot from the deleted index
            // up to 4 down by one. Example: ids in slots 0-3 and delete 1 give ids in 0-2 with 3-5
            // empty. If no later slot has an id, or position is 5, nothing moves.
            for (i in index + 1 until 6) {
                if (array[i].filedId == null) {
                    continue
                }

                // shift the following photos down to fill the gap
                while (index < 5) {
                    array[index].filedId = array[index + 1].filedId
                    array[index].cutPath = array[index + 1].cutPath
                    ++index
                }
                array[5].filedId = null
                array[5].cutPath = null
                break
            }
            fragment.photoAdapter.notifyItemRangeChanged(1, 5)
            val photos = ArrayList<String>()
            // Ids are collected in slot order and null or empty ones are skipped, so the list sent
            // follows the compacted order.
            for (bean in array) {
                if (bean.filedId != null && bean.filedId!!.isNotEmpty()) {
                    photos.add(bean.filedId!!)
                }
            }
            fragment.showLoadingDialog()
            fragment.loginViewModel.updateUserInfo(mapOf("photos" to ArrayList(photos)), pageName = "personal")
        }
    }

    override fun cancel() {
        Analytics.addParams(
            Analytics.buildEvent("click", "page_name", "personal", "page_element", "delete_photo"),
            "type", "cancel", "campaign", "common"
        )
    }
}
