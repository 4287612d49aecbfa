/*
 * A Runnable that carries one deferred action: run() switches on type, and target, value and
 * payload mean different things in each branch, such as a result code, trim level, adapter
 * position, billing status or voice uid. The branches deliver activity, permission and
 * ResultReceiver results, EmojiCompat init outcomes, ItemTouchHelper swipes, foreground
 * notifications, log-file lines, bottom-sheet states, purchase dialog updates and voice member
 * changes. Secondary constructors reorder arguments, and the EmojiCompat and Locale ones fix type
 * at 6 and 10. Only the swipe branch reposts the same instance, so one task may run several times.
 */
package app.common

import com.sylabex.ofo.business.components.LoadingView
import android.app.Activity
import android.app.Notification
import android.content.Intent
import android.content.IntentSender
import android.os.Bundle
import android.support.v4.os.ResultReceiver
import android.text.TextUtils
import android.view.View
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContract
import androidx.emoji2.text.EmojiCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.ItemTouchSwipeAccess
import androidx.work.impl.foreground.SystemForegroundService
import app.browser.SessionCallbackHolder
import app.core.TaggedHolder
import app.intent.IntentProcessor
import app.util.ToastAndJsonUtils
import app.voice.agora.AgoraEventHandler
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.k_2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.sylabex.bill.PaymentManager
import com.sylabex.bill.PurchaseConfirmFragment
import com.sylabex.ofo.business.chat.views.ConversationTopRegionView
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.network.IResult
import com.sylabex.ofo.util.LogUtils
import com.sylabex.party.entity.MemberInfo
import com.sylabex.party.manager.PartyCaches
import com.sylabex.party.manager.VoiceEventHandler
import io.agora.rtc.models.UserInfo
import io.sentry.android.core.L_2
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Date
import java.util.Locale
import kotlin.jvm.internal.s_2
import kotlinx.coroutines.D_2

/**
 * Any type outside 0 to 17 lands in the else branch of run, which expects an AgoraEventHandler
 * target.
 */
