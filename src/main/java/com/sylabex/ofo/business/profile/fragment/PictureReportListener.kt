/*
 * Opens the picture report sheet when a user is selected from a profile dialog. The kind value
 * decides which dialog type owner is cast to and whether host is a ProfilePreviewFragment (0, 1)
 * or a UserDetailActivity (2 and any other value). In each branch the photo at host's current
 * pager page is looked up in the user's photos and passed as picFieldId, and the sheet is shown
 * through owner's child fragment manager. When owner has no context, nothing is shown.
 */
package com.sylabex.ofo.business.profile.fragment

import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import app.ui.binding.ProfilePreviewBinding
import app.ui.binding.UserDetailBinding
import com.sylabex.ofo.business.home.adapter.UserSelectListener
import com.sylabex.ofo.business.home.report.BlockReportBottomSheetDialog
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.business.timeline.UserDetailActivity
import com.sylabex.ofo.business.user.NewUserInformationDialogFragment
import com.sylabex.ofo.business.user.UserInformationDialogFragment

class PictureReportListener(
    val owner: DialogFragment,
    val host: Any,
    val kind: Int,
) : UserSelectListener {

    override fun onUserSelected(userInfo: UserInfo, picFieldId: String) {
        // Kinds 0 and 2 expect a NewUserInformationDialogFragment owner, while 1 and any other
        // value expect a UserInformationDialogFragment; an owner or host of another type makes the
        // cast throw ClassCastException.
        when (kind) {
            0 -> {
                // A null context means the dialog fragment is not attached, so no sheet is shown.
                if ((owner as NewUserInformationDialogFragment).context != null) {
                    val frag = host as ProfilePreviewFragment
                    // The pager index doubles as the photo index: with the pager on page 2,
                    // photos[2] is reported; an index past the end of photos throws.
                    val picUrl =
                        userInfo.photos[(frag.binding as ProfilePreviewBinding).viewPager.currentItem]
                    // The sheet gets userInfo, the fixed "view_picture" report type and the photo
                    // entry through its arguments; the fragment tag is null.
                    BlockReportBottomSheetDialog().apply {
                        arguments = bundleOf(
                            Pair("userInfo", userInfo),
                            Pair("reportType", "view_picture"),
                            Pair("picFieldId", picUrl)
                        )
                    }.show((owner as NewUserInformationDialogFragment).childFragmentManager, null)
                }
            }
            1 -> {
                if ((owner as UserInformationDialogFragment).context != null) {
                    val frag = host as ProfilePreviewFragment
                    val picUrl =
                        userInfo.photos[(frag.binding as ProfilePreviewBinding).viewPager.currentItem]
                    BlockReportBottomSheetDialog().apply {
                        arguments = bundleOf(
                            Pair("userInfo", userInfo),
                            Pair("reportType", "view_picture"),
                            Pair("picFieldId", picUrl)
                        )
                    }.show((owner as UserInformationDialogFragment).childFragmentManager, null)
                }
            }
            2 -> {
                if ((owner as NewUserInformationDialogFragment).context != null) {
                    // From kind 2 on, the pager comes from the activity's UserDetailBinding
                    // instead of the preview fragment's binding.
                    val frag = host as UserDetailActivity
                    val picUrl =
                        userInfo.photos[(frag.binding as UserDetailBinding).viewPager.currentItem]
                    BlockReportBottomSheetDialog().apply {
                        arguments = bundleOf(
                            Pair("userInfo", userInfo),
                            Pair("reportType", "view_picture"),
                            Pair("picFieldId", picUrl)
                        )
                    }.show((owner as NewUserInformationDialogFragment).childFragmentManager, null)
                }
            }
            else -> {
                if ((owner as UserInformationDialogFragment).context != null) {
                    val frag = host as UserDetailActivity
                    val picUrl =
                        userInfo.photos[(frag.binding as UserDetailBinding).viewPager.currentItem]
                    BlockReportBottomSheetDialog().apply {
                        arguments = bundleOf(
                            Pair("userInfo", userInfo),
                            Pair("reportType", "view_picture"),
                            Pair("picFieldId", picUrl)
                        )
                    }.show((owner as UserInformationDialogFragment).childFragmentManager, null)
                }
            }
        }
    }
}
