package settings

/** Whether the user left the notification switch [type] on (see AppHelper.isNotificationSwitchOn). */
object NotificationSwitch {
    @JvmStatic
    fun isEnabled(type: Int): Boolean = app.helper.AppHelper.isNotificationSwitchOn(type)
}
