package ui

import android.content.Context
import com.sylabex.party.ranking.ToastUtils

/** The app's toast (ToastUtils) as these callers call it. */
object ToastHelper {
    /** [text] with the icon [icon] when [withIcon] is set, centred when [center] is. */
    @JvmStatic
    fun toast(context: Context?, text: String?, icon: Int, withIcon: Boolean, center: Boolean) =
        ToastUtils.show(context, text, icon, withIcon, center)

    @JvmStatic
    fun showMessage(context: Context?, text: String?) = ToastUtils.show(context, text, 0, false, false)

    @JvmStatic
    fun show(context: Context?, text: String?) = ToastUtils.show(context, text, 0, false, false)

    /** The string [textRes]. */
    @JvmStatic
    fun show(context: Context?, textRes: Int) =
        ToastUtils.show(context, (context ?: app.context.AppHelper.getApplication()).getString(textRes), 0, false, false)
}

/** Shows [text] as the app's toast. */
fun Context?.showToast(text: String?) = ToastUtils.show(this, text, 0, false, false)
