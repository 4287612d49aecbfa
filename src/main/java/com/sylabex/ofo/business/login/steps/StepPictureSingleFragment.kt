/*
 * Runs the registration step where the user supplies one profile photo: a picked image path is
 * previewed and uploaded, and the view model's results decide whether the photo is accepted.
 * uploadPickedPhoto shows the image and starts the upload, and the observers registered in
 * onViewCreated react to picResult, userInfoResult, errorResult and photoResult. Together they
 * update the shared uploadedFileId and the enabled state of binding.textView1. A non-null
 * uploadedFileId with an enabled textView1 marks an accepted photo, and several rejection branches
 * clear both and restore the empty placeholder. binding is set in onCreateView and must exist
 * before onViewCreated or uploadPickedPhoto touch it.
 */
package com.sylabex.ofo.business.login.steps

import analytics.Analytics
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import appcontext.AppContextHolder as AppHelper
import authentication.AuthenticationHelper
import app.ui.binding.SimpleCardBinding
import com.appsflyer.AFInAppEventType
import com.appsflyer.AppsFlyerLib
import com.bumptech.glide.Glide
import com.sylabex.DeviceInfo
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.sylabex.bill.ActionRunnable
import com.sylabex.config.AppConfigManager
import com.sylabex.config.ConfigValues
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.home.entity.UploadPicResult
import com.sylabex.ofo.business.home.report.ReportActionFunction
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.RegisterActivity
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.business.login.viewmodels.LoginViewModel
import com.sylabex.ofo.business.profile.EditNameFragment2
import com.sylabex.ofo.business.profile.GenderSelectFragment
import com.sylabex.ofo.network.LitNetError
import com.sylabex.ofo.photopicker.FragmentPhotoPicker
import com.sylabex.ofo.util.ImageUploader
import com.sylabex.ofo.util.LogUtils
import com.sylabex.ofo.util.observeData
import com.sylabex.party.ranking.ToastUtils
import dialogs.showDialog
import image.loadDefaultRoundedImage
import views.ViewFinder

class StepPictureSingleFragment : HiltStepPictureSingleFragment() {
    lateinit var binding: SimpleCardBinding
    /**
     * Id of the accepted photo, or of the existing avatar; null while no acceptable photo is set.
     */
    var uploadedFileId: String? = null
    var isLoading = false
    var userInfo: UserInfo? = null
    /**
     * Starts at 0f and is forwarded unchanged to updatePic by the photoResult observer.
     */
    var photoScore = 0f
    var isUploading = false
    val viewModel: LoginViewModel by viewModels()
    val photoPicker = FragmentPhotoPicker(this@StepPictureSingleFragment)
    /**
     * Route and code forwarded to updatePic by the photoResult observer; both start empty.
     */
    var pendingRoute = ""
    var pendingCode = ""

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent; the five children below are looked up one at a time and all
        // of them are required for the binding.
        val view = inflater.inflate(2131559034, null, false)
        // id always holds the child being looked up, so the exception below names the first one
        // missing; e.g. if addIcon is found but imageView is not, id is 2131363262 when the lookup
        // falls through.
        var id = 2131361921
        val addIcon = ViewFinder.findChildViewById(2131361921, view) as ImageView?
        if (addIcon != null) {
            id = 2131363262
            val imageView = ViewFinder.findChildViewById(2131363262, view) as ImageView?
            if (imageView != null) {
                id = 2131364424
                val textView = ViewFinder.findChildViewById(2131364424, view) as TextView?
                if (textView != null) {
                    id = 2131365401
                    val textView2 = ViewFinder.findChildViewById(2131365401, view) as TextView?
                    if (textView2 != null) {
                        id = 2131365590
                        val textView3 = ViewFinder.findChildViewById(2131365590, view) as TextView?
                        if (textView3 != null) {
                            // The root is cast to ConstraintLayout, so a layout with another root
                            // type throws ClassCastException here rather than the
                            // NullPointerException below.
                            binding = SimpleCardBinding(
                                view as ConstraintLayout, addIcon, imageView, textView, textView2, textView3, 3
                            )
                            return binding.root
                        }
                    }
                }
            }
        }
        // A required child view is absent from the inflated layout
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A stored avatar counts as an already accepted photo: it is previewed, the placeholder
        // icon is hidden and its value becomes uploadedFileId, so the user can continue without
        // uploading.
        if (LoginModel.currentUser.avatar != null &&
            LoginModel.currentUser.avatar!!.isNotEmpty()
        ) {
            binding.textView1.isEnabled = true
            binding.imageView1.visibility = View.GONE
            loadDefaultRoundedImage(binding.imageView2, LoginModel.currentUser.avatar!!)
            uploadedFileId = LoginModel.currentUser.avatar
        } else {
            binding.textView1.isEnabled = false
        }

