package com.sylabex.config

import android.content.Context
import cache.SizedDiskCacheFactory
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.resource.bitmap.Downsampler
import com.bumptech.glide.request.BaseRequestOptions
import com.bumptech.glide.request.RequestOptions
import gif.GifDecodeOptions
import kotlinx.coroutines.D_2
import loader.OkHttpLoaderFactory
import model.ImageDisplayer
import module.BaseGlideModule
import okhttp3.N_2
import okhttp3.O_2

class OkHttpLibraryGlideModule : BaseGlideModule() {

    /**
     * Built once per module instance and handed to the loader factory in registerComponents.
     */
    val okHttpClient: O_2

    init {
        val clientBuilder = N_2()
        okHttpClient = O_2(clientBuilder)
    }

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        var size = AppConfigManager.getAppConfig().glide_cache_size
        // Only an exact 0 falls back to the default. The 100L keeps the product in Long: 100 *
        // 1024 * 1024 = 104,857,600 bytes.
        if (size == 0L) {
            size = 100L * 1024 * 1024
        }
        builder.i = SizedDiskCacheFactory(context, size)
        val options: BaseRequestOptions<*> = RequestOptions()
        // The same format is passed to both the Downsampler and GIF decode options below.
        val preferFormats = DecodeFormat.PREFER_RGB_565
        D_2.m(preferFormats)
        val transform = options.s(Downsampler.f, preferFormats) as RequestOptions
        val transform1 = transform.s(GifDecodeOptions.DECODE_FORMAT, preferFormats) as RequestOptions
        val transform2 = transform1.s(Downsampler.j, false) as RequestOptions
        builder.m = com.bumptech.glide.d_2(transform2)
    }

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        registry.m(
            ImageDisplayer::class.java, OkHttpLoaderFactory(
                okHttpClient
            )
        )
    }
}
