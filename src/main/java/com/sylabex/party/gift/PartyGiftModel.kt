package com.sylabex.party.gift

import app.thread.TimeUtils
import app.context.AppHelper
import com.appsflyer.AppsFlyerLib
import com.valdator.app.analyse.GAModel
import com.sylabex.bill.PaymentManager
import com.sylabex.bill.UpdateListener
import com.sylabex.family.FamilyApi
import com.sylabex.ofo.business.chat.family.FamilyVoiceHelper
import com.sylabex.ofo.business.home.entity.ShopTab
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.network.IResult
import com.sylabex.ofo.network.LitNetError
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.entity.SendGiftResult
import com.sylabex.ofo.util.LogUtils
import com.sylabex.ofo.vm.LitViewModel
import com.sylabex.party.PartyApi
import com.sylabex.party.entity.Gift
import com.sylabex.party.entity.GiftSort
import com.sylabex.party.entity.PartySuitGiftInfo
import com.sylabex.party.gift.fragments.BaseGiftListFragment
import androidx.lifecycle.MutableLiveData

class PartyGiftModel(val service: PartyApi, val familyService: FamilyApi) : LitViewModel(), UpdateListener {

    companion object{
        // Reports the send-gift events for users registered within the last 30 and 7 days.
        @JvmStatic
        fun reportGiftEvents(model: PartyGiftModel) {
            model.apply {
                // create_time and currentTime() must share a unit. In seconds, 30 * 24 * 60 * 60 =
                // 2,592,000 (30 days) and 7 * 24 * 60 * 60 = 604,800 (7 days). A user created 3
                // days ago fires both events.
                if (LoginModel.currentUser.create_time + 30 * 24 * 60 * 60 > TimeUtils.currentTime()
                    || LoginModel.currentUser.create_time + 7 * 24 * 60 * 60 > TimeUtils.currentTime()) {
                    // Both events send this same map, built once per call.
                    val eventValues = HashMap<String, Any>().apply {
                        put("af_customer_user_id", GAModel.sInstance.getSdk().distinctId)
                        put("ta_account_id", LoginModel.currentUser.user_id)
                    }
                    if (LoginModel.currentUser.create_time + 30 * 24 * 60 * 60 > TimeUtils.currentTime()) {
                        LogUtils.logFirebaseEvent("af_send gift_30")
                        AppsFlyerLib.getInstance().logEvent(AppHelper.getApplication(),"af_send gift_30", eventValues)
                    }
                    if (LoginModel.currentUser.create_time + 7 * 24 * 60 * 60 > TimeUtils.currentTime()) {
                        LogUtils.logFirebaseEvent("af_send gift_7")
                        AppsFlyerLib.getInstance().logEvent(AppHelper.getApplication(),"af_send gift_7", eventValues)
                    }
                }
             }
        }
        @JvmStatic
        fun loadFrames(model: PartyGiftModel) {
            model.apply {
                // The priced frames go to suits and to the "frame" entry of typeLiveDataMap, not
                // to the frames field.
                requestWithResult({ FramesRequest(model, "frame")()!! }, FramesSuccess("frame", model), null)
            }
        }


    }



    val gifts = MutableLiveData<Any>()
    val frames = MutableLiveData<List<Gift>>()
    val rings = MutableLiveData<List<Gift>>()
    val suits = MutableLiveData<List<Gift>>()
    /** The suits the send-suit sheet offers (loadSuits). */
    val suitGiftList = MutableLiveData<List<PartySuitGiftInfo>>()
    val privileges = MutableLiveData<Any>()
    /** The privilege tab's response (gifts and the user's suits), posted by loadPrivileges. */
    val privilegedGifts = MutableLiveData<com.sylabex.party.entity.PartyPrivilegedGifts>()
    val partnerGifts = MutableLiveData<List<Gift>>()
    val cpGifts = MutableLiveData<List<Gift>>()
    val giftSendResult = MutableLiveData<Any>()
    val sendResult = MutableLiveData<SendGiftResult>()
    /** Who the chat page's panel can send to. */
    val memberList = MutableLiveData<List<UserInfo>>()
    val shopTabs = MutableLiveData<Any>()
    val typeLiveDataMap = mutableMapOf<String, MutableLiveData<List<Gift>>>()
    /** Owned items per resource type (FramesFromMineSuccess posts here). */
    val typeMap = mutableMapOf<String, MutableLiveData<List<Gift>>>()

