/*
 * Confirmation dialog that shows a target user's avatar beside the current user's and wires two
 * buttons. onCreateView inflates the layout and builds a MultiLayoutBinding only when every
 * required child is found, then stores it in binding. onViewCreated runs afterwards in the
 * fragment lifecycle. It reads the target uid and avatar from the arguments and gives the click
 * listeners the uid and this dialog.
 */
package com.sylabex.party

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import image.loadImageSimple
import app.ui.binding.MultiLayoutBinding
import bindings.ViewFinder
import com.valdator.app.widget.corner.LitCornerImageView
import com.sylabex.compat.BaseDialogFragment
import com.sylabex.ofo.business.login.LoginModel

class DialogPartyBreakUpConfirmDialog : BaseDialogFragment() {

    /**
     * Set only in onCreateView. Reading it earlier throws UninitializedPropertyAccessException,
     * and onViewCreated depends on it being set.
     */
    lateinit var binding: MultiLayoutBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated with no parent and attachToRoot false, so the returned view is the layout root
        // itself, and the fragment attaches it once it is returned.
        val inflate = inflater.inflate(R.layout.dialog_lover_breakup_confirm, null, false)
        // i always holds the id of the child being looked up, so a failed lookup names exactly
        // that view in the exception at the end.
        var i = R.id.btn_cancel
        val textView = ViewFinder.findChild(i, inflate) as TextView?
        if (textView != null) {
            i = R.id.cp_img
            val litCornerImageView = ViewFinder.findChild(i, inflate) as LitCornerImageView?
            if (litCornerImageView != null) {
                i = R.id.cp_img_heart
                val findViewById = ViewFinder.findChild<View>(i, inflate)
                if (findViewById != null) {
                    i = R.id.cp_layout
                    val constraintLayout = ViewFinder.findChild(i, inflate) as ConstraintLayout?
                    if (constraintLayout != null) {
                        i = R.id.cp_self_img
                        val litCornerImageView2 = ViewFinder.findChild(i, inflate) as LitCornerImageView?
                        if (litCornerImageView2 != null) {
                            i = R.id.cp_self_img_heart
                            val findViewById2 = ViewFinder.findChild<View>(i, inflate)
                            if (findViewById2 != null) {
                                i = R.id.cp_self_layout
                                val constraintLayout2 = ViewFinder.findChild(i, inflate) as ConstraintLayout?
                                if (constraintLayout2 != null) {
                                    i = R.id.iv_close
                                    val imageView = ViewFinder.findChild(i, inflate) as ImageView?
                                    if (imageView != null) {
                                        i = R.id.iv_title_broken_heart
                                        val imageView2 = ViewFinder.findChild(i, inflate) as ImageView?
                                        if (imageView2 != null) {
                                            i = R.id.tv_desc
                                            val textView2 = ViewFinder.findChild(i, inflate) as TextView?
                                            if (textView2 != null) {
                                                i = R.id.tv_nick
                                                val textView3 = ViewFinder.findChild(i, inflate) as TextView?
                                                if (textView3 != null) {
                                                    i = R.id.tv_self_nick
                                                    val textView4 = ViewFinder.findChild(i, inflate) as TextView?
                                                    if (textView4 != null) {
                                                        // The root is cast to ConstraintLayout, so a layout
                                                        // with another root type throws ClassCastException
                                                        // here. The root is passed first, then the twelve
                                                        // children in lookup order.
                                                        val multiLayoutBinding = MultiLayoutBinding(inflate as ConstraintLayout, textView, litCornerImageView, findViewById, constraintLayout, litCornerImageView2, findViewById2, constraintLayout2, imageView, imageView2, textView2, textView3, textView4)
                                                        this.binding = multiLayoutBinding
                                                        return multiLayoutBinding.rootLayout
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a child is missing. For example, if cp_layout is absent, i is still
        // R.id.cp_layout and the message carries its resource name. No partial binding is stored.
        throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(i))
    }

    /**
     * binding is already set here. This method fills both avatars, gives detailView a
     * PartyClickListener3 carrying the uid and this dialog, and gives subtitleView a
     * PartyClickListener4 carrying this dialog.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val arguments = getArguments()
        // Null arrives only when there are no arguments or the key maps to an explicit null.
        // Either way it becomes an empty string, so the click listener always gets a non-null uid.
        var uid: String? = arguments?.getString("KEY_TARGET_UID", "")
        if (uid == null) {
            uid = ""
        }
        val arguments2 = getArguments()
        // Unlike the uid, avatar stays null when the dialog has no arguments and is passed to
        // loadImageSimple as it is.
        val avatar = arguments2?.getString("KEY_TARGET_AVATAR", "")
        // The target's avatar goes into binding.listView and the current user's avatar into
        // binding.containerView, each cast to LitCornerImageView.
        loadImageSimple(avatar, binding.listView as LitCornerImageView)
        loadImageSimple(LoginModel.currentUser.avatar, binding.containerView as LitCornerImageView)
        (binding.detailView as TextView).setOnClickListener(PartyClickListener3(0, uid, this))
        (binding.subtitleView as TextView).setOnClickListener(PartyClickListener4(this, 2))
    }
}
