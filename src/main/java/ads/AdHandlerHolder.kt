package ads

import com.valdator.app.ad.impls.HomeAdLoader

/** The home native-ad loader, whose handler polls for ads while the home screen lives. */
object AdHandlerHolder {
    @JvmStatic
    fun get(): HomeAdLoader = HomeAdLoader.instance
}
