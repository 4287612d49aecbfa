package com.sylabex.config

import com.sylabex.core.platform.BaseBean

/**
 * Unassigned fields keep off-style defaults: false flags, zero counts and null optional URLs. The
 * exceptions are chat_ctrl, which starts at 1, and im_pic_chat_threshold, which starts at
 * Int.MAX_VALUE, so any Int count compared against it can never exceed it. The lateinit String and
 * Map properties have no default at all. Reading one before it is assigned throws
 * UninitializedPropertyAccessException, so check ::name.isInitialized wherever the source may
 * leave it out. minor_age_limit, commonCopyWritings and option start empty instead.
 */
class AppConfig : BaseBean {

    /**
     * 任务中心链接地址
     */
    var reward_task_url: String? = null

     /**
      * This is nullable, unlike the lateinit URL properties, so it stays null when never assigned
      * and every reader must handle null.
      */
     var host_support_url: String? = null

    /** 1: 不限制聊天  2: 限制聊天 False: 不限制*/
    var chat_ctrl = 1

    /** 是否开启位置展示 True: 开启，反之不开启*/
    var enable_location_look = false

    /** 是否开启位置编辑 True: 开启，反之不开启*/
    var enable_location_edit = false

    /**
     * 是否强制更新 1:是强制更新 2: 通知更新
     */
    var force_up: Int = 0

    /**
     * 是否进行时区认证 True: 开启，反之不开启
     */
    var checkTHDate: Boolean = false

    /**本地调频用户聊天数量提示*/
    var im_pic_chat_threshold = Int.MAX_VALUE

    /**派对内公聊消息用户信息的显示策略：
     * 0 默认关闭；
     * 1 调频用户头像点击可查看资料卡，关闭商品助手；
     * 2 非调频用户头像点击可查看资料卡，关闭商品助手；
     * 3 所有用户点击头像可查看资料卡，关闭商品助手；
     * 4 所有用户点击头像可查看资料卡，展示商品助手；
     */
    var partyMessageUserInfoMode: Int = 0

    /**
     * 用于控制派对麦位，点击间隔时间
     */
    lateinit var party_frequency_control: PartyFrequencyControl

    /**
     * This defaults to false, so nothing that depends on this flag runs until a value of true is
     * assigned.
     */
    var checkShadowMicStatus: Boolean = false

    /**
     * 是否需要新好友申请列表 true:需要 反之不需要
     */
    var new_friend_application_list: Boolean = false

    /**
     * This defaults to 0, so until a value is assigned any comparison against it sees a threshold
     * of zero.
     */
    var im_spam_word_threshold: Int = 0

    /**
     * 是否强制更新
     */
    var need_force_update: Boolean = false

    /**
     * 强制更新提示文案
     */
    var force_update_copywriting: String? = null

    /**
     * 是否开启手机号登录
     */
    var enablePhoneLogin: Boolean = false

    /**
     * 是否开启账号注销认证
     */
    var enable_authentication: Boolean = false

    /**
     * 是否开启派对模块
     */
    var enableRoom: Boolean = false

    /**
     * 前一个视频展示间隔时间
     */
    var previousRoomTimerSecond: Int = 0

    /**
     * 是否开启派对配对
     */
    var enablePartyMatch: Boolean = false

    /**
     * 是否启用幸运饭店
     */
    var enableLuckyRestaurant: Boolean = false

    /**
     * 是否支持主持派对
     */
    var enableHoldParty: Boolean = false

    /**
     * 开启发送大的弹幕
     */
    var enableBigWindowMessage: Boolean = false

    /**
     * 是否展示庆生/出生年 true:展示 false：不展示
     */
    var enable_register_bio_new: Boolean = false

    /**
     * 下发的新人召回开关
     * 1:IM模块
     * 2:语音通话
     * 4:视频通话
     * 8:匹配
     * 16:下载
     * 32:商城
     * 64:老虎机
     * 128:派对
     */
    var new_comer_condition: Int = 0

    /**
     * 是否支持手动输入生肖
     */
    var enable_zodiac_edit: Boolean = false

    /**
     * 是否展示新版通话记录Tab
     */
    var enable_request_new: Boolean = false

    /**
     * 是否下发最近联系人 true: 下发 false：不下发
     */
    var enable_request_recently: Boolean = false

    /**
     * 是否开启新版点赞、点赞我页面和右上角红点
     */
    var enable_be_liked: Boolean = false

    /**
     * 宠物配置
     */
    var pets: PetSetting? = null

    /**
     * 就是host资料页面charisma_lv 图
     * */
    lateinit var charisma_lv_url: String

    /**
     * 派对内弹窗基础配置
     */
    lateinit var in_app_message: Map<String, Any>

