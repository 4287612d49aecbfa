/*
 * Bottom sheet that offers the camera, the gallery and, depending on remote config, a Facebook
 * import as ways to supply a picture. Callers set the public fields before the view is created,
 * because onViewCreated reads them to build the layout, the analytics and the multi-picker limit.
 * Clicks go to TakePicClickListener with codes 0 to 2. Results come back through event-bus
 * handlers or the action classes, which notify uploadListener and then call dismissSafely.
 * onDismiss records a cancel unless submitted has been set to true.
 */
package com.sylabex.ofo.business.components

import app.eventbus.Subscribe
import android.content.DialogInterface
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.activity.result.contract.ActivityResultContracts
import com.sylabex.config.ConfigValues
import com.sylabex.ofo.R
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.login.LoginModel
import events.FacebookMultiUploadEvent
import events.FacebookSingleUploadEvent
import com.sylabex.ofo.photopicker.FragmentCompositePhotoPicker
import analytics.Analytics
import com.sylabex.ofo.util.LogUtils
import com.luck.picture.lib.entity.LocalMedia
import views.ViewFinder

class TakePicDialog : BaseBottomSheetDialog() {
    companion object {
        /** The code the picker results are tagged with. */
        const val defaultCode = 0
    }

    /**
     * Assigned in onCreateView, so reading it before the view exists throws.
     */
    private lateinit var binding: TakePicBinding


    /**
     * Receives every selection outcome. When it is null, results are dropped but the dialog still
     * dismisses.
     */
    var uploadListener: MediaSelectCallback? = null
    /**
     * Only register, profile and manga_avatar enable analytics; any other value, including null,
     * sends nothing.
     */
    var source: String? = null

    /**
     * When true, onViewCreated makes the title, both sample images, both tips and the background
     * visible.
     */
    var showTips = false

    /**
     * Read in onDismiss; while it is false, closing the dialog is tracked with type cancel.
     */
    var submitted = false

    /**
     * Replaces the layout's title only when it is non-empty.
     */
    var titleText: String? = null
    /**
     * False hides the camera option.
     */
    var cameraEnabled = true

    /**
     * Aspect ratio for the crop engine; used only when compressMode is false.
     */
    var cropWidth = 330F
    var cropHeight = 440F

    /**
     * Switches gallery picking from cropping to compressing, as GalleryCropPickAction shows.
     */
    var compressMode = false

    /**
     * Created in onViewCreated with the system multi-picker launcher already registered.
     */
    lateinit var photoPicker: FragmentCompositePhotoPicker

    /**
     * Requested selection limit. onViewCreated adjusts a copy of it for the system picker, while
     * GalleryMultiPickAction uses this value as it is.
     */
    var maxSelectNum = 9

    /**
     * Inflates the layout without attaching it to the container, then wraps the root and each
     * required child in TakePicBinding in constructor order.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(2131559230, null, false)

        // Every child view is required; the first missing one fails with its resource name
        fun requireChild(id: Int): View = ViewFinder.findChildViewById(id, view)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // The ids run in name order: facebook_photo, photo, the gallery option, temp_iv1/2,
        // tip1_tv/tip2_tv, title, upload_pic_bg and one more image.
        binding = TakePicBinding(
            view as ConstraintLayout,
            requireChild(2131362869) as TextView,
            requireChild(2131364613) as TextView,
            requireChild(2131364620) as TextView,
            requireChild(2131365516) as ImageView,
            requireChild(2131365517) as ImageView,
            requireChild(2131365580) as TextView,
            requireChild(2131365582) as TextView,
            requireChild(2131365590) as TextView,
            requireChild(2131365639) as ImageView,
            requireChild(2131366228) as ImageView
        )
        return binding.rootLayout
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (!submitted) {
            trackClose("cancel")
        }
    }

    /**
     * Event-bus handler: paths from a Facebook multi-upload go straight to the listener, then the
     * dialog closes.
     */
    @Subscribe
    fun onFacebookMultiUploadEvent(event: FacebookMultiUploadEvent) {
        uploadListener?.onPathsSelected(event.paths)
        dismissSafely()
    }

