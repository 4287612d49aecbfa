package systembar

import android.app.Activity
import com.gyf.immersionbar.ImmersionBar

/** Status-bar styling of a screen (ImmersionBar), as these callers chain it. */
class SystemBarStyler private constructor(private val bar: ImmersionBar) {
    fun darkStatusBarFont(dark: Boolean): SystemBarStyler = apply { bar.statusBarDarkFont(dark) }

    fun init() = bar.init()

    companion object {
        @JvmStatic
        fun of(activity: Activity): SystemBarStyler = SystemBarStyler(ImmersionBar.with(activity))
    }
}
