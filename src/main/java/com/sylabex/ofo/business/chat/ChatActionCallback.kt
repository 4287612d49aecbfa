/*
 * Turns confirm, cancel and loading-change callbacks into actions on one object, picking the
 * action by the integer actionType. The same instance serves as a DialogCallback and a
 * LoadingListener, and target is cast to a different class in each branch. The numbering is
 * separate for each interface: in onConfirm 0 means a ChatListActivity, while in onLoadingChanged
 * 0 means a PartyBlockListActivity. The target and actionType given to the constructor must
 * therefore match the callback that will actually be called. onConfirm runs the real work,
 * onCancel only sends tracking events, and onLoadingChanged reloads the target's list.
 */
package com.sylabex.ofo.business.chat

import analytics.Analytics as EventHelper
import android.content.Context
import android.view.View
import android.widget.LinearLayout
import app.context.AppHelper
import app.callback.PageAuthCallback
import com.applovin.exoplayer2.e.i.A_2
import com.facebook.appevents.cloudbridge.d_2
import com.sylabex.compat.BaseActivity
import com.sylabex.ofo.R
import com.sylabex.ofo.business.analyse.GAEvent as AnalyticsEvent
import com.sylabex.ofo.business.components.DialogCallback
import com.sylabex.ofo.business.components.LoadingListener
import com.sylabex.ofo.business.home.request.RequestActivity
import com.sylabex.ofo.business.home.superlike.SuperLikeBottomSheetDialogFragment
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.profile.EditPerferFragment
import com.sylabex.ofo.util.PopupQueue
import com.sylabex.ofo.util.RequestPermissionDialog
import com.sylabex.party.PartyActionRunnable
import com.sylabex.party.PartyBlockListActivity
import com.sylabex.party.PartyHomeActivityFragment
import com.sylabex.party.PartyHomeListFragment
import com.sylabex.party.PartyHomeListSubFragment
import com.sylabex.party.PartyMultiActionRunnable
import com.sylabex.party.actions.PartyUserMoreActionDialog
import com.sylabex.party.charmcount.CharismaCounterListDialog
import com.sylabex.party.dialog.PartyRoomModeBottomDialog
import com.sylabex.party.dialog.PartyRoomModeBottomDialogV2
import com.sylabex.party.dialog.StartPartyDialog
import com.sylabex.party.dialog.group.JoinMemberGroupDialog
import com.sylabex.party.dialog.recall.RecallRequester
import com.sylabex.party.info.PartyProfileFragment
import com.sylabex.party.redpacket.PartySendRedPacketDialog
import com.sylabex.party.search.PartyHomeSearchActivity
import com.sylabex.party.view.TipPopup
import app.location.LocationHelper
import router.AppRouter
import app.thread.TimeUtils
import tracker.ActivityTracker

/**
 * target is typed Any, and each branch casts it with `as`, so a target that does not fit its
 * actionType throws ClassCastException only when the callback fires. Any actionType that has no
 * numbered branch, including negative ones, falls into the else branch.
 */
class ChatActionCallback(val target: Any, val actionType: Int) : DialogCallback, LoadingListener {

