/*
 * Shows a review of an AvatarReadyResult passed in the "data" argument, loading its fileid into
 * avatarFrom and its virtual_avatar into avatarTo. onCreateView inflates the layout and binds nine
 * views by hand into a ViewBindingHolder, which onViewCreated then needs. Without a valid
 * argument, the fragment closes itself before it reports, loads or observes anything. When the
 * view model delivers virtualUserInfo, it opens the user page and closes; errors show a toast and
 * leave it open.
 */
package com.sylabex.party

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.work.n_2
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.home.view.OfoAvatarView
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.util.observeLiveData
import com.sylabex.party.entity.AvatarReadyResult
import com.sylabex.party.ranking.showToast
import com.sylabex.party.viewmodels.PartyHomeModel
import helper.RouterHelper
import helper.ViewFinder
import image.loadImage
import app.ui.binding.ViewBindingHolder

class AvatarReviewFragment : PartyHiltFragment() {
    /**
     * Set only in onCreateView, once every child view is found; otherwise onCreateView throws
     * first.
     */
    lateinit var binding: ViewBindingHolder
    lateinit var avatarReadyResult: AvatarReadyResult
    val viewModel: PartyHomeModel by viewModels()

    companion object {
        const val DEFAULT_INDEX = 0
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(2131558822, null, false)
        // Every child view is required; the first one not found is reported by its resource name.
        var missingId = 2131362096
        // Each failed lookup leaves run with missingId still naming that view; for example, a
        // missing contentLayout leaves 2131362336 for the message.
        run {
            val avatarFrom = ViewFinder.findChildViewById(2131362096, view) as OfoAvatarView? ?: return@run
            missingId = 2131362103
            val avatarTo = ViewFinder.findChildViewById(2131362103, view) as OfoAvatarView? ?: return@run
            missingId = 2131362336
            val contentLayout = ViewFinder.findChildViewById(2131362336, view) as ConstraintLayout? ?: return@run
            missingId = 2131362564
            val firstText = ViewFinder.findChildViewById(2131362564, view) as TextView? ?: return@run
            missingId = 2131363456
            val firstImage = ViewFinder.findChildViewById(2131363456, view) as ImageView? ?: return@run
            missingId = 2131364304
            val secondImage = ViewFinder.findChildViewById(2131364304, view) as ImageView? ?: return@run
            missingId = 2131364424
            val secondText = ViewFinder.findChildViewById(2131364424, view) as TextView? ?: return@run
            missingId = 2131365590
            val thirdText = ViewFinder.findChildViewById(2131365590, view) as TextView? ?: return@run
            // The inflated root must itself be a ConstraintLayout, or this cast throws.
            binding = ViewBindingHolder(
                view as ConstraintLayout, avatarFrom, avatarTo, contentLayout, firstText,
                firstImage, secondImage, secondText, thirdText
            )
            // run is inline, so this returns from onCreateView itself, and the code after run is
            // reached only when a lookup failed.
            return binding.getConstraintRoot()
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments and a value of another type both fail this check.
        if (arguments?.getSerializable("data") is AvatarReadyResult) {
            avatarReadyResult = arguments?.getSerializable("data") as AvatarReadyResult
        } else {
            dismissAllowingStateLoss()
            // Returning here keeps the code below from reading the lateinit avatarReadyResult
            // before it is set.
            return
        }
        val event: GAEvent = n_2.r()
        event.setName("free_ai_avatar")
        event.setSource("party")
        event.report()
        loadImage(binding.avatarFrom, avatarReadyResult.fileid)

        // Each of the four views gets its own AvatarReviewClickListener, built with this fragment
        // and a distinct index from 0 to 3.
        binding.avatarFrom.setOnClickListener(AvatarReviewClickListener(this, 0))
        loadImage(binding.avatarTo, avatarReadyResult.virtual_avatar)
        binding.avatarTo.setOnClickListener(AvatarReviewClickListener(this, 1))
        binding.badgeView.setOnClickListener(AvatarReviewClickListener(this, 2))
        binding.avatarView.setOnClickListener(AvatarReviewClickListener(this, 3))
        // Each virtualUserInfo value ends loading, opens the user page for the current virtual_uid,
        // then closes this dialog.
        observeLiveData(viewModel.virtualUserInfo) {
            hideLoading()
            RouterHelper.build("/party/user").u("id", LoginModel.currentUser.virtual_uid).A(null)
            dismissAllowingStateLoss()
        }
        // A null message ends loading without a toast.
        observeLiveData(viewModel.error) {
            hideLoading()
            it.message?.showToast()
        }
    }
}
