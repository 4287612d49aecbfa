package com.sylabex.party.manager

import com.sylabex.ofo.network.RequestHelper
import com.sylabex.party.PartyApi
import com.sylabex.party.PartyModel
import kotlinx.coroutines.GlobalScope
import java.util.concurrent.ConcurrentHashMap

/** The badge icons of the room's message senders, fetched once per user and kept by user id. */
object BadgeIconManager {

    private val icons = ConcurrentHashMap<String, String>()

    @JvmStatic
    fun getCachedIcon(uid: String): String? = icons[uid]

    /** Loads the user's profile for its badge; callback gets the icon url, or null without one. */
    @JvmStatic
    fun fetchIcon(uid: String, callback: (String?) -> Unit) {
        val partyId = PartyModel.getInstance().currentSession?.room?.id
        RequestHelper.request(GlobalScope, {
            RequestHelper.api.create(PartyApi::class.java).getUserInfo(uid, partyId, "party_message")
        }, { info ->
            val icon = info?.let { UserBadgeUtils.getBadgeIcon(it) }
            if (!icon.isNullOrEmpty()) icons[uid] = icon
            callback(icon)
        }, null)
    }
}
