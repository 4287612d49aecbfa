/*
 * Handles clicks for several unrelated views, with the action picked by code c. Here e holds the
 * view or wrapper the click relates to, and d holds the data the click acts on. onClick casts e
 * and d to the types its branch expects, so the pair must match the code the listener was built
 * with. The tab branch reads and writes lastClickTime on the tab view, which carries double-click
 * state from one click to the next.
 */
package androidx.appcompat.widget

import analytics.Analytics
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.sylabex.ofo.business.analyse.AnalyseEvent
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.business.match.fragments.MatchProfileDialog
import com.sylabex.ofo.business.match.views.MatchAvatarView
import com.sylabex.ofo.navigtion.tab.NaviTab
import com.sylabex.ofo.navigtion.tab.NaviTabView
import com.sylabex.party.PartyModel
import com.sylabex.party.dialog.MemberProfileDialog
import com.sylabex.party.dialog.PartyDialogHelper
import com.sylabex.party.view.LevelIconView
import com.sylabex.party.view.PartyAvatarView
import app.eventbus.EventBus
import events.ChatTabDoubleClickEvent
import events.TabClickEvent
import androidx.appcompat.view.ActionMode
import androidx.appcompat.view.menu.ActionMenuItem
import router.AppRouter
import app.thread.TimeUtils

class c_2 : View.OnClickListener {
    /**
     * Selects the branch in onClick. The first constructor takes it as given and the second always
     * sets 1; any code other than 0 to 4 runs the last branch.
     */
    @JvmField val c: Int
    @JvmField val e: Any?
    @JvmField val d: Any?

    constructor(e: ViewGroup, c1: Int, d: Any?) {
        c = c1
        this.e = e
        this.d = d
    }

    constructor(wrapper: ToolbarWidgetWrapper) {
        c = 1
        e = wrapper
        // The home item is built once, so every click passes the same instance.
        d = ActionMenuItem(wrapper.mToolbar.context, 0, android.R.id.home, 0, 0, wrapper.mTitle)
    }

    override fun onClick(view: View) {
        when (c) {
            0 -> {
                (d as ActionMode).finish()
            }

            1 -> {
                val y0 = e as ToolbarWidgetWrapper

                val toolbarCallback: Window.Callback? = y0.mWindowCallback
                // The click is forwarded only when a callback is set and the menu is prepared.
                if (toolbarCallback != null && y0.mMenuPrepared) {
                    // The item goes out as a menu selection with feature id 0
                    // (Window.FEATURE_OPTIONS_PANEL), so the callback sees the home button as an
                    // options menu item.
                    toolbarCallback.onMenuItemSelected(0, d as ActionMenuItem)
                }
            }

            2 -> {
                // The click is tracked before the user id is checked, so it is counted even when
                // no dialog opens.
                val event = Analytics.create("click", "page_name", "instant_voice_call", "page_element", "avatar")
                event.putString("campaign", "match")
                event.track()

                val context = (e as MatchAvatarView).context
                val virtualUid = (d as UserInfo).virtual_uid
                val defaultIndex = MatchProfileDialog.defaultIndex
                if (!TextUtils.isEmpty(virtualUid)) {
                    val partyUserProfileDialog = MatchProfileDialog()
                    val bundle = Bundle()
                    bundle.putString("id", virtualUid)
                    bundle.putInt("clap", 0)
                    partyUserProfileDialog.arguments = bundle
                    AppRouter.showDialog(context, partyUserProfileDialog)
                }
            }

            3 -> {
                val naviTabView = e as NaviTabView
                // With no tab config or tab list, the click is dropped before any event is posted
                // or any tab is selected.
                val list = naviTabView.tabConfig?.tabs ?: return
                val target = d as NaviTab
                // indexOf is -1 when target is not in the list, and that value still reaches
                // onNaviTabClick below.
                val indexOf = list.indexOf(target)
                if (!TextUtils.equals(target.tabKey, "im")) {
                    EventBus.getDefault().post(TabClickEvent())
                }
                // Only the tab at index 2 tracks double clicks. For example, taps at 1000 ms and
                // 1400 ms while index 2 is selected are 400 ms apart and count; a third tap at
                // 1600 ms finds -1 and starts a new pair.
                if (indexOf == 2) {
                    // A second tap on this tab within 500 ms counts as a double click.
                    if (naviTabView.selectedIndex == 2 && naviTabView.lastClickTime > 0L && TimeUtils.now() - naviTabView.lastClickTime <= 500L) {
                        // Resetting to -1 keeps the next tap from pairing with this one, so three
                        // quick taps give one double click, not two.
                        naviTabView.lastClickTime = -1L
                        EventBus.getDefault().post(ChatTabDoubleClickEvent())
                        val event = AnalyseEvent("click")
                        event.putString("page_name", "chat_list")
                        Analytics.putAndTrack(
                            event,
                            "page_element",
                            "double_click",
                            "campaign",
                            "chat"
                        )
                    } else {
                        naviTabView.lastClickTime = TimeUtils.now()
                    }
                } else {
                    // Any other tab clears the time, so tapping index 2 after another tab always
                    // starts fresh.
                    naviTabView.lastClickTime = -1L
                }
                naviTabView.onNaviTabClick(indexOf)
            }

            4 -> {
                val context2 = (e as LevelIconView).context
                val virtualUid2 = (d as UserInfo).virtual_uid
                PartyDialogHelper.openCharismaLevelPage(context2, virtualUid2)
            }

            else -> {
                // Without a current party session, the click does nothing.
                if (PartyModel.getInstance().currentSession == null) return
                val context3 = (e as PartyAvatarView).context
                val virtualUid3 = (d as UserInfo).virtual_uid
                PartyDialogHelper.showMemberProfile(context3, virtualUid3, "on_mic", true)
            }
        }
    }
}
