/*
 * Routes taps on quick-entry views by a fixed index. Most branches open the browser route through
 * Router2, using either a URL from AppConfigManager's config or a fixed VIP page. Every branch
 * follows the same order: check view.isClickable, clear it, act, then hand the view and a
 * branch-specific number to a delayed call, usually after 500 ms. Further taps are ignored until
 * something makes the view clickable again. Branches differ in which runnable class or helper
 * receives the view.
 */
package com.sylabex.party

import android.view.View
import androidx.work.n_2
import com.didi.drouter.router.h_2
import com.google.android.gms.measurement.internal.a
import com.sylabex.config.AppConfigManager
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.chat.message.ClickableResetTask
import com.sylabex.ofo.util.EnvironmentUtils
import com.sylabex.party.likebox.ClickableRunnable
import router.Router2

class MineQuickEntryClickListener(val view: View, val index: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (index) {
            0 -> {
                if (view.isClickable) {
                    view.isClickable = false
                    // The formal environment gets the plain VIP page. Other environments add
                    // coin-opening, onelink and source query parameters.
                    val url = if (EnvironmentUtils.isFormalEnv()) {
                        "https://web.app.example/vip/?immersion=1"
                    } else {
                        "https://web.app.example/vip/?open_type=coins&isOnelink=1&immersion=1&source=mine_quick_entry"
                    }

                    (Router2.build("/browser").u("url", url) as h_2).A(null)
                    view.postDelayed(EnableClickRunnableV2(view, 7), 500)
                }
            }
            1 -> {
                if (view.isClickable) {
                    view.isClickable = false
                    // Only URLs starting with "http" are opened. For any other value, including an
                    // empty one, nothing opens, but a.D is still called with the view.
                    var url = AppConfigManager.getAppConfig().invite_url
                    if (url.startsWith("http")) {
                        // Appends with & when a query string already exists, otherwise starts one
                        // with ?. For example, .../invite becomes .../invite?source=mine_tab, and
                        // .../invite?x=1 becomes .../invite?x=1&source=mine_tab.
                        if (url.contains("?")) {
                            url += "&source=mine_tab"
                        } else {
                            url += "?source=mine_tab"
                        }

                        (Router2.build("/browser").u("url", url) as h_2).A(null)
                    }

                    a.D(view, 9, 500L)
                }
            }
            2 -> {
                if (view.isClickable) {
                    view.isClickable = false
                    // Opens the party room route with the room's id only when a current room
                    // exists. With none, nothing opens, but the view is still disabled and passed
                    // to a.D.
                    PartyChatActivity.currentRoom?.apply {
                        (Router2.build("/party/room").u("id", id) as h_2).A(null)
                    }
                    a.D(view, 14, 500L)
                }
            }
            3 -> {
                if (view.isClickable) {
                    view.isClickable = false
                    (Router2.build("/browser")
                        .u("url", AppConfigManager.getAppConfig().cp_rules_url) as h_2).A(null)
                    // Index 3 re-enables through EnableClickRunnable, while index 0 uses
                    // EnableClickRunnableV2.
                    view.postDelayed(EnableClickRunnable(view, 1), 500)
                }
            }
            4 -> {
                if (view.isClickable) {
                    view.isClickable = false
                    // Makes the same URL choice as index 0, but passes the view to
                    // EnableClickRunnable instead of EnableClickRunnableV2.
                    val url = if (EnvironmentUtils.isFormalEnv()) {
                        "https://web.app.example/vip/?immersion=1"
                    } else {
                        "https://web.app.example/vip/?open_type=coins&isOnelink=1&immersion=1&source=mine_quick_entry"
                    }

                    (Router2.build("/browser").u("url", url) as h_2).A(null)
                    view.postDelayed(EnableClickRunnable(view, 4), 500)
                }
            }
            5 -> {
                if (view.isClickable) {
                    view.isClickable = false
                    // Sends a GAEvent named partner_qa_url before opening the partner Q&A page.
                    val event: GAEvent = n_2.m()
                    event.setEventName("partner_qa_url")
                    event.send()
                    (Router2.build("/browser")
                        .u("url", AppConfigManager.getAppConfig().partner_qa_url) as h_2)
                        .A(null)
                    view.postDelayed(EnableClickRunnable(view, 7), 500)
                }
            }
            6 -> {
                if (view.isClickable) {
                    view.isClickable = false
                    // Indices 6 and 7 open nothing. They only disable the view and post a
                    // ClickableResetTask.
                    view.postDelayed(ClickableResetTask(view, 9), 500)
                }
            }
            7 -> {
                if (view.isClickable) {
                    view.isClickable = false
                    view.postDelayed(ClickableResetTask(view, 12), 500)
                }
            }
            // Opens the same cp_rules_url page as index 3, but resets through ClickableResetTask.
            8 -> {
                if (view.isClickable) {
                    view.isClickable = false
                    (Router2.build("/browser")
                        .u("url", AppConfigManager.getAppConfig().cp_rules_url) as h_2).A(null)
                    view.postDelayed(ClickableResetTask(view, 27), 500)
                }
            }
            9 -> {
                if (view.isClickable) {
                    view.isClickable = false
                    (Router2.build("/browser")
                        .u("url", AppConfigManager.getAppConfig().luckybag_qa_url) as h_2)
                        .A(null)
                    view.postDelayed(ClickableRunnable(view, 20), 500)
                }
            }
            else -> {
                if (view.isClickable) {
                    view.isClickable = false
                    (Router2.build("/browser")
                        .u("url", AppConfigManager.getAppConfig().luckybag_record_url) as h_2)
                        .A(null)
                    view.postDelayed(ClickableRunnable(view, 21), 500)
                }
            }
        }
    }
}
