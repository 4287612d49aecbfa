/*
 * Runs the registration step where the user sets an avatar, either from a grid of default images
 * chosen by the current user's gender or by uploading a picture. onCreateView builds a
 * VariantViewBinding from the layout, and onViewCreated logs a page view, fills and wires the grid
 * and buttons, and observes LoginViewModel results. Uploads start in startUpload with an
 * AvatarUploadCallback, and a photoResult emission submits the picture through updatePic.
 * picResult then accepts the file or opens a name or gender prompt or a toast. updateAvatarState
 * keeps the check mark, change button, upload prompt and Next button in step, and a userInfoResult
 * in RegisterActivity advances the flow.
 */
package com.sylabex.ofo.business.login.steps

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.net.toUri
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.appsflyer.AppsFlyerLib
import com.google.firebase.messaging.s_2
import com.valdator.app.ad.ui.AdWebLauncher
import com.valdator.app.widget.corner.LitCornerImageView
import com.sylabex.DeviceInfo
import com.sylabex.OfoApp
import com.sylabex.R
import com.sylabex.bill.ActionRunnable
import com.sylabex.bill.ClickDispatcher
import com.sylabex.bill.MultiItemAdapter
import com.sylabex.config.AppConfigManager
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.home.report.ReportActionFunction
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.RegisterActivity
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.business.login.viewmodels.LoginViewModel
import com.sylabex.ofo.business.profile.EditNameFragment2
import com.sylabex.ofo.business.profile.GenderSelectFragment
import com.sylabex.ofo.photopicker.FragmentPhotoPicker
import com.sylabex.ofo.util.ImageUploader
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.ofo.util.LogUtils
import com.sylabex.party.ranking.ToastUtils
import app.ui.binding.VariantViewBinding
import dialogs.DialogUtils
import ui.grid.GridSpacingDecoration
import image.loadImage
import views.ViewFinder

class StepAvatarFragment : AvatarStepFragmentBase() {

    companion object {
        /**
         * Returns early for a null URL or when the fragment has no live activity, so nothing
         * starts after the screen is gone. Otherwise it posts ActionRunnable(fragment, 15) on the
         * main looper 200 ms later, turns the string into a Uri and uploads it with the method
         * ImageUploader supplies, reporting to an AvatarUploadCallback for this fragment.
         */
        fun startUpload(fragment: StepAvatarFragment, url: String?) {
            if (url == null) {
                return
            }
            if (fragment.activity == null || fragment.requireActivity().isDestroyed) return

            Handler(Looper.getMainLooper()).postDelayed(ActionRunnable(fragment, 15), 200)
            fragment.uploadInProgress = false
            val uploadTask = s_2(10)
            val uri: Uri = url.toUri()
            uploadTask.setUri(uri)
            uploadTask.setUploadMethod(ImageUploader.getUploadMethod())
            uploadTask.upload(AvatarUploadCallback(fragment))
        }
    }

    lateinit var binding: VariantViewBinding

    /** True until a default avatar was picked in the grid (ClickDispatcher 10 hides the upload prompt then). */
    var isFirstSelect = true

    /** Uploads the cropped gallery pick at path as the avatar. */
    fun uploadAvatar(path: String?) = startUpload(this, path)
    /**
     * Set by the userInfoResult observer and read for the registration event's account id.
     */
    var userInfo: UserInfo? = null
    /**
     * Id of the last accepted picture, set only on a code 0 picResult and used to load the
     * preview.
     */
    var fileId: String? = null
    /**
     * Cleared whenever user info or an error arrives.
     */
    var isRequesting: Boolean = false
    /**
     * Mirrors the last state updateAvatarState applied.
     */
    var avatarSelected: Boolean = false
    /**
     * Passed to viewModel.updatePic together with picPath; starts at 0.
     */
    var picRatio: Float = 0f
    var uploadInProgress: Boolean = false
    lateinit var virtualAvatarAdapter: MultiItemAdapter
    /**
     * Set on the first accepted avatar and never cleared in this class, so later resets in
     * updateAvatarState are ignored.
     */
    var avatarChosen: Boolean = false
    /**
     * Replaced in onViewCreated by the girl or boy list from AdWebLauncher.
     */
    var defaultAvatars: ArrayList<String> = ArrayList()
    /**
     * One AvatarInfo per default avatar, all starting unselected; the grid adapter is given this
     * list.
     */
    val avatarList: ArrayList<AvatarInfo> = ArrayList()

    /**
     * Scoped to this fragment by viewModels(), so the observers see only this step's requests.
     */
    val viewModel: LoginViewModel by viewModels()

    val photoPicker: FragmentPhotoPicker = FragmentPhotoPicker(this)

