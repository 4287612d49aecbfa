package com.sylabex.config

import com.sylabex.core.platform.BaseBean
import com.sylabex.ofo.business.user.entity.Bio
import com.sylabex.ofo.business.user.entity.Tag

/**
 * Every parameter has a default, so the class can be built with no arguments, and any field left
 * unset keeps its default. Boolean switches default to false, so an unset switch stays off. Int
 * settings default to 0. Lists and maps default to empty. Nested settings such as
 * party_frequency_control, avatar_guide, ad_rule, ad_unit, subscriber_ad_rule and
 * batch_send_requests default to fresh instances, so they are never null. Unset URLs differ by
 * type: some are non-null and default to "", others are nullable and default to null, so callers
 * must check each one the way its type requires. The last group of properties are val, so after
 * construction they can only change through copy(), while the rest can be reassigned in place.
 * Being a data class, equals, hashCode, toString and copy cover every parameter, so a new
 * parameter also changes equality between instances. The Map<String, Any?> fields hold untyped
 * values, so each reader has to check a value's type and handle a missing key itself.
 */
data class AppConfig(
    var reward_task_url: String? = null, // 福利活动入口地址
    var host_support_url: String? = null, // 房主支持界面的url
    var chat_ctrl: Int = 0, // 判定通信许可的策略
    var enable_location_look: Boolean = false, // 地理位置查看开关（客户端）
    var enable_location_edit: Boolean = false, // 地理位置编辑开关（客户端）
    var force_up: Int = 0, // 是否强制升级
    var checkTHDate: Boolean = false, // 是否检测校准时间戳
    var tag: Tag? = null,
    var bio: Bio? = null, // 用户注册指南引导文案
    var accost: AccostBean? = null, // 打招呼文案
    var age_prefer: List<String> = emptyList(), // 年龄偏好
    var im_pic_chat_threshold: Int = 0, // 聊天图片发送阈值
    var partyMessageUserInfoMode: Int = 0, // 派对消息的用户信息显示模式
    var party_frequency_control: PartyFrequencyControl = PartyFrequencyControl(), // 派对类接口的调用频率控制配置
    var checkShadowMicStatus: Boolean = false, // 是否打开隐身麦状态检查
    var agoraAudioProfileConfig: AgoraProfileConfig? = null, // 音频编码质量配置
    var new_friend_application_list: Boolean = false, // 是否在 im 列表里面添加一个好友申请列表
    var im_spam_word_threshold: Int = 0, // IM 的刷屏阈值
    var need_force_update: Boolean = false, // 是否开启强制升级
    var force_update_copywriting: String? = null, // 强制升级文案
    var enablePhoneLogin: Boolean = false, // 手机号登录开关，默认为false不开启
    var enable_authentication: Boolean = false, // 新用户认证功能
    var enableRoom: Boolean = false, // 房间功能模块开关，默认false 不开启
    var previousRoomTimerSecond: Int = 0, // 计时器相关配置
    var enablePartyMatch: Boolean = false, // 厅相关配置
    var enableLuckyRestaurant: Boolean = false, // 厅相关配置
    var enableHoldParty: Boolean = false, // 厅相关配置
    var enableBigWindowMessage: Boolean = false, // 大窗公聊开关
    var enable_register_bio_new: Boolean = false, // 注册流程重构
    var is_show_new_comer: Boolean = false, // 是否显示新人角标
    var new_comer_condition: Int = 0, // new_comer 展示条件
    var enable_zodiac_edit: Boolean = false, // 生肖编辑开关
    var enable_request_new: Boolean = false, // 使用新的request入口
    var enable_request_recently: Boolean = false,
    var enable_be_liked: Boolean = false,
    var asr: Map<String, Any?> = mapOf(), // 语音识别配置
    var pets: PetSetting? = null, // 宠物配置
    var activity_detail_url: String = "",
    var charisma_lv_url: String = "", // 魅力值等级页
    var wealth_lv_url: String = "", // 财富等级页
    var super_lotto_standard_url: String = "", // 普通超级乐透页
    var super_lotto_premium_url: String = "", // 高额超级乐透页
    var in_app_message: Map<String, Any?> = mapOf(), //  内购促销
    var superlike: Map<String, Any?> = mapOf(), //  superlike 配置
    var increase_the_number_of_photos: Map<String, Any?> = mapOf(), //  增加照片数量
    var disable_im_voice_call_new: Boolean = false, // 是否禁用新的语音聊天
    var enable_avif_load: Boolean = false,
    var disable_cloud_music: Boolean = false,
    var room_owner_bonus_url: String = "",
    var party_lucky_restaurant_url: String = "", // 幸运大屋 h5 链接
    var party_start_fall_url: String? = null, // 开启星运下落
    var party_mystery_box_url: String? = null,
    var party_christmas_gift_url: String? = null, // 圣诞开宝箱派对玩法
    var party_heating_rule_url: String? = null,
    var random_wheel_url: String? = null, // 随机转盘地址
    var admin_random_wheel_url: String? = null,
    var party_sky_dream_url: String? = null, // 天空梦想活动
    var party_treasure_box_url: String? = null, // 宝箱活动地址
    var show_party_treasure_box: Boolean = false,
    var show_bomb_number: Boolean = false, // 是否显示剩余炸弹数
    var show_lucky_bag_v2: Boolean = false,
    var party_color_game_url: String? = null,
    var party_activity_quick_entry_url: String? = null,
    var max_aptitude: Int = 0,
    var show_switch: Boolean = false,
    var enable_pets: Boolean = false,
    var avatar_guide: AvatarGuide = AvatarGuide(),
    var duration_of_unsent_messages: Int = 0,
    var duration_of_messages_auto_text_match: Int = 0,
    var cropCompatSize: Boolean = false,
    var ad_rule: AdRule = AdRule(),  // 广告配置
    var ad_unit: AdUnit = AdUnit(),  // 广告ad_id配置
    var subscriber_ad_rule: SubscriberAdRule = SubscriberAdRule(),
    var enable_ad: Boolean = false,  // 广告总开关
    var enableFaceAnalysis: Boolean = false,
    var enable_google_photo_picker: Boolean = false,
    var remaining_free_times: Int = 0,
    var consume_coins: Int = 0,
    var withdraw: Withdraw? = null,
    var dns_optimize_retry_count: Int = 0,
    var enable_down_to_temp: Boolean = false,
    var batch_send_requests: BatchSetting = BatchSetting(),
    var room_list_red_point: RoomListRedPoint? = null,
    var show_admin_room_mode: Boolean = false,
    var ssl_pinning: Boolean = false,
    var party_list_banner_insert_position: Int = 0,
    var show_admin_room_mode_5_mic: Boolean = false,
    var show_admin_room_mode_6: Boolean = false,
    var use_party_heat_room_card_interval: Int = 0,
    var userCosAccelerate: Boolean = false, // 用户相关图片接口使用图库分发地址
    var useCosAccelerateV2: Boolean = false, // 用户相关图片接口使用图库分发地址 v2
    var image_q_large: String? = null,
    var ofoEnableSIUA: Boolean = false,
    var useImageQLarge: Boolean = false,
    var enable_show_hot_list_tag: Boolean = false,
    var enable_error_nice_retry: Boolean = false,
    var low_age_prefer_range: Int = 0,
    var high_age_prefer_range: Int = 0,
    var minor_age_limit: Map<String, Any?> = mapOf(),
    var enable_show_activity_notice: Boolean = false,
    var terms_user_url: String = "",
    var deer_terms_user_url: String = "",
    var privacy_policy_url: String = "",
    var hit_activity_url: String? = null,
    var cp_rules_url: String? = null,
    var partner_qa_url: String? = null,
    var enable_recommend_with_party: Boolean = false,
    var show_admin_room_mode_789: Boolean = false,
    var enable_bio_at: Boolean = false,
    var enable_mute_mic_in_room: Boolean = false,
    var enable_foru_tab: Boolean = false,
    val enter_hot_room_auto_take_mic_config: EnterRoomAutoTakeMicConfig? = null,
    var image_file_size_min: Int = 0, //压缩的最小尺寸
    val show_party_daily_task: Boolean = false,
    val show_star_fall: Boolean = false,
    val activity_center_url: String? = null,
    val show_activity_center: Boolean = false,
    val trust_host: List<String> = emptyList(),
    val res_pack_url: String? = null,
    val party_guide_follow: EnterRoomPartyGuideFollowConfig? = null,
) : BaseBean {

}
