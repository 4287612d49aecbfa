/*
 * Bundles several unrelated UI and background jobs into one Runnable selected by caseId, with four
 * untyped slots that each case casts to the types it needs. The jobs are: trimming overflowing
 * tags in a flow layout down to a "+N" label, saving a WorkManager worker's progress, switching
 * WorkManager's constraint proxy receivers on or off, closing and opening cascading submenus,
 * computing a fragment transition's on-screen bounds, and loading a native library through
 * ReLinker. Each slot must hold the type its case casts to, or run throws ClassCastException. The
 * secondary constructor fills the slots for the tag case.
 */
package app.tasks

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.view.menu.CascadingMenuAccess
import androidx.appcompat.view.menu.MenuBuilder
import androidx.fragment.app.FragmentTransitionAccess
import androidx.fragment.app.FragmentTransitionImpl
import androidx.work.Data
import androidx.work.Logger
import androidx.work.WorkInfo
import androidx.work.impl.background.systemalarm.ConstraintProxyAccess
import androidx.work.impl.model.WorkProgress
import androidx.work.impl.utils.PackageManagerHelper
import androidx.work.impl.utils.WorkProgressAccess
import androidx.work.impl.utils.WorkProgressUpdater
import androidx.work.impl.utils.futures.SettableFuture
import com.nex3z.flowlayout.FlowLayout
import com.sylabex.ofo.business.user.entity.TagItem
import java.util.UUID
import app.thread.SchedulerHolder
import app.helper.AppHelper
import app.ui.binding.PartyViewBinding
import app.view.AppRouterSafety
import conversation.ConversationAdapter
import kotlin.jvm.internal.s_2
import org.extra.relinker.MissingLibraryException
import org.extra.relinker.ReLinkerInstance

/**
 * The slots carry no fixed meaning and each branch of run casts them itself; caseId values 0 to 4
 * pick a named case, and every other value runs the native library load.
 */
class MultiTaskRunnable(val quaternary: Any?, val primary: Any?, val secondary: Any?, val tertiary: Any?, val caseId: Int) : Runnable {
    companion object {
        /**
         * Used only by the secondary constructor; run matches the same value as the literal 4.
         */
        private const val CaseFdResolve = 4
    }

