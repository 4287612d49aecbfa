/*
 * Deletes one picture slot from a host fragment's fixed-length picture list and closes the gap, or
 * logs a cancel instead of deleting. `kind` picks the host: 0 is
 * HomePictureFourBottomSheetDialogFragment with four slots, 1 is StepPictureFourFragment with four
 * slots, and any other value is StepPictureNewFragment with six slots; a host of a different type
 * makes the casts throw ClassCastException. `execute` clears the bean, shifts later filled slots
 * down, refreshes the adapter rows and the host's submit state, and for kinds other than 0 also
 * sends a click event. `cancel` sends nothing for kind 0 and a cancel event otherwise.
 */
package com.sylabex.ofo.business.home.fragment

import analytics.Analytics
import androidx.fragment.app.Fragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.sylabex.bill.MultiItemAdapter
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.login.entity.UploadPictureBean
import com.sylabex.ofo.business.login.steps.StepActionCallback
import com.sylabex.ofo.business.login.steps.StepPictureFourFragment
import com.sylabex.ofo.business.login.steps.StepPictureNewFragment

/**
 * `position` indexes the host's list; the shift loops read slots from position + 1 up to the last
 * one, so `position` must lie within the list.
 */
class PhotoDeleteAction(
    val bean: UploadPictureBean,
    val position: Int,
    val fragment: Fragment,
    val adapter: BaseQuickAdapter<*, *>,
    val kind: Int
) : StepActionCallback {
    override fun execute() {
        when (kind) {
            0 -> {
                bean.filedId = null
                bean.cutPath = null

                // Shift the following pictures down only if one of them is set
                var hasValue = false
                // For position 3 the range 4..3 is empty, so nothing is shifted and only the bean
                // is cleared.
                for (i in position + 1..3) {
                    if ((fragment as HomePictureFourBottomSheetDialogFragment).items[i].filedId != null) {
                        hasValue = true
                        break
                    }
                }

                if (hasValue) {
                    val list = (fragment as HomePictureFourBottomSheetDialogFragment).items
                    // Ascending order reads slot i + 1 before it is overwritten. For example, with
                    // position 1 and slots [A, -, C, D], the result is [A, C, D, -]. Only filedId
                    // and cutPath move; other fields stay in place.
                    for (i in position..2) {
                        list[i].filedId = list[i + 1].filedId
                        list[i].cutPath = list[i + 1].cutPath
                    }
                    // Slot 3's values now also sit in slot 2, so clearing it leaves exactly one
                    // empty slot, at the end.
                    list[3].filedId = null
                    list[3].cutPath = null
                }
                (adapter as MultiItemAdapter).notifyItemRangeChanged(1, 3)

                (fragment as HomePictureFourBottomSheetDialogFragment).apply {
                    // Runs after the list is compacted, so the progress text and the submit button
                    // reflect the remaining pictures.
                    updateProgressText()
                    updateSubmitButton()
                }
            }
            1 -> {
                // Same compaction as kind 0, but over StepPictureFourFragment.pictureItems.
                bean.filedId = null
                bean.cutPath = null

                var hasValue = false
                for (i in position + 1..3) {
                    if ((fragment as StepPictureFourFragment).pictureItems[i].filedId != null) {
                        hasValue = true
                        break
                    }
                }
                if (hasValue) {
                    val list = (fragment as StepPictureFourFragment).pictureItems
                    for (i in position..2) {
                        list[i].filedId = list[i + 1].filedId
                        list[i].cutPath = list[i + 1].cutPath
                    }
                    list[3].filedId = null
                    list[3].cutPath = null
                }
                (adapter as MultiItemAdapter).notifyItemRangeChanged(1, 3)
                (fragment as StepPictureFourFragment).updateSubmitButton()
                // `fragment` is smart-cast by the earlier `as` cast. The button state is read
                // after updateSubmitButton, so page_name describes the state after the deletion.
                GAEvent("click")
                    .apply {
                        putString(
                            "page_name",
                            if (fragment.binding.submitButton.isEnabled) "view_picture" else "photos"
                        )
                        putString("page_element", "delete_photo")
                    }
                    .let { Analytics.putAndTrack(it, "type", "delete", "campaign", "register") }
            }
            else -> {
                bean.filedId = null
                bean.cutPath = null
                var hasValue = false
                // Six slots, 0..5; the range is empty when position is 5.
                for (i in position + 1..5) {
                    if ((fragment as StepPictureNewFragment).photos[i].filedId != null) {
                        hasValue = true
                        break
                    }
                }
                if (hasValue) {
                    val list = (fragment as StepPictureNewFragment).photos
                    // For example, with position 2 and slots [A, B, -, D, -, F], this gives [A, B,
                    // D, -, F, -]; empty slots in between move down with the rest.
                    for (i in position..4) {
                        list[i].filedId = list[i + 1].filedId
                        list[i].cutPath = list[i + 1].cutPath
                    }
                    list[5].filedId = null
                    list[5].cutPath = null
                }

                (adapter as MultiItemAdapter).notifyItemRangeChanged(1, 5)
                (fragment as StepPictureNewFragment).updateSubmitButton()

                // Same event as kind 1, except page_name falls back to "picture" instead of
                // "photos".
                GAEvent("click")
                    .apply {
                        putString(
                            "page_name",
                            if (fragment.binding.submitButton.isEnabled) "view_picture" else "picture"
                        )
                        putString("page_element", "delete_photo")
                    }
                    .let { Analytics.putAndTrack(it, "type", "delete", "campaign", "register") }
            }
        }
    }

    /**
     * Only records the dismissal; no slot data is touched.
     */
    override fun cancel() {
        when (kind) {
            0 -> return
            1 -> {
                // The button state is read without any change to the list, so it reflects the
                // pictures as they were before the prompt.
                GAEvent("click")
                    .apply {
                        putString(
                            "page_name",
                            if ((fragment as StepPictureFourFragment).binding.submitButton.isEnabled) "view_picture" else "photos"
                        )
                        putString("page_element", "delete_photo")
                    }
                    .let { Analytics.putAndTrack(it, "type", "cancel", "campaign", "register") }
            }
            else -> {
                GAEvent("click")
                    .apply {
                        putString(
                            "page_name",
                            if ((fragment as StepPictureNewFragment).binding.submitButton.isEnabled) "view_picture" else "picture"
                        )
                        putString("page_element", "delete_photo")
                    }
                    .let { Analytics.putAndTrack(it, "type", "cancel", "campaign", "register") }
            }
        }
    }
}
