/*
 * Gathers unrelated helpers in a companion object, alongside an open class whose interface
 * overrides are mostly empty or pass-through. The static helpers take no shared state beyond one
 * retry constant: HTTP header filtering and quoting, dropping a response body, closing quietly,
 * merging scopes, expanding type aliases, building a password entry, finding a native library
 * inside the app's APKs, and drawing a one-segment path. The instance side forwards a crash log
 * file to the analytics instances and logs executor failures. It leaves every other hook as a
 * default that subclasses may override.
 */
package app.helper

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Path
import android.os.Bundle
import android.text.method.KeyListener
import android.util.Log
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import cn.thinkingdata.android.B_2
import cn.thinkingdata.android.D_2
import cn.thinkingdata.android.ThinkingAnalyticsSDK
import cn.thinkingdata.android.crash.CrashLogListener
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.p_2
import dialog.CertifyGuideDialog
import io.sentry.android.core.L_2
import java.io.Closeable
import java.io.File
import java.io.IOException
import java.security.MessageDigest
import java.util.zip.ZipFile
import kotlin.reflect.jvm.internal.impl.descriptors.Z_2
import kotlin.reflect.jvm.internal.impl.descriptors.a0_2
import kotlin.reflect.jvm.internal.impl.descriptors.impl.f_2
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.protobuf.Internal
import kotlin.reflect.jvm.internal.impl.protobuf.s_2
import kotlin.reflect.jvm.internal.impl.resolve.scopes.b_2
import kotlin.reflect.jvm.internal.impl.resolve.scopes.l_2
import kotlin.reflect.jvm.internal.impl.resolve.scopes.m_2
import kotlin.reflect.jvm.internal.impl.types.K_2
import kotlin.reflect.jvm.internal.impl.utils.e_2
import nativelib.LibraryLocation
import okhttp3.Response
import popup.AvatarPopupHelper
import resolver.ActivityResolver

/**
 * The open members return their input, false, or do nothing, so behavior changes only in
 * subclasses that override them.
 */
