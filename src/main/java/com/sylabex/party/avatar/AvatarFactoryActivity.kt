/*
 * Drives one screen that follows an avatar job through integer statuses and lets the user buy or
 * wear the result. A status can enter from the launch intent's "status" extra, from EventBus
 * pushes in onAvatarStatusChange, or from a true purchase result. Each is passed to
 * AvatarViewModel.pendingAvatar, and that LiveData's observer logs a page-view event, then sets
 * every panel's visibility, images and button actions for the status. rawFileId, fileId and
 * productId are shared by the intent, the pushes, the image loads, the buy request and wearAvatar,
 * so a later non-empty push overwrites what the intent gave. Price choices arrive through
 * mangaAvatarSettings and fill a three-column grid, and onBuyClick reads that grid's selection.
 */
package com.sylabex.party.avatar

import androidx.lifecycle.k

import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.sylabex.bill.PaymentManager
import com.sylabex.ofo.R
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.viewmodels.LoginViewModel
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.PartyAvatarPushHolder
import com.sylabex.party.PartyApi
import com.sylabex.party.viewmodels.PartyHomeModel
import app.ui.binding.AvatarFactoryBinding
import app.eventbus.EventBus
import app.eventbus.Subscribe
import image.loadImage
import kotlinx.coroutines.launch
import app.context.AppHelper
import transform.CornerTransformation
import app.util.ToastAndJsonUtils

class AvatarFactoryActivity : Hilt_AvatarFactoryActivity<AvatarFactoryBinding>() {
    /**
     * Created in onCreate and null before that, which is why onBuyClick and the click lambdas
     * reach it through safe calls.
     */
    var adapter: AvatarListAdapter? = null
    /**
     * At most one progress animation exists at a time: every status change cancels and clears it,
     * and only status 2 creates a new one.
     */
    var animator: ValueAnimator? = null
    private val loginViewModelLazy = viewModels<LoginViewModel>()
    private val avatarViewModelLazy = viewModels<AvatarViewModel>()
    private val partyHomeModelLazy = viewModels<PartyHomeModel>()
    /**
     * Id of the uploaded source image, shown in the small avatar and, for status 2, in the big
     * one; empty when the intent has no extra.
     */
    var rawFileId: String = ""
    /**
     * Id of the produced avatar, shown in the big view for statuses 3, 5, 6 and 7 and sent by
     * wearAvatar.
     */
    var fileId: String = ""
    /**
     * Product id passed to changeAvatarStatus and buyMangaAvatar.
     */
    var productId: String = ""
    /**
     * Sent as the event "source" for statuses 3, 5 and 6 and by trackAvatarChoice; kept at this
     * default when the "sourceFrom" extra is missing or empty.
     */
    var source: String = "manga_avatar_loading"

    override fun inflateBinding(inflater: LayoutInflater): AvatarFactoryBinding {
        return AvatarFactoryBinding.inflate(inflater)
    }