        // The page name records whether the user already has photos; a null photo list counts as
        // none and logs picture.
        val analytic = GAEvent("pv")
        analytic.putString(
            "page_name",
            if (LoginModel.currentUser.photos?.isNotEmpty() == true) "view_picture" else "picture"
        )
        analytic.putString("refer_page_name", RegisterActivity.stepKey)
        analytic.putString("login_type", LoginModel.currentUser.log_type)
        analytic.putString("campaign", "register")
        analytic.track()

        // hideLoading runs first, so the loading indicator clears on every outcome, success or
        // failure.
        observeData(this, viewModel.picResult) { result: UploadPicResult ->
            hideLoading()
            if (result.code == 0) {
                // headable true accepts the file id at once; false is rejected only when face
                // analysis is enabled in the app config, and otherwise the photo is accepted the
                // same way.
                if (result.headable) {
                    uploadedFileId = result.file_id
                    binding.textView1.isEnabled = true
                    GAEvent("pv").apply {
                        putString("page_name", "view_picture")
                        Analytics.putAndTrack(this, "refer_page_name", "edit_picture", "campaign", "register")
                    }
                } else {
                    if (AppConfigManager.getAppConfig().enableFaceAnalysis) {
                        val editTextDialogFragment = EditNameFragment2().apply {
                            common = "register"
                            title = AppHelper.getApplication().getString(2131886993)
                        }
                        requireContext().showDialog(editTextDialogFragment)

                        // Back to the empty state: no file id, textView1 disabled, placeholder
                        // icon shown and the preview cleared; the -2 and gender recheck branches
                        // repeat these four steps and must stay in step with them.
                        uploadedFileId = null
                        binding.textView1.isEnabled = false
                        binding.imageView1.visibility = View.VISIBLE
                        binding.imageView2.setImageResource(0)
                        GAEvent("pv").apply {
                            putString("page_name", "view_picture_no_face")
                            Analytics.putAndTrack(this, "refer_page_name", "edit_picture", "campaign", "register")
                        }
                    } else {
                        uploadedFileId = result.file_id
                        binding.textView1.isEnabled = true
                        GAEvent("pv").apply {
                            putString("page_name", "view_picture")
                            Analytics.putAndTrack(this, "refer_page_name", "edit_picture", "campaign", "register")
                        }
                    }

                }
            } else {
                // Code -2 always resets the photo and logs a risk impression, but shows the dialog
                // only when errorMsg is non-null.
                if (result.code == -2) {
                    result.errorMsg?.let {
                        val editTextDialogFragment = EditNameFragment2().apply {
                            common = "register"
                            title = it
                        }
                        requireContext().showDialog(editTextDialogFragment)
                    }

                    uploadedFileId = null
                    binding.textView1.isEnabled = false
                    binding.imageView1.visibility = View.VISIBLE
                    binding.imageView2.setImageResource(0)
                    val event = GAEvent("impr")
                    event.putString("page_name", "home")
                    event.putString("page_element", "front_pic_risk_warn")
                    event.putString("campaign", "risk")
                    event.putString("other_user_id", LoginModel.currentUser.user_id)
                    event.track()
                } else if (result.code == -666) {
                    // For -666 nothing happens when errorMsg is null; with a message, a gender
                    // second check silently resets the photo, otherwise a gender selection dialog
                    // is shown whose choice goes to ReportActionFunction, and the current photo
                    // stays in place.
                    result.errorMsg?.let {
                        if (result.isGenderSecondCheck) {
                            uploadedFileId = null
                            binding.textView1.isEnabled = false
                            binding.imageView1.visibility = View.VISIBLE
                            binding.imageView2.setImageResource(0)

                        } else {
                            val dialog1 = GenderSelectFragment().apply {
                                title = it
                                genderCallback = { ReportActionFunction(this@StepPictureSingleFragment, 2).invoke(it) }
                            }
                            requireContext().showDialog(dialog1)
                            val event = GAEvent("impr")
                            event.putString("page_name", "home")
                            event.putString("page_element", "front_pic_risk_warn")
                            event.putString("campaign", "risk")
                            event.putString("other_user_id", LoginModel.currentUser.user_id)
                            event.track()
                        }
                    }
                } else {
                    // Any other non-zero code only shows a toast, leaving uploadedFileId and
                    // textView1 as they were.
                    result.errorMsg?.let { ToastUtils.show(it, 0, 3) }
                }
            }

            // Logged in addition to the branch handling above, once for each non-zero code.
            if (result.code != 0) {
                val analytics = Analytics.createEvent(
                    "impr", "page_name", "picture", "page_element", "upload_fail"
                )
                analytics.putString("campaign", "register")
                analytics.track()
            }

        }