    /**
     * Places the adapter in quaternary, the shared scheduler in primary, the flow layout in
     * secondary and the tag list in tertiary; the tag branch never reads primary.
     */
    constructor(
        binding: FlowLayout,
        fetchAllBinderData: ArrayList<*>?,
        binderData: ConversationAdapter
    ) : this(binderData, SchedulerHolder.scheduler, binding, fetchAllBinderData, CaseFdResolve) {
    }
    override fun run() {
        when (caseId) {
            4 -> {
                // When the tags overflow the layout, keep the ones that fit minus one and add a "+N" label
                val group = this.secondary as FlowLayout

                // Counts children for which getLocalVisibleRect returns true, meaning at least
                // part of the child shows inside the layout's clipped area.
                if (group.childCount >= 1) {
                    val childCount = group.childCount
                    var visibleCount = 0
                    for (i in 0 until childCount) {
                        val child: View = AppRouterSafety.get(group, i)
                        val visibleRect = Rect()
                        if (child.getLocalVisibleRect(visibleRect)) {
                            visibleCount++
                        }
                    }
                    var viewVisible = true
                    // No trimming happens when every child is visible, since nothing overflows, or
                    // when none is.
                    if (visibleCount >= group.childCount || visibleCount <= 0) {
                        viewVisible = false
                    }
                    if (viewVisible) {
                        // This is computed before any clamping. Example: with 10 children and 6
                        // visible, moreCount is 10 - 6 + 1 = 5, the first 5 tags are re-added, and
                        // a "+5" label takes the sixth slot.
                        val moreCount = group.childCount - visibleCount + 1
                        val tags = this.tertiary as List<TagItem>
                        if (tags.isNotEmpty()) {
                            // Clamps to the tag list so subList below cannot run past its end when
                            // the layout holds more children than there are tags.
                            if (tags.size < visibleCount) {
                                visibleCount = tags.size
                            }
                            var index = 0
                            val len = visibleCount - 1
                            // With fewer than two visible children no tag fits beside the label,
                            // so the layout is left as it is.
                            if (len >= 1) {
                                // Views are cleared before the rebuild; if building a tag view
                                // throws, run returns and leaves only the tags added so far, with
                                // no label.
                                group.removeAllViews()
                                try {
                                    for (tagItem in tags.subList(index, len)) {
                                        val tagView: LinearLayout = AppHelper.createTagView(
                                            (quaternary as ConversationAdapter).m(),
                                            tagItem,
                                            12.0f,
                                            null
                                        )
                                        group.addView(tagView)
                                    }
                                } catch (e: Exception) {
                                    return
                                }
                                val binder = quaternary as ConversationAdapter
                                // The label is inflated from its own layout and given text size
                                // 12, the same value passed for the tag views above.
                                val appBinding = PartyViewBinding.inflate(LayoutInflater.from(binder.m()))
                                val textView = appBinding.labelView as TextView
                                textView.textSize = 12.0f
                                textView.text = "+" + moreCount
                                val layoutParams =
                                    textView.layoutParams as ViewGroup.MarginLayoutParams
                                val dp = 9
                                layoutParams.leftMargin = s_2.h(dp.toFloat())
                                // index is reused as the vertical margin value 5, while 9 goes to
                                // the horizontal margins, both passed through s_2.h.
                                index = 5
                                layoutParams.rightMargin = s_2.h(dp.toFloat())
                                layoutParams.topMargin = s_2.h(index.toFloat())
                                layoutParams.bottomMargin = s_2.h(index.toFloat())
                                (appBinding.listView as ImageView).visibility = 8
                                appBinding.asLinearLayout().setBackground(
                                    binder.m().getDrawable(2131233131)
                                )
                                textView.setTextColor(Color.parseColor("#838995"))
                                group.addView(appBinding.asLinearLayout())
                            }
                        }
                    }
                }
                return
            }
            3 -> {
                // Stores a worker's progress. primary is the work id, secondary the progress Data,
                // tertiary the future to complete, and quaternary the updater whose database is
                // used.
                val tU: UUID = primary as UUID
                val tempValue: String = tU.toString()
                Logger.get()
                    .info(WorkProgressAccess.TAG, "Updating progress for $tU (" + (secondary as Data) + ")")
                val updater = quaternary as WorkProgressUpdater
                val database = WorkProgressAccess.database(updater)
                // The lookup and insert run in one transaction, which commits only if
                // setTransactionSuccessful is reached; endTransaction runs on every exit path.
                database.beginTransaction()
                try {
                    val workSpec = WorkProgressAccess.database(updater).workSpecDao().getWorkSpec(tempValue)
                    // A missing WorkSpec throws into the catch below, so the future fails with
                    // this message instead of run throwing.
                    workSpec ?: throw IllegalStateException("Calls to setProgressAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.")
                    // Progress is written only for RUNNING work; in any other state the call is
                    // ignored with a warning, but the future still completes with null.
                    if (workSpec.state == WorkInfo.State.RUNNING) {
                        val tWorkProgress = WorkProgress(tempValue, secondary as Data)
                        WorkProgressAccess.database(updater).workProgressDao()
                            .insert(tWorkProgress)
                    } else {
                        Logger.get().warning(
                            WorkProgressAccess.TAG,
                            "Ignoring setProgressAsync(...). WorkSpec ($tempValue) is not in a RUNNING state."
                        )
                    }
                    (tertiary as SettableFuture<Void?>).set(null)
                    WorkProgressAccess.database(updater).setTransactionSuccessful()
                } catch (e: Throwable) {
                    // Errors are logged and handed to the future rather than rethrown; only if
                    // that reporting itself throws does the transaction end here before the
                    // rethrow.
                    try {
                        Logger.get()
                            .error(WorkProgressAccess.TAG, "Error updating Worker progress", e)
                        (tertiary as SettableFuture<Void?>).setException(e)
                    } catch (th: Throwable) {
                        database.endTransaction()
                        throw th
                    }
                }
                database.endTransaction()
                return
            }
            2 -> {
                // Copies the four proxy flags from the intent onto the receiver components, where
                // a missing extra counts as false and disables that component. The finally block
                // finishes the broadcast's PendingResult even when a cast or component change
                // throws.
                try {
                    val batteryNotLow = (primary as Intent).getBooleanExtra(
                        "KEY_BATTERY_NOT_LOW_PROXY_ENABLED",
                        false
                    )
                    val batteryCharging = (primary as Intent).getBooleanExtra(
                        "KEY_BATTERY_CHARGING_PROXY_ENABLED",
                        false
                    )
                    val storageNotLow = (primary as Intent).getBooleanExtra(
                        "KEY_STORAGE_NOT_LOW_PROXY_ENABLED",
                        false
                    )
                    val networkState = (primary as Intent).getBooleanExtra(
                        "KEY_NETWORK_STATE_PROXY_ENABLED",
                        false
                    )
                    Logger.get().info(
                        ConstraintProxyAccess.TAG,
                        "Updating proxies: " + "BatteryNotLowProxy enabled (" + batteryNotLow + "), " + "BatteryChargingProxy enabled (" + batteryCharging + ")" + ", StorageNotLowProxy (" + storageNotLow + ")" + ", NetworkStateProxy enabled (" + networkState + ")"
                    )
                    PackageManagerHelper.setComponentEnabled(
                        secondary as Context,
                        ConstraintProxyAccess.batteryNotLowProxy,
                        batteryNotLow
                    )
                    PackageManagerHelper.setComponentEnabled(
                        secondary as Context,
                        ConstraintProxyAccess.batteryChargingProxy,
                        batteryCharging
                    )
                    PackageManagerHelper.setComponentEnabled(
                        secondary as Context,
                        ConstraintProxyAccess.storageNotLowProxy,
                        storageNotLow
                    )
                    PackageManagerHelper.setComponentEnabled(
                        secondary as Context,
                        ConstraintProxyAccess.networkStateProxy,
                        networkState
                    )
                } finally {
                    (tertiary as BroadcastReceiver.PendingResult).finish()
                }
            }
            // A cascading menu's hovered item: primary is the open child menu's record (null skips
            // closing it), quaternary the popup, secondary the item, tertiary the item's menu.
            0 -> {
                val childMenu = primary
                if (childMenu != null) {
                    // The child menu closes without its exit animation.
                    CascadingMenuAccess.setShouldCloseImmediately(quaternary as Any, true)
                    CascadingMenuAccess.menu(childMenu).close(false)
                    CascadingMenuAccess.setShouldCloseImmediately(quaternary as Any, false)
                }
                val item = secondary as MenuItem
                // Only an enabled item that has a submenu is passed to performItemAction on its
                // menu; other items are ignored.
                if (item.isEnabled() && item.hasSubMenu()) {
                    (tertiary as MenuBuilder).performItemAction(item, null, 4)
                }
                return
            }
            1 -> {
                // The transition's epicenter (tertiary) becomes the view's on-screen bounds.
                FragmentTransitionAccess.getBoundsOnScreen(primary as FragmentTransitionImpl, secondary as View, tertiary as Rect)
                return
            }
            else -> {
                // Every caseId outside 0 to 4 ends up here, with primary as the Context and
                // quaternary as the ReLinker instance; link errors and missing-library errors
                // propagate out of run to the thread that runs it.
                try {
                    // The background load of a native library (secondary) at a version (tertiary).
                    (quaternary as ReLinkerInstance).loadLibrary(
                        primary as Context,
                        secondary as String,
                        tertiary as String
                    )
                } catch (e: UnsatisfiedLinkError) {
                    throw e
                } catch (e: MissingLibraryException) {
                    throw e
                }
                return
            }
        }
    }

}
