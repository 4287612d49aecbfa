/*
 * Makes the toolbar's more view visible and gives it MenuClickListener(17); when moreView is null,
 * the ?. calls skip both steps.
 */
package com.sylabex.ofo.business.more

import android.os.Bundle
import android.view.View
import com.sylabex.bill.MenuClickListener
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class FeedbackActivity : Hilt_FeedbackActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val moreView = binding.toolbar.moreView
        moreView?.visibility = View.VISIBLE
        moreView?.setOnClickListener(MenuClickListener(17))
    }
}
