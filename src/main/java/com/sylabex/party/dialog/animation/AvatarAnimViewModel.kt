/*
 * Supplies the dialog's animation list. It reuses AvatarAnimHelper's list when that is non-empty,
 * and otherwise fetches the list and stores it through updateAnimList before publishing.
 */
package com.sylabex.party.dialog.animation

import androidx.lifecycle.MutableLiveData
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.ofo.vm.LitViewModel

class AvatarAnimViewModel : LitViewModel() {
    private val service by lazy {
        RequestHelper.api.create(AvatarAnimService::class.java)
    }
    val animations = MutableLiveData<List<AvatarAnim>>()

    fun loadAnimations() {
        if (AvatarAnimHelper.animList.isNotEmpty()) {
            // Publishes the helper's own list object, not a copy.
            animations.value = AvatarAnimHelper.animList
            return
        }
        request({ service.getAvatarExpressions() }, {
            AvatarAnimHelper.updateAnimList(it)
            animations.value = it
        }, null)
    }
}