    @Subscribe
    fun onFacebookSingleUploadEvent(event: FacebookSingleUploadEvent) {
        // A single Facebook image is wrapped in a LocalMedia whose cut path holds the file, tagged
        // upload_from_facebook.
        uploadListener?.onSelected(LocalMedia.obtain().apply {
            cutPath = event.path
        }, "upload_from_facebook")
        dismissSafely()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Impressions are tracked only for these three sources. register and manga_avatar report
        // their own name as the campaign; profile reports common.
        if (source == "register" || source == "profile" || source == "manga_avatar") {
            Analytics.event(
                "impr",
                "page_name", "picture",
                "page_element", "choose_picture"
            ).run {
                if (source == "manga_avatar" || source == "register") {
                    putString("campaign", source)
                } else {
                    putString("campaign", "common")
                }
                track()
            }
        }


        // On API 33 and above, the limit is capped at MediaStore's maximum and raised to at least
        // 2, because PickMultipleVisualMedia requires more than one item; for example, 1 becomes 2
        // and 9 stays 9 when the maximum is higher. Below API 33, a value of 1 or less becomes 9,
        // and 5 stays 5.
        var newMaxSelectNum = maxSelectNum
        if (Build.VERSION.SDK_INT >= 33) {
            val available = MediaStore.getPickImagesMaxLimit()
            if (available <= newMaxSelectNum) {
                newMaxSelectNum = available
            }
            if (newMaxSelectNum < 2) {
                newMaxSelectNum = 2
            }
        } else {
            if (newMaxSelectNum <= 1) {
                newMaxSelectNum = 9
            }
        }
        // The launcher is registered each time the view is created, and the URIs it returns are
        // passed to handlePickedMedia together with this dialog.
        photoPicker = FragmentCompositePhotoPicker(this).apply {
            pickMultiMedia = registerForActivityResult(
                ActivityResultContracts.PickMultipleVisualMedia(
                    newMaxSelectNum
                )
            ) { uris ->
                handlePickedMedia(this@TakePicDialog, uris)
            }
        }

        // Both sample images are chosen from the current user's isGirl flag.
        if (showTips) {
            binding.run {
                tempIv1.setImageResource(

                    if (LoginModel.currentUser.isGirl()) R.drawable.ic_take_pic_who_despawned_man_avatar else R.drawable.ic_take_pic_who_despawned_avatar

                )
                tempIv2.setImageResource(
                    if (LoginModel.currentUser.isGirl()) R.drawable.ic_check_gril else R.drawable.ic_check_boy
                )

                title.visibility = View.VISIBLE
                tempIv1.visibility = View.VISIBLE
                tempIv2.visibility = View.VISIBLE
                tip1Tv.visibility = View.VISIBLE
                tip2Tv.visibility = View.VISIBLE
                uploadPicBg.visibility = View.VISIBLE
            }
        }

        titleText?.run {
            if (isNotEmpty()) {
                binding.title.text = this
            }
        }
        binding.run {
            // Click codes are 0 for countView, 1 for photo and 2 for facebookPhoto;
            // TakePicClickListener decides what each one opens.
            countView.setOnClickListener(TakePicClickListener(this@TakePicDialog, 0))
            photo.setOnClickListener(TakePicClickListener(this@TakePicDialog, 1))
            val str =
                getString(if (LoginModel.currentUser.isGirl()) R.string.take_pic_dialog_tip_prompt_girl else R.string.take_pic_dialog_tip_prompt_boy)
            // The same highlight span is applied to both tips
            val color = ForegroundColorSpan(Color.parseColor("#14DA9F"))
            val styleStr = SpannableStringBuilder(str).apply {
                // Highlights the first four characters of the prompt tip; the second tip below
                // highlights only its first character. Both strings must be at least that long, or
                // setSpan throws.
                setSpan(
                    color,
                    0,
                    4,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
            }
            tip1Tv.text = styleStr

            val str2 =
                getString(if (LoginModel.currentUser.isGirl()) R.string.take_pic_dialog_tip_low_boy else R.string.take_pic_dialog_tip_low_girl)
            val styleStr2 = SpannableStringBuilder(str2).apply {
                setSpan(
                    color,
                    0,
                    1,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
            }
            tip2Tv.text = styleStr2

            if (!cameraEnabled) {
                photo.visibility = View.GONE
            }

            // Remote config upload_pic_type defaults to 1, which hides the Facebook option; any
            // other value shows it.
            facebookPhoto.visibility =
                if (ConfigValues.getInt("upload_pic_type", 1) == 1) View.GONE else View.VISIBLE
            facebookPhoto.setOnClickListener(TakePicClickListener(this@TakePicDialog, 2))
        }
    }

    /**
     * Dismisses while allowing state loss and catches any exception. It prints the stack trace and
     * logs a report message through LogUtils, so the exception does not reach callers such as
     * result callbacks.
     */
    fun dismissSafely() {
        try {
            dismissAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
            val messages = arrayOf("dismissAllowStateLossSafely-----" + Unit)
            val builder = StringBuilder()
            for (s in messages) {
                if (!TextUtils.isEmpty(s)) {
                    builder.append(s)
                }
            }
            val message = builder.toString()
            if (!TextUtils.isEmpty("Report") && !TextUtils.isEmpty(message)) {
                LogUtils.log(3, 2, "Report", message)
            }
        }
    }


    /**
     * Sends a click event with the given type for the same three sources as the impression.
     * register uses view_picture and change_photo; the other two use picture and choose_picture.
     */
    fun trackClose(type: String) {
        if (source == "register" || source == "profile" || source == "manga_avatar") {
            GAEvent("click").run {
                putString("page_name", if (source == "register") "view_picture" else "picture")
                putString(
                    "page_element",
                    if (source == "register") "change_photo" else "choose_picture"
                )
                putString("type", type)
                if (source == "manga_avatar" || source == "register") {
                    putString("campaign", source)
                } else {
                    putString("campaign", "common")
                }
                track()
            }
        }
    }


}
