package com.sylabex.config

import app.common.CommonHelper
import com.sylabex.core.platform.BaseBean
import com.sylabex.ofo.business.user.entity.Bio
import com.sylabex.ofo.business.user.entity.Tag

/**
 * Settings object whose hashCode folds every field into one Int. Many fields are lateinit or have
 * no default, so hashing an object that has not been fully filled in can throw.
 */
class AppConfig : BaseBean {
    private var reward_task_url: String? = null
    private var host_support_url: String? = null
    private var chat_ctrl: Int
    private var enable_location_look: Boolean
    private var enable_location_edit: Boolean
    private var force_up: Int
    private var checkTHDate: Boolean
    private var tag: Tag? = null
    var bio: Bio? = null
    var accost: AccostBean? = null
    /**
     * lateinit: hashCode reads this directly, so calling it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var age_prefer: List<String>
    private var im_pic_chat_threshold: Int
    private var partyMessageUserInfoMode: Int
    /**
     * lateinit: hashCode calls hashCode() on this without a null check, so it must be assigned
     * first.
     */
    private lateinit var party_frequency_control: PartyFrequencyControl
    private var checkShadowMicStatus: Boolean
    var agoraAudioProfileConfig: AgoraProfileConfig? = null
    private var new_friend_application_list: Boolean
    private var im_spam_word_threshold: Int
    private var need_force_update: Boolean
    private var force_update_copywriting: String? = null
    private var enablePhoneLogin: Boolean
    private var enable_authentication: Boolean
    private var enableRoom: Boolean
    private var previousRoomTimerSecond: Int
    private var enablePartyMatch: Boolean
    private var enableLuckyRestaurant: Boolean
    private var enableHoldParty: Boolean
    private var enableBigWindowMessage: Boolean
    private var enable_register_bio_new: Boolean
    /**
     * Backing flag for the public is_show_new_comer() accessor. Being private, it can only be
     * changed inside this class, and it reads false until then.
     */
    private var is_show_new_comer: Boolean = false

