/*
 * Holds the app's remotely supplied switches, limits, page links and nested settings objects in
 * one BaseBean, with a default written into every declaration. Callers can only read nearly all of
 * it, through private setters or vals. The exceptions are the five knok_ links and the public vars
 * channel, debugVersion, party_connect_count_frame, highlight_spin_coins, commonCopyWritings and
 * option. Nested settings split two ways: ad rules, party frequency control, batch settings and
 * the avatar guide start as fresh default instances, while tag, bio, accost, withdraw and pets
 * start null and need null checks. toString reports the properties declared above it, except the
 * last eight, and none of those declared below it.
 */
package com.sylabex.config

import com.sylabex.core.platform.BaseBean
import com.sylabex.ofo.business.user.entity.Bio
import com.sylabex.ofo.business.user.entity.Tag

/**
 * Values are meant to be filled in from outside the class: every var but the five knok_ page URLs
 * (which the config fetch may rewrite) has a private setter and the rest are vals.
 * Each initializer is therefore the value callers see when a key is not supplied.
 */
class AppConfig : BaseBean {

    /**
     * Link fields come in two forms. Some, like this one, are nullable and start null; others
     * further down are non-null and start as an empty string. A caller must therefore test for
     * null or for emptiness depending on which field it reads.
     */
    var reward_task_url: String? = null
        private set
    var host_support_url: String? = null
        private set

    /**
     * 聊天消息管控
     */
    var chat_ctrl = 0
        private set
    var enable_location_look = false
        private set
    var enable_location_edit = false
        private set
    /**
     * force_up is an Int, while need_force_update further down is a separate Boolean. Nothing in
     * this class links the two, so each is read on its own, and a missing key leaves 0 and false
     * respectively.
     */
    var force_up = 0
        private set

    /**
     * 泰区审核开关
     */
    var checkTHDate = false
        private set

    /**
     * 个人资料标签系统配置
     */
    var tag: Tag? = null
        private set

    /**
     * 个人资料简介配置
     */
    var bio: Bio? = null
        private set

    /**
     * 搭讪语配置
     */
    var accost: AccostBean? = null
        private set
    /**
     * Starts as an empty ArrayList exposed through the read-only List type. Callers can iterate it
     * without a null check, and an empty list stands for the case where no preference was
     * supplied.
     */
    var age_prefer: List<String> = arrayListOf()
        private set

    var im_pic_chat_threshold = 0
        private set

    /**
     * 控制派对房消息的用户信息展示方式
     */
    var partyMessageUserInfoMode = 0
        private set

    /**
     * 派对消息频率管控
     */
    var party_frequency_control: PartyFrequencyControl = PartyFrequencyControl()
        /**
         * Starts as a default PartyFrequencyControl instance rather than null, so callers read its
         * fields directly. partyFrequencyControl further down is a different field holding its own
         * instance, and nothing in this class keeps the two in step.
         */
        private set

    var checkShadowMicStatus = false
        private set

    /**
     * 语聊房音质配置
     */
    var agoraAudioProfileConfig: AgoraProfileConfig? = null
        private set

    /**
     * 新增好友申请列表开关配置
     */
    var new_friend_application_list = false
        private set

    /**
     * 私聊消息屏蔽词数量大于等于xx个时，消息不显示
     */
    var im_spam_word_threshold = 0
        private set
    /**
     * force_update_copywriting below starts null and is set independently of this flag. A caller
     * that shows update text when need_force_update is true needs its own fallback for a null
     * copywriting.
     */
    var need_force_update: Boolean = false
        private set
    var force_update_copywriting: String? = null
        private set
    var enablePhoneLogin = false
        private set
    var enable_authentication = false
        private set
    /**
     * Defaults to 10, not 0. A missing key therefore leaves 10 here, whereas the neighbouring Int
     * counters fall back to 0.
     */
    var previousRoomTimerSecond = 10
        private set
    var enableRoom = false
        private set
    var enablePartyMatch = false
        private set
    var enableLuckyRestaurant = false
        private set
    var enableHoldParty = false
        private set
    var enableBigWindowMessage = false
        private set
    var enable_register_bio_new = false
        private set
    var is_show_new_comer = false
        private set
    var new_comer_condition = 0
        private set

    /**
     * 支持编辑星座
     */
    var enable_zodiac_edit = false
        private set

    /**
     * 新的好友申请列表开关
     */
    var enable_request_new = false
        private set

    /**
     * 发现资料 最近好友申请列表开关
     */
    var enable_request_recently = false
        private set

    /**
     * 发现资料 喜欢过我
     */
    var enable_be_liked = false
        private set

    /**
     * Map-typed settings such as this one keep their values untyped (Any). Each reader has to look
     * up its key, handle absence and cast the value itself. The default is an empty immutable map,
     * never null.
     */
    var asr: Map<String, Any> = mapOf()
        private set
    var pets: PetSetting? = null
        private set
    var activity_detail_url = ""
        private set
    var charisma_lv_url: String = ""
        private set
    var wealth_lv_url: String = ""
        private set
    var super_lotto_standard_url: String = ""
        private set
    var super_lotto_premium_url: String = ""
        private set

