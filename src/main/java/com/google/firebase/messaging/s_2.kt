/*
 * A general-purpose holder keeps four untyped fields (payload, options, target, source), and their
 * meaning depends on which constructor filled them and which methods the caller uses. Routing
 * execution (a, m, o) reads payload as a request-to-RouterMeta entry and target as the result
 * object. The work-progress database methods read payload as the RoomDatabase, target and source
 * as shared delete statements, and options as an insertion adapter. The permission checks cache
 * their answers in target and options, while the image-upload methods read payload as a path,
 * source as a Uri, options as the compress method and target as the upload method.
 */
package com.google.firebase.messaging

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.room.SharedSQLiteStatement
import androidx.room.RoomDatabase

import cache.CachedItem
import pool.ObjectPool

import com.didi.drouter.router.d_2
import com.didi.drouter.router.h_2
import com.didi.drouter.router.i_2
import com.didi.drouter.router.j_2

import com.sylabex.ofo.util.ImageUploadCallback
import com.sylabex.ofo.util.ImageUploader
import com.sylabex.ofo.util.ImageUploader.Builder.CompressMethod
import com.sylabex.ofo.util.ImageUploader.Builder.UploadMethod

import event.EventDefaults

import format.MessageFormatter

import handler.HandlerCallback

import io.sentry.Sentry
import io.sentry.O2_2
import io.sentry.SpanStatus

import java.io.File
import java.util.ArrayDeque
import java.util.Collections

import app.router.ViewFinder

import org.json.JSONArray
import org.json.JSONObject

import com.didi.drouter.store.RouterMeta

import routing.ExecuteCallback

import work.ProgressEntry

/**
 * Every field is typed Any? and cast where it is read, so calling a method on an object built for
 * a different use throws ClassCastException at that cast rather than at construction.
 */
class s_2 : d_2 {

    companion object {
        private const val TAG = "FirebaseMessaging"

        @JvmField
        var instance: s_2? = null

        @JvmField
        var fallbackInstance: s_2? = null

        /**
         * 单例
         */
        @JvmStatic
        @Synchronized
        fun getInstance(): s_2 {
            // The companion's @Synchronized stops two threads from each creating an instance. Code
            // 0 falls into the else branch of the Int constructor, so the shared object starts
            // with null payload, options and target and an empty ArrayDeque in source.
            if (null == instance) {
                instance = s_2(0)
            }
            return instance!!
        }

    }

    @JvmField
    var payload: Any? = null

    @JvmField
    var options: Any? = null

    @JvmField
    var target: Any? = null

    @JvmField
    var source: Any? = null

    constructor(
        payload: Any?,
        options: Any?,
        target: Any?,
        source: Any?,
    ) {
        this.payload = payload
        this.options = options
        this.target = target
        this.source = source
    }

    /**
     * source gets an immutable empty map, and options stays null.
     */
    constructor(payload: O2_2?, target: Double?) {
        this.payload = payload
        this.options = null
        this.target = target
        this.source = Collections.emptyMap<Any?, Any?>()
    }

    // 读取 emoji 元数据列表，并按码点建立索引
    constructor(source: Typeface?, payload: androidx.emoji2.text.flatbuffer.b_2) {
        this.source = source
        this.payload = payload
        target = androidx.emoji2.text.EmojiTreeNode(1024)
        // A zero offset means the list is absent and its size is taken as 0. Otherwise the int
        // stored at vectorPosition is a relative jump, and the int at the jump target is the
        // element count.
        val list: androidx.emoji2.text.flatbuffer.c_2 = this.payload as androidx.emoji2.text.flatbuffer.b_2
        val listOffset = list.a(6)
        val listSize: Int
        if (listOffset != 0) {
            val vectorPosition = listOffset + list.a
            val vectorStart = list.b.getInt(vectorPosition) + vectorPosition
            listSize = list.b.getInt(vectorStart)
        } else {
            listSize = 0
        }
        // Each entry gets two chars because Character.toChars writes a surrogate pair for a
        // supplementary code point. Entry 3, for example, writes slots 6 and 7, while a BMP code
        // point fills only slot 6 and leaves slot 7 at its default zero.
        options = CharArray(listSize * 2)
        val table: androidx.emoji2.text.flatbuffer.c_2 = this.payload as androidx.emoji2.text.flatbuffer.b_2
        val tableOffset = table.a(6)
        val count: Int
        if (tableOffset != 0) {
            val vectorPosition = tableOffset + table.a
            val vectorStart = table.b.getInt(vectorPosition) + vectorPosition
            count = table.b.getInt(vectorStart)
        } else {
            count = 0
        }
        for (index in 0 until count) {
            val metadata = androidx.emoji2.text.EmojiEntry(this, index)
            val entry: androidx.emoji2.text.flatbuffer.c_2 = metadata.c()
            val idOffset = entry.a(4)
            // An entry without an id field is written as code point 0.
            Character.toChars(if (idOffset != 0) entry.b.getInt(idOffset + entry.a) else 0, options as CharArray, index * 2)
            kotlinx.coroutines.D_2.i(metadata.b() > 0, "invalid metadata codepoint length")
            (target as androidx.emoji2.text.EmojiTreeNode).a(metadata, 0, metadata.b() - 1)
        }
    }