    /**
     * Read-only access to the private flag, so callers outside the class cannot change it.
     */
    fun is_show_new_comer(): Boolean {
        return is_show_new_comer
    }
    private var new_comer_condition: Int
    private var enable_zodiac_edit: Boolean
    private var enable_request_new: Boolean
    private var enable_request_recently: Boolean
    private var enable_be_liked: Boolean
    /**
     * lateinit: hashCode calls asr.hashCode() directly, so it throws if this was never assigned.
     */
    lateinit var asr: Map<String, Any>
    private var pets: PetSetting? = null
    lateinit var activity_detail_url: String
    private lateinit var charisma_lv_url: String
    private lateinit var wealth_lv_url: String
    private lateinit var super_lotto_standard_url: String
    private lateinit var super_lotto_premium_url: String
    private lateinit var in_app_message: Map<String, Any>
    private lateinit var superlike: Map<String, Any>
    private lateinit var increase_the_number_of_photos: Map<String, Any>
    private var disable_im_voice_call_new: Boolean
    private var enable_avif_load: Boolean
    private var disable_cloud_music: Boolean
    private lateinit var room_owner_bonus_url: String
    private lateinit var party_lucky_restaurant_url: String
    private var party_start_fall_url: String? = null
    private var party_mystery_box_url: String? = null
    private var party_christmas_gift_url: String? = null
    private var party_heating_rule_url: String? = null
    private var random_wheel_url: String? = null
    var admin_random_wheel_url: String? = null
    private var party_sky_dream_url: String? = null
    private var party_treasure_box_url: String? = null
    private var show_party_treasure_box: Boolean
    private var show_bomb_number: Boolean
    private var show_lucky_bag_v2: Boolean
    private var party_color_game_url: String? = null
    private var party_activity_quick_entry_url: String? = null
    private var max_aptitude: Int
    private var show_switch: Boolean
    private var enable_pets: Boolean
    /**
     * lateinit: hashCode reads avatar_guide, ad_rule, ad_unit, subscriber_ad_rule and
     * batch_send_requests directly. Any of them left unassigned makes hashCode throw.
     */
    lateinit var avatar_guide: AvatarGuide
    private var duration_of_unsent_messages: Int
    private var duration_of_messages_auto_text_match: Int
    private var cropCompatSize: Boolean
    lateinit var ad_rule: AdRule
    lateinit var ad_unit: AdUnit
    private lateinit var subscriber_ad_rule: SubscriberAdRule
    private var enable_ad: Boolean
    private var enableFaceAnalysis: Boolean
    private var enable_google_photo_picker: Boolean
    private var remaining_free_times: Int
    private var consume_coins: Int
    private var withdraw: Withdraw? = null
    private var dns_optimize_retry_count: Int
    private var enable_down_to_temp: Boolean
    lateinit var batch_send_requests: BatchSetting
    private var room_list_red_point: RoomListRedPoint? = null
    private var show_admin_room_mode: Boolean
    private var ssl_pinning: Boolean
    private var party_list_banner_insert_position: Int
    private var show_admin_room_mode_5_mic: Boolean
    private var show_admin_room_mode_6: Boolean
    private var use_party_heat_room_card_interval: Int
    private var userCosAccelerate: Boolean
    private var useCosAccelerateV2: Boolean
    private var image_q_large: String? = null
    private var ofoEnableSIUA: Boolean
    private var useImageQLarge: Boolean
    private var enable_show_hot_list_tag: Boolean
    private var enable_error_nice_retry: Boolean
    private var low_age_prefer_range: Int
    private var high_age_prefer_range: Int
    private lateinit var minor_age_limit: Map<String, Any>
    private var enable_show_activity_notice: Boolean
    private lateinit var terms_user_url: String
    private lateinit var deer_terms_user_url: String
    private lateinit var privacy_policy_url: String
    private var hit_activity_url: String? = null
    private var cp_rules_url: String? = null
    private var partner_qa_url: String? = null
    private var enable_recommend_with_party: Boolean
    private var show_admin_room_mode_789: Boolean
    private var enable_bio_at: Boolean
    private var enable_mute_mic_in_room: Boolean
    private var enable_foru_tab: Boolean
    private val enter_hot_room_auto_take_mic_config: EnterRoomAutoTakeMicConfig?
    private var image_file_size_min: Int
    private val show_party_daily_task: Boolean
    private val show_star_fall: Boolean
    private val activity_center_url: String?
    private val show_activity_center: Boolean
    private val trust_host: List<String>
    private val res_pack_url: String?
    private val party_guide_follow: EnterRoomPartyGuideFollowConfig?

