/*
 * Holds three invite dialog settings as a BaseBean, all starting at zero.
 */
package com.sylabex.config

import com.sylabex.core.platform.BaseBean

class AutoTakeMicConfig : BaseBean {
    var showInviteDialogAfter = 0
    var showInviteDialogMaxTimes = 0
    var showInviteDialogInterval = 0
}
