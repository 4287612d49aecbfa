/*
 * Builds a party list screen: a collapsing header with a banner and three ranking cards, a row of
 * filter tabs and a ViewPager2 of pages. onCreateView looks up every view and packs them into a
 * VariantCardBinding, and the typed getters read them back out of it. onViewCreated observes the
 * activity-scoped PartyHomeModel, starts the rank and banner loads, and fetches the country
 * filters and the tag list; the tag response rebuilds tabs, selectedTab and the tag text views.
 * Page changes go to selectTab, which keeps the top bar, the tab views and the analytics in step,
 * and requestCountryFilters fetches the countries and opens a grid popup built by
 * showCountryFilter. onResume and onPause bracket each visit and report its length.
 */
package com.sylabex.party

import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.valdator.app.widget.corner.LitCornerImageView
import com.sylabex.bill.PartyBannerAdapter
import com.sylabex.bill.PartyHomeListFragmentTabV2Adapter
import com.sylabex.compat.DensityUtils
import com.sylabex.ofo.business.profile.ItemClickListener
import com.sylabex.ofo.network.IResult
import com.sylabex.ofo.network.LitNetError
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.adapter.PartyFilterAdapter
import com.sylabex.party.adapter.PartyFilterItem
import com.sylabex.party.entity.PartyActivitiesBanner
import com.sylabex.party.entity.RankViewData
import com.sylabex.party.heat.PartyFilters
import com.sylabex.party.lucky.ActionDispatchRunnable
import com.sylabex.party.ranking.ToastUtils
import com.sylabex.party.view.RoomFilterPopupWindow
import com.sylabex.party.view.RoundLineIndicator
import com.sylabex.party.viewmodels.PartyHomeModel
import com.youth.banner.Banner
import app.ui.binding.ModeSwitchBinding
import app.ui.binding.VariantCardBinding
import app.ui.binding.ViewHolderBinding
import ui.grid.GridSpaceItemDecoration
import image.loadImageWithPlaceholder
import pager.addPageChangeListener
import app.thread.TimeUtils
import views.ViewLookup
import widget.ImageTintHelper

class PartyHomeListFragmentV2 : PartyHomeListFragmentV2Base() {

    /**
     * False until bindRankCards2 first runs; it sends the ranking impression events once per
     * fragment instance, from whichever rank observer fires first.
     */
    private var rankLogged = false

    /**
     * Set in onCreateView; every getter below reads through it, so none of them may be used before
     * the view is created.
     */
    lateinit var binding: VariantCardBinding

    // This screen's views, typed, from the fields VariantCardBinding's variant 6 stores them in.
    val pager: ViewPager2 get() = binding.thumbImage as ViewPager2
    val bannerLayout: ViewHolderBinding get() = binding.badgeImage as ViewHolderBinding
    val rankLayout: ModeSwitchBinding get() = binding.detailText as ModeSwitchBinding
    val countryText: TextView get() = binding.subtitleText as TextView
    val countryArrow: ImageView get() = binding.iconImage as ImageView
    /** Tag tabs left of the country tab. */
    val leftTabs: LinearLayout get() = binding.coverImage as LinearLayout
    /** Tag tabs right of the country tab. */
    val rightTabs: LinearLayout get() = binding.footerLayout as LinearLayout
    val heatModeIcon: ImageView get() = binding.avatarImage as ImageView

    /** Whether the room cards show their heat; toggled by the heat-mode icon. */
    var heatMode = false
    var autoRefresh = true
    /**
     * typeId of the country the filter popup marks as checked; it is "" until a filter response
     * with at least one country arrives, and stays "" if that list is null or empty.
     */
    var countryTypeId = ""

    /**
     * Last country filter response; requestCountryFilters passes it to showCountryFilter right
     * after assigning it.
     */
    var filters: PartyFilters? = null
    /**
     * Sent with the resume analytics; onViewCreated sets it to "Popular" before the first
     * onResume, so "Mine" only holds before the view exists.
     */
    private var tabName: String = "Mine"
    /**
     * Index 0 is "all", then an optional pinned tag, then "country", then the other tags;
     * selectTab treats indexes into this list as pager positions.
     */
    var tabs: List<FilterTab> = emptyList()
    /**
     * Index of the country entry in tabs: 1 without a pinned tag, 2 with one. Tag tabs before it
     * go into leftTabs, the rest into rightTabs.
     */
    var selectedTab: Int = 1  // default position of "Country" tab
    /**
     * Holds only tag tabs; the "all" and country tabs are titleView and countryText.
     */
    private val tabViews = mutableListOf<Pair<Int, TextView>>() // index → view mapping

