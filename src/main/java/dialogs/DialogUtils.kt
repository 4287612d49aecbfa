package dialogs

import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.google.android.material.color.MaterialColors
import com.sylabex.compat.BaseActivity
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.util.PermissionCancelListener
import com.sylabex.ofo.util.RequestPermissionDialog
import tracker.ActivityTracker
import ui.friends.ClickCallback
import android.view.View
import com.sylabex.DeviceInfo
import com.sylabex.bill.AccountInfo
import com.sylabex.ofo.business.home.entity.RequestUserList
import com.sylabex.ofo.business.login.OfoApiService
import com.sylabex.ofo.business.login.entity.Medal
import com.sylabex.ofo.network.IResult
import com.sylabex.ofo.util.JsonUtils
import com.facebook.appevents.cloudbridge.d_2
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Shows dialog fragments on the activity behind a context, and asks for runtime permissions
 * through RequestPermissionDialog. The callers pass the context and the dialog in either order.
 */
object DialogUtils {

    private fun activityOf(context: Context?): FragmentActivity? {
        var c = context
        while (c is ContextWrapper) {
            if (c is FragmentActivity) return c
            c = c.baseContext
        }
        return null
    }

    /**
     * Shows [dialog] on the activity behind [context], or on the top activity when the context
     * has none. Nothing is shown once that activity is finishing or destroyed.
     */
    @JvmStatic
    fun showDialog(context: Context?, dialog: DialogFragment) {
        val activity = activityOf(context) ?: ActivityTracker.getTopActivity() ?: return
        if (activity.isFinishing || activity.isDestroyed) return
        val fm = activity.supportFragmentManager
        val tag = dialog.javaClass.simpleName
        if (fm.isStateSaved) {
            fm.beginTransaction().add(dialog, tag).commitAllowingStateLoss()
        } else {
            dialog.show(fm, tag)
        }
    }

    @JvmStatic fun showDialog(dialog: DialogFragment, context: Context?) = showDialog(context, dialog)
    @JvmStatic fun show(context: Context?, dialog: DialogFragment) = showDialog(context, dialog)
    @JvmStatic fun show(dialog: DialogFragment, context: Context?) = showDialog(context, dialog)
    @JvmStatic fun showDialogFragment(context: Context?, dialog: DialogFragment) = showDialog(context, dialog)
    @JvmStatic fun showFragment(context: Context?, dialog: DialogFragment) = showDialog(context, dialog)
    @JvmStatic fun showFragmentDialog(context: Context?, dialog: DialogFragment) = showDialog(context, dialog)
    @JvmStatic fun showFragmentDialog(dialog: DialogFragment, context: Context?) = showDialog(context, dialog)
    @JvmStatic fun showEditNameDialog(context: Context?, dialog: DialogFragment) = showDialog(context, dialog)
    @JvmStatic fun showEditDialog(context: Context?, dialog: DialogFragment) = showDialog(context, dialog)
    @JvmStatic fun showBottomSheet(dialog: DialogFragment, context: Context?) = showDialog(context, dialog)

    /** Hands a click on [item] to [callback] with the callback's default type. */
    @JvmStatic
    fun notifyClick(callback: ClickCallback, item: UserInfo) = callback.onClick(item)

    /**
     * Asks for [permissions]. [callback] gets 0 at once when all are granted; otherwise the
     * result of RequestPermissionDialog (0 granted, 1 denied, 2 denied within 700 ms, -1 no
     * result). A [deniedHandler] that listens for results hears of every refusal too. [title]
     * names the feature asking.
     */
    @JvmStatic
    fun requestPermissions(
        context: Context?,
        callback: PermissionCancelListener,
        deniedHandler: Any?,
        title: String,
        permissions: Array<String>
    ) {
        val ctx = context ?: ActivityTracker.getAppContext()
        if (permissions.all { ContextCompat.checkSelfPermission(ctx, it) == PackageManager.PERMISSION_GRANTED }) {
            callback.onResult(0)
            return
        }
        val activity = activityOf(context) as? BaseActivity ?: ActivityTracker.getTopActivity()
        if (activity == null) {
            callback.onResult(-1)
            return
        }
        RequestPermissionDialog.show2(activity, permissions) { result ->
            callback.onResult(result)
            if (result != 0 && deniedHandler is PermissionCancelListener && deniedHandler !== callback) {
                deniedHandler.onResult(result)
            }
        }
    }

