/*
 * One click listener whose int type picks among six actions, with data and extra cast to whatever
 * that action expects: subscribing to an activity, opening a couple space, showing a game list,
 * the daily check-in entry, the CP ranking, and removing a personal tag. Every case first checks
 * view.isClickable and clears it at once, so repeated taps are ignored until it is set again.
 * Cases 2 and the default post an EnableClickRunnable after 500 ms, while the others pass the view
 * and 500L to a.D. A wrong data or extra type for the given case throws ClassCastException.
 */
package com.sylabex.party

import android.view.View
import android.widget.TextView
import app.AppContextHolder
import com.didi.drouter.router.h_2
import com.sylabex.config.AppConfigManager
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.business.login.entity.UserTag
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.party.activity.ActivityBean
import com.sylabex.party.dailyreward.RiskCheckResult
import com.sylabex.party.dialog.GameListDialog
import com.sylabex.party.entity.CpRankItem
import com.sylabex.party.entity.RankViewData
import com.sylabex.party.ranking.RankPeriod
import com.sylabex.party.ranking.RankType
import com.sylabex.party.ranking.RankingActivity
import common.Router

/**
 * data and extra are untyped; the type value fixes what they must be, e.g. type 0 needs an
 * ActivityBean as data and the TextView showing its subscribe state as extra.
 */
class PartyClickListener(
    private val view: View,
    private val data: Any,
    private val extra: Any,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                if (view.isClickable) {
                    view.isClickable = false
                    val bean = data as ActivityBean
                    val like = extra as TextView
                    // The subscribe request runs in GlobalScope, so it is not tied to the
                    // lifecycle of any screen; SubscribeCallback gets both the bean and the label.
                    RequestHelper.request(
                        kotlinx.coroutines.GlobalScope,
                        { subscribeActivity(bean) },
                        SubscribeCallback(bean, like),
                        SubscribeErrorCallback
                    )
                    com.google.android.gms.measurement.internal.a.D(view, 16, 500L)
                }
            }
            1 -> {
                //跳转cp页面
                if (view.isClickable) {
                    view.isClickable = false

                    // Despite its name, userInfo holds the HomeMineFragment; if that fragment has
                    // no activity nothing opens, yet the view is still handed on for re-enabling.
                    val userInfo = data as HomeMineFragment
                    val otherCpUserInfo = extra as UserInfo
                    userInfo.activity?.run {
                        com.google.gson.internal.b_2.o(
                            this,
                            otherCpUserInfo,
                            "couple_space"
                        )
                    }
                    com.google.android.gms.measurement.internal.a.D(view, 11, 500L)
                }
            }

            2 -> {
                if (view.isClickable) {
                    view.isClickable = false
                    val partyChatActivity = data as PartyChatActivity
                    // The online list is cast to List<*> only, so its elements are not checked
                    // here.
                    val roomOnlineList = extra as List<*>

                    GameListDialog.show(partyChatActivity, roomOnlineList)
                    val event = androidx.work.n_2.f()
                    event.setPageName("game_entrance")
                    event.setPageElement("game_entrance")
                    event.send()
                    view.postDelayed(EnableClickRunnableV2(view, 13), 500L)
                }
            }
            3 -> {
                if (view.isClickable) {
                    view.isClickable = false
                    com.applovin.exoplayer2.e.i.A_2.C(
                        "daily_checkin_entrance",
                        "daily_checkin_entrance",
                        "daily_rewards"
                    )
                    val riskCheckResult = data as RiskCheckResult
                    // With enableTask the reward task URL from the app config opens through
                    // /browser. Otherwise a daily sign-in request runs with
                    // s_2.j(partyHomeFragment) in the slot that case 0 fills with GlobalScope.
                    // extra is cast only on this second branch, so it may hold anything when
                    // enableTask is true.
                    if (riskCheckResult.enableTask) {
                        (Router.build("/browser")
                            .putExtra("url", AppConfigManager.getAppConfig().reward_task_url) as h_2)
                            .A(null)
                    } else {
                        val partyHomeFragment = extra as PartyHomeFragment
                        RequestHelper.request(
                            kotlin.jvm.internal.s_2.j(partyHomeFragment),
                            { requestDailyRewardSignIn() },
                            DailyRewardSignInSuccess,
                            DailyRewardSignInError
                        )

                    }
                    com.google.android.gms.measurement.internal.a.D(view, 18, 500L)
                }
            }
            4 -> {
                if (view.isClickable) {
                    view.isClickable = false
                    //cp排行榜的点击
                    val partyHomeListFragment = data as PartyHomeListFragmentV2
                    // The fragment context is null once detached, and the app context is the
                    // fallback; if both are null the ranking screen is skipped, but the events
                    // below are still sent.
                    val context = partyHomeListFragment.context ?: AppContextHolder.getAppContext()
                    if (context != null) {
                        com.sylabex.party.ranking.RankingUtils.startRankingActivity(
                            context,
                            RankType.CP,
                            RankPeriod.TODAY
                        )
                    }
                    // cp排行榜点击
                    val rankViewData = extra as RankViewData
                    var senderValue = ""
                    var receiverValue = ""
                    // Only the first entry of today's CP list is reported, e.g. sender "a" and
                    // receiver "b" send other_user_id=a and other_user_id2=b; with an empty list
                    // both go out as empty strings.
                    if (rankViewData.cpTodayList.isNotEmpty()) {
                        senderValue =
                            (rankViewData.cpTodayList[0] as CpRankItem).senderInfo.userId
                        receiverValue =
                            (rankViewData.cpTodayList[0] as CpRankItem).receiverInfo.userId
                    }

                    // Each tap sends two events: one for the cp_ranking page carrying the pair,
                    // and one for the list banner with target_board set to cp.
                    val rankEvent = androidx.work.n_2.f()
                    rankEvent.setPageName("cp_ranking")
                    rankEvent.setPageElement("personal_page")
                    rankEvent.addParam("other_user_id", senderValue)
                    rankEvent.addParam("other_user_id2", receiverValue)
                    rankEvent.put("content_type", "couple")
                    rankEvent.send()
                    val bannerEvent = androidx.work.n_2.f()
                    bannerEvent.setPageName("party_room_list")
                    bannerEvent.setPageElement("top_leaderboard_banner")
                    bannerEvent.addParam("target_board", "cp")
                    bannerEvent.send()
                    com.google.android.gms.measurement.internal.a.D(view, 19, 500L)
                }
            }
            else -> {
                //个人标签的点击
                if (view.isClickable) {
                    view.isClickable = false
                    // The default branch handles every type other than 0 to 4, including negative
                    // values, and removes the tapped tag from the dialog.
                    val personalTagDialog = data as PersonalTagDialog
                    val clickTag = extra  as UserTag
                    personalTagDialog.removeTag(clickTag)
                    view.postDelayed(EnableClickRunnable(view, 8), 500L)
                }
            }
        }
    }
}
