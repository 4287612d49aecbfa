package com.sylabex.config

import com.sylabex.core.platform.BaseBean
import com.sylabex.ofo.business.user.entity.Bio
import com.sylabex.ofo.business.user.entity.Tag

/**
 * Holds app settings as flat fields with defaults. Any value that is never assigned keeps its
 * default: false, 0, "", an empty collection, null, or a fresh nested object. A nullable field
 * means "not given" can differ from "given as empty"; non-null fields cannot tell those two apart.
 */
class AppConfig : BaseBean {

    private var reward_task_url: String? = null

    private var host_support_url: String? = null

    private var chat_ctrl = 0

    private var enable_location_look = false

    private var enable_location_edit = false

    private var force_up = 0

    private var checkTHDate = false

    var tag: Tag? = null

    var bio: Bio? = null

    var accost: AccostBean? = null

    /**
     * Unlike most fields here, this has no default value. Any read before assignment throws
     * UninitializedPropertyAccessException, and toString reads it. Keep that in mind before
     * logging an instance built without age_prefer.
     */
    private lateinit var age_prefer: List<String>

    private var im_pic_chat_threshold = 0

    private var partyMessageUserInfoMode = 0

    /**
     * This starts as a fresh instance instead of null, so callers can read it without a null
     * check. When nothing is supplied, they see that class's own defaults.
     */
    var party_frequency_control = PartyFrequencyControl()

    private var checkShadowMicStatus = false

    var agoraAudioProfileConfig: AgoraProfileConfig? = null

    private var new_friend_application_list = false

    var im_spam_word_threshold = 0

    private var need_force_update = false

    private var force_update_copywriting: String? = null

    private var enablePhoneLogin = false

    private var enable_authentication = false

    var enableRoom = false

    var previousRoomTimerSecond = 0

    var enablePartyMatch = false

    var enableLuckyRestaurant = false

    var enableHoldParty = false

    var enableBigWindowMessage = false

    private var enable_register_bio_new = false

    var is_show_new_comer = false

    private var new_comer_condition = 0

    private var enable_zodiac_edit = false

    var enable_request_new = false

    var enable_request_recently = false

    private var enable_be_liked = false

    /**
     * The values are untyped (Any), so each reader must check or cast them itself. The default is
     * an empty map, so looking up a key that was never supplied returns null rather than throwing.
     */
    var asr = emptyMap<String, Any>()

    var pets: PetSetting? = null

    /**
     * These URLs default to "" instead of null. A caller that only checks for null would still
     * receive an empty string for an unset value.
     */
    var activity_detail_url = ""

    var charisma_lv_url = ""

    var wealth_lv_url = ""

    var super_lotto_standard_url = ""

    var super_lotto_premium_url = ""

    /**
     * This is the same untyped map pattern as asr, and an absent key reads as null.
     */
    var in_app_message = emptyMap<String, Any>()

    var superlike = emptyMap<String, Any>()

    var increase_the_number_of_photos = emptyMap<String, Any>()

    var disable_im_voice_call_new = false

    private var enable_avif_load = false

    var disable_cloud_music = false

    var room_owner_bonus_url = ""

    var party_lucky_restaurant_url = ""

    /**
     * The URLs declared with String? start as null. Unlike the "" URLs above, a missing value here
     * needs a null check.
     */
    var party_start_fall_url: String? = null

    var party_mystery_box_url: String? = null

    var party_christmas_gift_url: String? = null

    var party_heating_rule_url: String? = null

    var random_wheel_url: String? = null

    var admin_random_wheel_url: String? = null

    var party_sky_dream_url: String? = null

    var party_treasure_box_url: String? = null

    var show_party_treasure_box = false

    var show_bomb_number = false

    var show_lucky_bag_v2 = false

    var party_color_game_url: String? = null

    var party_activity_quick_entry_url: String? = null

    var max_aptitude = 0

    var show_switch = false

    var enable_pets = false

    /**
     * As with party_frequency_control, this is never null by default. An absent value looks the
     * same as the nested class's defaults.
     */
    var avatar_guide = AvatarGuide()

    var duration_of_unsent_messages = 0

    var duration_of_messages_auto_text_match = 0

    private var cropCompatSize = false

