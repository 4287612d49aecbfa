/*
 * Routes named messages from the party room to the room's own views and to a list of pluggable
 * items. dispatchMessage first checks a fixed set of room-level names and acts on them through the
 * BoardBarPresenter binding's function container or the activity-scoped PartyChatModel. Some of
 * those branches return at once, while the rest fall through to the items. Items are walked in
 * list order. An item is attached only when a message it declares first arrives: attachItem wires
 * it to this container, adds its view to rootView and then calls onAttached, before handleMessage
 * runs.
 */
package app.party.container

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.ui.binding.DailyBenEntryBinding
import app.ui.binding.PartyRoomBinding
import com.sylabex.party.PartyModel as PartyManager
import com.sylabex.party.entity.ActionTimerInfo
import com.sylabex.party.entity.ActivityNoticeInfoList
import com.sylabex.party.entity.StopWatchInfo
import com.sylabex.party.entity.TimerInfo
import com.sylabex.party.message.handler.CharismaCounterTimeInfo
import com.sylabex.party.view.PartyFuncContainerView
import com.sylabex.party.view.PartyRandomWheelEntryView
import com.sylabex.party.viewmodels.PartyChatModel

abstract class MessageContainer(rootView: ConstraintLayout, activity: FragmentActivity) {

    val rootView: ViewGroup = rootView
    val activity = activity

    /**
     * List order is dispatch order. It also decides which items ever get attached, because
     * dispatch stops at the first item whose handleMessage returns true.
     */
    var items: List<ContainerItem> = ArrayList()