    /**
     * Receives EventBus pushes while registered, from onCreate until onDestroy. An id is replaced
     * only by a non-null, non-empty value, so a push carrying fileid "" keeps the fileId already
     * known. The ids are updated before data.type is passed on, so anything that pendingAvatar
     * triggers sees the new ids.
     */
    @Subscribe
    public fun onAvatarStatusChange(data: PartyAvatarPushHolder) {
        data.avatarPushInfo.raw_fileid?.let {
            if (it.isNotEmpty()) {
                rawFileId = it
            }
        }
        data.avatarPushInfo.fileid?.let {
            if (it.isNotEmpty()) {
                fileId = it
            }
        }
        data.avatarPushInfo.product_id?.let {
            if (it.isNotEmpty()) {
                productId = it
            }
        }
        avatarViewModelLazy.value.pendingAvatar.k(data.type)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered before the observers and the initial status are set up; onDestroy unregisters
        // it.
        EventBus.getDefault().register(this)

        // Missing extras become empty strings, never null, so loadImage and the requests always
        // get a String.
        rawFileId = intent.getStringExtra("rawFileId") ?: ""
        fileId = intent.getStringExtra("fileId") ?: ""
        productId = intent.getStringExtra("productId") ?: ""
        intent.getStringExtra("sourceFrom")?.let {
            if (it.isNotEmpty()) {
                source = it
            }
        }

        val b = binding
        b.toolbar.apply {
            setupWithActivity(this@AvatarFactoryActivity, true)
            setTitleColor(Color.WHITE)
            setTitle(getString(R.string.virtual_avatar))
            titleView.setTypeface(null, Typeface.BOLD)
        }
        // The grid starts empty; its items come from the mangaAvatarSettings observer, and a tap
        // marks that position as current and refreshes it.
        adapter = AvatarListAdapter(this)
        binding.rlPrice.adapter = adapter
        binding.rlPrice.layoutManager = GridLayoutManager(this, 3)
        // Loading stays shown until one of the pendingAvatar, mangaAvatarSettings or buyResult
        // observers runs, since each of them calls hideLoading.
        showLoading()
        avatarViewModelLazy.value.getMangaAvatarSettings()
        adapter?.setOnItemClickListener { _, _, position ->
            adapter?.setCurrent(position)?.updateCurrentItem()
        }

        // Rebuilds the screen for one status. Every section below sets all the views it owns in
        // each handled branch, so any status can follow any other without leftovers. Statuses 2 to
        // 7 are handled. Any other value, such as the -1 default, matches no branch: only the
        // campaign field is tracked, the animator is stopped, the error panel is hidden and the
        // other views keep their state.
        LiveDataUtils.observe(this, avatarViewModelLazy.value.pendingAvatar) { status ->
            hideLoading()
            val intValue = status!!
            // Page-view event: 3 and 5 share one page name, and only 3, 5 and 6 carry the source.
            GAEvent("pv").let {
                when (intValue) {
                    2 -> {
                        it.putString("page_name", "manga_avatar_loading")
                    }

                    3 -> {
                        it.putString(
                            "page_name",
                            "manga_avatar_success"
                        )
                        it.putString("source", source)
                    }

                    4 -> {
                        it.putString("page_name", "manga_avatar_fail")
                    }

                    5 -> {
                        it.putString(
                            "page_name",
                            "manga_avatar_success"
                        )
                        it.putString("source", source)
                    }

                    6 -> {
                        it.putString(
                            "page_name",
                            "buy_manga_avatar_success"
                        )
                        it.putString("source", source)
                    }

                    7 -> {
                        it.putString("page_name", "permanent_history_avatar")
                    }
                }

                it.putString("campaign", "avatar")
                it.track()
            }

            // Cancelled before the branches so that leaving status 2 stops the progress animation,
            // and a repeated 2 restarts it from 0 instead of running a second animator.
            animator?.cancel()
            animator = null
            // Top area: small avatar, progress ring, process icon tint and toolbar title. Status 6
            // alone shows the congratulation views and clears the title; status 4 hides the whole
            // area.
            when (intValue) {
                2 -> {
                    binding.ivProcessSuccessBg.visibility = View.GONE
                    binding.tvCongratulation.visibility = View.GONE
                    binding.flSmallAvatar.visibility = View.VISIBLE
                    binding.rcrpProgress.visibility = View.VISIBLE
                    binding.ivUpperBg.visibility = View.VISIBLE
                    binding.toolbar.setTitle(getString(R.string.virtual_avatar))
                    binding.tvSmallAvatarDesc.visibility = View.VISIBLE
                    binding.ivSmallAvatar.loadImage(rawFileId)
                    binding.ivProcessIcon.getDrawable().setTint(Color.parseColor("#80818B"))
                    // Runs from 0 to 80 over 5000 ms, about 16 per second; each update goes to an
                    // AvatarAnimationUpdateListener built with this activity and 2.
                    animator = ValueAnimator.ofInt(0, 80)
                    animator?.addUpdateListener(AvatarAnimationUpdateListener(this, 2))
                    animator?.duration = 5000L
                    animator?.start()
                }

                // 3 and 5 share one top layout, with the progress ring hidden.
                3, 5 -> {
                    binding.ivProcessSuccessBg.visibility = View.GONE
                    binding.tvCongratulation.visibility = View.GONE
                    binding.flSmallAvatar.visibility = View.VISIBLE
                    binding.rcrpProgress.visibility = View.GONE
                    binding.ivUpperBg.visibility = View.VISIBLE
                    binding.tvSmallAvatarDesc.visibility = View.VISIBLE
                    binding.toolbar.setTitle(getString(R.string.virtual_avatar))
                    binding.ivSmallAvatar.loadImage(rawFileId)
                    binding.ivProcessIcon.getDrawable().setTint(Color.parseColor("#14DA9F"))
                    binding.tvSmallAvatarDesc.text = getString(R.string.avatar_wear_desc)
                }

                4 -> {
                    binding.ivProcessSuccessBg.visibility = View.GONE
                    binding.tvCongratulation.visibility = View.GONE
                    binding.flSmallAvatar.visibility = View.GONE
                    binding.rcrpProgress.visibility = View.GONE
                    binding.ivUpperBg.visibility = View.GONE
                    binding.tvSmallAvatarDesc.visibility = View.GONE
                    binding.toolbar.setTitle(getString(R.string.virtual_avatar))
                }

                6 -> {
                    binding.ivProcessSuccessBg.visibility = View.VISIBLE
                    binding.tvCongratulation.visibility = View.VISIBLE
                    binding.flSmallAvatar.visibility = View.GONE
                    binding.rcrpProgress.visibility = View.GONE
                    binding.ivUpperBg.visibility = View.VISIBLE
                    binding.tvSmallAvatarDesc.visibility = View.GONE
                    binding.toolbar.setTitle("")
                }

                7 -> {
                    binding.ivProcessSuccessBg.visibility = View.GONE
                    binding.tvCongratulation.visibility = View.GONE
                    binding.flSmallAvatar.visibility = View.VISIBLE
                    binding.rcrpProgress.visibility = View.GONE
                    binding.ivUpperBg.visibility = View.VISIBLE
                    binding.tvSmallAvatarDesc.visibility = View.VISIBLE
                    binding.tvSmallAvatarDesc.text = getString(R.string.glamour)
                    binding.toolbar.setTitle(getString(R.string.virtual_avatar))
                    binding.ivSmallAvatar.loadImage(rawFileId)
                    binding.ivProcessIcon.getDrawable().setTint(Color.parseColor("#14DA9F"))
                }
            }

            // Big avatar area: status 2 shows rawFileId, statuses 3, 5, 6 and 7 show fileId, and
            // only status 3 shows the hint with its action button.
            when (intValue) {
                2 -> {
                    binding.ivBigAvatar.visibility = View.VISIBLE
                    binding.llBigAvatarHint.visibility = View.VISIBLE
                    binding.tvBigAvatarHint.text = getString(R.string.avatar_chosen_desc)
                    binding.tvBigAvatarHintAction.visibility = View.GONE
                    // Unlike the other images, this one goes through Glide with an address built
                    // from rawFileId and a CornerTransformation applied.
                    Glide.with(this).load("https://cdn.example/api/sns/v1/app/simage/$rawFileId").transform(CornerTransformation(25, 1))
                        .into(binding.ivBigAvatar)
                }

                3 -> {
                    binding.ivBigAvatar.visibility = View.VISIBLE
                    binding.llBigAvatarHint.visibility = View.VISIBLE
                    binding.tvBigAvatarHintAction.visibility = View.VISIBLE

                    binding.tvBigAvatarHint.text = getString(R.string.choose_success)
                    binding.tvBigAvatarHintAction.setOnClickListener(AvatarActionClickListener(this, 0))
                    binding.ivBigAvatar.loadImage(fileId)
                }

                4 -> {
                    binding.ivBigAvatar.visibility = View.GONE
                    binding.llBigAvatarHint.visibility = View.GONE
                    binding.tvBigAvatarHintAction.visibility = View.GONE
                }

                5 -> {
                    binding.ivBigAvatar.visibility = View.VISIBLE
                    binding.llBigAvatarHint.visibility = View.GONE
                    binding.tvBigAvatarHintAction.visibility = View.GONE

                    binding.ivBigAvatar.loadImage(fileId)
                }

                6 -> {
                    binding.ivBigAvatar.visibility = View.VISIBLE
                    binding.llBigAvatarHint.visibility = View.GONE
                    binding.tvBigAvatarHintAction.visibility = View.GONE

                    binding.ivBigAvatar.loadImage(fileId)
                }

                7 -> {
                    binding.ivBigAvatar.visibility = View.VISIBLE
                    binding.llBigAvatarHint.visibility = View.GONE
                    binding.tvBigAvatarHintAction.visibility = View.GONE

                    binding.ivBigAvatar.loadImage(fileId)
                }
            }

            // Bottom area: the price grid shows only for 3 and 5, whose button uses action 2;
            // status 6 shows the button alone with action 3.
            when (intValue) {
                2 -> {
                    binding.rlPrice.visibility = View.GONE
                    binding.tvBottomBtn.visibility = View.GONE
                }

                3 -> {
                    binding.rlPrice.visibility = View.VISIBLE
                    binding.tvBottomBtn.visibility = View.VISIBLE
                    binding.tvBottomBtn.text = getString(R.string.choose_other_avatar)
                    binding.tvBottomBtn.setOnClickListener(AvatarActionClickListener(this, 2))
                }

                4 -> {
                    binding.rlPrice.visibility = View.GONE
                    binding.tvBottomBtn.visibility = View.GONE
                }

                5 -> {
                    binding.rlPrice.visibility = View.VISIBLE
                    binding.tvBottomBtn.visibility = View.VISIBLE
                    binding.tvBottomBtn.text = getString(R.string.choose_other_avatar)
                    binding.tvBottomBtn.setOnClickListener(AvatarActionClickListener(this, 2))
                }

                6 -> {
                    binding.rlPrice.visibility = View.GONE
                    binding.tvBottomBtn.visibility = View.VISIBLE
                    binding.tvBottomBtn.text = getString(R.string.update_bottom_view)
                    binding.tvBottomBtn.setOnClickListener(AvatarActionClickListener(this, 3))
                }

                7 -> {
                    binding.rlPrice.visibility = View.GONE
                    binding.tvBottomBtn.visibility = View.GONE
                }
            }

            // The error panel and its retry action, code 1, exist only for status 4; every other
            // value hides the panel.
            if (intValue == 4) {
                binding.clError.visibility = View.VISIBLE
                binding.tvRetry.setOnClickListener(AvatarActionClickListener(this, 1))
            } else {
                binding.clError.visibility = View.GONE
            }

            // Only statuses 3 and 4 report the product to changeAvatarStatus; 5, 6 and 7 do not.
            if (intValue == 3 || intValue == 4) {
                avatarViewModelLazy.value.changeAvatarStatus(productId)
            }
        }

        // Replaces the grid's items with the new choices and sets the same click handler again.
        LiveDataUtils.observe(this, avatarViewModelLazy.value.mangaAvatarSettings) { settings ->
            hideLoading()
            // Stored as a MutableList<Any>; onBuyClick casts the selected item back to
            // MangaAvatarChoiceSettings.
            adapter?.setNewData(settings.choices.toMutableList<Any>())
            adapter?.setOnItemClickListener { _, _, position ->
                adapter?.setCurrent(position)?.updateCurrentItem()
            }
        }

        // Handles the purchase answer: true moves the screen to status 6, and on either answer the
        // coin balance and the current user's info are reloaded.
        LiveDataUtils.observe(this, avatarViewModelLazy.value.buyResult) {
            hideLoading()
            if (it!!) {
                avatarViewModelLazy.value.pendingAvatar.k(6)
            }
            PaymentManager.updateAccountInfo()
            loginViewModelLazy.value.loadUserInfo(LoginModel.currentUser.user_id)
        }

        // The initial status is passed on last, after every observer is attached; -1 covers a
        // launch without a "status" extra.
        avatarViewModelLazy.value.pendingAvatar.k(
            intent.getIntExtra(
                "status",
                -1
            )
        )

        // Tapping the big avatar uses action code 4 whatever the status.
        binding.ivBigAvatar.setOnClickListener(AvatarActionClickListener(this, 4))
    }

