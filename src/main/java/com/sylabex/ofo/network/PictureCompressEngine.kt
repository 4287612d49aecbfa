package com.sylabex.ofo.network

import android.content.Context
import android.net.Uri
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import top.zibin.luban.Luban
import top.zibin.luban.OnNewCompressListener
import java.io.File

/**
 * The picture selector's compress step: Luban shrinks each picked image over 100 KB; the selector
 * gets the compressed path for each source, or null (keep the original) when compressing failed.
 */
class PictureCompressEngine : CompressFileEngine {
    override fun onStartCompress(context: Context, source: ArrayList<Uri>, call: OnKeyValueResultCallbackListener?) {
        Luban.with(context).load(source).ignoreBy(100).setCompressListener(object : OnNewCompressListener {
            override fun onStart() {
            }

            override fun onSuccess(sourcePath: String?, compressFile: File?) {
                call?.onCallback(sourcePath, compressFile?.absolutePath)
            }

            override fun onError(sourcePath: String?, e: Throwable?) {
                call?.onCallback(sourcePath, null)
            }
        }).launch()
    }
}

/** The same compress step under the name the camera path uses. */
typealias CompressEngine = PictureCompressEngine
