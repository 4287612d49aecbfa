/*
 * Keeps the party room's background image or PAG animation in step with the current session and
 * with previews. Backgrounds are looked up as local files through DataPreLoader. When a file is
 * not yet cached, a preload starts and onPreloadFinished shows the file once it arrives, which
 * needs the listener registered in onAttached. A "try_background" message previews a
 * BackgroundInfo, while "load_background" drops the preview and returns to the room's own
 * background. showBackground is the single place that chooses the image view or the PAG view by
 * type.
 */
package com.sylabex.party.template.board

import android.annotation.SuppressLint
import android.graphics.ImageDecoder
import android.graphics.drawable.AnimatedImageDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import bindings.LayoutBoardPartyBackBinding
import com.bumptech.glide.Glide
import com.sylabex.R
import com.sylabex.party.PartyModel as PartyManager
import com.sylabex.party.PartySession
import com.sylabex.party.entity.BackgroundInfo
import com.sylabex.party.util.DataPreLoader
import com.sylabex.party.util.PreloadCallback
import app.party.container.ContainerItem
import org.libpag.PAGFile
import org.libpag.PAGView
import viewutil.ViewUtils
import java.io.File
import java.io.IOException

class PartyBackgroundBoard : ContainerItem(), PreloadCallback {
    private var roomState: PartySession? = null
    private var background: BackgroundInfo? = null
    override fun getMessageNames(): ArrayList<String> {
        return ArrayList(listOf("load_background", "try_background"))
    }

    override fun getViewIndex(): Int {
        return 0
    }

    private lateinit var binding: LayoutBoardPartyBackBinding
    private var rootView: View? = null


    override fun createView(): View {
        if (rootView == null) {
            rootView = LayoutInflater.from(container.contentView.context).inflate(R.layout.layout_board_party_back, parentView, false)
        }
        return rootView!!
    }

    override fun onShow() {
        // After this call, preload completions no longer reach the board.
        DataPreLoader.instance.removeListener(this)
    }

    override fun handleMessage(data: Any?, message: String): Boolean {
        when (message) {
            "load_background" -> {
                // Clearing the preview means later preload completions can match only the room's
                // file.
                background = null
                binding.background.visibility = View.GONE
                binding.backgroundPag.visibility = View.GONE
                refreshBackground()
            }
            "try_background" -> {
                val info = data as? BackgroundInfo ?: return false
                background = info
                // An original background hides both views and loads no file.
                if (info.isOriginal) {
                    binding.background.visibility = View.GONE
                    binding.backgroundPag.visibility = View.GONE
                } else {
                    val file = DataPreLoader.instance.getLocalFile(background?.fileid)
                    if (file != null) {
                        showBackground(file, info.background_type)
                    } else {
                        DataPreLoader.instance.preload(background?.fileid, "")
                    }
                }
            }
        }
        return false
    }

    override fun onPreloadFinished(file: File?, fileid: String?) {
        // The room's file is checked first, so if it finishes while a preview is active, it
        // replaces the preview.
        if (fileid == roomState?.room?.party_background_fileid) {
            showBackground(file, roomState?.room?.background_type)
        } else if (background != null && fileid == background?.fileid) {
            showBackground(file, background?.background_type)
        }
    }

    override fun onAttached() {
        val view = createView()
        // A missing child view makes attachment fail with a NullPointerException naming the
        // resource.
        val backgroundView = ViewUtils.findChildViewById(2131362111, view) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362111))
        val backgroundPagView = ViewUtils.findChildViewById(2131362113, view) as PAGView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362113))
        // The binding is set before the session check, so it exists even without a session. In
        // that case no listener is registered and nothing loads.
        binding = LayoutBoardPartyBackBinding(view as ConstraintLayout, backgroundView, backgroundPagView, 1)
        roomState = PartyManager.getInstance().currentSession ?: return
        DataPreLoader.instance.addListener(this)
        refreshBackground()
    }

    fun refreshBackground() {
        val file = DataPreLoader.instance.getLocalFile(roomState?.room?.party_background_fileid)
        if (file != null) {
            showBackground(file, roomState?.room?.background_type)
        } else {
            // The file is shown later from onPreloadFinished, once the preload reports this
            // fileid.
            DataPreLoader.instance.preload(roomState?.room?.party_background_fileid, "")
        }
    }

    @SuppressLint("CheckResult")
    fun showBackground(file: File?, bgType: String?) {
        // Both views are hidden first so that at most one shows. A type other than "png" or "pag"
        // leaves both hidden.
        binding.background.visibility = View.GONE
        binding.backgroundPag.visibility = View.GONE
        if (bgType == "png") {
            binding.background.visibility = View.VISIBLE
            // From API 28 up, ImageDecoder returns animated images as AnimatedImageDrawable, which
            // are started; older versions load through Glide. On API 28 and up, and in the PAG
            // branch, a null file throws NullPointerException.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val decode = ImageDecoder.createSource(file!!)
                var drawable: Drawable?
                try {
                    drawable = ImageDecoder.decodeDrawable(decode)
                } catch (e: IOException) {
                    e.printStackTrace()
                    // Fall back to a static drawable when decoding fails
                    drawable = Drawable.createFromPath(file.absolutePath)
                }
                if (drawable is AnimatedImageDrawable) {
                    drawable.start()
                }
                binding.background.setImageDrawable(drawable)
            } else {
                Glide.with(binding.background).load(file).into(binding.background)
            }

        } else if (bgType == "pag") {
            binding.backgroundPag.visibility = View.VISIBLE
            val pagFile = PAGFile.Load(file!!.absolutePath)
            binding.backgroundPag.setComposition(pagFile)
            // A repeat count of 0 makes the PAG background loop without end.
            binding.backgroundPag.setRepeatCount(0)
            binding.backgroundPag.setScaleMode(3)
            binding.backgroundPag.play()
        }
    }
}