    /**
     * Unregisters from EventBus and stops the animator before super, so pushes and animation
     * updates stop for this instance.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        animator?.cancel()
        animator = null
        super.onDestroy()
    }

    /**
     * Buys the selected choice. Nothing happens without an adapter, with a negative selection or
     * with a position past the data. Example: price 300 with 250 coins shows the not-enough-coins
     * toast and the payment dialog; with exactly 300 coins the price is not greater, so loading
     * shows and buyMangaAvatar runs with productId and the choice's days.
     */
    fun onBuyClick() {
        // A local copy lets the non-null smart cast hold across the checks below.
        val adapter = adapter
        if (adapter != null && adapter.selectedPosition >= 0) {
            if (adapter.selectedPosition < adapter.data.size) {
                val data = adapter.data[adapter.selectedPosition] as MangaAvatarChoiceSettings
                if (data.price > PaymentManager.accountInfo.coins) {
                    ToastAndJsonUtils.showToast(this, getString(R.string.avatar_not_enough_coins))
                    AppHelper.showPaymentDialog(this, "buy_manga_avatar")
                } else {
                    showLoading()
                    avatarViewModelLazy.value.buyMangaAvatar(productId, data.days)
                }
            }
        }
    }

    /** Sets the bought avatar as the user's virtual avatar. */
    fun wearAvatar() {
        // Runs in lifecycleScope, so it is cancelled when the activity is destroyed. The request
        // sends avatar_type 3 with the current fileId, and the second block passed to
        // RequestHelper.request writes fileId into the current user's virtual avatar.
        lifecycleScope.launch {
            val params = HashMap<String, Any>()
            params["avatar_type"] = 3
            params["fileid"] = fileId
            RequestHelper.request(this, {
                RequestHelper.api.create(PartyApi::class.java).changeAvatar(params)
            }, {
                LoginModel.currentUser.virtual_user_info.avatar = fileId
            }, null)
        }
    }

