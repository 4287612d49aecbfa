/*
 * Keeps boost state for the home screen in a singleton. A started boost is held in memory, on the
 * current user and as JSON in MMKV under "boost_info_cache", so the init block can restore it
 * after a restart. saveBoostInfo starts a countdown to boost_end_ts. checkBoostState later either
 * hands a stored result to handleBoostResult or, once the end time has passed without one,
 * requests it through fetchBoostResult. showBoostGuidance shows a guide bubble and inserts guide
 * cards into the card stack adapter.
 */
package com.sylabex.ofo.business.home.boost

import analytics.Analytics
import android.os.CountDownTimer
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.D_2
import com.valdator.app.ad.ui.AdWebLauncher
import com.sylabex.config.ConfigValues
import com.sylabex.ofo.business.MainActivity
import com.sylabex.ofo.business.MultiTypeCountDownTimer
import com.sylabex.ofo.business.home.adapter.CardStackAdapter
import com.sylabex.ofo.business.home.entity.HomeBoostItem
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.BoostCardGuidanceBean
import com.sylabex.ofo.business.login.entity.BoostExposureBean
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.ofo.util.JsonUtils
import com.tencent.mmkv.MMKV
import app.context.AppHelper
import image.isVisible
import kotlinx.coroutines.GlobalScope
import app.thread.TimeUtils
import tracker.ActivityTracker
import org.greenrobot.eventbus.EventBus
import java.lang.ref.WeakReference
import java.util.Calendar

object BoostHelper {
    private val mmkv by lazy { MMKV.defaultMMKV() }
    /**
     * Replaced by saveBoostInfo, which cancels the previous timer first.
     */
    var boostTimer: CountDownTimer? = null
    var cachedBoostInfo: BoostStartResult? = null

    val boostService: BoostApi by lazy { RequestHelper.api.create(BoostApi::class.java) }

    var bubbleTimer: CountDownTimer? = null
    /**
     * Anchor for the guide bubble, held weakly, so the bubble is skipped once the view has been
     * collected.
     */
    var bubbleViewRef: WeakReference<View>? = null
    var cardGuidance: BoostCardGuidanceBean? = null
    /**
     * lastCardIndex is the adapter position of the latest inserted guide card. cardSpacing stays 0
     * until cards have been inserted, and a nonzero value blocks any further insertion.
     */
    var lastCardIndex = 0
    var cardSpacing = 0

    val boostEvent = MutableLiveData<Any?>()
    /**
     * Same object as boostEvent under a second name.
     */
    val boostEventLiveData = boostEvent
    val boostEndEvent = MutableLiveData<Any?>()
    val boostExposureEvent = MutableLiveData<Any>()

    /**
     * Restores a boost saved by saveBoostInfo or handleBoostResult. A missing or empty stored
     * string leaves cachedBoostInfo null.
     */
    init {
        val nowDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
        mmkv.getString("boost_info_cache", "")?.run {
            if (isNotEmpty()) {
                cachedBoostInfo = JsonUtils.gson.fromJson(this, BoostStartResult::class.java)
            }
        }
    }

    // 1加速事件是否过期 2boost_end_ts过期请求加速结果
    fun checkBoostState() {
        cachedBoostInfo?.run {
            // With no result yet, the server is asked only after boost_end_ts (in seconds) has
            // passed. A stored result goes to handleBoostResult with justProcess true, so it is
            // not stored again if it cannot be shown now.
            if (result == null) {
                val now = TimeUtils.nowSeconds()
                if (now > boost_end_ts) {
                    fetchBoostResult(this, false)
                }
            } else {
                handleBoostResult(result!!, true)
            }
        }
    }

    /**
     * justProcess is passed on to BoostResultCallback, and request errors go to
     * BoostResultErrorHandler.
     */
    fun fetchBoostResult(boostInfo: BoostStartResult, justProcess: Boolean) {
        RequestHelper.request(
            kotlinx.coroutines.MainScope(), // the result opens a dialog: main thread
            { fetchBoostEndResult(boostInfo) },
            BoostResultCallback(justProcess),
            BoostResultErrorHandler
        )
    }

    fun isBoostEnabled(): Boolean {
        return ConfigValues.getBoolean("boost", false)
    }

    fun isBoostActive(): Boolean {
        val boostInfo = LoginModel.currentUser.boost_info
        val now = TimeUtils.nowSeconds()
        // A missing boost_info counts as end time 0, so the boost is not active.
        return (boostInfo?.boost_end_ts ?: 0) > now
    }

