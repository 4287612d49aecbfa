package com.sylabex.config

import com.sylabex.core.platform.BaseBean
import com.sylabex.ofo.business.user.entity.Tag

/**
 * Every field has a default, so an instance built with no arguments starts with empty strings and
 * lists, false flags, zero counts, and null tag and withdraw.
 */
class AppConfig : BaseBean {

    val trust_host: List<String> = emptyList()

    val show_party_daily_task:Boolean = false
    val show_star_fall:Boolean = false

    val show_return_msg_max_times_one_day = 0
    val show_return_msg_interval_for_one = 0

    val terms_sale_url: String = ""

    /**
     * Setters are private from here on, so code outside this class can only read these values.
     */
    var tag: Tag? = null
        private set

    var withdraw: Withdraw? = null
        private set
    var third_pay_h5_url: String = ""
        private set

    var use_party_heat_room_card_interval = 0
        private set
    /**
     * Values are typed Any, so readers must check each value's type before use.
     */
    var superlike: Map<String, Any> = hashMapOf()
        private set
    var title_faq_url: String = ""
        private set

    var ssl_pinning = false
        private set

    var show_switch = false
        private set

    var show_party_treasure_box = false
        private set

    var show_bomb_number = false
        private set

    var show_lucky_bag_v2 = false
        private set

    var show_lucky_greedy = false
        private set

    var wealth_lv_url: String = ""
        private set

    var super_lotto_standard_url: String = ""
        private set
    var super_lotto_premium_url: String = ""
        private set
    /**
     * Starts as a fresh SubscriberAdRule rather than null, unlike tag and withdraw, so readers
     * need no null check.
     */
    var subscriber_ad_rule: SubscriberAdRule = SubscriberAdRule()
        private set

    var show_admin_room_mode_6 = false
        private set

    var show_admin_room_mode_789 = false
        private set

    var show_admin_room_mode_5_mic = false
        private set

    var userCosAccelerate = false
        private set
    var useCosAccelerateV2 = false
        private set
    var useImageQLarge = false
        private set
    var terms_user_url: String = ""
        private set

    var show_create_activity_entry = false
        private set

    var show_coin_agent_list = false
        private set

    var webViewExternalSchemeWhitelist: List<String> = emptyList()
        private set
}
