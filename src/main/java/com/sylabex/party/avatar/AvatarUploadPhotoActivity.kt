/*
 * Lets the user pick a manga avatar style, preview its animation and start a photo upload priced
 * by that style. Each onResume asks avatarViewModel for the settings. Each result sets the price
 * and club state, and the first non-empty style list also fills the grid and previews the first
 * style. A grid tap or an arrow calls loadAvatarFile, which plays a cached file at once or starts
 * a download that onPreloadFinished plays only if it is still the wanted one. The upload button
 * opens either a recharge prompt or the photo picker, and a finished upload refreshes the account
 * and opens AvatarFactoryActivity with the returned file id.
 */
package com.sylabex.party.avatar

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.facebook.appevents.cloudbridge.d_2
import com.sylabex.bill.MenuClickListener
import com.sylabex.bill.PaymentDialog
import com.sylabex.bill.PaymentManager
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.components.TakePicDialog
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.steps.MediaPickCallback
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.ofo.util.LogUtils
import com.sylabex.party.R
import com.sylabex.party.ranking.ToastUtils
import com.sylabex.party.util.DataPreLoader
import com.sylabex.party.util.PreloadCallback
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityAvatarUploadPhotoBinding
import dialogs.DialogUtils
import image.pausePag
import java.io.File
import org.libpag.PAGFile
import org.libpag.PAGImageView
import app.util.ToastAndJsonUtils

@AndroidEntryPoint
class AvatarUploadPhotoActivity : Hilt_AvatarUploadPhotoActivity<ActivityAvatarUploadPhotoBinding>(), PreloadCallback {

    val avatarViewModel: AvatarViewModel by viewModels()
    /**
     * Assigned later in onCreate, after the observers are registered, so every use goes through a
     * null-safe call.
     */
    var styleAdapter: AvatarListAdapter? = null
    /** The style price from the settings (what a generation costs), not the balance. */
    var coins = 0
        private set
    /**
     * Club membership from the settings; it decides whether a club-only style shows a price or the
     * join button.
     */
    private var inVipClub: Boolean = false
    /**
     * Id of the preview that should be on screen; a finished download for any other id is ignored.
     */
    private var pendingFileId: String = ""
    /**
     * Reported as the page view source when the intent carries no non-blank "sourceFrom" extra.
     */
    private var sourceFrom: String = "change_avatar"
    /**
     * Settings are fetched again on every onResume, so this keeps later results from refilling the
     * grid and resetting the user's chosen style.
     */
    private var isFirstLoad = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A var so the observer can clear it after the first settings result.
        var initTakePicDialog = intent.getBooleanExtra("showTakePicDialog", false)

        val fromIntent = intent.getStringExtra("sourceFrom")
        if (!fromIntent.isNullOrBlank()) {
            sourceFrom = intent.getStringExtra("sourceFrom")!!
        }
        GAEvent("pv").apply {
            addParam("page_name", "manga_avatar")
            addParam("source", sourceFrom)
            addParam("campaign", "avatar")
        }.report()
        // Placeholder stays visible until playPagFile has an animation to show.
        binding.ivBigAvatarDefault.visibility = View.VISIBLE
        binding.ivBack.setOnClickListener(AvatarUploadClickListener(this, 1))
        binding.flHistory.setOnClickListener(AvatarUploadClickListener(this, 2))
        // Registers for download callbacks; onDestroy removes this registration.
        DataPreLoader.instance.addListener(this)

