/*
 * Plays one animation file in a full-screen dialog, chosen by the "fileid" argument. onCreateView
 * builds the binding and requires both the skip text and the AnimView. onViewCreated then plays
 * the file at once if it is already on disk. Otherwise it registers the dialog with DataPreLoader,
 * starts a download, and lets onPreloadFinished start playback when the matching id arrives.
 * Tapping the skip button or the root dismisses the dialog, and onDestroy posts the closed event,
 * may open the giveaway dialog, and unregisters from the loader.
 */
package com.sylabex.party.gift

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.eventbus.AppEventBus
import app.ui.binding.ViewHolderBinding
import app.util.ViewFinder
import com.sylabex.compat.BaseDialogFragment
import com.sylabex.ofo.R
import com.sylabex.ofo.util.LogUtils
import com.sylabex.party.AnimPreviewClosedEvent
import com.sylabex.party.gift.suit.GiveawayDialog
import com.sylabex.party.util.DataPreLoader
import com.sylabex.party.util.PreloadCallback
import com.tencent.qgame.animplayer.AnimView
import com.tencent.qgame.animplayer.util.ScaleType
import java.io.File

class GiftAnimPreviewDialog : BaseDialogFragment(), PreloadCallback {

    private lateinit var binding: ViewHolderBinding
    /** The skip button (tv_skip). */
    private var skipButton: android.view.View? = null
    /**
     * Empty until onViewCreated reads the argument; onPreloadFinished compares against it, so
     * finished downloads for other ids are ignored.
     */
    private var fileId: String = ""
    private var showSkip: Boolean = false
    /**
     * Overwritten from "source_from" in onViewCreated; sent with the closed event and decides
     * whether the giveaway dialog opens.
     */
    private var source: String = "source_native"

    override fun onPreloadFinished(file: File, str: String) {
        // The loader reports every finished preload to every listener, so only the id this dialog
        // asked for starts playback.
        if (str == fileId) {
            playAnim(file)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.FixBackgroundWarning)
    }

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View? {
        val inflate = layoutInflater.inflate(R.layout.params_preview_dialog, null as ViewGroup?, false)
        // Tracks which lookup is being attempted so the exception names the first missing view:
        // tv_skip if it is absent, otherwise anim_view.
        var id = R.id.tv_skip
        val tvSkip = ViewFinder.findChildViewById(R.id.tv_skip, inflate) as TextView?
        if (tvSkip != null) {
            id = R.id.anim_view
            val animView = ViewFinder.findChildViewById(R.id.anim_view, inflate) as AnimView?
            if (animView != null) {
                // The binding must be set here, before onViewCreated and playAnim read it;
                // reaching either without it would fail on the lateinit.
                this.binding = ViewHolderBinding(inflate as ConstraintLayout, tvSkip, animView, 5)
                skipButton = tvSkip
                val root = this.binding.getConstraintContainer()
                return root
            }
        }
        val resourceName = inflate.getResources().getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroy() {
        AppEventBus.getDefault().post(AnimPreviewClosedEvent().also { it.source = this.source })

        if (source == "source_show_outfit") {
            // The giveaway dialog opens only when the source is the outfit screen, the list is
            // non-empty and the fragment still has a context.
            val giveaways: List<*>? = arguments?.getSerializable("giveaway") as? List<*>
            if (giveaways?.isNotEmpty() ?: false) {
                if (context != null) {
                    com.sylabex.party.AvatarNavigator.showGiveawayDialog(requireActivity(), arguments?.getString("uuid"), source, giveaways!!)
                }
            }
        }
        // Stops the loader from calling playAnim on a destroyed dialog when a download finishes
        // later.
        DataPreLoader.instance.removeListener(this)
        super.onDestroy()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Without arguments nothing plays, and the skip button and click listeners are never set
        // up.
        val arguments = arguments ?: return
        fileId = arguments.getString("fileid", "") ?: return
        source = arguments.getString("source_from", "source_native") ?: "source_bridge"
        showSkip = arguments.getBoolean("showSkip", false)

        if (!TextUtils.isEmpty(fileId)) {
            val file = DataPreLoader.instance.getLocalFile(fileId)
            // When the file is missing, playback moves to onPreloadFinished; the listener must be
            // added before preload so the completion is not missed.
            if (file == null) {
                // Play once the file has been downloaded
                DataPreLoader.instance.addListener(this)
                DataPreLoader.instance.preload(fileId, "")
            } else {
                playAnim(file)
            }
        } else {
            // The method carries on after dismissing, so the click listeners are still attached to
            // the closing view.
            dismissAllowingStateLoss()
            LogUtils.printLog(3, 2, "GiftAnimPreViewDialog", "fileid isEmpty")
        }

        skipButton?.visibility = if (showSkip) View.VISIBLE else View.GONE
        skipButton?.setOnClickListener(PreviewClickListener(this, 0))
        // Type 1 listener: a tap anywhere on the root also dismisses the dialog.
        binding.getConstraintContainer().setOnClickListener(PreviewClickListener(this, 1))
    }

    /**
     * Called either straight from onViewCreated or later from onPreloadFinished. The listener and
     * scale type are set before startPlay so they apply from the first frame.
     */
    fun playAnim(file: File) {
        val animView = binding.bodyView as AnimView
        animView.setAnimListener(PartyGiftDialogPlayListener(this))
        animView.setScaleType(ScaleType.CENTER_CROP)
        animView.startPlay(file)
    }
}
