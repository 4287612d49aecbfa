/*
 * Shows a bottom-sheet dialog for a couple: the level background, intimacy progress and level
 * text, both avatars and nicknames, a privilege strip, a ring list with a price label, the coin
 * balance and a send button. onCreateView looks up each required child and builds
 * ProfileCardBinding, or throws with the name of the first view it cannot find. onViewCreated then
 * closes the dialog when cpInfo is null or has no rings. Otherwise it runs the init methods in a
 * fixed order, all reading the lazily loaded cpInfo and the binding. balanceListener is added in
 * initList and removed in onDestroyView, and sendRingRequest chooses between a family endpoint and
 * a couple endpoint.
 */
package com.sylabex.party.couple

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valdator.app.widget.corner.LitCornerImageView
import com.sylabex.bill.PaymentManager
import com.sylabex.compat.DensityUtils
import com.sylabex.ofo.business.components.BaseBottomSheetDialog
import com.sylabex.ofo.network.IResult
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.ofo.util.LogUtils
import com.sylabex.party.PartyApi
import com.sylabex.party.entity.SendGiftResult
import app.ui.binding.LayoutVariantBinding
import app.ui.binding.ProfileCardBinding
import ui.grid.SpaceItemDecoration
import app.context.AppHelper
import image.addStrikeThrough
import image.loadImageSimple
import image.removeStrikeThrough
import java.math.RoundingMode
import views.ViewFinder

/**
 * Expects a serializable CpInfo in its arguments under "key"; a missing value or a value of
 * another type makes cpInfo null, and the dialog then closes itself as soon as its view is
 * created.
 */
class CpUpgradeDialog : BaseBottomSheetDialog() {

    companion object {
        const val DEFAULT_POSITION = 0
    }

