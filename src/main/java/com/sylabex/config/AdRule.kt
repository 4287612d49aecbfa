/*
 * Holds ad settings as a BaseBean: on/off flags per placement, timing and rate numbers, home-list
 * native ad positions and per-screen display caps. It has no methods, so callers only read and
 * assign fields. Every boolean starts false except im, which starts true.
 */
package com.sylabex.config

import com.sylabex.core.platform.BaseBean

class AdRule : BaseBean {
    var using_hamburger = false

    var using_banner_hamburger = false

    /**
     * 启动页Ad
     */
    var enableColdStartAd = false
        /**
         * Other code can read this flag but cannot assign it, because only code inside this class
         * may use the private setter.
         */
        private set

    /**
     * 其他界面是否开放banner广告
     */
    var enableChatBannerAd = false
        private set

    /***
     * chat_list_natives
     */
    var chat_list = false
    var enableHotStartAd = false
        private set
    var enableHomeNativeAd = false
    var enableMatchAd = false
    var enableIMAd = false
    var enableProfileAd = false
    var enablePaymentRewardAd = false
        private set
    var coldStartAdTime = 5
    var coldStartAdRate = 3600
    var hotStartAdRate = 3600
    var failLoadInterval = 60

    /**
     * home页native广告插入位置索引
     */
    var home_list_ad_pos_first = 11
    /**
     * home页native广告去重大小
     */
    var home_list_ad_gap = 30
    var im = true
    var banner_ad_type = 1
    /**
     * 插屏广告冷启动间隔
     */
    var interstitialAdMinTime = 300L

    /**
     * IM界面广告最大展示次数
     */
    var IMAdMaxCount = 5

    /**
     * match界面广告最大展示次数
     */
    var matchAdMaxCount = 5

    /**
     * 个人资料界面广告最大展示次数
     */
    var profileAdMaxCount = 5
}
