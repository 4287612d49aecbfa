package com.sylabex.party.ranking

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.Log
import android.view.Gravity
import android.widget.TextView
import com.blankj.utilcode.util.Utils
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.thread.SchedulerHolder
import com.sylabex.party.`TimeAndFrequencyLimitUtil$FrequencyLimitBean`
import java.io.File
import java.io.FileInputStream

/**
 * The app's toasts, and a few small helpers the party and chat code reach through the same object.
 *
 * Toast calls take the text, an optional icon (a drawable or mipmap id shown left of the text; 0 or
 * any other kind of resource means none) and a duration: [Toast.LENGTH_LONG] shows the toast long,
 * every other value short. The calls of the form (duration, text, center) put the toast in the
 * middle of the screen when center is true. Toasts may be asked for from any thread; they are
 * shown on the main thread. Empty text shows nothing.
 */
object ToastUtils {

    private const val TAG = "ToastUtils"

    /** Icons the app uses for a failed and a successful action. */
    private const val ICON_ERROR = 2131690912
    private const val ICON_SUCCESS = 2131690913

    @JvmStatic
    fun getInstance(): ToastUtils = this

    // ---- toasts --------------------------------------------------------------------------------

    private fun iconOrNone(context: Context, icon: Int): Int {
        if (icon == 0) return 0
        return try {
            when (context.resources.getResourceTypeName(icon)) {
                "drawable", "mipmap" -> icon
                else -> 0
            }
        } catch (e: Exception) {
            0
        }
    }

    private fun display(text: CharSequence?, icon: Int, duration: Int, center: Boolean) {
        display(null, text, icon, duration, center)
    }

    /**
     * The app's toast: white text on a dark rounded card, the icon (if any) left of the text.
     */
    private fun display(context: Context?, text: CharSequence?, icon: Int, duration: Int, center: Boolean) {
        if (text.isNullOrEmpty()) return
        SchedulerHolder.runOnMainThread {
            val ctx = (context ?: Utils.getApp()).applicationContext
            val density = ctx.resources.displayMetrics.density
            val label = TextView(ctx).apply {
                this.text = text
                setTextColor(Color.WHITE)
                textSize = 14f
                gravity = Gravity.CENTER_VERTICAL
                val h = (16 * density).toInt()
                val v = (10 * density).toInt()
                setPadding(h, v, h, v)
                background = GradientDrawable().apply {
                    setColor(0xCC000000.toInt())
                    cornerRadius = 8 * density
                }
                val iconId = iconOrNone(ctx, icon)
                if (iconId != 0) {
                    compoundDrawablePadding = (6 * density).toInt()
                    setCompoundDrawablesWithIntrinsicBounds(iconId, 0, 0, 0)
                }
            }
            @Suppress("DEPRECATION")
            Toast(ctx).apply {
                view = label
                this.duration = if (duration == Toast.LENGTH_LONG) Toast.LENGTH_LONG else Toast.LENGTH_SHORT
                if (center) setGravity(Gravity.CENTER, 0, 0)
            }.show()
        }
    }

    @JvmStatic
    @JvmOverloads
    fun showToast(text: CharSequence?, icon: Int = 0, duration: Int = Toast.LENGTH_SHORT) {
        display(text, icon, duration, false)
    }

    @JvmStatic
    fun showToast(duration: Int, text: CharSequence?, center: Boolean) {
        display(text, 0, duration, center)
    }

    @JvmStatic
    @JvmOverloads
    fun show(text: CharSequence?, icon: Int = 0, duration: Int = Toast.LENGTH_SHORT) {
        display(text, icon, duration, false)
    }

    @JvmStatic
    fun show(duration: Int, text: CharSequence?, center: Boolean) {
        display(text, 0, duration, center)
    }

    /** Shows the string [textRes] of the fragment's resources. */
    @JvmStatic
    fun show(fragment: Fragment, textRes: Int, duration: Int) {
        val context = fragment.context ?: Utils.getApp()
        display(context.getString(textRes), 0, duration, false)
    }

    /** Shows the string [textRes]. */
    @JvmStatic
    fun show(context: Context?, textRes: Int) {
        val ctx = context ?: Utils.getApp()
        display(ctx, ctx.getString(textRes), 0, Toast.LENGTH_SHORT, false)
    }

    /** The toast with all its options: the icon only when [withIcon] is set. */
    @JvmStatic
    fun show(context: Context?, text: String?, icon: Int, withIcon: Boolean, center: Boolean) {
        display(context, text, if (withIcon) icon else 0, Toast.LENGTH_SHORT, center)
    }

    @JvmStatic
    @JvmOverloads
    fun toast(text: CharSequence?, icon: Int = 0, duration: Int = Toast.LENGTH_SHORT) {
        display(text, icon, duration, false)
    }

    @JvmStatic
    fun toast(duration: Int, text: CharSequence?, center: Boolean) {
        display(text, 0, duration, center)
    }

    @JvmStatic
    fun showMessage(duration: Int, text: CharSequence?, center: Boolean) {
        display(text, 0, duration, center)
    }

    @JvmStatic
    fun showMessageToast(duration: Int, text: CharSequence?, center: Boolean) {
        display(text, 0, duration, center)
    }

    @JvmStatic
    fun showResultToast(duration: Int, text: CharSequence?, center: Boolean) {
        display(text, 0, duration, center)
    }

