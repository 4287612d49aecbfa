/*
 * Collects app-wide helpers in a companion object: flavor checks derived from the build's app
 * source string, accessors for the running Application, URL percent encoding and decoding,
 * query-string and protocol-list encoding, factories that put their inputs into argument Bundles
 * and show dialogs or fragments, and number formatting. Every flavor check reads appSource on each
 * call rather than caching it. getInstance depends on init2 having run first, because it throws
 * until init2 sets the shared initialized flag. The instance side acts as a bitmap pool that keeps
 * nothing and as an animation listener whose callbacks either log a fixed message or do nothing.
 */
package app.context

import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.SigningInfo
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import buffer.PostBodyBuffer
import cn.thinkingdata.android.utils.TDLog
import com.sylabex.DeviceInfo
import com.sylabex.OfoApp
import com.sylabex.bill.CountryListInfo
import com.sylabex.bill.PaymentDialog
import com.sylabex.compat.BaseActivity
import com.sylabex.compat.DialogQueueManager
import com.sylabex.config.AppConfigManager
import com.sylabex.config.ConfigValues
import com.sylabex.family.Family
import com.sylabex.family.FamilyDetailActivity
import com.sylabex.multiple.web.WebFetcher
import com.sylabex.ofo.business.components.ConfirmDialog
import com.sylabex.ofo.business.components.DialogCallback
import com.sylabex.ofo.business.components.LoadingDialog
import com.sylabex.ofo.business.home.boost.BoostGuideView
import com.sylabex.ofo.business.home.entity.HomeCardBioBean
import com.sylabex.ofo.business.home.entity.HomeCardEntity
import com.sylabex.ofo.business.home.entity.HomeCardGlobalInfoBean
import com.sylabex.ofo.business.home.entity.HomeCardInterestBean
import com.sylabex.ofo.business.home.fragment.BulbAnimationFragment
import com.sylabex.ofo.business.home.tipsdialog.TipsDialog
import com.sylabex.ofo.business.login.EmailTipDialogFragment
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.dialog.SelectLanguageDialog
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.business.login.steps.CountryListFragment
import com.sylabex.ofo.util.LogUtils
import com.sylabex.party.entity.LanguageListItem
import com.sylabex.party.gift.combo.ComboGiftListener
import com.tencent.qgame.animplayer.inter.IAnimListener as AppContract
import dialogs.DialogUtils
import http.HttpUtil
import okhttp3.G_2
import okhttp3.Protocol
import textutil.StringUtils
import java.io.Serializable

/**
 * One object serves as a Glide BitmapPool, a ComboGiftListener and the animation player's listener
 * (imported under the alias AppContract); getInstance creates it with the no-argument constructor.
 */
class AppHelper() : com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool, ComboGiftListener, AppContract {

    /**
     * Runs the primary constructor, then require throws IllegalArgumentException with the given
     * message when packageName is empty; for example "" fails and "a" passes.
     */
    constructor(packageName: String, signingInfo: SigningInfo) : this() {
        require(packageName.length > 0) { "packageName must not be empty" }
    }

