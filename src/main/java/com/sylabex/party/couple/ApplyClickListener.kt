/*
 * Routes callbacks from several libraries (tab mediators, permission prompts, search boxes, Sentry
 * scope hooks, an RTM login and others) through one class that holds a `target` and a `kind`. Each
 * callback casts `target` to the type its branch expects and forwards the call, so the pair given
 * at construction must match the callback the instance is registered for, or the cast throws
 * `ClassCastException` when the callback fires. Methods with a `when (kind)` choose their branch
 * by `kind`, and any value not listed falls to the `else` branch. The other methods ignore `kind`.
 * Several branches use reflection to reach members that Sentry does not make public.
 */
package com.sylabex.party.couple

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.litatom.libguard.LibGuard
import com.sylabex.config.AppConfigManager
import com.sylabex.ofo.business.chat.family.ChannelActionCallback
import com.sylabex.ofo.util.LogUtils
import com.sylabex.ofo.util.PermissionCancelListener
import com.sylabex.party.VoiceEngineHolder
import com.sylabex.party.VoiceLoginCallback
import com.sylabex.party.dialog.member.MemberTabsDialog
import com.sylabex.party.entity.PartyRoom
import com.sylabex.party.findmyone.RecommendAdapter
import com.sylabex.party.findmyone.RecommendInfo
import com.sylabex.party.gift.PartyGiftDialog
import com.sylabex.party.info.PartyInfoBottomSheetDialog
import com.sylabex.party.music.LocalMusicFragment
import com.sylabex.party.roomcard.PartyRoomCardHelper
import com.sylabex.party.search.PartyHomeSearchActivity
import com.sylabex.party.util.ItemVisibilityListener
import io.agora.rtm.ErrorInfo
import io.agora.rtm.JoinChannelOptions
import io.flutter.embedding.android.KeyChannelResponder
import io.flutter.embedding.android.KeyboardManager
import io.flutter.embedding.engine.systemchannels.KeyEventChannel
import io.flutter.util.ViewUtils
import io.rong.imkit.model.ContactModel
import io.rong.imkit.usermanage.component.SearchComponent
import io.rong.imkit.usermanage.friend.friendlist.FriendListFragment
import io.rong.imkit.usermanage.friend.search.FriendSearchViewModel
import io.rong.imkit.usermanage.friend.select.FriendSelectViewModel
import io.rong.imkit.usermanage.group.add.AddGroupMembersViewModel
import io.rong.imkit.usermanage.group.follows.GroupFollowsFragment
import io.rong.imkit.usermanage.group.memberlist.GroupMemberListViewModel
import io.rong.imkit.usermanage.group.memberselect.GroupMemberSelectionViewModel
import io.rong.imkit.usermanage.group.transfer.GroupTransferFragment
import io.rong.imkit.usermanage.group.transfer.GroupTransferViewModel
import io.rong.imkit.usermanage.interfaces.OnActionClickListener
import io.rong.imlib.thread.IAction
import io.rong.imlib.url.StaticConfigManager
import io.sentry.IScope
import io.sentry.ILogger
import io.sentry.ScopeCallback
import io.sentry.SentryLevel
import io.sentry.android.core.internal.gestures.SentryGestureListener
import io.sentry.hints.Flushable
import io.sentry.util.HintUtils
import java.util.concurrent.atomic.AtomicLong
import app.host.MusicTabsDialog
import app.listeners.SwitchRunnable
import tasks.TaskExecutor
import app.util.ToastAndJsonUtils
import analytics.Analytics
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

/**
 * Both fields are fixed for the life of the instance. For example, `kind` 2 passed to
 * `onConfigureTab` is not listed there, so it falls to the `PartyHomeSearchActivity` branch.
 */
