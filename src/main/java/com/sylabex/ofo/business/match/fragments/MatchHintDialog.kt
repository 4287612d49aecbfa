/*
 * Plays one of two raw animations in a bare ImageView, picked from the match message in the "data"
 * argument. The dialog removes its background dim when it starts and can't be cancelled by the
 * user. Three seconds after the view is created, it posts a runnable with action 4.
 */
package com.sylabex.ofo.business.match.fragments

import app.dispatch.ActionRunnable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.sylabex.compat.BaseDialogFragment
import com.sylabex.ofo.R
import com.sylabex.ofo.business.match.entity.MatchMessage
import image.loadAnimatedDrawable

class MatchHintDialog : BaseDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val imageView = ImageView(context)
        // If the argument is missing or has another type, the result is null, and the instant
        // animation is used, the same as for a message whose is_friend is false.
        val message = arguments?.getSerializable("data") as? MatchMessage
        val rawId: Int
        if (message != null && message.is_friend) {
            rawId = R.raw.match_anim_facetime_good_kid
        } else {
            rawId = R.raw.match_anim_instant_good_kid
        }

        loadAnimatedDrawable(imageView, rawId, UNSET)
        return imageView
    }

    override fun onStart() {
        super.onStart()

        try {
            // If there is no dialog or window, the dim step is skipped, and any exception is
            // caught so onStart still finishes.
            val window = dialog?.window ?: return
            window.setDimAmount(0.0f)
        } catch (e: Exception) {
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.postDelayed(ActionRunnable(this, 4), 3000L)
        isCancelable = false
    }

    companion object {
        private const val UNSET = -1
    }
}
