/*
 * Shows a two-tab screen, with a list of daily tasks and a three-column redemption store under a
 * green diamond balance header. onCreate registers view-model observers, wires clicks and
 * adapters, then requests the tasks, the store items and the account, and each observer pushes its
 * result into an adapter or a text view. Claim and redeem results trigger fresh requests.
 * switchTab changes which views are visible, and tab changes are reported through trackTab.
 */
package com.sylabex.party.dailytask

import android.graphics.Color
import android.os.Bundle
import android.text.Spanned
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.router.AppRouter
import com.didi.drouter.annotation.Router
import com.sylabex.bill.MultiItemAdapter
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.entity.DailyTaskItemInfo
import com.sylabex.party.ranking.ToastUtils
import dagger.hilt.android.AndroidEntryPoint
import databinding.PartyDailyTaskListActivityBinding

@Router(scheme = ".*", host = ".*", path = "/party/dailytask/list")
@AndroidEntryPoint
class PartyDailyTaskListActivity :
    Hilt_PartyDailyTaskListActivity<PartyDailyTaskListActivityBinding>() {

    companion object {
        /**
         * These are sent as the campaign and tab values of trackTab events.
         */
        private const val PARTY_TASK_CAMPAIGN = "party"
        private const val TAB_DAILY_TASKS = "daily_tasks"
        private const val TAB_REDEMPTION_STORE = "redemption_store"
    }

    /**
     * Builds one event with a fixed page name, the party campaign and the given tab key, then
     * sends it.
     */
    private fun trackTab(tab: String) {
        val event = androidx.work.n_2.m()
        event.pageName("tasks_and_store")
        event.campaign(PARTY_TASK_CAMPAIGN)
        event.putString("tab", tab)
        event.send()
    }

    /**
     * The viewModels delegate creates this lazily and keeps it across configuration changes.
     */
    val viewModel: PartyDailyTasksViewModel by viewModels()

    /**
     * True means the task list is showing, because switchTab stores its isTaskList argument here.
     * The screen starts on the task list, so it starts true.
     */
    private var storeTabSelected = true

    /**
     * Both adapters are created in onCreate, and until then the observers' ?. calls drop incoming
     * lists.
     */
    var taskAdapter: MultiItemAdapter? = null
    var storeAdapter: StoreAdapter? = null

    // Binds the layout's child views, failing on the first one that is missing.
    override fun createBinding(layoutInflater: LayoutInflater): PartyDailyTaskListActivityBinding {
        // The view is inflated without a parent, and the root must be a ConstraintLayout for the
        // cast in the return below.
        val view = layoutInflater.inflate(2131558474, null, false)
        // missingId always holds the ID being looked up, so when a lookup yields null and
        // return@run leaves the block, the exception names that view.
        var missingId = 2131362316
        run {
            // Views that are looked up but not kept still abort the binding if they are missing.
            AppRouter.findChildViewById(missingId, view) as ConstraintLayout? ?: return@run
            missingId = 2131363413
            val ivBack = AppRouter.findChildViewById(missingId, view) as ImageView? ?: return@run
            missingId = 2131363626
            AppRouter.findChildViewById(missingId, view) as ImageView? ?: return@run
            missingId = 2131363627
            val clTab = AppRouter.findChildViewById(missingId, view) as ConstraintLayout? ?: return@run
            missingId = 2131363661
            val ivRule = AppRouter.findChildViewById(missingId, view) as ImageView? ?: return@run
            missingId = 2131363737
            val ivTabRedDot = AppRouter.findChildViewById(missingId, view) as ImageView? ?: return@run
            missingId = 2131365159
            val rvStoreList = AppRouter.findChildViewById(missingId, view) as RecyclerView? ?: return@run
            missingId = 2131365161
            val rvTaskList = AppRouter.findChildViewById(missingId, view) as RecyclerView? ?: return@run
            missingId = 2131365477
            val vTabStore = AppRouter.findChildViewById<View>(missingId, view) ?: return@run
            missingId = 2131365478
            val vTabTask = AppRouter.findChildViewById<View>(missingId, view) ?: return@run
            missingId = 2131365673
            val tvDiamondAmount = AppRouter.findChildViewById(missingId, view) as TextView? ?: return@run
            missingId = 2131365941
            val tvMonthlyCredit = AppRouter.findChildViewById(missingId, view) as TextView? ?: return@run
            missingId = 2131366030
            val tvRedeemRecord = AppRouter.findChildViewById(missingId, view) as TextView? ?: return@run
            return PartyDailyTaskListActivityBinding(
                view as ConstraintLayout,
                ivBack,
                clTab,
                ivRule,
                ivTabRedDot,
                rvStoreList,
                rvTaskList,
                vTabStore,
                vTabTask,
                tvDiamondAmount,
                tvMonthlyCredit,
                tvRedeemRecord
            )
        }
        // This is reached only after a null lookup, and getResourceName turns the numeric ID into
        // a readable name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null account is skipped, which leaves the previous month and amount on screen.
        LiveDataUtils.observe(this, viewModel.greenDiamondAccount) {
            it ?: return@observe
            binding.tvMonthlyCredit.text = getString(R.string.party_task_credit_of_month, it.month)
            binding.tvDiamondAmount.text = it.green_diamond_amount.toString()
        }
        LiveDataUtils.observe(this, viewModel.dailyTaskList) { info ->
            taskAdapter?.C(info.task_info_list.toMutableList<Any>())
            // The red dot shows while at least one task has claim_status 1, and an empty list
            // hides it.
            binding.ivTabRedDot.isVisible = info.task_info_list.any { it.claim_status == 1 }
        }
        LiveDataUtils.observe(this, viewModel.redemptionStoreInfo) { info ->
            storeAdapter?.C(info.resource_info_list.toMutableList())
        }
        // After a claim, both the task list and the balance are fetched again.
        LiveDataUtils.observe(this, viewModel.claimResult) {
            viewModel.getDailyTaskList()
            viewModel.getGreenDiamondAccount()
        }
        // Each redemption ends loading and refetches the balance. "gift" and "background" get
        // their own toasts, and any other type is inserted into the default string.
        LiveDataUtils.observe(this, viewModel.redeemEvent) {
            hideLoading()
            viewModel.getGreenDiamondAccount()
            val msg = when (it.resource_type) {
                "gift" -> getString(R.string.party_task_redeem_gift_toast)
                "background" -> getString(R.string.party_task_redeem_background_toast)
                else -> getString(R.string.party_task_redeem_toast_Default, it.resource_type)
            }
            ToastUtils.showToast(msg, 2131690913, 2)
        }
        // Errors also end loading, and an error without a message shows no toast.
        LiveDataUtils.observe(this, viewModel.errorEventAlias) {
            hideLoading()
            it.message?.let { message ->
                ToastUtils.showToast(message, 0, 3)
            }
        }
        // Both spans cover the whole string, from 0 to its length.
        val s = SpannableString(getString(R.string.party_green_diamond_rule_details)).apply {
            setSpan(UnderlineSpan(), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(
                ForegroundColorSpan(Color.parseColor("#FF00A179")),
                0,
                length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        binding.tvRedeemRecord.text = s
        binding.tvRedeemRecord.setOnClickListener {
            AppRouter.openWebPage(Constant.partyRuleDetailsUrl.orEmpty())
        }
        binding.ivBack.setOnClickListener {
            finish()
        }
        binding.ivRule.setOnClickListener {
            AppRouter.openWebPage(Constant.partyTaskRuleUrl.orEmpty())
        }
        // switchTab ignores a tap on the tab that is already showing.
        binding.vTabTask.setOnClickListener {
            switchTab(true)
        }
        binding.vTabStore.setOnClickListener {
            switchTab(false)
        }
        taskAdapter = MultiItemAdapter(this)
        binding.rvTaskList.adapter = taskAdapter
        binding.rvTaskList.layoutManager = LinearLayoutManager(this)
        viewModel.getDailyTaskList()
        // A task not done yet (claim_status 0) is gone to; a done one (1) is claimed.
        taskAdapter?.o = com.sylabex.bill.ClickDispatcher(this, 13)
        storeAdapter = StoreAdapter(this)
        binding.rvStoreList.adapter = storeAdapter
        binding.rvStoreList.layoutManager = GridLayoutManager(this, 3)
        viewModel.getRedemptionStoreInfo()
        viewModel.getGreenDiamondAccount()
        // The flag starts true, so switchTab(true) would return without tracking. That is why any
        // extra other than "store" tracks the daily tab directly here.
        if (intent.getStringExtra("tab") == "store") {
            switchTab(false)
        } else {
            trackTab(TAB_DAILY_TASKS)
        }
    }

    /**
     * Example: on the task list (flag true), switchTab(true) returns at once, while
     * switchTab(false) sets the flag false, shows the store list and record text, and swaps the
     * tab background.
     */
    fun switchTab(isTaskList: Boolean) {
        if (storeTabSelected == isTaskList) return
        storeTabSelected = isTaskList
        if (isTaskList) {
            trackTab(TAB_DAILY_TASKS)
            binding.clTab.background = getDrawable(R.drawable.party_task_tab_normal)
            binding.rvTaskList.visibility = View.VISIBLE
            binding.rvStoreList.visibility = View.GONE
            binding.tvRedeemRecord.visibility = View.GONE
        } else {
            trackTab(TAB_REDEMPTION_STORE)
            binding.clTab.background = getDrawable(R.drawable.party_task_tab_selected)
            binding.rvTaskList.visibility = View.GONE
            binding.rvStoreList.visibility = View.VISIBLE
            binding.tvRedeemRecord.visibility = View.VISIBLE
        }
    }
}