    /**
     * 增加照片数量
     */
    lateinit var increase_the_number_of_photos: Map<String, Any>

    /**
     * 是否禁用私信语音通话
     */
    var disable_im_voice_call_new: Boolean = false

    /**
     * 启用avif格式图片的加载
     */
    var enable_avif_load = false


    /**
     * 是否禁用云音乐
     */
    var disable_cloud_music: Boolean = false

    /**
     * 幸运饭店H5链接
     */
    lateinit var party_lucky_restaurant_url: String


    /**
     * party 降落伞
     */
    var party_start_fall_url: String? = null

    // 神秘宝箱
    var party_mystery_box_url: String? = null

    // 圣诞礼物
    var party_christmas_gift_url: String? = null

    // 如何热度
    var party_heating_rule_url: String? = null

    // 幸运大转盘
    var random_wheel_url: String? = null

    // 天空梦想
    var party_sky_dream_url: String? = null

    // 星沙宝箱
    var party_treasure_box_url: String? = null

    // 印泥游戏
    var party_color_game_url: String? = null

    // 活动入口
    var party_activity_quick_entry_url: String? = null

    /**
     * 能在聊天房间设置提升的 在资质的最大值, 灵感程度
     */
    var max_aptitude: Int = 0
    /**
     * 是否开启宠物功能
     */
    var enable_pets: Boolean = false

    /**
     * 未发送消息撤回时间(单位：毫秒)
     */
    var duration_of_unsent_messages: Int = 0


    /**
     * 信息自动文本匹配在几秒之内,单位秒
     */
    var duration_of_messages_auto_text_match: Int = 0

    /**
     * 头像裁剪是否要兼容小尺寸： 小于最小尺寸是否裁剪
     */
    var cropCompatSize: Boolean = false

    /**
     * 是否播放广告. true:播放该广告，反之则不播放
     */
    var enable_ad: Boolean = false


    /**
     * This defaults to false, so the flag stays off until it is assigned.
     */
    var enableFaceAnalysis: Boolean = false

    /**
     * 是否开启使用Google图片选择器
     */
    var enable_google_photo_picker: Boolean = false

    /**
     * 剩余免费次数
     */
    var remaining_free_times: Int = 0

    /**
     * 金币数量
     */
    var consume_coins: Int = 0

    /**
     * dns优化重试次数 超过则不优化
     */
    var dns_optimize_retry_count: Int = 0
    
    /**
     * 是否开启调频用户只能toTemp
     */
    var enable_down_to_temp: Boolean = false


    /**
     * 调频列表Banner插入到哪一个位置 如果大于数组长度 则默认追加在最后一个元素后面
     */
    var party_list_banner_insert_position: Int = 0

    /**
     * 资料详情页大图尺寸
     */
    var image_q_large: String? = null

    /**
     * 是否强制调评（商店评分）
     */
    var ofoEnableSIUA: Boolean = false

    /*** 是否展示热门名单标签 true：展示 反之不展示 */
    var enable_show_hot_list_tag = false

    /**
     * 是否开启出错重试
     */
    var enable_error_nice_retry: Boolean = false

    /**
     * 偏好年龄范围下限
     */
    var low_age_prefer_range: Int = 0

    /**
     * 偏好年龄范围上限
     */
    var high_age_prefer_range: Int = 0

    /**
     * 未成年年龄限制配置
     */
    var minor_age_limit: Map<String, Any> = emptyMap()


    /**
     * 是否开启签到活动弹窗 true:开启  反之不开启
     */
    var enable_show_activity_notice: Boolean = false


    /**
     * 用户协议路径地址
     */
    lateinit var deer_terms_user_url: String

    /**
     * 隐私链接地址
     */
    lateinit var privacy_policy_url: String

    /**
     * 活动链接
     */
    var hit_activity_url: String? = null

    /**
     * Both of these links are nullable and stay null when not assigned, so callers need a null
     * check before opening them.
     */
    var cp_rules_url: String? = null
    var partner_qa_url: String? = null

    /**
     * 与正在派对的好友在 "为你推荐" 标签置顶展示
     */
    var enable_recommend_with_party: Boolean = false

    /**
     * 编辑个人签名是否支持@功能
     */
    var enable_bio_at: Boolean = false

    /**
     * 是否开启派对房间麦位静音
     */
    var enable_mute_mic_in_room: Boolean = false

    /**
     * 是否开启 For You 标签
     */
    var enable_foru_tab: Boolean = false


    /**
     *  头像上传的最小文件尺寸   小于这个尺寸不裁剪
     */
    var image_file_size_min: Int = 0

    /**
     * deer  隐私政策
     */
    lateinit var deer_privacy_policy_url: String

