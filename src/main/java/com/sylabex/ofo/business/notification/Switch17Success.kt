/*
 * Success callback: calls the activity's hideLoading, then rebinds the switches from the returned
 * list with bindSwitches.
 */
package com.sylabex.ofo.business.notification

class Switch17Success(private val activity: NotificationSettingActivity) :
    (NotificationSwitchList) -> Unit {
    override fun invoke(res: NotificationSwitchList) {
        activity.hideLoading()
        activity.bindSwitches(res)
    }
}