    /**
     * Exposes the activity's own AvatarViewModel instance, the one its observers watch.
     */
    fun getAvatarViewModel(): AvatarViewModel {
        return avatarViewModelLazy.value
    }

    companion object {
        /** Opens the factory at status (2: generating from the uploaded photo rawFileId). */
        @JvmStatic
        fun navigate(context: android.content.Context, status: Int, rawFileId: String) {
            val intent = android.content.Intent(context, AvatarFactoryActivity::class.java)
            intent.putExtra("status", status)
            intent.putExtra("rawFileId", rawFileId)
            // Starting an activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK.
            // Only status and rawFileId are sent, so fileId and productId start empty and source
            // keeps its default.
            if (context !is android.app.Activity) intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        /**
         * Opens the factory for a result at status with the avatar's files and product; source
         * is the page it was opened from.
         */
        @JvmStatic
        fun openForResult(
            activity: android.app.Activity, status: Int, rawFileId: String, productId: String,
            fileId: String, source: String, requestCode: Int,
        ) {
            // Sends all five extras that onCreate reads; an empty source leaves the activity's
            // default in place.
            val intent = android.content.Intent(activity, AvatarFactoryActivity::class.java)
            intent.putExtra("status", status)
            intent.putExtra("rawFileId", rawFileId)
            intent.putExtra("productId", productId)
            intent.putExtra("fileId", fileId)
            intent.putExtra("sourceFrom", source)
            activity.startActivityForResult(intent, requestCode)
        }

        /**
         * Logs a click on the buy element with type "confirm" when type is true and "cancel"
         * otherwise, using the activity's current source.
         */
        @JvmStatic
        fun trackAvatarChoice(activity: AvatarFactoryActivity, type: Boolean) {
            GAEvent("click").apply {
                putString("page_name", "manga_avatar_success")
                putString("page_element", "buy_avatar")
                putString("source", activity.source)
                putString("campaign", "avatar")
                if (type) putString(
                    "type",
                    "confirm"
                ) else putString("type", "cancel")
            }.track()
        }
    }
}
