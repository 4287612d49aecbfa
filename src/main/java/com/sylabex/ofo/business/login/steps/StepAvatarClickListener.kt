/*
 * Handles the avatar step: actionIds 0 and 1 both open a single-photo picker, and any other value
 * is the next button. If the avatar has changed, next saves it as the user's first photo through
 * the view model. If nothing has changed, it moves on: it starts identity authentication when the
 * register_authentication config is 1 or 2, and otherwise calls RegisterActivity.nextStep.
 * isRequesting blocks repeat taps.
 */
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
            0, 1 -> {
                // The picked photo is uploaded; without the system picker the gallery opens.
                fragment.photoPicker.launchSinglePick(
                    null,
                    { UploadUrlHandler(fragment).invoke(it.absoluteFilePath) },
                    GalleryPickAction(fragment),
                )
            }
            else -> {
                // Every path below that makes no request clears isRequesting, but it stays true
                // after updateUserInfo is called.
                if (!fragment.isRequesting) {
                    val event = com.google.android.gms.measurement.internal.a.f("picture", "next")
                    event.put("login_type", LoginModel.currentUser.log_type)
                    event.put(
                        "type",
                        if (fragment.defaultAvatars.contains(fragment.fileId)) "default" else "upload"
                    )
                    event.setCampaign("register")
                    event.track()
                    fragment.isRequesting = true
                    com.bumptech.glide.e_2.N(view)
                    // A change means fileId matches neither the current avatar nor the first
                    // photo; an empty photos list counts as no match.
                    if (!TextUtils.equals(fragment.fileId, LoginModel.currentUser.avatar)
                        && (LoginModel.currentUser.photos.isEmpty()
                                || !TextUtils.equals(fragment.fileId, LoginModel.currentUser.photos[0]))
                    ) {
                        val avatarUrl = fragment.fileId
                        if (!avatarUrl.isNullOrEmpty()) {
                            fragment.showLoading()
                            val photos = LoginModel.currentUser.photos.toMutableList()
                            // The chosen avatar always becomes the first photo
                            if (photos.size > 0) {
                                // E.g. photos [a, b] with fileId c become [c, b], replacing a,
                                // while an empty list becomes [c].
                                photos[0] = fragment.fileId.toString()
                            } else {
                                photos.add(0, fragment.fileId.toString())
                            }
                            fragment.viewModel.updateUserInfo(mapOf("photos" to photos), true, "register")
                        } else {
                            fragment.isRequesting = false
                        }
                    } else {
                        fragment.isRequesting = false
                        // Both reads default to 0, so an absent config value takes the nextStep
                        // path.
                        if (ConfigValues.getInt("register_authentication", 0) != 1
                            && ConfigValues.getInt("register_authentication", 0) != 2
                        ) {
                            // Outside a RegisterActivity this branch does nothing.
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