    val framesFromMine = MutableLiveData<Any>()
    val backpackResources = MutableLiveData<List<Gift>>()
    val framesFromShop = MutableLiveData<Any>()
    val ringResult = MutableLiveData<Any>()

    val tickTimer = MutableLiveData<Any>()
    val medalResult = MutableLiveData<Any>()
    val suitResult = MutableLiveData<Any>()
    val cpResult = MutableLiveData<Any>()
    val privilegeResult = MutableLiveData<Any>()

    init {
        // This must stay paired with removeListener in onCleared. Otherwise PaymentManager keeps a
        // reference to a cleared model.
        PaymentManager.addListener(this)

    }

    /** The errors of this model's requests, as the shop pages observe them. */
    fun getErrLiveData() = errorEventAlias

    /** The balance refreshes arrive through [onUpdate], as [tickTimer]. */
    val coins: MutableLiveData<Any> get() = tickTimer

    /** The names the request pieces (GiftsSuccess, SendRingSuccessCallback) post under. */
    val giftList: MutableLiveData<Any> get() = gifts
    val sendRingResult: MutableLiveData<SendGiftResult> get() = sendResult

    /** Results of wearing or taking off a resource (WearSuccessCallback / UnWearSuccessCallback). */
    val resourcesResult = MutableLiveData<Any>()

    /** Owned backgrounds and effects (FramesFromMineSuccess; owned frames go to cpGifts). */
    val backgroundsFromMine = MutableLiveData<List<Gift>>()
    val effectsFromMine = MutableLiveData<List<Gift>>()

    /** The ring request for the page the panel was opened from (see sendRingRequest(model, ...)). */
    fun sendRingRequest(showPage: String, map: Map<String, Any>): suspend () -> IResult<SendGiftResult> =
        { com.sylabex.party.gift.sendRingRequest(this, showPage, map.toMutableMap()) }

    /** A sent ring takes [charge] coins off the known balance (0 when it came from the bag). */
    fun sendRingSuccess(charge: Int): (SendGiftResult) -> Unit = SendRingSuccessCallback(this, charge)

    /** The family voice room's members that can take gifts, for the chat page's panel. */
    fun getSendTargetList() {
        val familyId = FamilyVoiceHelper.instance?.session?.room?.familyId ?: return
        requestWithResult({ familyService.getReceiveGiftUsers(familyId) }, {
            memberList.value = it.list
        }, null)
    }

    fun sendRing(map: Map<String, Any>, showPage: String, charge: Int) {
        requestWithResult(sendRingRequest(showPage, map), sendRingSuccess(charge), null)
    }

    /**
     * Creates the LiveData for a type on first use and returns the same instance after that.
     * Observers and later writers, such as loadFrames, therefore share one object per type.
     */
    fun getTypeLiveData(type: String): MutableLiveData<List<Gift>> {
        var liveData = typeLiveDataMap[type]
        if (liveData == null) {
            liveData = MutableLiveData<List<Gift>>()
            typeLiveDataMap[type] = liveData
        }
        return liveData
    }

    fun getGifts() {
        // While the animation queue holds pending files, the queue is shown instead of calling the
        // network. The ArrayList copy keeps later queue changes out of the posted list.
        if (GiftAnimQueue.pendingFiles.isNotEmpty()) {
            gifts.value = ArrayList<Any?>(GiftAnimQueue.pendingFiles)
        } else {
            requestWithResult({ GiftsRequest(this)()!! }, GiftsSuccess(this), null)
        }
    }

    fun getFramesFromMine(type: String) {
        requestWithResult({ FramesFromMineRequest(this, type)()!! }, FramesFromMineSuccess(type, this), { })
    }

