/*
 * Shows a ranking screen: a row of rank-type tabs, a row of period options for the selected type,
 * a header image and a paged grid list, all fed by RankingViewModel. onCreate reads the starting
 * type and period from the intent, builds the tabs and adapter, subscribes to the view model's
 * LiveData and then calls selectRankType. selectRankType rebuilds the period row, adjusts the
 * period, updates the header and asks for data. rankType and rankPeriod are the shared selection
 * state: click handlers write them, while the header, highlight, request, tracking and my-rank
 * observer read them. Results arrive only through the observers, which fill the adapter, the
 * floating my-rank row, the spinner and error toasts.
 */
package com.sylabex.party.ranking

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.work.n_2
import app.ui.binding.ActivityRankingBinding
import image.loadImageWithPlaceholder
import com.sylabex.compat.StatusBarHelper
import com.sylabex.ofo.business.home.request.RequestSpanSizeLookup
import com.sylabex.ofo.util.LiveDataUtils
import kotlin.jvm.internal.s_2

/**
 * The generic argument ties the inherited binding property to ActivityRankingBinding, which
 * createBinding inflates.
 */
class RankingActivity : Hilt_RankingActivity<ActivityRankingBinding>() {

    private val viewModel: RankingViewModel by viewModels()
    /**
     * Assigned in setupAdapter during onCreate; because it is lateinit, onResume checks
     * isInitialized before touching it.
     */
    lateinit var adapter: RankingAdapter

    /**
     * Holds the current selection. Both values keep these defaults until onCreate reads the
     * intent, and selectRankType may replace rankPeriod when the new type doesn't offer it.
     */
    var rankType = RankType.CP
    var rankPeriod = RankPeriod.TODAY

    /**
     * Tab views in display order, each tagged with its RankType so selectRankType can match them
     * by tag.
     */
    private val tabViews = mutableListOf<TextView>()
    /**
     * Period views currently in periodContainer, each tagged with its RankPeriod; the list is
     * replaced on every type switch and read by updatePeriodHighlight.
     */
    private val periodViews = mutableListOf<View>()

    /**
     * One instance is shared by all tabs, but the selection loop attaches it to only one tab at a
     * time. Bounds are set here because setCompoundDrawables, unlike the intrinsic-bounds variant,
     * draws with the drawable's existing bounds. mutate() gives this instance its own state, and
     * checkNotNull throws if the resource can't be loaded.
     */
    private val starDrawable by lazy {
        checkNotNull(ContextCompat.getDrawable(this, R.drawable.gradient_line)).mutate().apply {
            setBounds(0, 0, s_2.h(14f), s_2.h(21f))
        }
    }

    /**
     * Gradient start colors for the header of each type, plus the text color of unselected
     * periods.
     */
    companion object {
        private val colorGray = Color.parseColor("#838995")
        private val colorPink = Color.parseColor("#FFCFDD")
        private val colorCream = Color.parseColor("#FFF1CB")
        private val colorPeach = Color.parseColor("#FFD5D2")
    }

    override fun createBinding(layoutInflater: LayoutInflater): ActivityRankingBinding =
        ActivityRankingBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The top padding becomes the status bar height so the app bar content starts below it;
        // the other paddings are kept.
        binding.appBar.apply {
            val statusBarH = StatusBarHelper.getStatusBarHeight(this@RankingActivity)
            setPadding(paddingLeft, statusBarH, paddingRight, paddingBottom)
        }

        // A missing extra falls back to CP. An unknown name makes valueOf throw, which is caught
        // and also gives CP. The period is parsed the same way, with TODAY as its fallback.
        rankType = try {
            intent.getStringExtra("extra_rank_type")?.let { RankType.valueOf(it) } ?: RankType.CP
        } catch (_: Throwable) { RankType.CP }
        rankPeriod = try {
            intent.getStringExtra("extra_rank_period")?.let { RankPeriod.valueOf(it) } ?: RankPeriod.TODAY
        } catch (_: Throwable) { RankPeriod.TODAY }

