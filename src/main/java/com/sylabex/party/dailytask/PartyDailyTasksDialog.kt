/*
 * Shows the daily task list in a dialog fragment whose data comes from PartyDailyTasksViewModel.
 * onCreateView builds PartyBoostBinding and throws if a required child view is missing, so
 * onViewCreated can rely on binding being set. Three LiveData streams drive the screen. A task
 * list fills the adapter with at most five items, a claim result requests the list again, and an
 * error event hides loading and toasts its message. The companion's goToTask fetches a random
 * party and opens its room, and toasts the failure message otherwise.
 */
package com.sylabex.party.dailytask

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import approuter.ViewFinder
import com.sylabex.bill.ClickDispatcher
import com.sylabex.bill.MultiItemAdapter
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.ofo.util.LogUtils
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.party.ranking.ToastUtils
import app.ui.binding.PartyBoostBinding

class PartyDailyTasksDialog : Hilt_PartyDailyTasksDialog() {
    lateinit var binding: PartyBoostBinding
    /**
     * Held as the Lazy itself rather than used with by, so every use reads
     * viewModelDelegate.value, and the view model is created on the first such read.
     */
    val viewModelDelegate = viewModels<PartyDailyTasksViewModel>()
    /**
     * Null until onViewCreated builds it. The list observer calls through adapter?., so a list
     * delivered while it is null is dropped.
     */
    var adapter: MultiItemAdapter? = null

    companion object {
        /**
         * Starts an unclaimed task. The tasks are done in a room (mic, gifts, chat): the server
         * picks a room (app_daily_task/get_random_party) and the user is taken into it; the callers
         * close their task screen right after. taskEnum is kept for callers and logging.
         */
        @JvmStatic
        fun goToTask(activity: android.app.Activity, taskEnum: Int) {
            LogUtils.log(3, 2, "PartyDailyTasksDialog", "goToTask $taskEnum from ${activity.javaClass.simpleName}")
            // GlobalScope is not tied to any lifecycle, so the request outlives the screen that
            // started it. The success handler opens the room, and the error handler toasts the
            // message when there is one.
            RequestHelper.request(kotlinx.coroutines.GlobalScope, FetchRandomParty(), OpenDailyTaskPartyRoom()) { it.message?.let { msg -> ToastUtils.showToast(msg, 0, 3) } }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(2131558724, null, false)
        // Binds the required child views; the id of the first missing one is reported
        var id = 2131362356
        val layout = ViewFinder.findChildViewById(2131362356, view) as ConstraintLayout?
        if (layout != null) {
            id = 2131363456
            val imageView = ViewFinder.findChildViewById(2131363456, view) as ImageView?
            if (imageView != null) {
                id = 2131365146
                val recyclerView = ViewFinder.findChildViewById(2131365146, view) as RecyclerView?
                if (recyclerView != null) {
                    id = 2131365785
                    val textView = ViewFinder.findChildViewById(2131365785, view) as TextView?
                    if (textView != null) {
                        id = 2131365943
                        val textView2 = ViewFinder.findChildViewById(2131365943, view) as TextView?
                        if (textView2 != null) {
                            // Assigns binding before returning its root, so binding is initialized
                            // by the time onViewCreated runs.
                            return PartyBoostBinding(
                                imageView,
                                textView,
                                textView2,
                                view as ConstraintLayout,
                                layout,
                                recyclerView
                            ).also { binding = it }.root
                        }
                    }
                }
            }
        }
        // Reached only after a lookup returned null, and id still holds that lookup. For example,
        // if the RecyclerView is missing, id is 2131365146 and its resource name goes into the
        // message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModelDelegate.value.run {
            LiveDataUtils.observe(this@PartyDailyTasksDialog, dailyTaskList) {
                hideLoading()
                adapter?.apply {
                    val list = it.task_info_list.toMutableList()
                    // Caps the shown tasks at five: a list of 8 gives minSize 5, a list of 3 gives
                    // 3, and an empty list gives an empty sublist.
                    val minSize = it.task_info_list.size.run { if (this > 5) 5 else this }
                    C(list.subList(0, minSize).toMutableList<Any>())
                }
            }
            LiveDataUtils.observe(this@PartyDailyTasksDialog, claimResult) {
                // Reloads after a claim without calling showLoading again, so no loading state is
                // shown during the refresh.
                viewModelDelegate.value.getDailyTaskList()
            }
            LiveDataUtils.observe(this@PartyDailyTasksDialog, errorEventAlias) {
                hideLoading()
                it.message?.let {
                    ToastUtils.showToast(it, 0, 3)
                }
            }
        }
        SpannableString(getString(R.string.party_daily_tasks_link)).apply {
            setSpan(UnderlineSpan(), 0, length, 33)
            setSpan(ForegroundColorSpan(Color.parseColor("#FF00A179")), 0, length, 33)
            (binding.countView as TextView).run {text = this@apply
                setOnClickListener(PartyDailyTasksDialogClickListener(this@PartyDailyTasksDialog, 0))
            }
        }
        binding.iconView.run {
            setOnClickListener(PartyDailyTasksDialogClickListener(this@PartyDailyTasksDialog, 1))
        }
        MultiItemAdapter(this).also {
            adapter = it
        }.let {
            (binding.rankView as RecyclerView).run {
                adapter = it
                layoutManager = LinearLayoutManager(this@PartyDailyTasksDialog.context)
            }
        }
        // Loading stays visible until the dailyTaskList observer receives a list or an error
        // event arrives.
        showLoading()
        viewModelDelegate.value.getDailyTaskList()
        adapter?.o = ClickDispatcher(this, 14)
    }
}