    @JvmStatic
    @JvmName("requestPermissionList")
    fun requestPermissions(
        context: Context?,
        callback: PermissionCancelListener,
        deniedHandler: Any?,
        title: String,
        vararg permissions: String
    ) = requestPermissions(context, callback, deniedHandler, title, arrayOf(*permissions))

    @JvmStatic
    fun requestPermission(
        context: Context?,
        callback: PermissionCancelListener,
        deniedHandler: Any?,
        title: String,
        vararg permissions: String
    ) = requestPermissions(context, callback, deniedHandler, title, arrayOf(*permissions))

    /**
     * Places [view] at the top start of the parent in [set], [top] and [start] pixels in, sized
     * [width] x [height] (a negative size keeps its LayoutParams meaning, -2 wrap content).
     */
    @JvmStatic
    fun setConstraints(set: ConstraintSet, view: View, top: Int, start: Int, width: Int, height: Int) {
        val id = view.id
        set.clear(id)
        set.connect(id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, top)
        set.connect(id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, start)
        set.constrainWidth(id, width)
        set.constrainHeight(id, height)
    }

    /** [overlay] laid over [base] at [fraction] of its alpha, as Material's elevation overlay does. */
    @JvmStatic
    fun blend(fraction: Float, base: Int, overlay: Int): Int = MaterialColors.layer(base, overlay, fraction)

    // ---- the user's account (coins) as last fetched, kept across launches ----

    private const val ACCOUNT_KEY = "account_info"
    private var currentAccount: AccountInfo? = null

    /** The account info last fetched (saved across launches), or an empty one before any fetch. */
    @JvmStatic
    fun getAccountInfo(): AccountInfo {
        currentAccount?.let { return it }
        // Before login (or if the stored text is not an account) there is nothing saved to read.
        val info = try {
            val saved = d_2.r(ACCOUNT_KEY)
            if (saved.isNullOrEmpty()) null else JsonUtils.gson.fromJson(saved, AccountInfo::class.java)
        } catch (e: Exception) {
            null
        }
        return (info ?: AccountInfo()).also { currentAccount = it }
    }

    /** Keeps [info] as the current account; null (logout) forgets the saved one. */
    @JvmStatic
    fun setCurrent(info: AccountInfo?) {
        currentAccount = info
        try {
            d_2.G(ACCOUNT_KEY, if (info == null) "" else JsonUtils.toJson(info))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun onAccountInfoUpdated(info: AccountInfo) = setCurrent(info)

    // ---- follower requests ----

    /** A page of [num] follower requests after [prevUid] / [startTs]; [push] marks a refresh from a push. */
    @JvmStatic
    suspend fun getRequestList(
        service: OfoApiService, num: String, prevUid: String?, startTs: Int, push: Boolean = false
    ): IResult<RequestUserList> = service.getContactFollowers(num, prevUid, startTs, push, DeviceInfo.version)

    // ---- medals ----

    private fun amount(value: Float): String =
        if (value == value.toLong().toFloat()) value.toLong().toString() else value.toString()

    /** The progress of a medal not yet received: "done/required". */
    @JvmStatic
    fun medalStatusText(medal: Medal): String = amount(medal.userProcess) + "/" + amount(medal.requiredProcess)

    /** When and as which number a received medal was got, or the progress of one not yet received. */
    @JvmStatic
    fun getMedalInfoText(medal: Medal): String {
        val res = app.context.AppHelper.getApplication()
        if (medal.receiveTs <= 0) return res.getString(com.sylabex.ofo.R.string.party_medal_not_get, medalStatusText(medal))
        val date = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(medal.receiveTs * 1000L))
        val got = res.getString(com.sylabex.ofo.R.string.party_medal_get, date)
        return if (medal.obtainNo > 0) got + "\n" + res.getString(com.sylabex.ofo.R.string.party_medal_get_number, medal.obtainNo.toString()) else got
    }

    /** Adds [listener] to [transition] (see transition.DialogUtils). */
    @JvmStatic
    fun addTransitionListener(transition: androidx.transition.Transition, listener: androidx.transition.Transition.TransitionListener): androidx.transition.Transition =
        transition.addListener(listener)

    /** [date] as an ISO 8601 UTC timestamp with milliseconds, e.g. 2024-03-05T09:07:00.000Z; null for null. */
    @JvmStatic
    fun formatTimestamp(date: java.util.Date?): String? {
        if (date == null) return null
        val format = java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", java.util.Locale.ROOT)
        format.timeZone = java.util.TimeZone.getTimeZone("UTC")
        return format.format(date)
    }
}