    override fun hashCode(): Int {
        // The hashCombine helpers take the running value already multiplied by 31; the value
        // they return is added to without another factor.
        var result = reward_task_url?.hashCode() ?: 0
        // Each step multiplies the running total by 31 before adding the next field, so a field's
        // place in the sequence sets its weight. Swapping two lines changes the value produced for
        // the same data. Nullable fields add 0 when null.
        result = 31 * result + (host_support_url?.hashCode() ?: 0)
        // An Int adds its own value. With both URLs null and chat_ctrl = 2, the result is 31 * 0 +
        // 2 = 2 at this point.
        result = 31 * result + chat_ctrl
        // Booleans add 1231 for true and 1237 for false, the same pair java.lang.Boolean.hashCode
        // uses, so the two states always differ. Continuing the example with enable_location_look
        // true: 31 * 2 + 1231 = 1293.
        result = 31 * result + if (enable_location_look) 1231 else 1237
        result = 31 * result + if (enable_location_edit) 1231 else 1237
        result = 31 * result + force_up
        result = 31 * result + if (checkTHDate) 1231 else 1237
        // Nullable objects add their own hashCode when set and 0 when null.
        result = 31 * result + (tag?.hashCode() ?: 0)
        result = 31 * result + (bio?.hashCode() ?: 0)
        result = 31 * result + (accost?.hashCode() ?: 0)
        result = CommonHelper.hashCombineList(age_prefer, 31 * result, 31)
        result += im_pic_chat_threshold
        result = 31 * result + partyMessageUserInfoMode
        // Not null-checked, unlike the nullable fields around it. Relies on the lateinit value
        // having been assigned.
        result = 31 * result + party_frequency_control.hashCode()
        result = 31 * result + if (checkShadowMicStatus) 1231 else 1237
        result = 31 * result + (agoraAudioProfileConfig?.hashCode() ?: 0)
        result = 31 * result + if (new_friend_application_list) 1231 else 1237
        result = 31 * result + im_spam_word_threshold
        result = 31 * result + if (need_force_update) 1231 else 1237
        result = 31 * result + (force_update_copywriting?.hashCode() ?: 0)
        result = 31 * result + if (enablePhoneLogin) 1231 else 1237
        result = 31 * result + if (enable_authentication) 1231 else 1237
        result = 31 * result + if (enableRoom) 1231 else 1237
        result = 31 * result + previousRoomTimerSecond
        result = 31 * result + if (enablePartyMatch) 1231 else 1237
        result = 31 * result + if (enableLuckyRestaurant) 1231 else 1237
        result = 31 * result + if (enableHoldParty) 1231 else 1237
        result = 31 * result + if (enableBigWindowMessage) 1231 else 1237
        result = 31 * result + if (enable_register_bio_new) 1231 else 1237
        result = 31 * result + if (is_show_new_comer) 1231 else 1237
        result = 31 * result + new_comer_condition
        result = 31 * result + if (enable_zodiac_edit) 1231 else 1237
        result = 31 * result + if (enable_request_new) 1231 else 1237
        result = 31 * result + if (enable_request_recently) 1231 else 1237
        result = 31 * result + if (enable_be_liked) 1231 else 1237
        // Map.hashCode depends only on the entries, so two maps with equal contents add the same
        // amount whatever their iteration order.
        result = 31 * result + asr.hashCode()
        result = 31 * result + (pets?.hashCode() ?: 0)
        // The running value is multiplied by 31 here, in the call, because this is the first URL
        // in the chain. The following calls in the same chain pass result as returned.
        result = CommonHelper.hashCombine(activity_detail_url,31 * result,31)
        result = CommonHelper.hashCombine(charisma_lv_url,result,31)
        result = CommonHelper.hashCombine(wealth_lv_url,result,31)
        result = CommonHelper.hashCombine(super_lotto_standard_url,result,31)
        result = CommonHelper.hashCombine(super_lotto_premium_url,result,31)
        // Direct call with no null check; in_app_message is lateinit and must be assigned.
        result += in_app_message.hashCode()
        result = 31 * result + superlike.hashCode()
        result = 31 * result + increase_the_number_of_photos.hashCode()
        result = 31 * result + if (disable_im_voice_call_new) 1231 else 1237
        result = 31 * result + if (enable_avif_load) 1231 else 1237
        result = 31 * result + if (disable_cloud_music) 1231 else 1237
        result = CommonHelper.hashCombine(room_owner_bonus_url,31 * result,31)

        result = CommonHelper.hashCombine(party_lucky_restaurant_url,result,31)
        // Nullable URL after a hashCombine chain: null adds 0.
        result += (party_start_fall_url?.hashCode() ?: 0)
        result = 31 * result + (party_mystery_box_url?.hashCode() ?: 0)
        result = 31 * result + (party_christmas_gift_url?.hashCode() ?: 0)
        result = 31 * result + (party_heating_rule_url?.hashCode() ?: 0)
        result = 31 * result + (random_wheel_url?.hashCode() ?: 0)
        result = 31 * result + (admin_random_wheel_url?.hashCode() ?: 0)
        result = 31 * result + (party_sky_dream_url?.hashCode() ?: 0)
        result = 31 * result + (party_treasure_box_url?.hashCode() ?: 0)
        result = 31 * result + if (show_party_treasure_box) 1231 else 1237
        result = 31 * result + if (show_bomb_number) 1231 else 1237
        result = 31 * result + if (show_lucky_bag_v2) 1231 else 1237
        result = 31 * result + (party_color_game_url?.hashCode() ?: 0)
        result = 31 * result + (party_activity_quick_entry_url?.hashCode() ?: 0)
        result = 31 * result + max_aptitude
        result = 31 * result + if (show_switch) 1231 else 1237
        result = 31 * result + if (enable_pets) 1231 else 1237
        result = 31 * result + avatar_guide.hashCode()
        result = 31 * result + duration_of_unsent_messages
        result = 31 * result + duration_of_messages_auto_text_match
        result = 31 * result + if (cropCompatSize) 1231 else 1237
        result = 31 * result + ad_rule.hashCode()
        result = 31 * result + ad_unit.hashCode()
        result = 31 * result + subscriber_ad_rule.hashCode()
        result = 31 * result + if (enable_ad) 1231 else 1237
        result = 31 * result + if (enableFaceAnalysis) 1231 else 1237
        result = 31 * result + if (enable_google_photo_picker) 1231 else 1237
        result = 31 * result + remaining_free_times
        result = 31 * result + consume_coins
        result = 31 * result + (withdraw?.hashCode() ?: 0)
        result = 31 * result + dns_optimize_retry_count
        result = 31 * result + if (enable_down_to_temp) 1231 else 1237
        result = 31 * result + batch_send_requests.hashCode()
        result = 31 * result + (room_list_red_point?.hashCode() ?: 0)
        result = 31 * result + if (show_admin_room_mode) 1231 else 1237
        result = 31 * result + if (ssl_pinning) 1231 else 1237
        result = 31 * result + party_list_banner_insert_position
        result = 31 * result + if (show_admin_room_mode_5_mic) 1231 else 1237
        result = 31 * result + if (show_admin_room_mode_6) 1231 else 1237
        result = 31 * result + use_party_heat_room_card_interval
        result = 31 * result + if (userCosAccelerate) 1231 else 1237
        result = 31 * result + if (useCosAccelerateV2) 1231 else 1237
        result = 31 * result + (image_q_large?.hashCode() ?: 0)
        result = 31 * result + if (ofoEnableSIUA) 1231 else 1237
        result = 31 * result + if (useImageQLarge) 1231 else 1237
        result = 31 * result + if (enable_show_hot_list_tag) 1231 else 1237
        result = 31 * result + if (enable_error_nice_retry) 1231 else 1237
        result = 31 * result + low_age_prefer_range
        result = 31 * result + high_age_prefer_range
        // Non-null Map field, hashed directly; minor_age_limit is lateinit.
        result = 31 * result + minor_age_limit.hashCode()
        result = 31 * result + if (enable_show_activity_notice) 1231 else 1237
        result = CommonHelper.hashCombine(terms_user_url,31 * result,31)
        result = CommonHelper.hashCombine(deer_terms_user_url,result,31)
        result = CommonHelper.hashCombine(privacy_policy_url,result,31)
        result += (hit_activity_url?.hashCode() ?: 0)
        result = 31 * result + (cp_rules_url?.hashCode() ?: 0)
        result = 31 * result + (partner_qa_url?.hashCode() ?: 0)
        result = 31 * result + if (enable_recommend_with_party) 1231 else 1237
        result = 31 * result + if (show_admin_room_mode_789) 1231 else 1237
        result = 31 * result + if (enable_bio_at) 1231 else 1237
        result = 31 * result + if (enable_mute_mic_in_room) 1231 else 1237
        result = 31 * result + if (enable_foru_tab) 1231 else 1237
        result = 31 * result + (enter_hot_room_auto_take_mic_config?.hashCode() ?: 0)
        result = 31 * result + image_file_size_min
        result = 31 * result + if (show_party_daily_task) 1231 else 1237
        result = 31 * result + if (show_star_fall) 1231 else 1237
        result = 31 * result + (activity_center_url?.hashCode() ?: 0)
        result = 31 * result + if (show_activity_center) 1231 else 1237
        // List contents are folded in through the helper, like age_prefer above.
        result = CommonHelper.hashCombineList(trust_host, 31 * result, 31)
        result += (res_pack_url?.hashCode() ?: 0)
        result = 31 * result + (party_guide_follow?.hashCode() ?: 0)
        result = CommonHelper.hashCombine(terms_sale_url, 31 * result, 31)
        result = CommonHelper.hashCombine(deer_terms_sale_url, result, 31)
        result = CommonHelper.hashCombine(find_my_one_qa_url, result, 31)
        result = CommonHelper.hashCombine(feedback_url, result, 31)
        result = CommonHelper.hashCombine(deer_feedback_url, result, 31)
        result = CommonHelper.hashCombine(room_background_rules_url, result, 31)
        result = CommonHelper.hashCombine(room_level_rules_url, result, 31)
        result = CommonHelper.hashCombine(member_group_faq_url, result, 31)
        result = CommonHelper.hashCombine(coin_rain_rules_url, result, 31)
        result = CommonHelper.hashCombine(deer_privacy_policy_url, result, 31)
        result = CommonHelper.hashCombine(deer_community_guideline_url, result, 31)
        result = CommonHelper.hashCombine(ofo_community_guideline_url, result, 31)
        result = CommonHelper.hashCombine(community_guideline_url, result, 31)
        result = CommonHelper.hashCombine(knok_terms_user_url, result, 31)
        result = CommonHelper.hashCombine(knok_terms_sale_url, result, 31)
        result = CommonHelper.hashCombine(knok_privacy_policy_url, result, 31)
        result = CommonHelper.hashCombine(knok_community_guideline_url, result, 31)
        result = CommonHelper.hashCombine(knok_feedback_url, result, 31)
        // Follows a hashCombine chain, so it is added to result without a 31 factor, as the
        // comment at the top describes.
        result += be_friend_popup_greet.hashCode()
        result = 31 * result + show_return_msg_max_times_one_day
        result = 31 * result + show_return_msg_interval_for_one
        result = 31 * result + party_invite_interval
        result = 31 * result + giftpackage_popup_time
        result = 31 * result + cponline_notification_duration
        result = CommonHelper.hashCombine(cp_guide_qa_url, 31 * result, 31)
        // Boolean after a hashCombine: 1231 or 1237 is added straight to the returned value.
        result += if (find_my_one_by_photo) 1231 else 1237
        result = 31 * result + if (enable_knok_facebook) 1231 else 1237
        result = 31 * result + if (default_filling_nickname) 1231 else 1237
        result = 31 * result + if (login_auto_googleaccount_request) 1231 else 1237
        result = 31 * result + if (enable_party_user_use_server) 1231 else 1237
        result = CommonHelper.hashCombine(title_faq_url, 31 * result, 31)
        result = CommonHelper.hashCombine(lucky_greedy_url, result, 31)
        result += if (show_lucky_greedy) 1231 else 1237
        result = 31 * result + privilege_level_min
        result = 31 * result + custom_activity_coins_cost
        result = 31 * result + if (show_create_activity_entry) 1231 else 1237
        result = 31 * result + return_coin_high_multiplier
        result = 31 * result + if (enable_home_virtual_channel) 1231 else 1237
        result = 31 * result + common_broadcast_queue_limit
        result = 31 * result + if (show_coin_agent_list) 1231 else 1237
        result = CommonHelper.hashCombine(invite_url, 31 * result, 31)
        result = CommonHelper.hashCombine(payment_url, result, 31)
        result = CommonHelper.hashCombine(third_pay_h5_url, result, 31)
        // The list is folded into the middle of a URL chain, and the running value is passed
        // through unchanged.
        result = CommonHelper.hashCombineList(webViewExternalSchemeWhitelist, result, 31)
        result = CommonHelper.hashCombine(delete_account_url, result, 31)
        result = CommonHelper.hashCombine(official_web_url, result, 31)
        result += if (enable_room_share) 1231 else 1237
        // Hashed with hashCode() directly, with no null branch.
        result = 31 * result + glide_cache_size.hashCode()
        result = 31 * result + broadcast_freeze_seconds
        result = 31 * result + party_invite_check_seconds
        result = 31 * result + party_invite_freeze_minutes
        result = 31 * result + party_follow_freeze_minutes_follow
        result = 31 * result + party_follow_freeze_minutes_dismiss
        result = 31 * result + party_follow_freeze_minutes_close
        result = 31 * result + party_follow_users_on_mic_minutes
        // Nullable config: adds 0 when absent.
        result = 31 * result + (party_new_user_invite_config?.hashCode() ?: 0)
        result = 31 * result + new_user_time
        result = CommonHelper.hashCombine(luckybag_qa_url, 31 * result, 31)
        result = CommonHelper.hashCombine(luckybag_record_url, result, 31)
        result = CommonHelper.hashCombine(blind_gift_rule_url, result, 31)
        // Int added directly after the blind_gift_rule_url chain, with no 31 factor.
        result += dialog_queue_max_size
        result = 31 * result + blind_gift_reward_anim_check_time
        result = 31 * result + if (enable_room_like) 1231 else 1237
        result = 31 * result + if (enable_room_like_box) 1231 else 1237
        // All arithmetic is Int and wraps on overflow without an exception. Large or negative
        // results are expected, and only equality of the values is meaningful.
        return result
    }
}
