/*
 * Applies a photo upload result to the profile edit photo grid. The slot's progress animation and
 * add icon are hidden. Code 0 stores the file id and saves the photo list, code -2 shows a risk
 * dialog, and any other code toasts the error. Every non-zero code also refreshes the photos and
 * logs an upload_fail impression.
 */
package com.sylabex.ofo.business.profile.fragment

import android.widget.ImageView
import androidx.core.view.isVisible
import app.dialog.showDialogFragment
import app.image.pausePag
import app.view.findItemView
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.home.entity.UploadPicResult
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UploadPictureBean
import com.sylabex.ofo.business.profile.EditNameFragment2
import com.sylabex.party.ranking.ToastUtils
import org.libpag.PAGImageView

/** Handles [UploadPicResult] from the view model. */
internal class UploadPicResultHandler(
    private val fragment: ProfileEditFragment,
) : (UploadPicResult) -> Unit {
    override fun invoke(result: UploadPicResult) {
        fragment.hideLoading()
        val photoRv = fragment.binding.photoRv
        // Stops when the grid has no attached child at the index; for example, index 3 with only 3
        // children returns here.
        if (photoRv.childCount <= result.index) return

        val itemView = photoRv.findItemView(result.index)
        val addIcon = itemView.findViewById<ImageView>(R.id.add_icon)
        val pagImage = itemView.findViewById<PAGImageView>(R.id.pag_upload_photo_v)
        // Assumes the adapter item at the index is an UploadPictureBean; otherwise the cast
        // throws.
        val bean = fragment.photoAdapter.data[result.index] as UploadPictureBean

        pagImage.pausePag()
        pagImage.isVisible = false
        addIcon.isVisible = false

        when {
            result.code == 0 -> handleSuccess(result, bean)
            result.code == -2 -> handlePhotoRisk(result)
            else -> {
                result.errorMsg?.let { ToastUtils.showToast(it, 0, 3) }
            }
        }

        if (result.code != 0) {
            fragment.refreshPhotos()
            GAEvent("impr").also {
                it.putString("page_name", "personal")
                it.putString("page_element", "upload_fail")
                it.putString("campaign", "common")
            }.track()
        }
    }

    private fun handleSuccess(result: UploadPicResult, bean: UploadPictureBean) {
        when {
            // An accepted upload into slot 0 that cannot serve as the head photo is not saved; the
            // dialog opens and the grid is redrawn.
            result.index == 0 && !result.headable -> {
                val dialog = EditNameFragment2()
                dialog.common = "common"
                dialog.picture = "personal"
                showDialogFragment(fragment.requireContext(), dialog)
                fragment.refreshPhotos()
            }
            else -> {
                // Keeps the slot's previous file id before it is overwritten, so
                // UserInfoUpdateHandler can submit it for photo authentication.
                if (result.change_first_photo) {
                    fragment.pendingAction = bean.filedId
                }
                bean.filedId = result.file_id
                if (result.index == 0) {
                    fragment.photoAdapter.notifyItemChanged(0)
                } else {
                    // Move the uploaded photo into the first empty slot before it
                    for (index in 1 until result.index) {
                        val placeBean = fragment.photoBeans[index]
                        // Example: an upload at index 4, with slot 1 filled and slot 2 empty,
                        // moves the file id and crop path into slot 2 and clears slot 4; if slots
                        // 1 to 3 are all filled, slot 4 keeps the photo.
                        if (placeBean.filedId == null) {
                            placeBean.filedId = result.file_id
                            placeBean.cutPath = bean.cutPath
                            bean.filedId = null
                            bean.cutPath = null
                            break
                        }
                    }
                    // Redraws positions 1 through 5, since the move can touch any of them.
                    fragment.photoAdapter.notifyItemRangeChanged(1, 5)
                }
                fragment.updateProgress()
                // Collects the non-empty file ids in slot order, so the saved list has no gaps.
                val photoIds = fragment.photoBeans
                    .mapNotNull { it.filedId }
                    .filter { it.isNotEmpty() }
                fragment.updateProgress()
                fragment.loginViewModel.updateUserInfo(
                    mapOf("photos" to photoIds.toMutableList()),
                    hasFirstPhoto = true,
                    pageName = "personal",
                    isChangeFirstPhoto = result.change_first_photo,
                )
            }
        }
    }

    private fun handlePhotoRisk(
        result: UploadPicResult,
    ) {
        // For slot 0, the titled dialog and the front_pic_risk_warn event appear only when an
        // error message is present; other slots always get the untitled dialog.
        if (result.index == 0) {
            val errorMsg = result.errorMsg
            if (errorMsg != null) {
                val dialog = EditNameFragment2()
                dialog.common = "common"
                dialog.picture = "personal"
                dialog.title = errorMsg
                showDialogFragment(fragment.requireContext(), dialog)
                GAEvent("impr").also {
                    it.putString("page_name", "home")
                    it.putString("page_element", "front_pic_risk_warn")
                    it.putString("campaign", "risk")
                    it.putString("other_user_id", LoginModel.currentUser.user_id)
                }.track()
            }
        } else {
            val dialog = EditNameFragment2()
            dialog.common = "common"
            dialog.picture = "personal"
            showDialogFragment(fragment.requireContext(), dialog)
        }
    }

}
