package systembars

import androidx.fragment.app.DialogFragment
import com.gyf.immersionbar.ImmersionBar

/** Status-bar styling of a dialog's window (ImmersionBar), as these callers set it up. */
class SystemBarStyler private constructor(private val bar: ImmersionBar) {
    fun darkStatusBar(dark: Boolean): SystemBarStyler = apply { bar.statusBarDarkFont(dark) }

    fun apply() = bar.init()

    companion object {
        @JvmStatic
        fun from(dialog: DialogFragment): SystemBarStyler = SystemBarStyler(ImmersionBar.with(dialog))
    }
}