    /**
     * ad_rule, ad_unit and subscriber_ad_rule all start as fresh instances. Code reading them
     * cannot tell a missing value from a default one.
     */
    var ad_rule = AdRule()

    var ad_unit = AdUnit()

    var subscriber_ad_rule = SubscriberAdRule()

    var enable_ad = false

    var enableFaceAnalysis = false

    var enable_google_photo_picker = false

    var remaining_free_times = 0

    var consume_coins = 0

    /**
     * This can be null, so readers need a null check before using it.
     */
    var withdraw: Withdraw? = null

    /**
     * This defaults to 0, and nothing here stops a negative value.
     */
    var dns_optimize_retry_count = 0

    var enable_down_to_temp = false

    /**
     * This is non-null by default, like the other nested settings created inline here.
     */
    var batch_send_requests = BatchSetting()

    /**
     * This can be null, unlike the inline-created nested settings, so readers need a null check.
     */
    var room_list_red_point: RoomListRedPoint? = null

    var show_admin_room_mode = false

    var ssl_pinning = false

    var party_list_banner_insert_position = 0

    var show_admin_room_mode_5_mic = false

    var show_admin_room_mode_6 = false

    var use_party_heat_room_card_interval = 0

    var userCosAccelerate = false

    var useCosAccelerateV2 = false

    var image_q_large: String? = null

    var ofoEnableSIUA = false

    var useImageQLarge = false

    var enable_show_hot_list_tag = false

    var enable_error_nice_retry = false

    /**
     * The low and high bounds both default to 0. No ordering between them is enforced here, so
     * callers must not assume low is at most high.
     */
    var low_age_prefer_range = 0

    var high_age_prefer_range = 0

    /**
     * This uses the untyped map pattern too. Callers get no compile-time check on key names or
     * value types.
     */
    var minor_age_limit = emptyMap<String, Any>()

    var enable_show_activity_notice = false

    var terms_user_url = ""

    var deer_terms_user_url = ""

    var privacy_policy_url = ""

    var hit_activity_url: String? = null

    var cp_rules_url: String? = null

    var partner_qa_url: String? = null

    var enable_recommend_with_party = false

    var show_admin_room_mode_789 = false

    var enable_bio_at = false

    var enable_mute_mic_in_room = false

    var enable_foru_tab = false

    /**
     * This is a val with a null initializer, so ordinary Kotlin code cannot change it after
     * construction. Only writers that bypass the property setter can give it another value.
     */
    private val enter_hot_room_auto_take_mic_config: EnterRoomAutoTakeMicConfig? = null

    var image_file_size_min = 0

    var title_faq_url = ""

    var show_lucky_greedy = false

    var show_create_activity_entry = false

    var show_coin_agent_list = false

    var third_pay_h5_url = ""

    /**
     * This defaults to an empty list. Any check of the form "is the scheme in this list" is false
     * for every scheme until the list is filled.
     */
    var webViewExternalSchemeWhitelist = emptyList<String>()

