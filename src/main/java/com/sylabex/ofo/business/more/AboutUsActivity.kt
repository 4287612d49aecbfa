/*
 * Shows the About Us screen: a toolbar, a subtitle built from the device info version and a title
 * built from the text of the version.txt asset. inflateBinding checks five child views in a fixed
 * order and wraps three of them, with the root, in a ToolbarBinding. onCreate then fills the
 * subtitle and title through that binding. Any failure while reading the asset is printed and
 * leaves the title formatted with an empty string.
 */
package com.sylabex.ofo.business.more

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.ui.binding.ToolbarBinding
import com.bumptech.glide.e_2
import com.bumptech.glide.f_2
import com.sylabex.DeviceInfo
import com.sylabex.compat.BaseToolbar
import com.sylabex.compat.BaseVBActivity
import dagger.hilt.android.AndroidEntryPoint
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.UnsupportedEncodingException
import ui.ViewFinder

@AndroidEntryPoint
class AboutUsActivity : Hilt_AboutUsActivity<ToolbarBinding>() {

    // Binds the layout's views, failing on the first one that is missing
    override fun inflateBinding(layoutInflater: LayoutInflater): ToolbarBinding {
        val view = layoutInflater.inflate(2131558431, null, false)
        // id always holds the ID being checked, so the thrown message names the first view that is
        // missing; for example, if the title is found but the ImageView is not, id is still
        // 2131363811 at the throw.
        var id = 2131361951
        // This TextView and the later ImageView are only checked for presence and are not passed
        // to the binding.
        if ((ViewFinder.findChildViewById(2131361951, view) as TextView?) != null) {
            id = 2131363254
            val title = ViewFinder.findChildViewById(2131363254, view) as TextView?
            if (title != null) {
                id = 2131363811
                if ((ViewFinder.findChildViewById(2131363811, view) as ImageView?) != null) {
                    id = 2131365622
                    val toolbar = ViewFinder.findChildViewById(2131365622, view) as BaseToolbar?
                    if (toolbar != null) {
                        id = 2131366265
                        val subtitle = ViewFinder.findChildViewById(2131366265, view) as TextView?
                        if (subtitle != null) {
                            return ToolbarBinding(view as RelativeLayout, title, toolbar, subtitle)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.toolbar.setupWithActivity(this, true)
        binding.subtitle.text = getString(2131889009, DeviceInfo.version)
        var content = ""
        // Reads the bundled version.txt asset
        try {
            val stream = e_2.R().assets.open("version.txt")
            val bytes: ByteArray?
            if (stream == null) {
                bytes = null
            } else {
                var output: ByteArrayOutputStream? = null
                try {
                    output = ByteArrayOutputStream()
                    // Copies the stream in 8192-byte chunks until read returns -1 at the end of
                    // the stream.
                    val buffer = ByteArray(8192)
                    while (true) {
                        val read = stream.read(buffer, 0, 8192)
                        if (read == -1) {
                            break
                        }
                        output.write(buffer, 0, read)
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                    // Dropping the partial output makes bytes null, so content stays empty rather
                    // than holding a truncated version.
                    output = null
                } finally {
                    try {
                        stream.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
                bytes = output?.toByteArray()
            }
            if (bytes != null) {
                // charsetName is null here, so the branch taken depends only on what f_2.Y returns
                // for null.
                val charsetName: String? = null
                if (f_2.Y(charsetName)) {
                    content = String(bytes)
                } else {
                    try {
                        content = java.lang.String(bytes, charsetName).toString()
                    } catch (e: UnsupportedEncodingException) {
                        e.printStackTrace()
                    }
                }
            }
        } catch (e: IOException) {
            // Reached when opening the asset fails, which also leaves content empty.
            e.printStackTrace()
        }
        binding.title.text = getString(2131888965, content)
    }
}
