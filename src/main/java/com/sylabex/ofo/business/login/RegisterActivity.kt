/*
 * Runs a sign-up flow as a fixed list of three step fragment classes that are walked by an index.
 * showStep creates the class at that index and passes it to showFragment. onCreate picks the first
 * step from which profile fields of the current user are filled. nextStep moves forward, and
 * onBackPressed moves back or logs out from the first step. Showing the last step sends
 * registration analytics and a low-quality flag built from config thresholds. Moving past it opens
 * MainActivity. The shared companion stepKey holds a step name, and an EventBus subscription
 * routes logout to SplashActivity.
 */
package com.sylabex.ofo.business.login

import analytics.AnalyticsManager
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Space
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import appcontext.AppContextHolder
import com.appsflyer.AppsFlyerLib
import com.blankj.utilcode.util.m_2
import com.bumptech.glide.Glide
import com.google.firebase.analytics.FirebaseAnalytics
import com.valdator.app.ad.ui.AdWebLauncher
import com.sylabex.DeviceInfo
import com.sylabex.OfoApp
import com.sylabex.config.ConfigValues
import com.sylabex.ofo.business.MainActivity
import com.sylabex.ofo.business.SplashActivity
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.chat.views.ViewClickDispatcher
import com.sylabex.ofo.business.home.authentication.CertifyEventHandler
import com.sylabex.ofo.business.login.steps.StepAvatarFragment
import com.sylabex.ofo.business.login.steps.StepInOneFragment
import com.sylabex.ofo.business.login.steps.StepRecommendUsersFragment
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.ofo.util.LogUtils
import app.ui.binding.RegisterBinding
import events.AuthDialogParams
import events.LogoutEvent
import kotlin.reflect.KClass
import kotlinx.coroutines.D_2
import kotlinx.coroutines.GlobalScope
import org.json.JSONObject
import com.gyf.immersionbar.ImmersionBar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import views.ViewFinder

class RegisterActivity : Hilt_RegisterActivity<RegisterBinding>() {

    /**
     * Ordered step list that stepIndex points into. showStep calls loadSteps on every move, so its
     * contents and order always match what loadSteps adds.
     */
    val stepClasses = arrayListOf<KClass<*>>()

    /**
     * Maps each step class to the name that gets written into stepKey. Lookups only go by key.
     */
    private val stepNames = linkedMapOf<KClass<*>, String>(
        StepInOneFragment::class to "info",
        StepAvatarFragment::class to "picture",
        StepRecommendUsersFragment::class to "recommend"
    )

    /**
     * Position in stepClasses. showStep clamps negative values to 0 and treats a value equal to
     * stepClasses.size as finished.
     */
    var stepIndex = 0

    /**
     * From a later step, stores the current step's name in stepKey, then decrements and redraws
     * with goBack true so showStep keeps that stepKey. For example, at index 2 stepKey becomes
     * "recommend" and index 1 is shown. From step 0, the user is logged out before the default
     * back handling runs.
     */
    override fun onBackPressed() {
        var pageName = "login"
        val stepNames = stepNames
        val stepClasses = stepClasses
        if (stepIndex > 0) {
            try {
                // If stepIndex is past the end, the list lookup throws and the catch falls back to
                // the last step's name.
                pageName = stepNames[stepClasses[stepIndex]] ?: pageName
            } catch (exp: Exception) {
                pageName = stepNames[stepClasses[stepClasses.size - 1]] ?: pageName
            }
            stepKey = pageName
            stepIndex--
            showStep(true)
        } else {
            LoginModel.logout2()
            super.onBackPressed()
        }
    }

