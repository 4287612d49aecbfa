package com.sylabex.ofo.business.home.viewmodels

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.appsflyer.AppsFlyerLib
import com.facebook.appevents.cloudbridge.d_2
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.sylabex.DeviceInfo
import com.sylabex.config.ConfigValues
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.home.HomeApi
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.match.MatchApi
import com.sylabex.ofo.util.DateUtils
import com.sylabex.ofo.util.LogUtils
import com.sylabex.ofo.vm.LitViewModel
import com.sylabex.party.PartyApi
import com.sylabex.party.entity.PartyActivitiesBannerInfo
import app.context.AppHelper
import app.eventbus.EventBus
import app.eventbus.Subscribe
import events.ClearCacheEvent
import io.rong.imlib.RongIMClient
import java.lang.ref.WeakReference
import app.thread.TimeUtils

class MainHomeModel(
  val service: HomeApi,
  val matchService:MatchApi,
  val partyService: PartyApi
) : LitViewModel() {

  val conversationListData = MutableLiveData<Pair<String, Int>>()

  val matchStartInfo = MutableLiveData<Pair<String,Long>>()
  val partyInnerDialogInfo = MutableLiveData<PartyActivitiesBannerInfo>()
  val partyListDialogInfo = MutableLiveData<PartyActivitiesBannerInfo>()
  val unsentMessagesData = MutableLiveData<com.sylabex.ofo.business.match.entity.RoomInviteInfo?>()

  val groupId = MutableLiveData<String>()

  val accidentLeaveRecall = MutableLiveData<Any?>()
  val firstChargeReward = MutableLiveData<Any?>()

  init {
    EventBus.getDefault().register(this)
  }

  @Volatile
  var isDestroyed = false

  override fun onCleared() {
    // Set before unregistering, so a ClearCacheEvent delivered during teardown is ignored by
    // fetchConversationList.
    isDestroyed = true
    super.onCleared()
    EventBus.getDefault().unregister(this)
  }


  @Subscribe
  fun onNotifyUpdateEvent(event: ClearCacheEvent) {
    fetchConversationList()
  }

  fun coldStart() {
    requestWithResult(block = {
      val advertisingId = try {
        AdvertisingIdClient.getAdvertisingIdInfo(AppHelper.getApplication()).id
      } catch (ex: Exception) {
        LogUtils.logError("coldStart", "Failed to get GAID: $ex")
        null
      }
      var id: String? = null
      try {
        // If this throws, id stays null and is passed on as is.
        id = AppsFlyerLib.getInstance().getAppsFlyerUID(AppHelper.getApplication())
      } catch (ex: Exception) {
        LogUtils.logError("coldStart", "Failed to get AppsFlyer UID: $ex")
      }
      LogUtils.logMessages("coldStart", arrayOf("appsflyerId=$id, gaid=$advertisingId"), 2)
      val userId = if(LoginModel.isLoggedIn()) LoginModel.currentUser.user_id else DeviceInfo.DEFAULT_USER_ID
      LogUtils.logMessages("coldStart", arrayOf("afCustomerUserId=$userId"), 2)
      service.getColdStartData(id ,userId, advertisingId)

    }, resultBlock = {
      accidentLeaveRecall.value = it?.accident_leave_recall
      firstChargeReward.value = it?.hasFirstChargeReward
    }, errorAction = {
      LogUtils.logError("coldStart", "fail to get accident_leave_recall, ${it.throwable}")

    })
  }

  // The party room reads these under its own names: its config is the in-room banner window
  // (party_inner_window), and its red dot is the chat tab's unread count.
  val homeConfig: MutableLiveData<PartyActivitiesBannerInfo> get() = partyInnerDialogInfo
  val redDot: MutableLiveData<Pair<String, Int>> get() = conversationListData

  fun loadHomeConfig() = getPartyInnerActivityDialogInfo()

  fun refreshRedDot() = fetchConversationList()

  fun getPartyInnerActivityDialogInfo() {
    requestWithResult(block = {
      service.getBannerActivities("party_inner_window")

    }, resultBlock = {
      partyInnerDialogInfo.value = it
    }, errorAction = {
      LogUtils.logError("getBannerActivities", "fail to party_inner_window, ${it.throwable}")

    })
  }

  fun getPartyListActivityDialogInfo() {
    requestWithResult(block = {
      service.getBannerActivities("party_list_window")
    }, resultBlock = {
      partyListDialogInfo.value = it
    }, errorAction = {
      LogUtils.logError("getBannerActivities", "fail to party_list_window, ${it.throwable}")

    })
  }


  fun preMatch(record_id: String,request_id: String){
    requestWithResult(block = {
      matchService.performMatch(mapOf(Pair("record_id",record_id),Pair("request_id",request_id)))
    }, resultBlock = {
      GAEvent("instant_chat").run {
        putString("action","match_success")
        putString("match_id",record_id)
        putString("other_virtual_uid",it.other_user_info.virtual_uid)
        // Measures the interval since startAutoTextMatch stored its time. If no start was
        // recorded, 0 is subtracted and the raw TimeUtils.now() value is sent.
        putLong(TimeUtils.now()- (matchStartInfo.value?.second ?: 0L),"participate_interval")
        putString("source","lack_im")
        track()
      }

    }, errorAction = null)
  }

  fun startAutoTextMatch() {
      requestWithResult(block = {
        matchService.startMatch(matchType = "instant")
      }, resultBlock = {
        matchStartInfo.value = Pair(it.request_id,TimeUtils.now())
      }, errorAction = null)

  }

  fun unsentMessages() {
    request(block = {
      service.getUnsentMessages()
    }, liveData = unsentMessagesData)
  }

  /** Forgets the unsent messages fetched last (a match is being started instead). */
  fun resetUnsentMessageState() {
    unsentMessagesData.value = null
  }

  fun fetchConversationList() {
    // Skips the IM query once onCleared has run.
    if (isDestroyed) {return}
    // The callback holds only a weak reference, so a pending IM query does not keep a cleared
    // model reachable.
    val ref = WeakReference(this)
    ConfigValues.getBoolean("convert_requests_into_chats",false)
    RongIMClient.getInstance().getConversationList(UnreadConversationCallback(ref))


  }

  fun uploadPosition(longitude: Double,latitude:Double) {
    // Upload runs at most once per day per user, as stored by CloudBridgeUtils.
    val oldDay = d_2.r("last_report_location_day")
    if(oldDay == DateUtils.getToday()){
      return
    }
    requestWithResult(block = {
      service.uploadPosition(mapOf(Pair("coordinates", listOf(longitude,latitude))))
    }, resultBlock = {
      val builder = StringBuilder()
      val text = "uploadPosition success"
      if (!TextUtils.isEmpty(text)) {
        builder.append(text)
      }
      val message = builder.toString()
      if (!TextUtils.isEmpty("MainHomeModel.uploadPosition") && !TextUtils.isEmpty(message)) {
        LogUtils.writeLog(4, 2, "MainHomeModel.uploadPosition", message)
      }
      d_2.G("last_report_location_day",DateUtils.getToday())

    }, errorAction = {
      LogUtils.logError("MainHomeModel.uploadPosition", "uploadPosition error,msg:${it.message}")
    })
  }

  inner class GroupIdRequest(
    private val otherVirtualUid: String
  ) {
    /**
     * The operator lets an instance be called like a function.
     */
    suspend operator fun invoke() =
      partyService.getGroupId(otherVirtualUid = otherVirtualUid)
  }

  inner class GroupIdSuccess {
    /**
     * Posts the id to groupId observers.
     */
    operator fun invoke(it: String) {
      groupId.value = it
    }
  }


}