    /**
     * Same untyped Map<String, Any> form as asr: an absent key and an empty map both surface as a
     * null lookup result, so readers can't tell them apart from this class alone.
     */
    var in_app_message: Map<String, Any> = mapOf()
        private set
    var superlike: Map<String, Any> = mapOf()
        private set
    var increase_the_number_of_photos: Map<String, Any> = mapOf()
        private set
    var disable_im_voice_call_new = false
        private set

    /**
     * 是否开启avif加载
     */
    var enable_avif_load = false
        private set

    /**
     * 是否禁用云音乐
     */
    var disable_cloud_music = false
        private set
    var room_owner_bonus_url: String = ""
        private set
    var party_lucky_restaurant_url: String = ""
        private set

    // party start fall url
    var party_start_fall_url: String? = null
        private set

    // party mystery box url
    var party_mystery_box_url: String? = null
        private set

    // party christmas gift url
    var party_christmas_gift_url: String? = null
        private set

    // party heating rule url
    var party_heating_rule_url: String? = null
        private set

    /**
     * The plain and admin wheel links are separate nullable fields. Either can be null while the
     * other is set, and neither falls back to the other.
     */
    var random_wheel_url: String? = null
        private set

    var admin_random_wheel_url: String? = null
        private set

    var party_sky_dream_url: String? = null
        private set

    var party_treasure_box_url: String? = null
        private set

    /**
     * The treasure-box switch and party_treasure_box_url above are independent fields. This switch
     * can be true while the link is still null, so a caller that uses both needs to check each.
     */
    var show_party_treasure_box = false
        private set
    var show_bomb_number = false
        private set
    var show_lucky_bag_v2 = false
        private set
    var party_color_game_url: String? = null
        private set
    var party_activity_quick_entry_url: String? = null
        private set
    var max_aptitude = 0
        private set
    var show_switch: Boolean = false
        private set
    var enable_pets: Boolean = false
        private set
    /**
     * A non-null default instance, unlike most nested settings objects in this class. avatarGuide
     * further down is another AvatarGuide field with its own instance, and reading one never
     * reflects the other.
     */
    var avatar_guide: AvatarGuide = AvatarGuide()
        private set
    var duration_of_unsent_messages: Int = 0
        private set

    var duration_of_messages_auto_text_match: Int = 0
        private set

    var cropCompatSize: Boolean = false
        private set

    /**
     * 广告规则
     */
    var ad_rule: AdRule = AdRule()
        private set

    /**
     * 广告单元配置
     */
    var ad_unit: AdUnit = AdUnit()
        private set

    /**
     * 订阅用户广告规则
     */
    var subscriber_ad_rule: SubscriberAdRule = SubscriberAdRule()
        private set

    /**
     * 全局广告开关
     */
    var enable_ad: Boolean = false
        private set
    /**
     * Like every Boolean declared above toString, this defaults to false. An absent key therefore
     * always means off for these switches, whereas several Booleans declared after toString
     * default to true.
     */
    var enableFaceAnalysis: Boolean = false
        private set
    var enable_google_photo_picker: Boolean = false
        private set
    /**
     * Both Int counters default to 0. A caller that divides by or compares against them gets 0
     * when the key was not supplied, not a missing value.
     */
    var remaining_free_times: Int = 0
        private set
    var consume_coins: Int = 0
        private set

    /**
     * 提现配置
     */
    var withdraw: Withdraw? = null
        private set

    /**
     * DNS优化重试次数
     */
    var dns_optimize_retry_count: Int = 0
        private set
    var enable_down_to_temp: Boolean = false
        private set

    /**
     * 批量操作配置
     */
    var batch_send_requests: BatchSetting = BatchSetting()
        private set

    /**
     * 房间列表红点展示逻辑
     */
    var room_list_red_point: RoomListRedPoint? = null
        private set

    /**
     * admin 房间模式显示开关
     */
    var show_admin_room_mode: Boolean = false
        private set

    /**
     * SSL证书校验开关
     */
    var ssl_pinning: Boolean = false
        private set

    /**
     * Party轮播banner插入位置
     */
    var party_list_banner_insert_position = -1
        private set

    /**
     * 控制5麦房间模式显示
     */
    var show_admin_room_mode_5_mic: Boolean = false
        private set

    /**
     * 控制6麦房间模式显示
     */
    var show_admin_room_mode_6: Boolean = false
        private set

    /**
     * Defaults to 30 rather than 0. A missing key leaves this non-zero interval in place, and
     * callers never see 0 unless it is supplied.
     */
    var use_party_heat_room_card_interval = 30
        private set

    /**
     * 是否使用COS加速
     */
    var userCosAccelerate: Boolean = false
        private set

    /**
     * CosAccelerateV2
     */
    var useCosAccelerateV2: Boolean = false
        private set

    /**
     * 高质量好图
     */
    var image_q_large: String? = null
        private set

    /**
     * 是否开启SIUA
     */
    var ofoEnableSIUA: Boolean = false
        private set

    /**
     * 是否使用高质量好图
     */
    var useImageQLarge: Boolean = false
        private set

    /**
     * 热点列表下个人资料--标签
     */
    var enable_show_hot_list_tag = false
        private set

    /**
     * 网络错误重试开关
     */
    var enable_error_nice_retry = false
        private set