    @JvmStatic
    fun showToastWithFlag(duration: Int, text: CharSequence?, center: Boolean) {
        display(text, 0, duration, center)
    }

    @JvmStatic
    fun showTextToast(duration: Int, text: CharSequence?, center: Boolean) {
        display(text, 0, duration, center)
    }

    @JvmStatic
    fun showTextToast(text: CharSequence?, icon: Int, duration: Int) {
        display(text, icon, duration, false)
    }

    @JvmStatic
    fun showToastMessage(text: CharSequence?, icon: Int, duration: Int) {
        display(text, icon, duration, false)
    }

    /** A long toast, whatever the duration argument says. */
    @JvmStatic
    fun showLongToast(text: CharSequence?, icon: Int, duration: Int) {
        display(text, icon, Toast.LENGTH_LONG, false)
    }

    @JvmStatic
    fun toastLong(text: CharSequence?, icon: Int, duration: Int) {
        display(text, icon, Toast.LENGTH_LONG, false)
    }

    /** The text with the app's error icon. */
    @JvmStatic
    fun toastError(text: CharSequence?) {
        display(text, ICON_ERROR, Toast.LENGTH_SHORT, false)
    }

    /** The text with the app's success icon. */
    @JvmStatic
    fun showSuccessToast(text: CharSequence?) {
        display(text, ICON_SUCCESS, Toast.LENGTH_SHORT, false)
    }

    // ---- message handlers' shared steps ---------------------------------------------------------

    private fun logUnhandled(where: String, message: Any) {
        Log.i(TAG, "$where: no further handling for $message")
    }

    /** What a party message handler does after its own work on a message sent in a party room. */
    @JvmStatic
    fun handlePartyMessage(wrapper: Any, session: Any) {
        logUnhandled("party room", wrapper)
    }

    @JvmStatic
    fun dispatchPartyMessage(wrapper: Any, session: Any) {
        handlePartyMessage(wrapper, session)
    }

    /** What a message handler does with a message of a family voice room it has no handling for. */
    @JvmStatic
    fun handleFamilyMessage(wrapper: Any, session: Any) {
        logUnhandled("family room", wrapper)
    }

    @JvmStatic
    fun dispatchFamilyMessage(wrapper: Any, session: Any) {
        handleFamilyMessage(wrapper, session)
    }

    @JvmStatic
    fun handleSessionMessage(wrapper: Any, session: Any) {
        handleFamilyMessage(wrapper, session)
    }

    @JvmStatic
    fun bindDefault(wrapper: Any, session: Any) {
        handleFamilyMessage(wrapper, session)
    }

    // ---- small helpers ---------------------------------------------------------------------------

    /**
     * Click throttle: true (limited) when [bean] already holds frequencyLimit operations within
     * the last timeLimit seconds; otherwise the operation is recorded and false is returned.
     */
    @JvmStatic
    fun isLimited(bean: `TimeAndFrequencyLimitUtil$FrequencyLimitBean`): Boolean {
        val now = System.currentTimeMillis()
        val windowStart = now - bean.timeLimit * 1000L
        bean.operationList.removeAll { it < windowStart }
        if (bean.operationList.size >= bean.frequencyLimit) {
            return true
        }
        bean.operationList.add(now)
        bean.operationNum = bean.operationList.size
        bean.lastOnclickTime = now
        return false
    }

    @JvmStatic
    fun <T> copyList(list: List<T>): ArrayList<T> = ArrayList(list)

    @JvmStatic
    fun isList(value: Any?): Boolean = value is List<*>

    /** Color.parseColor; throws IllegalArgumentException for text that is no color. */
    @JvmStatic
    fun parseColor(color: String?): Int = Color.parseColor(color)

    /**
     * The phone-number library's table of calling codes to regions, which its PhoneNumberUtil
     * needs; the library keeps the table's getter to its own package, hence the reflection.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun getCountryCodeToRegionCodeMap(): Map<Int, List<String>> {
        val holder = Class.forName("io.michaelrocks.libphonenumber.android.CountryCodeToRegionCodeMap")
        val getter = holder.getDeclaredMethod("getCountryCodeToRegionCodeMap")
        getter.isAccessible = true
        return getter.invoke(null) as Map<Int, List<String>>
    }

    /**
     * The stream to read [file] through: Sentry's file-IO instrumented stream when Sentry is
     * there, else [stream] itself.
     */
    @JvmStatic
    fun wrap(stream: FileInputStream, file: File): FileInputStream =
        try {
            val factory = Class.forName("io.sentry.instrumentation.file.SentryFileInputStream\$Factory")
            factory.getMethod("create", FileInputStream::class.java, File::class.java)
                .invoke(null, stream, file) as FileInputStream
        } catch (e: ReflectiveOperationException) {
            stream
        }

    /**
     * A new instance of [type] made without running any constructor (as Gson needs for classes
     * without a no-argument one), through the runtime's Unsafe.allocateInstance.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> newInstance(type: Class<T>): T {
        val unsafeClass = Class.forName("sun.misc.Unsafe")
        val field = unsafeClass.getDeclaredField("theUnsafe")
        field.isAccessible = true
        val unsafe = field.get(null)
        return unsafeClass.getMethod("allocateInstance", Class::class.java).invoke(unsafe, type) as T
    }
}