class ApplyClickListener(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : SearchComponent.OnSearchQueryListener,
    OnActionClickListener<Any?>,
    ItemVisibilityListener,
    PermissionCancelListener,
    KeyEventChannel.EventResponseHandler,
    ViewUtils.ViewVisitor,
    TabLayoutMediator.TabConfigurationStrategy,
    IAction,
    ScopeCallback,
    VoiceLoginCallback,
    HintUtils.SentryConsumer<Any> {

    override fun accept(hint: Any) {
        // The envelope sender's (io.sentry.EnvelopeSender) logger is a private field.
        val sender = target
        // A hint that is not `Flushable` throws here before any waiting is done.
        val hint = hint as Flushable
        // The warning is written only when the flush wait times out. A completed wait logs
        // nothing.
        if (!hint.waitFlush()) {
            // `getDeclaredField` only searches the runtime class itself, so `target` must be an
            // instance of exactly the class that declares `logger`. An instance of a subclass
            // would throw `NoSuchFieldException`.
            val loggerField = sender.javaClass.getDeclaredField("logger").apply { isAccessible = true }
            (loggerField.get(sender) as ILogger).log(
                SentryLevel.WARNING,
                "Timed out waiting for envelope submission."
            )
        }
    }

    override fun action() {
        StaticConfigManager.a(target as StaticConfigManager)
    }

    /**
     * Called once per tab position, and `kind` picks which host supplies the label.
     */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        when (kind) {
            1 -> {
                val dialog = target as MemberTabsDialog
                tab.setText(dialog.getTabTitle(position))
            }
            3 -> {
                val dialog = target as PartyGiftDialog
                // The `!!` throws if the gift dialog's pager adapter is not set yet, so the
                // adapter has to exist before the mediator asks for tab labels.
                val sort = dialog.pagerAdapter!!.getSort(position)
                // A null sort, or one with a null or empty `gift_type`, gets a blank label rather
                // than its `tabName`.
                tab.setText(if (sort != null && !TextUtils.isEmpty(sort.gift_type)) sort.tabName else "")
            }
            4 -> {
                val fragment = target as PartyInfoBottomSheetDialog
                // Only position 0 gets the first string. Every later position gets the second.
                val string = if (position == 0) {
                    fragment.getString(2131887598)
                } else {
                    fragment.getString(2131886129)
                }
                tab.setText(string)
            }
            7 -> {
                val fragment = target as MusicTabsDialog
                val view = LayoutInflater.from(fragment.context).inflate(2131559302, null)
                val titleView = view.findViewById<TextView>(2131366138)
                // Without cloud music the first tab is dropped
                val string = if (!AppConfigManager.getConfig().disable_cloud_music) {
                    when (position) {
                        0 -> fragment.getString(2131887574)
                        1 -> fragment.getString(2131887586)
                        else -> fragment.getString(2131887580)
                    }
                } else if (position == 0) {
                    fragment.getString(2131887586)
                } else {
                    fragment.getString(2131887580)
                }
                titleView.setText(string)
                tab.setCustomView(view)
            }
            else -> {
                val context = target as PartyHomeSearchActivity
                tab.setText(if (position == 0) context.getString(2131888657) else context.getString(2131889003))
            }
        }
    }

    /**
     * Success creates and joins the room's RTM channel. Failure only writes a log line.
     */
    override fun onResult(success: Boolean, info: ErrorInfo?) {
        val roomCard = target as PartyRoom
        if (success) {
            val cardHelper = PartyRoomCardHelper
            val sdkInst = VoiceEngineHolder.getInstance()
            val rtmClient = sdkInst.rtmClient
            val roomId = roomCard.id
            val lock = cardHelper.SyncLock
            // The new channel replaces whatever channel the helper's shared `rtmChannel` field
            // held before.
            cardHelper.rtmChannel = rtmClient.createChannel(roomId, lock)
            val joinChannelOptions = JoinChannelOptions().apply {
                token = LibGuard.b().a(roomCard.token)
            }
            val rtmChannel = cardHelper.rtmChannel
            // If `createChannel` left the field null, no join happens and nothing is logged. The
            // join outcome goes to `ChannelActionCallback(2)`.
            if (rtmChannel != null) {
                val partyRoomCardHelper2Target =
                    ChannelActionCallback(2)
                rtmChannel.join(joinChannelOptions, partyRoomCardHelper2Target)
                return
            }
            return
        }
        val errorInfo = info
        // A null `info` is rendered as the text "null" by `plus`, so the message is never empty.
        val objArr = arrayOf("joinChatChannel ensureLogin error ".plus(errorInfo))
        val format = StringBuilder()
        val objArr2 = objArr
        val str = objArr2[0]
        if (!TextUtils.isEmpty(str)) {
            format.append(str)
        }
        val append = format.toString()
        // Both emptiness checks always pass, because the tag is a non-empty constant and the
        // message starts with a fixed prefix, so every failure is logged.
        if (!TextUtils.isEmpty("PartyRoomCardHelper") && !TextUtils.isEmpty(append)) {
            LogUtils.writeLog(3, 2, "PartyRoomCardHelper", append)
        }
    }

    override fun run(scope: IScope) {
        when (kind) {
            24 -> {
                // A copy of the current scope.
                val ref = target as AtomicReference<Any?>
                // Each call overwrites the reference, so it holds a copy of the last scope passed
                // in.
                ref.set(scope.clone())
            }
            26 -> {
                // The lifecycle watcher (package-private in the library) keeps the last session
                // update time in a private AtomicLong.
                val watcher = target
                // As in `accept`, `getDeclaredField` needs the runtime class itself to declare the
                // field.
                val field = watcher.javaClass.getDeclaredField("lastUpdatedSession").apply { isAccessible = true }
                val lastUpdatedSession = field.get(watcher) as AtomicLong
                // Zero means no time is recorded yet. Only the first session start is kept, and
                // later scopes never overwrite a nonzero value.
                if (lastUpdatedSession.get() == 0L) {
                    val session = scope.session
                    if (session != null && session.started != null) {
                        // `time` is epoch milliseconds. For example, a session started 5000 ms
                        // after the epoch stores 5000.
                        lastUpdatedSession.set(session.started!!.time)
                    }
                }
            }
            27 -> {
                val sessionStarted = target as AtomicBoolean
                val session = scope.session
                // The flag is only ever set here, never cleared. It needs a session with a start
                // time.
                if (session != null && session.started != null) {
                    sessionStarted.set(true)
                }
            }
            28 -> {
                // The gesture listener's own scope clean-up (its ui transaction leaves the scope).
                val listener = target as SentryGestureListener
                // Unlike the field lookups, this looks on `SentryGestureListener` itself, so a
                // subclass instance still finds the private method.
                SentryGestureListener::class.java.getDeclaredMethod("clearScope", IScope::class.java)
                    .apply { isAccessible = true }
                    .invoke(listener, scope)
            }
            else -> {
                // The replay capture strategy (internal to the replay library): the scope takes
                // its current replay id.
                val strategy = target
                // `getMethod` only finds public methods, including inherited ones. A return value
                // that is not a `SentryId` fails the cast.
                scope.replayId = strategy.javaClass.getMethod("getCurrentReplayId").invoke(strategy) as io.sentry.protocol.SentryId
            }
        }
    }

    /**
     * A `result` of 0 is treated as granted. For the certificate dialog, any other value does
     * nothing.
     */
    override fun onResult(result: Int) {
        when (kind) {
            0 -> {
                val dialog = target as LoverCertificateDialog
                if (result == 0) {
                    dialog.getBitmap { }
                }
            }
            else -> {
                val fragment = target as LocalMusicFragment
                if (result == 0) {
                    // The flag is set before the load task is queued on `TaskExecutor` with the
                    // `DO_LOAD_DATA` action.
                    fragment.permissionRequested = true
                    TaskExecutor.execute(app.dispatch.ActionRunnable(fragment, app.dispatch.ActionRunnable.DO_LOAD_DATA))
                } else {
                    ToastAndJsonUtils.showToast(fragment.context, "Gain permission error")
                    // On refusal the list is replaced with an empty one, so no stale entries stay
                    // shown.
                    fragment.binding.listView.setData(ArrayList<Any>(), false, false)
                }
            }
        }
    }

    override fun onActionClick(model: Any?) {
        // `kind` 12 and 16 choose their fragments, and every other value goes to
        // `GroupTransferFragment`. A null `model` throws at the non-null cast.
        when (kind) {
            12 -> FriendListFragment.o(target as FriendListFragment, model as ContactModel)
            16 -> GroupFollowsFragment.t(target as GroupFollowsFragment, model as ContactModel)
            else -> GroupTransferFragment.t(target as GroupTransferFragment, model as ContactModel)
        }
    }

    override fun onFrameworkResponse(isEventHandled: Boolean) {
        // `kind` is ignored, and the handled flag is passed straight through.
        KeyChannelResponder.a(
            target as KeyboardManager.Responder.OnKeyEventHandledCallback,
            isEventHandled
        )
    }

    override fun onItemViewVisible(visible: Boolean, index: Int) {
        val visibilityAdapter = target as RecommendAdapter
        // An absent item at `index` leaves the method without tracking anything.
        val item = visibilityAdapter.j.get(index) as RecommendInfo?
        if (item != null && visible && !item.hasImpressionTrack) {
            item.hasImpressionTrack = true
            val trackEvent = Analytics.newEvent("find_my_one", "in_party", "party")
            val partyId = item.now_party_id
            // A missing party id is sent as an empty string.
            trackEvent.setPartyId(partyId ?: "")
            trackEvent.putString("other_user_id", item.real_info.user_id)
            trackEvent.track()
        }
    }

    override fun onSearch(keyword: String?) {
        // All branches pass `keyword` through unchanged, including null. Only the `else` branch
        // queries group members instead of contacts.
        when (kind) {
            13 -> (target as FriendSearchViewModel).queryContacts(keyword)
            14 -> (target as FriendSelectViewModel).queryContacts(keyword)
            15 -> (target as AddGroupMembersViewModel).queryContacts(keyword)
            17 -> (target as GroupMemberListViewModel).queryContacts(keyword)
            18 -> (target as GroupMemberSelectionViewModel).queryContacts(keyword)
            else -> (target as GroupTransferViewModel).queryGroupMembers(keyword)
        }
    }

    /**
     * `kind` is ignored, and `target` must be an array of view classes.
     */
    override fun run(view: View): Boolean {
        return ViewUtils.b(
            target as Array<Class<out View>>,
            view
        )
    }
}
