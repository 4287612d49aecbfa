/*
 * Shows the signed-in user's own profile page: avatar, plain or styled VIP ID, party levels, a
 * rendered country flag, social counts, the VIP, wallet and shop entries, and worn medals. Data
 * first comes from LoginModel.currentUser, then from two LiveData sources, the fragment-scoped
 * PartyUserDetailModel and the activity-scoped OfoHomeModel. Every source feeds updateUserInfo,
 * which rebinds each view and click listener on every call. EventBus subscriptions last from
 * onCreateView to onDestroyView, and each event they receive triggers a fresh getUserInfo for the
 * current user. onResume and onPause bracket an analytics timing of the visit, and onResume also
 * refetches when the throttle allows or the party level has risen.
 */
package com.sylabex.party

import com.sylabex.party.activitynotice.AvatarClickListener
import com.sylabex.compat.BaseFragment2
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.util.LayoutDirection
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.sylabex.bill.SpacingItemDecoration
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.home.viewmodels.OfoHomeModel
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.business.wallet.shop.ShopHelper
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.medal.MedalAdapter
import com.sylabex.party.message.custom.ViewDrawableTarget
import com.sylabex.party.viewmodels.PartyUserDetailModel
import app.ui.binding.FragmentHomeMineBinding
import events.CpLevelUpgradeEvent
import events.UpdateNameEvent
import events.UpdatePhotoEvent
import org.greenrobot.eventbus.EventBus
import app.eventbus.Subscribe
import app.thread.TimeUtils
import app.image.ViewExtensionsKt

class HomeMineFragment : HomeMineFragmentBase() {
    /**
     * Scoped to this fragment. Each getUserInfo call on it reaches the screen only through the
     * userInfoLiveData observer that onViewCreated installs.
     */
    private val partyUserDetailModel: PartyUserDetailModel by viewModels()
    /**
     * Activity-scoped, so it is shared with other fragments of the same activity. User info posted
     * there by any of them also rebinds this page.
     */
    private val ofoHomeModel by activityViewModels<OfoHomeModel>()

    /**
     * Assigned in onCreateView, so any access before that throws.
     */
    private lateinit var binding: FragmentHomeMineBinding
    /**
     * Set on the first onResume and never reset in this class, so the wallet and shop events are
     * sent once per fragment instance.
     */
    private var shopEntryReported = false
    /**
     * Zero means no visit is being timed. onResume sets it, and onPause reads it and clears it.
     */
    private var participateStartTime = 0L
    /**
     * Wall-clock milliseconds of the last fetch made in onViewCreated or in the throttled part of
     * onResume.
     */
    private var lastRefreshTime = 0L
    /**
     * Lazy, so it is computed on first use once the fragment is attached. Together with
     * flagHeightPx it sets the box the flag bitmap is scaled to fit.
     */
    private val flagWidthPx: Int by lazy { kotlin.jvm.internal.s_2.h(19.0f) }
    private val flagHeightPx: Int by lazy { kotlin.jvm.internal.s_2.h(12.0f) }
    /**
     * Emoji whose flag is currently shown, so updateUserInfo redraws only on change. Because it
     * starts as null, a user with no emoji never triggers a render and the image keeps its layout
     * default.
     */
    private var lastCountryEmoji: String? = null

