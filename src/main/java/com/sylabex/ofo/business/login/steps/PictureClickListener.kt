/*
 * Click handler for the picture step of registration: type 0 picks and uploads a photo, and any
 * other type submits it. Submitting compares fragment.fileId with the saved avatar and first
 * photo. A new id replaces the first entry of the photo list, or becomes it, and is sent through
 * viewModel.updateUserInfo. An id that is already stored moves the flow on, either to the next
 * step or to an authentication dialog, depending on remote configuration. fragment.isUploading
 * guards against a double submission.
 */
package com.sylabex.ofo.business.login.steps

import analytics.Analytics as EventHelper
import android.text.TextUtils
import android.view.View
import com.bumptech.glide.e_2
import com.sylabex.config.ConfigValues
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.RegisterActivity
import app.helper.AppHelper as AuthenticationNavigator

/**
 * 按钮点击事件监听
 */
class PictureClickListener(private val fragment: StepPictureFragment, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val gaEvent = GAEvent("click").apply {
                    putString("page_name", "picture")
                }
                EventHelper.putAndLog(gaEvent, "page_element", "upload", "campaign", "register")
                // The picked file's absolute path goes to fragment.uploadPicture; the other
                // callback only shows the loading state.
                fragment.photoPicker.launchSinglePick(null, {
                    fragment.uploadPicture(it.absoluteFilePath)
                }, {
                    fragment.showLoading()
                })
            }
            else -> {
                // isUploading stays true on the path that starts the update; nothing in this
                // listener clears it there.
                if (!fragment.isUploading) {
                    fragment.isUploading = true
                    val gaEvent = EventHelper.create("click", "page_name", "view_picture", "page_element", "next")
                    gaEvent.putString("campaign", "register")
                    gaEvent.track()
                    // v!! throws if the clicked view is null.
                    e_2.N(v!!)
                    if (!TextUtils.equals(fragment.fileId, LoginModel.userInfo.avatar)
                        && (LoginModel.userInfo.photos.isEmpty()
                                || !TextUtils.equals(fragment.fileId, LoginModel.userInfo.photos[0]))
                    ) {
                        val photoUrl = fragment.fileId
                        if (!photoUrl.isNullOrEmpty()) {
                            fragment.showLoading()
                            // Example: with fileId "a" and photos ["c", "d"], the list sent is
                            // ["a", "d"]; with no photos, it is ["a"].
                            val list = LoginModel.userInfo.photos.toMutableList()
                            if (list.size > 0) {
                                list[0] = fragment.fileId.toString()
                            } else {
                                list.add(0, fragment.fileId.toString())
                            }
                            fragment.viewModel.updateUserInfo(mapOf("photos" to list), true, "register")
                        } else {
                            fragment.isUploading = false
                        }
                    } else {
                        fragment.isUploading = false
                        // A missing setting reads as 0 and advances to the next step; 1 or 2
                        // instead marks the user uncertified, saves that, and opens the
                        // authentication dialog.
                        if (ConfigValues.getInt("register_authentication", 0) != 1
                            && ConfigValues.getInt("register_authentication", 0) != 2
                        ) {
                            if (fragment.activity is RegisterActivity) {
                                (fragment.activity as RegisterActivity).nextStep()
                            }
                        } else {
                            val activity = fragment.activity
                            if (activity != null) {
                                val userInfo = LoginModel.userInfo
                                userInfo.certified = false
                                LoginModel.updateUserInfo(userInfo)
                                AuthenticationNavigator.showAuthenticationDialog(activity, "register", false)
                            }
                        }
                    }
                }
            }
        }
    }
}