    // 按 i 选择不同的初始化方式
    constructor(i: Int) {
        // 1 leaves everything null; 2 makes three pools of 256 plus 32 CachedItem slots; 7 builds
        // a main-looper Handler whose callback receives this object; 8 prepares empty JSON
        // containers; 10 prepares uploader defaults. Any other code, including the 0 used by
        // getInstance, takes the else branch.
        when (i) {
            1 -> {
                // 所有字段保持为 null
            }

            2 -> {
                payload = ObjectPool(256, 0)
                options = ObjectPool(256, 0)
                target = ObjectPool(256, 0)
                source = arrayOfNulls<CachedItem>(32)
            }

            7 -> {
                payload = Any()
                options = Handler(Looper.getMainLooper(), HandlerCallback(this, 2))
            }

            8 -> {
                payload = JSONObject()
                options = EventDefaults.DEFAULT
                target = JSONArray()
                source = JSONObject()
            }

            10 -> {
                options = CompressMethod.LUBAN
                target = ImageUploader.getUploadMethod()
                // A blank path makes upload skip the path branch and fall back to the Uri stored
                // in source.
                payload = ""
            }

            else -> {
                payload = null
                options = null
                target = null
                source = ArrayDeque<Any>()
            }
        }
    }

    /**
     * All four fields stay null, so every cast-based method needs its fields assigned first.
     */
    constructor()