    /**
     * Lazy, so the same adapter outlives view recreation. updateUserInfo replaces its list on
     * every call.
     */
    private val wearedMedalAdapter: MedalAdapter by lazy {
        MedalThumbnailAdapter(R.layout.item_home_mine_medal)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        Log.d("HomeMineFragment", "onCreateView")
        // onCreateView can run again for the same instance after onDestroyView, so the check keeps
        // a single registration on the default bus.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        binding = FragmentHomeMineBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared together with the view so that a recreated view renders the flag again instead
        // of skipping it as unchanged.
        lastCountryEmoji = null
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    @Subscribe
    fun onFrameChanged(event: ShopHelper) {
        // Any posted ShopHelper event reloads the current user, and the reload reaches the view
        // through the LiveData observer.
        partyUserDetailModel.getUserInfo(LoginModel.currentUser.user_id
        )
    }

    override fun onPause() {
        super.onPause()
        // Skips reporting when no resume was timed, and the reset below stops a second onPause
        // from sending again.
        if (participateStartTime != 0L) {
            val r: GAEvent = androidx.core.app.k_2.f("epv", "page_name", "homepage")
            // The interval is the TimeUtils time elapsed since participateStartTime was set in
            // onResume.
            r.putLong(
                TimeUtils.currentTime() - participateStartTime,
                "participate_interval"
            )
            r.send()
            androidx.work.n_2.k()
            participateStartTime = 0
        }
    }

    override fun onResume() {
        super.onResume()
        val b: GAEvent = androidx.work.n_2.r()
        b.setPageName("homepage")
        // referPageName is a shared companion value, so whatever other code last stored there is
        // sent on every resume.
        b.putString("refer_page_name", referPageName)
        b.send()
        androidx.work.n_2.k()
        participateStartTime = TimeUtils.currentTime()
        if (!shopEntryReported) {
            shopEntryReported = true
            val wallet: GAEvent = androidx.work.n_2.m()
            wallet.setPageName("homepage")
            wallet.setElementName("wallet")
            wallet.send()
            val b2: GAEvent = androidx.work.n_2.m()
            b2.setPageName("homepage")
            b2.setElementName("shop")
            b2.send()
        }
        // Uses System.currentTimeMillis, not TimeUtils. For example, with a last fetch at 10,000
        // and a resume at 14,000 the gap is 4,000, which is not above 5000, so nothing is fetched;
        // a resume at 15,001 fetches.
        val now = System.currentTimeMillis()
        if (now - lastRefreshTime > 5000) {
            lastRefreshTime = now
            partyUserDetailModel.getUserInfo(LoginModel.currentUser.user_id
            )
        }
        // Without level info in PartyModel the method stops here, after only the throttled fetch.
        val partyLevelInfo = PartyModel.getInstance().partyLevelInfo ?: return
        val sent = partyLevelInfo.sent
        // A PartyModel sent level above the cached user's, such as 5 against 4, means an upgrade
        // not yet in currentUser, so it fetches even inside the throttle window. The return below
        // prevents a second fetch for the received level.
        if (sent != null && LoginModel.currentUser.party_level_info != null &&
            sent.level > LoginModel.currentUser.party_level_info!!.sent.level) {
            partyUserDetailModel.getUserInfo(LoginModel.currentUser.user_id
            )
            return
        }
        val received = partyLevelInfo.received
        if (received != null && LoginModel.currentUser.party_level_info != null &&
            (received.level > LoginModel.currentUser.party_level_info!!.received.level)
        ) {
            partyUserDetailModel.getUserInfo(LoginModel.currentUser.user_id
            )
        }
    }

    @Subscribe
    fun onUpdateNameEvent(event: UpdateNameEvent) {
        partyUserDetailModel.getUserInfo(LoginModel.currentUser.user_id
        )
    }

    @Subscribe
    fun onUpdatePhotoEvent(event: UpdatePhotoEvent) {
        partyUserDetailModel.getUserInfo(LoginModel.currentUser.user_id
        )
    }

    @Subscribe
    fun onCpCanceled(event: PartyConstants) {  // the break-up success event (DialogPartyBreakUpConfirmDialog)
        partyUserDetailModel.getUserInfo(LoginModel.currentUser.user_id
        )
    }

    @Subscribe
    fun onCpLevelUpgradeEvent(event: CpLevelUpgradeEvent) {
        partyUserDetailModel.getUserInfo(LoginModel.currentUser.user_id
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.d("HomeMineFragment", "onViewCreated")
        // Mirrors the arrow icons horizontally so they point the right way in right-to-left
        // layouts.
        if (resources.configuration.layoutDirection == LayoutDirection.RTL) {
            listOf(
                binding.ivVipArrow, binding.ivVipIdArrow, binding.ivDetailArrow, binding.ivWealthArrow,
                binding.ivCharmArrow, binding.ivMedalArrow, binding.ivSettingsArrow
            ).forEach { it.scaleX = -1f }
        }
        binding.clSettings.setOnClickListener(HomeMineClickListener(this, 0))
        val lm = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.rvWearedMedal.layoutManager = lm
        binding.rvWearedMedal.adapter = wearedMedalAdapter
        binding.rvWearedMedal.addItemDecoration(SpacingItemDecoration(6))

        Log.d("HomeMineFragment", "update, LoginModel, " + LoginModel.currentUser.family)
        // Binds the cached user at once so the page is filled while the fetch below runs.
        updateUserInfo(LoginModel.currentUser)
        val model = partyUserDetailModel
        LiveDataUtils.observe(this, model.userInfoLiveData) { userInfo: UserInfo? ->
            updateUserInfo(userInfo!!)
        }
        // lastRefreshTime is set right after this request. Since onResume follows onViewCreated,
        // the first resume therefore usually skips its throttled fetch.
        model.getUserInfo(
            LoginModel.currentUser.user_id,
            "homepage"
        )
        lastRefreshTime = System.currentTimeMillis()
        LiveDataUtils.observe(this, ofoHomeModel.userInfoData) { userInfo: UserInfo ->
            Log.d("HomeMineFragment", "update, userInfoUpdate, " + userInfo.family)
            updateUserInfo(userInfo)
        }
    }

    /**
     * Called many times from several sources. Listeners are rebuilt on each call so they capture
     * the latest user. Each visibility is set in both branches, so switching between the plain and
     * VIP ID states leaves no stale views.
     */
    private fun updateUserInfo(user: UserInfo) {
        Log.d("HomeMineFragment", "update, user: $user")
        val userInfoClickListener: View.OnClickListener =
            UserInfoClickListener(this, user, 0)
        binding.tvNickname.setOnClickListener(userInfoClickListener)
        binding.ivEditName.setOnClickListener(userInfoClickListener)
        binding.llFriends.setOnClickListener(HomeMineClickListener(this, 3))
        binding.llFollowing.setOnClickListener(HomeMineClickListener(this, 4))
        binding.llFollowers.setOnClickListener(HomeMineClickListener(this, 5))
        binding.clSingleAvatar.visibility = View.VISIBLE
        binding.avatarView.setUserInfo(user, true)
        binding.avatarView.setOnClickListener(AvatarClickListener(binding.avatarView, user, 2))
        val location = user.location
        binding.tvLocation.text = (location)
        // Without VIP ID info the plain numeric ID row is shown. Otherwise the styled VIP ID card
        // replaces it, and ivCopyId gets a different listener code in each branch.
        if (user.vipIdInfo == null) {
            binding.llUserId.visibility = View.VISIBLE
            binding.clVipId.visibility = View.GONE
            binding.tvUserId.text = "ID:" + user.init_num
            binding.llUserId.setOnClickListener(
                UserInfoClickListener(user, this, 2)
            )
            binding.ivCopyId.setOnClickListener(
                UserInfoClickListener(user, this, 3)
            )
        } else {
            binding.llUserId.visibility = View.GONE
            binding.clVipId.visibility = View.VISIBLE
            val background = user.vipIdInfo?.background
            // The background image is requested only for a non-empty value, and nothing here
            // clears one loaded by an earlier call.
            if (background?.isNotEmpty() == true) {
                Glide.with(binding.vipIdTv).asDrawable()
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .load("https://img.cdn.example/" + background).into(
                        ViewDrawableTarget(
                    binding.vipIdTv
                ))
            }
            val id = user.vipIdInfo!!.id!!
            binding.vipIdTv.text = id
            // Both colour steps share one try, so a bad start or end colour also skips the shadow.
            // The error is only printed and binding continues.
            try {
                binding.vipIdTv.setGradientColors(
                    Color.parseColor(user.vipIdInfo!!.startColor),
                    Color.parseColor(user.vipIdInfo!!.endColor)
                )
                val color = Color.parseColor(user.vipIdInfo!!.shadowColor)
                binding.vipIdTv.setShadowLayer(0.5f, 0f, 0.5f, color)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            ViewExtensionsKt.loadImage(binding.vipIdIconIv, user.vipIdInfo!!.icon)
            binding.clVipId.setOnClickListener(
                UserInfoClickListener(user, this, 4)
            )
            binding.ivCopyId.setOnClickListener(
                UserInfoClickListener(user, this, 5)
            )
        }
        Log.d("HomeMineFragment", "update, userInfo: $user")
        // A missing level at any step of the chain shows as "LV.0".
        binding.tvSentLevel.text = "LV." +
                (user.party_level_info?.sent?.level?.toString() ?: "0")
        binding.tvReceivedLevel.text = "LV." +
                (user.party_level_info?.received?.level?.toString() ?: "0")
        binding.wealthLayout.setOnClickListener(UserInfoClickListener(this, user, 6))
        binding.charmLayout.setOnClickListener(UserInfoClickListener(this, user, 7))
        LiveDataUtils.bindVipBadge(binding.ivVipBadgeLine, user)
        // Clones the profile's current constraints, changes only the frame text's start anchor
        // with a 7 pixel margin, and applies the set back.
        val cs = ConstraintSet()
        cs.clone(binding.clProfile)
        // Attach the frame text to the nickname or to the VIP badge, whichever is visible
        if (binding.ivVipBadgeLine.visibility == View.GONE) {
            cs.connect(
                R.id.tv_frame_text, ConstraintSet.START,
                R.id.tv_level_received, ConstraintSet.END, 7
            )
        } else {
            cs.connect(
                R.id.tv_frame_text, ConstraintSet.START,
                R.id.iv_level_received, ConstraintSet.END, 7
            )
        }
        cs.applyTo(binding.clProfile)
        val isSelf = LoginModel.isCurrentUser(user.virtual_uid)
        // True only when a received level exists and is above 0. The level icon is forced visible
        // for the user's own profile or for such a level.
        val haveReceiveLevel =
            user.party_level_info != null && user.party_level_info!!.received != null && user.party_level_info!!
                .received.level > 0
        binding.levelIconView.forceVisible = isSelf || haveReceiveLevel
        binding.levelIconView.setData(user)
        binding.levelIconView.setOnClickListener(
            UserInfoClickListener(this, user, 1)
        )
        binding.wealthIcon.bindUserInfo(user, true)
        // An empty string is treated like null, so both mean no flag.
        val emoji = user.v_country_emoji?.takeIf { it.isNotEmpty() }
        if (emoji != lastCountryEmoji) {
            lastCountryEmoji = emoji
            // Captured before replacement so that its bitmap is recycled only after the view has
            // stopped referencing it.
            val oldBitmap = binding.ivCountryFlag.drawable
            // Render the flag emoji, crop it to its visible pixels and scale it to the flag size
            val bitmap: Bitmap? = emoji?.let { code ->
                val tw = flagWidthPx
                val th = flagHeightPx
                val paint = android.graphics.Paint(
                    android.graphics.Paint.ANTI_ALIAS_FLAG
                )
                // The glyph is drawn at four times the target height and scaled down later. For
                // example, with a th of 36 the text size is 144.
                paint.textSize = (th * 4).toFloat()
                paint.textAlign = android.graphics.Paint.Align.LEFT
                val fm = paint.fontMetrics
                // The width is padded by 20% and kept at least 8 times th so the glyph is not
                // clipped. The height spans ascent to descent plus 4 pixels.
                val textWidth = (paint.measureText(code) * 1.2f).toInt()
                val measuredW = textWidth.coerceAtLeast(th * 8)
                val measuredH = (fm.descent - fm.ascent).toInt() + 4
                var content =
                    android.graphics.Bitmap.createBitmap(
                        measuredW,
                        measuredH,
                        android.graphics.Bitmap.Config.ARGB_8888
                    )
                // Drawing at -ascent puts the baseline so that the top of the ascent lands on row
                // 0.
                android.graphics.Canvas(content).drawText(
                    code, 0f, -fm.ascent, paint
                )

                val w = content.width
                val h = content.height
                val pixels = IntArray(w * h)
                content.getPixels(pixels, 0, w, 0, 0, w, h)
                var minX = w
                var maxX = -1
                var minY = h
                var maxY = -1
                // Scans every pixel and keeps the bounding box of those whose alpha, the top byte
                // shifted down, exceeds 16. The cost grows with width times height.
                for (py in 0 until h) for (px in 0 until w) {
                    if ((pixels[py * w + px] ushr 24) > 16) {
                        if (px < minX) minX = px
                        if (px > maxX) maxX = px
                        if (py < minY) minY = py
                        if (py > maxY) maxY = py
                    }
                }
                // An empty Rect means nothing visible was drawn. Cropping is then skipped and the
                // whole canvas is scaled.
                val contentRect = if (maxX >= minX && maxY >= minY) Rect(
                    minX,
                    minY,
                    maxX + 1,
                    maxY + 1
                ) else Rect()

                if (!contentRect.isEmpty) {
                    val cropped = android.graphics.Bitmap.createBitmap(
                        content,
                        contentRect.left, contentRect.top,
                        contentRect.width(), contentRect.height()
                    )
                    // The source is recycled only when createBitmap returned a different object.
                    if (cropped != content) content.recycle()
                    content = cropped
                }

                // Fits the bitmap inside tw by th while keeping its aspect ratio. For example, a
                // 100×80 crop with tw 57 and th 36 gives min(0.57, 0.45) = 0.45, producing 45×36.
                // The coerceAtLeast(1) keeps both sizes above zero.
                val scale = minOf(
                    tw.toFloat() / content.width,
                    th.toFloat() / content.height
                )
                val result = Bitmap.createScaledBitmap(
                    content,
                    (content.width * scale).toInt().coerceAtLeast(1),
                    (content.height * scale).toInt().coerceAtLeast(1),
                    true,
                )
                content.recycle()
                result
            }
            // A null bitmap clears the flag when the emoji becomes null or empty.
            binding.ivCountryFlag.setImageBitmap(bitmap)
            (oldBitmap as? BitmapDrawable)?.bitmap?.recycle()
        }
        binding.tvNickname.text = (user.nicknameVirtualShow)
        binding.genderLayout.root.visibility = View.VISIBLE
        binding.genderLayout.root.loadIcons()
        binding.genderLayout.root.setGender(user)
        val vipInfo = user.vip_info
        // The renew title is used only when a level above 0 exists. The VIP card below depends
        // only on vip_info being non-null, so a level-0 vip_info still shows the card with the
        // open title.
        val vipText = getString(
            if (vipInfo != null && vipInfo.level > 0)
                R.string.home_mine_vip_open_renew_title
            else
                R.string.home_mine_vip_open_title
        )
        binding.tvVipTitle.text = vipText
        val isVipOpened = user.vip_info != null
        binding.mineVipCl.visibility = if (isVipOpened) View.VISIBLE else View.GONE
        (binding.mineWalletCl.layoutParams as ConstraintLayout.LayoutParams).apply {
            if (isVipOpened) {
                endToStart = R.id.start_vip_time
                endToEnd = androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.UNSET
                marginEnd = 0
            } else {
                endToStart = androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.UNSET
                endToEnd = androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
                marginEnd = kotlin.jvm.internal.s_2.h(15.0f)
            }
            binding.mineWalletCl.layoutParams = this
        }
        binding.mineVipCl.setOnClickListener(MineQuickEntryClickListener(binding.mineVipCl, 0))
        binding.mineWalletCl.setOnClickListener(HomeMineClickListener(this, 1))
        binding.mineShopLl.setOnClickListener(HomeMineClickListener(this, 2))
        binding.medalCl.setOnClickListener(MineEntryClickListener(binding.medalCl, this, 0))
        binding.clProfile.setOnClickListener(AvatarClickListener(binding.avatarView, user, 1))
        // Missing wealth or social info shows as 0.
        binding.tvCoins.text =
            (user.wealth_info?.coins ?: 0).toString()
        val social = user.social_info
        binding.tvFriends.text = (social?.friends ?: 0).toString()
        binding.tvFollowing.text = (social?.following ?: 0).toString()
        binding.tvFollowers.text = (social?.followers ?: 0).toString()
        binding.llInviteEntry.setOnClickListener(MineQuickEntryClickListener(binding.llInviteEntry, 1))
        binding.llFamilyEntry.setOnClickListener(MineEntryClickListener(binding.llFamilyEntry, this, 1))
        // The CP entry is visible only when lover_info exists, while its level text is set either
        // way.
        binding.llCpEntry.visibility = if (user.lover_info != null) View.VISIBLE else View.GONE
        binding.tvCpLevel.text = "LV." + (user.lover_info?.level ?: 0)
        binding.llCpEntry.setOnClickListener(PartyClickListener(binding.llCpEntry, this, user, 1))
        binding.llRankingEntry.setOnClickListener(MineEntryClickListener(binding.llRankingEntry, this, 2))
        wearedMedalAdapter.setList(user.medalList)
    }

    companion object {
        /**
         * Shared by every instance and read on each onResume for the refer_page_name parameter.
         */
        var referPageName: String = "home"
    }
}