    /**
     * deer  社区公约
     */
    lateinit var deer_community_guideline_url: String

    /**
     * ofo  社区公约
     */
    lateinit var ofo_community_guideline_url: String

    /**
     * 社区公约
     */
    lateinit var community_guideline_url: String

    /**
     * knok  用户相关协议
     */
    lateinit var knok_terms_user_url: String

    /**
     * knok  销售相关协议
     */
    lateinit var knok_terms_sale_url: String

    /**
     * knok  隐私相关协议
     */
    lateinit var knok_privacy_policy_url: String

    /**
     * knok  社区公约
     */
    lateinit var knok_community_guideline_url: String

    /**
     * knok 反馈地址
     */
    lateinit var knok_feedback_url: String


    //是否输出knok的FB账号
    var enable_knok_facebook: Boolean = false


    //是否默认填充名称
    var default_filling_nickname: Boolean = false
    //是否Google登录接口适配
    var login_auto_googleaccount_request: Boolean = false
    /**
     * This defaults to false when not assigned.
     */
    var enable_party_user_use_server: Boolean = false
    /**
     * 派对内幸运礼物链接
     */
    lateinit var lucky_greedy_url: String
    /**
     * This defaults to 0 when not assigned, so any level check against it uses a minimum of zero.
     */
    var privilege_level_min: Int = 0
    /**
     * 自定义活动弹窗的消费金额
     */
    var custom_activity_coins_cost: Int = 0

    /**
     * 高返倍数
     */
    var return_coin_high_multiplier: Int = 0

    /**
     * 是否开启首页虚拟直播间入口
     */
    var enable_home_virtual_channel: Boolean = false

    /**
     *通用广播消息多条排队展示时的条数上限
     */
    var common_broadcast_queue_limit: Int = 0

    /**
     * 邀请返利链接
     */
    lateinit var invite_url: String

    /**
     * 购买支付链接（包含三网）
     */
    lateinit var payment_url: String

    /**
     * 账号删除注销链接
     */
    lateinit var delete_account_url: String

    /**
     * 官网地址
     */
    lateinit var official_web_url: String

    /**
     * 是否开启分享
     */
    var enable_room_share: Boolean = false

    /**
     * This is a Long, unlike the Int counters in this class, so values above 2,147,483,647 still
     * fit. The default of 0L stays until a value is assigned.
     */
    var glide_cache_size: Long = 0L


    /**
     *GCD的展示秒数
     */
    var party_invite_check_seconds: Int = 0

    /**
     *接受邀请后冻结的时间
     */
    var party_invite_freeze_minutes: Int = 0


    /**
     *取关主持人后的冻结时间
     */
    var party_follow_freeze_minutes_follow: Int = 0

    /**
     * 关闭派对后冻结时间
     */
    var party_follow_freeze_minutes_dismiss: Int = 0

    /**
     * 主持人关闭邀请上麦弹窗后的冻结时间
     */
    var party_follow_freeze_minutes_close: Int = 0
    /**
     * 已经上麦的用户持续互动N分钟本日内不再接收
     */
    var party_follow_users_on_mic_minutes: Int = 0

    /**
     * 拉新配置
     */
    var party_new_user_invite_config: PartyNewUserInviteConfig? = null

    /**
     * GCD中的倒计时特殊处理 天数小于1天时间
     */
    var new_user_time: Int = 0

    /**
     * 派对内幸运礼物问答url
     */
    lateinit var luckybag_qa_url: String


    /**
     * 派对内我的玩法url
     */
    lateinit var luckybag_record_url: String

    /**
     *CommonDialogLiveData 队列最大长度
     */
    var dialog_queue_max_size: Int = 0
    /**
     * 是否开启聊天室点赞
     */
    var enable_room_like: Boolean = false
    /**
     * 是否开启聊天室宝箱礼物万人记录
     */
    var enable_room_like_box: Boolean = false

    /**
     * This defaults to 0 when not assigned.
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
     *                       当前页：当前页（包括：关注tab和主持主页）
     *                       彩蛋活动：指全屏的彩蛋动画（需发礼物）
     *                       320：n人发送
     *                       galleryTopUp：充值中心
     *                       Mine：设置页-个人卡
     *                       useType：,设置页-个人卡弹窗类型 gift：礼物 salary：薪资
     *                       Host：个人卡
     *                       Request：通话记录
     *                       IM_new_not_avtareUrl：会话页新消息不显示头像
     *                       Mine_new_not_avtareUrl：设置页新消息不显示头像
     *                       Request_new_not_avtareUrl：通话记录新消息不显示头像
     */
    var commonCopyWritings: String = ""

    //陌生人提示的v2方案
    var option: String = ""
}
