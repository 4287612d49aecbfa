/*
 * Shows a user's cover photo full screen and lets that user replace it when they are the logged-in
 * one. onCreate reads the UserInfo extra, closes at once if it is missing, loads cover_photo when
 * it is non-empty and shows the edit button only for the current user. The edit button and
 * openAlbum both start CoverPhotoPickerLauncher. CameraAlbumAuthHelper wraps the permission
 * request with start, granted and denied callbacks.
 */
package com.sylabex.party

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import app.ui.binding.PartyUserCoverPhotoBinding
import com.didi.drouter.annotation.Router
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.photopicker.ActivityPhotoPicker
import dagger.hilt.android.AndroidEntryPoint
import image.loadImage
import androidx.viewbinding.ViewBinding

@Router(scheme = ".*", host = ".*", path = "/party/coverPhoto")
@AndroidEntryPoint
class PartyUserCoverPhotoActivity : Hilt_PartyUserCoverPhotoActivity<PartyUserCoverPhotoBinding>() {
    private var userInfo: UserInfo? = null
    private val photoPicker = ActivityPhotoPicker(this)

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /** Camera/album permission checks of the cover editor. */
    val authHelper = CameraAlbumAuthHelper(this)

    /** The album pick of a new cover (cropped, one image). */
    fun openAlbum() = CoverPhotoPickerLauncher(this).invoke()

    /** The toast shown when the camera/album permission was refused. */
    fun showPermissionDenied() {
        com.sylabex.party.ranking.ToastUtils.showToast("Permission denied")
    }

    /**
     * Asks for the camera and storage permissions; [onStart] runs at once, [onGranted] when every
     * permission is granted, [onDenied] otherwise.
     */
    class CameraAlbumAuthHelper(private val activity: android.app.Activity) {
        fun checkCameraAndAlbumAuth(onStart: () -> Unit, onGranted: () -> Unit, onDenied: () -> Unit) {
            // onStart is called before the request is made, whatever its outcome.
            onStart()
            // API 33 and above read images through READ_MEDIA_IMAGES, while older versions need
            // READ_EXTERNAL_STORAGE, so the pair requested is CAMERA plus one of these.
            val storage = if (android.os.Build.VERSION.SDK_INT >= 33) {
                "android.permission.READ_MEDIA_IMAGES"
            } else {
                android.Manifest.permission.READ_EXTERNAL_STORAGE
            }
            // A result of 0 leads to onGranted, and any other value leads to onDenied.
            permission.PermissionHelper.request(
                activity,
                com.sylabex.ofo.util.PermissionCancelListener { result ->
                    if (result == 0) onGranted() else onDenied()
                },
                null,
                "",
                arrayOf(android.Manifest.permission.CAMERA, storage)
            )
        }
    }

    override fun inflateBinding(inflater: LayoutInflater): ViewBinding {
        return PartyUserCoverPhotoBinding.inflate(inflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.toolbar.setupWithActivity(this, true)
        binding.toolbar.title = ""
        binding.toolbar.setTitleColor(Color.WHITE)
        binding.toolbar.setNavigationIcon(R.drawable.ic_share_cancel)

        // The safe cast yields null both when the extra is absent and when it holds another type.
        userInfo = intent?.getSerializableExtra("userInfo") as? UserInfo

        if (userInfo == null) {
            finish()
            return
        }
        userInfo?.let {
            // A null or empty cover_photo skips loading and leaves the image view as inflated.
            if ((it.cover_photo?.length ?: 0) > 0) {
                binding.iv.loadImage(it.cover_photo!!)
            }

        }
        // Only the owner of this cover, matched by virtual_uid, gets a visible edit button; for
        // anyone else the button keeps its layout visibility.
        if (LoginModel.isCurrentUser(userInfo!!.virtual_uid)) {
            binding.editCoverPhoto.visibility = View.VISIBLE
            binding.editCoverPhoto.setOnClickListener {
                CoverPhotoPickerLauncher(this).invoke()
            }
        }

    }
}
