/*
 * Hosts a Facebook photo picker: onCreate copies the picker mode and selection limit from the
 * intent, then either adds the album fragment when the current token is valid and grants both
 * permissions, or clicks the login button to start login. The login outcome reaches
 * FaceBookAlbumLoginCallback through the object registered with the button. That object also
 * receives every activity result, so onActivityResult depends on onCreate having assigned it.
 */
package com.sylabex.ofo.photopicker.facebookalbum

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.facebook.login.widget.LoginButton
import app.ui.binding.FaceBookAlbumBinding
import com.sylabex.compat.DensityUtils
import com.sylabex.ofo.business.wallet.shop.ClickActionListener
import app.web.i_2
import com.facebook.AccessToken
import views.ViewFinder

class FaceBookAlbumActivity : Hilt_FaceBookAlbumActivity<FaceBookAlbumBinding>() {
    companion object{
        const val ZERO = 0
    }
    private var singlePhotoPicker = true
    private var maxSelectCount = 0
    private lateinit var callbackManager : i_2
    override fun inflateBinding(layoutInflater: LayoutInflater): FaceBookAlbumBinding {
        // Inflated without a parent; each required child is then looked up in order, and the first
        // one missing ends the chain.
        val view = layoutInflater.inflate(2131558429, null, false)
        // Id of the next view to look up, reported when it is missing
        var missingId = 2131362952
        val layout: FrameLayout? = ViewFinder.findChildView(2131362952, view)
        if (layout != null) {
            missingId = 2131363007
            val secondLayout: FrameLayout? = ViewFinder.findChildView(2131363007, view)
            if (secondLayout != null) {
                missingId = 2131363456
                val backView: ImageView? = ViewFinder.findChildView(2131363456, view)
                if (backView != null) {
                    missingId = 2131364022
                    val loginButton: LoginButton? = ViewFinder.findChildView(2131364022, view)
                    if (loginButton != null) {
                        // The root must be a ConstraintLayout, or this cast throws instead of the
                        // missing-view error below.
                        return FaceBookAlbumBinding(view as ConstraintLayout, layout, secondLayout, backView, loginButton)
                    }
                }
            }
        }
        // For example, if both frames exist but the back image does not, missingId still holds the
        // back image's ID, so its resource name goes into the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        callbackManager.a(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.ivBack.setOnClickListener(ClickActionListener(this, 1))
        singlePhotoPicker = intent.getBooleanExtra("singlePhotoPicker",true)
        // A missing extra gives 0, which the fragment receives unchanged.
        maxSelectCount = intent.getIntExtra("maxSelectCount",ZERO)
        // Logged in only with a valid token that grants both required permissions
        val isLoggedIn = AccessToken.getCurrentAccessToken().let { accessToken ->
            accessToken != null && !accessToken.isExpired && accessToken.permissions.contains("user_photos") && accessToken.permissions.contains("public_profile")
        }
        callbackManager = i_2()
        binding.loginButton.setPermissions("public_profile", "user_photos")
        binding.loginButton.registerCallback(callbackManager, FaceBookAlbumLoginCallback(this))
        if (isLoggedIn){
            // A recreated activity gets its fragment restored into the container, so adding only
            // when the container is empty avoids a second copy.
            if (supportFragmentManager.findFragmentById(binding.flContainer.id) == null) {
                showAlbumFragment()
            }
        }
        else{
            DensityUtils.prepare(binding.loginButton)
            // The click is made in code so login opens without user input.
            binding.loginButton.performClick()
        }
    }
    fun showAlbumFragment(){
        // Also called by the login callback, possibly after state is saved;
        // commitAllowingStateLoss then does not throw, but the added fragment can be lost on
        // restore.
        supportFragmentManager.beginTransaction().add(binding.flContainer.id,
            FacebookAlbumFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("singlePhotoPicker",singlePhotoPicker)
                    putInt("maxSelectCount",maxSelectCount)

            }
        }).commitAllowingStateLoss()
    }
}
