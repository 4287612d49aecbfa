/*
 * Shows a reward animation for a blind gift. The reward arrives as a serialized argument.
 * onCreateView builds the binding around the AnimView, and onViewCreated then finds the preloaded
 * local animation file, wires up the listener and resource loader, and starts playback. The dialog
 * dismisses itself when the reward or its local file is missing.
 */
package com.sylabex.party.dialog

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.AnimBinding
import com.tencent.qgame.animplayer.AnimView
import com.tencent.qgame.animplayer.util.ScaleType
import com.sylabex.bill.MultiCallbackAdapter
import com.sylabex.party.util.DataPreLoader
import views.ViewFinder
import java.io.File

class BlindGiftRewardDialog : BlindGiftRewardDialogBase() {

    /**
     * Read once from the "k" argument; it is null when the argument is absent or of another type,
     * which makes onViewCreated dismiss.
     */
    private val rewardLazy: BlindGiftReward? by lazy {
        arguments?.getSerializable("k") as? BlindGiftReward
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, 2131951904)
    }

    private var binding: AnimBinding? = null

    private var animFile: File? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(2131558615, null, false)
        val animView = ViewFinder.findChildViewById(2131366263, view) as AnimView?
        if (animView == null) {
            val resourceName = view.resources.getResourceName(2131366263)
            // Failing here makes a layout without the animation view break at inflation, not later
            // during playback setup.
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        }
        val newBinding = AnimBinding(view as ConstraintLayout, animView, 1)
        binding = newBinding
        return newBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val r = rewardLazy
        if (r == null) {
            dismiss()
            return
        }
        // animFile persists across view recreation, so the lookup runs again only while no file
        // has been found.
        if (animFile == null)
            animFile = DataPreLoader.instance.getLocalFile(r.resId)
        // Nothing to play without the downloaded animation file
        if (animFile == null) {
            dismiss()
            return
        }
        binding!!.vapAnimationView.visibility = View.VISIBLE
        binding!!.vapAnimationView.setAnimListener(MultiCallbackAdapter(this, 1))
        binding!!.vapAnimationView.setScaleType(ScaleType.CENTER_CROP)
        binding!!.vapAnimationView.setFetchResource(
            BlindGiftRewardLoader(
                r,
                this
            )
        )
        Log.d("BlindGiftRewardDialog", "startPlay")
        // The non-null assertion holds because a null file returned early above.
        binding!!.vapAnimationView.startPlay(animFile!!)
    }

}
