/*
 * Runs the registration step where the user picks, uploads and submits a profile picture. Tapping
 * the picture opens a single-pick photo picker, or a PictureSelector gallery with a 330:440 crop,
 * and either route passes a file path to uploadPicture, which previews the image, uploads it and
 * hands the returned URL to the view model. The view model's picResult then accepts the picture,
 * storing fileId and enabling the next button, or rejects it. Tapping the button submits fileId as
 * the user's photos, and userInfoResult either shows an authentication dialog or moves
 * RegisterActivity to its next step. The fields fileId and isUploading carry state between these
 * callbacks.
 */
package com.sylabex.ofo.business.login.steps

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.net.toUri
import androidx.fragment.app.viewModels
import com.appsflyer.AppsFlyerLib
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.google.firebase.messaging.s_2
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.sylabex.DeviceInfo
import com.sylabex.bill.ActionRunnable
import com.sylabex.bill.MultiCallbackAdapter
import com.sylabex.config.AppConfigManager
import com.sylabex.config.RemoteConfig
import com.sylabex.ofo.R
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.components.AppCropEngine
import com.sylabex.ofo.business.components.WorkManagerHolder
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.RegisterActivity
import com.sylabex.ofo.business.login.viewmodels.LoginViewModel
import com.sylabex.ofo.business.profile.EditNameFragment2
import com.sylabex.ofo.photopicker.FragmentPhotoPicker
import com.sylabex.ofo.util.ImageUploader
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.ranking.ToastUtils
import auth.AuthenticationDialogs
import app.ui.binding.SimpleCardBinding
import dialogs.DialogUtils
import analytics.Analytics
import app.context.AppHelper
import image.loadDefaultRoundedImage
import views.ViewUtils
import java.util.HashMap

class StepPictureFragment : HiltStepPictureFragment() {
    companion object {

        /**
         * Stops at once if the path is null or the activity is gone or destroyed, so nothing is
         * logged, shown or uploaded. Otherwise it logs a get_picture event, swaps the placeholder
         * for a Glide preview of the local path (center-cropped, rounded corners), posts a
         * runnable on the main looper 100 ms later, and starts the upload with the method
         * ImageUploader provides.
         */
        private fun StepPictureFragment.startPictureUpload(picUrl: String?) {
            if (picUrl == null) {
                return
            }
            // The null check comes first because requireActivity throws when the fragment is not
            // attached.
            if (activity == null || requireActivity().isDestroyed) {
                return
            }
            val event = GAEvent("picture")
            event.putString("action", "get_picture")
            event.putString("campaign", "register")
            event.track()
            // imageView1 is the empty-state placeholder; the rejection branches in onViewCreated
            // make it visible again and clear imageView2.
            binding.imageView1.visibility = View.GONE
            Glide.with(binding.imageView2)
                .load(picUrl)
                .transform(CenterCrop(), RoundedCorners(kotlin.jvm.internal.s_2.h(10f)))
                .into(binding.imageView2)
            Handler(Looper.getMainLooper()).postDelayed(ActionRunnable(this, 16), 100)
            val task = s_2(10)
            task.setUri(picUrl.toUri())
            task.setUploadMethod(ImageUploader.getUploadMethod())
            // Success and failure both go through onUploaded, which moves the handling to the UI
            // thread; onBytesReady is ignored.
            task.upload(object : com.sylabex.ofo.util.ImageUploadCallback {
                override fun onSuccess(info: com.sylabex.ofo.business.user.entity.UploadImageInfo) = onUploaded(info.url, null)
                override fun onFail(errorCode: Int, message: String?) = onUploaded(null, message)
                override fun onBytesReady(bytes: ByteArray?) {}
            })
        }

        /**
         * Does nothing if the fragment is detached by the time the upload finishes. A URL goes to
         * updatePic with an aspect ratio of 330/440 = 0.75, the same ratio as the gallery crop,
         * and the result comes back through picResult. A failure hides the loading state and shows
         * the error message as a toast.
         */
        private fun StepPictureFragment.onUploaded(location: String?, errorMessage: String?) {
            activity?.runOnUiThread {
                if (location != null) {
                    viewModel.updatePic(location, "register", 330f / 440f)
                } else {
                    hideLoading()
                    ToastUtils.showToast(errorMessage, 0)
                }
            }
        }
    }