    fun remainingBoostTimes(): Int {
        val boostInfo = LoginModel.currentUser.boost_info
        return boostInfo?.remaining_boost_times ?: 0
    }

    fun showBoostGuidance(exposureBean: BoostExposureBean?, adapter: CardStackAdapter) {
        exposureBean ?: return
        // Returns early only when the config flag is off and no boost times remain. Either one
        // alone lets the method continue.
        if (!isBoostEnabled() && remainingBoostTimes() <= 0) return // not eligible for boost
        if (isBoostActive()) return // boost is active
        // The bubble is shown only when a view was registered, is still alive and visible, and the
        // bubble guidance has non-empty content.
        if (bubbleViewRef != null && exposureBean.bubble_guidance?.content.orEmpty().isNotEmpty()) {
            bubbleViewRef?.get()?.takeIf { it.isVisible }?.run {
                Analytics.event("impr", "page_name", "home", "page_element", "guide_boost_bubble").apply {
                    putString("campaign", "social")
                }.track()
                AppHelper.showBoostGuide(
                    ActivityTracker.getTopActivity()!!,
                    this,
                    exposureBean.bubble_guidance?.content!!,
                    2131689656
                )
            }
        }

        if (exposureBean.card_guidance != null) {
            cardGuidance = exposureBean.card_guidance
            if (cardSpacing == 0) { // 还没有加过
                if (exposureBean.card_guidance!!.num >= 1) {
                    // If num is below 1 or firstIndex falls past the last item, cardSpacing stays
                    // 0 and a later call tries the insertion again.
                    val firstIndex = 2 + exposureBean.card_guidance!!.num
                    if (firstIndex <= adapter.data.size - 1) {
                        cardSpacing = exposureBean.card_guidance!!.num
                        adapter.addData(
                            firstIndex,
                            listOf(HomeBoostItem(exposureBean.card_guidance!!))
                        )
                        lastCardIndex = firstIndex
                        // The size is read after the first insert. For example, num 2 and 20 items
                        // give firstIndex 4 and 21 items, so itemCount is (21-1-4)/4 = 4.
                        val itemCount = (adapter.data.size - 1 - firstIndex) / (cardSpacing + 2)
                        if (itemCount >= 1) {
                            // The loop adds itemCount - 1 more cards, each cardSpacing + 3 after
                            // the previous one. In the example above, cards land at 4, 9, 14 and
                            // 19, and an itemCount of 1 adds none.
                            for (i in 1 until itemCount) {
                                lastCardIndex = lastCardIndex + (cardSpacing + 3)
                                adapter.addData(
                                    lastCardIndex,
                                    listOf(HomeBoostItem(exposureBean.card_guidance!!))
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The boost is stored on the user, in the cache and in MMKV before the timer is rebuilt. The
     * duration converts seconds to milliseconds, and an end time already past gives zero or a
     * negative value.
     */
    fun saveBoostInfo(data: BoostStartResult) {
        LoginModel.currentUser.boost_info = data
        cachedBoostInfo = data
        mmkv.putString("boost_info_cache", JsonUtils.toJson2(data))
        boostTimer?.cancel()
        boostTimer = null
        val duration = (data.boost_end_ts - TimeUtils.nowSeconds()) * 1000L
        boostTimer = MultiTypeCountDownTimer(data, duration, 1).also { it.start() }
        EventBus.getDefault().post(BuyBoostFailure())
    }

    /**
     * Returns true only when the result was passed to AdWebLauncher. The cache is then cleared, so
     * checkBoostState will not hand the result over again. Otherwise, with justProcess false, the
     * result is attached to the user's boost_info, which is then cached and persisted. A null
     * boost_info stores nothing.
     */
    fun handleBoostResult(result: BoostEndResult, justProcess: Boolean): Boolean {
        val activity = ActivityTracker.getTopActivity()
        if (activity is MainActivity && !D_2.i.h && MainActivity.currentTab == "home") {
            AdWebLauncher.launch(activity, result)
            cachedBoostInfo = null
            mmkv.removeValueForKey("boost_info_cache")
            return true
        }
        if (justProcess) {
            return false
        }
        LoginModel.currentUser.boost_info?.apply {
            this.result = result
            cachedBoostInfo = this
            mmkv.putString("boost_info_cache", JsonUtils.toJson2(this))
        }
        return false
    }
}
