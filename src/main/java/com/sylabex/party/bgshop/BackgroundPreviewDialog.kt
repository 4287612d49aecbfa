/*
 * Shows a full-screen preview of a shop background, either as an image (possibly animated) or as a
 * PAG animation, with its file id and type taken from the fragment arguments. When the view is
 * created the dialog registers itself with DataPreLoader, then shows the locally cached file or
 * asks the preloader to fetch it. A fetched file arrives later through onPreloadFinished. Both
 * paths end in showBackground, which picks the renderer by type. The listener is removed in
 * onDestroyView, so callbacks stop once the views are gone.
 */
package com.sylabex.party.bgshop

import android.graphics.ImageDecoder
import android.graphics.drawable.AnimatedImageDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.sylabex.compat.BaseDialogFragment
import com.sylabex.ofo.business.wallet.shop.ClickActionListener
import com.sylabex.party.util.DataPreLoader
import com.sylabex.party.util.PreloadCallback

import viewutil.ViewUtil

import java.io.File
import java.io.IOException

import org.libpag.PAGFile
import org.libpag.PAGScaleMode
import org.libpag.PAGView

class BackgroundPreviewDialog: BaseDialogFragment(), PreloadCallback {
    lateinit var binding: BgPreviewViews

    lateinit var bgFileId: String

    lateinit var bgType: String

    /**
     * DataPreLoader reports completions for any id, so the id check ignores files that belong to
     * other backgrounds.
     */
    override fun onPreloadFinished(file: File?, fileId: String?) {
        if (fileId == bgFileId) {
            showBackground(file!!)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, 2131951904)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates the layout without a parent and binds its required child views by id
        val view = inflater.inflate(2131558853, null, false)
        // missingId follows the lookup in progress, so the exception names the first view not
        // found; if the image view is found but the PAG view is not, it holds the second id.
        var missingId = 2131362111
        val imageView = ViewUtil.findChildViewById(2131362111, view) as ImageView?
        if (imageView != null) {
            missingId = 2131362113
            val pagView = ViewUtil.findChildViewById(2131362113, view) as PAGView?
            if (pagView != null) {
                missingId = 2131363456
                val actionImageView = ViewUtil.findChildViewById(2131363456, view) as ImageView?
                if (actionImageView != null) {
                    binding = BgPreviewViews(view as ConstraintLayout, imageView, pagView, actionImageView)
                    return binding.root
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        // Unregistering before the views are torn down stops a late preload completion from
        // touching a destroyed binding.
        DataPreLoader.instance.removeListener(this)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If either argument is absent the method returns without registering or dismissing; if
        // they are present but empty, the dialog is dismissed below.
        bgFileId = arguments?.getString("bgFileId") ?: return
        bgType = arguments?.getString("bgType") ?: return

        if (bgFileId.isNotEmpty() && bgType.isNotEmpty()) {
            // Registering before the cache check and preload call ensures a completion from this
            // request is not missed.
            DataPreLoader.instance.addListener(this)
            binding.labelView.setOnClickListener(
                ClickActionListener(this, 4)
            )

            val file = DataPreLoader.instance.getLocalFile(bgFileId)
            if (file != null) {
                showBackground(file)
            } else {
                // On a cache miss nothing is shown yet; the file arrives through
                // onPreloadFinished.
                DataPreLoader.instance.preload(bgFileId, "")
            }
        } else {
            dismissAllowingStateLoss()
        }
    }

    fun showBackground(file: File) {
        // Only "png" and "pag" are rendered; any other type leaves both views as they are.
        if (bgType == "png") {
            binding.listView.setVisibility(View.VISIBLE)
            // From API 28 ImageDecoder can decode animated images into an AnimatedImageDrawable;
            // if it throws IOException, Drawable.createFromPath yields a static drawable or null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                var webpDrawable: Drawable? = null
                try {
                    webpDrawable =
                        ImageDecoder.decodeDrawable(ImageDecoder.createSource(file))
                } catch (e: IOException) {
                    e.printStackTrace()
                    webpDrawable = Drawable.createFromPath(file.absolutePath)
                }
                // An AnimatedImageDrawable does not play until start() is called.
                if (webpDrawable is AnimatedImageDrawable) {
                    (webpDrawable as AnimatedImageDrawable).start()
                }
                binding.listView.setImageDrawable(webpDrawable)
            } else {
                // Before API 28, Glide loads the file into the same view.
                Glide.with(binding.listView).load(file).into(binding.listView)
            }
        } else if (bgType == "pag") {
            binding.countView.setVisibility(View.VISIBLE)
            val pagFile = PAGFile.Load(file.absolutePath)
            binding.countView.setComposition(pagFile)
            // A repeat count of 0 makes libpag loop the animation indefinitely.
            binding.countView.setRepeatCount(0)
            // Zoom keeps the aspect ratio and fills the view, cropping any overflow.
            binding.countView.setScaleMode(PAGScaleMode.Zoom)
            binding.countView.play()
        }
    }
}

/** The preview's views: the still/animated image, the PAG player and the close button. */
class BgPreviewViews(
    val root: ConstraintLayout,
    val listView: ImageView,
    val countView: PAGView,
    val labelView: ImageView,
)
