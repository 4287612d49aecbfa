package com.sylabex.config

import com.sylabex.core.platform.BaseBean
import com.sylabex.ofo.business.user.entity.Bio
import com.sylabex.ofo.business.user.entity.Tag

data class AppConfig(
    val reward_task_url: String? = "",
    val host_support_url: String? = "",
    val chat_ctrl: Int = -1,
    val enable_location_look: Boolean = true,
    val enable_location_edit: Boolean = true,
    /**
     * 用户本地包强制更新版本范围，超过这个范围的用户必须退出游戏才能继续使用
     */
    val force_up: Int = -1,
    val checkTHDate: Boolean = true,
    val tag: Tag? = null,
    val bio: Bio? = null,
    val accost: AccostBean? = null,
    var age_prefer: List<String> = ArrayList(),
    val im_pic_chat_threshold: Int = 5,
    val partyMessageUserInfoMode: Int = 0,
    val party_frequency_control: PartyFrequencyControl = PartyFrequencyControl(),
    val checkShadowMicStatus: Boolean = true,
    val agoraAudioProfileConfig: AgoraProfileConfig? = null,
    val new_friend_application_list: Boolean = false,
    //todo 注意默认值
    val im_spam_word_threshold: Int = 2,
    val need_force_update: Boolean = false,
    val force_update_copywriting: String? = null,
    val enablePhoneLogin: Boolean = false,
    val enable_authentication: Boolean = false,
    val enableRoom: Boolean = false,
    val previousRoomTimerSecond: Int = 30,
    val enablePartyMatch: Boolean = true,
    val enableLuckyRestaurant: Boolean = false,
    val enableHoldParty: Boolean = false,
    val enableBigWindowMessage: Boolean = false,
    val enable_register_bio_new: Boolean = false,
    val is_show_new_comer: Boolean = false,
    val new_comer_condition: Int = 1,
    val enable_zodiac_edit: Boolean = false,
    val enable_request_new: Boolean = false,
    val enable_request_recently: Boolean = false,
    val enable_be_liked: Boolean = false,
    var asr: Map<String, Any?> = mapOf(),
    val pets: PetSetting? = null,
    val activity_detail_url: String = "",
    val charisma_lv_url: String = "",
    val wealth_lv_url: String = "",
    val super_lotto_standard_url: String = "",
    val super_lotto_premium_url: String = "",
    var in_app_message: Map<String, Any?> = mapOf(),
    /**
     * 超级喜欢
     */
    var superlike: Map<String, Any?> = mapOf(),
    var increase_the_number_of_photos: Map<String, Any?> = mapOf(),
    val disable_im_voice_call_new: Boolean = false,
    /**
     * 是否启用图片格式（avif等）
     */
    val enable_avif_load: Boolean = false,

    val disable_cloud_music: Boolean = true,
    val room_owner_bonus_url: String = "",
    val party_lucky_restaurant_url: String = "",
    val party_start_fall_url: String? = null,
    val party_mystery_box_url: String? = null,
    val party_christmas_gift_url: String? = null,
    val party_heating_rule_url: String? = null,
    val random_wheel_url: String? = null,
    val admin_random_wheel_url: String? = null,
    val party_sky_dream_url: String? = null,
    val party_treasure_box_url: String? = null,
    val show_party_treasure_box: Boolean = false,
    val show_bomb_number: Boolean = false,
    val show_lucky_bag_v2: Boolean = false,
    val party_color_game_url: String? = null,
    val party_activity_quick_entry_url: String? = null,
    val max_aptitude: Int = 100,
    val show_switch: Boolean = false,
    val enable_pets: Boolean = false,
    val avatar_guide: AvatarGuide = AvatarGuide(),
    val duration_of_unsent_messages: Int = 1000,
    val duration_of_messages_auto_text_match: Int = 1800,
    val cropCompatSize: Boolean = false,
    val ad_rule: AdRule = AdRule(),
    val ad_unit: AdUnit = AdUnit(),
    /** 会员开屏点位 */
    val subscriber_ad_rule: SubscriberAdRule = SubscriberAdRule(),
    val enable_ad: Boolean = true,
    val enableFaceAnalysis: Boolean = false,
    val enable_google_photo_picker: Boolean = true,
    val remaining_free_times: Int = 5,
    val consume_coins: Int = 10,
    val withdraw: Withdraw? = null,
    val dns_optimize_retry_count: Int = 0,
    val enable_down_to_temp: Boolean = false,
    val batch_send_requests: BatchSetting = BatchSetting(),
    val room_list_red_point: RoomListRedPoint? = null,
    val show_admin_room_mode: Boolean = false,
    val ssl_pinning: Boolean = false,
    val party_list_banner_insert_position: Int = 5,
    val show_admin_room_mode_5_mic: Boolean = false,
    val show_admin_room_mode_6: Boolean = false,
    val use_party_heat_room_card_interval: Int = 10,
    val userCosAccelerate: Boolean = false,
    val useCosAccelerateV2: Boolean = false,
    val image_q_large: String? = null,
    val ofoEnableSIUA: Boolean = false,
    val useImageQLarge: Boolean = false,
    val enable_show_hot_list_tag: Boolean = true,
    val enable_error_nice_retry: Boolean = false,
    val low_age_prefer_range: Int = 2,
    val high_age_prefer_range: Int = 7,
    var minor_age_limit: Map<String, Any?> = mapOf(),
    val enable_show_activity_notice: Boolean = false,
    val terms_user_url: String = TERMS_USER,
    val deer_terms_user_url: String = "",
    val privacy_policy_url: String = PRIVACY,
    val hit_activity_url: String? = null,
    val cp_rules_url: String? = null,
    val partner_qa_url: String? = null,
    val enable_recommend_with_party: Boolean = false,
    val show_admin_room_mode_789: Boolean = false,
    val enable_bio_at: Boolean = false,
    val enable_mute_mic_in_room: Boolean = false,
    val enable_foru_tab: Boolean = false,
    val enter_hot_room_auto_take_mic_config: EnterRoomAutoTakeMicConfig? = null,
    val image_file_size_min: Int = 50,
    val show_party_daily_task: Boolean = false,
    val show_star_fall: Boolean = false,
    val activity_center_url: String? = null,
    val show_activity_center: Boolean = false,
    val trust_host: List<String> = ArrayList(),
    val res_pack_url: String? = null,
    val party_guide_follow: EnterRoomPartyGuideFollowConfig? = null,
    val terms_sale_url: String = TERMS_SALE,
    val deer_terms_sale_url: String = "",
    val find_my_one_qa_url: String = FIND_MY_ONE_Q_A,
    val feedback_url: String = "",
    val deer_feedback_url: String = "",
    val room_background_rules_url: String = "",
    val room_level_rules_url: String = "",
    val member_group_faq_url: String = "",
    val coin_rain_rules_url: String = "",
    val deer_privacy_policy_url: String = "",
    val deer_community_guideline_url: String = "",
    val ofo_community_guideline_url: String = "",
    val community_guideline_url: String = "",
    val knok_terms_user_url: String = "",
    val knok_terms_sale_url: String = "",
    val knok_privacy_policy_url: String = "",
    val knok_community_guideline_url: String = "",
    val knok_feedback_url: String = "",
    val be_friend_popup_greet: Map<String, List<String>> = mapOf(),
    /**
     * 每个人每天可以返回的次数
     */
    val show_return_msg_max_times_one_day: Int = 3,
    /**
     * 单个人限制多久可以回一次
     */
    val show_return_msg_interval_for_one: Int = 24,
    val party_invite_interval: Int = 3000,
    val giftpackage_popup_time: Int = 24,
    val cponline_notification_duration: Int = 10,
    val cp_guide_qa_url: String = "",
    val find_my_one_by_photo: Boolean = false,
    val enable_knok_facebook: Boolean = false,
    /** 填写用户信息页面，真实姓名名是否默认填充 Google/Facebook账号 昵称 */
    val default_filling_nickname: Boolean = false,
    /** 首次进入登录页面时，是否请求获取Google账号信息 */
    val login_auto_googleaccount_request: Boolean = false,
    /** 组队广播谁在线接口是否使用 服务器列表 */
    val enable_party_user_use_server: Boolean = false,
    val title_faq_url: String = "",
    val lucky_greedy_url: String = "",
    val show_lucky_greedy: Boolean = false,
    /** 创建房间所需等级 */
    val privilege_level_min: Int = 0,
    /** 创建房间所需金币 */
    val custom_activity_coins_cost: Int = 0,
    val show_create_activity_entry: Boolean = false,
    val return_coin_high_multiplier: Int = 1,
    val enable_home_virtual_channel: Boolean = false,
    /** 默认15 */
    val common_broadcast_queue_limit: Int = 15,
    val show_coin_agent_list: Boolean = false,
    val invite_url: String = "",
    val payment_url: String = "",
    val third_pay_h5_url: String = "",
    var webViewExternalSchemeWhitelist: List<String> = listOf("googlechromes://", "kwai://", "com.snapchat.android://"),
    val delete_account_url: String = "",
    val official_web_url: String = "",
    val enable_room_share: Boolean = false,
    val glide_cache_size: Long = MemoryCache.MAX_MEMORY * 2,
    /**
     * 注意默认值
     */
    val broadcast_freeze_seconds: Int = 60,
    /**
     * 注意默认值
     */
    val party_invite_check_seconds: Int = 10800,
    val party_invite_freeze_minutes: Int = 30,
    /**
     * 注意默认值
     */
    val party_follow_freeze_minutes_follow: Int = 900,
    /**
     * 注意默认值
     */
    val party_follow_freeze_minutes_dismiss: Int = 1800,
    /**
     * 注意默认值
     */
    val party_follow_freeze_minutes_close: Int = 3600,

    /**
     *撮合用户，上麦随机一个时间点
     *
     * NOTE: 注意默认值 0取消此功能
     */
    val party_follow_users_on_mic_minutes: Int = 0,

    val party_new_user_invite_config: PartyNewUserInviteConfig? = null,

    /**
     * 首充弹窗，新用户时间（用来计算上次弹窗时间根据这个时间进行计算）
     */
    val new_user_time: Int = 24,

    /**
     * 幸运福袋常见问题URL
     */
    val luckybag_qa_url: String = "",

    /**
     * 幸运福袋中奖记录URL
     */
    val luckybag_record_url: String = "",

    /**
     * Blind gift规则说明。
     */
    val blind_gift_rule_url: String = "",

    /**
     * Blind gift动画播放队列最大长度。
     */
    val dialog_queue_max_size: Int = 3,

    /**
     * Blind gift奖励超时检查时间（秒）。
     */
    val blind_gift_reward_anim_check_time: Int = 60,

    val enable_room_like: Boolean = false,
    val enable_room_like_box: Boolean = false,
    ) : BaseBean