    /**
     * 年龄筛选范围
     */
    var low_age_prefer_range: Int = -1
        private set
    /**
     * The age window's span around the user's age (low_age_prefer_range for ages 18–34, this one
     * for 35–59); both are -1 until the server's settings give them.
     */
    var high_age_prefer_range: Int = -1
        private set

    /**
     * 未成年相关设置
     */
    var minor_age_limit: Map<String, Any> = mapOf()
        private set

    /**
     * 活动弹窗展示开关
     */
    var enable_show_activity_notice = false
        private set

    /**
     * terms of use url
     */
    var terms_user_url: String = ""
        private set

    /**
     *  terms of use url for deer
     */
    var deer_terms_user_url: String = ""
        private set

    /**
     * privacy policy url
     */
    var privacy_policy_url: String = ""
        private set

    /**
     * hit activity
     */
    var hit_activity_url: String? = null
        private set

    /**
     * cp rules
     */
    var cp_rules_url: String? = null
        private set

    /**
     * partner qa
     */
    var partner_qa_url: String? = null
        private set
    /**
     * The switches from here to enable_foru_tab follow the same rule: default false, a private
     * setter, and all listed in toString.
     */
    var enable_recommend_with_party = false
        private set
    var show_admin_room_mode_789 = false
        private set
    var enable_bio_at = false
        private set
    var enable_mute_mic_in_room = false
        private set

    var enable_foru_tab = false
        private set

    /**
     * 进入热门房间自动上麦配置
     */
    val enter_hot_room_auto_take_mic_config: EnterRoomAutoTakeMicConfig? = null

    /**
     * 图片文件大小下限
     */
    var image_file_size_min = 20
        private set
    /**
     * From here most settings are vals with no setter at all. No Kotlin code, inside or outside
     * the class, can assign them once the object is constructed, so their initializers are the
     * values read.
     */
    val show_party_daily_task = false
    val show_star_fall = false
    val activity_center_url: String? = null
    val show_activity_center = false
    /**
     * emptyList() yields an immutable empty list, so callers get an empty host list rather than
     * null when none is supplied. Membership checks on it always return false.
     */
    val trust_host: List<String> = emptyList()

    /**
     * 资源包地址
     */
    val res_pack_url: String? = null

    /**
     * 派对引导关注配置
     */
    val party_guide_follow: EnterRoomPartyGuideFollowConfig? = null

    /**
     * terms of sale url
     */
    val terms_sale_url: String = ""

    /**
     *  terms of sale url for deer
     */
    val deer_terms_sale_url: String = ""
    /**
     * These non-null String links default to "". A caller has to check isEmpty() or isBlank()
     * rather than null before using one.
     */
    val find_my_one_qa_url: String = ""
    val feedback_url: String = ""
    val deer_feedback_url: String = ""
    val room_background_rules_url: String = ""
    val room_level_rules_url: String = ""
    val member_group_faq_url: String = ""
    val coin_rain_rules_url: String = ""
    /**
     * Unlike the vals just above, the deer_, ofo_ and plain community links are vars with private
     * setters. They too can't be assigned from outside the class.
     */
    var deer_privacy_policy_url: String = ""
        private set
    var deer_community_guideline_url: String = ""
        private set
    var ofo_community_guideline_url: String = ""
        private set
    var community_guideline_url: String = ""
        private set
    /**
     * The five knok_ links have public setters, so any caller holding this object can replace them
     * after it is loaded. Every other var up to toString has a private setter.
     */
    var knok_terms_user_url: String = ""
    var knok_terms_sale_url: String = ""
    var knok_privacy_policy_url: String = ""
    var knok_community_guideline_url: String = ""
    var knok_feedback_url: String = ""

    /**
     * 成为好友弹窗打招呼语
     */
    val be_friend_popup_greet: Map<String, List<String>> = emptyMap()

    /**
     * Both counters default to 0 as vals. Without a supplied value a caller sees 0 for the daily
     * maximum and for the interval alike.
     */
    val show_return_msg_max_times_one_day = 0
    val show_return_msg_interval_for_one = 0

    /**
     * 派对邀请间隔
     */
    val party_invite_interval = 2

    /**
     * 礼包弹窗时间
     */
    val giftpackage_popup_time = 0

    /**
     * CP上线通知展示时长
     */
    val cponline_notification_duration = 0

    /**
     * Another non-null link defaulting to "". Like the other String links here, it is empty rather
     * than null when absent.
     */
    val cp_guide_qa_url: String = ""

    val find_my_one_by_photo = false

    /**
     * KNOK Facebook入口开关
     */
    var enable_knok_facebook = false
        private set

    /**
     * 注册时自动填充默认昵称
     */
    var default_filling_nickname = false
        private set

    /**
     * 开启google 自动登陆开关
     */
    var login_auto_googleaccount_request = false
        private set

    /**
     * Defaults to false with a private setter. The links after it are non-null and start empty.
     */
    var enable_party_user_use_server = false
        private set
    var title_faq_url: String = ""
        private set
    var lucky_greedy_url: String = ""
        private set