    /**
     * The request holds this callback only while the node executes and is cleared at the end.
     * payload must be a Map.Entry of request to RouterMeta.
     */
    override fun a() {
        ((payload as Map.Entry<*, *>).key as h_2).i = ExecuteCallback(this, 19)
        // The entry key is the request and its value the routing metadata for the node being
        // executed.
        val request: h_2 = (payload as Map.Entry<*, *>).key as h_2
        val node: RouterMeta = (payload as Map.Entry<*, *>).value as RouterMeta
        val result: i_2? = target as i_2?
        if (ViewFinder.debug) {
            Log.d(
                "DRouterCore",
                MessageFormatter.format(
                    "request \"%s\", class \"%s\" start execute",
                    arrayOf<Any?>(request.h, node.simpleClassName)
                )
            )
        }
        // routerType 1 starts an Activity, 2 creates a Fragment, 3 creates a View and 4 only
        // instantiates the target. Any other value skips straight to clearing the request's
        // callback.
        when (node.routerType) {
            1 -> {
                val context: Context = request.e
                // A prepared intent on the node is used as is. Otherwise the target is set by
                // class when one is loaded, or else by class name.
                var intent: Intent? = node.intent
                if (intent == null) {
                    intent = Intent()
                    val targetClass: Class<*>? = node.routerClass
                    if (targetClass != null) {
                        intent.setClass(context, targetClass)
                    } else {
                        intent.setClassName(context, node.activityClassName)
                    }
                }
                if ((request.b as Bundle).containsKey("router_start_activity_flags")) {
                    // The stored flags replace any flags already on the intent, so they are
                    // applied before NEW_TASK is added below.
                    intent.flags = (request.b as Bundle).getInt("router_start_activity_flags")
                }
                val activity: Activity? = if (context is Activity) context else null
                val isActivity: Boolean = activity != null
                if (!isActivity) {
                    // 非 Activity 的 context 启动 Activity 需要添加 NEW_TASK
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }

                // This extra is put before the request bundle is merged, so a bundle entry with
                // the same key would overwrite it.
                intent.putExtra("router_start_activity_request_number", request.h)

                intent.putExtras(
                    (request.b as Bundle)
                )
                val hasRequestCode = (request.b as Bundle).containsKey(
                    "router_start_activity_request_code"
                )
                val requestCode = if (hasRequestCode) (request.b as Bundle).getInt(
                    "router_start_activity_request_code"
                ) else 1024
                // A result request needs both an Activity context and an explicit request code, so
                // a code given with a non-Activity context is ignored and the 1024 default is
                // never used for a launch.
                if (isActivity && hasRequestCode) {
                    ActivityCompat.startActivityForResult(
                        activity!!, intent, requestCode, intent.getBundleExtra(
                            "router_start_activity_options"
                        )
                    )
                } else {
                    ContextCompat.startActivity(
                        context, intent, intent.getBundleExtra(
                            "router_start_activity_options"
                        )
                    )
                }

                // 增加 activity 动画
                val animation: IntArray? = (request.b as Bundle).getIntArray("router_start_activity_animation")
                // The array must hold exactly two resource ids, enter then exit, and the override
                // applies only when started from an Activity.
                if (isActivity && animation != null && animation.size == 2) {
                    activity!!.overridePendingTransition(
                        animation[0],
                        animation[1]
                    )
                }

                j_2.c(request, "complete")
            }

            2 -> {
                // Creation defaults to true, and when it is false the result object is left
                // unchanged. When a Fragment is created, target must hold the result object.
                if ((request.b as Bundle).getBoolean("router_start_fragment_new_instance", true)) {
                    val fragment = node.routerProxy?.newInstance(null)
                    if (fragment is Fragment) {
                        result!!.fragment = fragment
                        fragment.arguments = (request.b as Bundle)
                    }
                }
                j_2.c(request, "complete")
            }

            3 -> {
                // When creation is allowed and a View comes back, the request bundle is attached
                // as its tag.
                if ((request.b as Bundle).getBoolean("router_start_view_new_instance", true)) {
                    val view = node.routerProxy?.newInstance(null)
                    if (view is View) {
                        result!!.e = view
                        view.tag = (request.b as Bundle)
                    }
                }
                j_2.c(request, "complete")
            }

            4 -> {
                // The created object is discarded, so this type only runs the target's
                // construction.
                node.routerProxy?.newInstance(null)
                j_2.c(request, "complete")
            }
        }
        ((payload as Map.Entry<*, *>).key as h_2).i = null
    }

    /**
     * A null id is bound as SQL NULL at index 1. The statement from target is released in finally,
     * so it is returned even when the delete throws.
     */
    fun deleteProgress(id: String?) {
        // The child span is created only under an active parent span. It is marked OK only after
        // the delete succeeds and is finished in every case.
        val parentSpan = Sentry.getSpan()
        val __performBegin = if (parentSpan != null) parentSpan.startChild("db.sql.room", "androidx.work.impl.model.WorkProgressDao") else null
        val _db: RoomDatabase = payload as RoomDatabase
        _db.assertNotSuspendingTransaction()
        val _stmt = (target as SharedSQLiteStatement).acquire()
        val _argIndex = 1
        if (id == null) {
            _stmt.bindNull(_argIndex)
        } else {
            _stmt.bindString(_argIndex, id)
        }
        _db.beginTransaction()
        try {
            _stmt.executeUpdateDelete()
            _db.setTransactionSuccessful()
            if (__performBegin != null) {
                __performBegin.setStatus(SpanStatus.OK)
            }
        } finally {
            _db.endTransaction()
            if (__performBegin != null) {
                __performBegin.finish()
            }
            (target as SharedSQLiteStatement).release(_stmt)
        }
    }

    /**
     * Needs payload as the RoomDatabase and source as a no-argument delete statement, with the
     * same transaction and span handling as deleteProgress.
     */
    fun deleteAllProgress() {
        val parentSpan = Sentry.getSpan()
        val __performBegin = if (parentSpan != null) parentSpan.startChild("db.sql.room", "androidx.work.impl.model.WorkProgressDao") else null
        val _db: RoomDatabase = payload as RoomDatabase
        _db.assertNotSuspendingTransaction()
        val _stmt = (source as SharedSQLiteStatement).acquire()
        _db.beginTransaction()
        try {
            _stmt.executeUpdateDelete()
            _db.setTransactionSuccessful()
            if (__performBegin != null) {
                __performBegin.setStatus(SpanStatus.OK)
            }
        } finally {
            _db.endTransaction()
            if (__performBegin != null) {
                __performBegin.finish()
            }
            (source as SharedSQLiteStatement).release(_stmt)
        }
    }

