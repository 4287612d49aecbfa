/*
 * Gathers unrelated helpers: static companion functions for SQLite argument binding and trigger
 * names, tag chip views, relative time text, lifecycle dispatch, HTTP GET connections,
 * notification switch lookup and screen navigation, plus one class that implements many callback
 * interfaces. The companion functions keep no state of their own. getSupportDatabase keeps its
 * cache in the caller's holder, and showAuthenticationDialog sets a flag that later home page
 * calls check. Of the instance members, only apply, the profile success and failure callbacks, the
 * status bar styler, the DNS lookup and the RTM message listener do any work. The others do
 * nothing or return their input, a constant or a new default object. The RTM listener parses
 * channel messages and posts them to the main thread.
 */
package app.helper

import AppRouter.ViewFinder
import app.cache.FileCache
import app.callback.ProfileStore
import app.core.TaggedHolder
import dialogs.DialogUtils
import app.env.AppEnv
import app.key.CacheKey
import app.mapping.Mapper
import app.party.message.PartyMessageParser
import app.support.HttpConnectionWrapper
import app.thread.ThreadUtil
import app.thread.TimeUtils
import app.ui.binding.PartyViewBinding
import app.web.ViewClickListener

import android.app.Activity
import android.app.Application
import android.app.FragmentManager
import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.text.InputFilter
import android.text.TextUtils
import android.text.method.TransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.os.bundleOf
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.a0_2
import androidx.lifecycle.b0_2
import androidx.sqlite.db.SupportSQLiteProgram
import androidx.sqlite.db.framework.c_2

import com.bumptech.glide.load.engine.cache.DiskCache
import com.facebook.FacebookException
import com.facebook.Profile
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.valdator.app.analyse.GAModel
import com.sylabex.compat.StatusBarStyler
import com.sylabex.config.AppConfigManager
import com.sylabex.config.ConfigValues
import com.sylabex.ofo.business.chat.family.FamilyMemberProfileDialog
import com.sylabex.ofo.business.chat.family.MessageDispatchTask
import com.sylabex.ofo.business.home.authentication.AuthConstants
import com.sylabex.ofo.business.home.viewmodels.MainHomeModel
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.notification.NotificationSwitchList
import com.sylabex.ofo.business.user.NewUserInformationActivity
import com.sylabex.ofo.business.user.UserInformationActivity
import com.sylabex.ofo.business.user.entity.TagItem
import com.sylabex.ofo.util.JsonUtils
import com.sylabex.party.roomcard.PartyRoomCardHelper

import io.agora.rtm.RtmChannelAttribute
import io.agora.rtm.RtmChannelListener
import io.agora.rtm.RtmChannelMember
import io.agora.rtm.RtmMessage

import okhttp3.Dns

import java.io.File
import java.io.IOException
import java.lang.ref.WeakReference
import java.net.HttpURLConnection
import java.net.InetAddress
import java.net.URL
import java.net.UnknownHostException

import kotlin.math.ceil

import org.json.JSONObject

/**
 * One instance can stand in for any of these interfaces, and the instance members share no fields,
 * so each callback behaves the same whichever role the object is registered for.
 */
