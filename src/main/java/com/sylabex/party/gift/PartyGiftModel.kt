package com.sylabex.party.gift

import app.thread.TimeUtils
import app.context.AppHelper
import com.appsflyer.AppsFlyerLib
import com.valdator.app.analyse.GAModel
import com.sylabex.bill.PaymentManager
import com.sylabex.bill.UpdateListener
import com.sylabex.family.FamilyApi
import com.sylabex.ofo.business.home.entity.ShopTab
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.network.LitNetError
import com.sylabex.ofo.util.LogUtils
import com.sylabex.ofo.vm.LitViewModel
import com.sylabex.party.PartyApi
import com.sylabex.party.entity.Gift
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
                // The result goes to the "frame" entry of typeLiveDataMap, not to the frames
                // field.
                requestWithResult({ service.getFrames("frame") }, {
                    getTypeLiveData("frame").value = it
                }, null)
            }
        }


    }



    val gifts = MutableLiveData<Any>()
    val frames = MutableLiveData<Any>()
    val rings = MutableLiveData<Any>()
    val suits = MutableLiveData<Any>()
    val privileges = MutableLiveData<Any>()
    val partnerGifts = MutableLiveData<Any>()
    val cpGifts = MutableLiveData<Any>()
    val giftSendResult = MutableLiveData<Any>()
    val sendResult = MutableLiveData<Any>()
    val shopTabs = MutableLiveData<Any>()
    val typeLiveDataMap = mutableMapOf<String, MutableLiveData<Any>>()
    val typeMap = mutableMapOf<String, Any>()

    val framesFromMine = MutableLiveData<Any>()
    val backpackResources = MutableLiveData<Any>()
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

    /**
     * Creates the LiveData for a type on first use and returns the same instance after that.
     * Observers and later writers, such as loadFrames, therefore share one object per type.
     */
    fun getTypeLiveData(type: String): MutableLiveData<Any> {
        var liveData = typeLiveDataMap[type]
        if (liveData == null) {
            liveData = MutableLiveData<Any>()
            typeLiveDataMap[type] = liveData
        }
        return liveData
    }

    fun getGifts() {
        // While the animation queue holds pending files, the queue is shown instead of calling the
        // network. The ArrayList copy keeps later queue changes out of the posted list.
        if (GiftAnimQueue.pendingFiles.isNotEmpty()) {
            gifts.value = ArrayList<Any>(GiftAnimQueue.pendingFiles)
        } else {
            requestWithResult({ service.getGifts() }, {
                gifts.value = it
            }, null)
        }
    }

    fun getFramesFromMine(type: String) {
        requestWithResult({ service.getDressupBag(type) }, {
            framesFromMine.value = it
        }, { })
    }

    fun getFramesFromShop(type: String) {
        requestWithResult({ service.getDressupResources(type) }, {
            framesFromShop.value = it
        }, { })
    }

    fun loadRings() {
        requestWithResult({ service.getRings() }, {
            rings.value = it
        }, null)
    }

    fun loadSuits() {
        requestWithResult({ service.getSuits() }, {
            suits.value = it
        }, null)
    }

    fun loadPrivileges() {
        requestWithResult({ service.getPrivilegedGifts() }, {
            privileges.value = it
        }, null)
    }

    fun getPartnerGifts() {
        requestWithResult({ service.getPartnerGifts() }, {
            partnerGifts.value = it
        }, { })
    }

    fun getCPGifts() {
        requestWithResult({ service.getCPGifts() }, {
            cpGifts.value = it
        }, { })
    }

    fun sendGift(count: Int, gift: Gift, room: PartyGiftDialog?,  parent: BaseGiftListFragment?, showPage: String, map: HashMap<String, Any>) {
        requestWithResult({ service.sendGift(showPage, map) }, {
            // Events are reported only after a successful send, and before observers see the
            // result.
            reportGiftEvents(this)
            giftSendResult.value = it
        }, { })
    }

    fun wearResources(resource_id: String, resourcesType: String,onSuccess: (()-> Unit)?,onError: ((LitNetError)-> Unit)?) {

        val body= HashMap<String,String>()
        body["resource_type"] = resourcesType
        body["resource_id"] = resource_id

        requestWithResult({ service.wearDressupResource(body) }, {
            onSuccess?.invoke()
        }, {
            onError?.invoke(it)
        })

    }

    /**
     * Only the resource type is sent, so whatever is worn in that slot is removed.
     */
    fun unWearResources(resourcesType: String,onSuccess: (()-> Unit)?,onError: ((LitNetError)-> Unit)?) {

        val body= HashMap<String,String>()
        body["resource_type"] = resourcesType

        requestWithResult({ service.unWearResources(body) }, {
            onSuccess?.invoke()
        }, {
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

        requestWithResult({ service.buyShop(map) }, {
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
