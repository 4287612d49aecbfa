/*
 * Holds ad unit ID strings as a BaseBean, in four groups told apart by name prefix: unprefixed,
 * deer, knok and us. Every field starts with the same default string, so placements share one ID
 * until a field is assigned. The class has no logic; callers pick the field for their placement
 * and group.
 */
package com.sylabex.config

import com.sylabex.core.platform.BaseBean

class AdUnit : BaseBean {
    /**
     * Ten unprefixed placements; partyDailyReward and officialRewarded appear only in this group.
     */
    var startScreen = "ca-app-pub-0000000000000000/0000000000"
    var insertPage = "ca-app-pub-0000000000000000/0000000000"
    var banner = "ca-app-pub-0000000000000000/0000000000"
    var reward = "ca-app-pub-0000000000000000/0000000000"
    var native = "ca-app-pub-0000000000000000/0000000000"
    var partyDailyReward = "ca-app-pub-0000000000000000/0000000000"
    var friendListBanner = "ca-app-pub-0000000000000000/0000000000"
    var requestListBanner = "ca-app-pub-0000000000000000/0000000000"
    var partyAcRewarded = "ca-app-pub-0000000000000000/0000000000"
    var officialRewarded = "ca-app-pub-0000000000000000/0000000000"

    /**
     * Eight deer placements, matching the unprefixed names minus those two reward units.
     */
    var deerStartScreen = "ca-app-pub-0000000000000000/0000000000"
    var deerInsertPage = "ca-app-pub-0000000000000000/0000000000"
    var deerBanner = "ca-app-pub-0000000000000000/0000000000"
    var deerReward = "ca-app-pub-0000000000000000/0000000000"
    var deerNative = "ca-app-pub-0000000000000000/0000000000"
    var deerFriendListBanner = "ca-app-pub-0000000000000000/0000000000"
    var deerRequestListBanner = "ca-app-pub-0000000000000000/0000000000"
    var deerPartyAcRewarded = "ca-app-pub-0000000000000000/0000000000"

    /**
     * Seven units with no native entry; the reward unit here is named konkReward.
     */
    var knokStartScreen = "ca-app-pub-0000000000000000/0000000000"
    var knokBanner = "ca-app-pub-0000000000000000/0000000000"
    var knokRequestListBanner = "ca-app-pub-0000000000000000/0000000000"
    var knokFriendListBanner = "ca-app-pub-0000000000000000/0000000000"
    var konkReward = "ca-app-pub-0000000000000000/0000000000"
    var knokInsertPage = "ca-app-pub-0000000000000000/0000000000"
    var knokPartyAcRewarded = "ca-app-pub-0000000000000000/0000000000"

    /**
     * Eight us placements, the same set as the deer group.
     */
    var usStartScreen = "ca-app-pub-0000000000000000/0000000000"
    var usBanner = "ca-app-pub-0000000000000000/0000000000"
    var usRequestListBanner = "ca-app-pub-0000000000000000/0000000000"
    var usFriendListBanner = "ca-app-pub-0000000000000000/0000000000"
    var usReward = "ca-app-pub-0000000000000000/0000000000"
    var usInsertPage = "ca-app-pub-0000000000000000/0000000000"
    var usPartyAcRewarded = "ca-app-pub-0000000000000000/0000000000"
    var usNative = "ca-app-pub-0000000000000000/0000000000"
}