    companion object {
        @Volatile
        @JvmField
        var instance: AppHelper? = null

        @Volatile
        @JvmField
        var initialized: Boolean = false

        /**
         * Compares the exact, case-sensitive source name on every read, so "InPartyX" would not
         * match.
         */
        @JvmStatic
        val isPartyAppSource: Boolean
            get() = appSource == "inpartyx"

        /**
         * True only when the system property java.vm.name equals "Dalvik"; the literal sits on the
         * left, so a missing (null) property gives false rather than throwing.
         */
        @JvmStatic
        val isDalvik: Boolean
            get() = "Dalvik" == System.getProperty("java.vm.name")

        /**
         * The getter is renamed for Java to isInSource because its default JVM name would clash
         * with the isIn() function declared just below.
         */
        @JvmStatic
        @get:JvmName("isInSource")
        val isIn: Boolean
            get() = appSource == "in"

        /**
         * Same test as the isIn property; Kotlin callers choose one or the other by call syntax,
         * and Java callers see isInSource() and isIn().
         */
        @JvmStatic
        fun isIn(): Boolean = appSource == "in"

        /**
         * True only for the "inpartyx" source, through isPartyAppSource.
         */
        @JvmStatic
        fun isInpartyx(): Boolean = isPartyAppSource

        /** The lite build of the "in" source (source name "inlite"); SplashActivity checks it. */
        @JvmStatic
        fun isInLite(): Boolean = appSource == "inlite"

        /**
         * Delegates to isPartyFlavor, so it is true for "knok" and "inpartyx".
         */
        @JvmStatic
        fun isKnokOrInpartyx(): Boolean = isPartyFlavor

        /**
         * The party flavors (knok, inpartyx) under the names their callers use. With isIn() they
         * make up the builds that show the bot (gened_id 100001) under its string name.
         */
        @JvmStatic
        fun isSisterApp(): Boolean = isKnokOrInpartyx()

        /**
         * Alias of isKnokOrInpartyx(), as are isCustomBrand and isPrimaryFlavor below.
         */
        @JvmStatic
        fun isVariantFlavor(): Boolean = isKnokOrInpartyx()

        @JvmStatic
        fun isCustomBrand(): Boolean = isKnokOrInpartyx()

        @JvmStatic
        fun isPrimaryFlavor(): Boolean = isKnokOrInpartyx()

        /**
         * Alias of isIn(), true only for the "in" source.
         */
        @JvmStatic
        fun isSecondaryFlavor(): Boolean = isIn()

        /** The party flavors drop IM pushes of private conversations. */
        @JvmStatic
        fun isFilteredFlavor(): Boolean = isKnokOrInpartyx()

        /** The party flavors show only the special conversations among the pinned ones. */
        @JvmStatic
        fun shouldFilterTopConversations(): Boolean = isKnokOrInpartyx()

        /** The party flavors wrap the main tab container in a LinearLayout. */
        @JvmStatic
        fun isTabContainerWrapped(): Boolean = isKnokOrInpartyx()

        /** The activity on top, or null when none is resumed. */
        @JvmStatic
        fun getCurrentActivity(): android.app.Activity? = tracker.ActivityTracker.topActivity()

        /** Opens a family's page; source says where it was opened from. */
        @JvmStatic
        fun openFamilyDetail(context: Context, family: com.sylabex.family.Family, source: String) =
            com.sylabex.family.FamilyDetailActivity.openFamilyDetail(context, family, source)

        /**
         * Alias that forwards to openFamilyDetail above, which hands off to
         * FamilyDetailActivity.openFamilyDetail.
         */
        @JvmStatic
        fun startFamilyDetail(context: Context, family: com.sylabex.family.Family, source: String) =
            openFamilyDetail(context, family, source)

        /**
         * Every party-flavor check in this object comes down to this getter: true for "knok" or,
         * through isPartyAppSource, "inpartyx".
         */
        @JvmStatic
        val isPartyFlavor: Boolean
            get() = appSource == "knok" || isPartyAppSource

        /**
         * Read from OfoApp.APP_SOURCE on each access; the checks above test exact strings against
         * it.
         */
        @JvmStatic
        val appSource: String
            get() = OfoApp.APP_SOURCE

        /** The running Application (OfoApp), under each name its callers use. */
        @JvmStatic
        fun appContext(): Application = OfoApp.context

        /**
         * Same Application as appContext(); getApplication, getApp and getContext below are
         * further aliases.
         */
        @JvmStatic
        fun getAppContext(): Application = OfoApp.context

        @JvmStatic
        fun getApplication(): Application = OfoApp.context

        /**
         * Renamed for Java to application() because the default getter name getApplication() would
         * clash with the function of that name above.
         */
        @JvmStatic
        @get:JvmName("application")
        val application: Application
            get() = OfoApp.context

        @JvmStatic
        fun getApp(): Application = OfoApp.context

        @JvmStatic
        fun getContext(): Application = OfoApp.context

        /**
         * Whether a valid percent-encoded byte ("%XX") starts at [i].
         */
        @JvmStatic
        fun isPercentEncodedAt(i: Int, limit: Int, str: String): Boolean {
            // i + 2 < limit keeps both hex digits before limit; with "%2F" and limit 3 at i = 0,
            // indexes 1 and 2 are read, while "%2" with limit 2 fails at once.
            if (i + 2 < limit && str[i] == '%') {
                // Both digits must parse, so "%zz" gives false and "%4a" gives true when
                // parseHexDigit accepts lowercase.
                if (HttpUtil.parseHexDigit(str[i + 1]) != -1 && HttpUtil.parseHexDigit(str[i + 2]) != -1) {
                    return true
                }
            }
            return false
        }

        /**
         * Passes type and end through the arguments Bundle rather than fields, so they come back
         * when the system re-creates the fragment.
         */
        @JvmStatic
        fun createTypeEndFragment(type: Int, end: Int): BulbAnimationFragment {
            val bulbAnimationFragment = BulbAnimationFragment()
            bulbAnimationFragment.arguments = bundleOf("type" to type, "end" to end)
            return bulbAnimationFragment
        }

        @JvmStatic
        fun newTipsDialog(content: String): TipsDialog {
            // The content text goes into the arguments Bundle under "content", so it survives
            // re-creation of the dialog.
            val tipsDialog = TipsDialog()
            tipsDialog.arguments = bundleOf("content" to content)
            return tipsDialog
        }

        @JvmStatic
        fun onLocalReplace(localPath: String, original: String, mimeType: String) {
            // Only logs the three values through WebFetcher.log; nothing is replaced here.
            WebFetcher.log("onLocalReplace >>> $localPath , $original , $mimeType")
        }

        /**
         * Common request parameters describing the session, device and app.
         */
        @JvmStatic
        fun buildCommonParams(): LinkedHashMap<String, String?> {
            // LinkedHashMap keeps insertion order, so the parameters come out in the order they
            // are added below, with sid first when present.
            val map = LinkedHashMap<String, String?>()
            val userInfo: UserInfo = LoginModel.userInfo
            // A null or empty session leaves the sid key out entirely rather than sending an empty
            // value.
            if (!TextUtils.isEmpty(userInfo.session)) {
                map["sid"] = userInfo.session
            }
            map["loc"] = DeviceInfo.loc.toString()
            map["uuid"] = DeviceInfo.uuid
            map["version"] = DeviceInfo.version
            map["lang"] = DeviceInfo.lang
            map["platform"] = "android"
            map["model"] = DeviceInfo.model
            map["os"] = Build.VERSION.SDK_INT.toString()
            // app_source comes from a string resource, not from the appSource property used by the
            // flavor checks.
            map["app_source"] = appContext().getString(2131886242)
            try {
                // "1" when either check returns true and "0" only when both are false; if either
                // call throws, v_mode is left out and the rest of the map is still returned.
                map["v_mode"] =
                    if (!com.blankj.utilcode.util.m_2.c() && !com.blankj.utilcode.util.m_2.b()) "0" else "1"
            } catch (e: Exception) {
            }
            return map
        }

        @JvmStatic
        fun resolveImageUrl(networkImage: String): String {
            var url = networkImage
            // Anything starting with "http" (which covers "https") is returned unchanged; only
            // bare image names get a base prepended.
            if (!url.startsWith("http")) {
                // Config flags are checked in priority order: enable_avif_load first, then
                // useImageQLarge, otherwise the plain image path.
                if (AppConfigManager.getAppConfig().enable_avif_load) {
                    url = "https://prod.app.example/api/sns/v1/ofo/fimage/" + url
                } else if (AppConfigManager.getAppConfig().useImageQLarge) {
                    val image_q_large = AppConfigManager.getAppConfig().image_q_large
                    if (!url.startsWith("http")) {
                        // Joins the image host base, the image name and the image_q_large quality
                        // setting through StringUtils.concatImageUrl.
                        url = StringUtils.concatImageUrl(
                            StringBuilder("https://img.app.example/"),
                            url,
                            image_q_large
                        )
                    }
                } else {
                    url = "https://prod.app.example/api/sns/v1/ofo/simage/" + url
                }
            }
            return url
        }

        @JvmStatic
        fun getHomeCardList(): List<HomeCardEntity> {
            // Reads the configured card layout under "home_card_show_info"; an empty list is
            // treated as "not configured" and replaced by the defaults below.
            var list: List<HomeCardEntity> =
                ConfigValues.getList(HomeCardEntity::class.java, "home_card_show_info")
            if (list.isEmpty()) {
                val defaults = ArrayList<HomeCardEntity>()
                list = defaults
                val homeCardBioBean = HomeCardBioBean()
                // Bio card shows up to 5 lines; every default bean gets index 1.
                homeCardBioBean.index = 1
                homeCardBioBean.max_line = 5
                val homeCardInterestBean = HomeCardInterestBean()
                // Interest card shows all interests, limited to 3 lines.
                homeCardInterestBean.all = true
                homeCardInterestBean.index = 1
                homeCardInterestBean.max_line = 3
                val homeCardGlobalInfoBean = HomeCardGlobalInfoBean()
                homeCardGlobalInfoBean.index = 1
                // Global info lists zodiac before position.
                homeCardGlobalInfoBean.inner_sort = listOf("zodiac", "position")
                // Each entity carries exactly one bean, in the constructor slot matching its card
                // type, and the other two slots are null.
                defaults.add(HomeCardEntity(homeCardBioBean, null, null))
                defaults.add(HomeCardEntity(null, homeCardInterestBean, null))
                defaults.add(HomeCardEntity(null, null, homeCardGlobalInfoBean))
            }
            return list
        }

        @JvmStatic
        fun defaultPort(scheme: String): Int {
            // Only lowercase "http" and "https" are known; "HTTP" or "ftp" gives -1.
            return if ((scheme == "http")) {
                80
            } else {
                if ((scheme == "https")) 443 else -1
            }
        }

        /**
         * Returns str[pos, limit) percent-encoded; when no code point in that range needs
         * encoding, the substring comes back unchanged and no buffer is allocated.
         */
        @JvmStatic
        fun canonicalize(
            strCanonicalize: String,
            pos: Int = 0,
            limit: Int = strCanonicalize.length,
            encodeSet: String,
            alreadyEncoded: Boolean = false,
            strict: Boolean = false,
            plusIsSpace: Boolean = false,
            unicode: Boolean = false
        ): String {
            val str = strCanonicalize
            var pos2 = pos
            while (pos2 < limit) {
                val codePoint = str.codePointAt(pos2)
                // Triggers on control characters (below 32), DEL (127), non-ASCII unless unicode
                // is set, any character in encodeSet, '%' unless alreadyEncoded (and in strict
                // mode unless a valid %XX follows), and '+' when plusIsSpace.
                if (codePoint < 32 || codePoint == 127 || codePoint >= 128 && !unicode || encodeSet.indexOf(codePoint.toChar()) != -1 || codePoint == 37 && (!alreadyEncoded || strict && !isPercentEncodedAt(
                        pos2,
                        limit,
                        str
                    )) || codePoint == 43 && plusIsSpace
                ) {
                    val postBodyBuffer = PostBodyBuffer()
                    // Copies the prefix that needed no encoding, from pos up to the first
                    // offending code point, as is.
                    postBodyBuffer.writeUtf8Range(pos, pos2, str)
                    // Scratch buffer for one code point's UTF-8 bytes, created on first need and
                    // reused for every later one.
                    var postBodyBuffer2: PostBodyBuffer? = null
                    while (pos2 < limit) {
                        val codePoint2 = str.codePointAt(pos2)
                        // When alreadyEncoded is set, tab, LF, FF and CR are dropped from the
                        // output, but pos2 still advances past them.
                        if (!alreadyEncoded || codePoint2 != 9 && codePoint2 != 10 && codePoint2 != 12 && codePoint2 != 13) {
                            if (codePoint2 == 43 && plusIsSpace) {
                                // In already-encoded input '+' already means a space and stays
                                // "+"; otherwise a literal plus becomes "%2B" so it is not later
                                // decoded as a space.
                                postBodyBuffer.writeUtf8(if (alreadyEncoded) "+" else "%2B")
                            } else if (codePoint2 < 32 || codePoint2 == 127 || codePoint2 >= 128 && !unicode || encodeSet.indexOf(
                                    codePoint2.toChar()
                                ) != -1 || codePoint2 == 37 && (!alreadyEncoded || strict && !isPercentEncodedAt(
                                    pos2,
                                    limit,
                                    str
                                ))
                            ) {
                                if (postBodyBuffer2 == null) {
                                    postBodyBuffer2 = PostBodyBuffer()
                                }
                                // Writes the code point as UTF-8, then turns each byte into '%'
                                // (37) followed by two characters from cArr picked by the byte's
                                // high and low nibble.
                                postBodyBuffer2.writeUtf8CodePoint(codePoint2)
                                while (!postBodyBuffer2.exhausted()) {
                                    val readByte = postBodyBuffer2.readByte()
                                    postBodyBuffer.writeByte(37)
                                    val cArr =
                                        G_2.k
                                    postBodyBuffer.writeByte(
                                        cArr[readByte.toInt() and 255 shr 4 and 15]
                                            .code
                                    )
                                    // Low nibble of the same byte; for 0xC3 this is index 3.
                                    postBodyBuffer.writeByte(cArr[readByte.toInt() and 15].code)
                                }
                            } else {
                                postBodyBuffer.writeUtf8CodePoint(codePoint2)
                            }
                        }
                        // charCount is 2 for supplementary code points, so a surrogate pair is
                        // consumed whole and never split into two escapes.
                        pos2 += Character.charCount(codePoint2)
                    }
                    // Returns everything written: the untouched prefix plus the encoded remainder
                    // up to limit.
                    return postBodyBuffer.readUtf8()
                }
                // Still scanning and nothing needs encoding yet; step over the whole code point.
                pos2 += Character.charCount(codePoint)
            }
            return str.substring(pos, limit)
        }

        /**
         * Returns encoded[pos, limit) decoded; when it holds no '%' and no '+' to treat as a
         * space, the substring comes back unchanged.
         */
        @JvmStatic
        fun percentDecode(
            encoded: String,
            pos: Int = 0,
            limit: Int = encoded.length,
            plusIsSpace: Boolean = false
        ): String {
            var i = pos
            while (i < limit) {
                val charAt = encoded[i]
                if (charAt == '%' || charAt == '+' && plusIsSpace) {
                    val out = PostBodyBuffer()
                    // Copies the plain prefix before the first escape as is.
                    out.writeUtf8Range(
                        pos,
                        i,
                        encoded
                    )
                    while (i < limit) {
                        val codePoint = encoded.codePointAt(i)
                        // An escape needs two characters before limit; a trailing "%4" fails this
                        // test and is copied literally.
                        if (codePoint == 37 && i + 2 < limit) {
                            val d = HttpUtil.parseHexDigit(encoded[i + 1])
                            val d2 = HttpUtil.parseHexDigit(encoded[i + 2])
                            if (d != -1 && d2 != -1) {
                                // Writes the raw byte: "%4A" gives (4 shl 4) + 10 = 74, the letter
                                // 'J'; multi-byte escapes such as "%C3%A9" become two bytes that
                                // readUtf8 joins into one character.
                                out.writeByte((d shl 4) + d2)
                                // Skips the '%' and both hex digits.
                                i += 2 + Character.charCount(codePoint)
                                continue
                            }
                        } else if (codePoint == 43 && plusIsSpace) {
                            // '+' becomes byte 32, a space, only when plusIsSpace is set.
                            out.writeByte(32)
                            i++
                            continue
                        }
                        // Anything else, including a malformed escape such as "%zz", is copied
                        // through unchanged.
                        out.writeUtf8CodePoint(codePoint)
                        i += Character.charCount(codePoint)
                    }
                    return out.readUtf8()
                }
                // The scan only looks for ASCII '%' and '+', so stepping one char at a time is
                // enough here.
                i++
            }
            return encoded.substring(pos, limit)
        }

        /**
         * Maps the "home" tab to "party" for party flavors.
         */
        @JvmStatic
        fun mapSource(name: String?): String {
            // Only the exact name "home" is remapped, and only in party flavors; every other name
            // passes through.
            if (isPartyFlavor && name == "home") {
                return "party"
            }
            // A null name becomes "".
            return name ?: ""
        }

        /**
         * Singleton instance
         */
        @JvmStatic
        fun getInstance(): AppHelper? {
            // Until init2 has set initialized, every call throws with the message telling callers
            // to run init first.
            if (!initialized) {
                throw cn.thinkingdata.android.r.a("TRouter::Init::Invoke init(context) first!")
            }
            // Double-checked locking: the unsynchronized check skips the lock once the instance
            // exists, and the second check inside the lock stops two threads from each creating
            // one.
            if (instance == null) {
                synchronized(AppHelper::class.java) {
                    if (instance == null) {
                        instance = AppHelper()
                    }
                }
            }
            return instance
        }

        @JvmStatic
        fun showLoadingDialog(context: Context): LoadingDialog {
            // The dialog is returned to the caller, who owns dismissing it.
            val dialogFragment = LoadingDialog()
            dialogFragment.cancelListener = null
            val activity = LogUtils.getActivity(context)
            // Shown only when the context resolves, through LogUtils.getActivity, to an
            // AppCompatActivity that is not finishing; otherwise the dialog is returned without
            // being shown.
            if ((activity is AppCompatActivity && !activity.isFinishing())) {
                try {
                    val fm: FragmentManager = activity.getSupportFragmentManager()
                    // getTag() is still null for a fragment not yet added, so the dialog is shown
                    // without a tag.
                    dialogFragment.show(fm, dialogFragment.getTag())
                } catch (e: Exception) {
                    // A failed show is only printed, so the caller still receives the unshown
                    // dialog.
                    e.printStackTrace()
                }
            }
            return dialogFragment
        }

        /**
         * Display a dialog with only a title
         */
        @JvmStatic
        fun showSimpleDialog(context: Context, dialog_text: String?) {
            try {
                // Any exception while building or showing is swallowed, so the caller cannot tell
                // whether the dialog appeared.
                val df = EmailTipDialogFragment()
                val args = Bundle()
                args.putCharSequence("title", dialog_text)
                df.arguments = args
                DialogUtils.showFragment(context, df)
            } catch (e: java.lang.Exception) {
            }
        }

        /** Shows [dialog] on the activity behind [context]. */
        @JvmStatic
        fun showDialog(context: Context?, dialog: androidx.fragment.app.DialogFragment) =
            DialogUtils.showDialog(context, dialog)

        /**
         * Open a dialog
         */
        @JvmStatic
        fun showDialog(
            context: Context,
            title: String?,
            msg: String?,
            left: String?,
            right: String?,
            callback: DialogCallback?
        ) {
            // Fixes enableCancel to true and centers the content.
            showDialogWithButtons(
                context,
                title,
                msg,
                left,
                right,
                true,
                Gravity.CENTER,
                callback
            )
        }

        /**
         * Open a dialog
         *
         * @param enableCancel Whether to allow cancellation
         */
        @JvmStatic
        fun showDialogWithButtons(
            context: Context,
            title: String?,
            msg: String?,
            left: String?,
            right: String?,
            enableCancel: Boolean,
            gravity: Int,
            callback: DialogCallback?
        ) {
            try {
                // Texts, gravity, button labels and the cancel flag go into the arguments Bundle
                // under the keys below; any exception is swallowed.
                val df = ConfirmDialog()
                val args = Bundle()
                args.putCharSequence("title", title)
                args.putCharSequence("content", msg)
                args.putInt("gravity", gravity)
                args.putString("leftBtn", left)
                args.putString("rightBtn", right)
                args.putBoolean("cancel", enableCancel)
                df.arguments = args
                // The callback is held in a field rather than the Bundle, because a callback
                // object cannot be stored in one.
                df.callback = callback
                DialogUtils.showFragment(context, df)
            } catch (e: java.lang.Exception) {
            }
        }

        /**
         * @param flagCancel Whether to allow cancellation
         */
        @JvmStatic
        fun showCancelableDialog(
            context: Context,
            title: String?,
            msg: String?,
            left: String?,
            right: String?,
            flagCancel: Boolean,
            listener: DialogCallback?
        ) {
            // Same as the six-argument showDialog, except that the caller chooses whether the
            // dialog can be cancelled.
            showDialogWithButtons(
                context,
                title,
                msg,
                left,
                right,
                flagCancel,
                Gravity.CENTER,
                listener
            )
        }

        /**
         * @param data languages to choose from
         * @param defaultLanguageItem preselected language
         */
        @JvmStatic
        fun showLanguageDialog(
            context: ContextWrapper,
            data: List<LanguageListItem>,
            defaultLanguageItem: LanguageListItem,
            isDark: Boolean,
            listener: Function1<LanguageListItem, Unit>?
        ) {
            val dialogFragment = SelectLanguageDialog()
            // Keys "data", "default" and "dark" carry the choices, the preselected language and
            // the theme flag.
            dialogFragment.arguments =
                bundleOf("data" to data, "default" to defaultLanguageItem, "dark" to isDark)
            // The selection listener is set on the dialog instance, outside the Bundle.
            dialogFragment.onLanguageSelected = listener
            DialogUtils.show(context, dialogFragment)
        }

        @JvmStatic
        fun showCountryDialog(
            context: FragmentActivity,
            countryListInfo: CountryListInfo,
            onResultAction: Function2<Any?, Any?, Unit>
        ) {
            val dialog = CountryListFragment()
            // The country data travels in the arguments, while selectionCallback is a plain field
            // set just below.
            dialog.setArguments(
                bundleOf(
                    "countryListInfo" to countryListInfo
                )
            )
            dialog.selectionCallback = onResultAction
            DialogUtils.show(context, dialog)
        }

        @JvmStatic
        fun showPaymentDialog(context: Context, source: String) {
            val paymentDialog = PaymentDialog()
            // source is set as a field on the dialog before it is shown.
            paymentDialog.source = source
            DialogUtils.show(context, paymentDialog)
        }

        @JvmStatic
        fun showFamilyDetail(context: ContextWrapper, family: Family, source: String) {
            // Builds the Intent here instead of going through openFamilyDetail; the extras are
            // "key" and "source".
            val intent = Intent(context, FamilyDetailActivity::class.java)
            // The cast throws ClassCastException at run time if the Family passed in is not
            // Serializable.
            intent.putExtra("key", family as Serializable)
            intent.putExtra("source", source)
            context.startActivity(intent)
        }

        /**
         * Splits a query string into alternating names and values.
         */
        @JvmStatic
        fun parseQueryNamesAndValues(query: String): ArrayList<String?> {
            // Gives a flat list of name, value, name, value; for example "a=1&b" gives [a, 1, b,
            // null].
            val result = ArrayList<String?>()
            var pos = 0
            // Uses <= so a final empty segment is still read: "" gives ["", null], and "a=1&" ends
            // with "", null.
            while (pos <= query.length) {
                var ampersandOffset = query.indexOf('&', pos)
                if (ampersandOffset == -1) ampersandOffset = query.length
                val equalsOffset = query.indexOf('=', pos)
                // An '=' beyond the next '&' belongs to a later pair: in "a&b=2" the first pair is
                // a, null.
                if (equalsOffset == -1 || equalsOffset > ampersandOffset) {
                    result.add(query.substring(pos, ampersandOffset))
                    result.add(null) // No value for this name.
                } else {
                    result.add(query.substring(pos, equalsOffset))
                    // Only the first '=' splits, so "a=b=c" gives name a and value "b=c".
                    result.add(query.substring(equalsOffset + 1, ampersandOffset))
                }
                pos = ampersandOffset + 1
            }
            return result
        }

        /**
         * Encode the query to string
         */
        @JvmStatic
        fun toQueryString(out: StringBuilder, namesAndValues: List<String?>) {
            // Expects the even-length, alternating list that parseQueryNamesAndValues produces,
            // and appends to out without encoding anything; [a, 1, b, null] becomes "a=1&b".
            var i = 0
            val size = namesAndValues.size
            while (i < size) {
                val name = namesAndValues[i]
                val value = namesAndValues[i + 1]
                if (i > 0) out.append('&')
                out.append(name)
                // A null value writes the bare name with no '='.
                if (value != null) {
                    out.append('=')
                    out.append(value)
                }
                i += 2
            }
        }

        /**
         * Protocol names without HTTP/1.0.
         */
        @JvmStatic
        fun protocolNames(protocols: List<Protocol>): List<String> {
            // Drops HTTP/1.0 and keeps the order of the others, using each Protocol's toString
            // form, such as "http/1.1" or "h2".
            return protocols.filter { it != Protocol.HTTP_1_0 }.map { it.toString() }
        }

        /**
         * Length-prefixed protocol names.
         */
        @JvmStatic
        fun encodeProtocols(protocols: List<Protocol>): ByteArray {
            // Builds the ALPN wire form: one length byte, then the name's bytes; ["h2",
            // "http/1.1"] gives 2 'h' '2' 8 'h' 't' 't' 'p' '/' '1' '.' '1'.
            val postBodyBuffer = PostBodyBuffer()
            for (protocol in protocolNames(protocols)) {
                postBodyBuffer.writeByte(protocol.length)
                postBodyBuffer.writeUtf8(protocol)
            }
            // Reads every byte written, leaving the buffer empty.
            return postBodyBuffer.readByteArray(postBodyBuffer.size)
        }

        @JvmStatic
        fun showBoostGuide(activity: BaseActivity, anchor: View, text: String, position: Int) {
            try {
                val view = BoostGuideView(activity, null, 0)
                // The guide's handler is tied to the main looper, so work it posts runs on the UI
                // thread.
                view.guideHandler = Handler(Looper.getMainLooper())
                val params = ViewGroup.LayoutParams(-1, -1)
                // The guide is set up for the anchor and text before the view is attached to the
                // window.
                BoostGuideView.showGuide(view, anchor, text, position)
                val decorView = activity.window.decorView
                (decorView as ViewGroup).addView(view, params)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        @JvmStatic
        fun formatCount(count: Int): String {
            // Worked values: 999 gives "999", 1500 gives "1.50K", 2345678 gives "2.35M", and
            // 999999 rounds to "1000.00K"; negative counts fall through to plain toString.
            return when {
                (count >= 1000000) -> {
                    "%.2fM".format(count / 1_000_000.0)
                }
                (count >= 1000) -> {
                    "%.2fK".format(count / 1_000.0)
                }
                else -> {
                    count.toString()
                }
            }
        }

        @JvmStatic
        fun formatCountLong(count: Long): String {
            // Same thresholds and format as formatCount, applied to a Long.
            return when {
                (count >= 1000000) -> {
                    "%.2fM".format(count / 1_000_000.0)
                }
                (count >= 1000) -> {
                    "%.2fK".format(count / 1_000.0)
                }
                else -> {
                    count.toString()
                }
            }
        }

        @JvmStatic
        fun formatWithCommas(number: Int): String {
            val s = number.toString()
            val result = StringBuilder()
            var count = 0
            // Walks the digits from the right, inserting a comma after every third one, and
            // reverses the result at the end.
            for (i in s.length - 1 downTo 0) {
                result.append(s[i])
                count++
                if (count % 3 == 0 && i != 0 && s[i - 1] != '-') {
                    result.append(',')
                }
            }
            return result.reverse().toString()
        }

        /**
         * Returns a RouterBuilder for the fixed path; if that path were empty it would log an
         * error and build with "" instead.
         */
        @JvmStatic
        fun createRouter(): RouterBuilder {
            CosCredentialProvider.getInstance()
            val routerBuilder: RouterBuilder
            if (TextUtils.isEmpty("/thingkingdata/third/party")) {
                TDLog.e("ThinkingAnalytics.TRouter", "TRouter build Parameter is invalid!")
                routerBuilder = RouterBuilder("")
            } else {
                routerBuilder = RouterBuilder("/thingkingdata/third/party")
            }
            return routerBuilder
        }

        @JvmStatic
        fun init2(context: Context) {
            // Runs the setup once; later calls find initialized set and do nothing.
            if (!initialized) {
                TDLog.i("ThinkingAnalytics.TRouter", "TRouter init start.")
                context.applicationContext
                // ActivityResolver.initialize() runs before CosCredentialProvider.fragment is set,
                // both under the CosCredentialProvider class lock.
                synchronized(CosCredentialProvider::class.java) {
                    ActivityResolver.initialize()
                    TDLog.i("ThinkingAnalytics.TRouter", "TRouter init success!")
                    CosCredentialProvider.fragment = true
                }
                // Set only after the locked setup finishes; this is the flag that lets getInstance
                // stop throwing.
                initialized = true
                TDLog.i("ThinkingAnalytics.TRouter", "ARouter init over.")
            }
        }
    }

    /**
     * Bitmaps are recycled straight away, and get and getDirty always allocate new ones, so nothing
     * is kept for reuse.
     */
    override fun put(b: Bitmap) {
        b.recycle()
    }

    /**
     * Width i and height i2 in the given config, allocated fresh on each call.
     */
    override fun get(i: Int, i2: Int, config: Bitmap.Config): Bitmap {
        return Bitmap.createBitmap(i, i2, config)
    }

    override fun getDirty(i: Int, i2: Int, config: Bitmap.Config): Bitmap {
        return Bitmap.createBitmap(i, i2, config)
    }

    override fun clearMemory() {}

    override fun trimMemory(i: Int) {}

    /**
     * A maximum size of 0 matches a pool that stores no bitmaps.
     */
    override fun getMaxSize(): Long = 0

    override fun setSizeMultiplier(sizeMultiplier: Float) {}

    override fun onVideoDestroy() {}

    /**
     * The message always holds its fixed prefix, so it is never empty, and every failure is logged
     * under the tag "BombNumberBoard" along with its type and text.
     */
    override fun onFailed(errorType: Int, errorMsg: String?) {
        val messages = arrayOf("doFullScreenAnim onFailed errorType: $errorType, errorMsg: $errorMsg")
        val builder = StringBuilder()
        for (part in messages) {
            if (!TextUtils.isEmpty(part)) {
                builder.append(part)
            }
        }
        val message = builder.toString()
        if (!TextUtils.isEmpty("BombNumberBoard") && !TextUtils.isEmpty(message)) {
            LogUtils.log(3, 2, "BombNumberBoard", message)
        }
    }

    override fun onVideoRender(frameIndex: Int, config: com.tencent.qgame.animplayer.AnimConfig?) {}

    /**
     * Accepts every config as given.
     */
    override fun onVideoConfigReady(config: com.tencent.qgame.animplayer.AnimConfig): Boolean {
        return true
    }

    /**
     * Logs a fixed completion message through the same path as onFailed.
     */
    override fun onVideoComplete() {
        val messages = arrayOf("doFullScreenAnim onVideoComplete")
        val builder = StringBuilder()
        for (part in messages) {
            if (!TextUtils.isEmpty(part)) {
                builder.append(part)
            }
        }
        val message = builder.toString()
        if (!TextUtils.isEmpty("BombNumberBoard") && !TextUtils.isEmpty(message)) {
            LogUtils.log(3, 2, "BombNumberBoard", message)
        }
    }

    /**
     * Logs a fixed start message through the same path as onFailed.
     */
    override fun onVideoStart() {
        val messages = arrayOf("doFullScreenAnim onVideoStart")
        val builder = StringBuilder()
        for (part in messages) {
            if (!TextUtils.isEmpty(part)) {
                builder.append(part)
            }
        }
        val message = builder.toString()
        if (!TextUtils.isEmpty("BombNumberBoard") && !TextUtils.isEmpty(message)) {
            LogUtils.log(3, 2, "BombNumberBoard", message)
        }
    }

    /** The shared DialogQueueManager, created on first use. */
    fun getSingleton(): DialogQueueManager? = DialogQueueManager.instance
}
