package com.sylabex.ofo.business.login.steps

import android.text.TextUtils
import android.view.View
import auth.AuthenticationStarter
import com.sylabex.config.ConfigValues
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.RegisterActivity

/** Click handling for the avatar step. */
class StepAvatarClickListener(
    val fragment: StepAvatarFragment,
    val actionId: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (actionId) {
            0 -> {
                if (fragment.virtualAvatarEnabled && !fragment.isCustomAvatar) {
                    fragment.switchAvatarMode(true)
                    val avatars = fragment.virtualAvatars
                    // Clear the selection of every virtual avatar
                    avatars.map { it.selected = false }
                    fragment.virtualAvatarAdapter.B(avatars)
                } else {
                    fragment.imagePicker.pickImage(null, UploadAvatarOnSuccess(fragment), UploadAvatarOnFail(fragment))
                }
            }
            1 -> {
                fragment.imagePicker.pickImage(null, UploadAvatarOnSuccess(fragment), UploadAvatarOnFail(fragment))
            }
            else -> {
                if (!fragment.isSubmitting) {
                    val event = com.google.android.gms.measurement.internal.a.f("picture", "next")
                    event.put("login_type", LoginModel.currentUser.log_type)
                    event.put(
                        "type",
                        if (fragment.defaultAvatarUrls.contains(fragment.selectedAvatarUrl)) "default" else "upload"
                    )
                    event.setCampaign("register")
                    event.track()
                    fragment.isSubmitting = true
                    com.bumptech.glide.e_2.N(view)
                    if (!TextUtils.equals(fragment.selectedAvatarUrl, LoginModel.currentUser.avatar)
                        && (LoginModel.currentUser.photos.isEmpty()
                                || !TextUtils.equals(fragment.selectedAvatarUrl, LoginModel.currentUser.photos[0]))
                    ) {
                        val avatarUrl = fragment.selectedAvatarUrl
                        if (!avatarUrl.isNullOrEmpty()) {
                            fragment.showProgress()
                            val photos = LoginModel.currentUser.photos.toMutableList()
                            // The chosen avatar always becomes the first photo
                            if (photos.size > 0) {
                                photos[0] = fragment.selectedAvatarUrl.toString()
                            } else {
                                photos.add(0, fragment.selectedAvatarUrl.toString())
                            }
                            fragment.loginViewModel.updateUserInfo(mapOf("photos" to photos), true, "register")
                        } else {
                            fragment.isSubmitting = false
                        }
                    } else {
                        fragment.isSubmitting = false
                        if (ConfigValues.getInt("register_authentication", 0) != 1
                            && ConfigValues.getInt("register_authentication", 0) != 2
                        ) {
                            if (fragment.activity is RegisterActivity) {
                                (fragment.activity as RegisterActivity).nextStep()
                            }
                        } else {
                            val activity = fragment.activity
                            if (activity != null) {
                                val currentUser = LoginModel.currentUser
                                currentUser.certified = false
                                LoginModel.updateUserInfo(currentUser)
                                AuthenticationStarter.start(activity, "register", false)
                            }
                        }
                    }
                }
            }
        }
    }
}
