/*
 * Click handler for the single-picture registration step: type 0 starts a photo pick, and any
 * other type submits the uploaded photo. Type 0 writes the callback, the single-photo flag and the
 * page name into static fields of PicturePickerDialogFragment. These must be set before the picker
 * or the callback runs, and they are shared with every other user of that class. Submission is
 * keyed on fragment.uploadedFileId and guarded by fragment.isLoading.
 */
package com.sylabex.ofo.business.login.steps

import analytics.Analytics as EventHelper
import android.text.TextUtils
import android.view.View
import com.bumptech.glide.e_2
import com.sylabex.config.ConfigValues
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.components.PicturePickerDialogFragment
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.RegisterActivity
import app.helper.AppHelper as AuthenticationNavigator
import dialogs.DialogUtils

class SinglePictureClickListener(private val fragment: StepPictureSingleFragment, private val type: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val gaEvent = GAEvent("click").apply {
                    putString("page_name", "picture")
                }
                EventHelper.putAndLog(gaEvent, "page_element", "upload", "campaign", "register")
                // With no attached activity nothing opens, although the click event has already
                // been logged.
                fragment.activity?.let { activity ->
                    PicturePickerDialogFragment.callback = MediaPickCallback(fragment, 0)
                    PicturePickerDialogFragment.singlePhotoMode = true
                    PicturePickerDialogFragment.pageName = "picture"
                    // When upload_pic_type is at its default of 1, the dialog is skipped and the
                    // callback's onStart is called directly; other values show the picker dialog.
                    if(ConfigValues.getInt("upload_pic_type", 1) == 1) {
                        PicturePickerDialogFragment.callback?.onStart()
                    }else {
                        DialogUtils.showDialog(PicturePickerDialogFragment(), activity)
                    }
                }
            }
            else -> {
                // A second tap while isLoading is true is ignored; the flag is cleared here only
                // when no update is sent.
                if (!fragment.isLoading) {
                    fragment.isLoading = true
                    val gaEvent = EventHelper.create("click", "page_name", "view_picture", "page_element", "next")
                    gaEvent.putString("campaign", "register")
                    gaEvent.track()
                    e_2.N(v!!)
                    // The photo is sent only when uploadedFileId matches neither the avatar nor
                    // the first stored photo.
                    if (!TextUtils.equals(fragment.uploadedFileId, LoginModel.userInfo.avatar)
                        && (LoginModel.userInfo.photos.isEmpty()
                                || !TextUtils.equals(fragment.uploadedFileId, LoginModel.userInfo.photos[0]))
                    ) {
                        val photoUrl = fragment.uploadedFileId
                        // A null or empty id sends nothing; otherwise the first list entry is
                        // replaced, or the id is added when the list is empty.
                        if (!photoUrl.isNullOrEmpty()) {
                            fragment.showLoading()
                            val list = LoginModel.userInfo.photos.toMutableList()
                            if (list.size > 0) {
                                list[0] = fragment.uploadedFileId.toString()
                            } else {
                                list.add(0, fragment.uploadedFileId.toString())
                            }
                            fragment.viewModel.updateUserInfo(mapOf("photos" to list), true, "register")
                        } else {
                            fragment.isLoading = false
                        }
                    } else {
                        fragment.isLoading = false
                        // register_authentication values 1 and 2 clear certified and open the
                        // authentication dialog; any other value, including the default 0, calls
                        // nextStep when the host is a RegisterActivity.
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
