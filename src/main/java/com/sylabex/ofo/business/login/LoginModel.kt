/*
 * Keeps the signed-in user for the whole app, restoring it from MMKV storage when the object is
 * first used and persisting every change through updateUserInfo. onLoginSuccess stores the new
 * user and picks the next screen: main, the minor-age block or registration. It then connects
 * chat, analytics, config and upload services. logoutWithCode reverses this by clearing the stored
 * user and per-user caches, tearing down those services, and then announcing the logout on
 * EventBus. A per-user map of counters is also kept here: addActionValue caches it in memory and
 * writes it back under the current user_id.
 */
package com.sylabex.ofo.business.login

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import com.alibaba.sdk.android.oss.OSSClient
import com.daldetec.liteye.LitEyeHolder
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.gson.reflect.TypeToken
import com.valdator.app.analyse.GAModel
import com.sylabex.OfoApp
import com.sylabex.config.AppConfigManager
import com.sylabex.config.ConfigValues
import com.sylabex.experiment.GrowthBookDiagnostics
import com.sylabex.ofo.business.MainActivity
import app.context.AppHelper
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.chat.PinnedConversations
import com.sylabex.ofo.business.chat.RongCloudManager
import com.sylabex.ofo.business.chat.family.FamilyVoiceHelper
import com.sylabex.ofo.business.home.request.FriendRequestCache
import com.sylabex.ofo.business.home.viewmodels.UserInfoCacheProvider
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.business.user.MyMinorAgeLimitActivity
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.ofo.util.ImageUploader
import com.sylabex.ofo.util.JsonUtils
import com.sylabex.ofo.util.LogUtils
import com.sylabex.ofo.util.OssCredentialProvider
import com.sylabex.party.PartyModel
import com.sylabex.party.VoiceEngineHolder
import com.sylabex.third.voice.VoiceCallManager
import com.tencent.mmkv.MMKV
import dialogs.DialogUtils
import events.LogoutEvent
import io.rong.imkit.RongIM
import io.rong.imkit.userinfo.RongUserInfoManager
import io.sentry.Sentry
import io.sentry.protocol.User
import org.json.JSONObject
import org.greenrobot.eventbus.EventBus

object LoginModel {
  var pendingLoginType = ""

  var loginHint: String = ""

  /**
   * Null until the first addActionValue call loads it, and reset to null on logout so the next
   * user's map is read from storage.
   */
  private var actionCache: MutableMap<String, Long>? = null
  private val userActionSp: MMKV by lazy { MMKV.j(2, "user_action") }
  /**
   * Created eagerly rather than lazily: properties are initialized in declaration order, so this
   * store must exist before the init block below reads from it.
   */
  private val userInfoStore: MMKV = MMKV.j(2, "user_info")
  /**
   * Exposed as a plain field so Java callers can read and replace it directly; updateUserInfo is
   * the path that also persists it.
   */
  @JvmField
  var currentUser = UserInfo()

  // The signed-in user, under the other names the callers use for it.
  val userInfo: UserInfo get() = currentUser
  val myInfo: UserInfo get() = currentUser
  val userInfoHolder: UserInfo get() = currentUser
  val user: UserInfo get() = currentUser
  val loginUser: UserInfo get() = currentUser
  val instance: UserInfo get() = currentUser
  fun getCurrentUser(): UserInfo = currentUser

  // The dial-code zone of the phone number that asked for an SMS code; phone login sends it.
  var platform_zone: String = ""

  // Returns the cached action map, or a fresh copy read from storage without caching it
  fun getActionMap(): MutableMap<String, Long> {
      // Storage is keyed by the current user_id, so each account keeps its own counters.
      val str = userActionSp.getString(currentUser.user_id, "") ?: ""
      val map = actionCache ?: run {
        if (str.isNotEmpty()) {
          JsonUtils.gson.fromJson<Map<String, Long>>(str, object : TypeToken<Map<String, Long>>() {}.type)
              .toMutableMap()
        } else LinkedHashMap()
      }
      return map
  }

  /**
   * Restores the user saved by updateUserInfo, so a session survives an app restart; without a
   * saved entry the default UserInfo stays in place.
   */
  init {
    if (userInfoStore.containsKey("user_info")) {
      val str = userInfoStore.getString("user_info", "")
      if (!TextUtils.isEmpty(str)) {
        currentUser = JsonUtils.gson.fromJson(str, UserInfo::class.java)
      }
    }
  }

  @JvmStatic
  fun isLoggedIn(): Boolean {
    // Being logged in means holding a non-empty session; user_id alone does not count.
    return !TextUtils.isEmpty(currentUser.session)
  }

