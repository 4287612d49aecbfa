/*
 * Plays one PAGFile animation in a dialog fragment. The caller sets file, onAnimationEnd, width
 * and height before showing it, as ShowPagDialogTask does. onCreateView keeps the root and its
 * PAGView in binding. onViewCreated then either dismisses when file is null, or sizes the PAGView,
 * attaches a PagAnimListener built with this dialog and starts playback.
 */
package com.sylabex.party.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.DialogFragment
import app.ui.binding.MultiViewBinding
import com.sylabex.compat.BaseDialogFragment
import image.playPagFile
import org.libpag.PAGFile
import org.libpag.PAGView
import router.ViewFinder

class CommonPagAnimDialog : BaseDialogFragment() {

    /**
     * Set in onCreateView and read with !! in onViewCreated, so it relies on the fragment calling
     * onCreateView first.
     */
    private var binding: MultiViewBinding? = null
    @JvmField
    var onAnimationEnd: (() -> Unit)? = null
    var file: PAGFile? = null
    /**
     * Width and height pass through s_2.h before they become the PAGView's layout size.
     */
    var width: Int = 375
    var height: Int = 450

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, 2131951904)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(2131558624, null, false).let {
            // The PAGView is required. If it is absent, the exception names its resource, as a
            // generated view binding would.
            val animView = ViewFinder.findChildViewById(2131364541, it) as PAGView?
            if (animView == null) {
                val missingId: String = it.resources.getResourceName(2131364541)
                throw NullPointerException("Missing required view with ID: $missingId")
            } else {
                MultiViewBinding(it as ConstraintLayout, animView, 2).also {
                    binding = it
                }.root
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // dismissAllowingStateLoss does not throw after state is saved, unlike dismiss. The return
        // keeps file!! below from running.
        if (file == null) {
            dismissAllowingStateLoss()
            return
        }
        (binding!!.secondaryView as PAGView).updateLayoutParams<ConstraintLayout.LayoutParams> {
            this.width = kotlin.jvm.internal.s_2.h(this@CommonPagAnimDialog.width)
            this.height = kotlin.jvm.internal.s_2.h(this@CommonPagAnimDialog.height)
        }

        (binding!!.secondaryView as PAGView).addListener(PagAnimListener(this))
        (binding!!.secondaryView as PAGView).playPagFile(file!!, 1, 4)
    }


    companion object {
        const val DEFAULT_ANIM_ID = 0
    }
}