    fun dispatchMessage(msg: Any?, msgName: String) {
        val messageContainer = this
        val activity = messageContainer.activity

        // Room-level messages are handled by the presenter first; those that don't return go on to the items
        if (listOf(
                "refresh_mic_layout", "refresh_charisma_counter", "switch_daily_benefit_tool",
                "refresh_activity_notice", "refresh_activity_notice_view", "remind_activity", "action_stop_watch",
                "refresh_stop_watch", "action_timer", "refresh_timer", "switch_random_wheel", "switch_auto_lock_mic",
                "unfold_bomb_game_board", "fold_bomb_game_board", "bomb_game_over", "bomb_game_close",
                "dismiss_bomb_game_entry"
            ).contains(msgName)
        ) {
            // For any room-level name this cast requires the container to be a BoardBarPresenter,
            // whatever other branch follows.
            val board: PartyRoomBinding = (messageContainer as BoardBarPresenter).binding
            when (msgName) {
                "action_timer" -> {
                    // With no current session or room this returns, so neither the timer nor any
                    // item sees the message.
                    val rId =
                        PartyManager.getInstance().currentSession?.room?.id ?: return
                    val info = msg as ActionTimerInfo
                    ViewModelProvider(activity).get(PartyChatModel::class.java)
                        .startTimer(info.action, info.duration, rId)
                    return
                }

                "refresh_timer" -> {
                    ViewModelProvider(activity).get(PartyChatModel::class.java)
                        .realTimeInfoLive.value = msg as TimerInfo
                    return
                }

                "action_stop_watch" -> {
                    // Unlike action_timer, a missing room here does not return: the message falls
                    // through to the items unhandled.
                    val rId = PartyManager.getInstance().currentSession?.room?.id
                    if (rId != null) {
                        ViewModelProvider(activity).get(PartyChatModel::class.java)
                            .stopWatch(msg as Int, rId)
                        return
                    }
                }

                "refresh_stop_watch" -> {
                    ViewModelProvider(activity).get(PartyChatModel::class.java)
                        .activityLive.value = msg as StopWatchInfo
                    return
                }

                "refresh_charisma_counter" -> {
                    // The soft cast means a payload of another type is ignored while the
                    // calculator is shown. When show_calculator is false the counter entry is
                    // removed from the frame and from funcStack whatever the payload, and the
                    // message then continues to the items.
                    val info = msg as? CharismaCounterTimeInfo
                    val room = PartyManager.getInstance().currentSession?.room
                    if (room != null) {
                        if (room.ext_info.show_calculator) {
                            if (info != null)
                                board.funcContainer.updateCharismaCounter(info)
                        } else {
                            val view = board.funcContainer
                            (view.binding.frame as androidx.appcompat.widget.LinearLayoutCompat).removeView(view.partyCharismaCounterEntryView)
                            view.funcStack.remove(PartyFuncContainerView.FuncKind.CharismaCounter)
                            view.refreshFuncVisibility()
                        }
                    }
                }

                "unfold_bomb_game_board" ->
                    board.funcContainer.updateBombNumber(false)
                "fold_bomb_game_board" ->
                    board.funcContainer.updateBombNumber(true)
                "bomb_game_over" -> {}
                "bomb_game_close" -> {}
                "dismiss_bomb_game_entry" ->
                    board.funcContainer.updateBombNumber(false)

                "switch_daily_benefit_tool" -> {
                    // Both this branch and switch_random_wheel skip the items only if the cast
                    // fails. Otherwise they always fall through to item dispatch after refreshing
                    // visibility.
                    val view = board.funcContainer
                    val show = msg as Boolean
                    // The entry view is a lateinit property that is only created on first use
                    val benefitViewCreated = try {
                        view.dailyBenefitEntryView
                        true
                    } catch (e: UninitializedPropertyAccessException) {
                        false
                    }
                    if (!benefitViewCreated) {
                        view.dailyBenefitEntryView = DailyBenEntryBinding.bind(
                            LayoutInflater.from(view.context).inflate(2131559713, null, false)
                        ).root as com.sylabex.party.dailybenefits.PartyDailyBenEntryView
                        // The FuncKind tag marks the entry for the function container, matching
                        // the key removed from funcStack when it is hidden.
                        view.dailyBenefitEntryView.tag = PartyFuncContainerView.FuncKind.DailyBenefit
                    }
                    // Showing goes through addEntryView. Hiding has to undo two things, the child
                    // view in the frame and the funcStack entry, before refreshFuncVisibility
                    // recomputes what is visible.
                    if (show) {
                        view.addEntryView(view.dailyBenefitEntryView)
                    } else {
                        (view.binding.frame as androidx.appcompat.widget.LinearLayoutCompat).removeView(view.dailyBenefitEntryView)
                        view.funcStack.remove(PartyFuncContainerView.FuncKind.DailyBenefit)
                    }
                    view.refreshFuncVisibility()
                }

                "switch_random_wheel" -> {
                    val view = board.funcContainer
                    val show = msg as Boolean
                    // The entry view is a lateinit property that is only created on first use
                    val wheelViewCreated = try {
                        view.randomWheelEntryView
                        true
                    } catch (e: UninitializedPropertyAccessException) {
                        false
                    }
                    if (!wheelViewCreated) {
                        // A null inflate result is turned into an explicit NullPointerException
                        // rather than a failed cast further down.
                        val inflated = LayoutInflater.from(view.context).inflate(2131559761, null, false)
                            ?: throw NullPointerException("rootView")
                        val wheelView = inflated as PartyRandomWheelEntryView
                        view.randomWheelEntryView = wheelView
                        wheelView.tag = PartyFuncContainerView.FuncKind.RandomWheel
                    }
                    if (show) {
                        view.addEntryView(view.randomWheelEntryView)
                    } else {
                        (view.binding.frame as androidx.appcompat.widget.LinearLayoutCompat).removeView(view.randomWheelEntryView)
                        view.funcStack.remove(PartyFuncContainerView.FuncKind.RandomWheel)
                    }
                    view.refreshFuncVisibility()
                }

                "switch_auto_lock_mic" -> {
                    // Without a room the auto-lock switch is dropped and the items are skipped as
                    // well.
                    val room = PartyManager.getInstance().currentSession?.room ?: return
                    ViewModelProvider(activity).get(PartyChatModel::class.java)
                        .switchAutoLockMic((room.id), (msg as Boolean))
                    return
                }

                "refresh_mic_layout" ->
                    board.avatarLayout.refresh(false)

                "refresh_activity_notice_view" -> {
                    // This branch returns, so items never receive refresh_activity_notice_view,
                    // whereas refresh_activity_notice and remind_activity do nothing here and
                    // reach the items.
                    board.funcContainer.updateActivityNotice(
                        (msg as ActivityNoticeInfoList).activities
                    )
                    return
                }

                "remind_activity" -> {}
                "refresh_activity_notice" -> {}
            }
        }
        // Example: with items A, B and C all listing "x", where A returns false and B returns
        // true, A and B are attached and handle "x" but C is neither attached nor called.
        for (item in messageContainer.items) {
            if (item.getMessageNames().contains(msgName)) {
                // Attachment is lazy, so an item's view first appears when the first message it
                // declares arrives.
                if (!item.attached) {
                    messageContainer.attachItem(item)
                }
                if (item.handleMessage(msg, msgName))
                    break
            }
        }
    }

    /**
     * Can be called directly or from dispatchMessage. The attached flag makes a second call a
     * no-op, so an item's view is added once.
     */
    fun attachItem(item: ContainerItem) {
        if (!item.attached) {
            // The flag is set, and the lateinit container and parentView are assigned, before
            // createView runs. This lets createView read them without an uninitialized-property
            // exception.
            item.attached = true
            item.container = this
            item.parentView = rootView
            // An index of -1, the default, appends the view as the last child. Any other value
            // inserts it at that child position of rootView.
            if (item.getViewIndex() != -1) {
                rootView.addView(item.createView(), item.getViewIndex())
            } else {
                rootView.addView(item.createView())
            }
            // onAttached runs only after the view is in the hierarchy, so it can rely on the view
            // having a parent.
            item.onAttached()
        }
    }

    /** The screen's content view, where the boards look up the room's other views. */
    val contentView: ViewGroup get() = activity.findViewById(android.R.id.content)

    /** The activity-scoped view model of [type], shared by the boards and the room screen. */
    fun <T : androidx.lifecycle.ViewModel> getViewModel(type: Class<T>): T = ViewModelProvider(activity).get(type)
}
