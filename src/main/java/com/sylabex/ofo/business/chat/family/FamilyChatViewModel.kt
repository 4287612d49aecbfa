package com.sylabex.ofo.business.chat.family

import androidx.lifecycle.MutableLiveData
import com.sylabex.family.FamilyApi
import com.sylabex.family.FamilyGroupInfo
import com.sylabex.party.SessionChangeEvent
import com.sylabex.ofo.vm.LitViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class FamilyChatViewModel(internal val familyService: FamilyApi) : LitViewModel() {
    val loadingState = MutableLiveData<Any>()
    val errorState = MutableLiveData<Any>()
    val partyActionResult = MutableLiveData<Any>()
    val groupNameState = MutableLiveData<Any>()
    val refreshTrigger = MutableLiveData<Any>()
    val familyInfo = MutableLiveData<FamilyGroupInfo>()

    /** Room events: the mic list, the channel's members, the remote mute and who is speaking changed. */
    val micListChanged = MutableLiveData<Unit>()
    val memberChanged = MutableLiveData<Unit>()
    val muteChangedEvent = MutableLiveData<Unit>()
    val speakingChanged = MutableLiveData<Unit>()

    /**
     * Read once at construction; when null, init and onCleared skip all listener work.
     */
    val chatManager: FamilyVoiceSession? = FamilyVoiceHelper.instance!!.session

    /** This view model as the chat state's and the voice manager's member entries. */
    private val groupListener = ViewModelHolder(this)

    private val memberListener = ViewModelReference(this)

    init {
        chatManager?.let {
            // Each add is guarded so this view model is never registered twice on the same list.
            if (!it.listeners.contains(this)) {
                it.listeners.add(this)
            }
            if (it.rtmManager.members.none { holder -> holder.viewModel === this }) {
                it.rtmManager.members.add(groupListener)
            }
            if (it.voiceManager.members.none { ref -> ref.viewModel === this }) {
                it.voiceManager.members.add(memberListener)
            }
        }
        EventBus.getDefault().register(this)
    }

    override fun onCleared() {
        super.onCleared()
        // Removes the registrations init made on this same session.
        chatManager?.let {
            it.listeners.remove(this)
            it.rtmManager.members.remove(groupListener)
            it.voiceManager.members.remove(memberListener)
        }
        EventBus.getDefault().unregister(this)
    }

    /** Loads the family behind a chat group id into familyInfo. */
    fun getFamilyInfoByGroupId(groupId: String) {
        requestWithResult({ fetchFamilyInfoByGroupId(groupId) }, { familyInfoHandler(it) })
    }

    /** Registers the room's token use once the RTC channel was rejoined; the result is only logged. */
    fun registerPartyAction(familyId: String, source: String) {
        requestWithResult({ requestRegisterPartyAction(source) }, { logRegisterPartyAction(it ?: Unit) })
    }

    @Subscribe
    fun onSessionChange(sessionChange: SessionChangeEvent) {
        // The event's contents are never read; any session change just posts Unit.
        refreshTrigger.postValue(Unit)
    }
}
