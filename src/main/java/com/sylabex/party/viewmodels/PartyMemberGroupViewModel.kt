package com.sylabex.party.viewmodels

import androidx.lifecycle.MutableLiveData
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.network.ListResult
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.ofo.vm.LitViewModel
import com.sylabex.party.PartyApi
import com.sylabex.party.PartyModel as PartyManager
import com.sylabex.party.entity.PartyMemberUser
import com.sylabex.party.entity.PartyRoom
import com.sylabex.party.entity.PartyRoomLevelDetail
import com.sylabex.party.net.PartyRoomApi
import livedata.EventLiveData

class PartyMemberGroupViewModel(private val service: PartyApi) : LitViewModel() {
    fun setMemberShipFee(party_id: String, coins: String) {
        requestWithResult({
            service.setMembershipFee(HashMap<String,String>().apply {
                put("party_id",party_id)
                put("coins",coins)
            })
        },{
            try {
                // A non-numeric coins value leaves the cached fee unchanged, and the event below
                // still fires.
                PartyManager.getInstance().currentSession?.room?.membership_fee=Integer.parseInt(coins)
            }catch (e:Exception){}
            membershipFeeEvent.value=it
        })
    }

    /**
     * Shared by the banned list and the member list, so a load of either moves the page for both.
     */
    var nextPage = 1
    fun getBannedList(party_id: String, loadMore: Boolean) {
        val pageNum = if (loadMore) {
            nextPage
        } else {
            1
        }
        requestWithResult({
            service.getBannedList(party_id, pageNum, 20)
        }, {
            // Advances only after a successful response, so a failed load-more asks for the same
            // page again.
            nextPage = pageNum + 1
            // A missing has_next counts as no more pages, and missing users as an empty page.
            bannedListData.value = ListResult(loadMore, it.has_next ?: false, it.user_infos ?: emptyList())
        },{
            bannedListData.value = ListResult(loadMore, false, emptyList(),it)
        })
    }

    fun getMemberList(partyId: String, loadMore: Boolean) {
        val pageNum = if (loadMore) {
            nextPage
        } else {
            1
        }
        requestWithResult({
            // Pages hold 20 users; "0" is the desc value this list always sends.
            service.getMemberList(partyId, pageNum, 20, "0")
        }, {
            nextPage = pageNum + 1
            memberListData.value = ListResult(loadMore, it.has_next ?: false, it.user_infos ?: emptyList())
            // Shown as members/limit, e.g. 12 of 50 gives "12/50"; missing counts give "0/0".
            memberCountData.value="${it.members_num?:0}/${it.members_num_limit?:0}"
        },{
            memberListData.value = ListResult(loadMore, false, emptyList(),it)
        })
    }
    private var multiChoicePage=1
    /**
     * Starts at "1", so the first call with desc "1" keeps the current page.
     */
    private var lastDesc="1"
    fun getMemberMultiChoiceList(partyId: String,desc:String, loadMore: Boolean) {
        // a new filter starts paging over
        if(desc!=lastDesc){
            multiChoicePage=1
        }
        // Recorded before the request, so a failed request still counts as the current filter.
        lastDesc=desc
        val page = if (loadMore) {
            multiChoicePage
        } else {
            1
        }
        requestWithResult({
            service.getMemberList(partyId,page, 20, desc)
        }, {
            multiChoicePage = page + 1
            multiChoiceListData.value = ListResult(loadMore, it.has_next ?: false, it.user_infos ?: emptyList())
        },{
            multiChoiceListData.value = ListResult(loadMore, false, emptyList(),it)
        })
    }

    fun getMemberSearchList(partyId: String,nickname:String, loadMore: Boolean) {
        requestWithResult({
            service.searchMember(partyId, nickname)
        }, {
            // Search has no paging: it always reports no next page, whatever loadMore says.
            searchListData.value = ListResult(loadMore, false, it)
        },{
            searchListData.value = ListResult(loadMore, false, emptyList(),it)
        })
    }

    fun joinMemberGroup(party_id: String,source:String){
        requestWithResult({
            service.joinMemberGroup(HashMap<String,String>().apply {
                put("party_id",party_id)
                put("source",source)
            })
        },{
            // The room flag is set before listeners run, so listeners that read the room see the
            // new state. With no current session, only the event fires.
            val party=PartyManager.getInstance().currentSession?.room
            party?.in_group=true
            PartyManager.getInstance().currentSession?.listeners?.forEach {
                it.onStateChanged(true)
            }
            joinedEvent.value=it
        })
    }

    fun leaveMemberGroup(party_id: String){
        requestWithResult({
           service.leaveMemberGroup(HashMap<String,String>().apply {
                put("party_id",party_id)
            })
        },{
            val party=PartyManager.getInstance().currentSession?.room
            // Same order as joining: flag first, then listeners, then the event.
            party?.in_group=false
            PartyManager.getInstance().currentSession?.listeners?.forEach {
                it.onStateChanged(false)
            }
            leftEvent.value=it
        })
    }

    fun getRoomLevelDetail(party_id: String){
        val body=HashMap<String, String>().apply {
            put("party_id", party_id)
        }
        requestWithResult({
            service.getRoomLevelDetail(party_id)
        },{
            roomLevelData.value=it
        })
    }

    val memberListData = MutableLiveData<ListResult<UserInfo>>()
    val searchListData = MutableLiveData<ListResult<UserInfo>>()
    val memberCountData = MutableLiveData<String>()
    val multiChoiceListData = MutableLiveData<ListResult<UserInfo>>()
    val bannedListData=MutableLiveData<ListResult<UserInfo>>()
    val removeResult= MutableLiveData<Boolean>()
    val batchRemoveResult=MutableLiveData<Boolean>()
    val unbanResult= MutableLiveData<Boolean>()
    val partyData=MutableLiveData<PartyRoom>()
    val joinedEvent= EventLiveData<Boolean>()
    val leftEvent= EventLiveData<Boolean>()
    val membershipFeeEvent= EventLiveData<Boolean>()
    val roomLevelData= MutableLiveData<PartyRoomLevelDetail>()

    fun loadParty(party_id: String){
        requestWithResult({
            RequestHelper.api.create(PartyRoomApi::class.java).getPartyInfo(party_id,"")
        },{
            partyData.value=it
        })
    }

    fun removeFromBanned(party_id: String,remove_uid:String){
        requestWithResult({
            service.removeFromBanned(HashMap<String,String>().apply {
                put("party_id",party_id)
                put("removed_uid",remove_uid)
            })
        },{
            unbanResult.value=it
        })
    }

    fun removeFromMemberGroupBatch(party_id: String,removed_uids:ArrayList<String>,ban:String){
        requestWithResult({
            service.removeFromMemberGroupBatch(HashMap<String,Any>().apply {
                put("party_id",party_id)
                put("removed_uids",removed_uids)
                put("ban",ban)
            })
        },{
            batchRemoveResult.value=it
        })
    }

}
