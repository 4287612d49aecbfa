/*
 * Shows a full-screen overlay dialog over a transparent window with 70% dim. It binds its views by
 * hand and then pins a frame to offsets taken from screenWidth and topMargin. onCreateView must
 * build the lateinit binding before onViewCreated reads it. onViewCreated closes the dialog when
 * the current party session has no room id. Otherwise it installs a root click listener that
 * carries that id and applies the frame constraints.
 */
package com.sylabex.party.roomreward

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.facebook.appevents.cloudbridge.d_2
import com.sylabex.compat.BaseDialogFragment
import com.sylabex.compat.DensityUtils
import com.sylabex.party.PartyModel
import views.ViewFinder

class RoomRewardGuideDialog : BaseDialogFragment() {
    lateinit var binding: RoomRewardGuideBinding
    /**
     * onViewCreated reads screenWidth and topMargin, so callers must set both before the view is
     * created; both start at 0.
     */
    var screenWidth: Int = 0
    var topMargin: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Dialog_Fullscreen)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // 设置外部背景
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // 设置体系背景透明度
            window!!.setDimAmount(0.7f)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is inflated with no parent, so no container supplies layout params for its
        // root.
        val view = inflater.inflate(2131559511, null, false)
        // id is set before each lookup, so when a lookup returns null the nested checks fall
        // through and the exception names that view; for example, if the second image is missing,
        // id already holds its id.
        var id = 2131362567
        val layout = ViewFinder.findView(2131362567, view) as ConstraintLayout?
        if (layout != null) {
            id = 2131364034
            val firstImage = ViewFinder.findView(2131364034, view) as ImageView?
            if (firstImage != null) {
                id = 2131364035
                val secondImage = ViewFinder.findView(2131364035, view) as ImageView?
                if (secondImage != null) {
                    id = 2131365537
                    val innerLayout = ViewFinder.findView(2131365537, view) as ConstraintLayout?
                    if (innerLayout != null) {
                        id = 2131365588
                        val textView = ViewFinder.findView(2131365588, view) as TextView?
                        if (textView != null) {
                            // The cast throws if the inflated root is not a ConstraintLayout.
                            val inflated = RoomRewardGuideBinding(
                                view as ConstraintLayout, layout, firstImage, secondImage, innerLayout, textView
                            )
                            binding = inflated
                            return inflated.getRoot()
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        d_2.E("room_reward_dialog_shown", true)
        // With no room id the dialog closes at once. dismissAllowingStateLoss does not throw if
        // state was already saved, and the return skips the listener and constraint setup.
        val roomId = PartyModel.getInstance().currentSession?.room?.id
        if (roomId == null) {
            dismissAllowingStateLoss()
            return
        }
        binding.getRoot().setOnClickListener(ConfirmClickListener(binding.getRoot(), this, roomId, 1))

        // place the frame at the given top and start offsets
        val layoutParams: ConstraintSet = ConstraintSet()
        // Cloning copies the root's existing constraints, so applying the set back changes only
        // the frame's two connections.
        layoutParams.clone(binding.rootView)
        layoutParams.connect(binding.frame.id, 3, 0, 3, topMargin)
        // The start margin is screenWidth minus 88dp in pixels; with screenWidth 1080 and density
        // 3, that is 1080 - 264 = 816 px.
        layoutParams.connect(
            binding.frame.id, 6, 0, 6,
            screenWidth - DensityUtils.dp2pxInFragment(this, 88f)
        )
        layoutParams.applyTo(binding.rootView)
    }

    companion object {
        const val DEFAULT_ZERO: Int = 0
    }
}