    /**
     * Scoped to the host activity, so the rank and banner data are shared with anything else using
     * that activity's model.
     */
    private val viewModel: PartyHomeModel by activityViewModels()
    /**
     * Holds the three rank lists; each observer refills one list and then rebinds all cards from
     * the whole holder.
     */
    private val rankData = RankViewData()
    /**
     * Set in onResume; 0 means no visit is open, so onPause reports each visit at most once.
     */
    private var resumeTime: Long = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent and not attached; the fragment manager adds the returned root
        // to the container.
        val view = inflater.inflate(2131559277, null, false)
        // Binds every required child view by id; a missing one is a fatal layout error
        val appBar = ViewLookup.find(2131362039, view) as AppBarLayout?
            ?: throw missingViewError(view, 2131362039)
        val bannerRoot = ViewLookup.find<View>(2131362128, view)
            ?: throw missingViewError(view, 2131362128)
        val banner = ViewLookup.find(2131362121, bannerRoot) as Banner<*, *>?
            ?: throw missingViewError(bannerRoot, 2131362121)
        val indicator = ViewLookup.find(2131363323, bannerRoot) as RoundLineIndicator?
            ?: throw missingViewError(bannerRoot, 2131363323)
        // The banner and its indicator are looked up inside bannerRoot, not the whole layout.
        val bannerLayout = ViewHolderBinding(bannerRoot as ConstraintLayout, banner, indicator, 19)
        val collapsingToolbar = ViewLookup.find(2131362532, view) as CollapsingToolbarLayout?
            ?: throw missingViewError(view, 2131362532)
        val linearLayout1 = ViewLookup.find(2131362910, view) as LinearLayout?
            ?: throw missingViewError(view, 2131362910)
        val plainView = ViewLookup.find<View>(2131362911, view)
            ?: throw missingViewError(view, 2131362911)
        val scrollView = ViewLookup.find(2131362912, view) as HorizontalScrollView?
            ?: throw missingViewError(view, 2131362912)
        val imageView1 = ViewLookup.find(2131363532, view) as ImageView?
            ?: throw missingViewError(view, 2131363532)
        val linearLayout2 = ViewLookup.find(2131364635, view) as LinearLayout?
            ?: throw missingViewError(view, 2131364635)
        val rankRoot = ViewLookup.find<View>(2131364757, view)
            ?: throw missingViewError(view, 2131364757)
        val cornerImage1 = ViewLookup.find(2131362283, rankRoot) as LitCornerImageView?
            ?: throw missingViewError(rankRoot, 2131362283)
        val cornerImage2 = ViewLookup.find(2131362284, rankRoot) as LitCornerImageView?
            ?: throw missingViewError(rankRoot, 2131362284)
        val cornerImage3 = ViewLookup.find(2131362285, rankRoot) as LitCornerImageView?
            ?: throw missingViewError(rankRoot, 2131362285)
        val cornerImage4 = ViewLookup.find(2131362645, rankRoot) as LitCornerImageView?
            ?: throw missingViewError(rankRoot, 2131362645)
        val cornerImage5 = ViewLookup.find(2131362648, rankRoot) as LitCornerImageView?
            ?: throw missingViewError(rankRoot, 2131362648)
        // Looked up only so that a missing view fails early; the result is not kept, like the
        // other unassigned lookups in rankRoot.
        ViewLookup.find(2131364751, rankRoot) as LinearLayout?
            ?: throw missingViewError(rankRoot, 2131364751)
        val frameLayout1 = ViewLookup.find(2131364752, rankRoot) as FrameLayout?
            ?: throw missingViewError(rankRoot, 2131364752)
        val rankText = ViewLookup.find(2131364753, rankRoot) as TextView?
            ?: throw missingViewError(rankRoot, 2131364753)
        val rankLinearLayout1 = ViewLookup.find(2131364754, rankRoot) as LinearLayout?
            ?: throw missingViewError(rankRoot, 2131364754)
        val frameLayout2 = ViewLookup.find(2131364755, rankRoot) as FrameLayout?
            ?: throw missingViewError(rankRoot, 2131364755)
        ViewLookup.find(2131364756, rankRoot) as TextView?
            ?: throw missingViewError(rankRoot, 2131364756)
        val rankLinearLayout2 = ViewLookup.find(2131364760, rankRoot) as LinearLayout?
            ?: throw missingViewError(rankRoot, 2131364760)
        val frameLayout3 = ViewLookup.find(2131364761, rankRoot) as FrameLayout?
            ?: throw missingViewError(rankRoot, 2131364761)
        ViewLookup.find(2131364762, rankRoot) as TextView?
            ?: throw missingViewError(rankRoot, 2131364762)
        val cornerImage6 = ViewLookup.find(2131366328, rankRoot) as LitCornerImageView?
            ?: throw missingViewError(rankRoot, 2131366328)
        val cornerImage7 = ViewLookup.find(2131366329, rankRoot) as LitCornerImageView?
            ?: throw missingViewError(rankRoot, 2131366329)
        val cornerImage8 = ViewLookup.find(2131366330, rankRoot) as LitCornerImageView?
            ?: throw missingViewError(rankRoot, 2131366330)
        // Positional constructor: the argument order must match ModeSwitchBinding's parameters,
        // because bindRankCards2 reads these views back by its field names.
        val rankLayout = ModeSwitchBinding(
            rankRoot as LinearLayout, cornerImage1, cornerImage2, cornerImage3, cornerImage4,
            cornerImage5, frameLayout1, rankText, rankLinearLayout1, frameLayout2,
            rankLinearLayout2, frameLayout3, cornerImage6, cornerImage7, cornerImage8
        )
        val textView1 = ViewLookup.find(2131365450, view) as TextView?
            ?: throw missingViewError(view, 2131365450)
        val constraintLayout = ViewLookup.find(2131365451, view) as ConstraintLayout?
            ?: throw missingViewError(view, 2131365451)
        val textView2 = ViewLookup.find(2131365456, view) as TextView?
            ?: throw missingViewError(view, 2131365456)
        val imageView2 = ViewLookup.find(2131365457, view) as ImageView?
            ?: throw missingViewError(view, 2131365457)
        val linearLayout3 = ViewLookup.find(2131365458, view) as LinearLayout?
            ?: throw missingViewError(view, 2131365458)
        val linearLayout4 = ViewLookup.find(2131365506, view) as LinearLayout?
            ?: throw missingViewError(view, 2131365506)
        val viewPager = ViewLookup.find(2131366292, view) as ViewPager2?
            ?: throw missingViewError(view, 2131366292)
        // The layout's root must be a CoordinatorLayout, otherwise this cast throws.
        val root = view as CoordinatorLayout
        // Also positional; the getters above depend on which argument lands in which field, so
        // reordering here changes what pager, leftTabs and the others return.
        binding = VariantCardBinding(
            root, appBar, bannerLayout, collapsingToolbar, linearLayout1, plainView, scrollView,
            imageView1, linearLayout2, rankLayout, textView1, constraintLayout, textView2,
            imageView2, linearLayout3, linearLayout4, viewPager
        )
        return root
    }

    /**
     * The message names the id through getResourceName, in package:type/entry form; an id unknown
     * to the resources makes that call throw Resources.NotFoundException instead.
     */
    private fun missingViewError(parent: View, id: Int) =
        NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))

    override fun onPause() {
        super.onPause()
        // Skipped when no resume was recorded, for example on a second pause with no resume
        // between the two.
        if (resumeTime != 0L) {
            // participate_interval is the time since onResume in TimeUtils.now() units; resumed at
            // 10000 and paused at 13500, it sends 3500.
            androidx.core.app.k_2.f("epv", "page_name", "party_list")
                .putLong(TimeUtils.now() - resumeTime, "participate_interval").track()

            androidx.work.n_2.k()
            // Reset so the next pause does not report this visit again.
            resumeTime = 0
        }
    }

    override fun onResume() {
        super.onResume()
        // Start of the visit that onPause measures.
        resumeTime = TimeUtils.now()
        androidx.work.n_2.q()
            .putString("action", "enter_party_list")
            .putString("tab", tabName)
            .track()
        // refer_page_name is read from PartyHomeFragment.referPageName, so it reflects whatever
        // that field holds at resume time.
        androidx.work.n_2.r()
            .pageName("party_list")
            .putString("tab", tabName)
            .putString("refer_page_name", PartyHomeFragment.referPageName)
            .track()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Replaces the initial "Mine" so the resume events report this tab.
        tabName = "Popular"
        viewModel.let { model ->
            LiveDataUtils.observe(this, model.bannerInfo) {
                // Reads the LiveData's current value rather than a callback argument; a null value
                // leaves the banner untouched.
                val value = model.bannerInfo.value
                if (value != null) {
                    bannerLayout.let {
                        val resources = value.res
                        // A new adapter is built from the banner list on every emission.
                        val partyBannerAdapter = PartyBannerAdapter(resources, 1)
                        @Suppress("UNCHECKED_CAST")
                        val banner = it.footerView as Banner<PartyActivitiesBanner, PartyBannerAdapter>
                        // The banner advances every 4000 ms.
                        banner.setLoopTime(4000)
                        val indicator = it.bodyView as RoundLineIndicator
                        // Passing false keeps the layout's own indicator view in place instead of
                        // adding it to the banner.
                        banner.setIndicator(indicator, false)
                        banner.addOnPageChangeListener(PartyHomeBannerPageListener(value))
                            .setAdapter(partyBannerAdapter)
                        // Only the first banner item gets an impression event, and the emptiness
                        // check keeps res[0] from throwing.
                        if (value.res.isNotEmpty()) {
                            androidx.work.n_2.m().pageName("party_list").pageElement("banner")
                                .putString("name", value.res[0].name).putString("tab", "Popular")
                                .track()
                        }
                        indicator.indicatorConfig.let {
                            // Unselected marks are white at alpha 0x80, about half opacity; the
                            // selected one is opaque white and wider, 15 against 7 before passing
                            // through s_2.h.
                            it.setNormalColor(Color.parseColor("#80FFFFFF"))
                            it.setSelectedColor(Color.WHITE)
                            it.setNormalWidth(kotlin.jvm.internal.s_2.h(7.0f))
                            it.setSelectedWidth(kotlin.jvm.internal.s_2.h(15.0f))
                        }
                    }
                }
            }
            LiveDataUtils.observe(this, model.wealthRank) { data ->
                Log.i("排行榜-财富", data.toString())
                // Clearing and copying keeps the list object that RankViewData holds; a null value
                // or a null rankInfo leaves the list empty.
                rankData.personWealthList.let {
                    it.clear()
                    if (data != null) {
                        val list2 = data.rankInfo
                        if (list2 != null) {
                            for (index in list2) {
                                it.add(index)
                            }
                        }
                    }
                }
                // Rebinds all three boards, not just wealth, because bindRankCards2 reads the
                // whole holder.
                bindRankCards2(rankLayout, rankData)
            }
            LiveDataUtils.observe(this, model.charmRank) { data ->
                Log.i("排行榜-魅力", data.toString())
                rankData.personCharmList.let {
                    it.clear()
                    if (data != null) {
                        val list2 = data.rankInfo
                        if (list2 != null) {
                            for (index in list2) {
                                it.add(index)
                            }
                        }
                    }
                }
                bindRankCards2(rankLayout, rankData)
            }
            LiveDataUtils.observe(this, model.cpTodayRank) { data ->
                Log.i("排行榜CP-今日", data!!.toString())
                rankData.cpTodayList.let {
                    it.clear()
                    data.rankInfo?.let { ranks ->
                        for (index in ranks) {
                            it.add(index)
                        }
                    }
                }
                bindRankCards2(rankLayout, rankData)
            }
        }
        // The loads start only after the observers are registered, so their results reach them.
        viewModel.loadPersonRank("send")
        viewModel.loadPersonRank("receive")
        viewModel.loadCpRank()
        viewModel.loadBannerInfo()
        val s = getString(R.string.party_filter_all)
        // Placeholder tabs until the tag list arrives: "all" at 0 and an unnamed country tab at 1,
        // which matches selectedTab = 1.
        tabs = listOf(
            FilterTab("all", "", s),
            FilterTab("country", "", "")
        )
        selectedTab = 1
        pager.let {
            it.adapter = PartyHomeListFragmentTabV2Adapter(this, this)
            // Starts on page 0, the "all" page.
            it.setCurrentItem(0, false)
        }
        // Same top-bar state that selectTab(0) would give: "all" selected, country text
        // unselected, grey arrow.
        binding.titleView.isSelected = true
        countryText.isSelected = false
        ImageTintHelper.setImageTintList(
            countryArrow,
            ColorStateList.valueOf(Color.parseColor("#FF838995"))
        )
        binding.titleView.setOnClickListener(TabActionClickListener(binding.titleView, this, 3))
        binding.listView.setOnClickListener(TabActionClickListener(binding.listView, this, 0))
        // Every page change passes the pager position to selectTab, which compares it with 0 and
        // selectedTab.
        pager.addPageChangeListener {
            selectTab(it)
        }
        binding.avatarImage.setOnClickListener(PartyClickListener4(this, 8))
        // Fills filters and the country label without opening the popup; requestCountryFilters
        // makes the same request and then opens it.
        RequestHelper.request(kotlin.jvm.internal.s_2.j(this), {
            RequestHelper.api.create(PartyApi::class.java).getRecFilter()
        }, {
            filters = it
            // First country's typeId, or "" when countryList is null or empty; the label below
            // follows the same rule with typeText.
            countryTypeId =
                it.countryList?.takeIf {
                    it.isNotEmpty()
                }?.let {
                    it[0].typeId
                } ?: ""
            val takeIf = it.countryList?.takeIf {
                it.isNotEmpty()
            }
            val status =
                takeIf?.let {
                    it[0].typeText
                } ?: ""
            countryText.text = status
        }, { litNetError ->
            litNetError.message?.let {
                ToastUtils.showToast(0, it, false)
            }
        })
        // The tag response replaces tabs and rebuilds the tag text views.
        RequestHelper.request(kotlin.jvm.internal.s_2.j(this), {
            RequestHelper.api.create(PartyApi::class.java).getPartyTagList()
        }, { tagResponse ->
            val newTabs = mutableListOf<FilterTab>()
            val s2 = getString(R.string.party_filter_all)
            // Entries are added in page order: "all", then the pinned tag if there is one, then
            // country, then the remaining tags.
            newTabs.add(FilterTab("all", "", s2))
            val tag = tagResponse.pinned
            if (tag != null) {
                val a = tag;
                // Capitalizes only the first letter, so "music" becomes "Music"; an empty string
                // stays empty.
                val displayName = if (a.isNotEmpty()) {
                    a[0].uppercaseChar() + a.substring(1)
                } else {
                    a
                }
                newTabs.add(FilterTab("tag", tag, displayName))
            }
            // The country tab's label is whatever countryText shows at this moment, which is the
            // first country's name only if the filter response has already been applied.
            val s2001 = countryText.text.toString()
            newTabs.add(FilterTab("country", "", s2001))
            for (s2002 in tagResponse.tags) {
                val displayName = if (s2002.isNotEmpty()) {
                    s2002[0].uppercaseChar() + s2002.substring(1)
                } else {
                    s2002
                }
                newTabs.add(FilterTab("tag", s2002, displayName))
            }
            tabs = newTabs
            // The country entry is always added above, so indexOfFirst finds it. For example, a
            // pinned "music" with tags ["game","chat"] gives all(0), Music(1), country(2),
            // Game(3), Chat(4) and selectedTab 2.
            val countryIdx = tabs.indexOfFirst { it.type == "country" }.takeIf { it >= 0 } ?: 1
            selectedTab = countryIdx
            // The response can arrive after the view is gone; the getters below read the binding,
            // so the view rebuild is skipped then, although tabs and selectedTab are already
            // updated.
            if (isAdded && this.view != null) {
                // A new adapter instance is set after tabs has been reassigned.
                pager.adapter = PartyHomeListFragmentTabV2Adapter(this, this)
                // Both rows and tabViews are cleared so that a repeated response does not
                // duplicate the tabs.
                leftTabs.removeAllViews()
                rightTabs.removeAllViews()
                tabViews.clear()
                for ((i, tab) in tabs.withIndex()) {
                    // "all" and "country" get no text view here; they are titleView and
                    // countryText.
                    if (tab.type == "tag") {
                        val textView = TextView(requireContext()).apply {
                            text = tab.displayName
                            textSize = 17.0f
                            setTypeface(typeface, Typeface.BOLD)
                            setTextColor(
                                resources.getColorStateList(
                                    R.color.color_party_txt_filter_tab,
                                    null
                                )
                            )
                            layoutParams = LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            ).also { lp -> lp.marginStart = kotlin.jvm.internal.s_2.h(26.0f) }
                            // Captured on each iteration so each listener gets its own position.
                            val tabIndex = i
                            setOnClickListener(PageTabClickListener(this, this@PartyHomeListFragmentV2, tabIndex))
                        }
                        tabViews.add(Pair(i, textView))
                        // In the example above, Music (1) goes left of country (2), and Game and
                        // Chat go right.
                        if (i < selectedTab) {
                            leftTabs.addView(textView)
                        } else {
                            rightTabs.addView(textView)
                        }
                    }
                }
                // selectTab(0) is called directly so the top bar and the tab views match page 0
                // without waiting for a page-change callback.
                pager.setCurrentItem(0, false)
                selectTab(0)
            }
        }, {})
    }

    // Loads the country filters and opens the country filter popup
    fun requestCountryFilters() {
        // Unlike the request in onViewCreated, the success path here also opens the popup.
        RequestHelper.request(kotlin.jvm.internal.s_2.j(this), initTabsBlock(), initTabsSuccess(this), initTabsFailure)
    }

    companion object {

        /** The country filter request. */
        fun initTabsBlock(): suspend () -> IResult<PartyFilters> = {
            RequestHelper.api.create(PartyApi::class.java).getRecFilter()
        }

        /** Keeps the filters, shows the first country on the country tab and opens the filter popup. */
        fun initTabsSuccess(fragment: PartyHomeListFragmentV2): (PartyFilters) -> Unit = {
            fragment.filters = it
            fragment.countryTypeId =
                it.countryList?.takeIf {
                    it.isNotEmpty()
                }?.let {
                    it[0].typeId
                } ?: ""
            val takeIf = it.countryList?.takeIf {
                it.isNotEmpty()
            }
            val status =
                takeIf?.let {
                    it[0].typeText
                } ?: ""
            fragment.countryText.text = status
            fragment.countryArrow.setImageResource(R.drawable.ic_party_filter_nation_down)
            showCountryFilter(fragment, fragment.filters!!)
        }

        /** A failed filter request shows its message. */
        val initTabsFailure: (LitNetError) -> Unit = { litNetError ->
            litNetError.message?.let {
                ToastUtils.showToast(0, it, false)
            }
        }

        fun showCountryFilter(
            partyHomeListFragment: PartyHomeListFragmentV2,
            partyFilters: PartyFilters
        ) {
            // Returns without showing anything when the fragment has no context, for example once
            // it is detached.
            val context = partyHomeListFragment.context ?: return
            val roomFilterPopupWindow =
                RoomFilterPopupWindow(context as dagger.hilt.android.internal.managers.j_2)
            val root = partyHomeListFragment.binding.rootLayout
            val intArray = IntArray(2)
            root.getLocationOnScreen(intArray)
            val i = intArray[1]
            val i2 = root.height + i
            val displayMetrics = Resources.getSystem().displayMetrics
            // The popup spans from the top of rootLayout to just above the navigation bar. For
            // example, a 2400 px screen, root top 200 and root height 150 give 2400 - 350 - 100
            // (nav bar) = 1950, plus 150 makes 2100, which is 2400 - 200 - 100.
            val height = displayMetrics.heightPixels - i2 - DensityUtils.navigationBarHeight(root)
            roomFilterPopupWindow.height = height + partyHomeListFragment.binding.rootLayout.height
            val viewHeight = partyHomeListFragment.binding.rootLayout.height
            // The popup's first spacer (the binding's tvPrivate) sits above the list.
            val view = roomFilterPopupWindow.binding.tvPrivate
            val layoutParams = roomFilterPopupWindow.binding.tvPrivate.layoutParams
            // The spacer matches rootLayout's height, so the content under it is pushed down by
            // that much.
            layoutParams.height = viewHeight
            view.layoutParams = layoutParams
            // Each country is checked when its typeId equals countryTypeId; a null countryList
            // gives null, and both uses below fall back to an empty list.
            val list: ArrayList<PartyFilterItem>? = partyFilters.countryList?.let {
                ArrayList<PartyFilterItem>(it.size).also { arrayList ->
                    for (filterData in it) {
                        arrayList.add(PartyFilterItem(filterData.typeId == partyHomeListFragment.countryTypeId, filterData))
                    }
                }
            }
            roomFilterPopupWindow.index = 1
            val recyclerView = roomFilterPopupWindow.binding.recyclerView
            // The RecyclerView is set up only while it has no adapter, so a second call does not
            // add another decoration and stack the spacing.
            if (recyclerView.adapter == null) {
                recyclerView.adapter = PartyFilterAdapter()
                val context = recyclerView.context
                val layoutManager =
                    GridLayoutManager(context, 2)
                recyclerView.layoutManager = layoutManager
                recyclerView.addItemDecoration(
                    GridSpaceItemDecoration(
                        DensityUtils.dp(recyclerView.context, 10.0f),
                        DensityUtils.dp(recyclerView.context, 10.0f),
                        DensityUtils.dp(recyclerView.context, 21.0f),
                        DensityUtils.dp(recyclerView.context, 21.0f)
                    )
                )
            }
            val adapter = recyclerView.adapter as PartyFilterAdapter
            adapter.setList(list ?: emptyList())
            val adapter2 = recyclerView.adapter as PartyFilterAdapter
            // The click listener gets the same list the adapter shows, together with the popup.
            adapter2.onItemClickListener = ItemClickListener(list ?: arrayListOf<PartyFilterItem>(), roomFilterPopupWindow)
            // post queues the runnable on the main thread so it runs after the current work, once
            // the new list is in the adapter.
            recyclerView.post(ActionDispatchRunnable(6, recyclerView, roomFilterPopupWindow))
            roomFilterPopupWindow.showAt(partyHomeListFragment.binding.rootLayout, 3, 0, 0, 0, false)
            androidx.work.n_2.m().pageName("country_filter_dialog").track()
        }
    }

    fun bindRankCards2(rankLayout: ModeSwitchBinding, data: RankViewData) {
        val rankCpCard = rankLayout.edgeList
        // Listeners are replaced on every call, and the CP card's listener gets the current
        // holder.
        rankCpCard.setOnClickListener(PartyClickListener(rankCpCard, this, data, 4))
        val rankWealthCard = rankLayout.headerPanel
        rankWealthCard.setOnClickListener(TabActionClickListener(rankWealthCard, this, 1))
        val rankCharmCard = rankLayout.badge
        rankCharmCard.setOnClickListener(TabActionClickListener(rankCharmCard, this, 2))
        // Only the top CP pair is shown.
        val e_ = data.cpTodayList.getOrNull(0)
        if (e_ != null) {
            // The sender goes in ribbon when its gender is "boy", otherwise the receiver does, and
            // the other partner goes in extraPanel; a "girl" sender with a "boy" receiver puts the
            // receiver in ribbon.
            val info = if (e_.senderInfo.gender == "boy") e_.senderInfo else e_.receiverInfo
            val info1 = if (e_.senderInfo.gender == "boy") e_.receiverInfo else e_.senderInfo
            val info2 = info.avatar
            // A null or empty avatar shows the default square avatar instead of loading one; every
            // slot below follows the same rule.
            if (!info2.isNullOrEmpty()) {
                val s = info2
                loadImageWithPlaceholder(rankLayout.ribbon as ImageView, s, R.mipmap.ic_gb_default_avatar_landscape_square)
            } else {
                (rankLayout.ribbon as ImageView).setImageResource(R.mipmap.ic_gb_default_avatar_landscape_square)
            }
            val info3 = info1.avatar
            if (!info3.isNullOrEmpty()) {
                val s = info3
                loadImageWithPlaceholder(rankLayout.extraPanel as ImageView, s, R.mipmap.ic_gb_default_avatar_landscape_square)
            } else {
                (rankLayout.extraPanel as ImageView).setImageResource(R.mipmap.ic_gb_default_avatar_landscape_square)
            }
        }
        // The top three wealth entries fill centerPanel, bottomLeft and bottomRight in rank order;
        // a missing entry leaves that view as it was.
        val info4 = data.personWealthList.getOrNull(0)
        if (info4 != null) {
            val info5 = info4.userInfo.avatar
            if (!info5.isNullOrEmpty()) {
                val s = info4.userInfo.avatar
                loadImageWithPlaceholder(rankLayout.centerPanel as ImageView, s, R.mipmap.ic_gb_default_avatar_landscape_square)
            } else {
                (rankLayout.centerPanel as ImageView).setImageResource(R.mipmap.ic_gb_default_avatar_landscape_square)
            }
        }
        val info6 = data.personWealthList.getOrNull(1)
        if (info6 != null) {
            val info7 = info6.userInfo.avatar
            if (!info7.isNullOrEmpty()) {
                val s = info6.userInfo.avatar
                loadImageWithPlaceholder(rankLayout.bottomLeft as ImageView, s, R.mipmap.ic_gb_default_avatar_landscape_square)
            } else {
                (rankLayout.bottomLeft as ImageView).setImageResource(R.mipmap.ic_gb_default_avatar_landscape_square)
            }
        }
        val info8 = data.personWealthList.getOrNull(2)
        if (info8 != null) {
            val info9 = info8.userInfo.avatar
            if (!info9.isNullOrEmpty()) {
                val s = info8.userInfo.avatar
                loadImageWithPlaceholder(rankLayout.bottomRight as ImageView, s, R.mipmap.ic_gb_default_avatar_landscape_square)
            } else {
                (rankLayout.bottomRight as ImageView).setImageResource(R.mipmap.ic_gb_default_avatar_landscape_square)
            }
        }
        // The top three charm entries fill leftPanel, mainPanel and sidePanel in the same way.
        val info10 = data.personCharmList.getOrNull(0)
        if (info10 != null) {
            val s = info10.userInfo.avatar
            if (!s.isNullOrEmpty()) {
                val avatar = info10.userInfo.avatar
                loadImageWithPlaceholder(rankLayout.leftPanel as ImageView, avatar, R.mipmap.ic_gb_default_avatar_landscape_square)
            } else {
                (rankLayout.leftPanel as ImageView).setImageResource(R.mipmap.ic_gb_default_avatar_landscape_square)
            }
        }
        val info11 = data.personCharmList.getOrNull(1)
        if (info11 != null) {
            val s = info11.userInfo.avatar
            if (!s.isNullOrEmpty()) {
                val avatar = info11.userInfo.avatar
                loadImageWithPlaceholder(rankLayout.mainPanel as ImageView, avatar, R.mipmap.ic_gb_default_avatar_landscape_square)
            } else {
                (rankLayout.mainPanel as ImageView).setImageResource(R.mipmap.ic_gb_default_avatar_landscape_square)
            }
        }
        val info12 = data.personCharmList.getOrNull(2)
        if (info12 != null) {
            val s = info12.userInfo.avatar
            if (!s.isNullOrEmpty()) {
                val avatar = info12.userInfo.avatar
                loadImageWithPlaceholder(rankLayout.sidePanel as ImageView, avatar, R.mipmap.ic_gb_default_avatar_landscape_square)
            } else {
                (rankLayout.sidePanel as ImageView).setImageResource(R.mipmap.ic_gb_default_avatar_landscape_square)
            }
        }

        // Ranking impression events are sent only once
        if (!this.rankLogged) {
            // Six events in all: two ranking impressions, one cp_ranking page view, and one
            // top_leaderboard_banner event for each board type.
            androidx.work.n_2.m().pageName("party_list").pageElement("ranking").campaign("party").putString("tab", "personal").track()
            androidx.work.n_2.m().pageName("party_list").pageElement("ranking").campaign("party").putString("tab", "room").track()
            androidx.work.n_2.r().pageName("cp_ranking").campaign("couple").track()
            for (str in listOf("wealth", "charm", "cp")) {
                androidx.work.n_2.m().pageName("party_room_list").pageElement("top_leaderboard_banner").putString("board_type", str).track()
            }
            // Set after sending, so later rank updates in this fragment instance only rebind the
            // views.
            this.rankLogged = true
        }
    }

    /**
     * Takes a pager position: 0 is "all", selectedTab is country, and any other index is a tag
     * tab.
     */
    fun selectTab(index: Int) {
        val popup = RoomFilterPopupWindow.instance
        // Any tab change first closes an open country popup.
        if (popup != null && popup.isShowing) {
            RoomFilterPopupWindow.instance?.dismiss()
        }
        // Update Top bar
        binding.titleView.isSelected = index == 0
        countryText.isSelected = index == selectedTab
        // Each selection resets the arrow to the up drawable, while opening the popup sets the
        // down drawable.
        countryArrow.setImageResource(R.drawable.ic_party_filter_nation_up)
        // The tint is dark when the country tab is current and grey otherwise.
        ImageTintHelper.setImageTintList(
            countryArrow,
            ColorStateList.valueOf(Color.parseColor(if (index == selectedTab) "#FF141C2F" else "#FF838995"))
        )
        // Update left tabs
        for ((i, view) in tabViews) {
            // Only tag views are in tabViews; with tabs all, Music, country, Game, Chat, index 3
            // selects Game and deselects Music and Chat.
            view.isSelected = i == index
        }
        // ga tab_country
        if (index == selectedTab) {
            // Index 0, the "all" tab, matches neither branch and sends no tab event.
            androidx.work.n_2.f().pageName("home").pageElement("tab_country").track()
        } else if (index > 0 && index != selectedTab) {
            // ga tab_tag
            val tab = tabs.getOrNull(index)
            // An index past the end of tabs sends an empty tag.
            com.google.android.gms.measurement.internal.a.f("home", "tab_tag").putString("tag", tab?.tagValue ?: "").track()
        }
    }
}
