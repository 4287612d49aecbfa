/*
 * Screen where the current user creates a family by choosing a cover image, entering a name and
 * intro, picking a join rule and submitting. The cover starts as the user's avatar. A newly picked
 * image goes through a single-image gallery pick with a square crop, then an upload. The upload
 * result arrives through viewModel.picResult and replaces avatarUrl and the shown cover. Join-row
 * clicks and successful uploads recompute whether the create button is enabled. Creating sends the
 * form through launchRequest; on success the family is stored on the current user, an event is
 * posted and the screen closes.
 */
package com.sylabex.family

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.InputFilter
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import app.callback.ClickDispatcher
import com.valdator.app.widget.corner.LitCornerImageView
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.sylabex.bill.ActionRunnable
import com.sylabex.bill.MultiCallbackAdapter
import com.sylabex.ofo.business.components.AppCropEngine
import com.sylabex.ofo.business.components.PictureImageEngine
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.viewmodels.LoginViewModel
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.ofo.network.launchRequest
import com.sylabex.ofo.photopicker.ActivityAvatarPicker
import com.sylabex.ofo.util.ImageUploader
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.ofo.util.throttleClick
import com.sylabex.party.ranking.ToastUtils
import databinding.ActivityCreateFamilyBinding
import eventbus.EventCenter
import events.CreateFamilyEvent
import image.loadImageSimple
import views.ViewFinder

class CreateFamilyActivity : Hilt_CreateFamilyActivity<ActivityCreateFamilyBinding>() {

    companion object {
        const val DEFAULT_FLAG = 0
        
        /**
         * Returns at once for a null or empty path. Otherwise it posts ActionRunnable(activity, 2)
         * on the main looper 200 ms later. It then gives the uploader the parsed Uri, the method
         * from ImageUploader.getUploadMethod() and a MultiCallbackAdapter bound to the activity.
         */
        fun uploadCover(activity: CreateFamilyActivity, url: String?) {
            if (url.isNullOrEmpty()) return
            
            Handler(Looper.getMainLooper()).postDelayed(ActionRunnable(activity, 2), 200)
            
            val uploader = com.google.firebase.messaging.s_2(10)
            uploader.j(Uri.parse(url))
            uploader.i(ImageUploader.getUploadMethod())
            uploader.k(MultiCallbackAdapter(activity, 0))
        }
    }
    
    private val avatarPicker = ActivityAvatarPicker(this)
    val viewModel: LoginViewModel by viewModels()

    /** Size in KB of the cover being uploaded, reported with the upload. */
    var imageSize = 0f
    
    /**
     * Holds either the current user's avatar or the file_id of the latest successful upload; it is
     * sent as cover_fileid and gates the create button.
     */
    private var avatarUrl: String? = null
    private var cropRatio: Float = 0F
    
    /**
     * Inflates the layout with no parent and looks up every required child, throwing through
     * missing for the first one absent. Lookups whose result is discarded only check presence and
     * are not passed to the binding.
     */
    override fun createBinding(layoutInflater: LayoutInflater): ActivityCreateFamilyBinding {
        val view = layoutInflater.inflate(2131558573, null, false)

        // Fails with the resource name of the first required view the layout lacks.
        fun missing(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val autoJoinCl = ViewFinder.findChildViewById<ConstraintLayout>(2131362079, view) ?: missing(2131362079)
        val autoJoinCheck = ViewFinder.findChildViewById<ImageView>(2131362080, view) ?: missing(2131362080)
        val backIv = ViewFinder.findChildViewById<ImageView>(2131362108, view) ?: missing(2131362108)
        val cover = ViewFinder.findChildViewById<LitCornerImageView>(2131362610, view) ?: missing(2131362610)
        val createBtn = ViewFinder.findChildViewById<TextView>(2131362659, view) ?: missing(2131362659)
        val introEt = ViewFinder.findChildViewById<EditText>(2131362803, view) ?: missing(2131362803)
        val nameEt = ViewFinder.findChildViewById<EditText>(2131362808, view) ?: missing(2131362808)
        ViewFinder.findChildViewById<TextView>(2131362885, view) ?: missing(2131362885)
        ViewFinder.findChildViewById<TextView>(2131362900, view) ?: missing(2131362900)
        val introCount = ViewFinder.findChildViewById<TextView>(2131363366, view) ?: missing(2131363366)
        val joinAfterApprovalCl =
            ViewFinder.findChildViewById<ConstraintLayout>(2131363771, view) ?: missing(2131363771)
        val joinAfterApprovalCheck =
            ViewFinder.findChildViewById<ImageView>(2131363772, view) ?: missing(2131363772)
        ViewFinder.findChildViewById<TextView>(2131363777, view) ?: missing(2131363777)
        val nameCount = ViewFinder.findChildViewById<TextView>(2131364391, view) ?: missing(2131364391)
        ViewFinder.findChildViewById<TextView>(2131365590, view) ?: missing(2131365590)
        ViewFinder.findChildViewById<ConstraintLayout>(2131365622, view) ?: missing(2131365622)

        // The root must be a ConstraintLayout; any other root type fails this cast with
        // ClassCastException.
        return ActivityCreateFamilyBinding(
            view as ConstraintLayout,
            autoJoinCl,
            autoJoinCheck,
            backIv,
            cover,
            createBtn,
            introEt,
            nameEt,
            introCount,
            joinAfterApprovalCl,
            joinAfterApprovalCheck,
            nameCount
        )
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.backIv.setOnClickListener(ClickDispatcher(this, 18))
        
        // Starting from the existing avatar means a user who has one can create a family without
        // uploading a new cover.
        avatarUrl = LoginModel.currentUser.avatar
        if (!avatarUrl.isNullOrEmpty()) {
            loadImageSimple(avatarUrl, binding.cover)
        }
        
        binding.cover.throttleClick {
            uploadAvatar()
        }
        
        binding.nameEt.addTextChangedListener(CounterTextWatcher(this, 0))
        
        // Assigning the array replaces any filters already on the field, capping the name at 20
        // characters.
        binding.nameEt.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(20))
        
        binding.introEt.addTextChangedListener(CounterTextWatcher(this, 1))
        
        // The intro is capped at 200 characters the same way.
        binding.introEt.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(200))
        
