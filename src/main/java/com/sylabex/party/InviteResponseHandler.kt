/*
 * Turns an invite response into a room to open. A missing invite_info triggers a hot-list fallback
 * request, and a blank party id restarts the countdown. Otherwise a PartyRoom is built from the
 * invite and host fields, and a second request resolves the room to display. Both the resolver and
 * the error handler of that request receive the built room.
 */
package com.sylabex.party

import android.util.Log
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.party.entity.PartyRoom

internal class InviteResponseHandler(
    private val fragment: PartyHomeFragment,
) : (ToprizzRecPartyInviteResponse) -> Unit {
    override fun invoke(res: ToprizzRecPartyInviteResponse) {
        fragment.requesting = false
        Log.d(
            "NewUserInviteDbg",
            "getToprizzRecPartyInvite success code=${res.countryCode} " +
                    "primary=${res.primaryPartyId} secondary=${res.secondaryPartyId}"
        )
        // Runs after requesting is cleared, so the flag is reset even when the response is dropped
        // here.
        if (!fragment.shouldStartNewUserInviteCountdown()) return
        val info = res.inviteInfo
        if (info == null) {
            Log.d("NewUserInviteDbg", "invite_info empty, fallback to hot list top1")
            // The hot-list fallback outcome goes to FallbackInviteHotListSuccess or
            // FallbackInviteHotListError, both bound to this fragment.
            RequestHelper.request(
                kotlin.jvm.internal.s_2.j(fragment),
                { requestFallbackHotList() },
                FallbackInviteHotListSuccess(fragment),
                FallbackInviteHotListError(fragment)
            )
            return
        }
        // Because of the trim, an id made only of spaces counts as empty and ends in the countdown
        // restart below.
        val id = info.partyId.trim()
        val room: PartyRoom? = if (id.isEmpty()) null else PartyRoom().apply {
            this.id = id
            coverUrl = info.cover
            name = info.name
            affiliations_count = info.hotValue
            recScore = info.recScore
            // The built room is always marked unlocked, whatever state the server holds.
            is_locked = false
            host = UserInfo().apply {
                user_id = info.hostInfo?.userId.orEmpty()
                virtual_uid = info.hostInfo?.virtualUid.orEmpty()
                // An empty virtual nickname falls back to the real one; a missing one stays empty.
                nickname = info.hostInfo?.nicknameVirtualShow?.ifEmpty {
                    info.hostInfo?.nickname
                } ?: ""
                gender = info.hostInfo?.gender.orEmpty()
                // A missing host or age becomes 0, and the other missing host strings become
                // empty.
                age = info.hostInfo?.age ?: 0
                avatar = info.hostInfo?.avatar.orEmpty()
                // Works like the nickname fallback, but falls back to the invite's own emoji, both
                // when the host emoji is empty and when it is missing.
                v_country_emoji = info.hostInfo?.vCountryEmoji
                    ?.ifEmpty { info.vCountryEmoji } ?: info.vCountryEmoji
            }
        }
        if (room == null) {
            Log.d("NewUserInviteDbg", "invite_info invalid party_id, restart countdown")
            fragment.restartNewUserInviteCountdown()
            return
        }
        // This request runs only with a non-blank id. Both handlers are given the same locally
        // built room.
        RequestHelper.request(
            kotlin.jvm.internal.s_2.j(fragment),
            { resolveDisplayRoomForNewUserInvite() },
            NewUserInviteRoomResolver(fragment, room),
            NewUserInviteRoomErrorHandler(fragment, room)
        )
    }
}
