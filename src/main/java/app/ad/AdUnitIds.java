/*
 * Holds every ad unit id as a constant read from the ad_unit section of the app config. Each field
 * is set once, when the class is first used, so later changes to the app config do not reach these
 * values. The ids form an unprefixed group and groups prefixed deer, knok and us;
 * AppOpenAdManager.getUnitId() picks between startScreenId and insertPageId.
 */
package app.ad;

import com.sylabex.config.AppConfigManager;

/**
 * Declared abstract and holding only static fields, so it is used through its statics rather than
 * through instances.
 */
public abstract class AdUnitIds {

    /**
     * If getAppConfig() or getAd_unit() throws or returns null here, class initialization fails
     * and every later access to AdUnitIds throws as well, so the config has to be available before
     * this class is first touched.
     */
    public static final String startScreenId = AppConfigManager.getAppConfig().getAd_unit().getStartScreen(); // for Cold start
    public static final String insertPageId = AppConfigManager.getAppConfig().getAd_unit().getInsertPage(); // for hot start

    public static final String bannerId = AppConfigManager.getAppConfig().getAd_unit().getBanner();
    public static final String rewardId = AppConfigManager.getAppConfig().getAd_unit().getReward();
    public static final String nativeId = AppConfigManager.getAppConfig().getAd_unit().getNative();

    /**
     * The party daily reward and official rewarded ids exist only in the unprefixed group.
     */
    public static final String partyDailyRewardId = AppConfigManager.getAppConfig().getAd_unit().getPartyDailyReward();
    public static final String friendListBannerId = AppConfigManager.getAppConfig().getAd_unit().getFriendListBanner();
    public static final String requestListBannerId = AppConfigManager.getAppConfig().getAd_unit().getRequestListBanner();
    public static final String partyAcRewardedId = AppConfigManager.getAppConfig().getAd_unit().getPartyAcRewarded();

    public static final String officialRewardedId = AppConfigManager.getAppConfig().getAd_unit().getOfficialRewarded();

    /**
     * The deer group has the unprefixed ad types except party daily reward and official rewarded.
     */
    public static final String deerStartScreenId = AppConfigManager.getAppConfig().getAd_unit().getDeerStartScreen();
    public static final String deerInsertPageId = AppConfigManager.getAppConfig().getAd_unit().getDeerInsertPage();
    public static final String deerBannerId = AppConfigManager.getAppConfig().getAd_unit().getDeerBanner();
    public static final String deerRewardId = AppConfigManager.getAppConfig().getAd_unit().getDeerReward();
    public static final String deerNativeId = AppConfigManager.getAppConfig().getAd_unit().getDeerNative();
    public static final String deerFriendListBannerId = AppConfigManager.getAppConfig().getAd_unit().getDeerFriendListBanner();
    public static final String deerRequestListBannerId = AppConfigManager.getAppConfig().getAd_unit().getDeerRequestListBanner();
    public static final String deerPartyAcRewardedId = AppConfigManager.getAppConfig().getAd_unit().getDeerPartyAcRewarded();

    /**
     * The knok group has no native id, unlike the deer and us groups.
     */
    public static final String knokStartScreenId = AppConfigManager.getAppConfig().getAd_unit().getKnokStartScreen();
    public static final String knokBannerId = AppConfigManager.getAppConfig().getAd_unit().getKnokBanner();
    public static final String knokRequestListBannerId = AppConfigManager.getAppConfig().getAd_unit().getKnokRequestListBanner();
    public static final String knokFriendListBannerId = AppConfigManager.getAppConfig().getAd_unit().getKnokFriendListBanner();
    public static final String knokRewardId = AppConfigManager.getAppConfig().getAd_unit().getKonkReward();
    public static final String knokInsertPageId = AppConfigManager.getAppConfig().getAd_unit().getKnokInsertPage();
    public static final String knokPartyAcRewardedId = AppConfigManager.getAppConfig().getAd_unit().getKnokPartyAcRewarded();

    /**
     * The us group has the same eight ad types as the deer group.
     */
    public static final String usStartScreenId = AppConfigManager.getAppConfig().getAd_unit().getUsStartScreen();
    public static final String usBannerId = AppConfigManager.getAppConfig().getAd_unit().getUsBanner();
    public static final String usRequestListBannerId = AppConfigManager.getAppConfig().getAd_unit().getUsRequestListBanner();
    public static final String usFriendListBannerId = AppConfigManager.getAppConfig().getAd_unit().getUsFriendListBanner();
    public static final String usRewardId = AppConfigManager.getAppConfig().getAd_unit().getUsReward();
    public static final String usInsertPageId = AppConfigManager.getAppConfig().getAd_unit().getUsInsertPage();
    public static final String usPartyAcRewardedId = AppConfigManager.getAppConfig().getAd_unit().getUsPartyAcRewarded();
    public static final String usNativeId = AppConfigManager.getAppConfig().getAd_unit().getUsNative();

}
