package com.sylabex.config

import com.sylabex.core.platform.BaseBean
import com.sylabex.ofo.business.user.entity.Bio
import com.sylabex.ofo.business.user.entity.Tag

/**
 * Holds the app's configuration values. Because equals() and hashCode() are written out below,
 * Kotlin does not generate them for this data class. They compare and hash every constructor
 * property except channel, so two instances that differ only in channel are equal and share a
 * hash. copy(), toString() and the componentN() functions are still generated and do include
 * channel. A new constructor property is ignored by equality until it is added to both methods by
 * hand. Properties without a default must be passed on construction. The defaults shown are
 * age_prefer = ["0", "0"], im_pic_chat_threshold = 3, dns_optimize_retry_count = 2, and
 * party_invite_interval = 30 * 60 = 1800.
 */
data class AppConfig(

    /**
     * 渠道
     */
    var channel:String? ,
    /**
     * 免费 coin 奖励入口地址
     */
    var reward_task_url: String? = null,

    /**
     * 主播支持系统接口
     */
    var host_support_url: String? = null,
    /**
     * 是否允许聊天  0-允许，1-禁止，2-聊天禁止以及打招呼按钮置灰
     */
    var chat_ctrl: Int,
    /**
     * 定位展示开关
     */
    var enable_location_look: Boolean,
    /**
     * 定位编辑开关
     */
    var enable_location_edit: Boolean,

    /**
     * 页面强更弹框类型(0：自由更新，1：建议更新，2：强制更新)
     *
     */
    var force_up: Int,

    /**
     * 是否关闭 TH 日期格式转化, 1 打开，0 关闭
     */
    var checkTHDate: Boolean,
    /**
     * 性格标签
     */
    var tag: Tag? = null,
    /**
     * 个人介绍
     */
    var bio: Bio? = null,
    /**
     * 打招呼
     */
    var accost: AccostBean? = null,
    var age_prefer: List<String> = listOf("0", "0"),
    var im_pic_chat_threshold: Int = 3,

    /**
     * 聊天消息展示开关，0 展示，1，展示头像（不带昵称），2，展示头像和昵称（带等级，装扮）
     *
     */
    var partyMessageUserInfoMode: Int = 0,

    /**
     * party跟随频率控制
     *
     */
    var party_frequency_control: PartyFrequencyControl,
    /**
     * 影子麦开关 1 允许，0 禁止
     */
    var checkShadowMicStatus:Boolean,
    /**
     * 音频配置
     */
    var agoraAudioProfileConfig: AgoraProfileConfig? = null,

    /**
     * 新的好友申请列表，1 允许，0 禁止
     */
    var new_friend_application_list:Boolean,

    /**
     * 聊天敏感词检测阈值
     */
    var im_spam_word_threshold:Int ,

    /**
     * 是否更新
     */
    var need_force_update:Boolean,

    /**
     * 更新文案
     */
    var force_update_copywriting:String?,

    /**
     * 是否以手机号方式登陆 true: 是
     */

    var enablePhoneLogin: Boolean,
    /**
     * 实人认证开关 1 允许，0 禁止
     */


    var enable_authentication: Boolean,

    var enableRoom: Boolean,

    /**
     * 主播开播前弹窗 前倒计时秒数
     */
    var previousRoomTimerSecond:Int,

    /**
     * 多人组队开关
     */

    var enablePartyMatch: Boolean,

    /**
     * 幸运餐厅开关
     */
    var enableLuckyRestaurant: Boolean,

    /**
     * 是否开启彩带
     */
    var enableHoldParty: Boolean,

    /**
     * 是否开启party大弹幕
     */
    var enableBigWindowMessage:Boolean,
    /**
     *用户注册流程是否使用新bio逻辑   false：旧表情库、true：新表情库
     */
    var enable_register_bio_new:Boolean ,

    var is_show_new_comer:Boolean,
    var new_comer_condition:Int,

    var enable_zodiac_edit:Boolean,
    /**
     * 配置(new)请求列表禁用按钮的换肤颜色
     */
    var enable_request_new:Boolean,
    /**
     * 配置(recently)请求列表禁用按钮的换肤颜色
     */
    var enable_request_recently:Boolean,

    /**
     * 按照喜欢我的顺序来展示列表
     */
    var enable_be_liked:Boolean,
    /**
     * 语音识别相关配置
     */
    var asr: Map<String, Any>,
    /**
     * PET 入口配置
     */
    var pets: PetSetting?,
    var activity_detail_url:String,
    //魅力LV等级页 web 地址
    var charisma_lv_url: String,
    //财富LV等级页 web 地址
    var wealth_lv_url: String,
    //超级抽标准 H5
    var super_lotto_standard_url: String,
    //超级抽尊享 H5
    var super_lotto_premium_url: String,
    /**
     * 应用内部消息相关
     */
    var in_app_message: Map<String, Any>,
    /**
     * 卡片超赞
     */
    var superlike: Map<String,Any>,
    /**
     * 个人信息照片数量相关配置
     */
    var increase_the_number_of_photos: Map<String,Any>,
    //语音呼叫临时开关
    var disable_im_voice_call_new:Boolean,
    //开启使用 avif 格式加载图片
    var enable_avif_load:Boolean ,
    /** 为 true 时不允许为云音乐添加背景音乐，否则放行。 */
    var disable_cloud_music : Boolean,
    /** 房主收益页地址 **/
    var room_owner_bonus_url:String,
    var party_lucky_restaurant_url: String,
    var party_start_fall_url :String?,
    var party_mystery_box_url:String?,
    var party_christmas_gift_url:String?,
    var party_heating_rule_url:String?,
    var random_wheel_url:String?,
    var admin_random_wheel_url:String?,
    var party_sky_dream_url:String?,
    var party_treasure_box_url:String?,
    var show_party_treasure_box :Boolean,
    var show_bomb_number : Boolean,
    var show_lucky_bag_v2 : Boolean,
    var party_color_game_url : String?,
    var party_activity_quick_entry_url : String?,
    /** 最高开花模式可拥有的克拉灵根数 **/
    var max_aptitude : Int,
    var show_switch:Boolean,
    var enable_pets:Boolean,
    /**穿搭教程开关**/
    var avatar_guide : AvatarGuide,
    /**未发送消息多长时间未回复*/
    var duration_of_unsent_messages : Int,
    /**消息自动匹配回复时间*/
    var duration_of_messages_auto_text_match : Int,
    /**创建派队 横幅 横向兼容处理 false 不处理极端长图 true 按极端图长图处理
     *
     */
    var cropCompatSize:Boolean,
    /**
     * Admob 标识 广告规则
     */
    var ad_rule: AdRule,
    /**
     * Admob 标识 广告单元
     */
    var ad_unit: AdUnit,
    /**
     * 换脸订阅关闭的广告规则
     */
    var subscriber_ad_rule: SubscriberAdRule,
    /**
     * 广告开关
     */
    var enable_ad:Boolean,
    /**
     * 换脸智能体开关
     */
    var enableFaceAnalysis:Boolean,
    /**
     * 谷歌相册选择器开关
     */
    var enable_google_photo_picker:Boolean,
    /**
     * 换脸订阅 剩余免费次数
     */
    var remaining_free_times: Int,
    /**
     * 换脸订阅 每次转换支付的钞票
     */
    var consume_coins: Int,
    /**
     * 提现配置
     */
    var withdraw: Withdraw?,
    /**
     * DNS 优化重试的最大次数
     */
    var dns_optimize_retry_count:Int = 2,
    /**
     * 降配开关
     */
    var enable_down_to_temp:Boolean,
    /**
     * 批量请求
     */
    var batch_send_requests:BatchSetting,

    /**
     * 房间列表小红点配置
     */
    var room_list_red_point : RoomListRedPoint?,

    /**
     * 顶麦接口 同意/拒绝 升麦上麦不再展示相应弹窗,直接部分展示谈窗的补充(亲密度)
     */
    var show_admin_room_mode:Boolean,

    /**
     * https 请求安全校验
     */
    var ssl_pinning:Boolean,

    /**
     * 广场插入派队板块的位置
     */
    var party_list_banner_insert_position:Int,

    /**
     * 顶麦接口 在5麦的顶麦中展示 权力预览需求
     */
    var show_admin_room_mode_5_mic:Boolean,

    /**
     * 在互动麦中展示权力预览
     */
    var show_admin_room_mode_6:Boolean,

    /**
     * 主动获取热度的间隔参数
     */
    var use_party_heat_room_card_interval:Int,

    /**
     * 给全路径上传 id号加载使用的开关
     */
    var userCosAccelerate:Boolean,
    var useCosAccelerateV2:Boolean,
    /**
     * 动态url兼容
     */
    var image_q_large: String?,

    /**
     * 换脸智能体三期开关
     */
    var ofoEnableSIUA:Boolean ,

    /**
     * true 要用 image_q_large
     */
    var useImageQLarge:Boolean,

    /**
     * true 热门cp有额外标示
     */
    var enable_show_hot_list_tag:Boolean,
    /**
     * true 发送得太快失败时可再进行一次发送
     */
    var enable_error_nice_retry : Boolean,
    /**
     * 低值年龄
     */
    var low_age_prefer_range : Int,
    /**
     * 高值年龄
     */
    var high_age_prefer_range : Int,


    /**
     * 未成年的展示逻辑
     */
    var minor_age_limit:Map<String,Any>,

    /**
     * 活动推送开关
     */
    var enable_show_activity_notice:Boolean,

    var terms_user_url:String,
    var deer_terms_user_url:String,
    var privacy_policy_url:String,

    var hit_activity_url:String?,

    var cp_rules_url:String?,

    var partner_qa_url:String?,

    var enable_recommend_with_party:Boolean,

    /**
     * 顶麦接口 789麦新增顶麦类型
     */
    var show_admin_room_mode_789:Boolean,

    /**
     * true 编辑个人信息时开启at人的功能
     */
    var enable_bio_at:Boolean,

    /**
     * true party室内操作区展示闭麦按钮
     */
    var enable_mute_mic_in_room:Boolean,
    var enable_foru_tab:Boolean,
    val enter_hot_room_auto_take_mic_config:EnterRoomAutoTakeMicConfig?,
    var image_file_size_min:Int,
    /**
     * true 展示 擂台 任务入口
     */
    val show_party_daily_task:Boolean,
    /**
     * 展示星光雨活动开关.
     */
    val show_star_fall:Boolean,

    /**
     * 活动中心地址.
     */
    val activity_center_url : String?,

    /**
     * 折叠房间功能是否展示活动中心入口
     */
    val show_activity_center : Boolean,
    /**
     * 请求的域名白名单
     */
    val trust_host : List<String>,
    /**
     * 智能体资源
     */
    val res_pack_url:String?,

    /**
     * 聊天时的组队引导
     */
    val party_guide_follow: EnterRoomPartyGuideFollowConfig?,
    /**
     * 全局地址链接
     */
    val terms_sale_url: String? = null,
    val deer_terms_sale_url: String? = null,
    val find_my_one_qa_url : String? = null,
    val feedback_url: String? = null,
    val deer_feedback_url :String?=null,
    val room_background_rules_url: String? = null,
    val room_level_rules_url: String? = null,
    val member_group_faq_url:String? = null,
    val coin_rain_rules_url:String? = null,
    val deer_privacy_policy_url:String?=null,
    val deer_community_guideline_url:String?=null,
    val ofo_community_guideline_url:String?=null,
    val community_guideline_url:String?=null,

    /**
     * Knok 协议
     */
    val knok_terms_user_url: String? = null,
    val knok_terms_sale_url: String? = null,
    val knok_privacy_policy_url: String? = null,
    val knok_community_guideline_url: String? = null,
    val knok_feedback_url: String? = null,
    val be_friend_popup_greet: String? = null,
    val show_return_msg_max_times_one_day: Int,
    val show_return_msg_interval_for_one: Int,



    val party_invite_interval: Int = 30 * 60,
    val giftpackage_popup_time: Int,

    val cponline_notification_duration: Int,

    val cp_guide_qa_url: String? = null,

    val find_my_one_by_photo: Boolean,
    val enable_knok_facebook:Boolean,
    val default_filling_nickname: Boolean,
    /*自动出谷歌登录取操作(login_auto_googleaccount_request：true自动，false 不自动)*/
    val login_auto_googleaccount_request: Boolean,
    /*派队使用服务端获取的用户音量值*/
    val enable_party_user_use_server:Boolean,
    /** 官方公会入口 **/
    val title_faq_url:String,
    /*
    * 公会派队 幸运餐厅规则页
    * */
    val lucky_greedy_url :String,
    /*
    * 公会派队 幸运餐厅入口
    * */
    val show_lucky_greedy : Boolean,
    val privilege_level_min: Int,
    val custom_activity_coins_cost: Int,
    val show_create_activity_entry:Boolean,
    val return_coin_high_multiplier:Double,
    val enable_home_virtual_channel : Boolean,
    val common_broadcast_queue_limit : Int,
    // coin agent 动态开关
    val show_coin_agent_list :Boolean,
    // 分享邀请码Url
    val invite_url: String,

    val payment_url: String,
    // 第三方h5支付路径
    val third_pay_h5_url : String = "",
    val webViewExternalSchemeWhitelist: String?,
    val delete_account_url: String,

    val official_web_url : String?,
    val enable_room_share: Boolean,
    val glide_cache_size: Int,

    val broadcast_freeze_seconds : Int,

    /**
     * 心跳发送的检查间隔参数
     */
    val party_invite_check_seconds: Int,

    /**
     * 发送/拒绝/取消邀请冻结参数
     */
    val party_invite_freeze_minutes: Int,

    /**
     * 关注接口 冻结时间
     */
    val party_follow_freeze_minutes_follow: Int,

    /**
     * 取消关注接口 冻结时间
     */
    val party_follow_freeze_minutes_dismiss: Int,

    /**
     * 关闭私信接口 冻结时间
     */
    val party_follow_freeze_minutes_close: Int,


    /**
     * 关注上麦用户接口 冻结时间
     */
    val party_follow_users_on_mic_minutes: Int,

    /**
     * 新用户跟随邀请冻结配置
     */
    val party_new_user_invite_config:String,
    val new_user_time : Int,
    //幸运礼物链接
    val luckybag_qa_url : String,
    //幸运礼物记录链接
    val luckybag_record_url : String,
    val blind_gift_rule_url : String,
    val dialog_queue_max_size : Int,//弹窗队列最大值
    val blind_gift_reward_anim_check_time : Int,//盲盒礼物跑马灯的弹出间隔
    val enable_room_like : Boolean,
    val enable_room_like_box : Boolean,
) : BaseBean {

    // Compares field by field and returns false at the first difference. The field order only
    // affects how soon a mismatch is found, not the result. The set of fields compared here must
    // stay the same as the set hashed in hashCode(). Otherwise equal instances could hash
    // differently and be lost in a HashMap or HashSet.
    override fun equals(other: Any?): Boolean {
        // The same instance is equal to itself without reading any field.
        if (this === other) return true
        // This also rejects null. A data class is final, so no subclass can make this check
        // asymmetric.
        if (other !is AppConfig) return false
        // channel is never compared, so comparison starts here. For nullable fields, null equals
        // null, and null differs from any non-null value.
        if (reward_task_url != other.reward_task_url) return false
        if (host_support_url != other.host_support_url) return false
        if (chat_ctrl != other.chat_ctrl) return false
        if (enable_location_look != other.enable_location_look) return false
        if (enable_location_edit != other.enable_location_edit) return false
        if (force_up != other.force_up) return false
        if (checkTHDate != other.checkTHDate) return false
        // tag, bio and accost are compared with their own equals(). Two nulls count as equal.
        if (tag != other.tag) return false
        if (bio != other.bio) return false
        if (accost != other.accost) return false
        // List equality is element by element and depends on order. The default ["0", "0"] equals
        // any other list holding "0", "0" in that order, whatever its implementation class.
        if (age_prefer != other.age_prefer) return false
        if (im_pic_chat_threshold != other.im_pic_chat_threshold) return false
        if (partyMessageUserInfoMode != other.partyMessageUserInfoMode) return false
        // party_frequency_control is non-null and is compared with its own equals().
        if (party_frequency_control != other.party_frequency_control) return false
        if (checkShadowMicStatus != other.checkShadowMicStatus) return false
        if (agoraAudioProfileConfig != other.agoraAudioProfileConfig) return false
        if (new_friend_application_list != other.new_friend_application_list) return false
        if (im_spam_word_threshold != other.im_spam_word_threshold) return false
        if (need_force_update != other.need_force_update) return false
        if (force_update_copywriting != other.force_update_copywriting) return false
        if (enablePhoneLogin != other.enablePhoneLogin) return false
        if (enable_authentication != other.enable_authentication) return false
        if (enableRoom != other.enableRoom) return false
        if (previousRoomTimerSecond != other.previousRoomTimerSecond) return false
        if (enablePartyMatch != other.enablePartyMatch) return false
        if (enableLuckyRestaurant != other.enableLuckyRestaurant) return false
        if (enableHoldParty != other.enableHoldParty) return false
        if (enableBigWindowMessage != other.enableBigWindowMessage) return false
        if (enable_register_bio_new != other.enable_register_bio_new) return false
        if (is_show_new_comer != other.is_show_new_comer) return false
        if (new_comer_condition != other.new_comer_condition) return false
        if (enable_zodiac_edit != other.enable_zodiac_edit) return false
        if (enable_request_new != other.enable_request_new) return false
        if (enable_request_recently != other.enable_request_recently) return false
        if (enable_be_liked != other.enable_be_liked) return false
        // Map equality compares entries and ignores insertion order. Values are compared with
        // their own equals(), so a boxed Int 1 and a Double 1.0 under the same key make the maps
        // differ.
        if (asr != other.asr) return false
        if (pets != other.pets) return false
        if (activity_detail_url != other.activity_detail_url) return false
        if (charisma_lv_url != other.charisma_lv_url) return false
        if (wealth_lv_url != other.wealth_lv_url) return false
        if (super_lotto_standard_url != other.super_lotto_standard_url) return false
        if (super_lotto_premium_url != other.super_lotto_premium_url) return false
        // in_app_message, superlike and increase_the_number_of_photos follow the same Map rules as
        // asr: entry sets are compared, and the value types must match exactly.
        if (in_app_message != other.in_app_message) return false
        if (superlike != other.superlike) return false
        if (increase_the_number_of_photos != other.increase_the_number_of_photos) return false
        if (disable_im_voice_call_new != other.disable_im_voice_call_new) return false
        if (enable_avif_load != other.enable_avif_load) return false
        if (disable_cloud_music != other.disable_cloud_music) return false
        if (room_owner_bonus_url != other.room_owner_bonus_url) return false
        if (party_lucky_restaurant_url != other.party_lucky_restaurant_url) return false
        if (party_start_fall_url != other.party_start_fall_url) return false
        if (party_mystery_box_url != other.party_mystery_box_url) return false
        if (party_christmas_gift_url != other.party_christmas_gift_url) return false
        if (party_heating_rule_url != other.party_heating_rule_url) return false
        if (random_wheel_url != other.random_wheel_url) return false
        if (admin_random_wheel_url != other.admin_random_wheel_url) return false
        if (party_sky_dream_url != other.party_sky_dream_url) return false
        if (party_treasure_box_url != other.party_treasure_box_url) return false
        if (show_party_treasure_box != other.show_party_treasure_box) return false
        if (show_bomb_number != other.show_bomb_number) return false
        if (show_lucky_bag_v2 != other.show_lucky_bag_v2) return false
        if (party_color_game_url != other.party_color_game_url) return false
        if (party_activity_quick_entry_url != other.party_activity_quick_entry_url) return false
        if (max_aptitude != other.max_aptitude) return false
        if (show_switch != other.show_switch) return false
        if (enable_pets != other.enable_pets) return false
        // avatar_guide, ad_rule, ad_unit, subscriber_ad_rule and batch_send_requests are non-null
        // and are compared with their own equals().
        if (avatar_guide != other.avatar_guide) return false
        if (duration_of_unsent_messages != other.duration_of_unsent_messages) return false
        if (duration_of_messages_auto_text_match != other.duration_of_messages_auto_text_match) return false
        if (cropCompatSize != other.cropCompatSize) return false
        if (ad_rule != other.ad_rule) return false
        if (ad_unit != other.ad_unit) return false
        if (subscriber_ad_rule != other.subscriber_ad_rule) return false
        if (enable_ad != other.enable_ad) return false
        if (enableFaceAnalysis != other.enableFaceAnalysis) return false
        if (enable_google_photo_picker != other.enable_google_photo_picker) return false
        if (remaining_free_times != other.remaining_free_times) return false
        if (consume_coins != other.consume_coins) return false
        if (withdraw != other.withdraw) return false
        if (dns_optimize_retry_count != other.dns_optimize_retry_count) return false
        if (enable_down_to_temp != other.enable_down_to_temp) return false
        if (batch_send_requests != other.batch_send_requests) return false
        if (room_list_red_point != other.room_list_red_point) return false
        if (show_admin_room_mode != other.show_admin_room_mode) return false
        if (ssl_pinning != other.ssl_pinning) return false
        if (party_list_banner_insert_position != other.party_list_banner_insert_position) return false
        if (show_admin_room_mode_5_mic != other.show_admin_room_mode_5_mic) return false
        if (show_admin_room_mode_6 != other.show_admin_room_mode_6) return false
        if (use_party_heat_room_card_interval != other.use_party_heat_room_card_interval) return false
        if (userCosAccelerate != other.userCosAccelerate) return false
        if (useCosAccelerateV2 != other.useCosAccelerateV2) return false
        if (image_q_large != other.image_q_large) return false
        if (ofoEnableSIUA != other.ofoEnableSIUA) return false
        if (useImageQLarge != other.useImageQLarge) return false
        if (enable_show_hot_list_tag != other.enable_show_hot_list_tag) return false
        if (enable_error_nice_retry != other.enable_error_nice_retry) return false
        if (low_age_prefer_range != other.low_age_prefer_range) return false
        if (high_age_prefer_range != other.high_age_prefer_range) return false
        // minor_age_limit is a Map, so equality is decided by its entries, not by the order they
        // were added in.
        if (minor_age_limit != other.minor_age_limit) return false
        if (enable_show_activity_notice != other.enable_show_activity_notice) return false
        if (terms_user_url != other.terms_user_url) return false
        if (deer_terms_user_url != other.deer_terms_user_url) return false
        if (privacy_policy_url != other.privacy_policy_url) return false
        if (hit_activity_url != other.hit_activity_url) return false
        if (cp_rules_url != other.cp_rules_url) return false
        if (partner_qa_url != other.partner_qa_url) return false
        if (enable_recommend_with_party != other.enable_recommend_with_party) return false
        if (show_admin_room_mode_789 != other.show_admin_room_mode_789) return false
        if (enable_bio_at != other.enable_bio_at) return false
        if (enable_mute_mic_in_room != other.enable_mute_mic_in_room) return false
        if (enable_foru_tab != other.enable_foru_tab) return false
        if (enter_hot_room_auto_take_mic_config != other.enter_hot_room_auto_take_mic_config) return false
        if (image_file_size_min != other.image_file_size_min) return false
        if (show_party_daily_task != other.show_party_daily_task) return false
        if (show_star_fall != other.show_star_fall) return false
        if (activity_center_url != other.activity_center_url) return false
        if (show_activity_center != other.show_activity_center) return false
        // trust_host is a List, so the same hosts in a different order make two configs unequal.
        if (trust_host != other.trust_host) return false
        if (res_pack_url != other.res_pack_url) return false
        if (party_guide_follow != other.party_guide_follow) return false
        if (terms_sale_url != other.terms_sale_url) return false
        if (deer_terms_sale_url != other.deer_terms_sale_url) return false
        if (find_my_one_qa_url != other.find_my_one_qa_url) return false
        if (feedback_url != other.feedback_url) return false
        if (deer_feedback_url != other.deer_feedback_url) return false
        if (room_background_rules_url != other.room_background_rules_url) return false
        if (room_level_rules_url != other.room_level_rules_url) return false
        if (member_group_faq_url != other.member_group_faq_url) return false
        if (coin_rain_rules_url != other.coin_rain_rules_url) return false
        if (deer_privacy_policy_url != other.deer_privacy_policy_url) return false
        if (deer_community_guideline_url != other.deer_community_guideline_url) return false
        if (ofo_community_guideline_url != other.ofo_community_guideline_url) return false
        if (community_guideline_url != other.community_guideline_url) return false
        if (knok_terms_user_url != other.knok_terms_user_url) return false
        if (knok_terms_sale_url != other.knok_terms_sale_url) return false
        if (knok_privacy_policy_url != other.knok_privacy_policy_url) return false
        if (knok_community_guideline_url != other.knok_community_guideline_url) return false
        if (knok_feedback_url != other.knok_feedback_url) return false
        if (be_friend_popup_greet != other.be_friend_popup_greet) return false
        if (show_return_msg_max_times_one_day != other.show_return_msg_max_times_one_day) return false
        if (show_return_msg_interval_for_one != other.show_return_msg_interval_for_one) return false
        if (party_invite_interval != other.party_invite_interval) return false
        if (giftpackage_popup_time != other.giftpackage_popup_time) return false
        if (cponline_notification_duration != other.cponline_notification_duration) return false
        if (cp_guide_qa_url != other.cp_guide_qa_url) return false
        if (find_my_one_by_photo != other.find_my_one_by_photo) return false
        if (enable_knok_facebook != other.enable_knok_facebook) return false
        if (default_filling_nickname != other.default_filling_nickname) return false
        if (login_auto_googleaccount_request != other.login_auto_googleaccount_request) return false
        if (enable_party_user_use_server != other.enable_party_user_use_server) return false
        if (title_faq_url != other.title_faq_url) return false
        if (lucky_greedy_url != other.lucky_greedy_url) return false
        if (show_lucky_greedy != other.show_lucky_greedy) return false
        if (privilege_level_min != other.privilege_level_min) return false
        if (custom_activity_coins_cost != other.custom_activity_coins_cost) return false
        if (show_create_activity_entry != other.show_create_activity_entry) return false
        // return_coin_high_multiplier is compared as an exact Double value. For example, 1.5 and
        // 1.5000001 differ.
        if (return_coin_high_multiplier != other.return_coin_high_multiplier) return false
        if (enable_home_virtual_channel != other.enable_home_virtual_channel) return false
        if (common_broadcast_queue_limit != other.common_broadcast_queue_limit) return false
        if (show_coin_agent_list != other.show_coin_agent_list) return false
        if (invite_url != other.invite_url) return false
        if (payment_url != other.payment_url) return false
        if (third_pay_h5_url != other.third_pay_h5_url) return false
        if (webViewExternalSchemeWhitelist != other.webViewExternalSchemeWhitelist) return false
        if (delete_account_url != other.delete_account_url) return false
        if (official_web_url != other.official_web_url) return false
        if (enable_room_share != other.enable_room_share) return false
        if (glide_cache_size != other.glide_cache_size) return false
        if (broadcast_freeze_seconds != other.broadcast_freeze_seconds) return false
        if (party_invite_check_seconds != other.party_invite_check_seconds) return false
        if (party_invite_freeze_minutes != other.party_invite_freeze_minutes) return false
        if (party_follow_freeze_minutes_follow != other.party_follow_freeze_minutes_follow) return false
        if (party_follow_freeze_minutes_dismiss != other.party_follow_freeze_minutes_dismiss) return false
        if (party_follow_freeze_minutes_close != other.party_follow_freeze_minutes_close) return false
        if (party_follow_users_on_mic_minutes != other.party_follow_users_on_mic_minutes) return false
        if (party_new_user_invite_config != other.party_new_user_invite_config) return false
        if (new_user_time != other.new_user_time) return false
        if(luckybag_qa_url != other.luckybag_qa_url)return false
        if(luckybag_record_url != other.luckybag_record_url)return false
        if(blind_gift_rule_url != other.blind_gift_rule_url)return false
        if(dialog_queue_max_size != other.dialog_queue_max_size)return false
        if(blind_gift_reward_anim_check_time != other.blind_gift_reward_anim_check_time)return false
        if(enable_room_like != other.enable_room_like)return false
        if(enable_room_like_box != other.enable_room_like_box)return false
        // Every property except channel matched.
        return true
    }

    // This must hash exactly the fields that equals() compares, and no others; channel is left out
    // here too. Most properties are var. Changing one while the instance is a key in a hash-based
    // collection changes its hash, and the entry can no longer be found.
    override fun hashCode(): Int {
        // This starts from 0 and folds each field in as result = 31 * result + fieldHash. For
        // example, if reward_task_url and host_support_url are null and chat_ctrl is 2, result
        // goes 0, 0, 2. With enable_location_look true it then becomes 31 * 2 + 1231 = 1293.
        var result = 0
        // A null nullable field adds 0. A non-null one adds its String hash.
        result = 31 * result + (reward_task_url?.hashCode() ?: 0)
        result = 31 * result + (host_support_url?.hashCode() ?: 0)
        // An Int field's hash is its own value, so it is added directly. A negative value is
        // allowed and simply lowers the sum.
        result = 31 * result + chat_ctrl
        // Boolean.hashCode() is 1231 for true and 1237 for false, so a flipped flag always changes
        // the result.
        result = 31 * result + enable_location_look.hashCode()
        result = 31 * result + enable_location_edit.hashCode()
        result = 31 * result + force_up
        result = 31 * result + checkTHDate.hashCode()
        result = 31 * result + (tag?.hashCode() ?: 0)
        result = 31 * result + (bio?.hashCode() ?: 0)
        result = 31 * result + (accost?.hashCode() ?: 0)
        // The List hash depends on element order, which matches the order-sensitive comparison in
        // equals().
        result = 31 * result + age_prefer.hashCode()
        result = 31 * result + im_pic_chat_threshold
        result = 31 * result + partyMessageUserInfoMode
        result = 31 * result + party_frequency_control.hashCode()
        result = 31 * result + checkShadowMicStatus.hashCode()
        result = 31 * result + (agoraAudioProfileConfig?.hashCode() ?: 0)
        result = 31 * result + new_friend_application_list.hashCode()
        result = 31 * result + im_spam_word_threshold
        result = 31 * result + need_force_update.hashCode()
        result = 31 * result + (force_update_copywriting?.hashCode() ?: 0)
        result = 31 * result + enablePhoneLogin.hashCode()
        result = 31 * result + enable_authentication.hashCode()
        result = 31 * result + enableRoom.hashCode()
        result = 31 * result + previousRoomTimerSecond
        result = 31 * result + enablePartyMatch.hashCode()
        result = 31 * result + enableLuckyRestaurant.hashCode()
        result = 31 * result + enableHoldParty.hashCode()
        result = 31 * result + enableBigWindowMessage.hashCode()
        result = 31 * result + enable_register_bio_new.hashCode()
        result = 31 * result + is_show_new_comer.hashCode()
        result = 31 * result + new_comer_condition
        result = 31 * result + enable_zodiac_edit.hashCode()
        result = 31 * result + enable_request_new.hashCode()
        result = 31 * result + enable_request_recently.hashCode()
        result = 31 * result + enable_be_liked.hashCode()
        result = 31 * result + (asr?.hashCode() ?: 0)
        result = 31 * result + pets.hashCode()
        result = 31 * result + activity_detail_url.hashCode()
        result = 31 * result + charisma_lv_url.hashCode()
        result = 31 * result + wealth_lv_url.hashCode()
        result = 31 * result + super_lotto_standard_url.hashCode()
        result = 31 * result + super_lotto_premium_url.hashCode()
        // A Map hash is the sum of its entry hashes, so it does not depend on insertion order,
        // which matches Map equality.
        result = 31 * result + in_app_message.hashCode()
        result = 31 * result + superlike.hashCode()
        result = 31 * result + increase_the_number_of_photos.hashCode()
        result = 31 * result + disable_im_voice_call_new.hashCode()
        result = 31 * result + enable_avif_load.hashCode()
        result = 31 * result + disable_cloud_music.hashCode()
        result = 31 * result + room_owner_bonus_url.hashCode()
        result = 31 * result + party_lucky_restaurant_url.hashCode()
        result = 31 * result + (party_start_fall_url?.hashCode() ?: 0)
        result = 31 * result + (party_mystery_box_url?.hashCode() ?: 0)
        result = 31 * result + (party_christmas_gift_url?.hashCode() ?: 0)
        result = 31 * result + (party_heating_rule_url?.hashCode() ?: 0)
        result = 31 * result + (random_wheel_url?.hashCode() ?: 0)
        result = 31 * result + (admin_random_wheel_url?.hashCode() ?: 0)
        result = 31 * result + (party_sky_dream_url?.hashCode() ?: 0)
        result = 31 * result + (party_treasure_box_url?.hashCode() ?: 0)
        result = 31 * result + show_party_treasure_box.hashCode()
        result = 31 * result + show_bomb_number.hashCode()
        result = 31 * result + show_lucky_bag_v2.hashCode()
        result = 31 * result + (party_color_game_url?.hashCode() ?: 0)
        result = 31 * result + (party_activity_quick_entry_url?.hashCode() ?: 0)
        result = 31 * result + max_aptitude
        result = 31 * result + show_switch.hashCode()
        result = 31 * result + enable_pets.hashCode()
        result = 31 * result + avatar_guide.hashCode()
        result = 31 * result + duration_of_unsent_messages
        result = 31 * result + duration_of_messages_auto_text_match
        result = 31 * result + cropCompatSize.hashCode()
        result = 31 * result + ad_rule.hashCode()
        result = 31 * result + ad_unit.hashCode()
        result = 31 * result + subscriber_ad_rule.hashCode()
        result = 31 * result + enable_ad.hashCode()
        result = 31 * result + enableFaceAnalysis.hashCode()
        result = 31 * result + enable_google_photo_picker.hashCode()
        result = 31 * result + remaining_free_times
        result = 31 * result + consume_coins
        result = 31 * result + (withdraw?.hashCode() ?: 0)
        // With the default dns_optimize_retry_count of 2, this step adds 2.
        result = 31 * result + (dns_optimize_retry_count ?: 0)
        result = 31 * result + enable_down_to_temp.hashCode()
        result = 31 * result + batch_send_requests.hashCode()
        result = 31 * result + (room_list_red_point?.hashCode() ?: 0)
        result = 31 * result + show_admin_room_mode.hashCode()
        result = 31 * result + ssl_pinning.hashCode()
        result = 31 * result + party_list_banner_insert_position
        result = 31 * result + show_admin_room_mode_5_mic.hashCode()
        result = 31 * result + show_admin_room_mode_6.hashCode()
        result = 31 * result + use_party_heat_room_card_interval
        result = 31 * result + userCosAccelerate.hashCode()
        result = 31 * result + useCosAccelerateV2.hashCode()
        result = 31 * result + (image_q_large?.hashCode() ?: 0)
        result = 31 * result + ofoEnableSIUA.hashCode()
        result = 31 * result + useImageQLarge.hashCode()
        result = 31 * result + enable_show_hot_list_tag.hashCode()
        result = 31 * result + enable_error_nice_retry.hashCode()
        result = 31 * result + low_age_prefer_range
        result = 31 * result + high_age_prefer_range
        result = 31 * result + minor_age_limit.hashCode()
        result = 31 * result + enable_show_activity_notice.hashCode()
        result = 31 * result + terms_user_url.hashCode()
        result = 31 * result + deer_terms_user_url.hashCode()
        result = 31 * result + privacy_policy_url.hashCode()
        result = 31 * result + (hit_activity_url?.hashCode() ?: 0)
        result = 31 * result + (cp_rules_url?.hashCode() ?: 0)
        result = 31 * result + (partner_qa_url?.hashCode() ?: 0)
        result = 31 * result + enable_recommend_with_party.hashCode()
        result = 31 * result + show_admin_room_mode_789.hashCode()
        result = 31 * result + enable_bio_at.hashCode()
        result = 31 * result + enable_mute_mic_in_room.hashCode()
        result = 31 * result + enable_foru_tab.hashCode()
        // enter_hot_room_auto_take_mic_config is nullable. Kotlin's Any?.hashCode() returns 0 for
        // null, the same as the ?: 0 form used elsewhere.
        result = 31 * result + enter_hot_room_auto_take_mic_config.hashCode()
        result = 31 * result + image_file_size_min
        result = 31 * result + show_party_daily_task.hashCode()
        result = 31 * result + show_star_fall.hashCode()
        result = 31 * result + (activity_center_url?.hashCode() ?: 0)
        result = 31 * result + show_activity_center.hashCode()
        // trust_host contributes an order-dependent List hash, in line with equals().
        result = 31 * result + trust_host.hashCode()
        result = 31 * result + (res_pack_url?.hashCode() ?: 0)
        // party_guide_follow is nullable. Any?.hashCode() gives 0 when it is null.
        result = 31 * result + party_guide_follow.hashCode()
        result = 31 * result + (terms_sale_url?.hashCode() ?: 0)
        result = 31 * result + (deer_terms_sale_url?.hashCode() ?: 0)
        result = 31 * result + (find_my_one_qa_url?.hashCode() ?: 0)
        result = 31 * result + (feedback_url?.hashCode() ?: 0)
        result = 31 * result + (deer_feedback_url?.hashCode() ?: 0)
        result = 31 * result + (room_background_rules_url?.hashCode() ?: 0)
        result = 31 * result + (room_level_rules_url?.hashCode() ?: 0)
        result = 31 * result + (member_group_faq_url?.hashCode() ?: 0)
        result = 31 * result + (coin_rain_rules_url?.hashCode() ?: 0)
        result = 31 * result + (deer_privacy_policy_url?.hashCode() ?: 0)
        result = 31 * result + (deer_community_guideline_url?.hashCode() ?: 0)
        result = 31 * result + (ofo_community_guideline_url?.hashCode() ?: 0)
        result = 31 * result + (community_guideline_url?.hashCode() ?: 0)
        result = 31 * result + (knok_terms_user_url?.hashCode() ?: 0)
        result = 31 * result + (knok_terms_sale_url?.hashCode() ?: 0)
        result = 31 * result + (knok_privacy_policy_url?.hashCode() ?: 0)
        result = 31 * result + (knok_community_guideline_url?.hashCode() ?: 0)
        result = 31 * result + (knok_feedback_url?.hashCode() ?: 0)
        result = 31 * result + (be_friend_popup_greet?.hashCode() ?: 0)
        result = 31 * result + show_return_msg_max_times_one_day
        result = 31 * result + show_return_msg_interval_for_one
        // When party_invite_interval is left at its default, this step adds 1800.
        result = 31 * result + (party_invite_interval ?: 0)
        result = 31 * result + giftpackage_popup_time
        result = 31 * result + cponline_notification_duration
        result = 31 * result + (cp_guide_qa_url?.hashCode() ?: 0)
        result = 31 * result + find_my_one_by_photo.hashCode()
        result = 31 * result + enable_knok_facebook.hashCode()
        result = 31 * result + default_filling_nickname.hashCode()
        result = 31 * result + login_auto_googleaccount_request.hashCode()
        result = 31 * result + enable_party_user_use_server.hashCode()
        result = 31 * result + title_faq_url.hashCode()
        result = 31 * result + lucky_greedy_url.hashCode()
        result = 31 * result + show_lucky_greedy.hashCode()
        result = 31 * result + privilege_level_min
        result = 31 * result + custom_activity_coins_cost
        result = 31 * result + show_create_activity_entry.hashCode()
        // A Double hash is taken from its bit pattern, with the high and low 32 bits XORed
        // together. For 1.0 the bits are 0x3FF0000000000000, so this step adds 0x3FF00000 =
        // 1072693248.
        result = 31 * result + return_coin_high_multiplier.hashCode()
        result = 31 * result + enable_home_virtual_channel.hashCode()
        result = 31 * result + common_broadcast_queue_limit
        result = 31 * result + show_coin_agent_list.hashCode()
        result = 31 * result + invite_url.hashCode()
        result = 31 * result + payment_url.hashCode()
        result = 31 * result + third_pay_h5_url.hashCode()
        // webViewExternalSchemeWhitelist is nullable. Any?.hashCode() yields 0 for null and the
        // String hash otherwise.
        result = 31 * result + webViewExternalSchemeWhitelist.hashCode()
        result = 31 * result + delete_account_url.hashCode()
        result = 31 * result + (official_web_url?.hashCode() ?: 0)
        result = 31 * result + enable_room_share.hashCode()
        result = 31 * result + glide_cache_size
        result = 31 * result + broadcast_freeze_seconds
        result = 31 * result + party_invite_check_seconds
        result = 31 * result + party_invite_freeze_minutes
        result = 31 * result + party_follow_freeze_minutes_follow
        result = 31 * result + party_follow_freeze_minutes_dismiss
        result = 31 * result + party_follow_freeze_minutes_close
        result = 31 * result + party_follow_users_on_mic_minutes
        // party_new_user_invite_config is a non-null String, so its String hash is added directly.
        result = 31 * result + party_new_user_invite_config.hashCode()
        result = 31 * result + new_user_time
        result = 31 * result + luckybag_qa_url.hashCode()
        result = 31 * result + luckybag_record_url.hashCode()
        result = 31 * result + blind_gift_rule_url.hashCode()
        result = 31 * result + dialog_queue_max_size
        result = 31 * result + blind_gift_reward_anim_check_time
        result = 31 * result + enable_room_like.hashCode()
        result = 31 * result + enable_room_like_box.hashCode()
        // The Int arithmetic wraps silently on overflow, so any Int, including a negative one, is
        // a valid result.
        return result
    }
}
