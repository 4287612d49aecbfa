package com.sylabex.party.dialog.animation

import com.sylabex.ofo.network.RequestHelper
import com.sylabex.ofo.util.JsonUtils

object AvatarAnimHelper {
    private val service by lazy {
        RequestHelper.api.create(AvatarAnimService::class.java)
    }

    @JvmStatic
    fun refreshSet() {
        // The JSON copy is written inside the request block, so it is stored before updateAnimList
        // runs.
        request({
            val result = service.getAvatarExpressions()
            // cache the fetched set as JSON
            store.putString("avatar_anim_set", JsonUtils.toJson2(result.data))
            result
        }, onSuccess = {
            updateAnimList(it)
        })
    }
}