    /**
     * Every field goes into this string, including the lateinit age_prefer. Calling toString
     * before age_prefer is assigned throws UninitializedPropertyAccessException, not a partial
     * string. Whole maps and nested objects are interpolated too, so the output can be long.
     */
    override fun toString(): String {
        return "AppConfig(reward_task_url=$reward_task_url, host_support_url=$host_support_url, chat_ctrl=$chat_ctrl, enable_location_look=$enable_location_look, enable_location_edit=$enable_location_edit, force_up=$force_up, checkTHDate=$checkTHDate, tag=$tag, bio=$bio, accost=$accost, age_prefer=$age_prefer, im_pic_chat_threshold=$im_pic_chat_threshold, partyMessageUserInfoMode=$partyMessageUserInfoMode, party_frequency_control=$party_frequency_control, checkShadowMicStatus=$checkShadowMicStatus, agoraAudioProfileConfig=$agoraAudioProfileConfig, new_friend_application_list=$new_friend_application_list, im_spam_word_threshold=$im_spam_word_threshold, need_force_update=$need_force_update, force_update_copywriting=$force_update_copywriting, enablePhoneLogin=$enablePhoneLogin, enable_authentication=$enable_authentication, enableRoom=$enableRoom, previousRoomTimerSecond=$previousRoomTimerSecond, enablePartyMatch=$enablePartyMatch, enableLuckyRestaurant=$enableLuckyRestaurant, enableHoldParty=$enableHoldParty, enableBigWindowMessage=$enableBigWindowMessage, enable_register_bio_new=$enable_register_bio_new, is_show_new_comer=$is_show_new_comer, new_comer_condition=$new_comer_condition, enable_zodiac_edit=$enable_zodiac_edit, enable_request_new=$enable_request_new, enable_request_recently=$enable_request_recently, enable_be_liked=$enable_be_liked, asr=$asr, pets=$pets, activity_detail_url=$activity_detail_url, charisma_lv_url=$charisma_lv_url, wealth_lv_url=$wealth_lv_url, super_lotto_standard_url=$super_lotto_standard_url, super_lotto_premium_url=$super_lotto_premium_url, in_app_message=$in_app_message, superlike=$superlike, increase_the_number_of_photos=$increase_the_number_of_photos, disable_im_voice_call_new=$disable_im_voice_call_new, enable_avif_load=$enable_avif_load, disable_cloud_music=$disable_cloud_music, room_owner_bonus_url=$room_owner_bonus_url, party_lucky_restaurant_url=$party_lucky_restaurant_url, party_start_fall_url=$party_start_fall_url, party_mystery_box_url=$party_mystery_box_url, party_christmas_gift_url=$party_christmas_gift_url, party_heating_rule_url=$party_heating_rule_url, random_wheel_url=$random_wheel_url, admin_random_wheel_url=$admin_random_wheel_url, party_sky_dream_url=$party_sky_dream_url, party_treasure_box_url=$party_treasure_box_url, show_party_treasure_box=$show_party_treasure_box, show_bomb_number=$show_bomb_number, show_lucky_bag_v2=$show_lucky_bag_v2, party_color_game_url=$party_color_game_url, party_activity_quick_entry_url=$party_activity_quick_entry_url, max_aptitude=$max_aptitude, show_switch=$show_switch, enable_pets=$enable_pets, avatar_guide=$avatar_guide, duration_of_unsent_messages=$duration_of_unsent_messages, duration_of_messages_auto_text_match=$duration_of_messages_auto_text_match, cropCompatSize=$cropCompatSize, ad_rule=$ad_rule, ad_unit=$ad_unit, subscriber_ad_rule=$subscriber_ad_rule, enable_ad=$enable_ad, enableFaceAnalysis=$enableFaceAnalysis, enable_google_photo_picker=$enable_google_photo_picker, remaining_free_times=$remaining_free_times, consume_coins=$consume_coins, withdraw=$withdraw, dns_optimize_retry_count=$dns_optimize_retry_count, enable_down_to_temp=$enable_down_to_temp, batch_send_requests=$batch_send_requests, room_list_red_point=$room_list_red_point, show_admin_room_mode=$show_admin_room_mode, ssl_pinning=$ssl_pinning, party_list_banner_insert_position=$party_list_banner_insert_position, show_admin_room_mode_5_mic=$show_admin_room_mode_5_mic, show_admin_room_mode_6=$show_admin_room_mode_6, use_party_heat_room_card_interval=$use_party_heat_room_card_interval, userCosAccelerate=$userCosAccelerate, useCosAccelerateV2=$useCosAccelerateV2, image_q_large=$image_q_large, ofoEnableSIUA=$ofoEnableSIUA, useImageQLarge=$useImageQLarge, enable_show_hot_list_tag=$enable_show_hot_list_tag, enable_error_nice_retry=$enable_error_nice_retry, low_age_prefer_range=$low_age_prefer_range, high_age_prefer_range=$high_age_prefer_range, minor_age_limit=$minor_age_limit, enable_show_activity_notice=$enable_show_activity_notice, terms_user_url=$terms_user_url, deer_terms_user_url=$deer_terms_user_url, privacy_policy_url=$privacy_policy_url, hit_activity_url=$hit_activity_url, cp_rules_url=$cp_rules_url, partner_qa_url=$partner_qa_url, enable_recommend_with_party=$enable_recommend_with_party, show_admin_room_mode_789=$show_admin_room_mode_789, enable_bio_at=$enable_bio_at, enable_mute_mic_in_room=$enable_mute_mic_in_room, enable_foru_tab=$enable_foru_tab, enter_hot_room_auto_take_mic_config=$enter_hot_room_auto_take_mic_config, image_file_size_min=$image_file_size_min, show_party_daily_task=$show_party_daily_task, show_star_fall=$show_star_fall, activity_center_url=$activity_center_url, show_activity_center=$show_activity_center, trust_host=$trust_host, res_pack_url=$res_pack_url, party_guide_follow=$party_guide_follow, terms_sale_url=$terms_sale_url, deer_terms_sale_url=$deer_terms_sale_url, find_my_one_qa_url=$find_my_one_qa_url, feedback_url=$feedback_url, deer_feedback_url=$deer_feedback_url, room_background_rules_url=$room_background_rules_url, room_level_rules_url=$room_level_rules_url, member_group_faq_url=$member_group_faq_url, coin_rain_rules_url=$coin_rain_rules_url, deer_privacy_policy_url=$deer_privacy_policy_url, deer_community_guideline_url=$deer_community_guideline_url, ofo_community_guideline_url=$ofo_community_guideline_url, community_guideline_url=$community_guideline_url, knok_terms_user_url=$knok_terms_user_url, knok_terms_sale_url=$knok_terms_sale_url, knok_privacy_policy_url=$knok_privacy_policy_url, knok_community_guideline_url=$knok_community_guideline_url, knok_feedback_url=$knok_feedback_url, be_friend_popup_greet=$be_friend_popup_greet, show_return_msg_max_times_one_day=$show_return_msg_max_times_one_day, show_return_msg_interval_for_one=$show_return_msg_interval_for_one, party_invite_interval=$party_invite_interval, giftpackage_popup_time=$giftpackage_popup_time, cponline_notification_duration=$cponline_notification_duration, cp_guide_qa_url=$cp_guide_qa_url, find_my_one_by_photo=$find_my_one_by_photo, enable_knok_facebook=$enable_knok_facebook, default_filling_nickname=$default_filling_nickname, login_auto_googleaccount_request=$login_auto_googleaccount_request, enable_party_user_use_server=$enable_party_user_use_server, title_faq_url=$title_faq_url, lucky_greedy_url=$lucky_greedy_url, show_lucky_greedy=$show_lucky_greedy, privilege_level_min=$privilege_level_min, custom_activity_coins_cost=$custom_activity_coins_cost, show_create_activity_entry=$show_create_activity_entry, return_coin_high_multiplier=$return_coin_high_multiplier, enable_home_virtual_channel=$enable_home_virtual_channel, common_broadcast_queue_limit=$common_broadcast_queue_limit, show_coin_agent_list=$show_coin_agent_list, invite_url=$invite_url, payment_url=$payment_url, third_pay_h5_url=$third_pay_h5_url, webViewExternalSchemeWhitelist=$webViewExternalSchemeWhitelist, delete_account_url=$delete_account_url, official_web_url=$official_web_url, enable_room_share=$enable_room_share, glide_cache_size=$glide_cache_size, broadcast_freeze_seconds=$broadcast_freeze_seconds, party_invite_check_seconds=$party_invite_check_seconds, party_invite_freeze_minutes=$party_invite_freeze_minutes, party_follow_freeze_minutes_follow=$party_follow_freeze_minutes_follow, party_follow_freeze_minutes_dismiss=$party_follow_freeze_minutes_dismiss, party_follow_freeze_minutes_close=$party_follow_freeze_minutes_close, party_follow_users_on_mic_minutes=$party_follow_users_on_mic_minutes, party_new_user_invite_config=$party_new_user_invite_config, new_user_time=$new_user_time, luckybag_qa_url=$luckybag_qa_url, luckybag_record_url=$luckybag_record_url, blind_gift_rule_url=$blind_gift_rule_url, dialog_queue_max_size=$dialog_queue_max_size, blind_gift_reward_anim_check_time=$blind_gift_reward_anim_check_time, enable_room_like=$enable_room_like, enable_room_like_box=$enable_room_like_box)"
    }
}