class AppHelper : androidx.profileinstaller.ProfileInstaller.DiagnosticsCallback, Mapper, FileCache, ViewClickListener, com.bumptech.glide.Glide.RequestOptionsFactory,
    StatusBarStyler, androidx.viewpager.widget.g_2, RtmChannelListener, Dns {

    companion object {
        /**
         * Returns the model only while it is still reachable and not flagged as destroyed. A
         * cleared reference and a destroyed model both give null, so callers must handle null.
         */
        @JvmStatic
        fun getHomeModel(weakReference: WeakReference<MainHomeModel>): MainHomeModel? {
            val value = weakReference.get()
            return if (value != null && !value.isDestroyed) {
                value
            } else null
        }

        /**
         * Binds each argument by its runtime type, checked in this order: null, ByteArray, Float
         * (widened to double), Double, Long, Int, Short and Byte (widened to long), String, then
         * Boolean stored as 1 or 0. For example, arrayOf("a", 3, true) binds "a" at 1, 3L at 2 and
         * 1L at 3. A null array binds nothing. An unsupported type throws IllegalArgumentException
         * after the earlier indexes are already bound.
         */
        @JvmStatic
        fun bindStatementArgs(statement: SupportSQLiteProgram, args: Array<Any?>?) {
            if (args == null) {
                return
            }
            for ((position, arg) in args.withIndex()) {
                // statement arguments are 1-based
                val index = position + 1
                if (arg == null) {
                    statement.bindNull(index)
                } else if (arg is ByteArray) {
                    statement.bindBlob(index, arg)
                } else if (arg is Float) {
                    statement.bindDouble(index, arg.toDouble())
                } else if (arg is Double) {
                    statement.bindDouble(index, arg)
                } else if (arg is Long) {
                    statement.bindLong(index, arg)
                } else if (arg is Int) {
                    statement.bindLong(index, arg.toLong())
                } else if (arg is Short) {
                    statement.bindLong(index, arg.toLong())
                } else if (arg is Byte) {
                    statement.bindLong(index, arg.toLong())
                } else if (arg is String) {
                    statement.bindString(index, arg)
                } else {
                    if (arg !is Boolean) {
                        throw IllegalArgumentException("Cannot bind $arg at index $index Supported types: Null, ByteArray, Float, Double, Long, Int, Short, Byte, String")
                    }
                    statement.bindLong(index, if (arg) 1L else 0L)
                }
            }
        }

        /**
         * Inflates a new chip for each call. A textSize of 0 or below keeps the layout's own size.
         * textColor is only consulted when isSameTome is false, and there null or -1 both fall
         * back to a fixed grey.
         */
        @JvmStatic
        fun createTagView(context: Context, tagItem: TagItem, textSize: Float = 0.0f, textColor: Int? = -1): LinearLayout {
            val binding = PartyViewBinding.inflate(LayoutInflater.from(context))
            val textView: TextView = binding.tagTv
            if (textSize > 0.0f) {
                textView.setTextSize(textSize)
            }
            textView.setText(tagItem.tag_name)
            // The text view's layout params must be margin params or this cast throws
            // ClassCastException.
            val marginLayoutParams: ViewGroup.MarginLayoutParams = textView.getLayoutParams() as ViewGroup.MarginLayoutParams
            // The same s_2.h result is used for the left and right margins, and the one below is
            // used for top and bottom.
            val dp: Int = kotlin.jvm.internal.s_2.h(9f)
            marginLayoutParams.leftMargin = dp
            marginLayoutParams.rightMargin = dp
            val dp2: Int = kotlin.jvm.internal.s_2.h(5f)
            marginLayoutParams.topMargin = dp2
            marginLayoutParams.bottomMargin = dp2
            binding.iconIv.setVisibility(8)
            val imageView: ImageView = binding.zodiacIv
            // Only a tag_id of exactly "tag_zodiac" loads pre_icon from the application context's
            // resources and tints it. pre_icon must name an existing drawable or the lookup
            // throws.
            if (tagItem.tag_id == "tag_zodiac") {
                imageView.setVisibility(0)
                val drawable = AppEnv.getAppContext().getResources().getDrawable(tagItem.pre_icon)
                drawable.setTint(Color.parseColor("#B3BAC5"))
                imageView.setImageDrawable(drawable)
            } else {
                imageView.setVisibility(8)
            }
            // isSameTome picks between two backgrounds and a fixed dark text color. When it is
            // true, the caller's textColor is ignored completely.
            if (tagItem.isSameTome) {
                binding.getRoot().setBackground(context.getDrawable(2131231858))
                textView.setTextColor(Color.parseColor("#141C2F"))
            } else {
                binding.getRoot().setBackground(context.getDrawable(2131233130))
                if (textColor == null || textColor == -1) {
                    textView.setTextColor(Color.parseColor("#838995"))
                } else {
                    textView.setTextColor(textColor)
                }
            }
            return binding.asLinearLayout()
        }

        /**
         * Forwards the event only when the activity exposes a LifecycleRegistry. Any other
         * activity or lifecycle type is skipped silently.
         */
        @JvmStatic
        fun dispatchLifecycleEvent(activity: Activity, event: Lifecycle.Event) {
            if (activity is LifecycleOwner) {
                val lifecycle = activity.lifecycle
                if (lifecycle is LifecycleRegistry) {
                    lifecycle.handleLifecycleEvent(event)
                }
            }
        }

        /**
         * Wraps the connection with Firebase Performance instrumentation and connects before
         * returning, so the request is already sent. A failure to open or connect surfaces as
         * IOException. The URL must yield an HttpURLConnection for the cast to hold.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun openGetConnection(url: String): HttpConnectionWrapper {
            val openConnection = FirebasePerfUrlConnection.instrument(URL(url).openConnection()) as HttpURLConnection
            openConnection.setRequestMethod("GET")
            openConnection.connect()
            return HttpConnectionWrapper(openConnection)
        }

        @JvmStatic
        fun getAnalyseTracker(): GAModel {
            return GAModel.sInstance
        }

        /**
         * Defaults to on. A missing or empty stored JSON, no entry with the requested switchType,
         * or any parse failure all return true. Only a matching entry returns its own value, and
         * if several entries share a switchType the first one wins.
         */
        @JvmStatic
        fun isNotificationSwitchOn(switchType: Int): Boolean {
            val json: String? = com.facebook.appevents.cloudbridge.d_2.r("notification_switches")
            if (json == null || json.length == 0) {
                return true
            }
            return try {
                val notificationSwitch = JsonUtils.gson.fromJson(json, NotificationSwitchList::class.java)
                    .list.firstOrNull { it.switchType == switchType }
                if (notificationSwitch != null) notificationSwitch.value else true
            } catch (e: Exception) {
                e.printStackTrace()
                true
            }
        }

        /**
         * For example, tableName "user" and triggerType "INSERT" give
         * `room_table_modification_trigger_user_INSERT`, with the backticks included so the name
         * can go straight into SQL.
         */
        @JvmStatic
        fun createTriggerName(tableName: String, triggerType: String): String {
            return "`room_table_modification_trigger_" + tableName + "_" + triggerType + "`"
        }

        /**
         * time must be in the same seconds unit as TimeUtils.nowSeconds(). Each band rounds up: 61
         * seconds gives "2 min ago", 3599 gives "60 min ago" and 3601 gives "2 hours ago". Exactly
         * 60, 3600 and 86400 get singular text. A future time makes elapsed negative and gives
         * "Just now".
         */
        @JvmStatic
        fun formatTimeAgo(time: Long): String {
            val elapsed: Long = TimeUtils.nowSeconds() - time
            if (elapsed < 60) {
                return "Just now"
            }
            if (elapsed == 60L) {
                return "1 min ago"
            }
            if (elapsed < 3600) {
                return "" + ceil(elapsed / 60.0).toInt() + " min ago"
            }
            if (elapsed == 3600L) {
                return "1 hour ago"
            }
            if (elapsed < 86400) {
                return "" + ceil(elapsed / 3600.0).toInt() + " hours ago"
            }
            if (elapsed == 86400L) {
                return "1 day ago"
            }
            return "" + ceil(elapsed / 86400.0).toInt() + " days ago"
        }

        /**
         * Reuses the c_2 already in the holder only if its c equals the given database. Otherwise,
         * including when the holder is empty, it builds a new c_2 and stores it in the holder,
         * replacing the old one.
         */
        @JvmStatic
        fun getSupportDatabase(refHolder: TaggedHolder, sqLiteDatabase: SQLiteDatabase): c_2 {
            val database = refHolder.value as c_2?
            if (database != null) {
                if (database.c == sqLiteDatabase) {
                    return database
                }
            }
            val newDatabase = c_2(sqLiteDatabase)
            refHolder.value = newDatabase
            return newDatabase
        }

        /**
         * On API 29 and above, a new a0_2 is registered on every call. The tagged fragment is
         * added only when none exists, and executePendingTransactions attaches it before
         * returning, so a repeated call finds it and adds nothing.
         */
        @JvmStatic
        fun ensureLifecycleFragment(activity: Activity) {
            if (Build.VERSION.SDK_INT >= 29) {
                activity.registerActivityLifecycleCallbacks(a0_2())
            }
            val fragmentManager: FragmentManager = activity.getFragmentManager()
            if (fragmentManager.findFragmentByTag("androidx.lifecycle.LifecycleDispatcher.report_fragment_tag") == null) {
                fragmentManager.beginTransaction().add(b0_2(0), "androidx.lifecycle.LifecycleDispatcher.report_fragment_tag").commit()
                fragmentManager.executePendingTransactions()
            }
        }

        /**
         * Returns without showing anything when authentication is skipped, the user is certified,
         * or authentication is disabled and the dialog would be closable. A non-closable request
         * still shows even when authentication is disabled.
         */
        @JvmStatic
        fun showAuthenticationDialog(activity: Activity, fromPageName: String, closable: Boolean) {
            if (AppEnv.isAuthenticationSkipped()) {
                return
            }
            if (LoginModel.currentUser.certified == true) {
                return
            }
            if (!AppConfigManager.getAppConfig().enable_authentication && closable) {
                return
            }
            // One prompt at a time: a prompt still open in this activity (DialogUtils tags it by its class) is not stacked.
            if ((activity as? androidx.fragment.app.FragmentActivity)?.supportFragmentManager?.findFragmentByTag(AuthConstants::class.java.simpleName) != null) {
                return
            }
            // On the home page the flag is checked and then set before the dialog is shown. After
            // one home prompt, later home calls return early, while other pages ignore the flag.
            if ("home" == fromPageName) {
                if (com.facebook.appevents.cloudbridge.d_2.k("show_authentication_tip", false)) {
                    return
                }
                com.facebook.appevents.cloudbridge.d_2.H("show_authentication_tip", true)
            }
            val authConstants = AuthConstants()
            authConstants.pageName = fromPageName
            authConstants.closable = closable
            DialogUtils.showDialog(activity, authConstants)
        }

        /**
         * The profile_optimization flag picks the target activity, and its default of false gives
         * UserInformationActivity. Only the extras and flags are copied from the incoming intent,
         * not its action or data.
         */
        @JvmStatic
        fun startUserInformation(application: Application, intent: Intent) {
            val intent2 = Intent(
                application,
                if (ConfigValues.getBoolean("profile_optimization", false)) NewUserInformationActivity::class.java else UserInformationActivity::class.java
            )
            intent2.putExtras(intent)
            intent2.setFlags(intent.getFlags())
            application.startActivity(intent2)
        }

        /**
         * An empty id shows nothing. familyId is passed through as given, while showAction is
         * always true and currentSuit always null here.
         */
        @JvmStatic
        fun showFamilyMemberProfile(context: Context, id: String, familyId: String) {
            if (!TextUtils.isEmpty(id)) {
                val familyMemberProfileDialog = FamilyMemberProfileDialog()
                familyMemberProfileDialog.setArguments(
                    bundleOf(
                        "id" to id,
                        "showAction" to true,
                        "currentSuit" to null,
                        "source" to "family",
                        "familyId" to familyId
                    )
                )
                ViewFinder.show(context, familyMemberProfileDialog)
            }
        }
    }

    /**
     * Always a cache miss, which matches put and clear, since neither stores nor removes anything.
     */
    override fun getFile(key: CacheKey): File? {
        return null
    }

    /**
     * Input must be a List or null, or the cast throws. Null gives null and an empty list gives an
     * empty ArrayList. Any non-empty list throws before anything is added, so a returned list is
     * never filled.
     */
    override fun apply(input: Any?): Any? {
        val list = input as List<*>?
        var result: ArrayList<Any?>? = null
        if (list != null) {
            result = ArrayList(list.size)
            val iterator = list.iterator()
            if (iterator.hasNext()) {
                // no element can be converted: non-null ones fail the cast, null ones are rejected
                if (iterator.next() != null) {
                    throw ClassCastException()
                }
                throw NullPointerException()
            }
        }
        return result
    }

    /**
     * A null userInfo is logged and leaves the stored profile untouched. link and profile_picture
     * become URIs only when present, through optString's null fallback. The other name fields take
     * optString's default when missing.
     */
    override fun onSuccess(userInfo: JSONObject?) {
        val id: String? = if (userInfo == null) null else userInfo.optString("id")
        if (userInfo == null || id == null) {
            io.sentry.android.core.L_2.r("Profile", "No user ID returned on Me request")
            return
        }
        val link: String? = userInfo.optString("link", null)
        val picture: String? = userInfo.optString("profile_picture", null)
        val ofoProfile = Profile(
            id,
            userInfo.optString("first_name"),
            userInfo.optString("middle_name"),
            userInfo.optString("last_name"),
            userInfo.optString("name"),
            if (link != null) Uri.parse(link) else null,
            if (picture != null) Uri.parse(picture) else null
        )
        // The new profile replaces the current one, and true is passed along with it.
        ProfileStore.Companion.getInstance().setCurrentProfile(ofoProfile, true)
    }

    /**
     * Returns a new default object on each call, so one caller's changes never reach another.
     */
    override fun build(): com.bumptech.glide.request.RequestOptions {
        return com.bumptech.glide.request.RequestOptions()
    }

    override fun clear() {}

    override fun onResultReceived(code: Int, data: Any?) {}

    override fun onDiagnosticReceived(code: Int, data: Any?) {}

    override fun put(key: CacheKey, writer: DiskCache.Writer) {}

    /**
     * Only logs the error, so the current profile stays as it was.
     */
    override fun onFailure(error: FacebookException?) {
        io.sentry.android.core.L_2.e("Profile", "Got unexpected exception: $error")
    }

    /**
     * Sets and clears two window flags and toggles one system UI visibility bit according to
     * darkMode, then applies a vendor extra flag by reflection. On devices without that class the
     * reflection throws and is caught here, but the standard steps above have already taken
     * effect.
     */
    override fun applyStatusBarStyle(window: Window, darkMode: Boolean) {
        val windowClass = window.javaClass
        try {
            val decorView: View = window.getDecorView()
            window.addFlags(Int.MIN_VALUE)
            window.clearFlags(67108864)
            decorView.setSystemUiVisibility(
                if (darkMode) decorView.getSystemUiVisibility() or 0x2000
                else decorView.getSystemUiVisibility() and 0x2000.inv()
            )
            // MIUI keeps its own extra flag for dark status bar icons
            val layoutParamsClass = Class.forName("android.view.MiuiWindowManager\$LayoutParams")
            // The field is static, so getInt ignores the object passed to it, and passing the
            // class works.
            val darkModeFlag = layoutParamsClass.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParamsClass)
            windowClass.getMethod("setExtraFlags", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                .invoke(window, if (darkMode) darkModeFlag else 0, darkModeFlag)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns every address the platform resolver gives. A NullPointerException from the platform
     * is rethrown as UnknownHostException with the original as its cause, so callers only ever see
     * an IOException type. A normal resolution failure already throws UnknownHostException and
     * passes through unchanged.
     */
    override fun lookup(hostname: String): List<InetAddress> {
        try {
            return InetAddress.getAllByName(hostname).toList()
        } catch (e: NullPointerException) {
            val unknownHostException = UnknownHostException("Broken system behaviour for dns lookup of $hostname")
            unknownHostException.initCause(e)
            throw unknownHostException
        }
    }

    /**
     * Returns the same array unchanged.
     */
    override fun applyInputFilters(inputFilters: Array<InputFilter?>): Array<InputFilter?> {
        return inputFilters
    }

    /**
     * Attribute, ban, member count, join and leave events are all ignored. Only onMessageReceived
     * acts on channel traffic.
     */
    override fun onAttributesUpdated(attributes: List<RtmChannelAttribute>?) {}

    override fun onBannedByServer() {}

    override fun onMemberCountUpdated(count: Int) {}

    override fun onMemberJoined(member: RtmChannelMember?) {}

    override fun onMemberLeft(member: RtmChannelMember?) {}

    /**
     * Messages are dropped while no current room is set, when message or member is null, or when
     * the parsed type is empty. Parsing runs on the calling thread, and only the dispatch task is
     * posted to the main thread.
     */
    override fun onMessageReceived(message: RtmMessage?, member: RtmChannelMember?) {
        if (PartyRoomCardHelper.currentRoom == null) {
            return
        }
        if (message != null && member != null) {
            val parseMessage = PartyMessageParser.parseMessage(message, member)
            if (TextUtils.isEmpty(parseMessage.type)) {
                return
            }
            ThreadUtil.runOnMainThread(MessageDispatchTask(parseMessage, 1))
        }
    }

    /**
     * Always false, whatever the state.
     */
    override fun isVerifyPin(): Boolean {
        return false
    }

    override fun setNavigationVisible(visible: Boolean) {}

    override fun setActive(active: Boolean) {}

    /**
     * Returns the given method unchanged, including null.
     */
    override fun wrapTransformationMethod(transformationMethod: TransformationMethod?): TransformationMethod? {
        return transformationMethod
    }
}
