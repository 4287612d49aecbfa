/*
 * Stateless helpers called one at a time: StringBuilder appends that return the whole accumulated
 * text, RLog error and debug logging, conversion of IRongCoreEnum core error codes into
 * RongIMClient callback errors, and one-entry iterators of coroutine objects that rethrow
 * construction failures as ServiceConfigurationError. The object has no fields, so no call depends
 * on another. Helpers that take a StringBuilder change the caller's builder in place.
 */
package app.common

import android.graphics.drawable.ColorDrawable
import android.view.Window
import app.data.ValueArray
import io.sentry.ObjectWriter as ValueWriter
import io.rong.common.rlog.RLog
import io.rong.imlib.IRongCoreEnum
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.sentry.ILogger
import io.sentry.ObjectReader as a1_2
import io.sentry.config.PropertiesProvider as d_2
import java.util.Arrays
import java.util.ServiceConfigurationError
import java.util.regex.Pattern
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.ReflectionFactory
import kotlinx.coroutines.internal.MainDispatcherFactory as m_2
import kotlinx.coroutines.CoroutineExceptionHandler as y_2
import org.json.JSONException

object CommonHelper {

    /**
     * The message stays in the caller's builder, and the whole builder is then logged as an error
     * under tag; a null message appends the text "null".
     */
    fun logJsonError(e: JSONException, builder: StringBuilder, tag: String) {
        builder.append(e.message)
        RLog.e(tag, builder.toString())
    }

    /**
     * Null becomes a NullPointerException naming expression, e.g. "flag" gives "flag must not be
     * null".
     */
    fun getBooleanOrThrow(source: ValueArray, index: Int, expression: String): Boolean {
        val value: Boolean? = source.getBoolean(index)
        if (value == null) {
            throw NullPointerException("$expression must not be null")
        }
        return value
    }

    @OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
    fun loadMainDispatcherFactories(): Iterator<m_2> {
        try {
            return Arrays.asList<m_2>(kotlinx.coroutines.android.a()).iterator()
        } catch (e: Throwable) {
            throw ServiceConfigurationError(e.message, e)
        }
    }

    /**
     * A missing property gives an empty list, and parts are not trimmed, so "a, b" yields "a" and
     * " b".
     */
    fun getStringList(config: d_2, key: String): List<String> {
        val stringList = config.getProperty(key)
        // Same splitting rules as String.split: trailing empty parts are dropped
        return (stringList?.let { Pattern.compile(",").split(it).asList() } ?: emptyList())
    }

    @JvmStatic
    fun hashCombine(a: String, b: Int, c: Int) = (a.hashCode() + b) * c

    fun hashCombineList(a: List<Any>, b: Int, c: Int) = (a.hashCode() + b) * c

    /**
     * Offset 1 returns the last element; offsets outside 1..size make get throw
     * IndexOutOfBoundsException.
     */
    fun getFromEnd(list: ArrayList<Any>, offset: Int) = list.get(list.size - offset)

    fun readName(reader: a1_2): String = reader.nextName()

    fun concatInt(a: String, b: Int) = StringBuilder(a).append(b).toString()

    fun concatWithChar(a: String, b: String, c: Char) = StringBuilder(a).append(b).append(c).toString()

    fun concatFour(a: String, b: String, c: String, d: String) = ("$a$b$c$d")

    /**
     * Returns all of the builder, not only the new part: a builder holding "k=" with "v" and ';'
     * returns "k=v;".
     */
    fun appendAndToString(builder: StringBuilder, value: String, separator: Char): String {
        builder.append(value)
        builder.append(separator)
        return builder.toString()
    }

    fun appendListAndToString(builder: StringBuilder, list: List<Any>, separator: Char): String {
        builder.append(list)
        builder.append(separator)
        return builder.toString()
    }

    fun appendTypeName(factory: ReflectionFactory, type: Class<*>, builder: StringBuilder): String {
        builder.append(factory.getOrCreateKotlinClass(type))
        return builder.toString()
    }

