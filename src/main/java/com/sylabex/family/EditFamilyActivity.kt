/*
 * Edits a family passed in the intent extra "key": it shows the cover, name, intro and
 * join-approval switch, and wires each control to a listener that holds the current Family. A new
 * cover goes from the picker to uploadImage, and picResult then gives a file id that updateFamily
 * saves as the cover. familyUpdateResult redraws the view and posts FamilyUpdatedEvent. That event
 * comes back to this registered activity's onUpdateFamily, which copies it into LoginModel's
 * current user.
 */
package com.sylabex.family

import events.FamilyUpdatedEvent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import androidx.activity.viewModels
import app.callback.ClickDispatcher
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import image.loadImageSimple
import app.ui.binding.EditFamilyActivityBinding
import com.sylabex.bill.ActionRunnable
import com.sylabex.bill.MultiCallbackAdapter
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.viewmodels.LoginViewModel
import com.sylabex.ofo.photopicker.ActivityAvatarPicker
import com.sylabex.ofo.util.ImageUploader
import com.sylabex.ofo.util.LiveDataUtils
import com.google.firebase.messaging.s_2
import com.sylabex.party.ranking.ToastUtils
import androidx.viewbinding.ViewBinding

@AndroidEntryPoint
class EditFamilyActivity :
    Hilt_EditFamilyActivity<EditFamilyActivityBinding>() {

    private val photoPicker =
        ActivityAvatarPicker(this)

    val loginViewModel by viewModels<LoginViewModel>()
    val familyViewModel by viewModels<FamilyViewModel>()

    /** Size in KB of the cover being uploaded, reported with the upload. */
    var imageSize = 0f

    override fun createBinding(inflater: LayoutInflater): ViewBinding {
        return EditFamilyActivityBinding.inflate(inflater)
    }

    @JvmField
    var zoomScale = 0.0f

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra, or one that is not a Family, closes the screen before any listener or
        // EventBus registration happens.
        val family = intent.getSerializableExtra("key") as? Family
        if (family == null) {
            finish()
            return
        }
        // Registered so that onUpdateFamily receives FamilyUpdatedEvent, including the events this
        // activity posts itself.
        EventBus.getDefault().register(this)
        binding.back.setOnClickListener(ClickDispatcher(this, 19))
        updateView(family)
        LiveDataUtils.observe(
            this,
            loginViewModel.picResult
        ) {
            // Code 0 means the upload succeeded, and its file_id becomes the new cover. Hiding the
            // loading state is then left to the familyUpdateResult observer.
            if (it.code == 0) {
                it.file_id?.let {
                        picId ->
                    familyViewModel.updateFamily(
                        familyId = family.id,
                        cover = picId,
                    )
                }
            } else {
                it.errorMsg?.let {
                    errorMsg ->
                    ToastUtils.show(0, errorMsg, false)
                }
                // On failure no update request follows, so the loading state is hidden here.
                hideLoading()
            }
        }
        LiveDataUtils.observe(
            this,
            familyViewModel.familyUpdateResult
        ) {
            (family, error) ->
            family?.let {
                // A returned family redraws the screen and is broadcast. Because this activity is
                // subscribed, onUpdateFamily then runs updateView again and stores the family on
                // the current user.
                updateView(family = it)
                EventBus.getDefault().post(
                    FamilyUpdatedEvent(
                        family = it
                    )
                )
            }
            error?.message?.let { errorMessage ->
                ToastUtils.show(0, errorMessage, false)
            }
            hideLoading()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Also runs for events posted from elsewhere. It keeps the screen and LoginModel's current
     * user on the same Family, then passes that user to updateUserInfo.
     */
    @Subscribe
    fun onUpdateFamily(event: FamilyUpdatedEvent) {
        updateView(event.family)
        val user =
            LoginModel.currentUser
        user.family = event.family
        LoginModel.updateUserInfo(
            userInfo = user
        )
    }

    /**
     * Rebuilds every listener from the given family, so it must run after each change or the
     * listeners keep the older Family. A null or empty cover leaves the current image in place.
     */
    fun updateView(family: Family) {
        val cover = family.cover
        if (!cover.isNullOrEmpty()) {
            loadImageSimple(family.cover, binding.cover)
        }
        val coverView = binding.cover
        coverView.setOnClickListener(FamilyActionClickListener2(coverView, this, 0))
        binding.editNameEt.text = family.name
        // Shows the name length against a limit of 20, so a 6-character name gives "6/20"; the
        // intro uses 200 the same way.
        binding.nameCount.text = "${family.name.length}/20"
        val nameView = binding.editNameEt
        nameView.setOnClickListener(EditFamilyInfoClickListener(nameView, this, family, 1))
        val introView = binding.editIntroEt
        introView.setOnClickListener(EditFamilyInfoClickListener(introView, this, family, 2))
        binding.editIntroEt.text = family.intro
        binding.introCount.text = "${family.intro.length}/200"
        // Detach the listener so setting the initial state does not trigger an update
        binding.joinApprovalSwitch.setOnCheckedChangeListener(null)
        binding.joinApprovalSwitch.setChecked(family.joinApprovalRequired)
        binding.joinApprovalSwitch.setOnCheckedChangeListener(FamilyToggleListener(0, this, family))
        val menuView = binding.menu
        menuView.setOnClickListener(EditFamilyInfoClickListener(menuView, this, family, 0))
    }

    /**
     * Picks a new cover: the photo picker when it is available, else the gallery cropped to a
     * 330 by 330 square; either way the picked file goes to uploadImage.
     */
    fun uploadAvatar() {
        photoPicker.launchSinglePick(null, { picked ->
            uploadAvatarCallback(this)(picked.absoluteFilePath)
        }) {
            launchAvatarPicker(this)
        }
    }

    fun uploadImage(path: String?) {
        // A null or empty path does nothing, so neither the delayed action nor the upload starts.
        if (!path.isNullOrEmpty()) {
            // Posts ActionRunnable(this, 3) to the main thread 200 ms later, separately from the
            // upload task below.
            Handler(Looper.getMainLooper()).postDelayed(ActionRunnable(this, 3), 200L)
            val task = s_2(10)
            task.j(Uri.parse(path))
            task.i(ImageUploader.getUploadMethod())
            // Upload results go to MultiCallbackAdapter(this, 1), built the same way as the
            // gallery picker's result callback.
            task.k(MultiCallbackAdapter(this, 1))
        }
    }

}
