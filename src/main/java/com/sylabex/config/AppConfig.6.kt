package com.sylabex.config

import com.sylabex.core.platform.BaseBean
import com.sylabex.ofo.business.user.entity.Bio
import com.sylabex.ofo.business.user.entity.Tag

data class AppConfig(
    var reward_task_url: String?,
    var host_support_url: String?,
    //1为允许，0为不允许
    var chat_ctrl: Int,
    var enable_location_look: Boolean,
    var enable_location_edit: Boolean,
    var force_up: Int,
    var checkTHDate: Boolean,
    /** Meet接口使用的个性标签类型 */
    var tag: Tag?,
    /**
     * 搜索, 查询Tag标签类型
     */
    var bio: Bio?,
    /**
     * 开场白
     */
    var accost: AccostBean?,
    /**
     * 发现首页Meet接口筛选的用户年龄
     */
    var age_prefer: List<String>,
    /**
     * IM 对话图片消息数量控制阈值
     */
    var im_pic_chat_threshold: Int,
    /**
     * 电台房消息用户信息模式
     */
    var partyMessageUserInfoMode: Int,
    /**
     * 电台房公屏消息频率限制配置
     */
    var party_frequency_control: PartyFrequencyControl,
    /**
     * 是否检查影子麦位状态
     */
    var checkShadowMicStatus: Boolean,
    /**
     * 声网音频设置
     */
    var agoraAudioProfileConfig: AgoraProfileConfig?,
    /**
     * 是否使用新的好友申请列表
     */
    var new_friend_application_list: Boolean,
    /**
     * IM 违禁词校验阈值
     */
    var im_spam_word_threshold: Int,
    /**
     * 是否强制升级
     */
    var need_force_update: Boolean,
    /**
     * 强制更新弹窗展示的文案
     */
    var force_update_copywriting: String?,
    /**
     * 是否开启手机号登录
     */
    var enablePhoneLogin: Boolean,
    /**
     * 是否开启实名认证
     */
    var enable_authentication: Boolean,
    /**
     * 是否从入口进入随机房间
     */
    var enableRoom: Boolean,
    /**
     * 进入随机房间倒计时的时间
     */
    var previousRoomTimerSecond: Int,
    /**
     * 是否开启派对匹配
     */
    var enablePartyMatch: Boolean,
    /**
     * 是否开启幸运餐厅
     */
    var enableLuckyRestaurant: Boolean,
    /**
     * 是否开启举办派对
     */
    var enableHoldParty: Boolean,
    /**
     * 送礼物是否开启全区拉屏效果
     */
    var enableBigWindowMessage: Boolean,
    /**
     * 是否开启注册时新的简介流程
     */
    var enable_register_bio_new: Boolean,
    var is_show_new_comer: Boolean,
    var new_comer_condition: Int,
    var enable_zodiac_edit: Boolean,
    /**
     * 是否开启新的请求页
     */
    var enable_request_new: Boolean,
    /**
     * 是否开启最近请求
     */
    var enable_request_recently: Boolean,
    /**
     * 是否开启喜欢我
     */
    var enable_be_liked: Boolean,
    /**
     * ASR 配置
     */
    var asr: Map<String, Any>,
    /**
     * 宠物配置
     */
    var pets: PetSetting?,
    var activity_detail_url: String,
    var charisma_lv_url: String,
    var wealth_lv_url: String,
    var super_lotto_standard_url: String,
    var super_lotto_premium_url: String,
    /**
     * 应用内消息配置
     */
    var in_app_message: Map<String, Any>,
    /**
     * 超级喜欢配置
     */
    var superlike: Map<String, Any>,
    /**
     * 增加照片数量相关配置
     */
    var increase_the_number_of_photos: Map<String, Any>,
    var disable_im_voice_call_new: Boolean,
    var enable_avif_load: Boolean,
    /**
     * 是否屏蔽云音乐功能
     */
    var disable_cloud_music: Boolean,
    /**
     * 房主奖励规则页
     */
    var room_owner_bonus_url: String,
    /**
     * 电台房幸运餐厅页
     */
    var party_lucky_restaurant_url: String,
    /**
     * 星光坠落
     */
    var party_start_fall_url: String?,
    /**
     * 电台房盲盒
     */
    var party_mystery_box_url: String?,
    /**
     * 圣诞大礼包
     */
    var party_christmas_gift_url: String?,
    /**
     * 电台房热度规则页
     */
    var party_heating_rule_url: String?,
    /**
     * 随机大转盘
     */
    var random_wheel_url: String?,
    /**
     * 管理员随机大转盘
     */
    var admin_random_wheel_url: String?,
    var party_sky_dream_url: String?,
    /**
     * 房间内宝藏盒子入口
     */
    var party_treasure_box_url: String?,
    /**
     * 是否显示电台房宝藏盒子入口
     */
    var show_party_treasure_box: Boolean,
    var show_bomb_number: Boolean,
    /**
     * 是否显示新版福袋
     */
    var show_lucky_bag_v2: Boolean,
    /**
     * 电台房颜色游戏页
     */
    var party_color_game_url: String?,
    /**
     * 电台房运营活动快速入口
     */
    var party_activity_quick_entry_url: String?,
    var max_aptitude: Int,
    var show_switch: Boolean,
    /**
     * 是否开启宠物
     */
    var enable_pets: Boolean,
    var avatar_guide: AvatarGuide,
    /**
     * 未发送消息的停留时长
     */
    var duration_of_unsent_messages: Int,
    /**
     * 自动文本匹配消息的停留时长
     */
    var duration_of_messages_auto_text_match: Int,
    var cropCompatSize: Boolean,
    var ad_rule: AdRule,
    var ad_unit: AdUnit,
    var subscriber_ad_rule: SubscriberAdRule,
    var enable_ad: Boolean,
    /**
     * 是否开启人脸分析
     */
    var enableFaceAnalysis: Boolean,
    /**
     * 是否使用 Google 照片选择器
     */
    var enable_google_photo_picker: Boolean,
    /**
     * 剩余免费次数
     */
    var remaining_free_times: Int,
    /**
     * 消耗的金币数量
     */
    var consume_coins: Int,
    /**
     * 提现 配置
     */
    var withdraw: Withdraw?,
    /**
     * DNS优化重试次数
     */
    var dns_optimize_retry_count: Int,
    /**
     * 是否允许降级到Cache
     */
    var enable_down_to_temp: Boolean,
    /**
     * 批量发送请求配置
     */
    var batch_send_requests: BatchSetting,
    var room_list_red_point: RoomListRedPoint?,
    /**
     * 是否显示管理员房间模式
     */
    var show_admin_room_mode: Boolean,
    /**
     * 开启证书绑定校验
     */
    var ssl_pinning: Boolean,
    /**
     * 房间列表 banner 插入位置
     */
    var party_list_banner_insert_position: Int,
    var show_admin_room_mode_5_mic: Boolean,
    var show_admin_room_mode_6: Boolean,
    /**
     * 使用电台房热度卡的间隔
     */
    var use_party_heat_room_card_interval: Int,
    /**
     * 是否使用腾讯云 COS 上传加速
     */
    var userCosAccelerate: Boolean,
    /**
     * 是否使用新版 COS 上传加速
     */
    var useCosAccelerateV2: Boolean,
    /**
     * 大图质量模板
     */
    var image_q_large: String?,
    var ofoEnableSIUA: Boolean,
    /**
     * 是否使用 image_q_large
     */
    var useImageQLarge: Boolean,
    var enable_show_hot_list_tag: Boolean,
    var enable_error_nice_retry: Boolean,
    /**
     * 年龄偏好范围下限
     */
    var low_age_prefer_range: Int,
    /**
     * 年龄偏好范围上限
     */
    var high_age_prefer_range: Int,
    var minor_age_limit: Map<String, Any>,
    var enable_show_activity_notice: Boolean,
    var terms_user_url: String,
    var deer_terms_user_url: String,
    var privacy_policy_url: String,
    /**
     * 活动地址
     */
    var hit_activity_url: String?,
    /**
     * CP 规则页
     */
    var cp_rules_url: String?,
    /**
     * 搭档问答页
     */
    var partner_qa_url: String?,
    var enable_recommend_with_party: Boolean,
    /**
     * 是否显示管理员房间模式 7、8、9
     */
    var show_admin_room_mode_789: Boolean,
    /**
     * 简介中是否允许 @
     */
    var enable_bio_at: Boolean,
    /**
     * 进入房间时是否静音麦克风
     */
    var enable_mute_mic_in_room: Boolean,
    /**
     * 是否开启 For You 标签页
     */
    var enable_foru_tab: Boolean,
    /**
     * 进入热门房间自动上麦配置
     */
    val enter_hot_room_auto_take_mic_config: EnterRoomAutoTakeMicConfig?,
    /**
     * 图片上传最小体积
     */
    var image_file_size_min: Int,
    /**
     * 是否显示电台房 Party Daily Task
     */
    val show_party_daily_task: Boolean,
    /**
     * 是否显示电台房 Star Fall
     */
    val show_star_fall: Boolean,
    val activity_center_url: String?,
    val show_activity_center: Boolean,
    /**
     * 可信任的域名
     */
    val trust_host: List<String>,
    val res_pack_url: String?,
    val party_guide_follow: EnterRoomPartyGuideFollowConfig?,
    //核心web链接
    var terms_sale_url: String,
    var deer_terms_sale_url: String,
    var find_my_one_qa_url: String,
    var feedback_url: String,
    /**
     * 麋鹿反馈页
     */
    var deer_feedback_url: String,
    /**
     * 房间背景设置规则页
     */
    var room_background_rules_url: String,
    /**
     * 房间升级规则页
     */
    var room_level_rules_url: String,
    /**
     * 会员组常见问题页
     */
    var member_group_faq_url: String,
    /**
     * 金币雨规则页
     */
    var coin_rain_rules_url: String,
    /**
     * 隐私政策页面
     */
    var deer_privacy_policy_url: String,
    /**
     * 社区规范页
     */
    var deer_community_guideline_url: String,
    /**
     * ofo 社区规约页面
     */
    var ofo_community_guideline_url: String,
    /**
     * 社区规约页面
     */
    var community_guideline_url: String,
    /**
     * knok 用户协议页面
     */
    var knok_terms_user_url: String,
    /**
     * knok 销售协议页面
     */
    var knok_terms_sale_url: String,
    /**
     * knok 隐私协议页面
     */
    var knok_privacy_policy_url: String,
    /**
     * knok 社区规约页面
     */
    var knok_community_guideline_url: String,
    /**
     * knok 反馈页
     */
    var knok_feedback_url: String,
    /**
     * Meet 互相喜欢场景弹窗问候开场白文案
     */
    var be_friend_popup_greet: Map<String, List<String>>,
    /**
     * 每天最多展示回访消息的次数
     */
    var show_return_msg_max_times_one_day: Int,
    /**
     * 单个用户回访消息的展示间隔
     */
    var show_return_msg_interval_for_one: Int,
    /**
     * 电台房邀请弹窗间隔
     */
    var party_invite_interval: Int,
    /**
     * 礼包弹窗时间
     */
    var giftpackage_popup_time: Int,
    /**
     * CP 在线通知时长
     */
    var cponline_notification_duration: Int,
    /**
     * CP 指南问答页
     */
    var cp_guide_qa_url: String,
    /**
     * 是否通过照片寻找 My One
     */
    var find_my_one_by_photo: Boolean,
    /**
     * knok 是否开启 Facebook 登录
     */
    var enable_knok_facebook: Boolean,
    /**
     * 是否默认填充昵称
     */
    var default_filling_nickname: Boolean,
    var login_auto_googleaccount_request: Boolean,
    /**
     * 是否开启电台房用户列表切换到新逻辑
     */
    var enable_party_user_use_server: Boolean,
    /**
     * 称号常见问题页
     */
    var title_faq_url: String,
    /**
     * 幸运贪吃页面地址
     */
    var lucky_greedy_url: String,
    var show_lucky_greedy: Boolean,
    /**
     * 触发贵族专属活动的最小贵族等级
     */
    var privilege_level_min: Int,
    /**
     * 创建自定义活动需要的心币
     */
    var custom_activity_coins_cost: Int,
    /**
     * 是否显示创建自定义活动入口
     */
    var show_create_activity_entry: Boolean,
    /**
     * 返还金币的高倍数
     */
    var return_coin_high_multiplier: Int,
    /**
     * 首页虚拟频道开关
     */
    var enable_home_virtual_channel: Boolean,
    var common_broadcast_queue_limit: Int,
    var show_coin_agent_list: Boolean,
    var invite_url: String,
    var payment_url: String,
    var third_pay_h5_url: String,
    /**
     * WebView 可以外部打开的 scheme 白名单
     */
    var webViewExternalSchemeWhitelist: List<String>,
    /**
     * 删除账号的 h5 链接
     */
    var delete_account_url: String,
    /**
     * 官方网站链接
     */
    var official_web_url: String,
    var enable_room_share: Boolean,
    var glide_cache_size: Long,
    /**
     * 两次广播之间的冻结时间（单位：秒）
     */
    var broadcast_freeze_seconds: Int,
    var party_invite_check_seconds: Int,
    /**
     * 电台房邀请冻结时间（单位：分钟）
     */
    var party_invite_freeze_minutes: Int,
    /**
     * 跟随后的冻结时间（单位：分钟）
     */
    var party_follow_freeze_minutes_follow: Int,
    /**
     * 忽略后的冻结时间（单位：分钟）
     */
    var party_follow_freeze_minutes_dismiss: Int,
    /**
     * 关闭后的冻结时间（单位：分钟）
     */
    var party_follow_freeze_minutes_close: Int,
    /**
     * 跟随麦上用户的时长（单位：分钟）
     */
    var party_follow_users_on_mic_minutes: Int,
    var party_new_user_invite_config: PartyNewUserInviteConfig?,
    /**
     * 新用户的定义时长
     */
    var new_user_time: Int,
    var luckybag_qa_url: String,
    var luckybag_record_url: String,
    var blind_gift_rule_url: String,
    var dialog_queue_max_size: Int,
    var blind_gift_reward_anim_check_time: Int,
    /** 电台房是否开启点赞能力 */
    var enable_room_like: Boolean,
    /** 电台房是否开启点赞宝箱能力 */
    var enable_room_like_box: Boolean
) : BaseBean