    /**
     * 是否展示lucky greedy
     */
    var show_lucky_greedy = false
        private set
    /**
     * privilege_level_min and custom_activity_coins_cost both default to 0. A comparison such as
     * level >= privilege_level_min is therefore true for every non-negative level until a value is
     * supplied.
     */
    var privilege_level_min = 0
        private set
    var custom_activity_coins_cost: Int = 0
        private set
    var show_create_activity_entry: Boolean = false
        private set

    /**
     * 返还金币最高倍率
     */
    var return_coin_high_multiplier: Int = 0
        private set
    /**
     * Defaults to false. The queue limit below defaults to 0 rather than to a usable size.
     */
    var enable_home_virtual_channel: Boolean = false
        private set

    /**
     * 通用广播队列长度上限
     */
    var common_broadcast_queue_limit: Int = 0
        private set
    var show_coin_agent_list: Boolean = false
        private set
    /**
     * The invite, payment and third-party pay links are all non-null and start as "". Opening one
     * without an emptiness check passes an empty string.
     */
    var invite_url: String = ""
        private set
    var payment_url: String = ""
        private set
    var third_pay_h5_url: String = ""
        private set

    /**
     * 用于配置webview允许打开的特殊scheme
     */
    var webViewExternalSchemeWhitelist: List<String> = emptyList()
        private set
    /**
     * delete_account_url defaults to "", while deleteAccountUrl further down has a built-in
     * address. They are separate fields, so reading this one never falls back to that one; the
     * same holds for official_web_url and officialSiteUrl.
     */
    var delete_account_url: String = ""
        private set
    var official_web_url: String = ""
        private set

    // whether open Room share setting
    var enable_room_share = false
        private set
    /**
     * Typed Long, so a value above Int.MAX_VALUE (2,147,483,647) still fits. It defaults to 0,
     * whereas the separate maxCacheBytes field below defaults to 104,857,600.
     */
    var glide_cache_size: Long = 0
        private set
    /**
     * broadcast_freeze_seconds and the party invite and follow timings after it are Int values
     * defaulting to 0. Units are given only by the names and the Chinese notes above some of them.
     */
    var broadcast_freeze_seconds: Int = 0
        private set

    /**
     * 邀请上麦检查时间（秒）
     */
    var party_invite_check_seconds: Int = 0
        private set

    /**
     * 邀请上麦冷却时间（分钟）
     */
    var party_invite_freeze_minutes: Int = 0
        private set

    /**
     * party_follow_freeze_minutes_follow
     */
    var party_follow_freeze_minutes_follow: Int = 0
        private set

    /**
     * party_follow_freeze_minutes_dismiss
     */
    var party_follow_freeze_minutes_dismiss: Int = 0
        private set
    /**
     * The only one of the three party_follow_freeze_minutes fields without its own doc comment. It
     * still defaults to 0 with a private setter, like the other two.
     */
    var party_follow_freeze_minutes_close: Int = 0
        private set

    /**
     * party_follow_users_on_mic_minutes
     */
    var party_follow_users_on_mic_minutes: Int = 0
        private set
    /**
     * Nullable and starting null, unlike newUserInviteConfig near the end, which is a non-null
     * default PartyNewUserInviteConfig. They are distinct fields, so code switching between them
     * must change its null handling.
     */
    var party_new_user_invite_config: PartyNewUserInviteConfig? = null
        private set

    // home new user
    var new_user_time: Int = 0
        private set
    /**
     * The lucky-bag and blind-gift links are non-null and start as "".
     */
    var luckybag_qa_url: String = ""
        private set
    var luckybag_record_url: String = ""
        private set
    var blind_gift_rule_url: String = ""
        private set

    // 弹框队列长度
    var dialog_queue_max_size: Int = 0
        private set
    /**
     * Defaults to 0, as do the two room-like switches after it, which default to false.
     */
    var blind_gift_reward_anim_check_time: Int = 0
        private set
    var enable_room_like: Boolean = false
        private set
    var enable_room_like_box: Boolean = false
        private set

    /**
     * 渠道
     */
    var channel: String? = null

    /**
     * channel, debugVersion, party_connect_count_frame, highlight_spin_coins, commonCopyWritings
     * and option have public setters here, so any caller can change them after load. None of them
     * appears in toString.
     */
    var debugVersion: Int = 0

    /**
     * 一秒内 派对联络人 接口请求触发帧数
     */
    var party_connect_count_frame: Int = 0

    /**
     * 每日首猜旋转幸运转盘的费用（金币）
     */
    var highlight_spin_coins = 0

    /**
     * 常见文案id说明
     */
    var commonCopyWritings: String = ""

    //陌生人提示的v2方案
    var option: String = ""

    // party daily task list: the rule page and the redeem-record details page
    var party_task_rule_url: String? = null
        /**
         * Declared after the last property toString prints, so neither this link nor
         * party_rule_details_url shows up in its output.
         */
        private set
    var party_rule_details_url: String? = null
        private set

