/*
 * Opens every activity declared in the app's manifest under Robolectric, with the intent extras
 * its callers give. The user is signed in, has a friend, owns a room and has founded a family with
 * its voice room entered. Each opened screen is drawn to a PNG under target/screens and then
 * judged by the set it belongs to. Screens in closeAtOnce must finish and screens in handOn must
 * start another activity; the rest must stay open, show a visible control and have no control out
 * of place. Every failure, thrown errors included (reduced to their root cause), is collected and
 * asserted empty at the end. A second test inflates every generated Binding class found under
 * target/classes.
 */
package com.sylabex.ofo

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.hardware.Camera
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import backend.BackendStandIn
import com.didi.drouter.router.d_2
import com.didi.drouter.router.h_2
import com.sylabex.bill.CodaRequest
import com.sylabex.bill.StartPayActivity
import com.sylabex.family.EditFamilyActivity
import com.sylabex.family.FamilyApi
import com.sylabex.family.FamilyDetailActivity
import com.sylabex.ofo.business.BasicWebActivity
import com.sylabex.ofo.business.SplashActivity
import com.sylabex.ofo.business.chat.OfoConversationActivity
import com.sylabex.ofo.business.chat.family.FamilyConversationActivity
import com.sylabex.ofo.business.chat.family.FamilyConversationInterceptor
import com.sylabex.ofo.business.chat.family.FamilyVoiceHelper
import com.sylabex.ofo.business.home.tipsdialog.GetNewFriendActivity
import com.sylabex.ofo.business.home.tipsdialog.GetNewFriendActivity2
import com.sylabex.ofo.business.login.FacebookLoginActivity
import com.sylabex.ofo.business.login.GoogleLoginActivity
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.match.MatchHostActivity
import com.sylabex.ofo.business.match.MatchModel
import com.sylabex.ofo.business.more.ChangeActivity
import com.sylabex.ofo.business.more.FeedbackActivity
import com.sylabex.ofo.business.user.UserInformationActivity
import com.sylabex.ofo.business.login.entity.FirebaseMsgBean
import com.sylabex.ofo.business.notification.NotificationSettingActivity
import com.sylabex.ofo.business.notification.NotificationSwitch
import com.sylabex.ofo.business.notification.NotificationSwitchList
import com.sylabex.ofo.business.wallet.ThirdPayWebActivity
import com.sylabex.ofo.photopicker.facebookalbum.FaceBookAlbumActivity
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.party.CreatePartyActivity
import com.sylabex.party.PartyApi
import com.sylabex.party.PartyModel
import com.sylabex.party.PartyUserCoverPhotoActivity
import com.sylabex.party.net.PartyChatInterceptor
import com.sylabex.party.coverphoto.CoverPreviewActivity
import com.sylabex.party.roomreward.DistributeInfo
import com.sylabex.party.roomreward.DistributeRoomRewardActivity
import com.sylabex.party.roomreward.PartyRewardReceiver
import com.sylabex.multiple.flutter.CustomFlutterActivity
import com.sylabex.third.voice.MediaCallActivity
import com.sylabex.third.voice.VoiceCallManager
import com.valdator.app.ad.ui.AdWebLauncher
import com.valdator.app.ad.ui.OfficialMsgRewardedAdActivity
import com.valdator.app.ad.ui.PartyACRewardedAdActivity
import com.valdator.app.ad.ui.PartyDailyRewardedAdActivity
import com.valdator.app.ad.ui.RewardedAdActivityV2
import com.sylabex.ofo.host.awaitCalls
import com.sylabex.ofo.host.phoneSignIn
import com.sylabex.ofo.host.endTest
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowCamera

