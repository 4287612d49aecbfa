package com.sylabex.party.ranking

import android.content.Context
import android.graphics.Color
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.context.AppHelper
import app.party.message.RtmMessageWrapper
import app.thread.SchedulerHolder
import app.util2.ToastAndJsonUtils
import com.sylabex.ofo.business.chat.family.FamilyVoiceSession
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.photopicker.model.PhotoPickerResult
import com.sylabex.ofo.util.LogUtils
import com.sylabex.party.PartySession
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
        if (text.isNullOrEmpty()) return
        SchedulerHolder.runOnMainThread {
            val app = AppHelper.getApplication()
            if (duration == Toast.LENGTH_LONG) {
                Toast.makeText(app, text, Toast.LENGTH_LONG).show()
            } else {
                ToastAndJsonUtils.showCustomToast(null, text.toString(), iconOrNone(app, icon), true, center)
            }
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
        val context = fragment.context ?: AppHelper.getApplication()
        display(context.getString(textRes), 0, duration, false)
    }

    /** The app's custom toast with all its options; see [ToastAndJsonUtils.showCustomToast]. */
    @JvmStatic
    fun show(context: Context?, text: String?, icon: Int, withIcon: Boolean, center: Boolean) {
        if (text.isNullOrEmpty()) return
        SchedulerHolder.runOnMainThread {
            val ctx = context ?: AppHelper.getApplication()
            ToastAndJsonUtils.showCustomToast(context, text, iconOrNone(ctx, icon), withIcon, center)
        }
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

    private fun logUnhandled(where: String, type: String) {
        LogUtils.logInfo(TAG, "$where: no handling for message type $type")
    }

    /** What a party message handler does after its own work on a message sent in a party room. */
    @JvmStatic
    fun handlePartyMessage(wrapper: RtmMessageWrapper, session: PartySession) {
        logUnhandled("party", wrapper.type)
    }

    @JvmStatic
    fun dispatchPartyMessage(wrapper: RtmMessageWrapper, session: PartySession) {
        handlePartyMessage(wrapper, session)
    }

    /** What a message handler does with a message of a family voice room it has no handling for. */
    @JvmStatic
    fun handleFamilyMessage(wrapper: RtmMessageWrapper, session: FamilyVoiceSession) {
        logUnhandled("family " + session.room.familyId, wrapper.type)
    }

    @JvmStatic
    fun dispatchFamilyMessage(wrapper: RtmMessageWrapper, session: FamilyVoiceSession) {
        handleFamilyMessage(wrapper, session)
    }

    @JvmStatic
    fun handleSessionMessage(wrapper: RtmMessageWrapper, session: FamilyVoiceSession) {
        handleFamilyMessage(wrapper, session)
    }

    @JvmStatic
    fun bindDefault(wrapper: RtmMessageWrapper, session: FamilyVoiceSession) {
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

    /** The picked item as the pickers report it: its file path (or the URI), type and length. */
    @JvmStatic
    fun buildPhotoPickerResult(context: Context, uri: Uri): PhotoPickerResult {
        val path = try {
            ToastAndJsonUtils.getFilePathFromUri(context, uri)
        } catch (e: Exception) {
            null
        } ?: uri.toString()
        val mimeType = context.contentResolver.getType(uri)
        var duration: Long? = null
        if (mimeType != null && mimeType.startsWith("video")) {
            val retriever = MediaMetadataRetriever()
            try {
                retriever.setDataSource(context, uri)
                duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull()
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                retriever.release()
            }
        }
        return PhotoPickerResult(path, true, mimeType, duration)
    }

    @JvmStatic
    fun <T> copyList(list: List<T>): ArrayList<T> = ArrayList(list)

    /** The user cards of [cards]; other card kinds (ads, boosts) are left out. */
    @JvmStatic
    fun asUserList(cards: List<*>): List<UserInfo> = cards.filterIsInstance<UserInfo>()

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
