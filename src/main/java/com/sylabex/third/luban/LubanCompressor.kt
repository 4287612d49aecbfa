package com.sylabex.third.luban

import android.content.Context
import java.io.File

/**
 * The image compressor's builder (d_2) under the names the upload code uses: with(context),
 * load(path), enabled (keep the alpha channel), get()/compress() (the compressed files, in load order).
 */
class LubanCompressor private constructor(private val builder: d_2) {
    var enabled: Boolean
        get() = builder.b
        set(value) {
            builder.b = value
        }

    fun load(path: String?): LubanCompressor {
        builder.b(path)
        return this
    }

    fun get(): List<File> = builder.a()

    fun compress(): List<File> = builder.a()

    companion object {
        @JvmStatic
        fun with(context: Context): LubanCompressor = LubanCompressor(d_2.b(context))
    }
}

typealias ImageCompressor = LubanCompressor
