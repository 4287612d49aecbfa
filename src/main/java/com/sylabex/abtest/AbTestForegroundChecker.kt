/*
 * Starts one A/B vids poll when a logged-in user resumes an activity and no poll is scheduled. It
 * also needs more than 30 minutes to have passed since AbTestState.lastCheckTime. The response is
 * delivered to an n_2 callback.
 */
package com.sylabex.abtest

import android.app.Activity
import androidx.work.n_2
import app.thread.TimeUtils
import com.blankj.utilcode.util.Utils
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.network.RequestHelper
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class AbTestForegroundChecker : Utils.ActivityLifecycleCallbacks() {
    override fun onActivityResumed(activity: Activity) {
        if (!LoginModel.isLoggedIn()) return
        if (AbTestState.pollingScheduled) return

        val timeSinceLastCheck = TimeUtils.currentTimeMillis() - AbTestState.lastCheckTime
        // 30 × 60 × 1000 = 1,800,000 ms. lastCheckTime starts at 0, so the first resume after
        // login polls.
        if (timeSinceLastCheck > 30 * 60 * 1000L) {
            // The flag is set before launching, so more resumes cannot queue duplicate polls; this
            // code never clears it.
            AbTestState.pollingScheduled = true
            GlobalScope.launch {
                val host = RequestHelper.api
                val api = host.create(AbTestApi::class.java)
                @Suppress("UNCHECKED_CAST")
                api.pollingVids().enqueue(n_2(1) as retrofit2.Callback<com.sylabex.ofo.network.IResult<AbTestVids>>)
            }
        }
    }
}
