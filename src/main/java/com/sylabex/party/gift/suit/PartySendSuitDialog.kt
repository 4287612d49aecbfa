/*
 * Drives a dialog where the user previews a suit gift and the rights bundled with it, picks
 * recipients, and sends it. onViewCreated registers observers on the view model's suit list and
 * errors, then calls loadSuits. The arriving list builds two galleries, one of suits and one of
 * the selected suit's rights, and both of them feed showRightsDetail, which clears the preview
 * area through stopEffects and then shows the current right. Preview files that are not yet on
 * disk are requested from DataPreLoader, their id is parked in pendingFileUrl, and
 * onPreloadFinished redraws the preview when that id arrives. While an effect video plays,
 * isAutoPlaying blocks sending and the previous and next arrows.
 */
package com.sylabex.party.gift.suit

import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.forEach
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.work.n_2
import app.gift.adapter.GiftPanelAdapter
import com.blankj.utilcode.util.FileUtils
import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.AnimView
import com.tencent.qgame.animplayer.inter.IAnimListener
import com.tencent.qgame.animplayer.util.ScaleType
import com.youth.banner.listener.OnPageChangeListener
import com.sylabex.ofo.business.chat.family.ImageFileFilter
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.ofo.util.EnvironmentUtils
import com.sylabex.ofo.util.LogUtils
import com.sylabex.ofo.util.observeX
import com.sylabex.ofo.util.screenWidth
import com.sylabex.ofo.util.unzipFile
import com.sylabex.party.PartyModel
import com.sylabex.party.PartySession
import com.sylabex.party.PartyStateMarker
import com.sylabex.party.entity.MicStatus
import com.sylabex.party.entity.PartySuitGiftInfo
import com.sylabex.party.entity.RightsInfo
import com.sylabex.party.entity.SuitGiftResource
import com.sylabex.party.gift.PartyGiftModel
import com.sylabex.party.ranking.ToastUtils
import com.sylabex.party.util.BubbleUtil
import com.sylabex.party.util.CountFormatter
import com.sylabex.party.util.DataPreLoader
import com.sylabex.party.util.PreloadCallback
import comparators.MultiComparator
import app.ui.binding.CardItemBinding
import app.ui.binding.DialogPartySendSuitBinding
import app.eventbus.Subscribe
import image.loadImageSimple
import image.playPag
import java.io.File
import kotlin.jvm.internal.s_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.thread.SchedulerHolder

/**
 * Registered with DataPreLoader as its PreloadCallback from onViewCreated until onDestroy.
 */
class PartySendSuitDialog : PartySendSuitDialogBase(), PreloadCallback {

    lateinit var binding: DialogPartySendSuitBinding

    private val viewModel: PartyGiftModel by viewModels()
    /**
     * Assigned in onViewCreated only once a current session exists; without a session the dialog
     * dismisses before any setup reads it.
     */
    private lateinit var partySession: PartySession
    lateinit var giftSendTargetAdapter: GiftPanelAdapter
    /**
     * Recipients of a send. It is filled from the occupied mics on open and replaced by the tapped
     * user on an item click, and updateContent selects the matching row.
     */
    private val targetUsers = arrayListOf<UserInfo>()

    /**
     * The effect video view currently inside clContent. playEffect creates and inserts it, and
     * stopEffects stops and detaches it.
     */
    private var animView: AnimView? = null
    private var animationSet: AnimationSet? = null
    var suitGifts = listOf<PartySuitGiftInfo>()
    /**
     * Suit whose price and rights are shown. It is the first suit on load, then whichever page the
     * suit banner selects, and it stays null while the list is empty.
     */
    var selectedSuitGift: PartySuitGiftInfo? = null
    /**
     * Rebuilt by buildRightsList from selectedSuitGift. rightsIndex is the position in it and is
     * kept in step with the rights banner page and the arrows.
     */
    val rightsList = arrayListOf<RightsInfo>()
    var rightsIndex = DEFAULT_INDEX
    var suitPagerAdapter: SuitBannerAdapter? = null
    /**
     * True from the start of an effect video until it completes or fails; the send and arrow click
     * handlers ignore clicks meanwhile.
     */
    var isAutoPlaying = false

