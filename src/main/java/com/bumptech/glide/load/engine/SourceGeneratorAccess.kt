package com.bumptech.glide.load.engine

import com.bumptech.glide.load.model.ModelLoader

/** SourceGenerator's package-private fetch results, for the app's own data callback. */
object SourceGeneratorAccess {
    /** generator: a SourceGenerator. Ignored unless the generator is still on loadData. */
    @JvmStatic
    fun onDataReady(generator: Any, loadData: ModelLoader.LoadData<*>, data: Any?) {
        (generator as SourceGenerator).onDataReadyInternal(loadData, data)
    }

    @JvmStatic
    fun onLoadFailed(generator: Any, loadData: ModelLoader.LoadData<*>, e: Exception) {
        (generator as SourceGenerator).onLoadFailedInternal(loadData, e)
    }
}