  fun isLogin(): Boolean = isLoggedIn()

  fun isSelf(userId: String?): Boolean = isCurrentUser(userId)

  fun isMe(userId: String?): Boolean = isCurrentUser(userId)

  @JvmStatic
  fun isCurrentUser(userId: String?): Boolean {
    // A user matches by either the real id or the virtual id, so both identities count as self.
    return TextUtils.equals(userId, currentUser.user_id) ||
        TextUtils.equals(userId, currentUser.virtual_uid)
  }

  fun onLoginSuccess(context: Context, info: UserInfo, loginType: String): Unit {
    // Set before updateUserInfo so the login type is saved with the user and read back below for
    // user_set.
    info.log_type = loginType
    writeLog(4, "LoginModel", "login success: user_id=" + info.user_id + ", virtual_uid=" + info.virtual_uid + ", loginType=" + loginType)
    updateUserInfo(info)
    // A Sentry failure is only logged, so error reporting can never stop the login flow.
    try {
      val user = User()
      user.id = info.user_id
      Sentry.setUser(user)
    } catch (e: Exception) {
      Log.e("SentryConfig", "Failed to set Sentry user: " + e.message)
    }
    if (info.finishInfo) {
      // Users in MY below the configured minor age limit are stopped before the main screen
      var blocked = false
      // Example: country "my", age 16 and minor_age_limit["MY"] = 18 gives 16 < 18, so the block
      // screen opens instead of the main one. A missing or non-numeric limit falls back to 0,
      // which lets every non-negative age through.
      if ("my".equals(currentUser.country, ignoreCase = true)) {
        val age = currentUser.age
        val minorLimit = AppConfigManager.getAppConfig().minor_age_limit["MY"] as? Number
        if (age < (minorLimit?.toInt() ?: 0)) {
          context.startActivity(Intent(context, MyMinorAgeLimitActivity::class.java))
          blocked = true
        }
      }
      if (!blocked) {
        MainActivity.lastReferPage = "login"

        context.startActivity(Intent(context, MainActivity::class.java))
      }
    } else {
      // A user whose profile isn't finished goes to registration; the service setup below still
      // runs whatever screen was opened.
      context.startActivity(Intent(context, RegisterActivity::class.java))
    }
    RongCloudManager.connect(info.rongyun_token)
    // Login analyse
    GAModel.sInstance.getSdk().login(info.user_id)
    refreshRongyunUserInfo()
    updateGrowthBookAttributes()
    AppConfigManager.fetchAppConfig()
    LitEyeHolder.instance.login()
    // Only the configured upload backend gets a client, and an existing client is reused. The
    // default "server" creates neither; logout nulls both so the next login builds them again.
    when (ConfigValues.getString("upload_img_method_v3", "server")) {
      "oss" -> {
        if (ImageUploader.ossClient == null) {
          ImageUploader.ossClient = OSSClient(
            OfoApp.application,
            "https://oss-cn-hongkong.aliyuncs.com",
            OssCredentialProvider(),
          )
        }
      }

      "cos" -> {
        if (ImageUploader.cosService == null) {
          ImageUploader.cosService = ImageUploader.createCosService()
        }
      }
    }
    GAEvent("login").putString("action", "login_success")
        .putString("login_type", loginType).track()


    val json = JSONObject()
    // Equals loginType here, since updateUserInfo made info the current user.
    json.put("login_type", currentUser.log_type)
    GAModel.sInstance.getSdk().user_set(json)
  }

  @JvmStatic
  fun logout2() {
    // Code 0 with an empty message is the plain user-initiated logout.
    logoutWithCode(0, "")
  }