    /**
     * Path submitted by the photoResult observer; empty until assigned.
     */
    var picPath: String = ""

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent; the root is later cast to ConstraintLayout, which throws if
        // the layout root is another type.
        val root = layoutInflater.inflate(R.layout.item_role_play_slot_select, null, false)
        // missingId always holds the ID being looked up, so when a lookup returns null the nesting
        // falls through and the exception names that view; if R.id.viewParallax is absent, the
        // message reports its resource name.
        var missingId = R.id.agreeSwitcher
        val card = ViewFinder.findChildViewById(missingId, root) as FrameLayout?
        if (card != null) {
            missingId = R.id.tvGameImItemSystemMessage
            val content = ViewFinder.findChildViewById(missingId, root) as LitCornerImageView?
            if (content != null) {
                missingId = R.id.viewParallax
                val actionLeft = ViewFinder.findChildViewById(missingId, root) as AppCompatImageView?
                if (actionLeft != null) {
                    missingId = R.id.viewStatusButton
                    val actionRight = ViewFinder.findChildViewById(missingId, root) as LitCornerImageView?
                    if (actionRight != null) {
                        missingId = R.id.viewTopBar
                        val title = ViewFinder.findChildViewById(missingId, root) as TextView?
                        if (title != null) {
                            missingId = R.id.viewTopIcon
                            val subtitle = ViewFinder.findChildViewById(missingId, root) as RecyclerView?
                            if (subtitle != null) {
                                missingId = R.id.urgentBar
                                val picture = ViewFinder.findChildViewById(missingId, root) as ImageView?
                                if (picture != null) {
                                    missingId = R.id.viewTopWrapper
                                    val addIcon = ViewFinder.findChildViewById(missingId, root) as TextView?
                                    if (addIcon != null) {
                                        missingId = R.id.w
                                        val action = ViewFinder.findChildViewById(missingId, root) as TextView?
                                        if (action != null) {
                                            // Reached only when all nine child views were found;
                                            // binding must be set here before onViewCreated reads
                                            // it.
                                            binding = VariantViewBinding(root as ConstraintLayout, card, content, actionLeft, actionRight, title, subtitle, picture, addIcon, action)
                                            return binding.rootLayout
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ${resourceName}")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Logs a page view for the picture page in the register campaign, tagged with the current
        // login type.
        val analysis = GAEvent.pvEvent()
        analysis.setPageName("picture")
        val login_type = LoginModel.currentUser.log_type
        analysis.putString("login_type", login_type)
        analysis.setCampaign("register")
        analysis.track()

        // Every outcome hides loading first; codes other than -666, -2 and 0 toast errorMsg if
        // present and reset the avatar.
        LiveDataUtils.observe(this, viewModel.picResult) { result ->
            hideLoading()
            when (result.code) {
                -666 -> {
                    result.errorMsg?.let { msg ->
                        if (!result.isGenderSecondCheck) {
                            val genderFragment = GenderSelectFragment().apply {
                                title = msg
                                genderCallback = { ReportActionFunction(this@StepAvatarFragment, 1).invoke(it) }
                            }
                            DialogUtils.show(requireContext(), genderFragment)
                        } else {
                            updateAvatarState(false)
                        }
                    }
                }
                -2 -> {
                    result.errorMsg?.let { msg ->
                        showEditNameDialog(msg)
                    }
                    updateAvatarState(false)
                }
                0 -> {
                    // With headable false and face analysis enabled, the edit-name dialog opens
                    // with its default title and the avatar is rejected; with it disabled, the
                    // picture is accepted just like a headable one: id stored, preview loaded,
                    // state selected.
                    if (!result.headable) {
                        if (AppConfigManager.getAppConfig().enableFaceAnalysis) {
                            showEditNameDialog(null)
                            updateAvatarState(false)
                        } else {
                            fileId = result.file_id
                            loadImage(binding.ivAvatar, fileId)
                            updateAvatarState(true)
                        }
                    } else {
                        fileId = result.file_id
                        loadImage(binding.ivAvatar, fileId)
                        updateAvatarState(true)
                    }
                }
                else -> {
                    result.errorMsg?.let { msg ->
                        ToastUtils.showToast(msg)
                    }
                    updateAvatarState(false)
                }
            }
        }

        // Only when hosted by RegisterActivity does a result advance to the next step and log
        // completed registration to AppsFlyer, Firebase and GA with the user id, device uuid and
        // login type.
        LiveDataUtils.observe(this, viewModel.userInfoResult) { userInfo ->
            this.userInfo = userInfo
            isRequesting = false
            hideLoading()
            if (activity is RegisterActivity) {
                val activity = activity as RegisterActivity
                activity.nextStep()
                val params = HashMap<String, Any?>()
                params["ta_account_id"] = this.userInfo?.user_id
                params["uuid"] = DeviceInfo.uuid
                AppsFlyerLib.getInstance().logEvent(OfoApp.instance, "af_complete_registration", params)
                LogUtils.logFirebaseEvent("af_complete_registration")
                val analyticsEvent = GAEvent("register")
                analyticsEvent.putString("action", "load_success")
                val loginType = LoginModel.currentUser.log_type
                analyticsEvent.putString("login_type", loginType)
                analyticsEvent.track()
            }
        }

        LiveDataUtils.observe(this, viewModel.error) { error ->
            isRequesting = false
            hideLoading()
            // Codes -2 and -666 are skipped because picResult has its own branches for them; -9999
            // toasts in light_black_2, any other code in sopped.
            if (error.code == -2 || error.code == -666) return@observe
            error.message?.let { message ->
                val textColor = if (error.code == -9999) R.color.light_black_2 else R.color.sopped
                ToastUtils.showToast(message, textColor)
            }
        }

        // The emitted value is not read; the call submits the current picPath and picRatio fields
        // under the step name register.
        LiveDataUtils.observe(this, viewModel.photoResult) { photoInfo ->
            viewModel.updatePic(picPath, "register", picRatio, 0, true, true, false, "")
        }

        defaultAvatars = if (LoginModel.currentUser.isGirl) AdWebLauncher.girlAvatars() else AdWebLauncher.boyAvatars()
        for (avatar in defaultAvatars) {
            avatarList.add(AvatarInfo(false, avatar))
        }

        // Starts unselected with Next disabled; only updateAvatarState(true) enables Next.
        updateAvatarState(false)
        binding.titleText.isEnabled = false
        virtualAvatarAdapter = MultiItemAdapter(this)
        (binding.bottomBar as RecyclerView).adapter = virtualAvatarAdapter
        // Three-column grid; the decoration's last argument is the screen width less two h(58f)
        // and three h(74f) values, halved.
        val gridLayoutManager = GridLayoutManager(context, 3)
        (binding.bottomBar as RecyclerView).layoutManager = gridLayoutManager
        (binding.bottomBar as RecyclerView).addItemDecoration(
            GridSpacingDecoration(
                3,
                kotlin.jvm.internal.s_2.h(17.0f),
                (LiveDataUtils.screenWidth() - kotlin.jvm.internal.s_2.h(58.0f) * 2 - kotlin.jvm.internal.s_2.h(74.0f) * 3) / 2
            )
        )
        virtualAvatarAdapter.B(avatarList)
        // Grid clicks go to ClickDispatcher(this, 10); the three listeners below differ only by
        // index 0, 1 or 2.
        virtualAvatarAdapter.o = ClickDispatcher(this, 10)
        binding.secondaryView.setOnClickListener(StepAvatarClickListener(this, 0))
        binding.tvChange.setOnClickListener(StepAvatarClickListener(this, 1))
        val spannable = SpannableStringBuilder("Next")
        // StyleSpan(1) is Typeface.BOLD, applied over the whole label.
        spannable.setSpan(StyleSpan(1), 0, "Next".length, 33)
        binding.titleText.text = spannable
        val nextClickListener = StepAvatarClickListener(this, 2)
        binding.titleText.setOnClickListener(nextClickListener)
    }

    /**
     * A null message falls back to the complete_your_info string; common is set to register.
     */
    fun showEditNameDialog(message: String?) {
        val dialog = EditNameFragment2().apply {
            common = "register"
            this.title = message ?: OfoApp.instance.getString(R.string.complete_your_info)
        }
        DialogUtils.show(requireContext(), dialog)
    }

    fun updateAvatarState(selected: Boolean) {
        // Once an uploaded avatar was accepted, a later reset keeps it shown
        if (!selected && avatarChosen) return
        avatarSelected = selected
        // Visibility 0 is VISIBLE and 8 is GONE, so the check mark and change button show only
        // when selected and the upload prompt only when not.
        binding.ivAvatarSelect.setVisibility(if (selected) 0 else 8)
        binding.tvChange.setVisibility(if (selected) 0 else 8)
        // Accepting an upload clears any grid pick so only one choice looks selected; the adapter
        // is refreshed only if a pick was cleared.
        if (selected) {
            val selectedAvatar = avatarList.find { it.selected }
            selectedAvatar?.let {
                it.selected = false
                virtualAvatarAdapter.B(avatarList)
            }
        }
        binding.ivUploadAvatar.setVisibility(if (selected) 8 else 0)
        if (selected) {
            // After this, a later -2 result still calls updateAvatarState(false), which returns at
            // once, so the preview and the enabled Next stay.
            avatarChosen = true
            binding.titleText.isEnabled = true
        }
    }
}

// The avatar step's views in VariantViewBinding (variant 11, built in onCreateView), by their role.
internal val VariantViewBinding.secondaryView: View get() = vAvatar
/**
 * Each getter casts a binding field, so a layout holding another view type there throws
 * ClassCastException on first use.
 */
internal val VariantViewBinding.ivAvatar: LitCornerImageView get() = llRatio as LitCornerImageView
internal val VariantViewBinding.ivAvatarSelect: AppCompatImageView get() = llAvatar as AppCompatImageView
internal val VariantViewBinding.ivUploadAvatar: LitCornerImageView get() = llTxtContent as LitCornerImageView
internal val VariantViewBinding.titleText: TextView get() = tvNickName
internal val VariantViewBinding.bottomBar: RecyclerView get() = llContent as RecyclerView
internal val VariantViewBinding.tvChange: View get() = tvActName
