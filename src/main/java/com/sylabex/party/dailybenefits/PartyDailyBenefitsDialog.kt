/*
 * Shows the daily-benefit list: on view creation it sends a page-view event, shows loading and
 * asks the view model for the day list, then observers fill a four-column grid, track the first
 * unclaimed day in currentIndex and set up clicks. Clicking that day either checks in directly for
 * coin days or starts an ad activity with the day's position, and a PartyIntHolder event from the
 * event bus also checks in its value. Each check-in result advances currentIndex, redraws the grid
 * and opens a reward dialog with the result. Event-bus registration starts in onViewCreated and
 * ends in onDestroy.
 */
package com.sylabex.party.dailybenefits

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.work.n_2
import android.graphics.Rect
import com.valdator.app.ad.ui.PartyDailyRewardedAdActivity
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.PartyIntHolder
import com.sylabex.party.entity.DailyBenefitGiftItem
import com.sylabex.party.ranking.ToastUtils
import app.eventbus.EventBus
import app.eventbus.Subscribe
import kotlin.jvm.internal.s_2
import viewutils.ViewFinder

class PartyDailyBenefitsDialog : HiltPartyDailyBenefitsDialog() {

    // region View Binding
    private lateinit var binding: DailyBonusViews
    // endregion

    var currentIndex = 0

    // region Adapter
    private val adapter by lazy { PartyDailyBenefitAdapter(this) }
    // endregion

    private val viewModel by viewModels<PartyDailyBenefitsViewModel>()