    /** Shows and uploads the picture at picUrl (the picker's or the gallery's crop). */
    fun uploadPicture(picUrl: String?) = startPictureUpload(picUrl)

    val viewModel: LoginViewModel by viewModels()
    private lateinit var binding: SimpleCardBinding
    /**
     * Blocks repeated submits from the next button. It is set on tap and cleared when
     * userInfoResult or error delivers.
     */
    var isUploading = false
    /**
     * Id sent as the user's photos. It is null until a picture is accepted and is reset to null
     * whenever a picture is rejected, and the button is disabled in those same branches.
     */
    var fileId: String? = null

    val photoPicker = FragmentPhotoPicker(this)

    /**
     * Builds the binding by hand, so it must finish before onViewCreated, which uses binding
     * throughout. Each lookup first stores its id in missingId, so the exception names the first
     * child that is not found. For example, if image1 is found but image2 is not, the message
     * carries the resource name of 2131363262.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(2131559031, null, false)
        // id of the child view looked up last, reported if it is missing
        var missingId = 2131361921
        val image1 = ViewUtils.findChildViewById(2131361921, view) as ImageView?
        if (image1 != null) {
            missingId = 2131363262
            val image2 = ViewUtils.findChildViewById(2131363262, view) as ImageView?
            if (image2 != null) {
                missingId = 2131364424
                val text1 = ViewUtils.findChildViewById(2131364424, view) as TextView?
                if (text1 != null) {
                    missingId = 2131365401
                    val text2 = ViewUtils.findChildViewById(2131365401, view) as TextView?
                    if (text2 != null) {
                        missingId = 2131365590
                        val text3 = ViewUtils.findChildViewById(2131365590, view) as TextView?
                        if (text3 != null) {
                            // The root view is cast to ConstraintLayout, so a layout with any
                            // other root type throws here.
                            binding = SimpleCardBinding(view as ConstraintLayout, image1, image2, text1, text2, text3, 2)
                            return binding.root
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // An existing non-empty avatar is shown and reused as fileId, so the user can continue
        // without uploading again; with no avatar the button stays disabled until picResult
        // accepts a picture.
        if (LoginModel.currentUser.avatar != null && LoginModel.currentUser.avatar!!.isNotEmpty()) {
            binding.textView1.isEnabled = true
            binding.imageView1.visibility = View.GONE
            binding.imageView2.loadDefaultRoundedImage(LoginModel.currentUser.avatar!!)
            fileId = LoginModel.currentUser.avatar
        } else {
            binding.textView1.isEnabled = false
        }

        val event = GAEvent("pv")
        // The page name is chosen from photos, not from avatar: "picture" when photos is null or
        // empty, otherwise "view_picture".
        event.putString("page_name", if (LoginModel.currentUser.photos.isNullOrEmpty()) "picture" else "view_picture")
        Analytics.addParams(event, "refer_page_name", RegisterActivity.stepKey, "campaign", "register")

        viewModel.also { vm ->
            LiveDataUtils.observe(this, vm.picResult) {
                hideLoading()
                if (it.code == 0) {
                    if (it.headable) {
                        fileId = it.file_id
                        binding.textView1.isEnabled = true
                        val pv = GAEvent("pv")
                        pv.putString("page_name", "view_picture")
                        Analytics.addParams(pv, "refer_page_name", "edit_picture", "campaign", "register")
                    } else {
                        // A rejection opens the name-edit dialog with the abc_165 title, clears
                        // fileId, disables the button and brings back the empty placeholder, so
                        // the user has to pick again.
                        if (AppConfigManager.getAppConfig().enableFaceAnalysis) {
                            EditNameFragment2().apply {
                                common = "register"
                                title = AppHelper.getApplication().getString(R.string.abc_165)
                            }.also {
                                DialogUtils.showEditNameDialog(requireContext(), it)
                            }
                            fileId = null
                            binding.textView1.isEnabled = false
                            binding.imageView1.visibility = View.VISIBLE
                            binding.imageView2.setImageResource(0)
                            val pv = GAEvent("pv")
                            pv.putString("page_name", "view_picture_no_face")
                            Analytics.addParams(pv, "refer_page_name", "edit_picture", "campaign", "register")
                        } else {
                            fileId = it.file_id
                            binding.textView1.isEnabled = true
                            val pv = GAEvent("pv")
                            pv.putString("page_name", "view_picture")
                            Analytics.addParams(pv, "refer_page_name", "edit_picture", "campaign", "register")
                        }
                    }
                } else {
                    // This is the same rejection as the no-face case, but it logs no page view.
                    if (it.code == -2) {
                        EditNameFragment2().apply {
                            common = "register"
                            title = AppHelper.getApplication().getString(R.string.abc_165)
                        }.also {
                            DialogUtils.showEditNameDialog(requireContext(), it)
                        }
                        fileId = null
                        binding.textView1.isEnabled = false
                        binding.imageView1.visibility = View.VISIBLE
                        binding.imageView2.setImageResource(0)
                    } else {
                        it.errorMsg?.also { msg ->
                            ToastUtils.showToast(msg)
                        }
                    }
                }
                // Every non-zero code, -2 included, also logs an upload_fail impression.
                if (it.code != 0) {
                    val event = Analytics.createEvent("impr", "page_name", "picture", "page_element", "upload_fail")
                    event.putString("campaign", "register")
                    event.track()
                }
            }
            // Clears isUploading and the loading state first, whatever follows. A
            // register_authentication remote value of 1 or 2 shows the authentication dialog
            // instead of advancing. Any other value, including the default 0, advances only when
            // the host is RegisterActivity, and then logs af_complete_registration to AppsFlyer
            // and a register load_success event.
            LiveDataUtils.observe(this, vm.userInfoResult) {
                isUploading = false
                hideLoading()
                if (RemoteConfig.getInt("register_authentication", 0) == 1
                    || RemoteConfig.getInt("register_authentication", 0) == 2) {
                    activity?.apply {
                        AuthenticationDialogs.showAuthenticationDialog(this, "register", false)
                    }
                } else if (activity is RegisterActivity) {
                    (activity as RegisterActivity).nextStep()
                    val eventValues = HashMap<String, Any?>().apply {
                        put("ta_account_id", null)
                        put("uuid", DeviceInfo.uuid)
                    }
                    AppsFlyerLib.getInstance().logEvent(AppHelper.getApplication(), "af_complete_registration", eventValues)
                    val gaEvent = GAEvent("register")
                    gaEvent.putString("action", "load_success")
                    gaEvent.putString("login_type", LoginModel.currentUser.log_type)
                    gaEvent.track()
                }
            }
            // Resets isUploading so the button can be tapped again after a failed submit. Code
            // -9999 selects the no-record icon, and every other code selects the no-network icon.
            LiveDataUtils.observe(this, vm.error) {
                isUploading = false
                hideLoading()
                it.message?.also { msg ->
                    ToastUtils.showToast(msg, if (it.code == -9999) R.drawable.ic_party_ranking_no_record else R.drawable.ic_no_network)
                }
            }
        }
        binding.imageView2.setOnClickListener {
            // A successful pick passes its absolute path to uploadPicture. The trailing lambda
            // opens PictureSelector for one image, returned directly and cropped to 330:440 to
            // match the ratio given to updatePic.
            photoPicker.launchSinglePick(null, { uploadPicture(it.absoluteFilePath) }) {
                if (activity == null) return@launchSinglePick
                PictureSelector.create(this@StepPictureFragment)
                    .openGallery(SelectMimeType.ofImage())
                    .setImageEngine(WorkManagerHolder.workManager)
                    .setSelectionMode(1)
                    .isDirectReturnSingle(true)
                    .setCropEngine(
                        AppCropEngine().apply {
                            aspectRatioWidth = 330f
                            aspectRatioHeight = 440f
                        }
                    )
                    .setMaxSelectNum(1)
                    .forResult(MultiCallbackAdapter(this@StepPictureFragment, 4))
            }
        }
        binding.textView1.setOnClickListener {
            // While a submit is outstanding, further taps are ignored until userInfoResult or
            // error clears the flag.
            if (isUploading) {
                return@setOnClickListener
            }
            isUploading = true
            showLoading()
            // photos is sent as a one-element list holding fileId. The code enables this button
            // only in branches that also assign fileId.
            viewModel.updateUserInfo(mapOf("photos" to listOf(fileId!!)), true, "register")
            val event = GAEvent("forward")
            event.putString("page_element", "findyourlove_next_button")
            event.putString("campaign", "register")
            event.track()
        }
    }

}