        // Auto join starts selected, and each row click below selects its own check and clears the
        // other. Exactly one option stays chosen, so the join clause in updateCreateButtonState
        // holds unless both are cleared elsewhere.
        binding.autoJoinCheck.isSelected = true
        
        binding.autoJoinCl.throttleClick {
            binding.autoJoinCheck.isSelected = true
            binding.joinAfterApprovalCheck.isSelected = false
            updateCreateButtonState()
        }
        
        binding.joinAfterApprovalCheck.isSelected = false
        
        binding.joinAfterApprovalCl.throttleClick {
            binding.autoJoinCheck.isSelected = false
            binding.joinAfterApprovalCheck.isSelected = true
            updateCreateButtonState()
        }
        
        binding.createBtn.throttleClick { createFamily() }
        
        // The loading indicator is hidden for every result. Only code 0 counts as success; a
        // failure without errorMsg shows nothing.
        LiveDataUtils.observe(this, viewModel.picResult) { result ->
            hideLoading()
            if (result.code == 0) {
                avatarUrl = result.file_id
                loadImageSimple(avatarUrl, binding.cover)
                updateCreateButtonState()
            } else {
                result.errorMsg?.let { msg ->
                    ToastUtils.showToast(0, msg, false)
                }
            }
        }
    }
    
    /**
     * Tracks a page view with page name create_family and campaign family each time the screen
     * resumes, not only on first open.
     */
    override fun onResume() {
        super.onResume()
        val event = androidx.work.n_2.m()
        event.setPageName("create_family")
        event.setCampaign("family")
        event.track()
    }
    
    /** Sends the family to createFamily; is_join_approval_required is true only when the approval row is the selected one. */
    fun createFamily() {
        launchRequest(
            {
                RequestHelper.api
                    .create(FamilyApi::class.java)
                    .createFamily(
                        mapOf(
                            "name" to binding.nameEt.text.toString(),
                            "intro" to binding.introEt.text.toString(),
                            "cover_fileid" to avatarUrl!!,
                            "is_join_approval_required" to binding.joinAfterApprovalCheck.isSelected
                        )
                    )
            },
            {
                // The user is updated and saved before CreateFamilyEvent is posted, so a handler
                // that reads LoginModel.currentUser already sees the new family; finish() runs
                // last.
                ToastUtils.showToast(0, "Create family success!", false)
                val user = LoginModel.currentUser
                user.family = it.family
                LoginModel.updateUserInfo(user)
                EventCenter.getInstance().post(CreateFamilyEvent())
                finish()
            },
            {
                // A failure whose exception has no message closes nothing and shows no toast,
                // leaving the form as it was.
                it.message?.let { msg ->
                    ToastUtils.showToast(0, msg, false)
                }
            }
        )
    }

    /**
     * Enabled only when all four hold. For example, a cover set, name "Abc" and an empty intro
     * gives false, so the button stays disabled until the intro has text.
     */
    fun updateCreateButtonState() {
        binding.createBtn.isEnabled = !avatarUrl.isNullOrEmpty() &&
                !binding.nameEt.text.isNullOrEmpty() &&
                !binding.introEt.text.isNullOrEmpty() &&
                (binding.autoJoinCheck.isSelected || binding.joinAfterApprovalCheck.isSelected)
    }
    
    /**
     * Hands launchSinglePick a callback that passes the picked file's absolute path to
     * uploadCover. The trailing lambda opens the gallery for that pick.
     */
    fun uploadAvatar() {
        avatarPicker.launchSinglePick(null, { picked ->
            uploadCover(this, picked.absoluteFilePath)
        }) {
            // Gallery limited to images, single-selection mode, at most one item, returning
            // directly on a single choice; results go to MultiCallbackAdapter(this, 0).
            PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(PictureImageEngine)
                .setSelectionMode(1)
                .isDirectReturnSingle(true)
                .setCropEngine(AppCropEngine().apply {
                    // Equal width and height give a 1:1 square crop, for example 330 by 330.
                    aspectRatioWidth = 330F
                    aspectRatioHeight = 330F
                })
                .setMaxSelectNum(1)
                .forResult(MultiCallbackAdapter(this, 0))
        }
    }
}
