/*
 * Handles the outcome of the login started by FaceBookAlbumActivity: success hides the login
 * button and adds the album fragment, while an error or a cancel closes the activity.
 */
package com.sylabex.ofo.photopicker.facebookalbum

import android.view.View
import app.callback.FacebookLoginCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult

class FaceBookAlbumLoginCallback(private val activity: FaceBookAlbumActivity) : FacebookLoginCallback {
    override fun onSuccess(result: LoginResult) {
        activity.binding.loginButton.visibility = View.GONE
        activity.showAlbumFragment()
    }

    override fun onError(error: FacebookException) {
        activity.finish()
    }

    override fun onCancel() {
        activity.finish()
    }

}