    fun getFramesFromShop(type: String) {
        requestWithResult({ FramesFromShopRequest(this, type)()!! }, FramesFromShopSuccess(type, this), { })
    }

    fun loadRings() {
        requestWithResult({ service.getGiftsByTab(GiftSort.GIFT_TYPE_RING, "party") }, {
            rings.value = it
        }, null)
    }

    fun loadSuits() {
        requestWithResult({ service.getSuits() }, {
            suitGiftList.value = it.res
        }, null)
    }

    fun loadPrivileges() {
        requestWithResult({ service.getPrivilegedGifts() }, {
            privileges.value = it
            privilegedGifts.value = it
        }, null)
    }

    fun getPartnerGifts() {
        requestWithResult({ service.getGiftsByTab(GiftSort.GIFT_TYPE_PARTNER, "party") }, {
            partnerGifts.value = it
        }, { })
    }

    fun getCPGifts() {
        requestWithResult({ CpGiftsRequest(this)()!! }, CpGiftsSuccess(this), CpGiftsError)
    }

    fun sendGift(count: Int, gift: Gift, room: PartyGiftDialog?,  parent: BaseGiftListFragment?, showPage: String, map: HashMap<String, Any>) {
        requestWithResult({ if (showPage == "chat") service.sendFamilyResource(map) else service.sendPartyGifts(map) }, {
            // The send's own success handling (coins taken, events reported, the combo) runs before
            // observers see the result.
            SendGiftSuccessCallback(this, count, gift, map, parent, room, showPage)(it)
            giftSendResult.value = it
        }, { })
    }

    fun wearResources(resource_id: String, resourcesType: String,onSuccess: (()-> Unit)?,onError: ((LitNetError)-> Unit)?) {

        val body= HashMap<String,String>()
        body["resource_type"] = resourcesType
        body["resource_id"] = resource_id

        requestWithResult({ wearResourcesRequest(this, body) }, WearSuccessCallback(this, onSuccess), {
            onError?.invoke(it)
        })

    }

    /**
     * Only the resource type is sent, so whatever is worn in that slot is removed.
     */
    fun unWearResources(resourcesType: String,onSuccess: (()-> Unit)?,onError: ((LitNetError)-> Unit)?) {

        val body= HashMap<String,String>()
        body["resource_type"] = resourcesType

        requestWithResult({ unWearResourcesRequest(this, body) }, UnWearSuccessCallback(this, onSuccess), {
            onError?.invoke(it)
        })

    }

    override fun onCleared() {
        super.onCleared()
        PaymentManager.removeListener(this)
    }

    override fun onUpdate(tick: Long) {
        // The value is set directly, so LiveData requires this callback to run on the main thread.
        tickTimer.value = tick
    }

    fun buyShop(map: LinkedHashMap<String, String>, onSuccess: (() -> Unit)?, onError: ((LitNetError) -> Unit)?) {

        requestWithResult({ service.buyResource(map) }, {
            onSuccess?.invoke()
        }, {
            onError?.invoke(it)
        })
    }

    fun fetchDressupShopTabs(scope: String) {
        requestWithResult({
            service.getDressupShopTabs(scope)
        }, {
            // Each raw entry from the response becomes one ShopTab, in response order.
            val list = mutableListOf<ShopTab>()
            it.forEach {
                list.add(ShopTab(it))
            }
            shopTabs.value = list
        }, {
            // Fallback tabs when the tab list cannot be loaded
            val list = mutableListOf(ShopTab("Frame", "frame"), ShopTab("Theme", "background"), ShopTab("Vehicle", "effect"))
            // The ring tab appears in the fallback list only for the backpack scope.
            if (scope == "backpack") {
                list.add(ShopTab("Ring", "diamond_ring"))
            }
            shopTabs.value = list
        })
    }

    fun getBackpackResource() {
        requestWithResult({ service.getResourceBackpack() }, {
            backpackResources.value = it
        }, null)
    }
}
