/*
 * Picks the ad unit ID for each placement by the running app's source and packs them into an
 * AdConfig. current builds that AdConfig fresh from the app config on every call, and each
 * accessor reads one field of it. A config changed since the last call is therefore seen on the
 * next one.
 */
package config

import app.context.AppHelper
import com.sylabex.config.AdUnit
import com.sylabex.config.AppConfigManager
import com.valdator.app.ad.AdConfig

/**
 * The ad unit of each placement for the running app: the set of AppConfig.ad_unit that the app
 * source names (deer, knok, us), the plain set for any other source and for the slots a set lacks.
 */
object CurrentAdConfig {
    @JvmStatic
    fun current(): AdConfig {
        val u: AdUnit = AppConfigManager.getAppConfig().ad_unit
        // Sources other than deer, knok and us take the plain units. Every branch shares
        // partyDailyReward and officialRewarded, and knok also takes the plain native unit
        // alongside u.konkReward for rewards.
        return when (AppHelper.appSource) {
            "deer" -> AdConfig(
                u.deerStartScreen, u.deerInsertPage, u.deerBanner, u.deerReward, u.deerNative,
                u.partyDailyReward, u.deerFriendListBanner, u.deerRequestListBanner, u.deerPartyAcRewarded,
                u.officialRewarded
            )
            "knok" -> AdConfig(
                u.knokStartScreen, u.knokInsertPage, u.knokBanner, u.konkReward, u.native,
                u.partyDailyReward, u.knokFriendListBanner, u.knokRequestListBanner, u.knokPartyAcRewarded,
                u.officialRewarded
            )
            "us" -> AdConfig(
                u.usStartScreen, u.usInsertPage, u.usBanner, u.usReward, u.usNative,
                u.partyDailyReward, u.usFriendListBanner, u.usRequestListBanner, u.usPartyAcRewarded,
                u.officialRewarded
            )
            else -> AdConfig(
                u.startScreen, u.insertPage, u.banner, u.reward, u.native,
                u.partyDailyReward, u.friendListBanner, u.requestListBanner, u.partyAcRewarded,
                u.officialRewarded
            )
        }
    }

    @JvmStatic fun getConfig(): AdConfig = current()

    /**
     * From here on, the accessors come in pairs, with two names reading the same field of a newly
     * built AdConfig.
     */
    @JvmStatic fun rewardedAdUnitId(): String = current().rewardUnitId
    @JvmStatic fun adUnitId(): String = current().rewardUnitId
    @JvmStatic fun homeNativeAdUnitId(): String = current().nativeUnitId
    @JvmStatic fun getAdUnit(): String = current().nativeUnitId
    @JvmStatic fun partyDailyRewardedUnitId(): String = current().partyDailyRewardUnitId
    @JvmStatic fun partyDailyRewardedAdUnitId(): String = current().partyDailyRewardUnitId
    @JvmStatic fun partyAcRewardedUnitId(): String = current().partyACRewardedUnitId
    @JvmStatic fun partyACRewardedAdUnitId(): String = current().partyACRewardedUnitId
    @JvmStatic fun officialMsgRewardedUnitId(): String = current().officialMsgRewardedUnitId
    @JvmStatic fun officialMsgRewardedAdUnitId(): String = current().officialMsgRewardedUnitId
}
