package photo.viewer

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import com.bumptech.glide.Glide
import com.wanglu.photoviewerlibrary.R
import com.wanglu.photoviewerlibrary.photoview.PhotoView

/**
 * One page of the photo viewer: the picture at [url] in a zoomable view (id mIv) with a spinner
 * (id loading) until it is set. [startSize] and [startPosition] are the size and centre of the
 * thumbnail the viewer opened from, where the enter animation starts. A tap closes the viewer.
 */
class PhotoViewContainer : LazyLoadFragment() {
    @JvmField var startSize = IntArray(2)
    @JvmField var startPosition = IntArray(2)

    private val url: String get() = arguments?.getString(KEY_URL).orEmpty()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val root = FrameLayout(context)
        val photo = PhotoView(context).apply {
            id = R.id.mIv
            layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setOnClickListener { PhotoPickerHolder.dismiss() }
        }
        val loading = ProgressBar(context).apply {
            id = R.id.loading
            layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER)
        }
        root.addView(photo)
        root.addView(loading)
        return root
    }

    override fun loadData() {
        val view = view ?: return
        val photo = view.findViewById<PhotoView>(R.id.mIv)
        val loader = PhotoPickerHolder.imageLoader
        if (loader != null) {
            loader.show(photo, url)
        } else {
            Glide.with(photo).load(url).into(photo)
        }
        view.findViewById<View>(R.id.loading).visibility = View.GONE
    }

    companion object {
        private const val KEY_URL = "url"

        /** The page of the picture at [url]. */
        @JvmStatic
        fun newInstance(url: String): PhotoViewContainer = PhotoViewContainer().apply {
            arguments = Bundle().apply { putString(KEY_URL, url) }
        }
    }
}