    /**
     * Assigned only at the end of a successful onCreateView, so every init method must run after
     * it; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ProfileCardBinding

    // lazy 委托初始化 cpInfo，第一次访问时从 arguments 中读取
    val cpInfo: CpInfo? by lazy { arguments?.getSerializable("key") as? CpInfo }

    // 余额变化监听器
    private val balanceListener = CoinsTextUpdater(this, 1)

    // 等级对应背景图资源映射
    val levelBackgrounds = linkedMapOf(
        1 to 2131231641,
        2 to 2131231642,
        3 to 2131231643,
        4 to 2131231644,
        5 to 2131231645,
        6 to 2131231646,
        7 to 2131231647,
        8 to 2131231648
    )

    // 创建视图，并手动绑定各个子视图
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // 缺少任一必需子视图时，抛出异常并带上其资源名
        val view = inflater.inflate(2131558628, null, false)
        // missingId always holds the ID of the lookup in progress, so a null result drops out of
        // the nesting to the throw with that ID; if the first layout is found but 2131362567 is
        // not, the message names 2131362567.
        var missingId = 2131362182
        val layout = ViewFinder.findChildViewById(2131362182, view) as ConstraintLayout?
        if (layout != null) {
            missingId = 2131362567
            val layout1 = ViewFinder.findChildViewById(2131362567, view) as ConstraintLayout?
            if (layout1 != null) {
                missingId = 2131362620
                val cpAndRingView = ViewFinder.findChildViewById<View>(2131362620, view)
                if (cpAndRingView != null) {
                    // The cpAndRing child gets its own LayoutVariantBinding, built from the found
                    // view before the remaining lookups continue.
                    val cpAndRing = LayoutVariantBinding.bindGiftPanel(cpAndRingView)
                    missingId = 2131362634
                    val layout2 = ViewFinder.findChildViewById(2131362634, view) as ConstraintLayout?
                    if (layout2 != null) {
                        missingId = 2131362635
                        val textView = ViewFinder.findChildViewById(2131362635, view) as TextView?
                        if (textView != null) {
                            missingId = 2131362657
                            val imageView = ViewFinder.findChildViewById(2131362657, view) as ImageView?
                            if (imageView != null) {
                                missingId = 2131364032
                                val textView1 = ViewFinder.findChildViewById(2131364032, view) as TextView?
                                if (textView1 != null) {
                                    missingId = 2131364379
                                    val textView2 = ViewFinder.findChildViewById(2131364379, view) as TextView?
                                    if (textView2 != null) {
                                        missingId = 2131364678
                                        val layout3 = ViewFinder.findChildViewById(2131364678, view) as ConstraintLayout?
                                        if (layout3 != null) {
                                            missingId = 2131364680
                                            val recyclerView = ViewFinder.findChildViewById(2131364680, view) as RecyclerView?
                                            if (recyclerView != null) {
                                                missingId = 2131364703
                                                val progressBar = ViewFinder.findChildViewById(2131364703, view) as ProgressBar?
                                                if (progressBar != null) {
                                                    missingId = 2131364707
                                                    val layout4 = ViewFinder.findChildViewById(2131364707, view) as ConstraintLayout?
                                                    if (layout4 != null) {
                                                        missingId = 2131364710
                                                        val textView3 = ViewFinder.findChildViewById(2131364710, view) as TextView?
                                                        if (textView3 != null) {
                                                            missingId = 2131364712
                                                            val textView4 = ViewFinder.findChildViewById(2131364712, view) as TextView?
                                                            if (textView4 != null) {
                                                                missingId = 2131364732
                                                                val view1 = ViewFinder.findChildViewById<View>(2131364732, view)
                                                                if (view1 != null) {
                                                                    missingId = 2131364733
                                                                    val imageView1 = ViewFinder.findChildViewById(2131364733, view) as ImageView?
                                                                    if (imageView1 != null) {
                                                                        missingId = 2131365063
                                                                        val recyclerView1 = ViewFinder.findChildViewById(2131365063, view) as RecyclerView?
                                                                        if (recyclerView1 != null) {
                                                                            missingId = 2131365637
                                                                            val imageView2 = ViewFinder.findChildViewById(2131365637, view) as ImageView?
                                                                            if (imageView2 != null) {
                                                                                // Arguments follow the lookup order and must line up
                                                                                // with the constructor's parameters, because the
                                                                                // extension getters at the end of the file read the
                                                                                // resulting fields by name; the cast of the root
                                                                                // also requires the inflated layout's top view to be
                                                                                // a ConstraintLayout.
                                                                                binding = ProfileCardBinding(
                                                                                    view as ConstraintLayout,
                                                                                    layout, layout1, cpAndRing, layout2, textView,
                                                                                    imageView, textView1, textView2, layout3, recyclerView,
                                                                                    progressBar, layout4, textView3, textView4, view1,
                                                                                    imageView1, recyclerView1, imageView2
                                                                                )
                                                                                return binding.root // 返回根视图用于展示
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the stored ID into
        // its full resource name for the exception message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    // 移除余额变化监听器
    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with addListener in initList; when onViewCreated dismissed early, this removal
        // runs for a listener that was never added.
        PaymentManager.removeListener(balanceListener)
    }

    // 视图初始化逻辑，按顺序执行各个子项初始化方法
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 若传入的 cpInfo 为空，直接关闭对话框
        if (cpInfo == null) {
            val builder = StringBuilder()
            val message = "cpInfo is null"
            // The message and tag are non-empty constants, so both TextUtils checks pass and the
            // log call always runs.
            if (!TextUtils.isEmpty(message)) {
                builder.append(message)
            }
            val text = builder.toString()
            if (!TextUtils.isEmpty("CpUpgradeDialog") && !TextUtils.isEmpty(text)) {
                LogUtils.log(3, 2, "CpUpgradeDialog", text)
            }
            // dismissAllowingStateLoss does not throw if the state was already saved, and the
            // return keeps the init methods, which all use cpInfo!!, from running.
            dismissAllowingStateLoss()
            return
        }

        // 若 CP 信息中 ringList 为空，同样关闭
        if (cpInfo!!.ringList.isEmpty()) {
            val builder = StringBuilder()
            val message = "ringList.size == 0"
            if (!TextUtils.isEmpty(message)) {
                builder.append(message)
            }
            val text = builder.toString()
            if (!TextUtils.isEmpty("CpUpgradeDialog") && !TextUtils.isEmpty(text)) {
                LogUtils.log(3, 2, "CpUpgradeDialog", text)
            }
            dismissAllowingStateLoss()
            return
        }

        // 初始化各 UI 区块的内容
        initRing()
        initThumb()
        initProgress()
        initLevel()
        initCpAndRing()
        initGift()
        initRv()
        initSelectRing()
        layoutCoin()
        initList()
        initSend()
    }

    // 初始化 CP 等级对应的背景图
    private fun initRing() {
        // cpInfo!! holds here because onViewCreated returns before the init methods when cpInfo is
        // null.
        val ring = cpInfo!!

        // 查找等级对应的资源ID，若不存在则不设置
        val resId = levelBackgrounds[ring.curLevel]
        // Only levels 1 to 8 have an entry; any other curLevel, such as 0 or 9, gives null and
        // leaves the background as inflated.
        resId?.let {
            binding.ringImage.setBackgroundResource(it)
        }
    }

    // 设置点击监听
    private fun initThumb() {
        val thumb = binding.thumbImage
        val listener = PartyCpMenuClickListener(0)
        thumb.setOnClickListener(listener)
    }

    // 初始化亲密度进度条（ProgressBar）
    private fun initProgress() {
        // 当前 CP 信息
        val cpInfo = this.cpInfo!!

        // 获取进度条 UI 控件
        val progressBar = binding.statusView as ProgressBar

        // The bar runs from 0 to the required value and progress is clamped to it, so current 1500
        // with required 1200 draws a full bar at 1200.
        progressBar.max = cpInfo.requiredIntimacyValue // 设置最大值（满进度）

        // 获取当前亲密度和所需亲密度（升级目标值）
        val currentIntimacy = cpInfo.curIntimacyValue
        val requiredIntimacy = cpInfo.requiredIntimacyValue

        // 设置初始进度（若当前超过最大，按最大值设置）
        val initialProgress =
            if (currentIntimacy > requiredIntimacy) requiredIntimacy else currentIntimacy
        progressBar.progress = initialProgress

        // 获取文本控件
        val textView = binding.slotFrameC as TextView

        // 格式化并显示当前亲密度 / 所需亲密度（支持 k / m 缩写）
        val currentText = if (requiredIntimacy > 1_000_000) {
            "%.1fm".format(requiredIntimacy / 1_000_000.0)
        } else if (requiredIntimacy > 1_000) {
            "%.1fk".format(requiredIntimacy / 1_000.0)
        } else {
            // currentText is the formatted required value, the denominator: 2500 gives "2.5k" and
            // 1000 gives "1000", since these checks are strict.
            requiredIntimacy.toString()
        }

        // Once current reaches the requirement, the numerator reuses the denominator text, as in
        // "2.5k/2.5k"; below it, 1234 gives "1.23k" with two decimals, unlike the one-decimal
        // denominator.
        val progressText = if (currentIntimacy >= requiredIntimacy) {
            currentText // 已达到所需值
        } else if (currentIntimacy > 1_000_000) {
            "%.2fm".format(currentIntimacy / 1_000_000.0)
        } else if (currentIntimacy > 1_000) {
            "%.2fk".format(currentIntimacy / 1_000.0)
        } else if (currentIntimacy == 0) {
            "0"
        } else {
            // Values from 1 to 1000 pass through BigDecimal with scale 2 rounded down, so 500
            // shows as "500.00", while 0 shows as plain "0".
            currentIntimacy.toString().toBigDecimal().setScale(2, RoundingMode.DOWN).toString()
        }

        // 最终显示样式：当前值 / 目标值
        val finalText = "$progressText/$currentText"
        // Current 500 with required 2500 displays "500.00/2.5k"; String.format uses the default
        // locale, so some locales show a comma as the decimal mark.
        textView.text = finalText // 设置到 UI 上
    }

    // 初始化等级展示文本，包括 CP 等级说明和升级剩余亲密度或已达成状态
    private fun initLevel() {
        // slotFrameB is the binding's timeText field, renamed by the extension at the end of the
        // file.
        val textView = binding.slotFrameB as TextView

        // 当前等级名称（用于格式化）
        val levelText = "Level ${(cpInfo!!.curLevel + 1)} CP"

        // 判断是否已满足升级条件
        val isMaxLevel = cpInfo!!.curIntimacyValue >= cpInfo!!.requiredIntimacyValue

        // The level in the text is curLevel + 1, so curLevel 2 reads "Level 3 CP"; once current
        // intimacy reaches the requirement the achieved string is used, otherwise the needs-more
        // string with the remaining amount.
        val builtText = if (isMaxLevel) {
            val fullText = getString(
                R.string.lit_cp_achieve,
                levelText
            )

            val spannable = SpannableString(fullText)
            // indexOf returns -1 when the resolved string resource does not contain levelText, and
            // the range check then skips the span instead of failing.
            val levelTextStart = fullText.indexOf(levelText)
            val levelTextEnd = levelTextStart + levelText.length

            // 高亮等级部分
            if (levelTextStart >= 0 && levelTextEnd <= fullText.length && levelTextStart < levelTextEnd) {
                spannable.setSpan(
                    ForegroundColorSpan(Color.parseColor("#FF3C7C")),
                    levelTextStart, levelTextEnd,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            spannable
        } else {
            // 计算升级剩余亲密度值（单位缩写）
            val diff = cpInfo!!.requiredIntimacyValue - cpInfo!!.curIntimacyValue
            // The remaining amount uses inclusive bounds and upper-case units: 1500 gives "1.50K",
            // 1_000_000 gives "1.00M", and 999 stays "999".
            val diffFormat = if (diff >= 1_000_000) {
                "%.2fM".format(diff / 1_000_000.0)
            } else if (diff >= 1_000) {
                "%.2fK".format(diff / 1_000.0)
            } else {
                diff.toString()
            }

            // 拼装提示语
            val fullText = getString(
                R.string.lit_cp_need_more_intimacy,
                diffFormat,
                levelText
            )
            val spannable = SpannableString(fullText)

            val levelTextStart = fullText.indexOf(levelText)
            val levelTextEnd = levelTextStart + levelText.length

            // 高亮等级部分
            if (levelTextStart >= 0 && levelTextEnd <= fullText.length && levelTextStart < levelTextEnd) {
                val levelHighlightColor = Color.parseColor("#FF3C7C") // 粉色
                spannable.setSpan(
                    ForegroundColorSpan(levelHighlightColor),
                    levelTextStart,
                    levelTextEnd,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            // 高亮数值部分
            val needTextStart = fullText.indexOf(diffFormat)
            // indexOf finds the first occurrence of the number text anywhere in the formatted
            // string, and that occurrence is the one coloured.
            val needTextEnd = needTextStart + diffFormat.length

            if (needTextStart >= 0 && needTextEnd <= fullText.length && needTextStart < needTextEnd) {
                val numberHighlightColor = Color.parseColor("#FF3C7C") // 高亮数字颜色
                spannable.setSpan(
                    ForegroundColorSpan(numberHighlightColor),
                    needTextStart,
                    needTextEnd,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            spannable
        }

        // 设置最终展示文本内容
        textView.text = builtText
    }

    // 初始化 CP 双方头像、昵称、总亲密度显示
    private fun initCpAndRing() {
        val cpInfoValue = cpInfo!!

        // 设置头像控件
        val view = binding.cpAndRing as LayoutVariantBinding

        // 左侧为 userInfo，右侧为 targetUserInfo
        val thumb1 = view.leftAvatar as LitCornerImageView
        loadImageSimple(cpInfoValue.userInfo.avatar, thumb1) // 加载用户头像

        val thumb2 = view.rightAvatar as LitCornerImageView
        loadImageSimple(cpInfoValue.targetUserInfo.avatar, thumb2) // 加载目标用户头像

        // 设置昵称
        val iconText = view.iconView as TextView
        // The generic iconView and footerView fields carry the two nicknames, the user's first and
        // the target's second, matching the avatar sides.
        iconText.text = cpInfoValue.userInfo.nickname

        val itemCountText = view.footerView as TextView
        itemCountText.text = cpInfoValue.targetUserInfo.nickname

        // 设置亲密度总值，并格式化为 K / M
        val titleText = view.titleView as TextView
        val intimacyValue = cpInfoValue.curIntimacyValue
        // Uses the same inclusive K/M format as the remaining amount in initLevel: 1234 shows
        // "1.23K" and 999 stays "999".
        val formattedIntimacy = if (intimacyValue >= 1_000_000) {
            "%.2fM".format(intimacyValue / 1_000_000.0)
        } else if (intimacyValue >= 1_000) {
            "%.2fK".format(intimacyValue / 1_000.0)
        } else {
            intimacyValue.toString()
        }
        titleText.text = formattedIntimacy
    }

    // 初始化特权展示列表，使用 RecyclerView + 横向 LinearLayoutManager
    private fun initGift() {
        // rv, rv1 and rv2 are the same view; the adapter gets the privilege list from cpInfo, and
        // because addItemDecoration appends, running this again would add a second spacing
        // decoration.
        val rv = binding.contentGroup as RecyclerView
        val layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        rv.layoutManager = layoutManager

        val rv1 = binding.contentGroup as RecyclerView
        val adapter = ImageListAdapter(cpInfo!!.privilege)
        rv1.adapter = adapter

        val rv2 = binding.contentGroup as RecyclerView
        val interval = DensityUtils.dp2px(this, 8f)
        rv2.addItemDecoration(SpaceItemDecoration(0, interval, 0))
    }

    // 初始化戒指视图 RecyclerView，设置列表和适配器
    private fun initRv() {
        val rv = binding.pagView as RecyclerView
        rv.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)

        val adapter = RingAdapter(cpInfo!!.ringList)
        // The callback rewrites the price label with an inline K/M format, while initSelectRing
        // sets the first value through AppHelper.formatCount, so the two paths may format the same
        // price differently.
        adapter.onItemClick = { item: Ring ->
            // 设置当前选中戒指价格，并格式化为 M/K 单位
            binding.cpInvitationBtnCoinTv.text = if (item.price >= 1_000_000) {
                "%.2fM".format(item.price / 1_000_000.0)
            } else if (item.price >= 1_000) {
                "%.2fK".format(item.price / 1_000.0)
            } else {
                item.price.toString()
            }

            // 判断是否已拥有该戒指（bagNum 数量是否大于 0）
            if (item.bagNum > 0) {
                binding.cpInvitationBtnCoinTv.addStrikeThrough()
            } else {
                binding.cpInvitationBtnCoinTv.removeStrikeThrough()
            }
        }
        rv.adapter = adapter
        // The decoration gets 16, 8 and 16 dp, each converted to pixels for this context.
        val spacing = DensityUtils.dp2px(this, 16f)
        val horizontalSpacing = DensityUtils.dp2px(this, 8f)
        rv.addItemDecoration(
            SpaceItemDecoration(
                spacing,
                horizontalSpacing,
                DensityUtils.dp2px(this, 16f)
            ) // 间隔 16/8/16 dp
        )
    }

    // 初始化余额及当前选中戒指的价格展示
    private fun initSelectRing() {
        // Shows the balance that PaymentManager holds at the moment the dialog opens.
        val textView = binding.myCoinsTv as TextView
        textView.text = AppHelper.formatCountLong(PaymentManager.accountInfo.coins)
        // 获取第一个戒指信息
        val ringInfo = cpInfo!!

        // 设置初始戒指价格
        val valueFormatted = AppHelper.formatCount(ringInfo.ringList[0].price)
        // Indexing ring 0 relies on the non-empty check in onViewCreated; the label shows ring 0
        // until a ring click replaces it.
        binding.cpInvitationBtnCoinTv.text = valueFormatted

        // 判断是否已拥有
        if (ringInfo.ringList[0].bagNum > 0) {
            binding.cpInvitationBtnCoinTv.addStrikeThrough()
        } else {
            binding.cpInvitationBtnCoinTv.removeStrikeThrough()
        }
    }

    // 设置赠送按钮点击事件
    private fun initSend() {
        // cpInvitationBtn is the frameRoot field; the same listener class is attached to the
        // balance text in layoutCoin, with 1 in place of 0.
        val sendButton = binding.cpInvitationBtn as ConstraintLayout

        // 绑定发送赠送点击监听器
        val clickListener = CpGiftSendClickListener(sendButton, this, 0)
        sendButton.setOnClickListener(clickListener)
    }

    // 根据是否来自家族选择对应接口发送戒指
    suspend fun sendRingRequest(
        isFromFamily: Boolean,
        body: Map<String, Any>
    ): IResult<SendGiftResult> {
        // When isFromFamily is true, the body goes unchanged to PartyApi.sendFamilyRing; otherwise
        // CpApi.sendRing gets a new mutable copy of it. RequestHelper.api.create is called on
        // every request, and as a suspend function this must run inside a coroutine.
        return if (isFromFamily) {
            RequestHelper.api.create(PartyApi::class.java).sendFamilyRing(
                body
            )
        } else {
            RequestHelper.api.create(CpApi::class.java).sendRing(body.toMutableMap())
        }
    }

    private fun layoutCoin() {
        val view = binding.myCoinsTv as TextView
        // 设置余额点击监听器
        view.setOnClickListener(CpGiftSendClickListener(view, this, 1))
    }

    /**
     * Runs after the other init methods: it reports the popup view once per view creation and then
     * subscribes balanceListener to PaymentManager.
     */
    private fun initList() {
        // 上报 GA 事件：用户进入升级 CP 弹窗
        val event = androidx.work.n_2.m()
        event.pageName("upgrade_cp_popup")  // 当前页面名称
        event.pageElement("upgrade_cp")     // 当前页面元素
        event.putInt(id, "other_user_id")
        event.campaign("couple")
        event.track()                       // 触发上报

        // Added once per onViewCreated and removed in onDestroyView, so a recreated view registers
        // again after the earlier removal.
        PaymentManager.addListener(balanceListener)
    }
}

// The views onCreateView looks up, under the names this dialog reads them by (ProfileCardBinding's
// variant 0 and LayoutVariantBinding's layoutType 2 keep them in their generic fields).
internal val ProfileCardBinding.cpAndRing get() = contentLayout as LayoutVariantBinding
internal val ProfileCardBinding.cpInvitationBtn get() = frameRoot
internal val ProfileCardBinding.cpInvitationBtnCoinTv get() = nameText
internal val ProfileCardBinding.myCoinsTv get() = subtitleText
internal val ProfileCardBinding.contentGroup get() = otherLayoutGroup
internal val ProfileCardBinding.slotFrameB get() = timeText
internal val ProfileCardBinding.slotFrameC get() = avatarTag
internal val ProfileCardBinding.ringImage get() = backgroundImage
internal val ProfileCardBinding.pagView get() = streamRoot
internal val ProfileCardBinding.thumbImage get() = badgeImage
/**
 * leftAvatar and rightAvatar are private and read only by initCpAndRing; the iconView, footerView
 * and titleView used there are the binding's own fields.
 */
private val LayoutVariantBinding.leftAvatar get() = subtitleView
private val LayoutVariantBinding.rightAvatar get() = infoView
