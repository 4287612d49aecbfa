/*
 * Glide module that sets app-wide image loading. applyOptions sizes the disk cache from the app
 * config and sets default decode options. registerComponents replaces Glide's
 * GlideUrl-to-InputStream loader with one using this module's OkHttp client. That client is built
 * once in init with the media-host interceptor, so GlideUrl loads pass through it.
 */
package com.sylabex.config

import android.content.Context
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory as SizedDiskCacheFactory
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.resource.bitmap.Downsampler
import com.bumptech.glide.request.BaseRequestOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.resource.gif.GifOptions as GifDecodeOptions
import kotlinx.coroutines.D_2
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl as ImageDisplayer
import com.bumptech.glide.module.AppGlideModule as BaseGlideModule
import java.io.InputStream
import okhttp3.OkHttpClient as O_2
import okhttp3.OkHttpClient.Builder as N_2

class OkHttpLibraryGlideModule : BaseGlideModule() {

    val okHttpClient: O_2

    init {
        val clientBuilder = N_2()
        // Pictures go where the setting ofo.media points, when it is given (the media hosts in the code stay).
        clientBuilder.addInterceptor(com.sylabex.ApplicationModule.MediaHostInterceptor())
        okHttpClient = clientBuilder.build()
    }

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        var size = AppConfigManager.getAppConfig().glide_cache_size
        // A glide_cache_size of 0 falls back to 100 × 1024 × 1024 = 104,857,600 bytes (100 MiB).
        if (size == 0L) {
            size = 100L * 1024 * 1024
        }
        builder.setDiskCache(SizedDiskCacheFactory(context, size))
        val options: BaseRequestOptions<*> = RequestOptions()
        // RGB_565 takes 2 bytes per pixel against 4 for ARGB_8888, so a 1000×1000 image needs
        // about 2 MB instead of 4 MB; as a preference only, images with alpha may still use
        // ARGB_8888.
        val preferFormats = DecodeFormat.PREFER_RGB_565
        D_2.m(preferFormats)
        val transform = options.set(Downsampler.DECODE_FORMAT, preferFormats) as RequestOptions
        val transform1 = transform.set(GifDecodeOptions.DECODE_FORMAT, preferFormats) as RequestOptions
        // Hardware bitmaps are turned off, so decoded bitmaps stay in normal memory.
        val transform2 = transform1.set(Downsampler.ALLOW_HARDWARE_CONFIG, false) as RequestOptions
        builder.setDefaultRequestOptions(transform2)
    }

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        registry.replace(
            ImageDisplayer::class.java, InputStream::class.java, OkHttpUrlLoader.Factory(
                okHttpClient
            )
        )
    }
}
