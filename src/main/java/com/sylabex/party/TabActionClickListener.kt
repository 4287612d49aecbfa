/*
 * Handles taps on the party home list header, choosing one of four behaviours by type code: a
 * country filter toggle, the wealth banner, the charm banner, and a jump back to the first pager
 * page. Each branch runs only while the view is clickable and sets it unclickable first, so
 * repeated taps are dropped. The filter branch reads and changes shared state, namely the
 * fragment's pager, selectedTab, countryArrow and filters, plus the static RoomFilterPopupWindow
 * instance.
 */
package com.sylabex.party

import android.view.View
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.party.ranking.RankPeriod
import com.sylabex.party.ranking.RankType
import com.sylabex.party.ranking.RankingUtils
import com.sylabex.party.view.RoomFilterPopupWindow
import tracker.ActivityTracker

class TabActionClickListener(view: View, fragment: PartyHomeListFragmentV2, type: Int) : View.OnClickListener {
    private val action: Int
    private val view: View
    private val fragment: PartyHomeListFragmentV2

    init {
        this.fragment = fragment
        this.action = type
        this.view = view
    }

    public override fun onClick(clickView: View) {
        when (action) {
            0 ->{
                if (view.isClickable()) {
                    view.setClickable(false)
                    // The filter only acts when the pager already shows selectedTab, so the first
                    // tap from another page just moves the pager there.
                    if (fragment.pager.getCurrentItem() == fragment.selectedTab) {
                        // An open popup is dismissed and the arrow set to the closed icon, so a
                        // second tap on the visible tab turns the filter off.
                        if (RoomFilterPopupWindow.instance != null && RoomFilterPopupWindow.instance?.isShowing() == true) {
                            RoomFilterPopupWindow.instance?.dismiss()
                            fragment.countryArrow.setImageResource(R.drawable.partyhome_filter_close)
                        } else if (fragment.filters != null) {
                            fragment.countryArrow.setImageResource(R.drawable.partyhome_filter_open)
                            PartyHomeListFragmentV2.showCountryFilter(fragment, fragment.filters!!)
                        } else {
                            RequestHelper.request(
                                kotlin.jvm.internal.s_2.j(fragment),
                                PartyHomeListFragmentV2.initTabsBlock(),
                                PartyHomeListFragmentV2.initTabsSuccess(fragment),
                                PartyHomeListFragmentV2.initTabsFailure
                            )
                        }
                    } else {
                        fragment.pager.setCurrentItem(fragment.selectedTab, true)
                    }
                    com.google.android.gms.measurement.internal.a.D(view, 24, 500L)
                    return
                }
            }
            1 ->{
                if (view.isClickable()) {
                    view.setClickable(false)
                    // Uses the fragment's context, falling back to the tracked current activity;
                    // when both are null no ranking opens, but the event below is still tracked.
                    var context = fragment.getContext()
                    if (context == null) {
                        context = ActivityTracker.currentActivity()
                    }
                    if (context != null) {
                        RankingUtils.startRankingActivity(context, RankType.WEALTH,RankPeriod.YESTERDAY)
                    }
                    // The event records which board was opened from the banner, and the wealth and
                    // charm branches differ only in RankType and the target_board value.
                    val event = androidx.work.n_2.f()
                    event.setPageName("party_room_list")
                    event.setPageElement("top_leaderboard_banner")
                    event.putString("target_board", "wealth")
                    event.track()
                    com.google.android.gms.measurement.internal.a.D(view, 20, 500L)
                    return
                }
            }
            2 ->{
                if (view.isClickable()) {
                    view.setClickable(false)
                    var context = fragment.getContext()
                    if (context == null) {
                        context = ActivityTracker.currentActivity()
                    }
                    if (context != null) {
                        RankingUtils.startRankingActivity(context, RankType.CHARM,RankPeriod.YESTERDAY)
                    }
                    val event = androidx.work.n_2.f()
                    event.setPageName("party_room_list")
                    event.setPageElement("top_leaderboard_banner")
                    event.putString("target_board", "charm")
                    event.track()
                    com.google.android.gms.measurement.internal.a.D(view, 21, 500L)
                    return
                }
            }
            else->{
                if (view.isClickable()) {
                    view.setClickable(false)
                    // Any type other than 0, 1 or 2 scrolls the pager back to page 0, and the call
                    // is skipped when page 0 is already showing.
                    if (fragment.pager.getCurrentItem() != 0) {
                        fragment.pager.setCurrentItem(0, true)
                    }
                    com.google.android.gms.measurement.internal.a.D(view, 23, 500L)
                    return
                }
            }
        }
    }
}