    /**
     * Resources of the first "gifts" entry; a later list without such an entry leaves the previous
     * items in place.
     */
    private var giftItems = mutableListOf<DailyBenefitGiftItem>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without a parent; the root is later cast to ConstraintLayout, so the layout's
        // root must be one.
        val partyDailybonusLayout = inflater.inflate(R.layout.party_dailybonus_layout, null, false)
        // Every child view is required; the first missing one fails with its resource name
        fun missingView(id: Int) = NullPointerException(
            "Missing required view with ID: ".plus(partyDailybonusLayout.resources.getResourceName(id))
        )
        val clContainerView = ViewFinder.findChildViewById(R.id.cl_container_view, partyDailybonusLayout) as ConstraintLayout?
            ?: throw missingView(R.id.cl_container_view)
        val avatarView = ViewFinder.findChildViewById(R.id.iv_cp_avatar, partyDailybonusLayout) as ImageView?
            ?: throw missingView(R.id.iv_cp_avatar)
        val contentView = ViewFinder.findChildViewById(R.id.iv_content, partyDailybonusLayout) as ImageView?
            ?: throw missingView(R.id.iv_content)
        val footerView = ViewFinder.findChildViewById(R.id.iv_footer, partyDailybonusLayout) as ImageView?
            ?: throw missingView(R.id.iv_footer)
        val ruleView = ViewFinder.findChildViewById(R.id.rule_view, partyDailybonusLayout) as ImageView?
            ?: throw missingView(R.id.rule_view)
        val recyclerView = ViewFinder.findChildViewById(R.id.rv_view, partyDailybonusLayout) as RecyclerView?
            ?: throw missingView(R.id.rv_view)
        val titleView = ViewFinder.findChildViewById(R.id.tv_reward_title, partyDailybonusLayout) as TextView?
            ?: throw missingView(R.id.tv_reward_title)
        val progressView = ViewFinder.findChildViewById(R.id.tv_progress, partyDailybonusLayout) as TextView?
            ?: throw missingView(R.id.tv_progress)
        // Only some of the found views are kept: rule_view is stored as contentView and rv_view as
        // footerView.
        binding = DailyBonusViews(
            partyDailybonusLayout as ConstraintLayout,
            avatarView,
            ruleView,
            recyclerView,
            titleView,
        )
        return binding.root
    }

    /** Opens the rule dialog with the gift items, as the gift row's click does. */
    fun onRuleClick(v: View) {
        PartyDailyBenRuleDialog.show(requireContext(), giftItems)
    }

    override fun onDestroy() {
        // Pairs with the register call in onViewCreated, so the subscriber stops receiving events
        // once the dialog is destroyed.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
        val pvEvent = n_2.r()
        pvEvent.setPageName("daily_benefits")
        pvEvent.setCampaign("party")
        pvEvent.setSource("room_tool")
        pvEvent.send()
        LiveDataUtils.observe(this, viewModel.dailyBenefitsLiveData) {
            hideLoading()

            // An empty list closes the dialog; dismissAllowingStateLoss also works after the state
            // has been saved.
            if (it.isEmpty()) {
                dismissAllowingStateLoss()
                return@observe
            }

            //用于控制显示几个固定的一行显示多少DP
            if (binding.footerView.itemDecorationCount == 0) binding.footerView.addItemDecoration(BenefitSpaceDecoration(it.size, s_2.h(269f), s_2.h(59f), s_2.h(11f)))
            // Starts past the end and stops at the first unclaimed day: claimed flags [true, true,
            // false, false] give 2, and all claimed leaves the size.
            currentIndex = it.size
            for (i in it.indices) {
                val b = it[i]
                if (!b.claimed) {
                    currentIndex = i
                    break
                }
            }

            // update gift reward view
            it.firstOrNull {
                it.type == "gifts"
            }?.run {
                // A null resources list clears the gift items.
                giftItems = this.resources?.toMutableList() ?: mutableListOf()
            }

            // The rule view shows only while gift items exist, and its click opens the same rule
            // dialog as onRuleClick.
            binding.contentView.isVisible = giftItems.isNotEmpty()
            binding.contentView.setOnClickListener {
                PartyDailyBenRuleDialog.show(requireContext(), giftItems)
            }
            //更新adapter
            adapter.C(it.toMutableList())

            //监听item点击
            adapter.o = { _, _, position ->
                if (position == currentIndex) {
                    // The listener is replaced on every emission and compares against currentIndex
                    // when clicked, so only the current day sends an event or checks in.
                    val dailyBenefitItem = adapter.j[position]
                    val clickEvent = n_2.f()
                    clickEvent.setPageName("daily_benefits")
                    clickEvent.setPageElement(if (dailyBenefitItem.type.equals("coins")) "coins" else "ad")
                    clickEvent.setCampaign("party")
                    // Order is one-based: position 0 is sent as 1.
                    clickEvent.putInt(position + 1, "order")
                    clickEvent.send()
                    // Coin days check in at once behind the loading state; any other type opens
                    // the ad activity, which gets the position as benefitIndex.
                    if (dailyBenefitItem.type.equals("coins")) {
                        viewModel.checkInDailyBenefit(position)
                        showLoading()
                    } else {
                        val intent = Intent(activity, PartyDailyRewardedAdActivity::class.java).apply {
                            putExtra("benefitIndex", position)
                        }
                        context?.startActivity(intent)
                    }
                }
            }

            // The title appears once the index has run past the last cell; nothing here hides it
            // again.
            if (currentIndex == adapter.j.size) {
                binding.titleView.isVisible = true
            }
        }

        LiveDataUtils.observe(this, viewModel.checkInResultLiveData) {
            hideLoading()
            // claimed success
            if (currentIndex >= 0 && currentIndex < adapter.j.size) {
                adapter.j[currentIndex].claimed = true
            }
            // With seven days, claiming index 6 makes currentIndex 7, equal to the size, which
            // shows the title.
            currentIndex++

            if (currentIndex == adapter.j.size) {
                binding.titleView.isVisible = true
            }
            // update view
            adapter.notifyDataSetChanged()

            // show reward dialog
            val context = requireContext()
            val rewardDialog = PartyDailyBenefitRewardDialog().apply {
                // The check-in result is handed to the reward dialog as its "item" argument.
                arguments = bundleOf("item" to it)
            }
            ViewFinder.showDialog(context, rewardDialog)
        }

        LiveDataUtils.observe(this, viewModel.errorEventAlias) {
            hideLoading()
            // An error without a message only clears the loading state.
            it.message?.run {
                ToastUtils.showToast(this)
            }
        }

        binding.footerView.adapter = adapter
        binding.footerView.layoutManager = GridLayoutManager(requireContext(), 4)

        // Loading is shown before the request, and each of the three observers hides it when its
        // data arrives.
        showLoading()
        viewModel.getDailyBenefits()

        binding.avatarView.setOnClickListener {
            dismiss()
        }
    }

    @Subscribe
    fun onCheckInDailyBenefitAd(event: PartyIntHolder) {
        // The result of this check-in reaches the check-in observer in the same way a coin
        // check-in does.
        viewModel.checkInDailyBenefit(event.value)
    }
}

/** The views of the daily-bonus sheet (layout party_dailybonus_layout) this dialog reads. */
internal class DailyBonusViews(
    val root: ConstraintLayout,
    /** Close. */
    val avatarView: ImageView,
    /** Opens the gift-reward rules; shown while there are gift rewards. */
    val contentView: ImageView,
    /** The day cells. */
    val footerView: RecyclerView,
    /** "All claimed", shown once every day is claimed. */
    val titleView: TextView,
)

/**
 * Spreads the cells of one row over totalWidth: a row holds at most four cells of itemWidth, and
 * the free width is shared as even gaps, never narrower than minSpace.
 */
private class BenefitSpaceDecoration(
    count: Int,
    totalWidth: Int,
    itemWidth: Int,
    minSpace: Int,
) : RecyclerView.ItemDecoration() {
    /**
     * The column count is capped at four: with totalWidth 300, itemWidth 60 and four columns, (300
     * - 240) / 3 gives 20, used when minSpace is at most 20; a single column uses minSpace.
     * Integer division drops any remainder.
     */
    private val gap: Int = run {
        val columns = count.coerceIn(1, 4)
        if (columns <= 1) minSpace
        else maxOf(minSpace, (totalWidth - columns * itemWidth) / (columns - 1))
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Half the gap on each side gives a full gap between neighbours, half a gap at the row's
        // outer edges, and a full gap below each cell.
        outRect.set(gap / 2, 0, gap / 2, gap)
    }
}