        binding.backButton.setOnClickListener { finish() }
        binding.ruleButton.setOnClickListener(RankingActivityClickListener(this, 1))

        // Order matters: the tabs must exist before selectRankType styles them, and the adapter
        // must be assigned before the observers push items into it or read it.
        setupTabs()
        setupAdapter()
        setupObservers()

        // Triggers the first request. The rankPeriod taken from the intent survives only if this
        // type offers it.
        selectRankType(rankType)
    }

    override fun onResume() {
        super.onResume()
        // Clears the adapter's isNavigating flag each time the screen resumes; the isInitialized
        // check keeps a lateinit read from throwing.
        if (::adapter.isInitialized) {
            adapter.isNavigating = false
        }
    }

    private fun setupTabs() {
        val tabs = listOf(
            RankType.CP to getString(R.string.ranking_tab_cp),
            RankType.WEALTH to getString(R.string.ranking_tab_wealth),
            RankType.CHARM to getString(R.string.ranking_tab_charm),
            RankType.ROOM to getString(R.string.ranking_tab_room),
            RankType.PARTNER to getString(R.string.ranking_tab_partner)
        )

        // Clearing both the container and the list first means a second call rebuilds the tabs
        // instead of appending duplicates.
        binding.tabContainer.removeAllViews()
        tabViews.clear()

        for ((type, name) in tabs) {
            val tab = TextView(this).apply {
                text = name
                textSize = 16f
                setPadding(s_2.h(16f), s_2.h(8f), s_2.h(16f), s_2.h(8f))
                setTextColor(Color.BLACK)
                compoundDrawablePadding = s_2.h(4f)
                setOnClickListener { selectRankType(type) }
                // The tag is the key that selectRankType compares with rankType to decide bold
                // text and the star drawable.
                tag = type
            }
            binding.tabContainer.addView(tab)
            tabViews.add(tab)
        }
    }

    private fun setupAdapter() {
        // item view types 0..11 mapped to their layouts
        adapter = RankingAdapter().apply {
            D(0, R.layout.item_ranking_top3_gold)
            D(1, R.layout.item_ranking_top3_silver)
            D(2, R.layout.item_ranking_top3_bronze)
            D(3, R.layout.item_ranking_cp)
            D(4, R.layout.item_ranking_wealth)
            D(5, R.layout.item_ranking_charm)
            D(6, R.layout.item_ranking_room)
            D(7, R.layout.item_ranking_partner_top)
            D(8, R.layout.item_ranking_partner_top2)
            D(9, R.layout.item_ranking_partner_top3)
            D(10, R.layout.item_ranking_partner_grid)
            D(11, R.layout.layout_party_refresh_footer)
        }

        // Six spans per row; how many spans each item takes is left to RequestSpanSizeLookup.
        val layoutManager = GridLayoutManager(this, 6)
        layoutManager.setSpanSizeLookup(RequestSpanSizeLookup(this, 3))
        binding.rvRanking.layoutManager = layoutManager
        binding.rvRanking.setHasFixedSize(true)
        binding.rvRanking.setItemViewCacheSize(10)
        binding.rvRanking.adapter = adapter
        binding.rvRanking.addItemDecoration(RankListDecoration())
        // Loads the next page when scrolling settles and canScrollVertically(1) is false, that is,
        // when the list can't move any further down.
        binding.rvRanking.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView : RecyclerView, newState : Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1)) {
                    viewModel.loadMore()
                }
            }
        })
    }

    private fun setupObservers() {
        LiveDataUtils.observeNonNull(this, viewModel.items) { items ->
            adapter.B(items)
        }

        // The floating row needs three things at once: type WEALTH or CHARM, period TODAY, and a
        // non-null rank. For example, CHARM with YESTERDAY hides it even when a rank arrives.
        // rankType and rankPeriod are read when the value is emitted, not when it was requested.
        LiveDataUtils.observeNullable(this, viewModel.myRankData) { myRank ->
            val showFloating = (rankType == RankType.WEALTH || rankType == RankType.CHARM)
                && rankPeriod == RankPeriod.TODAY && myRank != null

            if (showFloating) {
                val f = binding.floatingRow

                f.subtitleText.text = myRank.rank
                val nickname = myRank.userInfo.nickname
                f.titleText.text = nickname


                // Any exception while converting or formatting the value leaves the count text
                // empty instead of breaking the observer.
                val valueText = try {
                    PartyRankingNavigator.view(myRank.value.toInt())
                } catch (_: Throwable) { "" }
                f.countText.text = valueText
                // WEALTH and CHARM each get their own ARGB count color and arrow icon; only these
                // two types can reach this branch.
                f.countText.setTextColor(if (rankType == RankType.WEALTH) 0xFFFF6D1E.toInt() else 0xFFEA3636.toInt())

                val gIcon = if (rankType == RankType.WEALTH) R.drawable.ranking_wealth_arrow else R.drawable.ranking_charm_arrow
                f.ivTypeIcon.setImageResource(gIcon)


                val avatar = myRank.userInfo.avatar
                // A null or empty avatar skips the image loader and shows the default drawable
                // directly.
                if (avatar.isNullOrEmpty()) {
                    f.ivAvatar.setImageResource(R.drawable.user_default)
                } else {
                    f.ivAvatar.loadImageWithPlaceholder(myRank.userInfo.avatar, R.drawable.user_default)
                }


                // These parts of the row layout are hidden for the my-rank display.
                f.ivExtraIcon.visibility = View.GONE
                f.frameTop.visibility = View.GONE
                f.extraView.visibility = View.GONE
                f.contentLayout.visibility = View.GONE

                binding.floatingRow.rootLayout.visibility = View.VISIBLE
                binding.myRankHint.visibility = View.VISIBLE

                // The larger bottom padding lets the last list rows scroll above the floating row.
                // The else branch restores the default padding so no empty gap stays behind.
                val rv = binding.rvRanking
                rv.setPadding(rv.paddingLeft, rv.paddingTop, rv.paddingRight, paddingBottomFloatingPx)
            } else {
                binding.floatingRow.rootLayout.visibility = View.GONE
                binding.myRankHint.visibility = View.GONE

                val rv = binding.rvRanking
                rv.setPadding(rv.paddingLeft, rv.paddingTop, rv.paddingRight, paddingBottomDefaultPx)
            }
        }

        LiveDataUtils.observeNonNull(this, viewModel.isLoading) { loading ->
            binding.progressBar.visibility = if (loading && adapter.j.isEmpty()) View.VISIBLE else View.GONE
        }

        // Null values are ignored; each non-null error shows one toast.
        LiveDataUtils.observeNullable(this, viewModel.error) { error ->
            error?.let {
                ToastUtils.showToast(0, it, false)
            }
        }
    }

    fun selectRankType(type: RankType) {
        rankType = type

        for (tab in tabViews) {
            val isSelected = tab.tag == rankType
            tab.typeface = if (isSelected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
            if (isSelected) {
                tab.setCompoundDrawables(null, null, starDrawable, null)
            } else {
                tab.setCompoundDrawables(null, null, null, null)
            }
        }

        // Each type offers its own periods, and the first entry is the fallback used below. For
        // example, PARTNER has no TODAY, so it starts on WEEKLY.
        val periods: List<Pair<RankPeriod, String>> = when (type) {
            RankType.CP -> listOf(
                RankPeriod.TODAY to getString(R.string.ranking_period_today),
                RankPeriod.YESTERDAY to getString(R.string.ranking_period_yesterday),
                RankPeriod.WEEKLY to getString(R.string.ranking_period_weekly),
                RankPeriod.HALL to getString(R.string.ranking_period_hall)
            )
            RankType.WEALTH, RankType.CHARM -> listOf(
                RankPeriod.TODAY to getString(R.string.ranking_period_today),
                RankPeriod.YESTERDAY to getString(R.string.ranking_period_yesterday),
                RankPeriod.HALL to getString(R.string.ranking_period_hall)
            )
            RankType.ROOM -> listOf(
                RankPeriod.TODAY to getString(R.string.ranking_period_today),
                RankPeriod.WEEKLY to getString(R.string.ranking_period_weekly)
            )
            RankType.PARTNER -> listOf(
                RankPeriod.WEEKLY to getString(R.string.ranking_period_weekly),
                RankPeriod.MONTHLY to getString(R.string.ranking_period_monthly)
            )
        }

        // Period views are built once per type and then reused. removeAllViews must run before
        // they are re-added, because reselecting the current type would otherwise add views that
        // still have periodContainer as their parent, and addView throws for that.
        if (periodViewsCache.containsKey(type)) {
            val cachedViews = periodViewsCache[type]!!
            binding.periodContainer.removeAllViews()
            periodViews.clear()
            for (view in cachedViews) {
                binding.periodContainer.addView(view)
                periodViews.add(view)
            }
        } else {
            binding.periodContainer.removeAllViews()
            periodViews.clear()
            val newViews = mutableListOf<View>()
            for ((p, name) in periods) {
                // HALL is shown as an image label inside a LinearLayout instead of as text, so
                // updatePeriodHighlight can only change its background.
                val periodView: View = if (p == RankPeriod.HALL) {
                    LinearLayout(this).apply {
                        gravity = Gravity.CENTER
                        // Width 0 with weight 1 gives every period an equal share of the row.
                        layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
                        val iv = ImageView(context).apply {
                            setImageResource(R.drawable.ranking_hall_label)
                            layoutParams = LinearLayout.LayoutParams(s_2.h(71.5f), s_2.h(19f))
                            scaleType = ImageView.ScaleType.FIT_CENTER
                        }
                        addView(iv)
                    }
                } else {
                    TextView(this).apply {
                        text = name
                        textSize = 13f
                        gravity = Gravity.CENTER
                        setTextColor(colorGray)
                        layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
                    }
                }
                // The listener captures p but reads rankType at click time. It doesn't call
                // trackRankingTab, so in this code only type switches send tracking events.
                periodView.setOnClickListener {
                    rankPeriod = p
                    updateHeaderImage(rankType, rankPeriod)
                    updatePeriodHighlight()
                    requestRanking()
                }
                periodView.tag = p
                binding.periodContainer.addView(periodView)
                periodViews.add(periodView)
                newViews.add(periodView)
            }
            periodViewsCache[type] = newViews
        }

        // Keeps the current period when the new type offers it. For example, moving from CP with
        // HALL to ROOM (TODAY, WEEKLY) resets rankPeriod to TODAY, while moving from CP with TODAY
        // to WEALTH keeps TODAY.
        val isCurrentPeriodValid = periods.any { it.first == rankPeriod }
        if (!isCurrentPeriodValid) {
            rankPeriod = periods.first().first
        }

        // These steps run after the adjustment above, so the header, highlight, request and
        // tracking all see a period the type offers.
        updateHeaderImage(rankType, rankPeriod)

        updatePeriodHighlight()

        requestRanking()

        trackRankingTab()
    }

    /**
     * Sends one event with the page name and the two current tab labels. The labels don't always
     * match the enum names: ROOM maps to "party" and TODAY to "daily". The else branches lowercase
     * the enum name for any value not listed.
     */
    fun trackRankingTab() {
        val event = n_2.r()
        event.setPageName("ranking")
        event.putString("tab1", when (rankType) {
            RankType.CP -> "cp"
            RankType.WEALTH -> "wealth"
            RankType.CHARM -> "charm"
            RankType.ROOM -> "party"
            RankType.PARTNER -> "partner"
            else -> rankType.name.lowercase()
        })
        event.putString("tab2", when (rankPeriod) {
            RankPeriod.TODAY -> "daily"
            RankPeriod.YESTERDAY -> "yesterday"
            RankPeriod.WEEKLY -> "weekly"
            RankPeriod.HALL -> "hall_of_fame"
            RankPeriod.MONTHLY -> "monthly"
            else -> rankPeriod.name.lowercase()
        })
        event.track()
    }

    /**
     * Keyed by RankType. Each list holds the period views, with their click listeners, built on
     * the first visit to that type.
     */
    private val periodViewsCache = mutableMapOf<RankType, MutableList<View>>()

    /**
     * Bottom padding of the list without and with the floating my-rank row; because both are lazy,
     * s_2.h is first called when the observer needs a value.
     */
    private val paddingBottomDefaultPx: Int by lazy { s_2.h(16f) }
    private val paddingBottomFloatingPx: Int by lazy { s_2.h(80f) }

    fun updateHeaderImage(type: RankType, period: RankPeriod) {

        // Banner mode covers every ROOM and PARTNER period and the TODAY period of the other
        // types. Only CP, WEALTH or CHARM with a different period get the gradient, so none of
        // these types reaches the TRANSPARENT fallback below.
        val isClearMode = type == RankType.ROOM || type == RankType.PARTNER || period == RankPeriod.TODAY

        val headerImage = binding.headerImage

        if (isClearMode) {

            val res = when (type) {
                RankType.CP -> R.drawable.ranking_cp_banner
                RankType.WEALTH -> R.drawable.ranking_wealth_banner
                RankType.CHARM -> R.drawable.ranking_charm_banner
                RankType.ROOM -> R.drawable.ranking_room_banner
                RankType.PARTNER -> R.drawable.ranking_partner_banner
            }

            // With adjustViewBounds and WRAP_CONTENT, the view's height follows the banner's
            // aspect ratio. Assigning layoutParams again, rather than only editing height, makes
            // the view request a new layout.
            headerImage.adjustViewBounds = true
            headerImage.layoutParams = headerImage.layoutParams.apply {
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            headerImage.setImageResource(res)

        } else {

            val color = when (type) {
                RankType.CP -> colorPink
                RankType.WEALTH -> colorCream
                RankType.CHARM -> colorPeach
                else -> Color.TRANSPARENT
            }

            // A vertical fade from the type color to transparent; for example, WEALTH with
            // YESTERDAY starts from colorCream at the top.
            val drawable = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(color, Color.TRANSPARENT)
            )

            // Turned off because this GradientDrawable has no intrinsic size; the fixed height
            // from s_2.h(120f) sizes the header instead.
            headerImage.adjustViewBounds = false

            headerImage.layoutParams = headerImage.layoutParams.apply {
                height = s_2.h(120f)
            }

            headerImage.setImageDrawable(drawable)
        }
    }

    fun updatePeriodHighlight() {
        for (pv in periodViews) {
            // Compares each view's tag with rankPeriod. Exactly one view matches, because the
            // period lists hold no duplicates and selectRankType has already adjusted rankPeriod.
            val isSelected = pv.tag == rankPeriod
            if (isSelected) {
                pv.setBackgroundResource(R.drawable.button_2)
            } else {
                pv.background = null
            }
            // The HALL view is a LinearLayout, so it only gets the background change.
            if (pv is TextView) {
                pv.setTextColor(if (isSelected) Color.BLACK else colorGray)
                pv.typeface = if (isSelected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
            }
        }
    }

    fun requestRanking() {
        // The previous load is cancelled and the paging state reset to page 1 for the new type
        // and period; the cleared rank hides the floating row until a new one arrives.
        viewModel.refresh(rankType, rankPeriod)
    }
}
