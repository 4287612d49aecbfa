/*
 * Builds the boost guide's view from dialog_boost_guide and hands the close button's click to the
 * shared ViewClickDispatcher, together with this fragment.
 */
package com.sylabex.ofo.business.home.boost

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sylabex.compat.BaseDialogFragment
import com.sylabex.ofo.R
import com.sylabex.ofo.business.chat.views.ViewClickDispatcher

/** Explains boosting; its button (ViewClickDispatcher 8) closes it. */
class BoostGuideDialog : BaseDialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned view to its
        // container.
        val view = inflater.inflate(R.layout.dialog_boost_guide, container, false)
        view.findViewById<View>(R.id.boostGuideClose).setOnClickListener(ViewClickDispatcher(this, 8))
        return view
    }
}
