package com.sylabex.ofo.business

import com.sylabex.config.ConfigValues
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.chat.RongCloudManager

class UnreadCountListener(val activity: MainActivity) : (Pair<String, Int>) -> Unit {

    override fun invoke(pair: Pair<String, Int>) {
        // Unread counts are reported only while connectionState is 3 (connected). The badge update at the end
        // always runs.
        if (RongCloudManager.connectionState == 3) {
            if (!activity.isForeground) {
                activity.lastTabIndex = pair.second
                if (!activity.isForeground) {
                    val defaultTabIndex = activity.tabDefault
                    // With convert_requests_into_chats on, both indexes must differ from -1.
                    // Otherwise only the cached index must.
                    if (if (ConfigValues.getBoolean("convert_requests_into_chats", false)) {
                                defaultTabIndex != -1 && activity.lastTabIndex != -1
                            } else {
                                activity.lastTabIndex != -1
                            }
                    ) {
                        // Report the red dot check only once
                        GAEvent("user_check").run {
                            putInt(defaultTabIndex, "home")
                            putInt(activity.lastTabIndex, "unread_msg_num")
                            putString("action", "red_dot_check")
                            track()
                        }
                        // Setting isForeground blocks further reports until something clears it.
                        activity.isForeground = true
                    }
                }
            }
        }
        activity.updateTabBadge(pair.second, pair.first)
    }
}