    /**
     * Inflates the layout and checks six required children in order. missingId always holds the id
     * being checked, so the exception names the first absent view. Two of the lookups are only
     * checked for presence and are not passed into RegisterBinding.
     */
    override fun inflateBinding(layoutInflater: LayoutInflater): RegisterBinding {
        val view = layoutInflater.inflate(2131558487, null, false)
        // id of the first required child view that is missing
        var missingId = 2131362108
        val back = ViewFinder.findChildViewById(2131362108, view) as ImageView?
        if (back != null) {
            missingId = 2131362503
            val close = ViewFinder.findChildViewById(2131362503, view) as ImageView?
            if (close != null) {
                missingId = 2131363067
                val container = ViewFinder.findChildViewById(2131363067, view) as FrameLayout?
                if (container != null) {
                    missingId = 2131363747
                    if ((ViewFinder.findChildViewById(2131363747, view) as AppCompatImageView?) != null) {
                        missingId = 2131365333
                        val space = ViewFinder.findChildViewById(2131365333, view) as Space?
                        if (space != null) {
                            missingId = 2131365622
                            if ((ViewFinder.findChildViewById(2131365622, view) as ConstraintLayout?) != null) {
                                // The root view is cast to ConstraintLayout. The binding keeps
                                // back, close, container and space.
                                return RegisterBinding(view as ConstraintLayout, back, close, container, space)
                            }
                        }
                    }
                }
            }
        }
        // Resolves the numeric id to its resource name for the error message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with the unregister call in onDestroy. Without this registration, onLogout never
        // receives LogoutEvent.
        EventBus.getDefault().register(this)
        setSwipeBackEnable(false)
        val immersionBar = ImmersionBar.with(this)
        immersionBar.transparentStatusBar()
        immersionBar.statusBarDarkFont(true)
        immersionBar.init()

        // Replaces only the spacer's height with the value from D_2.C() and keeps its other layout
        // parameters.
        binding.space.layoutParams = (binding.space.layoutParams as ConstraintLayout.LayoutParams).apply {
            height = D_2.C()
        }

        // The step list must be filled before the indexOf lookups below, which return -1 on an
        // empty list.
        loadSteps()
        val onClickListener = ViewClickDispatcher(this, 28)
        binding.back.setOnClickListener(onClickListener)

        stepKey = "login"
        val user = LoginModel.currentUser
        // A missing nickname, a missing birthdate together with a non-positive age, or an unknown
        // or empty gender starts at the info step. A user with a first photo and at least one
        // photo keeps stepIndex as it is, which is 0 on a new instance. Everyone else starts at
        // the avatar step.
        if (user.nickname.isNullOrEmpty() || ((user.birthdate.isNullOrEmpty() && user.age <= 0)) || user.gender == "unknown" || user.gender.isNullOrEmpty()) {
            stepIndex = stepClasses.indexOf(StepInOneFragment::class)
        } else if (user.has_first_photo && user.photos.isNotEmpty()) {
            // keep the current step
        } else {
            stepIndex = stepClasses.indexOf(StepAvatarFragment::class)
        }
        showStep(false)

        // The optional "showDialog" extra posts a certification dialog event for "home" with an
        // empty detail and active set to false.
        if (intent.getBooleanExtra("showDialog", false)) {
            CertifyEventHandler.handleEvent(AuthDialogParams("home", false).apply {
                detail = ""
                active = false
            })
        }

        // Image and icon URLs from AdWebLauncher are gathered for preloading below.
        val photoList = ArrayList<String>()
        photoList.addAll(AdWebLauncher.getImageUrls())
        photoList.addAll(AdWebLauncher.getIconUrls())

        for (url in photoList) {
            val requestManager = Glide.with(this)
            // Values starting with "http" are used as they are. Other values are treated as
            // relative paths under a fixed media base.
            val path = if (url.startsWith("http")) url else "https://prod.media.example/api/sns/v1/ofo/simage/$url"
            val requestBuilder = requestManager.load(path)
            // Loaded into the cache only; results are delivered on the main thread.
            requestBuilder.preload()
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe
    fun onLogout(event: LogoutEvent) {
        // Starts SplashActivity in a cleared task, passing the event's error code and its message,
        // or an empty string if the message is null.
        var logout = Intent(this, SplashActivity::class.java)
        logout.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        logout.putExtra("errorCode", event.errorCode)
        logout.putExtra("message", event.message ?: "")
        startActivity(logout)
    }

    /**
     * Clearing first means repeated calls still leave exactly three entries.
     */
    fun loadSteps() {
        stepClasses.clear()
        stepClasses.add(StepInOneFragment::class)
        stepClasses.add(StepAvatarFragment::class)
        stepClasses.add(StepRecommendUsersFragment::class)
    }

    /**
     * Going past the last step lets showStep open MainActivity instead of a fragment.
     */
    fun nextStep() {
        stepIndex++
        showStep(false)
    }

    /**
     * Clamps the index and rebuilds the step list. On the last index it first sends all
     * registration analytics, and past the end it leaves for MainActivity. It then builds the step
     * fragment by reflection, updates stepKey when moving forward, and sets the close and back
     * buttons.
     */
    fun showStep(goBack: Boolean) {
        if (this.stepIndex <= 0) {
            this.stepIndex = 0
        }
        loadSteps()
        // This block runs every time the last step is shown, so showing it again sends the events
        // again.
        if (this.stepIndex == this.stepClasses.size - 1) {
            // Uses the stored age when it is positive, otherwise derives it from birthdate. Age 30
            // fires the _18 events, af_register_18_35 and af_register_26. Age 36 skips 18_35. Age
            // 17 fires none of them.
            val age: Int = if (LoginModel.currentUser.age > 0) LoginModel.currentUser.age else com.sylabex.ofo.util.AgeUtils.getAge(LoginModel.currentUser.birthdate)
            if (age >= 18) {
                val eventValues = HashMap<String, Any>()
                eventValues["af_customer_user_id"] = AnalyticsManager.getInstance().tracker.distinctId
                eventValues["ta_account_id"] = LoginModel.currentUser.user_id
                AppsFlyerLib.getInstance().logEvent(this.getApplicationContext(), "af_complete_registration_18", eventValues)
                LogUtils.logFirebaseEvent("af_complete_registration_18")
                val bundle = Bundle()
                bundle.putString("user_id", LoginModel.currentUser.user_id)
                FirebaseAnalytics.getInstance(this.getApplicationContext()).logEvent("sign_up_18", bundle)
                if (18 <= age && age < 36) {
                    LogUtils.logFirebaseEvent("af_register_18_35")
                    AppsFlyerLib.getInstance().logEvent(this.getApplicationContext(), "af_register_18_35", eventValues)
                }
                if (age >= 26) {
                    LogUtils.logFirebaseEvent("af_register_26")
                    AppsFlyerLib.getInstance().logEvent(this.getApplicationContext(), "af_register_26", eventValues)
                }
            }

            // Female users get one event. A second female check below adds an event for those 18
            // or older, re-deriving age the same way.
            if (LoginModel.currentUser.isGirl) {
                val eventValues = HashMap<String, Any>()
                eventValues["af_customer_user_id"] = AnalyticsManager.getInstance().tracker.distinctId
                eventValues["ta_account_id"] = LoginModel.currentUser.user_id
                AppsFlyerLib.getInstance().logEvent(this.getApplicationContext(), "af_register_female", eventValues)
                LogUtils.logFirebaseEvent("af_register_female")
            }

            if (LoginModel.currentUser.isGirl) {
                val age: Int = if (LoginModel.currentUser.age > 0) LoginModel.currentUser.age else com.sylabex.ofo.util.AgeUtils.getAge(LoginModel.currentUser.birthdate)
                if (age >= 18) {
                    val eventValues = HashMap<String, Any>()
                    eventValues["af_customer_user_id"] = AnalyticsManager.getInstance().tracker.distinctId
                    eventValues["ta_account_id"] = LoginModel.currentUser.user_id
                    AppsFlyerLib.getInstance().logEvent(this.getApplicationContext(), "af_register_female_18", eventValues)
                    LogUtils.logFirebaseEvent("af_register_female_18")
                }
            }

            // This map carries uuid instead of the distinct id, and the MY country event reuses
            // it.
            val eventValues = HashMap<String, Any>()
            eventValues.put("ta_account_id", LoginModel.currentUser.user_id)
            eventValues.put("uuid", DeviceInfo.uuid)
            AppsFlyerLib.getInstance().logEvent(AppContextHolder.getContext(), "af_complete_all_registration", eventValues)
            LogUtils.logFirebaseEvent("af_complete_all_registration")

            if (LoginModel.currentUser.country == "MY") {
                LogUtils.logFirebaseEvent("af_registration_MY")
                AppsFlyerLib.getInstance().logEvent(this.getApplicationContext(), "af_registration_MY", eventValues)
            }

            // Recorded values are read by the same keys as the config thresholds. A missing key
            // becomes Integer.MAX_VALUE, so it never counts as below a threshold.
            val actionTimes = LoginModel.getActionMap()

            // birthday data
            val target1 = (ConfigValues.getInt("too_quick_birthday_time", 3) * 1000).toLong()
            // The time thresholds are config seconds times 1000, so the default 3 becomes 3000 ms.
            // This one is a plain count, default 4.
            val target2 = ConfigValues.getInt("too_quick_birthday_action", 4)

            // tags data
            val tagTarget1 = (ConfigValues.getInt("too_quick_tags_time", 3) * 1000).toLong()
            // Threshold for skipTimes, default 3. The tag time threshold above follows the same
            // seconds-to-milliseconds rule.
            val tagTarget2 = ConfigValues.getInt("skip_too_much", 3)
            val tagCount = LoginModel.currentUser?.tags?.let {
                if (it.isEmpty()) 1 else 0
            } ?: 1
            // Counts up to four skipped profile parts: tags, bio and relationship goal translation
            // each add 1 when empty or null, and photos add 1 when there are at most one or none.
            // For example, no tags, an empty bio, a goal set and one photo gives 3, which meets
            // the default threshold.
            val skipTimes = tagCount +


                    (LoginModel.currentUser?.bio?.isEmpty()?.let {
                        if (it) 1 else 0
                    } ?: 1) +
                    (LoginModel.currentUser?.relationship_goal?.translation?.isEmpty()?.let {
                        if (it) 1 else 0
                    } ?: 1) + (LoginModel.currentUser?.photos?.let {
                if (it.size <= 1) 1 else 0
            } ?: 1)

            // tooQuickBirthdayTime -> actionTimes
            val tooQuickBirthdayTime = (actionTimes["too_quick_birthday_time"] ?: Integer.MAX_VALUE.toLong()) < target1

            // tooQuickBirthdayAction -> actionTimes
            val tooQuickBirthdayAction = (actionTimes["too_quick_birthday_action"] ?: Integer.MAX_VALUE.toLong()) < target2

            // tooQuickTagTime -> actionTimes
            val tooQuickTagTime = (actionTimes["too_quick_tags_time"] ?: Integer.MAX_VALUE.toLong()) < tagTarget1

            // tooSkipTooMuch -> skipTimes
            val tooSkipTooMuch = skipTimes >= tagTarget2

            // homosexual
            val homosexual = if (LoginModel.currentUser?.gender == null || LoginModel.currentUser?.prefer_meet == "both" || LoginModel.currentUser?.gender != LoginModel.currentUser?.prefer_meet) {
                false
            } else {
                // This branch is reached only when gender is non-null, prefer_meet is not "both"
                // and the two values are equal. The flag then comes from config, default false.
                ConfigValues.getBoolean("homosexual", false)
            }

            // 低质量用户
            val isLow = tooQuickBirthdayTime || tooQuickBirthdayAction || tooQuickTagTime || tooSkipTooMuch || homosexual


            // Builds the reason string from the true flags. Two flags give
            // "[too_quick_tags_time,skip_too_much]", one gives "[x]", and none gives an empty
            // string.
            val sb = java.lang.StringBuilder()
            run {
                val list = mutableListOf<String>()
                if (tooQuickBirthdayTime) list.add("too_quick_birthday_time")
                if (tooQuickBirthdayAction) list.add("too_quick_birthday_action")
                if (tooQuickTagTime) list.add("too_quick_tags_time")
                if (tooSkipTooMuch) list.add("skip_too_much")
                if (homosexual) list.add("homosexual")
                for ((index, it) in list.withIndex()) {
                    if (index == 0) sb.append("[")
                    sb.append(it)
                    if (index != list.size - 1) sb.append(",")
                    if (index == list.size - 1) sb.append("]")
                }
            }

            // Reports the low-quality result and its reasons together with the login type.
            GAEvent("register").setAction("register_all_success")
                .putBoolean("is_low", isLow)
                .putString("reason", sb.toString())
                .putString("login_type", LoginModel.currentUser.log_type)
                .track()

            GAEvent("register").putString("action", "register_success")
                .putString("login_type", LoginModel.currentUser.log_type)
                .track()
            val jsonObject = JSONObject()
            jsonObject.put("distinct_id", AnalyticsManager.getInstance().tracker.distinctId)
            jsonObject.put("account_id", LoginModel.currentUser.user_id)
            // Links the analytics distinct id to the account id on the tracker's user profile.
            AnalyticsManager.getInstance().tracker.user_set(jsonObject)

            // Any exception from the m_2 checks is swallowed, so the rest of this block still
            // runs.
            try {
                GAEvent("register").setAction("vpn_proxy_check")
                    .putBoolean("is_vpn", m_2.c())
                    .putBoolean("is_proxy", m_2.b())
                    .track()
            } catch (e: Exception) {

            }

            Log.d("doneRegister", "uploadAfData")
            GAEvent("uploadAfData").putString("status", "all").putString("ta_account_id", LoginModel.currentUser.user_id).putString("uuid", DeviceInfo.uuid).track()
            // Uploads OfoApp.afData, or an empty map if it is null, on GlobalScope, so the request
            // is not tied to this activity. Its success and failure callbacks each log an
            // uploadAfData status that follows the "all" event sent just before.
            RequestHelper.request(GlobalScope, {
                RequestHelper.api.create(OfoApiService::class.java).afterRegister(OfoApp.afData ?: mutableMapOf())
            }, {
                GAEvent("uploadAfData").putString("status", "success").putString("ta_account_id", LoginModel.currentUser.user_id).putString("uuid", DeviceInfo.uuid).track()
            }, {
                GAEvent("uploadAfData").putString("status", "fail").putString("ta_account_id", LoginModel.currentUser.user_id).putString("uuid", DeviceInfo.uuid).track()
            })
            OfoApp.afData?.let {
                Log.d("doneRegister", it.toString())
            }

        } else if (this.stepIndex >= this.stepClasses.size) {
            // Moving past the last step opens MainActivity and finishes this activity. The return
            // skips the fragment code below, which would otherwise index past the end of the list.
            MainActivity.lastReferPage = "login"
            this.startActivity(Intent(this, MainActivity::class.java))
            this.finish()
            return
        }

        val clazz = this.stepClasses.get(this.stepIndex)
        // Picks the single constructor whose parameters are all optional and throws if there are
        // none or several. callBy with an empty map then fills in the defaults.
        val constructor = clazz.constructors.singleOrNull { it.parameters.all { it.isOptional } } ?: throw java.lang.IllegalArgumentException("Class should have a single no-arg constructor: $clazz")
        val fragment = constructor.callBy(mapOf())

        // Moving forward records the previous step's name, so index 1 gives "info". Moving back
        // keeps the value that onBackPressed set.
        if (!goBack && this.stepIndex > 0) {
            stepKey = this.stepNames.get(this.stepClasses.get(this.stepIndex - 1)) ?: "login"
        }

        // The recommend step shows close and hides back, and every other step does the reverse.
        // The close listener is set again on each show.
        this.binding.close.visibility = if (fragment is StepRecommendUsersFragment) View.VISIBLE else View.GONE
        this.binding.back.visibility = if (fragment !is StepRecommendUsersFragment) View.VISIBLE else View.GONE
        this.binding.close.setOnClickListener(LoginClickDispatcher(this.binding.close, this, 0))

        this.showFragment(fragment as Fragment)
    }

    companion object {
        /**
         * Shared across instances because it lives in the companion object. onCreate resets it to
         * "login".
         */
        var stepKey = "login"
    }
}
