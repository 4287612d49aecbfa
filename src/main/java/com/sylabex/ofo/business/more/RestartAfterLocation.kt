/*
 * Shows a toast naming the location passed at construction, whatever result it is invoked with.
 * Two seconds later it calls ChangeActivity.restartApp with the stored activity.
 */
package com.sylabex.ofo.business.more

import com.sylabex.party.ranking.ToastUtils
import app.thread.ThreadUtil

internal class RestartAfterLocation(chooseLoc: String, context: ChangeActivity) : Function1<Any, Unit> {

    private var ctx: ChangeActivity = context

    private var chooseLoc = chooseLoc

    private fun restartApp(context: ChangeActivity) {
        ChangeActivity.restartApp(context)
    }

    override fun invoke(result: Any) {
        ToastUtils.showLongToast("change to $chooseLoc，app 2秒后退出，请重启打开app", 0, 3)
        ThreadUtil.postDelayed(2000L, Runnable {
            restartApp(ctx)
        })
    }

}