    /** The names bill/MultiCallbackAdapter reads them by. */
    var isPlaying: Boolean
        get() = isAutoPlaying
        set(value) { isAutoPlaying = value }
    val suitList: List<PartySuitGiftInfo> get() = suitGifts
    /**
     * Id of the one preview file being waited for. A newer wait overwrites an older one, so only
     * the latest request redraws when its download arrives.
     */
    var pendingFileUrl = ""
    private var targetSuitId = ""
    /**
     * Fixed effect ids for the coins rain, wealth and charisma previews, which come from these
     * fields and not from the suit; isPreRelease picks one of two sets.
     */
    private val coins_rain_fileid =
        if (EnvironmentUtils.isPreRelease()) "e797d076-7173-11ee-acb7-00163e088553" else "7217530c-6eef-11ee-b230-00163e00bbd3"
    private val wealth_effect_fileid =
        if (EnvironmentUtils.isPreRelease()) "dab42e54-7173-11ee-a8e4-00163e088553" else "8b0f823a-6eef-11ee-91b0-00163e00bbd3"
    private val charisma_effect_fileid =
        if (EnvironmentUtils.isPreRelease()) "f5e30592-7173-11ee-a413-00163e08422a" else "50cc810e-6eef-11ee-91b0-00163e00bbd3"
    /**
     * Read from the arguments and reported with the outfit event.
     */
    var source = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogPartySendSuitBinding.inflate(inflater)
        return binding.root
    }

    /**
     * Detaches from the preloader so later downloads no longer call showRightsDetail, then stops
     * any playing effect.
     */
    override fun onDestroy() {
        super.onDestroy()
        DataPreLoader.instance.removeListener(this)
        stopEffects()
    }

    /**
     * Any PartyStateMarker event delivered to this subscriber closes the dialog, with state loss
     * allowed.
     */
    @Subscribe
    fun onSendSuitGiftFinish(event: PartyStateMarker) {
        dismissAllowingStateLoss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a current session the dialog dismisses and returns before reading arguments or
        // registering anything.
        val session = PartyModel.getInstance().currentSession ?: run {
            dismissAllowingStateLoss()
            return
        }

        partySession = session
        // The "target_gift" argument holds a suit id to open on; an empty value leaves the first
        // suit selected.
        targetSuitId = requireArguments().getString("target_gift", "")
        source = requireArguments().getString("source", "")
        DataPreLoader.instance.addListener(this)
        viewModel.apply {
            // Runs on each delivery of the suit list. The event and both galleries are built only
            // for a non-empty list, but the price text and the send button are set either way.
            observeX(viewModel.suitGiftList) {
                suitGifts = it
                if (suitGifts.isNotEmpty()) {
                    selectedSuitGift = suitGifts[DEFAULT_INDEX]
                    // Reports the first suit as viewed, with the page fields and the dialog's
                    // source, each time a non-empty list arrives.
                    val event = n_2.r()
                    event.setPageName("gift_list")
                    event.setPageElement("outfit")
                    event.setPageModule("party")
                    event.setSource(this@PartySendSuitDialog.source)
                    event.putString("outfit_id", selectedSuitGift?.suit_id)
                    event.send()

                    // initialize banner gallery
                    run {
                        val displayWidth = screenWidth()
                        // A suit lacking gift_animation gets an empty resource, so banner
                        // positions keep matching suitGifts indices, which onPageSelected relies
                        // on.
                        val dataSet = suitGifts.map { it.gift_animation ?: SuitGiftResource() }
                        binding.bannerSuit.setAdapter(SuitBannerAdapter(this@PartySendSuitDialog, dataSet, 0))
                            .setBannerGalleryMZ(
                                ((s_2.q(displayWidth) - 89) / 2),
                                0.8f
                            )
                            .addPageTransformer(AlphaPageTransformer())
                            .addPageTransformer(MarginPageTransformer(((displayWidth - s_2.h(291f)) / 4)))
                            .isAutoLoop(false)
                            .addOnPageChangeListener(object :
                                OnPageChangeListener {
                                override fun onPageScrolled(
                                    position: Int,
                                    positionOffset: Float,
                                    positionOffsetPixels: Int
                                ) {
                                }

                                // Reads suitGifts by page position, updates the price and the
                                // selection, and refreshes the preview before the call below runs.
                                override fun onPageSelected(position: Int) {
                                    binding.tvPrice.text =
                                        getString(
                                            R.string.party_send_suit_price,
                                            suitGifts[position].gift_animation?.price
                                        )
                                    selectedSuitGift = suitGifts[position]
                                    showRightsDetail()
                                    // The rest of the suit banner's page handler: the new suit's own rights.
                                    com.sylabex.bill.MultiCallbackAdapter(this@PartySendSuitDialog, 0).onPageSelected(position)
                                }

                                override fun onPageScrollStateChanged(state: Int) {
                                }

                            })
                        // indexOf yields -1 for an unknown id and 0 for the first suit, which the
                        // banner already shows, so only positions 1 and up are set; for example,
                        // an id at index 2 moves the banner to page 2.
                        if (targetSuitId.isNotEmpty()) {
                            val target =
                                suitGifts.map { it.suit_id }.indexOf(targetSuitId)
                            if (target > DEFAULT_INDEX && target < suitGifts.size) {
                                binding.bannerSuit.setCurrentItem(target)
                            }
                        }
                    }

                    // initialize rights gallery
                    run {
                        val displayWidth = screenWidth()
                        // Must run before the adapter is created: it fills rightsList from the
                        // first suit and resets rightsIndex to 0.
                        buildRightsList()
                        // Same adapter class as the suit banner, given rightsList and 1 as its
                        // last argument instead of the suits and 0.
                        suitPagerAdapter = SuitBannerAdapter(
                            this@PartySendSuitDialog,
                            rightsList,
                            1
                        )
                        binding.bannerRights.setAdapter(suitPagerAdapter)
                            .setBannerGalleryMZ(
                                ((s_2.q(displayWidth) - 51) / 2),
                                1f
                            )
                            .addPageTransformer(MarginPageTransformer(s_2.h(15f)))
                            .addOnPageChangeListener(object : OnPageChangeListener {
                                override fun onPageScrolled(
                                    position: Int,
                                    positionOffset: Float,
                                    positionOffsetPixels: Int
                                ) {
                                }

                                // Keeps rightsIndex equal to the shown page, so the arrows and
                                // showRightsDetail use the right on screen.
                                override fun onPageSelected(position: Int) {
                                    rightsIndex = position
                                    updateRightsText()
                                    showRightsDetail()
                                }

                                override fun onPageScrollStateChanged(state: Int) {
                                }

                            })
                        // Shows the first right's text and preview without waiting for a page
                        // change.
                        updateRightsText()
                        showRightsDetail()
                    }
                }

                binding.pagViewBottom.playPag("party_send_suit_gift_bottom.pag")
                // Also runs for an empty list, where the price argument is null because no suit
                // was selected.
                binding.tvPrice.text =
                    getString(
                        R.string.party_send_suit_price,
                        selectedSuitGift?.gift_animation?.price
                    )
                binding.clSend.setOnClickListener {
                    // The send goes through the checks and the confirm dialog of
                    // SendSuitClickListener's send mode.
                    if (!isAutoPlaying) {
                        SendSuitClickListener(this@PartySendSuitDialog, 0).onClick(it)
                    }
                }
            }
            // Only error messages that are non-null are shown as a toast.
            observeX(viewModel.errorData) {
                with(it) {
                    message?.let { it1 -> ToastUtils.showToast(it1) }
                }
            }
            // Called after both observers are registered, so the loaded list reaches them.
            viewModel.loadSuits()
        }

        // 创建收礼对象
        // Assigned before its setup, which selects the recipients through it (updateContent).
        giftSendTargetAdapter = GiftPanelAdapter(1)
        giftSendTargetAdapter.apply {
            binding.rvSendTarget.layoutManager =
                LinearLayoutManager(this@PartySendSuitDialog.context, LinearLayoutManager.HORIZONTAL, false)
            binding.rvSendTarget.adapter = this
            // Every occupied mic that carries a user adds a recipient; for example, mics held by A
            // and B give [A, B].
            partySession.getOccupiedMics().forEach { micStatus: MicStatus ->
                micStatus.userInfo?.let {
                    targetUsers.add(it)
                }
            }
            // With nobody on a mic, the current user's virtual identity becomes the sole
            // recipient, so the list does not start empty.
            if (targetUsers.isEmpty()) {
                targetUsers.add(LoginModel.currentUser.virtual_user_info.toUserInfo())
            }
            updateContent(targetUsers)

            this@PartySendSuitDialog.binding.ivPrevious.setOnClickListener {
                if (!isAutoPlaying) {
                    // Steps back with wrap-around: with three rights, index 0 goes to 2. The
                    // banner's page listener then sets rightsIndex again.
                    rightsIndex = if (rightsIndex - 1 < 0) rightsList.lastIndex else
                        rightsIndex - 1
                    binding.bannerRights.setCurrentItem(rightsIndex, true)
                }
            }
            this@PartySendSuitDialog.binding.ivNext.setOnClickListener {
                if (!isAutoPlaying) {
                    // Steps forward with wrap-around: with three rights, index 2 goes back to 0.
                    rightsIndex = if (rightsIndex + 1 > rightsList.lastIndex) DEFAULT_INDEX else
                        rightsIndex + 1
                    binding.bannerRights.setCurrentItem(rightsIndex, true)
                }
            }
            // Tapping a row makes that user the sole recipient; the list contents stay and only
            // the selection moves.
            setOnItemClickListener { _, _, position ->
                targetUsers.clear()
                targetUsers.add(getItem(position) as UserInfo)
                updateContent(targetUsers)
            }
        }
        // Hides every child of clContent before any right is chosen; showRightsDetail makes the
        // needed ones visible again.
        stopEffects()
    }

    /**
     * Rebuilds the rights for selectedSuitGift in a fixed order, gift effect first and wealth
     * last, adding one entry for each right the suit carries; each entry holds a big icon, a small
     * icon, a name and a description. With no selected suit the list stays empty. The index goes
     * back to 0 because the old position may not exist in the new list.
     */
    fun buildRightsList() {
        rightsList.clear()
        rightsIndex = DEFAULT_INDEX
        selectedSuitGift?.let { gift ->
            if (gift.gift_animation != null) rightsList.add(
                RightsInfo(
                    R.drawable.ic_send_suit_big_effect,
                    R.drawable.ic_send_suit_small_effect,
                    getString(R.string.party_send_suit_gift),
                    getString(R.string.party_recommented_gift)
                )
            )
            if (gift.profile_costume != null) rightsList.add(
                RightsInfo(
                    R.drawable.ic_profile_frame,
                    R.drawable.ic_profile_frame_small,
                    getString(R.string.party_profile_decor),
                    getString(R.string.profile_costume_desc)
                )
            )
            if (gift.entrance_effect != null) rightsList.add(
                RightsInfo(
                    R.drawable.ic_entrance_effect,
                    R.drawable.ic_entrance_effect_small,
                    getString(R.string.party_entrance_effects),
                    getString(R.string.party_stage_design_info)
                )
            )
            // Giveaway counts only when its list is non-null and non-empty; null or empty adds
            // nothing.
            if (gift.giveaway?.isEmpty() == false) rightsList.add(
                RightsInfo(
                    R.drawable.ic_send_suit_big_giveaway,
                    R.drawable.ic_send_suit_small_giveaway,
                    getString(R.string.party_giveaway),
                    getString(R.string.party_gift_outfit_giveaway_desc)
                )
            )
            if (gift.chat_bubble != null) rightsList.add(
                RightsInfo(
                    R.drawable.icon_chat_bubble, R.drawable.icon_chat_bubble_small,
                    getString(R.string.party_chat_bubbles), getString(R.string.gift_item_bubbles)
                )
            )
            if (gift.gift_tray != null) rightsList.add(
                RightsInfo(
                    R.drawable.ic_send_suit_big_gift,
                    R.drawable.ic_send_suit_small_gift,
                    getString(R.string.party_gift_tray),
                    getString(R.string.party_gift_tray_info)
                )
            )
            if (gift.nickname_discoloration != null) rightsList.add(
                RightsInfo(
                    R.drawable.ic_send_suit_big_nickname,
                    R.drawable.ic_send_suit_small_nickname,
                    getString(R.string.party_nickname_colour),
                    getString(R.string.party_custom_nickname_colour)
                )
            )
            // The description is formatted with the suit's coins_rain amount.
            if (gift.coins_rain != null) rightsList.add(
                RightsInfo(
                    R.drawable.ic_send_suit_big_coins_rain,
                    R.drawable.ic_send_suit_small_coins_rain,
                    getString(R.string.party_coins_rain),
                    getString(R.string.party_suit_coins_rain_info, (gift.coins_rain ?: 0))
                )
            )
            if (gift.charisma_acceleration != null) {
                // Turns the acceleration fraction into a whole percent by truncation: 0.25 gives
                // 25.0 and "25", and 0.125 gives 12.5 and "12".
                val percent = ((gift.charisma_acceleration ?: 0f) * 100)
                val value = "${percent.toInt()}"
                rightsList.add(
                    RightsInfo(
                        R.drawable.ic_send_suit_big_charisma,
                        R.drawable.ic_send_suit_small_charisma,
                        getString(R.string.party_charm_prizes),
                        getString(R.string.party_charm_upper_limit, value)
                    )
                )
            }
            if (gift.wealth_acceleration != null) {
                val percent = ((gift.wealth_acceleration ?: 0f) * 100)
                val value = "${percent.toInt()}"
                rightsList.add(
                    RightsInfo(
                        R.drawable.ic_send_suit_big_wealth,
                        R.drawable.ic_send_suit_small_wealth,
                        getString(R.string.wealth_level),
                        getString(R.string.party_suit_wealth_info, value)
                    )
                )
            }
        }
    }

    /**
     * An index outside the list, as with an empty list, leaves the previous texts in place.
     */
    fun updateRightsText() {
        if (rightsIndex in 0..rightsList.lastIndex) {
            binding.tvRightsName.text = rightsList[rightsIndex].rightsName
            binding.tvRightsDesc.text = rightsList[rightsIndex].rightsDesc
        }
    }

    /**
     * Clears all preview content: it stops and detaches the effect view, drops the drawables of
     * both frame-animation targets, and hides every child left in clContent. Callers that show
     * something afterwards set visibility again.
     */
    private fun stopEffects() {
        animView?.let {
            it.stopPlay()
        }
        // Removing the view before the hide loop means the effect view is gone, not just hidden,
        // so the next playEffect adds a fresh one.
        binding.clContent.removeView(animView)
        // 清理所有特效
        binding.ivContentProfileCard.setImageDrawable(null)
        binding.ivEntranceEffectFloat.setImageDrawable(null)
        binding.clContent.forEach {
            it.visibility = View.GONE
        }
    }

    /**
     * Plays an image sequence from a zip stored by DataPreLoader. If there is no local file, it
     * starts the download, records the url and returns; onPreloadFinished then calls
     * showRightsDetail, which calls this again. Unzipping and decoding run on the IO dispatcher,
     * and the result is shown on the main thread.
     */
    private fun startFrameAnim(url: String, imageView: ImageView) {
        if (url.isEmpty()) {
            return
        }
        val file = DataPreLoader.instance.getLocalFile(url)
        if (file == null) {
            DataPreLoader.instance.preload(url, "")
            pendingFileUrl = url
            return
        }
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            // Extracts into a sibling directory named after the zip plus an underscore; when that
            // directory exists, the zip is not unzipped again.
            val path = "${file.absolutePath}_"
            if (!FileUtils.isFileExists(path)) {
                try {
                    unzipFile(file.absolutePath, path)
                } catch (e: Exception) {
                    val message = StringBuilder().apply {
                        val text = "unzip crash: ${e.message}"
                        if (!TextUtils.isEmpty(text)) {
                            append(text)
                        }
                    }.toString()
                    // Logs the unzip failure and stops, leaving the image view hidden.
                    if (!TextUtils.isEmpty("PartySendSuitDialog") && !TextUtils.isEmpty(message)) {
                        LogUtils.log(3, 2, "PartySendSuitDialog", message)
                    }
                    return@launch
                }
            }
            val answer = AnimationDrawable() //帧动画
            // Takes frames from the first subdirectory that directly holds image files, otherwise
            // from the extraction directory itself.
            var dirFile = FileUtils.listFilesInDir(path).firstOrNull {
                it.isDirectory && !it.listFiles(ImageFileFilter(2)).isNullOrEmpty()
            } ?: File(path)
            FileUtils.listFilesInDirWithFilter(dirFile, ImageFileFilter(2), false)
                .apply {
                    // Sorts only when there are two or more files. Every frame is held for 80 ms,
                    // so 10 frames make an 800 ms cycle.
                    if (size > 1) {
                        sortWith(MultiComparator())
                    }
                }
                .forEach {
                    // A frame that throws while loading is logged and abandons the whole
                    // animation, so no partial one is shown; a frame that decodes to null is
                    // skipped.
                    runCatching {
                        Drawable.createFromPath(it.absolutePath)?.let { drawable ->
                            answer.addFrame(drawable, 80)
                        }
                    }.onFailure {
                        val message = StringBuilder().apply {
                            val text = it.message
                            if (!TextUtils.isEmpty(text)) {
                                append(text)
                            }
                        }.toString()
                        if (!TextUtils.isEmpty("PartySendSuitDialog") && !TextUtils.isEmpty(message)) {
                            LogUtils.log(3, 2, "PartySendSuitDialog", message)
                        }
                        return@launch
                    }
                }
            run {
                // View changes are posted to the main thread because this coroutine runs on IO.
                RequestHelper.runOnMain({
                    imageView.visibility = View.VISIBLE
                    imageView.setImageDrawable(answer)
                    answer.start()
                }, this)
            }
        }
    }

    /**
     * Clears the preview, then picks one by comparing the current right's name with the fixed
     * labels below. Names come from string resources, so a name matching none of the labels shows
     * nothing beyond the cleared state.
     */
    fun showRightsDetail() {
        stopEffects()
        if (rightsIndex in 0..rightsList.lastIndex) {
            when (rightsList[rightsIndex].rightsName) {
                "Gift Effect" -> {
                    binding.ivContentBackground.visibility = View.VISIBLE
                    playEffect(
                        selectedSuitGift?.gift_animation?.fileid ?: "",
                        150f
                    )
                }

                "Entrance Effect" -> {
                    binding.ivContentBackground.visibility = View.VISIBLE
                    binding.clEntranceEffect.visibility = View.VISIBLE
                    // Slides the entrance bar in from one of its own widths to the right over 300
                    // ms; fillAfter false means no transformation is held after the end.
                    binding.clEntranceEffect.startAnimation(
                        AnimationSet(true).apply {
                            animationSet = this
                            addAnimation(
                                TranslateAnimation(
                                    Animation.RELATIVE_TO_SELF,
                                    1.0f,
                                    Animation.RELATIVE_TO_SELF,
                                    0.0f,
                                    Animation.RELATIVE_TO_SELF,
                                    0.0f,
                                    Animation.RELATIVE_TO_SELF,
                                    0.0f
                                ).apply {
                                    duration = 300L
                                    interpolator = AccelerateDecelerateInterpolator()
                                }
                            )
                            fillAfter = false
                            setAnimationListener(object : Animation.AnimationListener {
                                override fun onAnimationStart(animation: Animation?) {
                                }

                                override fun onAnimationEnd(animation: Animation?) {
                                }

                                override fun onAnimationRepeat(animation: Animation?) {
                                }

                            })
                        }
                    )
                    // The floating bar is requested before the effect. When both must be
                    // downloaded, playEffect's id overwrites pendingFileUrl, and a local effect
                    // file clears it instead.
                    startFrameAnim(selectedSuitGift?.entrance_effect?.floating_bar ?: "", binding.ivEntranceEffectFloat)
                    playEffect(selectedSuitGift?.entrance_effect?.fileid ?: "", 150f)
                }

                "Gift Banner" -> {
                    binding.ivContentBackground.visibility = View.VISIBLE
                    binding.clContentGiftTray.visibility = View.VISIBLE
                    // The sample nickname is colored with the suit's nickname_discoloration and
                    // shown on the tray.
                    binding.tvGiftTrayNickname.text =
                        CountFormatter.colorNickname(
                            getString(R.string.party_send_suit_nick_name),
                            selectedSuitGift?.nickname_discoloration
                        )
                    loadImageSimple(selectedSuitGift?.gift_tray?.fileid, binding.ivContentGiftTray)
                    loadImageSimple(
                        selectedSuitGift?.gift_animation?.thumbnail,
                        binding.ivContentGiftTrayThumbnail
                    )
                }

                "Coins Rain" -> {
                    binding.ivContentBackground.visibility = View.VISIBLE
                    playEffect(coins_rain_fileid, 150f)
                }

                "Charisma Acceleration" -> {
                    // Charisma and wealth play their fixed effects with 270 instead of 150 and
                    // without the background.
                    playEffect(charisma_effect_fileid, 270f)
                }

                "Wealth Acceleration" -> {
                    playEffect(wealth_effect_fileid, 270f)
                }

                "Chat Bubble" -> {
                    binding.ivContentBackground.visibility = View.VISIBLE
                    binding.clChatBubble.visibility = View.VISIBLE
                    val nickname = CountFormatter.colorNickname(
                        getString(R.string.party_send_suit_nick_name),
                        selectedSuitGift?.nickname_discoloration
                    )
                    binding.tvChatBubbleNickname.text = nickname
                    // Renders the suit's bubble behind the sample chat text.
                    BubbleUtil.applyBubble(
                        binding.tvChatBubbleContent,
                        0,
                        selectedSuitGift?.chat_bubble?.fileid ?: ""
                    )
                }

                "Giveaway" -> {
                    binding.clContentGiveaway.visibility = View.VISIBLE
                    // Hides all slots first, then shows one per giveaway. Giveaways beyond
                    // childCount are skipped, so four items and three slots show three.
                    binding.clContentGiveaway.forEach {
                        it.visibility = View.GONE
                    }
                    selectedSuitGift?.giveaway?.forEachIndexed { index, giveaway ->
                        if (index < binding.clContentGiveaway.childCount) {
                            CardItemBinding.bind(binding.clContentGiveaway.getChildAt(index)).apply {
                                root.visibility = View.VISIBLE
                                loadImageSimple(giveaway.thumbnail, avatarImage)
                                subtitleText.apply {
                                    // Count badge such as "x3", hidden when the count is missing
                                    // or zero.
                                    text = "x${giveaway.num ?: 0}"
                                    visibility = if ((giveaway.num ?: 0) > 0) View.VISIBLE else View.GONE
                                }
                                // A gift item shows its price; other item types show price times
                                // valid days, so 100 for 7 days shows 700, and missing values
                                // count as 0.
                                captionText.text = if (giveaway.resource_type == "gift") {
                                    "${giveaway.price}"
                                } else {
                                    "${(giveaway.price ?: 0) * (giveaway.valid_day ?: 0)}"
                                }
                                // is frame
                                titleText.apply {
                                    // The validity line is visible only for frames, and the plural
                                    // string is used when valid_day is over 1.
                                    visibility = if (giveaway.resource_type == "frame") View.VISIBLE else View.GONE
                                    text = this@PartySendSuitDialog.context?.getString(
                                        if ((giveaway.valid_day ?: 0) > 1)
                                            R.string.party_effective_days
                                        else
                                            R.string.party_effective_day,
                                        giveaway.valid_day
                                    )
                                }
                            }
                        } else {
                            return@forEachIndexed
                        }
                    }
                }

                "Profile Costume" -> {
                    binding.clContentProfile.visibility = View.VISIBLE
                    binding.tvProfileNickname.text = CountFormatter.colorNickname(
                        getString(R.string.party_send_suit_nick_name),
                        selectedSuitGift?.nickname_discoloration
                    )
                    // The profile card plays as a frame sequence, while the avatar frame loads as
                    // a plain image.
                    startFrameAnim(
                        selectedSuitGift?.profile_costume?.profile_card?.fileid ?: "",
                        binding.ivContentProfileCard
                    )
                    loadImageSimple(selectedSuitGift?.profile_costume?.frame?.fileid, binding.ivContentProfileAvatar)
                }

                "Nickname Color-change" -> {
                    binding.ivContentBackground.visibility = View.VISIBLE
                    binding.clNicknameColor.visibility = View.VISIBLE
                    binding.tvNicknameColorFirst.text = CountFormatter.colorNickname(
                        getString(R.string.party_send_suit_nick_name),
                        selectedSuitGift?.nickname_discoloration
                    )
                    binding.tvNicknameColorSecond.text = CountFormatter.colorNickname(
                        getString(R.string.party_send_suit_nick_name),
                        selectedSuitGift?.nickname_discoloration
                    )
                }

                "Exclusive Gift" -> {
                    binding.ivContentBackground.visibility = View.VISIBLE
                    playEffect(
                        selectedSuitGift?.exclusive_gift?.fileid ?: "",
                        150f
                    )
                }
            }
        }
    }

    /**
     * Adds a fresh effect view anchored to the top, bottom and end of cl_content, sized from
     * marginDp and at full height, then plays the file once, center-cropped. An empty id returns
     * before any view is added. A file that is not local is preloaded and waited for while the
     * view stays empty; a local one clears the pending wait.
     */
    private fun playEffect(fileId: String, marginDp: Float) {
        if (fileId.isEmpty()) {
            return
        }
        animView = AnimView(requireContext()).apply {
            layoutParams = ConstraintLayout.LayoutParams(s_2.h(marginDp), ConstraintLayout.LayoutParams.MATCH_PARENT).apply {
                topToTop = R.id.cl_content
                bottomToBottom = R.id.cl_content
                endToEnd = R.id.cl_content
            }
        }
        // Inserted just below the last child of clContent, so that child draws on top of the
        // effect.
        binding.clContent.addView(animView, binding.clContent.childCount - 1)
        val file = DataPreLoader.instance.getLocalFile(fileId)
        if (file == null) {
            DataPreLoader.instance.preload(fileId, "")
            pendingFileUrl = fileId
        } else {
            pendingFileUrl = ""
            animView?.startPlay(file)
            animView?.setLoop(1)
            animView?.setScaleType(ScaleType.CENTER_CROP)
            animView?.setAnimListener(object : IAnimListener {
                // Set at start and cleared on completion or failure, which blocks send and the
                // arrows while the effect plays.
                override fun onVideoStart() {
                    isAutoPlaying = true
                }

                override fun onVideoRender(
                    frameIndex: Int,
                    config: AnimConfig?
                ) {
                }

                override fun onVideoConfigReady(config: AnimConfig): Boolean {
                    return false
                }

                // After one play the preview area clears, while the right stays selected.
                override fun onVideoComplete() {
                    isAutoPlaying = false
                    stopEffects()
                }

                override fun onVideoDestroy() {
                }

                override fun onFailed(errorType: Int, errorMsg: String?) {
                    isAutoPlaying = false
                    stopEffects()
                }

            })
        }
    }

    /**
     * Preload results are handed back to the main thread before touching views. Only the id in
     * pendingFileUrl re-renders the preview. The pending id is cleared only when its own preload
     * finishes, so an unrelated download finishing first keeps the wait.
     */
    override fun onPreloadFinished(file: File, url: String) {
        SchedulerHolder.runOnMainThread {
            if (url == pendingFileUrl) {
                pendingFileUrl = ""
                showRightsDetail()
            }
        }
    }

    companion object {
        /**
         * Position of the first suit and the first right.
         */
        const val DEFAULT_INDEX = 0
    }

    /**
     * Shows the recipients: the first call fills the list with them, and the first of [users]
     * in the list becomes the selected recipient that a send goes to.
     */
    private fun updateContent(users: List<UserInfo>) {
        // For example, after [A, B] is loaded, tapping B sets targetUsers to [B]; the data is
        // kept, indexOfFirst gives 1 and B is selected. If no row matches, -1 is passed to select.
        val adapter = giftSendTargetAdapter
        if (adapter.data.isEmpty()) {
            adapter.setNewInstance(users.toMutableList<Any>())
        }
        adapter.select(adapter.data.indexOfFirst { it in users })
    }

}
