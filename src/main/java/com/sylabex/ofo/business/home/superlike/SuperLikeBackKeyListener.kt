/*
 * Handles the back key for several dialogs, with kind choosing what owner is cast to: kind 0 a
 * super like sheet, kinds 1 to 3 user information dialogs or their host, and any other kind an
 * image viewer. Each branch acts only on an uncanceled ACTION_UP of back and then returns true, so
 * the dialog does not process that press itself. Every other key event returns false and passes
 * on.
 */
package com.sylabex.ofo.business.home.superlike

import android.content.DialogInterface
import android.view.KeyEvent
import android.widget.EditText
import com.blankj.utilcode.util.KeyboardUtils
import com.sylabex.ofo.business.user.NewUserInformationDialogFragment
import com.sylabex.ofo.business.user.UserInformationDialogFragment
import com.sylabex.ofo.business.user.UserInformationHostFragment
import com.stfalcon.imageviewer.viewer.adapter.ImagesPagerAdapter
import threading.AppGlobals

class SuperLikeBackKeyListener(
    val owner: Any,
    val kind: Int,
) : DialogInterface.OnKeyListener {

    override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        when (kind) {
            0 -> run {
                // Kind 0 reacts only to an uncanceled ACTION_UP, as the other kinds do.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP && !event.isCanceled) {
                    val fragment = owner as SuperLikeBottomSheetDialogFragment
                    KeyboardUtils.hideSoftInput(fragment.binding.iconView as EditText)
                    // Typed text leads to a quit confirmation. An empty box posts
                    // SuperLikeDelayedTask kind 5, which falls to that task's else branch and
                    // dismisses the sheet with dismissAllowingStateLoss.
                    if ((fragment.binding.iconView as EditText).text.length > 0) {
                        fragment.showQuitConfirm()
                    } else {
                        AppGlobals.threadUtil
                            .runOnMainThread(SuperLikeDelayedTask(fragment, 5))
                    }
                    return true
                }
                return false
            }
            1 -> run {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP && !event.isCanceled) {
                    val fragment = owner as NewUserInformationDialogFragment
                    // The press is consumed even while isClosing is true, so repeated presses
                    // during closing neither call close() again nor reach the dialog.
                    if (fragment.isClosing == false) {
                        fragment.close()
                    }
                    return true
                }
                return false
            }
            2 -> run {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP && !event.isCanceled) {
                    val fragment = owner as UserInformationDialogFragment
                    // While detailShown is true the press is swallowed without closing, which
                    // leaves the dialog open.
                    if (fragment.detailShown == false) {
                        fragment.closeWithAnimation()
                    }
                    return true
                }
                return false
            }
            3 -> run {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP && !event.isCanceled) {
                    // Every UserInformationDialogFragment among the host's child fragments is
                    // closed unless it shows its detail. The press is consumed even when no such
                    // fragment is found.
                    for (fragment in (owner as UserInformationHostFragment).getChildFragmentManager().getFragments()) {
                        if (fragment is UserInformationDialogFragment) {
                            if (fragment.detailShown == false) {
                                fragment.closeWithAnimation()
                            }
                        }
                    }
                    return true
                }
                return false
            }
            else -> run {
                val viewerDialog = owner as com.stfalcon.imageviewer.viewer.dialog.ImageViewerDialog
                if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP && !event.isCanceled) {
                    val adapter: ImagesPagerAdapter? = viewerDialog.b.p
                    // When the adapter reports the current page as scaled, the press only calls
                    // resetScale for that position. Otherwise, or when there is no adapter, d() is
                    // called on b.
                    if (adapter != null && adapter.isScaled(viewerDialog.b.currentPosition)) {
                        val cur_adapter = viewerDialog.b.p
                        cur_adapter?.resetScale(viewerDialog.b.currentPosition)
                    } else {
                        viewerDialog.b.d()
                    }
                    return true
                }
                return false
            }
        }
    }
}
