/*
 * When invoked with any result, shows a toast that the gender changed to boy. Two seconds later,
 * via ThreadUtil.postDelayed, it kills the app's processes through ChangeActivity.restartApp.
 */
package com.sylabex.ofo.business.more

import com.sylabex.party.ranking.ToastUtils
import app.thread.ThreadUtil

internal class RestartAfterBoy(context: ChangeActivity) : Function1<Any, Unit> {

    private var ctx: ChangeActivity = context
    private fun restartApp(context: ChangeActivity) {
        ChangeActivity.restartApp(context)
    }

    override fun invoke(result: Any) {
        ToastUtils.showLongToast("change to boy，app 2秒后退出，请重启打开app", 0, 3)
        ThreadUtil.postDelayed(2000L, Runnable {
            restartApp(ctx)
        })
    }

}
