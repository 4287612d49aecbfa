package com.sylabex.ofo.business.chat.family

import androidx.lifecycle.O_2
import com.sylabex.family.FamilyApi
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

    private val groupListener = FamilyGroupListener(this)

    private val memberListener = FamilyMemberListener(this)

    init {
        chatManager?.let {
            // Each add is guarded so no listener is added twice to the same list.
            if (!it.listeners.contains(this)) {
                it.listeners.add(this)
            }
            if (!it.rtmManager.callbacks.contains(groupListener)) {
                it.rtmManager.callbacks.add(groupListener)
            }
            if (!it.voiceManager.callbacks.contains(memberListener)) {
                it.voiceManager.callbacks.add(memberListener)
            }
        }
        u8.e_2.b().i(this)
    }

    override fun onCleared() {
        super.onCleared()
        // Removes the three registrations init made on this same session.
        chatManager?.let {
            it.listeners.remove(this)
            it.rtmManager.callbacks.remove(groupListener)
            it.voiceManager.callbacks.remove(memberListener)
        }
        u8.e_2.b().k(this)
    }

    @u8.k_2
    fun onSessionChange(sessionChange: SessionChangeEvent) {
        // The event's contents are never read; any session change just posts Unit.
        refreshTrigger.postValue(Unit)
    }
}
