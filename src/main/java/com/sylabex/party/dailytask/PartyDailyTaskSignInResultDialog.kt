/*
 * Shows the outcome of a daily sign-in from signInResult, which the caller sets before the view is
 * created. It writes the green diamond count and, when there is one, the first claimed resource.
 * It then wires two text views: one routes to the daily task list and closes the dialog, and the
 * other only closes it.
 */
package com.sylabex.party.dailytask

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.sylabex.party.entity.DailyTaskSignInResult
import app.ui.binding.DialogPartyDailyTaskSignInResultBinding
import image.loadImageSimple
import util.Router2

class PartyDailyTaskSignInResultDialog : HiltDailyTaskBaseDialog() {
    private lateinit var binding: DialogPartyDailyTaskSignInResultBinding

    var signInResult: DailyTaskSignInResult? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return DialogPartyDailyTaskSignInResultBinding.inflate(inflater).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no result there is nothing to show, so the dialog closes itself and returns before
        // it touches any view.
        val signInResult = signInResult ?: run {
            dismissAllowingStateLoss()
            return
        }
        (binding.clickWsLayout as TextView).text = "X${signInResult.green_diamonds}"
        (binding.clClaimedGift as ConstraintLayout).apply {
            // A null or empty list hides the gift block, and the return below then skips filling
            // it.
            isVisible = !signInResult.resource_info_list.isNullOrEmpty()
            if (!isVisible) return@apply
            // Only the first entry is shown. Any later entries in the list are ignored.
            val resourceInfo = signInResult.resource_info_list?.get(0)
            binding.tvClaimedGiftType.text = resourceInfo?.resource_type
            binding.tvClaimedGiftNum.text = "X${resourceInfo?.num}"
            loadImageSimple(resourceInfo?.thumbnail, binding.ivClaimedGift as ImageView)
            binding.tvClaimedGiftName.text = resourceInfo?.name
        }
        (binding.layoutNavigation as TextView).setOnClickListener {
            // On one click the route is opened first and the dialog is dismissed after it.
            Router2.route("/party/dailytask/list").navigate(null)
            dismissAllowingStateLoss()
        }
        (binding.headerLabel as TextView).setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    companion object {
        const val INITIAL_INDEX = 0
    }
}
