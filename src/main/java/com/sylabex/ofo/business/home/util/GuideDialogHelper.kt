/*
 * Opens profile-completion guide dialogs for the keys "0" to "3". fillConditions reads the current
 * user's tags, relationship goal, bio and photo count into conditions. shouldShow gates each key
 * on dialogStep and clickCount, showDialog opens an end fragment through the router, and markShown
 * records the key in flags, passes userId and the flags as JSON to d_2.G, and resets both
 * counters. conditions, flags, userId and keyOrder are lateinit and must be assigned first.
 */
package com.sylabex.ofo.business.home.util

import app.context.AppHelper
import com.facebook.appevents.cloudbridge.d_2
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.util.JsonUtils
import router.AppRouter
import tracker.ActivityTracker

class GuideDialogHelper : HomeUtilCallback {
    lateinit var conditions: LinkedHashMap<String, Boolean>
    lateinit var flags: MutableMap<String, Boolean>
    lateinit var userId: String
    lateinit var keyOrder: ArrayList<String>
    var dialogStep = 0
    var clickCount = 0

    /**
     * The first key in keyOrder shows on click 1 or at step 3; any other key, including one
     * missing from keyOrder (indexOf -1), shows only at step 3.
     */
    fun shouldShow(value: String): Boolean {
        return if (this.keyOrder.indexOf(value) == 0) {
            this.clickCount == 1 || this.dialogStep == 3
        } else {
            this.dialogStep == 3
        }
    }

    override fun showDialog(dialogKey: String) {
        val activity = ActivityTracker.getTopActivity()
        // Fixed value per key, except "3", which gives 40 per photo: 3 photos give 120.
        val end = when (dialogKey) {
            "0" -> 100
            "1" -> 120
            "2" -> 140
            "3" -> LoginModel.currentUser.photos.size * 40
            else -> 100
        }
        AppRouter.ViewFinder.open(activity, AppHelper.createTypeEndFragment(1, end))
    }

    /**
     * Ignores the key and always opens type 0 with 100.
     */
    override fun showFallbackDialog(dialogKey: String) {
        val activity = ActivityTracker.getTopActivity()
        AppRouter.ViewFinder.open(activity, AppHelper.createTypeEndFragment(0, 100))
    }

    fun fillConditions() {
        val tags = LoginModel.currentUser.tags
        // Null tags and an empty tag list both count as unmet.
        conditions["0"] = !(tags == null || tags.isEmpty())
        conditions["1"] = (LoginModel.currentUser.relationship_goal != null)
        conditions["2"] = LoginModel.currentUser.bio.length > 0
        conditions["3"] = LoginModel.currentUser.photos.size >= 2
    }

    /** A card was swiped: the conditions are read again, so profile edits since the last swipe count. */
    fun notifySwiped() {
        fillConditions()
    }

    fun markShown(dialogKey: String) {
        flags[dialogKey] = true
        d_2.G(
            userId,
            JsonUtils.toJson2(flags)
        )
        // Counters restart so that the next dialog is gated from zero.
        dialogStep = 0
        clickCount = 0
    }

}