        LiveDataUtils.observe(this, avatarViewModel.mangaAvatarSettings) {
            // Updated on every settings result, even after the first load, so a changed price or
            // membership is picked up on resume.
            coins = it.coins
            inVipClub = it.in_v_club
            if (!it.styles.isNullOrEmpty()) {
                if (isFirstLoad) {
                    isFirstLoad = false
                    styleAdapter?.setNewInstance(it.styles?.toMutableList<Any>())
                    updateStyleState(coins, it.styles!![0].v_club)
                    // The girl or boy variant of the style is chosen from the current user.
                    loadAvatarFile(if (LoginModel.currentUser.isGirl()) it.styles!![0].fileid_girl else it.styles!![0].fileid_boy)
                }
            }
            // Attached only once settings have arrived, so the coin check compares the balance
            // against the loaded price instead of the initial 0.
            binding.flUpload.setOnClickListener(AvatarUploadClickListener(this, 0))
            // This runs on every settings result, but with the extra set the picker or prompt opens
            // only on the first one.
            if (initTakePicDialog) {
                initTakePicDialog = false
                showTakePicOrRecharge()
            }
        }

        LiveDataUtils.observe(this, avatarViewModel.avatarUploadResult) {
            hideLoading()
            PaymentManager.updateAccountInfo()
            // An empty id is passed when the response has no fileid.
            AvatarFactoryActivity.navigate(this, 2, it.fileid ?: "")
        }

        LiveDataUtils.observe(this, avatarViewModel.errorEventAlias) {
            hideLoading()
            it.message?.let { it1 -> ToastUtils.showToast(it1) }
        }

        binding.ivUploadLeft.setOnClickListener {
            styleAdapter?.takeIf { it.itemCount > 0 }?.let {
                // Adding itemCount keeps the dividend non-negative so the index wraps: with
                // current 0 and 5 items, (0 + 5 - 1) % 5 = 4, the last style.
                val index = (it.getCurrent() + it.itemCount - 1) % it.itemCount
                it.setCurrent(index).updateCurrentItem()
                loadAvatarFile(if (LoginModel.currentUser.isGirl()) it.getCurrentItem().fileid_girl else it.getCurrentItem().fileid_boy)
                (binding.rvStyles.adapter as AvatarListAdapter).updateCurrentItem()
            }
        }

        binding.ivUploadRight.setOnClickListener {
            styleAdapter?.takeIf { it.itemCount > 0 }?.let {
                // Wraps forward: with current 4 and 5 items, (4 + 1) % 5 = 0.
                val index = (it.getCurrent() + 1) % it.itemCount
                it.setCurrent(index).updateCurrentItem()
                loadAvatarFile(if (LoginModel.currentUser.isGirl()) it.getCurrentItem().fileid_girl else it.getCurrentItem().fileid_boy)
                (binding.rvStyles.adapter as AvatarListAdapter).updateCurrentItem()
            }
        }

