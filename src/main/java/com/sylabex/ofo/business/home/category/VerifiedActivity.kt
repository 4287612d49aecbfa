/*
 * Shows the "verified" category step. A certified user goes straight to a CategoryFilterFragment
 * of type "verified" in cl_root, while anyone else sees their avatar, an auth button and a tip
 * animation. The activity registers with EventBus in onCreate and unregisters in onDestroy. While
 * it is registered, an authentication event handed to CertifyEventHandler can swap in the
 * fragment. When the fragment's emptyCallback fires, the activity returns RESULT_OK and finishes.
 */
package com.sylabex.ofo.business.home.category

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.updateLayoutParams
import androidx.work.n_2
import com.sylabex.compat.DensityUtils
import com.sylabex.ofo.R
import com.sylabex.ofo.business.home.authentication.CertifyEventHandler
import com.sylabex.ofo.business.login.LoginModel
import databinding.CategoryBinding
import app.eventbus.EventBus
import app.eventbus.Subscribe
import events.AuthDialogParams
import image.loadImage
import org.libpag.PAGFile

class VerifiedActivity :
    Hilt_VerifiedActivity<CategoryBinding>() {

    companion object

    /**
     * Receives AuthDialogParams posts only between register and unregister, and gives
     * CertifyEventHandler showCategoryFragment as the action to run.
     */
    @Subscribe
    fun onAuthenticationSubmitSuccessEvent(event: AuthDialogParams) {
        CertifyEventHandler.handleEvent(event, {
            showCategoryFragment()
        })
    }

    override fun inflateBinding(layoutInflater: LayoutInflater) = CategoryBinding.inflate(layoutInflater)

    /** The tip animation: the layout's animationView is a PAGView. */
    private val pagView: org.libpag.PAGView get() = binding.animationView as org.libpag.PAGView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        EventBus.getDefault().register(this)

        // Sizes the space view to the status bar height so the content below starts under the bar.
        binding.space.updateLayoutParams<ConstraintLayout.LayoutParams> { height = DensityUtils.getStatusBarHeight(this@VerifiedActivity) }

        binding.backButton.setOnClickListener(VerifiedClickListener(this, 0))
        binding.nextButton.setOnClickListener(VerifiedClickListener(this, 1))

        val tip = getString(R.string.verified_tip)
        binding.tipText.text = tip

        // certified is compared with true, so a null value takes the uncertified branch.
        if (LoginModel.currentUser.certified == true) {
            showCategoryFragment()
        } else {
            val event = n_2.m()
            event.setPage("verified")
            event.setCampaign("social")
            event.send()
            resetViews()
            val user = LoginModel.currentUser
            binding.clVerified.visibility = View.VISIBLE
            binding.avatar.loadImage(user.avatar)
            binding.authButton.setOnClickListener(VerifiedClickListener(this, 2))

            //播放动画

            pagView.composition = PAGFile.Load(assets, "authentication_tip.pag")
            pagView.setRepeatCount(0)
            pagView.setScaleMode(3)
            pagView.play()
        }
    }

    override fun onDestroy() {

        super.onDestroy()

        EventBus.getDefault().unregister(this)

        pagView.stop()
    }

    fun showCategoryFragment() {
        // Sends the same "verified" event as the uncertified branch in onCreate, so a user who
        // authenticates on this screen produces it twice.
        val event = n_2.m()
        event.setPage("verified")
        event.setCampaign("social")
        event.send()
        resetViews()
        // Reuses a fragment already in cl_root, for example one added by an earlier call, so
        // repeated calls add at most one. Only a new fragment gets the "type" argument and is
        // added. emptyCallback is set on either one, so it always finishes this activity instance.
        val existing = supportFragmentManager.findFragmentById(R.id.cl_root) as? CategoryFilterFragment
        val frag = existing ?: CategoryFilterFragment()
        if (existing == null) frag.arguments = bundleOf(Pair("type", "verified"))
        frag.emptyCallback = {
            setResult(RESULT_OK)
            finish()
        }
        // commitAllowingStateLoss lets the add go through even after state has been saved, though
        // the transaction can then be lost if state is restored.
        if (existing == null) supportFragmentManager.beginTransaction().add(R.id.cl_root, frag).commitAllowingStateLoss()
    }

    /**
     * Hides the verified and same-goal panels and the empty intercept, and stops the tip
     * animation. Both branches call this first, so each starts from the same hidden state.
     */
    fun resetViews() {
        binding.backgroundView.background = ContextCompat.getDrawable(this, R.drawable.ic_background_3)
        binding.icon.setImageResource(R.mipmap.ic_verified)
        binding.flEmptyIntercept.visibility = View.GONE
        binding.clVerified.visibility = View.GONE
        binding.clSame.visibility = View.GONE
        pagView.stop()
    }
}
