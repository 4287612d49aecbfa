package com.sylabex.party

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.party.dialog.mine.PartyEditTitleDialog
import kotlin.math.min
import ui.DialogHelper

/**
 * Type 0 requests cover items, type 1 requests avatar picks, and any other type opens the title
 * editor.
 */
class PartyItemClickListener(
    private val view: ConstraintLayout,
    private val activity: PartyProfileEditActivity,
    private val type: Int) : View.OnClickListener
{
    override fun onClick(v: View)
    {
        when (type)
        {
            0 ->
            {
                if (view.isClickable)
                {
                    // isClickable is the re-entry guard: taps while it is false do nothing until
                    // the delayed action runs.
                    view.isClickable = false
                    activity.showLoading()
                    RequestHelper.safeRequest(activity.lifecycleScope,
                        activity,
                        onCoverItemRequest(),
                        onCoverItemSuccess(activity),
                        onCoverItemFailure(activity))
                    com.google.android.gms.measurement.internal.a.D(view, 27, 500L)
                }
            }
            1 ->
            {
                if (view.isClickable)
                {
                    view.isClickable = false
                    activity.showLoading()
                    RequestHelper.safeRequest(activity.lifecycleScope,
                        activity,
                        onAvatarPickRequest(),
                        onAvatarPickSuccess(activity),
                        onAvatarPickFailure(activity))
                    com.google.android.gms.measurement.internal.a.D(view, 29, 500L)
                }
            }
            else ->
            {
                if (view.isClickable)
                {
                    view.isClickable = false
                    val dialog = PartyEditTitleDialog().apply {
                        // At most the first 10 titles are preselected
                        titles = arrayListOf<String?>().apply {
                            this@PartyItemClickListener.activity.userInfo?.title_info_list?.apply {
                                // The copy is capped at 10 and also handles shorter lists. A null
                                // userInfo or null list leaves titles empty.
                                for (i in 0 until min(size, 10)) {
                                    add(get(i).r_id)
                                }
                            }
                        }
                    }
                    DialogHelper.showDialog(activity, dialog)
                    // Runs 500 ms after the dialog is shown.
                    view.postDelayed(EnableClickRunnableV2(view, 28), 500L)
                }
            }
        }
    }
}