class DispatchTask(
    val target: Any?, val value: Int, val payload: Any?, var type: Int
) : Runnable {

    constructor(payload: Any?, target: Any?, value: Int, type: Int) : this(
        target,
        value,
        payload,
        type
    )

    /**
     * The fifth Int is not stored; this constructor differs from the primary only by signature.
     */
    constructor(target: Any?, payload: Any?, value: Int, type: Int, unused: Int) : this(
        target,
        value,
        payload,
        type
    )

    /**
     * Wraps one callback in a list and goes through the list constructor below with no throwable,
     * so the task gets type 6.
     */
    constructor(callback: EmojiCompat.InitCallback, loadState: Int) : this(
        Arrays.asList(callback.also { D_2.l(it, "initCallback cannot be null") }),
        loadState,
        null
    )

    constructor(initCallbacks: ArrayList<*>, loadState: Int) : this(initCallbacks, loadState, null)

    /**
     * Stores the consumer as target, index as value and locale as payload, with type 10; run
     * passes value + 1, so index 0 reaches s_2.p as 1.
     */
    constructor(locale: Locale, index: Int, utils: Utils.Consumer<Any>) : this(utils, index, locale, 10)

    /**
     * Keeps the throwable as target and a fresh ArrayList copy of the callbacks as payload, so
     * later changes to the caller's list do not reach run; type is 6.
     */
    constructor(initCallbacks: List<*>, loadState: Int, throwable: Throwable?) : this(
        throwable,
        loadState,
        ArrayList(initCallbacks.also { D_2.l(it, "initCallbacks cannot be null") }),
        6
    )

    override fun run() {
        when (type) {
            0 -> {
                (target as ResultReceiver).send(value, payload as Bundle?)
            }
            1 -> {
                // With no key stored for this request code, the result is dropped; with no live
                // callback, the registry parks it under the key.
                (target as ActivityResultRegistry).dispatchResult(
                    value,
                    (payload as ActivityResultContract.SynchronousResult<*>).value
                )
            }
            // An IntentSender failure is reported as result code 0, the value of
            // Activity.RESULT_CANCELED, with the exception attached as an extra on the request
            // action.
            2 -> {
                (target as ActivityResultRegistry).run {
                    val th = payload as IntentSender.SendIntentException?
                    dispatchResult(
                        value, 0,
                        Intent("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                            .putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", th)
                    )
                }
            }
            3 -> {
                (target as SessionCallbackHolder).callback.onNavigationEvent(
                    value,
                    payload as Bundle?
                )
            }
            // Answers a permission request without asking: each permission gets the PackageManager
            // check result for this package, and the activity's callback receives them with value
            // as request code. An empty array delivers empty results.
            4 -> {
                val array = payload as Array<String>
                val permissions = IntArray(array.size)
                val activity = target as Activity
                var packageManager = activity.packageManager
                var packageName = activity.packageName
                array.forEachIndexed { index, it ->
                    permissions[index] =
                        packageManager.checkPermission(it, packageName)
                }
                (activity as androidx.core.app.ActivityCompat.OnRequestPermissionsResultCallback).onRequestPermissionsResult(value, array, permissions)
            }
            // value is the trim level; a null held value skips the call.
            5 -> {
                ((payload as TaggedHolder).value as com.bumptech.glide.Glide?)?.trimMemory(value)
            }
            6 -> {
                val initCallbacks = payload as List<EmojiCompat.InitCallback>
                // A value of 1 reports success to every callback. Any other value reports the
                // failure held in target.
                if (value != 1) {
                    initCallbacks.forEach { it ->
                        it.onFailed(target as Throwable?)
                    }
                } else {
                    initCallbacks.forEach { it ->
                        it.onInitialized()
                    }
                }
            }
            // The swipe goes through only if the RecyclerView is attached, the recover animation
            // is not overridden and its holder still has an adapter position (-1 means none);
            // otherwise the task ends without reposting.
            7 -> {
                target as ItemTouchHelper
                val parent = ItemTouchSwipeAccess.recyclerView(target)
                if (parent != null && parent.isAttachedToWindow) {
                    val recoverAnimation = payload as Any
                    if (!ItemTouchSwipeAccess.isOverridden(recoverAnimation)) {
                        val viewHolder = ItemTouchSwipeAccess.viewHolder(recoverAnimation)
                        if (viewHolder.absoluteAdapterPosition != -1) {
                            val animator = parent.itemAnimator
                            // A running item animator skips the loop and goes straight to the
                            // repost, so the task keeps reposting until the animator and every
                            // recover animation are idle.
                            if (animator == null || !animator.isRunning()) {
                                var offendingHolder = false
                                // The swipe is held back while any recover animation has not ended.
                                for (swipe in ItemTouchSwipeAccess.recoverAnimations(target)) {
                                    if (!ItemTouchSwipeAccess.isEnded(swipe)) {
                                        offendingHolder = true
                                        break
                                    }
                                }
                                if (!offendingHolder) {
                                    // value is passed as the swipe direction.
                                    ItemTouchSwipeAccess.callback(target).onSwiped(viewHolder, value)
                                    return
                                }
                            }
                            // Retry once the running animations have finished
                            parent.post(this)
                        }
                    }
                }
            }
            8 -> {
                (payload as IntentProcessor).process(value, target as Intent?)
            }
            9 -> {
                (target as SystemForegroundService)
                    .notify(value, payload as Notification)
            }
            10 -> {
                s_2.p(payload as Locale, value + 1, target as Utils.Consumer<Any>)
            }
            // Appends one line to a file named per day. The pattern puts a 10-character date first
            // and a space at index 10, so substring(0, 10) is the date and substring(11) starts at
            // the hour.
            11 -> {
                val logInfo = payload as k_2.TagHead
                val tag = logInfo.tag
                val body = logInfo.fileHead + (target as String?)
                val now = Date()
                // The formatter is created on first use and kept in k_2.d for later tasks.
                if (k_2.d == null) {
                    k_2.d = SimpleDateFormat("yyyy_MM_dd HH:mm:ss.SSS ", Locale.getDefault())
                }
                val time: String = k_2.d.format(now)
                val date = time.substring(0, 10)
                if (k_2.d == null) {
                    k_2.d = SimpleDateFormat("yyyy_MM_dd HH:mm:ss.SSS ", Locale.getDefault())
                }
                val fileDate: String = k_2.d.format(now).substring(0, 10)
                // The path is config.a, config.b, "_", the date, "_", the process name with each
                // ':' turned into '_' (empty when absent) and config.c; a process "app:push"
                // contributes "app_push".
                val config = k_2.c
                val builder = StringBuilder()
                builder.append(config.a)
                CommonHelper.appendFour(builder, config.b, "_", fileDate, "_")
                val processName = config.o
                val filePath: String = builder
                    .append(processName?.replace(":", "_") ?: "")
                    .append(config.c)
                    .toString()
                val file = File(filePath)
                // An existing path counts only if it is a regular file, so a directory there stops
                // the write. Otherwise the parent directory must exist or be created, and k_2.h
                // runs only when this call created the file; an IOException counts as failure.
                val isFile: Boolean = if (file.exists()) {
                    file.isFile
                } else if (!com.blankj.utilcode.util.FileUtils.createOrExistsDir(file.parentFile)) {
                    false
                } else {
                    try {
                        k_2.a(filePath, date)
                        val created = file.createNewFile()
                        if (created) {
                            k_2.h(filePath, date)
                        }
                        created
                    } catch (e2: IOException) {
                        e2.printStackTrace()
                        false
                    }
                }
                if (isFile) {
                    // value - 2 indexes k_2.a_4, so value must be at least 2 and inside that
                    // array's range.
                    k_2.e(
                        filePath,
                        CommonHelper.newBuilder(time.substring(11))
                            .append(k_2.a_4[value - 2])
                            .append("/")
                            .append(tag)
                            .append(body)
                            .append(k_2.b)
                            .toString()
                    )
                    return
                }
                L_2.e("LogUtils", "create $filePath failed!")
            }
            12 -> {
                // setState settles the laid-out child (payload) to the state.
                (target as BottomSheetBehavior<View>).setState(value)
            }
            // Updates apply only while the binding exists and the payload order id equals the
            // fragment's purchase order id, two nulls counting as equal; the status is then logged
            // and stored in billingType.
            13 -> {
                payload as String?
                (target as PurchaseConfirmFragment).binding?.apply {
                    if (!TextUtils.equals(
                            payload,
                            (target as PurchaseConfirmFragment).purchase.orderId
                        )
                    ) return
                    LogUtils.logObject(
                        "update status:$value order:$payload",
                        "PayConfirmDialog"
                    )
                    (target as PurchaseConfirmFragment).billingType = value
                    when (value) {
                        // Statuses 2 and 4 bring the buttons back; once retryCount exceeds 3, that
                        // is from 4 on, the user also gets a toast and the dialog closes.
                        4,
                        2,
                        -> {
                            // chartView is the LoadingView, iconView the button row, titleView the cancel text.
                            (chartView as LoadingView).apply {
                                visibility = View.GONE
                                stopAnimation()
                            }
                            iconView.visibility = View.VISIBLE
                            titleView.visibility = View.VISIBLE
                            if ((target as PurchaseConfirmFragment).retryCount > 3) {
                                ToastAndJsonUtils.showToast(
                                    (target as PurchaseConfirmFragment).context,
                                    (target as PurchaseConfirmFragment).getString(2131887733)
                                )
                                (target as PurchaseConfirmFragment).dismissAllowingStateLoss()
                            }
                        }
                        // Status 3 releases the payment dialog, and an exception there is only
                        // printed. Other statuses change nothing beyond billingType.
                        3 -> {
                            try {
                                LogUtils.logObject("dismiss dialog", "PayConfirmDialog")
                                PaymentManager.releaseDialog()
                            } catch (e2: Exception) {
                                e2.printStackTrace()
                            }
                        }
                    }
                }
            }
            // value is the adapter position; the payload 1 makes this a partial change for that
            // item.
            14 -> {
                (target as ConversationTopRegionView).mAdapter
                    .notifyItemChanged(value, 1)
            }
            15 -> {
                // A null result message is sent as an empty string.
                LoginModel.logoutWithCode(value, (payload as IResult<*>).message.orEmpty())
            }
            16 -> {
                payload as UserInfo
                LogUtils.logObject("user update:" + payload.userAccount, "VoiceManager")
                // Account text that does not decode to a member (null) leaves only the log line.
                val member = MemberInfo.fromBase64(payload.userAccount)
                // The member is stored under uid value, its id is added to pendingIds once, and
                // every mic status listener is told about value and the raw UserInfo.
                if (member != null) {
                    member.uid = value
                    (target as VoiceEventHandler).run {
                        voiceManager.refreshStatus(value, member.id)
                        voiceManager.membersByIndex.append(value, member)
                        val cachedIds = PartyCaches.instance.pendingIds
                        if (!cachedIds.contains(member.id)) {
                            cachedIds.add(member.id)
                        }
                        voiceManager.micStatusList.forEach { it ->
                            it.onUserInfoUpdated(value, payload)
                        }
                    }
                }
            }
            17 -> {
                try {
                    // Unlike case 16, status refreshes for the current user's virtual_uid and no
                    // listeners are told; any exception, a wrong payload type included, is only
                    // printed.
                    MemberInfo.fromBase64(payload as String)?.apply {
                        uid = value
                        (target as VoiceEventHandler)
                            .voiceManager.run {
                                membersByIndex.append(value, this@apply)
                                refreshStatus(
                                    value,
                                    LoginModel.currentUser.virtual_uid
                                )
                            }
                    }
                } catch (e2: Exception) {
                    e2.printStackTrace()
                }
            }
            else -> {
                // toLong keeps the sign and the mask keeps the low 32 bits, so a uid of -1 becomes
                // 4294967295 in the log and the callback.
                val uid = value.toLong()
                LogUtils.logObject((uid and 4294967295L).toString() + " self joined ", "Voice")
                val handler = target as AgoraEventHandler
                handler.owner.run {
                    // statusCallback fires only when payload matches the owner's channelName,
                    // while call_id is stored whenever an engine exists, whatever the channel.
                    if (TextUtils.equals(payload as String?, channelName))
                        statusCallback?.onResult(uid and 4294967295L)
                    engine?.let {
                        joinParams.put("call_id", it.callId)
                    }
                }
            }
        }
    }

}
