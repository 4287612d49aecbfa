/*
 * Relays a loading callback to one member-list request chosen by the action code: 0 members, 1
 * banned, 2 search, anything else the filtered load. isLoading is passed through unchanged, and a
 * null room id becomes "".
 */
package com.sylabex.party.info

import android.widget.EditText
import com.sylabex.ofo.business.components.LoadingListener

class PartyMemberSwitchListener(private val fragment: PartyMemberFragment, private val action: Int) :
    LoadingListener {
    override fun onLoadingChanged(isLoading: Boolean) {
        when (action) {
            0 -> fragment.viewModel.getMemberList(
                fragment.partySession.room.id ?: "",
                isLoading,
            )
            1 -> fragment.viewModel.getBannedList(
                fragment.partySession.room.id ?: "",
                isLoading,
            )
            2 -> {
                // The keywords are read from tagGroup when the callback fires, not when the
                // listener is built.
                val keyWords = (fragment.binding.tagGroup as EditText).text.toString()
                fragment.viewModel.getMemberSearchList(
                    fragment.partySession.room.id ?: "",
                    keyWords,
                    isLoading,
                )
            }
            else -> {
                fragment.loadMembers(fragment.filterType,isLoading)
            }
        }
    }

}