    override fun onConfirm() {
        when (actionType) {
            0 -> {
                // The statement-form cast also smart-casts target for the rest of the branch,
                // because target is a stable val. That is why the following lines can call
                // ChatListActivity members directly.
                target as ChatListActivity
                ChatListActivity.trackAuthorityCheck(target, "confirm")
                target.startActivity(AppRouter.createNewGroupAct(target.packageName, false))
            }
            1 -> {
                target as RequestActivity
                // The loading indicator is shown before declineAll starts, and the click event is
                // tracked only after the request has been issued.
                target.showLoading()
                target.viewModel.declineAll()
                val event = AnalyticsEvent("click")
                event.put("page_name", "confirm_page")
                event.put("page_element", "delete_all")
                EventHelper.putAndTrack(event, "type", "confirm", "campaign", "social")
            }
            2 -> {
                target as SuperLikeBottomSheetDialogFragment
                target.dismissAllowingStateLoss()
                // dismissAllowingStateLoss does not throw if the fragment's state has already been
                // saved, so quitting works even late in the lifecycle.
                SuperLikeBottomSheetDialogFragment.trackConfirmClick(target, "quit")
            }
            3 -> {
                target as EditPerferFragment
                EditPerferFragment.trackPreferClick(target, "set")
                // The permission dialog is anchored to whichever activity is on top, not to the
                // fragment's host. An impression event for the location guide is sent before the
                // dialog opens.
                val activity = ActivityTracker.topActivity()
                val event = EventHelper.newEvent("impr", "page_name", "home_prefer", "page_element", "open_lbs_guide")
                event.put("campaign", "lbs")
                event.track()
                RequestPermissionDialog.show2(activity, LocationHelper.locationPermissions, PageAuthCallback("home_prefer"))
            }
            4 -> {
                val event = AnalyticsEvent("click")
                // For action 4 the target is not a UI object but the page name String, and
                // settings are opened with the application context.
                event.put("page_name", target as String)
                event.put("page_element", "authority_check")
                EventHelper.putAndTrack(event, "type", "confirm", "campaign", "authority")
                PopupQueue.openPermissionSettings(AppHelper.getApplication())
            }
            5 -> {
                A_2.C("homepage", "block_confirm", "party")
                target as PartyUserMoreActionDialog
                // If userInfo is null, block is still called, with an empty virtual id and an
                // empty other_user_id.
                target.viewModel.block(target.userInfo?.virtual_uid ?: "", hashMapOf("other_user_id" to (target.userInfo?.real_uid
                        ?: ""), "source" to "virtual_homepage"))
            }
            6 -> {
                target as CharismaCounterListDialog
                // The room id and switch "0" go through paramsOf, and time_choice is added to the
                // same map afterwards as the integer 0.
                val params = EventHelper.paramsOf("party_id", target.partySession.room.id, "switch", "0")
                params["time_choice"] = 0
                target.charismaCounterViewModel.switchCounter(params)
            }
            7 -> {
                target as PartyRoomModeBottomDialog
                // viewModel is read through .value here, whereas PartyRoomModeBottomDialogV2 below
                // exposes it directly and takes the mode from its adapter's selection.
                target.viewModel.value.changeRoomMode(target.roomMode, target.partySession.room.id)
            }
            8 -> {
                target as PartyRoomModeBottomDialogV2
                target.viewModel.changeRoomMode(target.roomModeAdapter.selectedMode, target.partySession.room.id)
            }
            9 -> {
                // Actions 9, 10 and 13 all open the payment dialog and differ only in the host
                // fragment and the source string.
                AppHelper.showPaymentDialog((target as StartPartyDialog).requireContext(), "start_party")
            }
            10 -> {
                AppHelper.showPaymentDialog((target as JoinMemberGroupDialog).requireContext(), "join_member_group")
            }
            11 -> {
                EventHelper.putAndTrack(EventHelper.newEvent("click", "page_name", "party_room", "page_element", "recall_followers"),
                        "campaign", "party", "type", "confirm")
                // For action 11 the target must itself be a Context.
                RecallRequester.sendRecall(target as Context)
            }
            12 -> {
                target as PartyProfileFragment
                // The leave request is issued first, and loading is shown only if the fragment is
                // attached to a BaseActivity; otherwise the safe cast yields null and nothing is
                // shown.
                target.memberGroupModelDelegate.value.leaveMemberGroup(target.partySession.room.id)
                (target.activity as? BaseActivity)?.showLoading()
            }
            13 -> {
                AppHelper.showPaymentDialog((target as PartySendRedPacketDialog).requireContext(), "send_coins_rain")
            }
            else -> {
                // The in-memory history is cleared before the stored entry under historyPrefKey is
                // removed, and the views are then refreshed from the emptied list.
                target as PartyHomeSearchActivity
                target.searchHistory.clear()
                d_2.f()
                d_2.b!!.remove(target.historyPrefKey).apply()
                target.refreshHistoryViews()
            }
        }
    }