open class SdkHelper : CrashLogListener, p_2, CertifyGuideDialog, s_2,
    kotlin.reflect.jvm.internal.impl.storage.h_2, io.sentry.util.f_2, AvatarPopupHelper {

    companion object {
        // Number of attempts to open an APK and to search it for a library.
        private const val MAX_ITERATIONS_TO_FIND_PATH = 5

        /**
         * True only when name matches none of the eight hop-by-hop header names, ignoring case, so
         * "content-type" gives true and "keep-alive" gives false.
         */
        @JvmStatic
        fun isEndToEndHeader(name: String) =
            !name.equals("Connection", ignoreCase = true) &&
                    !name.equals("Keep-Alive", ignoreCase = true) &&
                    !name.equals("Proxy-Authenticate", ignoreCase = true) &&
                    !name.equals("Proxy-Authorization", ignoreCase = true) &&
                    !name.equals("TE", ignoreCase = true) &&
                    !name.equals("Trailers", ignoreCase = true) &&
                    !name.equals("Transfer-Encoding", ignoreCase = true) &&
                    !name.equals("Upgrade", ignoreCase = true)


        /**
         * Returns a response that's identical to [this], but with its body removed.
         */
        @JvmStatic
        fun Response?.withoutBody(): Response? {
            var response = this
            // The response is rebuilt only when it has a body. Otherwise the same instance, or
            // null, is returned.
            if (response != null && response.body != null) {
                response = response.newBuilder().body(null).build()
            }
            return response
        }

        @JvmStatic
        fun Closeable?.closeQuietly() {
            // A null receiver is ignored; only IOException is swallowed, so any other exception
            // from close still propagates.
            if (this != null) {
                try {
                    close()
                } catch (e: IOException) {
                    /* do nothing */
                }
            }
        }

        @JvmStatic
        fun StringBuilder.appendQuotedString(key: String) {
            // Newline, carriage return and the quote character are percent-encoded so the value
            // cannot end the quoted string early; for example a"b becomes "a%22b" and every other
            // character, backslash included, is copied unchanged.
            append('"')
            for (element in key) {
                when (element) {
                    '\n' -> append("%0A")
                    '\r' -> append("%0D")
                    '"' -> append("%22")
                    else -> append(element)
                }
            }
            append('"')
        }

        @JvmStatic
        fun chainScopes(
            debugName: String,
            scopes: Iterable<m_2>
        ): m_2 {
            // Flattens the input: entries identical to l_2.b are skipped, the c contents of any
            // b_2 are spread in, and other scopes are added as they are.
            val set = e_2<m_2>()
            for (scope in scopes) {
                if (scope === l_2.b) {
                    continue
                } else if (scope is b_2) {
                    set.addAll(scope.c)
                } else {
                    set.add(scope)
                }
            }

            // Zero collected entries gives l_2.b and one gives that entry itself without a
            // wrapper; otherwise a new b_2 named debugName is built, so [l_2.b, x] returns x.
            return when (set.c) {
                0 -> l_2.b
                1 -> (set as List<m_2>).get(0)
                else -> b_2(
                    debugName,
                    set.toTypedArray<m_2>()
                )
            }
        }

        @JvmStatic
        fun expandTypeAlias(
            outerType: K_2?,
            typeAliasDescriptor: Z_2,
            arguments: List<*>
        ): K_2 {
            // zip pairs parameters and arguments by index and stops at the shorter list, so extra
            // parameters or arguments get no map entry, while K_2 still receives the full
            // arguments list; a repeated key keeps its last value in toMap.
            val substitutedArguments =
                (typeAliasDescriptor as f_2).j.getParameters().map { (it as a0_2).a() } zip arguments
            val map = substitutedArguments.toMap()

            return K_2(
                outerType,
                typeAliasDescriptor,
                arguments,
                map
            )
        }

        @JvmStatic
        fun createPasswordEntry(data: Bundle, id: String): androidx.credentials.provider.f_2 {
            // A bundle without the allowed-user list gives an empty set instead of null.
            val allowedUserIds = data.getStringArrayList("androidx.credentials.BUNDLE_KEY_ALLOWED_USER_IDS")?.toSet() ?: emptySet()
            // The entry carries the full data bundle and a fixed password credential type string,
            // whatever keys the bundle holds.
            return androidx.credentials.provider.f_2(id, "android.credentials.TYPE_PASSWORD_CREDENTIAL", data, 0)
        }

        /**
         * Returns a [LibraryLocation] with the ZIP file and the entry corresponding to a
         * library contained within an APK.
         *
         * @param context the Context
         * @param abis an array of ABI names indicating the desired ABI
         * @param name the name of the library (e.g. `libtest.so`)
         *
         * @return a [LibraryLocation] instance if the library was found, or `null`
         * otherwise.
         */
        @JvmStatic
        fun findLibrary(context: Context, abis: Array<out String>, name: String, activityResolver: ActivityResolver): LibraryLocation? {
            val applicationInfo = context.applicationInfo
            val splitSourceDirs = applicationInfo.splitSourceDirs
            val apkSourceDirs = if (splitSourceDirs != null && splitSourceDirs.isNotEmpty()) {
                // The base APK comes first, so it is searched before any split APK.
                arrayOf(applicationInfo.sourceDir, *splitSourceDirs)
            } else {
                arrayOf(applicationInfo.sourceDir)
            }

            var zipFile: ZipFile? = null

            // We loop through all APKs (_should_ be just one) in case of a split bundle.
            for (apkSourceDir in apkSourceDirs) {
                // Reset for each APK so a failed open never reuses the zip from the previous APK.
                zipFile = null
                // Up to five attempts to open the APK; each IOException moves to the next attempt,
                // and if all fail zipFile stays null and this APK is skipped.
                for (i in 0 until MAX_ITERATIONS_TO_FIND_PATH) {
                    try {
                        zipFile = ZipFile(File(apkSourceDir), ZipFile.OPEN_READ)
                    } catch (e: IOException) {
                        continue
                    }
                    break
                }

                val openedZip = zipFile
                if (openedZip != null) {
                    for (i in 0 until MAX_ITERATIONS_TO_FIND_PATH) {
                        // For each ABI, look for the library of interest.
                        for (abi in abis) {
                            // For abi "arm64-v8a" and name "libtest.so" on a system whose
                            // separator is '/', this gives lib/arm64-v8a/libtest.so.
                            val path = "lib${File.separatorChar}$abi${File.separatorChar}$name"
                            ActivityResolver.log("Looking for %s in APK %s...", path, apkSourceDir)

                            val zipEntry = openedZip.getEntry(path)
                            if (zipEntry != null) {
                                // The zip is returned still open, and the LibraryLocation holder
                                // becomes responsible for it.
                                return LibraryLocation(openedZip, zipEntry)
                            }
                        }
                    }

                    // Reached only when no ABI matched in this APK; a close failure is ignored and
                    // the search goes on.
                    try {
                        openedZip.close()
                    } catch (e: IOException) {
                    }
                }
            }

            // Null when no APK could be opened or none holds the library for any given ABI.
            return null
        }

        @JvmStatic
        fun linePath(x: Float, y: Float, preX: Float, preY: Float): Path {
            // One straight segment from the current point (x, y) back to the previous point (preX,
            // preY).
            return Path().apply {
                moveTo(x, y)
                lineTo(preX, preY)
            }
        }
    }

    override fun a(bitmap: Bitmap, pool: BitmapPool) {}

    override fun b(bytes: ByteArray, value: Any?, digest: MessageDigest) {}

    override fun d(): Any? {
        return L_2.k()
    }

    override fun f() {}

    override fun findValueByNumber(number: Int): Internal.EnumLite? {
        return ProtoBuf.Modality.valueOf(number)
    }

    override fun i(e: Throwable?) {
        // Priority 6 is Log.ERROR, so the throwable is logged only when the GlideExecutor tag is
        // loggable at that level.
        if (Log.isLoggable("GlideExecutor", 6)) {
            L_2.f("GlideExecutor", "Request threw uncaught throwable", e)
        }
    }

    open fun wrapKeyListener(listener: KeyListener?): KeyListener? {
        return listener
    }

    /**
     * Never returns normally: e is rethrown as it is, checked exceptions included, because Kotlin
     * does not enforce them, so the RuntimeException return type is never produced.
     */
    open fun propagate(e: Throwable): RuntimeException {
        throw e
    }

    override fun onFile(file: File) {
        // Each call builds a new B_2 from the D_2.a result for the file, the file itself and the
        // value 1, and passes it to every analytics instance.
        val content = D_2.a(file)
        ThinkingAnalyticsSDK.allInstances(B_2(content, file, 1))
    }

    /**
     * Default is unsupported; only overriding subclasses report true.
     */
    open fun isSupported(): Boolean {
        return false
    }

    open fun wrapInputConnection(connection: InputConnection?, info: EditorInfo?): InputConnection? {
        return connection
    }

    open fun setEnabled(enabled: Boolean) {}
}