        styleAdapter = AvatarListAdapter(this)
        binding.rvStyles.adapter = styleAdapter
        // Styles are laid out in a two-column grid.
        binding.rvStyles.layoutManager = GridLayoutManager(this, 2)
        styleAdapter?.setOnItemClickListener { adapter, _, position ->
            val style = adapter.getItem(position) as AvatarStyleConfig
            pendingFileId = ""
            loadAvatarFile(if (LoginModel.currentUser.isGirl()) style.fileid_girl else style.fileid_boy)
            // The price is the same for every style, while the club requirement comes from the
            // tapped style.
            updateStyleState(coins, style.v_club)
        }
    }

    override fun onDestroy() {
        // Stops download callbacks from reaching this activity once it is destroyed.
        DataPreLoader.instance.removeListener(this)
        super.onDestroy()
    }

    override fun onPreloadFinished(file: File, fileId: String) {
        // If the user moved from style A to style B before A finished downloading, A's completion
        // arrives here and is dropped.
        if (fileId == pendingFileId) {
            val message = "download success: $fileId"
            if (!TextUtils.isEmpty("AvatarUploadPhotoActivity") && !TextUtils.isEmpty(message)) {
                LogUtils.log(3, 2, "AvatarUploadPhotoActivity", message)
            }
            playPagFile(file.absolutePath)
        }
    }

    override fun onResume() {
        binding.ivRedDot.visibility =
            if (d_2.j("show_history_red_dot", true)) View.VISIBLE else View.GONE
        // Refreshes price and membership each time the activity returns to the front, and
        // isFirstLoad stops this from resetting the grid.
        avatarViewModel.getMangaAvatarSettings()
        super.onResume()
    }

    private fun playPagFile(filePath: String?) {
        if (filePath != null) {
            val copy = PAGFile.Load(filePath)
            (binding.pagview as PAGImageView).run {
                setComposition(copy)
                // In libpag a repeat count of 0 loops the animation without end.
                setRepeatCount(0)
                setScaleMode(3)
                play()
            }
            // The placeholder is hidden only after a composition is set and playing.
            binding.ivBigAvatarDefault.visibility = View.GONE
        }
    }

    /** The upload button: tracked, then the recharge prompt or the photo picker. */
    fun onUploadClick() {
        GAEvent("click").apply {
            addParam("page_name", "manga_avatar")
            addParam("page_element", "upload_photo")
            addParam("campaign", "avatar")
        }.report()
        showTakePicOrRecharge()
    }

    // Shows the recharge prompt when the user's coins don't cover the price, otherwise the photo picker.
    private fun showTakePicOrRecharge() {
        // A balance equal to the price passes: price 10 with a balance of 10 opens the picker,
        // while a balance of 9 shows the prompt.
        if (coins > PaymentManager.accountInfo.coins) {
            ToastAndJsonUtils.showToastById(this, R.string.recharge_not_enough_tip)
            PaymentDialog.showPaymentDialog(this, "submit_photo")
        } else {
            DialogUtils.show(TakePicDialog().apply {
                uploadListener = MediaPickCallback(this@AvatarUploadPhotoActivity, 1)
                // The picked photo is cropped to a 330 by 330 square.
                cropWidth = 330f
                cropHeight = 330f
                source = "manga_avatar"
            }, this)
        }
    }

    companion object {
        const val INITIAL_VALUE = 0
    }

    override fun inflateBinding(layoutInflater: LayoutInflater): ActivityAvatarUploadPhotoBinding {
        return ActivityAvatarUploadPhotoBinding.inflate(layoutInflater)
    }

    private fun updatePriceLabel(price: Int) {
        binding.flUpload.visibility = View.VISIBLE
        // A price of 0 shows the free text and badge with no coin icon, while a price of 20 shows
        // that number through generate_for next to the coin icon.
        if (price == 0) {
            binding.tvPrice.text = getString(R.string.premium_avatar_start_for_free)
            binding.ivFreeForNew.visibility = View.VISIBLE
            binding.tvPrice.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        } else {
            binding.ivFreeForNew.visibility = View.GONE
            binding.tvPrice.text = getString(R.string.generate_for, price)
            binding.tvPrice.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_menu_coin, 0, 0, 0)
        }
    }

    fun loadAvatarFile(fileId: String) {
        // Pauses the current animation so the old style doesn't keep playing while the new one
        // loads.
        pausePag(binding.pagview as PAGImageView)
        // Set before the cache lookup, so a download started below is matched against this id in
        // onPreloadFinished.
        pendingFileId = fileId

        DataPreLoader.instance.run {
            val localFile = getLocalFile(pendingFileId)
            if (localFile != null) {
                playPagFile(localFile.absolutePath)
            } else {
                // On a cache miss, playback happens later through onPreloadFinished.
                preload(pendingFileId, "")
            }
        }
    }

    /**
     * Hides both action areas and resets the title first, then shows exactly one area: the join
     * button for a club style when the user isn't a member, otherwise the price label, which makes
     * the upload button visible.
     */
    fun updateStyleState(price: Int, vClub: Boolean) {
        binding.flGoVClub.visibility = View.GONE
        binding.flUpload.visibility = View.GONE
        binding.tvTitle.text = getString(R.string.style)
        if (vClub) {
            if (inVipClub) {
                updatePriceLabel(price)
                binding.tvTitle.text = getString(R.string.premium_style)
            } else {
                binding.flGoVClub.visibility = View.VISIBLE
                binding.flGoVClub.setOnClickListener(MenuClickListener(25))
            }
        } else {
            updatePriceLabel(price)
        }
    }
}
