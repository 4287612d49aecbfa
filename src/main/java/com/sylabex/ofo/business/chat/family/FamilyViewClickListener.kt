/*
 * Handles a click in one of three ways, chosen by kind: passing a count card's gift data on,
 * opening the profile photo picker, or switching share tabs. Each branch casts the untyped fields
 * to the types it needs, so mismatched arguments throw ClassCastException. The tab branch keeps
 * the texts, indicators and pager in step with the clicked layout.
 */
package com.sylabex.ofo.business.chat.family

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.graphics.toColorInt
import androidx.viewpager2.widget.ViewPager2
import analytics.Analytics
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.bill.MultiItemAdapter
import com.sylabex.config.ConfigValues
import com.sylabex.ofo.business.components.PicturePickerDialogFragment
import com.sylabex.ofo.business.profile.fragment.PhotoPickCallback
import com.sylabex.ofo.business.profile.fragment.ProfileEditFragmentHolder
import com.sylabex.party.entity.Gift
import com.sylabex.party.share.ShareTabsFragment
import app.ui.binding.CountCardBinding
import dialogs.DialogUtils

class FamilyViewClickListener(val fIt: Any, val sIt: Any, val index: Int, val tIt: Any?, val foIt: Any,val kind: Int) : View.OnClickListener {
    /**
     * Share tab clicks use this constructor, which sets kind to 2 and so reaches the else branch.
     */
    constructor(fIt: Array<LinearLayout>, sIt: Array<TextView>, tIt: ShareTabsFragment, foIt: Array<View>, index: Int) : this(fIt, sIt, index, tIt,foIt, 2)

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                fIt as CountCardBinding
                sIt as List<*>
                tIt as String?
                foIt as Gift
                // The string in tIt is passed only when index is 2; any other index passes an
                // empty string.
                com.google.gson.internal.b_2.l(fIt.root.context, sIt, if (index == 2) tIt else "", foIt.accelerate_value.toInt())
            }
            1 -> {
                fIt as MultiItemAdapter
                sIt as ImageView
                tIt as BaseViewHolder
                foIt as ImageView
                val holder = fIt.host as ProfileEditFragmentHolder
                val pageName = "personal"
                val view = tIt.itemView
                com.bumptech.glide.e_2.N(view)
                val activity = holder.fragment.activity
                if (activity != null) {
                    // These shared static settings are assigned before the callback or the dialog
                    // below is used.
                    PicturePickerDialogFragment.callback = PhotoPickCallback(holder.fragment, view, sIt, foIt, index)
                    PicturePickerDialogFragment.singlePhotoMode = true
                    PicturePickerDialogFragment.pageName = pageName
                    // When the config value is 1, which is also its default, the callback starts
                    // directly; any other value shows the picker dialog instead.
                    val uploadType = ConfigValues.getInt("upload_pic_type", 1) == 1
                    if (uploadType) {
                        PicturePickerDialogFragment.callback?.onStart()
                    } else {
                        DialogUtils.showDialog(PicturePickerDialogFragment(), activity)
                    }
                }
                // This event is tracked on every click of this kind, even when the fragment has no
                // activity.
                val event = Analytics.createEvent("click", "page_name", pageName, "page_element", "upload")
                event.put("campaign", "common")
                event.track()
            }
            else -> {
                fIt as Array<LinearLayout>
                sIt as Array<TextView>
                tIt as ShareTabsFragment
                foIt as Array<View>
                if(v != null) {
                    // For example, clicking the second of three layouts gives 1; a result of -1
                    // means the view is not in fIt, and nothing changes.
                    val currentTab = fIt.indexOf(v)
                    if (currentTab >= 0) {
                        sIt.forEachIndexed { index, tv ->
                            tv.isSelected = (index == currentTab)
                            // this.index is the listener's own index, which the lambda's index
                            // shadows; only values 2 and 3 recolor the texts, giving the selected
                            // one full alpha.
                            if (this.index == 2 || this.index == 3 ) {
                                tv.setTextColor(if (tv.isSelected) "#FF141C2F".toColorInt() else "#66141C2F".toColorInt())
                            }
                            // foIt needs at least as many entries as sIt, or this index throws.
                            foIt[index].visibility = if (index == currentTab) View.VISIBLE else View.GONE
                        }
                        tIt.binding.partyShareDlgPager.setCurrentItem(currentTab, true)
                    }
                }
            }
        }
    }
}