/** Every activity of the manifest opens for a signed-in user, with the extras its callers give, and shows a control. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class EveryScreenTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() { BackendStandIn.start() }
    }

    /**
     * Waits out the test's requests first, then clears the match, the party session and any family
     * voice session, so the next test starts without the room and family state this one entered.
     */
    @After fun signOut() {
        endTest()
        MatchModel.clearMatch()
        PartyModel.getInstance().clearSession()
        // endSession is called only when the helper holds a session.
        FamilyVoiceHelper.getInstance().let { helper -> helper.session?.let { helper.endSession(it) } }
    }

    /** The room's own screens (heat, settings, admins, blocks) open from inside a room: the user opens one and enters it. */
    private fun enterOwnRoom() {
        // Creates the room straight through the API; data!! fails the test if the answer carries
        // no data.
        val room = runBlocking { RequestHelper.api.create(PartyApi::class.java).createParty(mapOf("name" to "Night talk")) }.data!!
        Robolectric.buildActivity(Activity::class.java).setup()
        var opened = false
        // The route request carries the new room's id, and its interceptor object's a() sets
        // opened. The loop below waits on that flag after PartyChatInterceptor has been handed the
        // request.
        val request = h_2.y("/party/room").putExtra("id", room.id)
        request.setInterceptor(object : d_2 {
            override fun a() { opened = true }
            override fun m() {}
        })
        PartyChatInterceptor().accept(request)
        // Waits up to 400 rounds (looper idled, then 25 ms of real sleep, so about ten seconds)
        // for a() to be called. The assertion after it checks that the party model's current
        // session is in the created room.
        for (i in 0 until 400) { if (opened) break; shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25) }
        assertEquals(room.id, PartyModel.getInstance().currentSession?.room?.id)
        // Clears the activities started while entering the room, so the per-screen checks see only
        // what each screen starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
    }

    /** The family screens open for a family's owner: the user founds one, kept on the user as the create screen keeps it. */
    private fun foundFamily() {
        val detail = runBlocking {
            RequestHelper.api.create(FamilyApi::class.java).createFamily(
                mapOf("name" to "Walkers", "intro" to "We walk", "cover_fileid" to "cover-1", "is_join_approval_required" to true))
        }.data!!
        // Stores the new family on the current user, which is where the caller extras and
        // enterFamilyRoom read it. foundFamily must therefore run before either of them, or their
        // !! fails.
        LoginModel.updateUserInfo(LoginModel.currentUser.apply { family = detail.family })
    }

    /** The family group chat opens from its route, whose interceptor enters the family's voice room first. */
    private fun enterFamilyRoom() {
        val family = LoginModel.currentUser.family!!
        var opened = false
        // Same pattern as enterOwnRoom: a /chat/family request with the family's group id and id,
        // handed to FamilyConversationInterceptor, whose a() sets opened.
        val request = h_2.y("/chat/family").putExtra("targetId", family.rongGroupId).putExtra("ConversationType", "GROUP")
            .putExtra("family_id", family.id)
        request.setInterceptor(object : d_2 {
            override fun a() { opened = true }
            override fun m() {}
        })
        FamilyConversationInterceptor().accept(request)
        for (i in 0 until 400) { if (opened) break; shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25) }
        // The voice helper's session must be in the room of this family once the wait ends.
        assertEquals(family.id, FamilyVoiceHelper.getInstance().session?.room?.familyId)
    }

    /**
     * Set from the first phoneSignIn in the test; the extras lambdas read these fields only when
     * they run inside the loop, so sign-in must come first.
     */
    private lateinit var friendId: String
    private lateinit var friendUserId: String

    /** The extras each activity's callers put in its intent (values as the callers' own requests would give them). */
    private val callerExtras: Map<String, Intent.() -> Unit> = mapOf(
        BasicWebActivity::class.java.name to { putExtra("url", "https://h5.partyapp.example/help") },
        FeedbackActivity::class.java.name to { putExtra("url", "https://h5.partyapp.example/feedback") },
        EditFamilyActivity::class.java.name to { putExtra("key", LoginModel.currentUser.family as java.io.Serializable) },
        FamilyDetailActivity::class.java.name to { putExtra("key", LoginModel.currentUser.family as java.io.Serializable); putExtra("source", "mine") },
        FamilyConversationActivity::class.java.name to {
            putExtra("targetId", LoginModel.currentUser.family!!.rongGroupId); putExtra("ConversationType", "GROUP")
        },
        OfoConversationActivity::class.java.name to { putExtra("targetId", friendId); putExtra("ConversationType", "private") },
        UserInformationActivity::class.java.name to { putExtra("id", friendUserId); putExtra("source", "ai_im"); putExtra("fromChat", true) },
        MatchHostActivity::class.java.name to { putExtra("type", "voice") },
        CreatePartyActivity::class.java.name to {
            // The choice themes are fetched from the backend when the lambda runs, so each open of
            // CreatePartyActivity gets the list as served at that moment.
            putExtra("key", runBlocking { RequestHelper.api.create(PartyApi::class.java).getChoiceThemes() }.data!!.list as java.io.Serializable)
        },
        StartPayActivity::class.java.name to { putExtra("data", CodaRequest("https://pay.example/coda?order=1", "o-1", "c-1")) },
        GetNewFriendActivity::class.java.name to { putExtra("data", FirebaseMsgBean(applicant_user_id = "u-2", friend_nickname = "Bea")) },
        GetNewFriendActivity2::class.java.name to { putExtra("data", FirebaseMsgBean(applicant_user_id = "u-2", friend_nickname = "Bea")) },
        NotificationSettingActivity::class.java.name to {
            // Two switches, one on and one off, wrapped in the list type that the screen reads
            // under its own class name.
            putExtra("NotificationSettingActivity", NotificationSwitchList(listOf(NotificationSwitch("Rooms", 11, true, null), NotificationSwitch("Gifts", 12, false, null))))
        },
        ThirdPayWebActivity::class.java.name to { replaceExtras(AdWebLauncher.newIntent(RuntimeEnvironment.getApplication(), "https://pay.example/h5", null)) },
        PartyUserCoverPhotoActivity::class.java.name to { putExtra("userInfo", LoginModel.currentUser as java.io.Serializable) },
        CoverPreviewActivity::class.java.name to { putExtra("key_covers", arrayListOf("cover-1", "cover-2")); putExtra("key_pos", 1) },
        // the call screen opens for a ringing call: the friend's invitation as the IM's call handler keeps it
        MediaCallActivity::class.java.name to {
            // Puts the call manager into the state of a friend's incoming call before the intent
            // is built; the loop ends any call still not idle after the screen closes.
            VoiceCallManager.getInstance().apply { callState = 1; conversationId = friendId; targetId = friendId; userId = friendUserId; nickname = "Bea" }
            // replaceExtras copies the extras of the intent that createIntent builds, while the
            // component set by the loop stays.
            replaceExtras(MediaCallActivity.createIntent(friendId, RuntimeEnvironment.getApplication(), false, 2))
        },
        DistributeRoomRewardActivity::class.java.name to {
            val host = PartyRewardReceiver("u-1", "Ann")
            // One receiver besides the host, enabled, with an admin limit of 2 for party p-1.
            putExtra("DistributeInfo", DistributeInfo(host, listOf(PartyRewardReceiver("u-2", "Bea", enabled = true)), null))
            putExtra("AdminLimit", 2); putExtra("PartyId", "p-1")
        },
    )

    /** The Flutter page: its controls are drawn by the Dart side, which the Flutter stand-in lacks; it opens and stays open. */
    private val drawnByDart = setOf(CustomFlutterActivity::class.java.name)

    /**
     * Screens that close at once by their own rule with what their callers give: the pay page's web base needs a
     * "url" its caller (StartPayDialog) doesn't put; the Facebook album's and Facebook sign-in end cancelled here;
     * the rewarded ads find no ad and close with their answer; the debug switch screen closes as it opens.
     */
    private val closeAtOnce = setOf(StartPayActivity::class.java.name, FaceBookAlbumActivity::class.java.name,
        FacebookLoginActivity::class.java.name, OfficialMsgRewardedAdActivity::class.java.name,
        PartyACRewardedAdActivity::class.java.name, PartyDailyRewardedAdActivity::class.java.name, RewardedAdActivityV2::class.java.name, ChangeActivity::class.java.name)

    /** Screens with nothing of their own that hand on at once: the launcher to the main screen, Google sign-in to Google's. */
    private val handOn = setOf(SplashActivity::class.java.name, GoogleLoginActivity::class.java.name)

    /** A visible, laid-out view the user can read, press or look at (an image or its placeholder shape). */
    private fun control(view: View): Boolean {
        // A view that is not VISIBLE, or not shown because an ancestor is hidden or detached,
        // counts for nothing, and neither does its subtree.
        if (view.visibility != View.VISIBLE || !view.isShown) return false
        // A laid-out view of non-zero size counts if it is clickable, focusable or an ImageView,
        // or if it is a TextView with text; an empty TextView does not.
        if (view.width > 0 && view.height > 0 &&
            (view.isClickable || view.isFocusable || view is ImageView || (view is TextView && view.text.isNotEmpty()))) return true
        // Otherwise one qualifying descendant at any depth is enough.
        return view is ViewGroup && (0 until view.childCount).any { control(view.getChildAt(it)) }
    }

    /**
     * Uses the resource entry name when the view has an id and the class's simple name when it has
     * none, so failure messages stay readable.
     */
    private fun name(v: View) = if (v.id > 0) v.resources.getResourceEntryName(v.id) else v.javaClass.simpleName

    /** The controls shown: views the user can press, and text. */
    private fun controls(view: View): List<View> =
        if (!view.isShown) emptyList()
        else (if (view.isClickable || (view is TextView && view.text.isNotEmpty())) listOf(view) else emptyList()) +
            (if (view is ViewGroup) (0 until view.childCount).flatMap { controls(view.getChildAt(it)) } else emptyList())

    /**
     * Controls out of place: of no size, outside the window (unless a scrolling parent brings them in), at the same
     * spot as another control that neither holds the other (piled up), or pressable wholly under another pressable
     * view drawn over it (out of reach).
     */
    private fun misplaced(root: View): List<String> {
        // The window's rectangle, from the root's size at origin 0,0, is compared with the
        // controls' window coordinates.
        val window = Rect(0, 0, root.width, root.height)
        // Keyed by a control's top-left corner; it holds the last control seen at that spot.
        val spots = mutableMapOf<Pair<Int, Int>, View>()
        val shown = controls(root).filter { it !== root }
        // The window location gives the top-left corner, and width and height are added: a view at
        // 10,20 sized 100x40 gives Rect(10,20,110,60).
        val rects = shown.map { v -> IntArray(2).also { v.getLocationInWindow(it) }.let { Rect(it[0], it[1], it[0] + v.width, it[1] + v.height) } }
        return shown.mapIndexedNotNull { i, v ->
            val at = rects[i]
            // Controls under any ancestor that can scroll in some direction are spared the
            // outside-window check, since scrolling may bring them in.
            val scrolls = generateSequence(v.parent as? View) { it.parent as? View }
                .any { it.canScrollVertically(1) || it.canScrollVertically(-1) || it.canScrollHorizontally(1) || it.canScrollHorizontally(-1) }
            // put returns the control already at the same corner, so a pile is reported from the
            // later control in the depth-first order.
            val other = spots.put(at.left to at.top, v)
            // Only for a clickable control: it finds the first clickable control later in the
            // list, not its own descendant, whose rectangle wholly contains this one.
            val over = if (!v.isClickable) null else (i + 1 until shown.size).firstOrNull {
                shown[it].isClickable && !isAncestor(v, shown[it]) && rects[it].contains(at)
            }
            when {
                v.width == 0 || v.height == 0 -> "${name(v)} ${v.width}x${v.height}"
                !scrolls && !Rect.intersects(window, at) -> "${name(v)} outside at ${at.left},${at.top}"
                other != null && !(other is ViewGroup && isAncestor(other, v)) -> "${name(v)} over ${name(other)}"
                over != null -> "${name(v)} under ${name(shown[over])}"
                else -> null
            }
        }
    }

    /**
     * Walks up from v's parent, so a view is never its own ancestor.
     */
    private fun isAncestor(group: View, v: View): Boolean = generateSequence(v.parent as? View) { it.parent as? View }.any { it === group }

    @Test
    fun everyActivityOpensAndShowsAControl() {
        val app = RuntimeEnvironment.getApplication()
        val manifest = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_ACTIVITIES).activities
        // The friend signs up first and her ids are kept; the second sign-in leaves the test's own
        // user as the current one. The room, the family and the family room are then set up in
        // that order.
        phoneSignIn("5599801").let { friendId = it.gened_id; friendUserId = it.user_id }
        phoneSignIn("5599800")
        enterOwnRoom()
        foundFamily()
        enterFamilyRoom()
        val shots = File("target/screens").apply { mkdirs() }
        val failures = mutableListOf<String>()
        // the selfie check opens the front camera
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_FRONT })
        for (info in manifest) {
            try {
                // Cleared for each screen, so the handOn check sees only what this screen started.
                shadowOf(app).clearNextStartedActivities()
                // Targets the manifest's class and applies the caller extras when there are any;
                // other screens open with an empty intent.
                val intent = Intent().setClassName(app, info.name).apply { callerExtras[info.name]?.invoke(this) }
                val type = Class.forName(info.name).asSubclass(Activity::class.java)
                val controller = Robolectric.buildActivity(type, intent).setup()
                awaitCalls()
                val activity = controller.get()
                val root = activity.window.decorView
                // Only a laid-out window gets a screenshot; a zero width means no layout ran.
                if (root.width > 0) {
                    val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
                    root.draw(Canvas(bitmap))
                    // Named by simple class name, e.g. com.sylabex.party.CreatePartyActivity is
                    // saved as CreatePartyActivity.png.
                    File(shots, info.name.substringAfterLast('.') + ".png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                }
                // The order decides. Expected closers and hand-ons are judged only on that, any
                // other screen fails if it finished, and the Dart-drawn screen must stay open but
                // skips the control checks.
                if (info.name in closeAtOnce) { if (!activity.isFinishing) failures += "${info.name}: stays open" }
                else if (info.name in handOn) { if (shadowOf(app).nextStartedActivity == null) failures += "${info.name}: hands on to nothing" }
                else if (activity.isFinishing) failures += "${info.name}: finished at once"
                else if (info.name in drawnByDart) Unit
                else if (!control(root)) failures += "${info.name}: shows no control"
                else misplaced(root).let { if (it.isNotEmpty()) failures += "${info.name}: controls out of place: " + it.joinToString("; ") }
                // Takes the screen through pause, stop and destroy before the next opens; a call
                // left ringing by the call screen is then ended.
                controller.pause().stop().destroy()
                VoiceCallManager.getInstance().let { if (!it.isIdle()) it.endCall() }
            } catch (t: Throwable) {
                // Follows causes to the deepest one, the error that started the failure.
                val root = generateSequence(t) { it.cause }.last()
                // Keeps the app's own frames, leaving out Robolectric, android and java ones, and
                // joins the first four with " < " after the cause.
                failures += "${info.name}: $root @ ${root.stackTrace.filter { !it.className.startsWith("org.robolectric") && !it.className.startsWith("android.") && !it.className.startsWith("java.") }.take(4).joinToString(" < ")}"
            }
        }
        // Comparing with an empty string puts every collected failure into the assertion message
        // at once.
        assertEquals("", failures.joinToString("\n"))
    }

    /** Every layout the code binds (dialogs, fragments and list rows too) holds each view its binding class looks up, of the type it casts to. */
    @Test
    fun everyBindingFindsItsViews() {
        // A context themed with AppTheme, so layouts that resolve theme attributes can inflate.
        val context = android.view.ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val classes = File("target/classes")
        // Every top-level class file ending in Binding.class; nested classes, with $ in their file
        // names, are skipped. The path com/x/FooBinding.class becomes the class name
        // com.x.FooBinding.
        val failures = classes.walk().filter { it.name.endsWith("Binding.class") && '$' !in it.name }.mapNotNull { file ->
            val name = file.relativeTo(classes).path.removeSuffix(".class").replace('/', '.')
            try {
                // The static inflate taking three arguments (inflater, parent, attach flag). A
                // class without one gives null and is skipped by the ?. call.
                val inflate = Class.forName(name).methods.firstOrNull {
                    it.name == "inflate" && it.parameterCount == 3 && java.lang.reflect.Modifier.isStatic(it.modifiers)
                }
                // The FrameLayout is passed as parent with attach false, so the layout gets its
                // parent's layout params without being added to it.
                inflate?.invoke(null, android.view.LayoutInflater.from(context), android.widget.FrameLayout(context), false)
                // A binding that inflates without throwing gives null, which mapNotNull drops.
                null
            } catch (t: Throwable) {
                "${name.substringAfterLast('.')}: ${generateSequence(t) { it.cause }.last()}"
            }
        }.toList()
        assertEquals("", failures.joinToString("\n"))
    }
}