    fun newBuilder(seed: String) = StringBuilder().append(seed)

    fun newBuilderPair(a: String, b: String) = StringBuilder().append(a).append(b)

    /**
     * If key1 equals key2, the second put wins, leaving one entry with value2.
     */
    fun createConversationMap(
        key1: String,
        type: Conversation.ConversationType?,
        key2: String,
        value2: String?
    ): HashMap<String, Any?> {
        val map = HashMap<String, Any?>()
        map[key1] = type
        map[key2] = value2
        return map
    }

    /**
     * Same pattern as loadMainDispatcherFactories, but the single element is a
     * CoroutineExceptionHandler.
     */
    fun loadDefaultDispatchers(): Iterator<y_2> {
        try {
            return Arrays.asList<y_2>(kotlinx.coroutines.android.b_2()).iterator()
        } catch (e: Throwable) {
            throw ServiceConfigurationError(e.message, e)
        }
    }

    fun doNothing() {

    }

    fun setWindowBackgroundColor(color: Int, window: Window) {
        window.setBackgroundDrawable(ColorDrawable(color))
    }

    /**
     * The conversion goes through the shared int value, so RongIMClient.ErrorCode.valueOf decides
     * what a core code without a match becomes.
     */
    fun reportOperationError(
        source: IRongCoreEnum.CoreErrorCode,
        callback: RongIMClient.OperationCallback
    ) {
        callback.onError(RongIMClient.ErrorCode.valueOf(source.value))
    }

    fun reportResultError(source: IRongCoreEnum.CoreErrorCode, callback: RongIMClient.ResultCallback<*>) {
        callback.onError(RongIMClient.ErrorCode.valueOf(source.value))
    }

    fun logException(e: Exception, builder: StringBuilder, tag: String) {
        builder.append(e.message)
        RLog.e(tag, builder.toString())
    }

    fun logDebugWithInt(a: String, b: Int, tag: String) {
        RLog.d(tag, StringBuilder(a).append(b).toString())
    }

    fun logErrorCode(a: String, b: IRongCoreEnum.CoreErrorCode, tag: String) {
        RLog.e(tag, StringBuilder(a).append(b).toString())
    }

    fun logErrorException(a: String, b: Exception, tag: String) {
        RLog.e(tag, StringBuilder(a).append(b).toString())
    }

    /**
     * Returns nothing; DispatchTask reads the builder afterwards when it composes a log file path.
     */
    fun appendFour(builder: StringBuilder, a: String, b: String, c: String, d: String) {
        builder.append(a).append(b).append(c).append(d)
    }

    /**
     * The name is written before its value, as a name/value writer needs; a key absent from values
     * still writes name and passes null to writer.value.
     */
    @JvmStatic
    fun applyMapValue(
        values: Map<String, Any?>,
        key: String,
        writer: ValueWriter,
        name: String,
        logger: ILogger
    ) {
        val value = values[key]
        writer.name(name)
        writer.value(logger, value)
    }

    fun requireNullElement(element: CoroutineContext.Element?) {
        if (element != null) {
            throw ClassCastException()
        }
    }

    /** A two-button dialog on [context]; [cancelable] says whether back or an outside tap closes it. */
    @JvmStatic
    fun showDialog(
        context: android.content.Context,
        title: String?,
        msg: String?,
        left: String?,
        right: String?,
        cancelable: Boolean,
        callback: com.sylabex.ofo.business.components.DialogCallback?
    ) = app.context.AppHelper.showDialogWithButtons(context, title, msg, left, right, cancelable, android.view.Gravity.CENTER, callback)

    /** The build's source (channel) name, as the common request parameters send it. */
    @JvmStatic
    fun getChannel(): String = com.sylabex.OfoApp.APP_SOURCE

    /** True on a build that talks to the test service. */
    @JvmStatic
    fun isTestBuild(): Boolean = com.sylabex.ofo.util.EnvironmentUtils.isTestEnv()
}