    /**
     * target caches the answer, where null means not yet checked. After the first call the stored
     * Boolean is returned without asking the context again, and the note is logged only when
     * permission is missing and debug logging is enabled for the tag.
     */
    fun hasAccessNetworkStatePermission(context: Context): Boolean {
        if (target as Boolean? == null) {
            target = context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE) == PackageManager.PERMISSION_GRANTED
        }
        if ((target as Boolean) == false && Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(
                TAG,
                "Missing Permission: " +
                        Manifest.permission.ACCESS_NETWORK_STATE +
                        " this should normally be included by the manifest merger, but may needed to be manually added to your manifest"
            )
        }
        return target as Boolean
    }

    /**
     * Same caching as the network check, but the answer is stored in options.
     */
    fun hasWakeLockPermission(context: Context): Boolean {
        if (options as Boolean? == null) {
            options = context.checkCallingOrSelfPermission(Manifest.permission.WAKE_LOCK) == PackageManager.PERMISSION_GRANTED
        }
        if (options as Boolean == false &&
            Log.isLoggable(TAG, Log.DEBUG)
        ) {
            Log.d(
                TAG,
                "Missing Permission: " +
                        Manifest.permission.WAKE_LOCK +
                        " this should normally be included by the manifest merger, but may needed to be manually added to your manifest"
            )
        }
        return options as Boolean
    }

    /**
     * options must be the Room insertion adapter, and the insert runs inside one transaction with
     * the same span handling as the deletes.
     */
    fun insertProgress(progress: ProgressEntry?) {
        val parentSpan = Sentry.getSpan()
        val __performBegin = if (parentSpan != null) parentSpan.startChild("db.sql.room", "androidx.work.impl.model.WorkProgressDao") else null
        val _db: RoomDatabase = payload as RoomDatabase
        _db.assertNotSuspendingTransaction()
        _db.beginTransaction()
        try {
            @Suppress("UNCHECKED_CAST")
            (options as androidx.room.EntityInsertionAdapter<ProgressEntry?>).insert(progress)
            _db.setTransactionSuccessful()
            if (__performBegin != null) {
                __performBegin.setStatus(SpanStatus.OK)
            }
        } finally {
            _db.endTransaction()
            if (__performBegin != null) {
                __performBegin.finish()
            }
        }
    }

    /**
     * Entering and leaving the block waits until any other thread holding payload's monitor
     * releases it. A null payload throws here.
     */
    fun requireField() {
        synchronized(payload!!) {
            // 仅获取并释放 payload 上的锁
        }
    }

    // The short names the upload callers use: j sets the picture, i the upload method, k starts
    // the upload.
    fun j(uri: Uri) = setUri(uri)

    fun i(method: UploadMethod) = setUploadMethod(method)

    fun k(callBack: ImageUploadCallback) = upload(callBack)

    /**
     * The upload method set here is cast back from target in upload.
     */
    fun setUploadMethod(method: UploadMethod) {
        this.apply {
            target = method
        }
    }

    fun setUri(uri: Uri) {
        this.apply {
            source = uri
        }
    }

    fun upload(callBack: ImageUploadCallback) {
        val filePath = payload as String?
        if (!filePath.isNullOrBlank()) {
            if ((payload as String).startsWith("content://")) {
                try {
                    ImageUploader.start(
                        Uri.parse(payload as String),
                        options as CompressMethod,
                        target as UploadMethod,
                        callBack
                    )
                } catch (e: Exception) {
                    callBack.onFail(101, "file not exits, check you file path")
                }
                return
            }
            val file = File(payload as String)
            if (file.exists()) {
                ImageUploader.start(
                    Uri.fromFile(file),
                    options as CompressMethod,
                    target as UploadMethod,
                    callBack
                )
                return
            }
            callBack.onFail(101, "file not exits, check you file path")
            return
        }
        if (source as Uri? === null) {
            callBack.onFail(102, "please set file path or uri")
        } else {
            ImageUploader.start(
                source as Uri,
                options as CompressMethod,
                target as UploadMethod,
                callBack
            )
        }
    }

    /**
     * The request comes from the key of the payload entry, as in a.
     */
    override fun m() {
        j_2.c((payload as Map.Entry<*, *>).key as h_2, "stop_by_interceptor")
    }

    /**
     * Delegates to m, so both overrides report the same "stop_by_interceptor" state.
     */
    override fun o() {
        m()
    }

}