   fun logoutWithCode(code: Int, message: String) {
    // The in-memory and stored user are cleared first, so isLoggedIn is already false while the
    // services below shut down.
    currentUser = UserInfo()
    actionCache = null
    userInfoStore.removeValueForKey("user_info")
    try {
      Sentry.setUser(null)
    } catch (e: Exception) {
      Log.e("SentryConfig", "Failed to clear Sentry user: " + e.message)
    }
    RongIM.getInstance().logout()
    RongCloudManager.connectionState = 0
    RongCloudManager.tokenRefreshed = false
    GAModel.sInstance.getSdk().logout()
    UserInfoCacheProvider.superLikeCache.clear()
    UserInfoCacheProvider.pendingCache.clear()
    PinnedConversations.pinnedTargetIds = ArrayList()
    PinnedConversations.pinnedConversations = ArrayList()
    PinnedConversations.pendingCallback = null
    ImageUploader.ossClient = null
    ImageUploader.cosService = null
    VoiceCallManager.getInstance().endCall()
    FriendRequestCache.pendingUsers.clear()
    signOutGoogle()
    DialogUtils.setCurrent(null)

    // Clear party cache and state
    val partyModel = PartyModel.getInstance()
    partyModel.cache.clear()
    partyModel.clearSession()
    partyModel.cachedLevelInfo = null
    MMKV.defaultMMKV().removeValueForKey("sp_party_level_info")

    VoiceEngineHolder.getInstance().release()
    // The next sign-in's main screen opens on the start page's tab, as a new start does: the party tab logs in to RTM
    // there (a user left on another tab would have none, and no family chat).
    MainActivity.currentTabPage = AppHelper.mapSource("home")
    val familyHelper = FamilyVoiceHelper.instance!!
    val familySession = familyHelper.session
    // An active family voice session is ended only if one exists.
    if (familySession != null) {
      familyHelper.endSession(familySession)
    }

    // Posted after all cleanup, so subscribers see a fully signed-out state; the code and message
    // tell them why.
    EventBus.getDefault().post(LogoutEvent(code, message))
    LoginManager.getInstance().logOut()
  }

  /**
   * Called when a signed-in user has no IM token: fetches the user again, keeps the token it
   * carries and connects with it. An empty token changes nothing.
   */
  fun refreshImToken() {
    // Without a session no request is made.
    if (!isLoggedIn()) return
    RequestHelper.requestSingle(
      { RequestHelper.api.create(OfoApiService::class.java).getUserInfo(currentUser.user_id) },
      { info ->
        if (info != null && info.rongyun_token.isNotEmpty()) {
          currentUser.rongyun_token = info.rongyun_token
          // Saving the token means it survives a restart. Request errors are ignored, leaving the
          // old state unchanged.
          updateUserInfo(currentUser)
          RongCloudManager.connect(info.rongyun_token)
        }
      },
      { }
    )
  }

  fun signOutGoogle() {
    val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
        .requestIdToken("YOUR_GOOGLE_CLIENT_ID.apps.googleusercontent.com").requestEmail().build()
    // Sign-out runs without waiting; its result is neither checked nor reported.
    GoogleSignIn.getClient(
      OfoApp.application,
      gso
    ).signOut().addOnCompleteListener { }
  }

  fun addActionValue(value: Long, key: String) {
    // The first call pulls the stored map into the cache, so later calls add to the same in-memory
    // map.
    if (actionCache == null) {
      actionCache = getActionMap()
    }
    actionCache?.let { cache ->
      if (cache.containsKey(key)) {
        val old = cache[key] ?: 0L
        cache[key] = old + value
      } else {
        cache[key] = value
      }
    }
    // The whole map is rewritten to storage on every call.
    userActionSp.putString(currentUser.user_id, JsonUtils.toJson2(actionCache))
  }

  private fun refreshRongyunUserInfo() {
    val instance = RongUserInfoManager.getInstance()
    // The chat profile uses gened_id as its id and an avatar URL built from uid; the full user
    // JSON rides along in extra.
    val userInfo = io.rong.imlib.model.UserInfo(
      currentUser.gened_id,
      currentUser.nickname,
      Uri.parse("https://api.backend.example/api/sns/v1/app/simage/" + currentUser.uid + ".png")
    )
    userInfo.extra = JsonUtils.toJson2(currentUser)
    instance.setCurrentUserInfo(userInfo)
  }

  private fun updateGrowthBookAttributes() {
    val sdk = GrowthBookDiagnostics.sdk
    // Without an initialized GrowthBook SDK the attributes are not refreshed; errors are logged,
    // not thrown.
    if (sdk != null) {
      try {
        sdk.setAttributes(GrowthBookDiagnostics.getAttributes())

        writeLog(3, "GrowthBookManager", "attributes refreshed: user=${currentUser.user_id}")

      } catch (e: Exception) {
        Log.e("GrowthBookManager", "refreshAttributes error: " + e.message)

      }
    }
  }

  fun updateUserInfo(userInfo: UserInfo) {
    // Replaces the user in memory and under the "user_info" key that the init block reads at
    // startup.
    currentUser = userInfo
    writeLog(4, "LoginModel", "updateUserInfo: user_id=${userInfo.user_id}, virtual_uid=${userInfo.virtual_uid}")

    userInfoStore.putString("user_info", JsonUtils.toJson2(userInfo))
  }

  // Skips logging when the tag or the message is empty
  private fun writeLog(priority: Int, tag: String, message: String) {
    if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(message)) {
      LogUtils.log(priority, 2, tag, message)
    }
  }
}