        observeData(this, viewModel.userInfoResult) {
            userInfo = it
            isLoading = false
            hideLoading()
            // register_authentication values 1 and 2 show the authentication dialog instead of
            // advancing; any other value, including the default 0 when unset, moves on to the next
            // step.
            if (ConfigValues.getInt(
                    "register_authentication", 0
                ) == 1 || ConfigValues.getInt(
                    "register_authentication", 0
                ) == 2
            ) {
                activity?.let {
                    AuthenticationHelper.showAuthenticationDialog(
                        it, "register", false
                    )
                }
            } else {
                // Advancing and the registration events happen only when the host is
                // RegisterActivity; in any other host the user info is stored and nothing else
                // follows.
                if (activity is RegisterActivity) {
                    (activity as RegisterActivity).nextStep()
                    val map = HashMap<String, Any?>()
                    // Taken from the user info just received, so it may be null if that result has
                    // no user_id.
                    map["ta_account_id"] = userInfo?.user_id
                    map["uuid"] = DeviceInfo.uuid
                    AppsFlyerLib.getInstance().logEvent(
                        AppHelper.getApplication(),
                        AFInAppEventType.COMPLETE_REGISTRATION,
                        map
                    )
                    LogUtils.logFirebaseEvent("af_complete_registration")
                    val event = GAEvent("register")
                    event.putString("action", "load_success")
                    event.putString("login_type", LoginModel.currentUser.log_type)
                    event.track()
                }
            }

        }

        observeData(this, viewModel.errorResult) { error: LitNetError ->
            isLoading = false
            hideLoading()
            // Codes -666 and -2 get no toast here; any other error with a message is toasted, and
            // -9999 selects a different second argument for ToastUtils.show.
            if (!(error.code == -666 || error.code == -2)) {
                error.message?.let {
                    ToastUtils.show(
                        it, (if (error.code == -9999) 2131690911 else 2131690912), 2
                    )
                }
            }
        }

        // Each photoResult value triggers updatePic with pendingCode, photoScore and pendingRoute
        // as they stand at that moment, plus defaultFlag 0.
        observeData(this, viewModel.photoResult) {
            viewModel.updatePic(
                pendingCode, "register", photoScore,
                defaultFlag, true, true, false, pendingRoute
            )
        }

        // Both views share SinglePictureClickListener and are told apart only by its second
        // argument.
        binding.imageView2.setOnClickListener(SinglePictureClickListener(this, 0))
        binding.textView1.setOnClickListener(SinglePictureClickListener(this, 1))
    }

    /** Uploads the photo at path (the gallery's crop). */
    fun uploadPickedPhoto(path: String?) = Companion.uploadPickedPhoto(this, path)

    companion object {
        // Flag value passed to updatePic by the photoResult observer.
        const val defaultFlag = 0

        // JvmStatic exposes this as a static method, so Java callers need no Companion reference.
        @JvmStatic
        fun uploadPickedPhoto(fragment: StepPictureSingleFragment, str: String?) {
            // A null path is ignored without any effect.
            if (str != null) {
                // The null check on activity runs first, so requireActivity is reached only while
                // attached and does not throw; a destroyed host also stops here, before binding is
                // touched.
                if (fragment.activity == null || fragment.requireActivity().isDestroyed) {
                    return
                }

                val event = GAEvent("picture")
                event.putString("action", "get_picture")
                event.putString("campaign", "register")
                event.track()

                // The placeholder is hidden and the local file is shown at once with a centre crop
                // and rounded corners, before any upload result arrives.
                fragment.binding.imageView1.visibility = View.GONE
                Glide.with(fragment.binding.imageView2).load(str)
                    .transform(CenterCrop(), RoundedCorners(kotlin.jvm.internal.s_2.h(10f)))
                    .into(fragment.binding.imageView2)

                // Posted on the main looper with a 100 ms delay, so it runs only after this call
                // has returned.
                Handler(Looper.getMainLooper()).postDelayed(ActionRunnable(fragment, 17), 100L)

                fragment.isUploading = false

                // The upload gets the path parsed as a Uri and the method chosen by ImageUploader,
                // and its outcome is handed to SinglePictureUploadCallback for this fragment.
                val uploader = com.google.firebase.messaging.s_2(10)
                uploader.setUri(Uri.parse(str))
                uploader.setUploadMethod(ImageUploader.getUploadMethod())
                uploader.upload(SinglePictureUploadCallback(fragment))
            }
        }
    }
}