    /**
     * Builds one string template naming each property printed, in declaration order from
     * reward_task_url to enable_room_like_box, except that enableRoom is printed before
     * previousRoomTimerSecond. Nested objects are rendered through their own toString and nulls as
     * "null". A property added to the class appears only if it is also written into this template.
     */
    override fun toString(): String {
        // Each $name inside the template calls that property's getter when toString runs. The
        // output therefore reflects current values, including any knok_ link replaced through its
        // public setter.
        return "AppConfig(reward_task_url=$reward_task_url, host_support_url=$host_support_url, chat_ctrl=$chat_ctrl, enable_location_look=$enable_location_look, enable_location_edit=$enable_location_edit, force_up=$force_up, checkTHDate=$checkTHDate, tag=$tag, bio=$bio, accost=$accost, age_prefer=$age_prefer, im_pic_chat_threshold=$im_pic_chat_threshold, partyMessageUserInfoMode=$partyMessageUserInfoMode, party_frequency_control=$party_frequency_control, checkShadowMicStatus=$checkShadowMicStatus, agoraAudioProfileConfig=$agoraAudioProfileConfig, new_friend_application_list=$new_friend_application_list, im_spam_word_threshold=$im_spam_word_threshold, need_force_update=$need_force_update, force_update_copywriting=$force_update_copywriting, enablePhoneLogin=$enablePhoneLogin, enable_authentication=$enable_authentication, enableRoom=$enableRoom, previousRoomTimerSecond=$previousRoomTimerSecond, enablePartyMatch=$enablePartyMatch, enableLuckyRestaurant=$enableLuckyRestaurant, enableHoldParty=$enableHoldParty, enableBigWindowMessage=$enableBigWindowMessage, enable_register_bio_new=$enable_register_bio_new, is_show_new_comer=$is_show_new_comer, new_comer_condition=$new_comer_condition, enable_zodiac_edit=$enable_zodiac_edit, enable_request_new=$enable_request_new, enable_request_recently=$enable_request_recently, enable_be_liked=$enable_be_liked, asr=$asr, pets=$pets, activity_detail_url=$activity_detail_url, charisma_lv_url=$charisma_lv_url, wealth_lv_url=$wealth_lv_url, super_lotto_standard_url=$super_lotto_standard_url, super_lotto_premium_url=$super_lotto_premium_url, in_app_message=$in_app_message, superlike=$superlike, increase_the_number_of_photos=$increase_the_number_of_photos, disable_im_voice_call_new=$disable_im_voice_call_new, enable_avif_load=$enable_avif_load, disable_cloud_music=$disable_cloud_music, room_owner_bonus_url=$room_owner_bonus_url, party_lucky_restaurant_url=$party_lucky_restaurant_url, party_start_fall_url=$party_start_fall_url, party_mystery_box_url=$party_mystery_box_url, party_christmas_gift_url=$party_christmas_gift_url, party_heating_rule_url=$party_heating_rule_url, random_wheel_url=$random_wheel_url, admin_random_wheel_url=$admin_random_wheel_url, party_sky_dream_url=$party_sky_dream_url, party_treasure_box_url=$party_treasure_box_url, show_party_treasure_box=$show_party_treasure_box, show_bomb_number=$show_bomb_number, show_lucky_bag_v2=$show_lucky_bag_v2, party_color_game_url=$party_color_game_url, party_activity_quick_entry_url=$party_activity_quick_entry_url, max_aptitude=$max_aptitude, show_switch=$show_switch, enable_pets=$enable_pets, avatar_guide=$avatar_guide, duration_of_unsent_messages=$duration_of_unsent_messages, duration_of_messages_auto_text_match=$duration_of_messages_auto_text_match, cropCompatSize=$cropCompatSize, ad_rule=$ad_rule, ad_unit=$ad_unit, subscriber_ad_rule=$subscriber_ad_rule, enable_ad=$enable_ad, enableFaceAnalysis=$enableFaceAnalysis, enable_google_photo_picker=$enable_google_photo_picker, remaining_free_times=$remaining_free_times, consume_coins=$consume_coins, withdraw=$withdraw, dns_optimize_retry_count=$dns_optimize_retry_count, enable_down_to_temp=$enable_down_to_temp, batch_send_requests=$batch_send_requests, room_list_red_point=$room_list_red_point, show_admin_room_mode=$show_admin_room_mode, ssl_pinning=$ssl_pinning, party_list_banner_insert_position=$party_list_banner_insert_position, show_admin_room_mode_5_mic=$show_admin_room_mode_5_mic, show_admin_room_mode_6=$show_admin_room_mode_6, use_party_heat_room_card_interval=$use_party_heat_room_card_interval, userCosAccelerate=$userCosAccelerate, useCosAccelerateV2=$useCosAccelerateV2, image_q_large=$image_q_large, ofoEnableSIUA=$ofoEnableSIUA, useImageQLarge=$useImageQLarge, enable_show_hot_list_tag=$enable_show_hot_list_tag, enable_error_nice_retry=$enable_error_nice_retry, low_age_prefer_range=$low_age_prefer_range, high_age_prefer_range=$high_age_prefer_range, minor_age_limit=$minor_age_limit, enable_show_activity_notice=$enable_show_activity_notice, terms_user_url=$terms_user_url, deer_terms_user_url=$deer_terms_user_url, privacy_policy_url=$privacy_policy_url, hit_activity_url=$hit_activity_url, cp_rules_url=$cp_rules_url, partner_qa_url=$partner_qa_url, enable_recommend_with_party=$enable_recommend_with_party, show_admin_room_mode_789=$show_admin_room_mode_789, enable_bio_at=$enable_bio_at, enable_mute_mic_in_room=$enable_mute_mic_in_room, enable_foru_tab=$enable_foru_tab, enter_hot_room_auto_take_mic_config=$enter_hot_room_auto_take_mic_config, image_file_size_min=$image_file_size_min, show_party_daily_task=$show_party_daily_task, show_star_fall=$show_star_fall, activity_center_url=$activity_center_url, show_activity_center=$show_activity_center, trust_host=$trust_host, res_pack_url=$res_pack_url, party_guide_follow=$party_guide_follow, terms_sale_url=$terms_sale_url, deer_terms_sale_url=$deer_terms_sale_url, find_my_one_qa_url=$find_my_one_qa_url, feedback_url=$feedback_url, deer_feedback_url=$deer_feedback_url, room_background_rules_url=$room_background_rules_url, room_level_rules_url=$room_level_rules_url, member_group_faq_url=$member_group_faq_url, coin_rain_rules_url=$coin_rain_rules_url, deer_privacy_policy_url=$deer_privacy_policy_url, deer_community_guideline_url=$deer_community_guideline_url, ofo_community_guideline_url=$ofo_community_guideline_url, community_guideline_url=$community_guideline_url, knok_terms_user_url=$knok_terms_user_url, knok_terms_sale_url=$knok_terms_sale_url, knok_privacy_policy_url=$knok_privacy_policy_url, knok_community_guideline_url=$knok_community_guideline_url, knok_feedback_url=$knok_feedback_url, be_friend_popup_greet=$be_friend_popup_greet, show_return_msg_max_times_one_day=$show_return_msg_max_times_one_day, show_return_msg_interval_for_one=$show_return_msg_interval_for_one, party_invite_interval=$party_invite_interval, giftpackage_popup_time=$giftpackage_popup_time, cponline_notification_duration=$cponline_notification_duration, cp_guide_qa_url=$cp_guide_qa_url, find_my_one_by_photo=$find_my_one_by_photo, enable_knok_facebook=$enable_knok_facebook, default_filling_nickname=$default_filling_nickname, login_auto_googleaccount_request=$login_auto_googleaccount_request, enable_party_user_use_server=$enable_party_user_use_server, title_faq_url=$title_faq_url, lucky_greedy_url=$lucky_greedy_url, show_lucky_greedy=$show_lucky_greedy, privilege_level_min=$privilege_level_min, custom_activity_coins_cost=$custom_activity_coins_cost, show_create_activity_entry=$show_create_activity_entry, return_coin_high_multiplier=$return_coin_high_multiplier, enable_home_virtual_channel=$enable_home_virtual_channel, common_broadcast_queue_limit=$common_broadcast_queue_limit, show_coin_agent_list=$show_coin_agent_list, invite_url=$invite_url, payment_url=$payment_url, third_pay_h5_url=$third_pay_h5_url, webViewExternalSchemeWhitelist=$webViewExternalSchemeWhitelist, delete_account_url=$delete_account_url, official_web_url=$official_web_url, enable_room_share=$enable_room_share, glide_cache_size=$glide_cache_size, broadcast_freeze_seconds=$broadcast_freeze_seconds, party_invite_check_seconds=$party_invite_check_seconds, party_invite_freeze_minutes=$party_invite_freeze_minutes, party_follow_freeze_minutes_follow=$party_follow_freeze_minutes_follow, party_follow_freeze_minutes_dismiss=$party_follow_freeze_minutes_dismiss, party_follow_freeze_minutes_close=$party_follow_freeze_minutes_close, party_follow_users_on_mic_minutes=$party_follow_users_on_mic_minutes, party_new_user_invite_config=$party_new_user_invite_config, new_user_time=$new_user_time, luckybag_qa_url=$luckybag_qa_url, luckybag_record_url=$luckybag_record_url, blind_gift_rule_url=$blind_gift_rule_url, dialog_queue_max_size=$dialog_queue_max_size, blind_gift_reward_anim_check_time=$blind_gift_reward_anim_check_time, enable_room_like=$enable_room_like, enable_room_like_box=$enable_room_like_box)"
    }

