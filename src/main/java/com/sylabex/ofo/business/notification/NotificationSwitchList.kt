/*
 * Response body that holds the notification switches under the list key.
 */
package com.sylabex.ofo.business.notification

import com.sylabex.core.platform.BaseBean

data class NotificationSwitchList(
    val list:List<NotificationSwitch>
):BaseBean