    /**
     * Only tracking happens on cancel, and actions 4 and 11 send the same event shape as on
     * confirm but with type "cancel". Any actionType not listed here does nothing.
     */
    override fun onCancel() {
        when (actionType) {
            0 -> ChatListActivity.trackAuthorityCheck(target as ChatListActivity, "cancel")
            1 -> EventHelper.putAndTrack(EventHelper.newEvent("click", "page_name", "confirm_page", "page_element", "delete_all"),
                    "type", "cancel", "campaign", "social")
            2 -> SuperLikeBottomSheetDialogFragment.trackConfirmClick(target as SuperLikeBottomSheetDialogFragment, "cancel")
            3 -> EditPerferFragment.trackPreferClick(target as EditPerferFragment, "cancel")
            4 -> {
                val event = AnalyticsEvent("click")
                event.put("page_name", target as String)
                event.put("page_element", "authority_check")
                EventHelper.putAndTrack(event, "type", "cancel", "campaign", "authority")
            }
            5 -> A_2.C("homepage", "block_cancel", "party")
            11 -> EventHelper.putAndTrack(EventHelper.newEvent("click", "page_name", "party_room", "page_element", "recall_followers"),
                    "campaign", "party", "type", "cancel")
            else -> Unit
        }
    }

    /**
     * loading is passed straight to each loader. Action 0 ignores it and always refetches the
     * block list.
     */
    override fun onLoadingChanged(loading: Boolean) {
        when (actionType) {
            0 -> {
                (target as PartyBlockListActivity).viewModel.getBlockList()
            }
            1 -> {
                target as PartyHomeActivityFragment
                target.viewModel.getHomeActivityList(loading)
            }
            2 -> {
                target as PartyHomeListFragment
                target.loadTab(target.tabName, loading)
                // The one-time tip needs three things: loading is false, the shown flag is unset,
                // and more than 86400 seconds have passed since the user's create_time. For
                // example, with create_time 1000 and now 90000 the difference of 89000 passes the
                // check.
                if (!loading && !d_2.l("sp_key_has_show_click_to_refresh_party_list", false)
                        && TimeUtils.nowSeconds() - LoginModel.currentUser.create_time > 86400L) {
                    val activity = ActivityTracker.topActivity()
                    // When the tab container is wrapped, the LinearLayout's first child is used as
                    // the anchor; otherwise the container itself is used.
                    val rootView = if (AppHelper.isTabContainerWrapped()) {
                        activity?.window?.decorView?.findViewById<LinearLayout>(R.id.party_main_tab_container)?.getChildAt(0)
                    } else {
                        activity?.window?.decorView?.findViewById<View>(R.id.party_main_tab_container)
                    }
                    if (rootView != null) {
                        // activity!! cannot fail here, because rootView is non-null only if the
                        // safe-call chain on activity succeeded.
                        val context = target.context ?: activity!!
                        val popupWindow = TipPopup(context)
                        // Both runnables get the same popup. The first is posted to run on the
                        // view's next message, and the second runs 3000 ms later.
                        rootView.post(PartyMultiActionRunnable(4, popupWindow, rootView))
                        rootView.postDelayed(PartyActionRunnable(popupWindow, 4), 3000L)
                        // The flag is saved only after the popup has been scheduled, so if no
                        // anchor view was found the tip is tried again on a later call.
                        d_2.L("sp_key_has_show_click_to_refresh_party_list", true)
                    }
                }
            }
            else -> {
                target as PartyHomeListSubFragment
                // 已经在加载中时忽略
                if (target.isLoading && loading) return
                // A call with loading false still reloads even while isLoading is true. Only a
                // repeated loading request is skipped.
                target.loadData(target.getCountryTypeId(), loading)
            }
        }
    }

}