    // ---- further settings (moved from the AppConfig.7 piece) ----
    val name: String = ""
    val description: String = ""
    /**
     * level defaults to 1 while count defaults to 0. Code relying on level being at least 1 holds
     * for the default.
     */
    val level: Int = 1
    val enabled: Boolean = false
    val hidden: Boolean = false
    val count: Int = 0
    val verified: Boolean = false
    val items: List<Any?> = emptyList()
    /**
     * maxCount is 3 and interval is 1 by default. Both are vals, so those initializers are what
     * Kotlin code reads.
     */
    val maxCount: Int = 3
    val interval: Int = 1
    /**
     * A separate PartyFrequencyControl instance from party_frequency_control near the top. Reading
     * this field never reflects values set on that one.
     */
    val partyFrequencyControl: PartyFrequencyControl = PartyFrequencyControl()
    /**
     * showTips defaults to true. It is the first of several Booleans after toString that do so,
     * unlike every Boolean declared above toString.
     */
    val showTips: Boolean = true
    /**
     * A non-null default instance, whereas agoraAudioProfileConfig near the top is nullable and
     * starts null. The two are independent fields of the same type.
     */
    val agoraProfileConfig: AgoraProfileConfig = AgoraProfileConfig()
    val allowChat: Boolean = false
    val limit: Int = 20
    val muted: Boolean = false
    /**
     * token is nullable, starts null and has no setter, so Kotlin code cannot give it a value
     * after construction.
     */
    val token: String? = null
    val strictMode: Boolean = false
    val showBanner: Boolean = false
    val showGift: Boolean = false
    /**
     * retryCount, retryLimit and loginRetry are three separate fields that each default to 10.
     * Changing the initializer of one leaves the others as they are.
     */
    val retryCount: Int = 10
    val pushEnabled: Boolean = false
    val soundEnabled: Boolean = false
    val vibrateEnabled: Boolean = false
    val darkMode: Boolean = false
    val debugMode: Boolean = false
    val testMode: Boolean = false
    /**
     * hoursLimit, autoCloseHours and inviteExpiryHours each default to 24 as separate vals.
     */
    val hoursLimit: Int = 24
    val skipIntro: Boolean = false
    val forceUpdate: Boolean = false
    val allowGuest: Boolean = false
    val restricted: Boolean = false
    /**
     * Keyed by Any?, so a lookup matches only a key of equal type and value. For example, the Int
     * 1 and the String "1" are different keys here, and null is a valid key.
     */
    val extras: Map<Any?, Any?> = emptyMap()
    /**
     * A separate nullable PetSetting field from pets near the top. Both start null.
     */
    val petSetting: PetSetting? = null
    val iconUrl: String = ""
    val coverUrl: String = ""
    val shareUrl: String = ""
    val bannerText: String = ""
    val hint: String = ""
    val labels: Map<Any?, Any?> = emptyMap()
    val ranks: Map<Any?, Any?> = emptyMap()
    val rewards: Map<Any?, Any?> = emptyMap()
    val inviteEnabled: Boolean = false
    val rankVisible: Boolean = false
    val wallVisible: Boolean = false
    val title: String = ""
    val subtitle: String = ""
    val buttonText: String = ""
    val errorText: String = ""
    val successText: String = ""
    val emptyText: String = ""
    val loadingText: String = ""
    val cancelText: String = ""
    val confirmText: String = ""
    val footerText: String = ""
    val showTimer: Boolean = false
    val showBadge: Boolean = false
    val showLabel: Boolean = false
    val reason: String = ""
    val note: String = ""
    /**
     * sortOrder defaults to 2 and priority further down also defaults to 2. They are unrelated
     * fields.
     */
    val sortOrder: Int = 2
    val autoRefresh: Boolean = true
    val keepAlive: Boolean = false
    val avatarGuide: AvatarGuide = AvatarGuide()
    /**
     * timeoutSeconds defaults to 10, whereas requestTimeout further down defaults to 30. Code
     * choosing between them gets different values from the defaults alone.
     */
    val timeoutSeconds: Int = 10
    val offset: Int = 0
    val useCache: Boolean = true
    /**
     * adRule, adUnit and subscriberAdRule are fresh default instances, separate from ad_rule,
     * ad_unit and subscriber_ad_rule above. Each pair holds two objects that never share state
     * through this class.
     */
    val adRule: AdRule = AdRule()
    val adUnit: AdUnit = AdUnit()
    val subscriberAdRule: SubscriberAdRule = SubscriberAdRule()
    val adsOnLaunch: Boolean = false
    val adsOnExit: Boolean = false
    val adsRewarded: Boolean = false
    val coinsReward: Int = 0
    val diamondsReward: Int = 0
    /**
     * minWithdraw is 3 and withdrawEnabled is true by default, while the nested withdraw settings
     * above start null. A caller combining them must handle a null withdraw even though the flag
     * here is on.
     */
    val minWithdraw: Int = 3
    val withdrawEnabled: Boolean = true
    val batchSetting: BatchSetting = BatchSetting()
    /**
     * redPoint is nullable like room_list_red_point, whereas batchSetting above is a non-null
     * default instance like batch_send_requests.
     */
    val redPoint: RoomListRedPoint? = null
    val roomPinned: Boolean = false
    val roomAutoJoin: Boolean = true
    /**
     * roomCapacity defaults to 6. micLocked and seatLocked default to false as separate flags.
     */
    val roomCapacity: Int = 6
    val micLocked: Boolean = false
    val seatLocked: Boolean = false
    val autoCloseHours: Int = 24
    val giftAnimation: Boolean = false
    val entryEffect: Boolean = false
    val imageSuffix: String = "?x-oss-process=image/resize,w_600/quality,Q_80/format,webp"
    val lowQuality: Boolean = false
    val preloadImage: Boolean = false
    val compressImage: Boolean = false
    val webpEnabled: Boolean = true
    /**
     * pageCount is 5 and pageLimit is 10 by default. listLimit and limit further down are separate
     * fields defaulting to 20.
     */
    val pageCount: Int = 5
    val pageLimit: Int = 10
    val featureFlags: Map<Any?, Any?> = emptyMap()
    val guestMode: Boolean = false
    /**
     * The agreement links from here on carry built-in addresses, so they are non-empty even when
     * nothing is supplied. The H5 variants add a needTitle query parameter set to 1.
     */
    val termsUrl: String = "https://www.brand-one.example/agreements/terms_user.html"
    val termsUrlH5: String = "https://h5.brand-two.example/agreements/deer/terms_user.html?needTitle=1"
    val privacyUrl: String = "https://www.brand-one.example/agreements/privacyPolicy.html"
    val faqUrl: String = ""
    val helpUrl: String = ""
    val supportUrl: String = ""
    val showAgreement: Boolean = false
    val showPrivacy: Boolean = false
    val needAgree: Boolean = false
    val autoAgree: Boolean = false
    val forceAgree: Boolean = false
    val autoTakeMicConfig: EnterRoomAutoTakeMicConfig? = null
    val autoTakeMicDelay: Int = 0
    val autoTakeMicEnabled: Boolean = false
    val enterRoomTip: Boolean = false
    val enterRoomText: String = ""
    val followGuideShown: Boolean = false
    /**
     * Created as a MutableList but exposed through the read-only List type. Callers get an empty
     * list they can read but not modify through this property.
     */
    val followList: List<Any?> = mutableListOf()
    val followText: String = ""
    val partyGuideFollowConfig: EnterRoomPartyGuideFollowConfig? = null
    val guideTitle: String = ""
    val guideContent: String = ""
    val guideButton: String = ""
    val inviteText: String = ""
    val inviteLink: String = ""
    val shareText: String = ""
    val shareTitle: String = ""
    val shareImage: String = ""
    val shareDesc: String = ""
    val privacyPolicyH5Url: String = "https://h5.brand-two.example/agreements/deer/privacyPolicy.html?needTitle=1"
    val communityGuidelinesH5Url: String = "https://h5.brand-two.example/agreements/deer/community_guidelines.html?needTitle=1"
    val communityGuidelinesUrl: String = "https://h5.brand-two.example/agreements/community_guidelines.html?needTitle=1"
    val communityGuidelinesInpartyUrl: String = "https://www.brand-one.example/agreements/community_guidelines.html"
    val rulesText: String = ""
    val rulesUrl: String = ""
    val helpText: String = ""
    val contactText: String = ""
    val contactEmail: String = ""
    /**
     * A HashMap exposed as a read-only Map. Readers see an empty map by default and cannot add
     * entries through this type.
     */
    val extraParams: Map<Any?, Any?> = HashMap()
    val listLimit: Int = 20
    val refreshSeconds: Int = 5
    /**
     * 10 * 60 is a compile-time constant: 600 seconds, which is ten minutes.
     */
    val cacheSeconds: Int = 10 * 60
    val requestTimeout: Int = 30
    val retryLimit: Int = 10
    val cdnHost: String = ""
    val debugLog: Boolean = false
    val reportEnabled: Boolean = true
    val crashReport: Boolean = true
    val analyticsEnabled: Boolean = true
    val pushAllowed: Boolean = true
    val appVersion: String = ""
    val channelName: String = ""
    val forceLogout: Boolean = false
    val smsCooldown: Int = 5
    val maxUpload: Int = 100
    val uploadCompress: Boolean = true
    val minAge: Int = 0
    val realNameRequired: Boolean = true
    val loginRetry: Int = 10
    val guestLogin: Boolean = false
    val deleteAccountText: String = ""
    val deleteAccountHint: String = ""
    val logoutText: String = ""
    val blockedWords: List<Any?> = emptyList()
    /**
     * Built-in addresses, unlike delete_account_url and official_web_url above, which start empty.
     * Readers of these two always get a non-empty string.
     */
    val deleteAccountUrl: String = "https://h5.brand-three.example/how-to-delete-account/"
    val officialSiteUrl: String = "https://www.brand-three.example/"
    val hideOnline: Boolean = false
    /**
     * 100L * 1024 * 1024 = 104,857,600, which is 100 MiB. The L on the first factor makes the
     * whole product a Long, so it is computed without Int overflow.
     */
    val maxCacheBytes: Long = 100L * 1024 * 1024
    /**
     * heartbeatSeconds is 30, while reconnectSeconds and pollSeconds are both 5. All three are
     * plain vals whose initializers are the values read.
     */
    val heartbeatSeconds: Int = 30
    val reconnectSeconds: Int = 5
    val pollSeconds: Int = 5
    val priority: Int = 2
    /**
     * batchSize and queueSize default to 5 and batchTimeout to 15. They are independent of the
     * batch_send_requests object above.
     */
    val batchSize: Int = 5
    val batchTimeout: Int = 15
    val queueSize: Int = 5
    /**
     * A non-null default instance. Unlike party_new_user_invite_config, it needs no null check.
     */
    val newUserInviteConfig: PartyNewUserInviteConfig = PartyNewUserInviteConfig()
    val inviteExpiryHours: Int = 24
    val welcomeText: String = ""
    val welcomeImage: String = ""
    val welcomeLink: String = ""
    /**
     * welcomeDelay defaults to 10, and the welcome text, image and link default to "".
     */
    val welcomeDelay: Int = 10
    /**
     * idleMinutes defaults to 60, with idleLogout and idleWarning both true. These are the last
     * defaults in the class, and nothing here links them to one another.
     */
    val idleMinutes: Int = 60
    val idleLogout: Boolean = true
    val idleWarning: Boolean = true
}
