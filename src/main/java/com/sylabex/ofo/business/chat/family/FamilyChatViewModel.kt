package com.sylabex.ofo.business.chat.family

import androidx.lifecycle.O_2
import com.sylabex.family.FamilyApi
import com.sylabex.party.SessionChangeEvent
import com.sylabex.ofo.vm.LitViewModel

class FamilyChatViewModel(internal val familyService: FamilyApi) : LitViewModel() {
    val loadingState = O_2<Any>()
    val errorState = O_2<Any>()
    val partyActionResult = O_2<Any>()
    val groupNameState = O_2<Any>()
    val refreshTrigger = O_2<Any>()
    val familyInfo = O_2<Any>()

    /**
     * Read once at construction; when null, init and onCleared skip all listener work.
     */
    val chatManager: FamilyVoiceSession? = FamilyVoiceHelper.instance!!.session

    /** This view model as the session's listener entry and the voice manager's member entry. */
    private val groupListener = ViewModelHolder(this)

    private val memberListener = ViewModelReference(this)

    init {
        chatManager?.let {
            // Each add is guarded so this view model is never registered twice on the same list.
            if (it.listeners.none { holder -> holder.viewModel === this }) {
                it.listeners.add(groupListener)
            }
            if (it.voiceManager.members.none { ref -> ref.viewModel === this }) {
                it.voiceManager.members.add(memberListener)
            }
        }
        u8.e_2.b().i(this)
    }

    override fun onCleared() {
        super.onCleared()
        // Removes the registrations init made on this same session.
        chatManager?.let {
            it.listeners.remove(groupListener)
            it.voiceManager.members.remove(memberListener)
        }
        u8.e_2.b().k(this)
    }

    @u8.k_2
    fun onSessionChange(sessionChange: SessionChangeEvent) {
        // The event's contents are never read; any session change just posts Unit.
        refreshTrigger.postValue(Unit)
    }
}
